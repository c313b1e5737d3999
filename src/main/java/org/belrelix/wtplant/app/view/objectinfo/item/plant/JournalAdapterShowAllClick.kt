/*
 * Implements () -> Unit, so invoking this object calls onShowAllClicked on the held journal
 * preview view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.jornal.JournalPreviewViewModel

internal class JournalAdapterShowAllClick(
    private val viewModel: JournalPreviewViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onShowAllClicked()
    }
}
