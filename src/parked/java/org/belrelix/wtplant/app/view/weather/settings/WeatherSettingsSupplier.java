/*
 * Holds a fragment and a selector so that a later invoke() runs one of five static
 * WeatherSettingsFragment methods on that fragment and returns its result.
 */
package org.belrelix.wtplant.app.view.weather.settings;

import kotlin.jvm.functions.Function0;

public final class WeatherSettingsSupplier implements Function0 {

    public final int kind;
    public final WeatherSettingsFragment fragment;

    public WeatherSettingsSupplier(WeatherSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 3 each pick their own method; 4 and any other number fall through to
        // createSettingsAdapter, so for example kind 7 still returns that adapter result.
        switch (kind) {
            case 0:
                return WeatherSettingsFragment.onUpdatingLocationWarningConfirmed(fragment);
            case 1:
                return WeatherSettingsFragment.onRationalLocationAccessConfirmed(fragment);
            case 2:
                return WeatherSettingsFragment.onPushNotificationsAlertConfirmed(fragment);
            case 3:
                return WeatherSettingsFragment.onSettingsLocationAccessConfirmed(fragment);
            default:
                return WeatherSettingsFragment.createSettingsAdapter(fragment);
        }
    }
}
