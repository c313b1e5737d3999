/*
 * Serves the plants fragment as both a TabLayoutMediator tab strategy, forwarding each tab and its
 * position, and an activity result callback for the notification permission result.
 */
package org.belrelix.wtplant.app.view.plants;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class MyPlantsCallbacks implements TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {
    public final MyPlantsFragment fragment;

    public MyPlantsCallbacks(MyPlantsFragment myPlantsFragment) {
        this.fragment = myPlantsFragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        MyPlantsFragment.configureTab(this.fragment, tab, i);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Casting to Boolean means a contract with any other result type throws ClassCastException
        // here.
        MyPlantsFragment.handlePushNotificationPermissionResult(this.fragment, (Boolean) obj);
    }
}
