/*
 * Pairs the on/off direction of a reminder toggle with its progress: idle, running with a time, or
 * finished.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

data class ReminderTurningOnOffUi(
    val isTurnOn: Boolean = true,
    val status: Status = Status.Idle,
) {
    sealed class Status {
        data class Running(val runningTime: Long) : Status()
        data object Idle : Status()
        data object Finished : Status()
    }
}
