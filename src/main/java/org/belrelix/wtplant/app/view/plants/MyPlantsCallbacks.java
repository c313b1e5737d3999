package org.belrelix.wtplant.app.view.plants;

import od.f_2;
import od.i_2;

import g.b_2;

public final class MyPlantsCallbacks implements i_2, b_2 {
    public final MyPlantsFragment fragment;

    public MyPlantsCallbacks(MyPlantsFragment myPlantsFragment) {
        this.fragment = myPlantsFragment;
    }

    @Override // od.i_2
    public void a(f_2 tab, int i) {
        // Tab and index are passed on unchanged.
        MyPlantsFragment.configureTab(this.fragment, tab, i);
    }

    @Override // g.b_2
    public void j(Object obj) {
        // obj must be a Boolean or null, or the cast throws ClassCastException.
        MyPlantsFragment.handlePushNotificationPermissionResult(this.fragment, (Boolean) obj);
    }
}
