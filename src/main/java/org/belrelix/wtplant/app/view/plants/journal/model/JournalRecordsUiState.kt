/*
 * Journal screen state: either Idle with nothing, or Data carrying records.
 */
package org.belrelix.wtplant.app.view.plants.journal.model

sealed class JournalRecordsUiState {

    data object Idle : JournalRecordsUiState()

    data class Data(
        val items: List<JournalRecordUi>
    ) : JournalRecordsUiState()
}
