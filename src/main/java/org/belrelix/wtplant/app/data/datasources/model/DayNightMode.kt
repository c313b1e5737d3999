/*
 * The two display modes, day and night.
 */
package org.belrelix.wtplant.app.data.datasources.model

enum class DayNightMode {
    DAY,
    NIGHT,
}
