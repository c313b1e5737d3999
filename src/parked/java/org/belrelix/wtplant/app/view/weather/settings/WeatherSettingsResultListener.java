/*
 * Receives an activity result as an untyped object and hands it, cast to the type its handler
 * expects, to one of two static WeatherSettingsFragment methods together with the stored fragment.
 */
package org.belrelix.wtplant.app.view.weather.settings;

import java.util.Map;

import androidx.activity.result.ActivityResultCallback;

public final class WeatherSettingsResultListener implements ActivityResultCallback {

    public final int kind;
    public final WeatherSettingsFragment fragment;

    public WeatherSettingsResultListener(WeatherSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The casts rely on kind matching the result: kind 0 needs a Map and any other kind a
        // Boolean; a mismatched object throws ClassCastException, while null passes either cast.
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
