package org.belrelix.wtplant.app.view.activity.main;

import android.os.Bundle;

import org.belrelix.wtplant.app.view.main.MainFragment;

import p6.f0_2;
import p6.p_2;
import p6.v_2;

/**
 * The target's type must match the id: 0 expects a MainActivity, and anything else expects a
 * MainFragment.
 */
public final class MainNavigationListener implements p_2 {
    // Selects the handler to dispatch to.
    public final int id;
    public final Object target;

    public MainNavigationListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void a(v_2 controller, f0_2 destination, Bundle bundle) {
        // A mismatched target throws ClassCastException when the navigation callback fires, not
        // when the listener is built.
        switch (this.id) {
            case 0:
                MainActivity.onDestinationChanged((MainActivity) this.target, controller, destination, bundle);
                return;
            default:
                MainFragment.handleDestinationChanged$lambda$1((MainFragment) this.target, controller, destination, bundle);
                return;
        }
    }
}
