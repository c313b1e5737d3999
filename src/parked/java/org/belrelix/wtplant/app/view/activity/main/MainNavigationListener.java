/*
 * Navigation destination listener shared by two owners: the untyped target is cast by id to either
 * MainActivity or MainFragment, and the controller, destination and arguments bundle are passed
 * through unchanged.
 */
package org.belrelix.wtplant.app.view.activity.main;

import android.os.Bundle;

import org.belrelix.wtplant.app.view.main.MainFragment;

import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

public final class MainNavigationListener implements NavController.OnDestinationChangedListener {
    // Selects the handler to dispatch to.
    public final int id;
    /**
     * Its runtime type must match the id: a MainActivity for 0, a MainFragment otherwise, or the
     * cast throws ClassCastException.
     */
    public final Object target;

    public MainNavigationListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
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
