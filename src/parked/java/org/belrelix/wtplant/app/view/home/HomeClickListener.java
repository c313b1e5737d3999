/*
 * Sends clicks from the home screen's entry points to static HomeFragment handlers. Each listener
 * is built with one kind and runs one handler, passing the stored fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.home;

import android.view.View;

public final /* synthetic */ class HomeClickListener implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final /* synthetic */ HomeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 through 9 each map to one handler in order: account, light meter, tool filter,
        // search, subscription banner, weather widget, insects, identify, mushrooms, stones.
        switch (this.kind) {
            case 0:
                HomeFragment.onAccountClick(this.fragment, view);
                return;
            case 1:
                HomeFragment.onLightMeterClick(this.fragment, view);
                return;
            case 2:
                HomeFragment.onToolFilterClick(this.fragment, view);
                return;
            case 3:
                HomeFragment.onSearchClick(this.fragment, view);
                return;
            case 4:
                HomeFragment.onSubscriptionBannerClick(this.fragment, view);
                return;
            case 5:
                HomeFragment.onWeatherWidgetClick(this.fragment, view);
                return;
            case 6:
                HomeFragment.onInsectsClick(this.fragment, view);
                return;
            case 7:
                HomeFragment.onIdentifyClick(this.fragment, view);
                return;
            case 8:
                HomeFragment.onMushroomsClick(this.fragment, view);
                return;
            case 9:
                HomeFragment.onStonesClick(this.fragment, view);
                return;
            // Kind 10, and any value outside 0..9 including negatives, opens the moon calendar
            // handler.
            default:
                HomeFragment.onMoonCalendarClick(this.fragment, view);
                return;
        }
    }

    public /* synthetic */ HomeClickListener(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }
}
