/*
 * Holds light meter timing and range values.
 */
package org.belrelix.wtplant.app.view.lightmeter

object LightMeterConstants {

    const val measurementDelaySec = 3
    /**
     * Example: 3 s × 1000 = 3000 ms, held as a Long.
     */
    const val measurementAnimationDelayMs = measurementDelaySec * 1000L

    val luxOkRange = 1_000f..10_000f
    val dayModeHours = 10..19
}
