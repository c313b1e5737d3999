/*
 * Implements (JournalRecordItemUi) -> Unit. Each invocation hands the given journal record
 * unchanged to onDeleteItemClicked on the held journal preview view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.jornal.JournalPreviewViewModel
import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordItemUi

internal class JournalAdapterDeleteItemClick(
    private val viewModel: JournalPreviewViewModel
) : Function1<JournalRecordItemUi, Unit> {
    override fun invoke(model: JournalRecordItemUi) {
        viewModel.onDeleteItemClicked(model)
    }
}
