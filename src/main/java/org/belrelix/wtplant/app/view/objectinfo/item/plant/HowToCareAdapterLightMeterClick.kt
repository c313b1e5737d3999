/*
 * Implements () -> Unit, so invoking this object calls onLightMeterClicked on the held how-to-care
 * view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.howtocare.HowToCareViewModel

internal class HowToCareAdapterLightMeterClick(
    private val viewModel: HowToCareViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onLightMeterClicked()
    }
}
