/*
 * Routes clicks on the user auth settings debug screen to one of three static fragment handlers,
 * picked by the id set at construction, with the fragment and view passed through.
 */
package org.belrelix.wtplant.app.view.debug.auth;

import android.view.View;

public final class UserAuthSettingsClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int actionId;
    /**
     * Fragment whose handlers run, passed as their first argument.
     */
    public final UserAuthSettingsDebugFragment fragment;

    public UserAuthSettingsClickListener(UserAuthSettingsDebugFragment userAuthSettingsDebugFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = userAuthSettingsDebugFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        UserAuthSettingsDebugFragment userAuthSettingsDebugFragment = this.fragment;
        // Ids 0 and 1 reach their own handlers, while id 2 and any unexpected value, such as 9,
        // run onButton2Clicked.
        switch (actionId) {
            case 0:
                UserAuthSettingsDebugFragment.onButton0Clicked(userAuthSettingsDebugFragment, view);
                return;
            case 1:
                UserAuthSettingsDebugFragment.onButton1Clicked(userAuthSettingsDebugFragment, view);
                return;
            default:
                UserAuthSettingsDebugFragment.onButton2Clicked(userAuthSettingsDebugFragment, view);
                return;
        }
    }
}
