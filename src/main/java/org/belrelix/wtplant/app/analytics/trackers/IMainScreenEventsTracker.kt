/*
 * Reports taps on the main screen's reminders, filter and account buttons.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IMainScreenEventsTracker {

    fun trackRemindersClicked()
    fun trackFilterClicked()
    fun trackAccountBtnClicked()
}
