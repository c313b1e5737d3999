/*
 * Sends clicks from the user consent debug settings screen to one of three static fragment
 * handlers, chosen by the id given at construction, and gives each handler the fragment and
 * clicked view.
 */
package org.belrelix.wtplant.app.view.debug.consent;

import android.view.View;

public final class UserDebugConsentClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int actionId;
    /**
     * Owning fragment, passed as the first argument to the selected handler.
     */
    public final UserDebugConsentSettingsFragment fragment;

    public UserDebugConsentClickListener(UserDebugConsentSettingsFragment userDebugConsentSettingsFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = userDebugConsentSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        UserDebugConsentSettingsFragment userDebugConsentSettingsFragment = this.fragment;
        // Ids 0 and 1 select their own handlers, and 2 and every other value, such as -1, fall to
        // onButton2Clicked.
        switch (actionId) {
            case 0:
                UserDebugConsentSettingsFragment.onButton0Clicked(userDebugConsentSettingsFragment, view);
                return;
            case 1:
                UserDebugConsentSettingsFragment.onButton1Clicked(userDebugConsentSettingsFragment, view);
                return;
            default:
                UserDebugConsentSettingsFragment.onButton2Clicked(userDebugConsentSettingsFragment, view);
                return;
        }
    }
}
