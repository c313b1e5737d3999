/*
 * Holds fixed integer constants, one per display template for weather readings: precipitation,
 * humidity, pressure, wind and wind gust, each in the units its name gives.
 */
package org.belrelix.wtplant.app.view.weather;

public final class ModelUiKt {
    public static final int UNITS_IN_TEMPLATE = 2131953056;

    public static final int UNITS_MM_TEMPLATE = 2131953057;

    public static final int HUMIDITY_TEMPLATE = 2131953058;

    public static final int PRESSURE_IN_HG_TEMPLATE = 2131953059;

    public static final int PRESSURE_MB_TEMPLATE = 2131953060;

    public static final int PRESSURE_MM_GH_TEMPLATE = 2131953061;

    public static final int WIND_KM_H_TEMPLATE = 2131953065;

    public static final int WIND_MPH_TEMPLATE = 2131953066;

    /**
     * The values are plain literals, so callers depend on these exact numbers and not on
     * declaration order.
     */
    public static final int WIND_GUST_KM_H_TEMPLATE = 2131953052;

    public static final int WIND_GUST_MPH_TEMPLATE = 2131953053;

    public static final int PRECIPITATION_LEVEL_TEMPLATE = 2131953175;

    public static final int PRECIPITATION_ZERO_LEVEL_TEMPLATE = 2131953176;
}
