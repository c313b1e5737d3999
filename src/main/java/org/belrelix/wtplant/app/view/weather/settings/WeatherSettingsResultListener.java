package org.belrelix.wtplant.app.view.weather.settings;

import java.util.Map;

import g.b_2;

public final class WeatherSettingsResultListener implements b_2 {

    public final int kind;
    public final WeatherSettingsFragment fragment;

    public WeatherSettingsResultListener(WeatherSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void j(Object obj) {
        // Kind 0 expects a Map and any other kind a Boolean. Passing the wrong result type throws
        // ClassCastException here.
        switch (kind) {
            case 0:
                WeatherSettingsFragment.onLocationPermissionResult(fragment, (Map) obj);
                break;
            default:
                WeatherSettingsFragment.onPushPermissionResult(fragment, (Boolean) obj);
                break;
        }
    }
}
