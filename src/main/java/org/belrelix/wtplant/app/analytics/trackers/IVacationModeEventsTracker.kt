/*
 * Declares vacation mode tracking calls for turning on, sharing and step views.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IVacationModeEventsTracker {

    fun trackVacationModeActionOn()

    fun trackVacationModeActionShare()

    fun trackVacationModeStepShown(step: Step)

    /**
     * value holds the step number, from 1 to 3.
     */
    enum class Step(val value: Int) { ONE(1), TWO(2), THREE(3) }

}
