/*
 * Invoked with no arguments, returns the value of one of two static AccountFragment result
 * handlers for the stored fragment, picked by id.
 */
package org.belrelix.wtplant.app.view.account;

import kotlin.jvm.functions.Function0;

public final class AccountSupplier implements Function0 {
    // Selects the handler to dispatch to.
    public final int id;
    public final AccountFragment fragment;

    public AccountSupplier(AccountFragment accountFragment, int i) {
        this.id = i;
        this.fragment = accountFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return AccountFragment.onLogoutResult$lambda$19(this.fragment);
            // Any id other than 0 selects the delete-account result handler.
            default:
                return AccountFragment.onDeleteAccountResult$lambda$18$lambda$17$lambda$16(this.fragment);
        }
    }
}
