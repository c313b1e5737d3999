/*
 * Turns a view click into a call to one of two static WeatherFragment handlers, each given the
 * stored fragment and the clicked view.
 */
package org.belrelix.wtplant.app.view.weather;

import android.view.View;

public final class WeatherFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final WeatherFragment fragment;

    public WeatherFragmentClickListener(WeatherFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 routes to onBackClick; every other value routes to onOpenSettingsClick.
        switch (kind) {
            case 0:
                WeatherFragment.onBackClick(fragment, view);
                break;
            default:
                WeatherFragment.onOpenSettingsClick(fragment, view);
                break;
        }
    }
}
