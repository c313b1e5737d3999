/*
 * Declares callbacks for journal interactions: showing all records, adding a record, and opening a
 * photo from a list of sources.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.data.model.ImageSource

interface IJournalActions {
    fun showAllJournalRecords()
    fun onAddJournalRecordClicked()
    fun onJournalPhotoClicked(itemIndex: Int, photosSources: List<ImageSource>)
}
