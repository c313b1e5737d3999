/*
 * Lists the light meter screen states: start, counting with an integer value, night time, or a
 * Score verdict carrying measured lux.
 */
package org.belrelix.wtplant.app.view.lightmeter

sealed class LightMeterStateModelUi {


    data class CountingState(val countingValue: Int) : LightMeterStateModelUi()

    /**
     * The abstract luxValue lets any verdict's lux be read without matching its subtype.
     */
    sealed class Score : LightMeterStateModelUi() {
        abstract val luxValue: Int

        data class Green(override val luxValue: Int) : Score()

        data class RedTooMuch(override val luxValue: Int) : Score()

        data class RedNotEnough(override val luxValue: Int) : Score()
    }

    data object NightTime : LightMeterStateModelUi()

    data object StartState : LightMeterStateModelUi()

}
