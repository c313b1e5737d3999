/*
 * Implements (HowToCareDataTypeUi) -> Unit. Each invocation passes the given item unchanged to
 * onItemClicked on the held how-to-care view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.howtocare.HowToCareViewModel
import org.belrelix.wtplant.app.view.objectinfo.model.HowToCareDataTypeUi

internal class HowToCareAdapterItemClick(
    private val viewModel: HowToCareViewModel
) : Function1<HowToCareDataTypeUi, Unit> {
    override fun invoke(itemUi: HowToCareDataTypeUi) {
        viewModel.onItemClicked(itemUi)
    }
}
