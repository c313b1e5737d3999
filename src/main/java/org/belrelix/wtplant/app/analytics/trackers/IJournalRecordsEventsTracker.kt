/*
 * Journal analytics: applying the filter, showing all records, starting an addition, and which
 * kind of record is added, with one method per kind.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IJournalRecordsEventsTracker {

    fun onJournalFilterBtnApplied()
    fun onShowAllJournalRecordsBtnClicked()
    fun onAddJournalRecordsBtnClicked()
    fun onAddJournalRecordPhoto()
    fun onAddJournalRecordNote()
    fun onAddJournalRecordWatering()
    fun onAddJournalRecordMisting()
    fun onAddJournalRecordFeeding()
    fun onAddJournalRecordRotating()
}
