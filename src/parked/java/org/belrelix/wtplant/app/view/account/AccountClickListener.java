/*
 * One click listener type serves eleven account-screen handlers: each instance holds the
 * AccountFragment and an id, and onClick passes the fragment and the clicked view to the static
 * handler matching that id.
 */
package org.belrelix.wtplant.app.view.account;

import android.view.View;

public final class AccountClickListener implements View.OnClickListener {
    // Selects the handler to dispatch to.
    public final int id;
    public final AccountFragment fragment;

    public AccountClickListener(AccountFragment accountFragment, int i) {
        this.id = i;
        this.fragment = accountFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 through 9 each map to one handler, but the case order does not follow the numeric
        // suffixes of the handler names, so look up the case, not the suffix, when adding or
        // changing a button.
        switch (this.id) {
            case 0:
                AccountFragment.onBackClick$lambda$0(this.fragment, view);
                return;
            case 1:
                AccountFragment.onDeleteAccountClick$lambda$6(this.fragment, view);
                return;
            case 2:
                AccountFragment.onAvatarEditClick$lambda$5(this.fragment, view);
                return;
            case 3:
                AccountFragment.onInstagramClick$lambda$9(this.fragment, view);
                return;
            case 4:
                AccountFragment.onTiktokClick$lambda$10(this.fragment, view);
                return;
            case 5:
                AccountFragment.onDynamicClick$lambda$11(this.fragment, view);
                return;
            case 6:
                AccountFragment.onNotificationsClick$lambda$2(this.fragment, view);
                return;
            case 7:
                AccountFragment.onFacebookSignInClick$lambda$3(this.fragment, view);
                return;
            case 8:
                AccountFragment.onGoogleSignInClick$lambda$1(this.fragment, view);
                return;
            case 9:
                AccountFragment.onEditAccountClick$lambda$4(this.fragment, view);
                return;
            // Id 10, or any other unmatched value, runs the logout handler.
            default:
                AccountFragment.onLogoutClick$lambda$7(this.fragment, view);
                return;
        }
    }
}
