/*
 * Declares reminder button and toggle analytics calls. All of them except the add-button call take
 * a Type naming one of five reminder kinds.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IReminderEventsTracker {

    fun trackActionAddReminderBtn()
    fun trackActionEditReminderBtn(type: Type)
    fun trackActionEnableReminder(type: Type)
    fun trackActionDisableReminder(type: Type)

    enum class Type {
        WATERING,
        MISTING,
        FERTILIZING,
        ROTATING,
        SPECIAL
    }
}
