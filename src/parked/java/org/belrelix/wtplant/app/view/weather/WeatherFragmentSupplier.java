/*
 * Defers a call to one of three static WeatherFragment methods until invoke(), passing the stored
 * fragment and returning whatever that method returns.
 */
package org.belrelix.wtplant.app.view.weather;

import kotlin.jvm.functions.Function0;

public final class WeatherFragmentSupplier implements Function0 {

    public final int kind;
    public final WeatherFragment fragment;

    public WeatherFragmentSupplier(WeatherFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 map to the first two methods; any other value, such as 2 or -1, reaches
        // createAttributesAdapter.
        switch (kind) {
            case 0:
                return WeatherFragment.openAppSettingsAction(fragment);
            case 1:
                return WeatherFragment.createAlertsAdapter(fragment);
            default:
                return WeatherFragment.createAttributesAdapter(fragment);
        }
    }
}
