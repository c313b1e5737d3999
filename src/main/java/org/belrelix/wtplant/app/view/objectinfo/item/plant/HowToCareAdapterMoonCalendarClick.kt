/*
 * Implements () -> Unit, so invoking this object calls onMoonCalendarClicked on the held
 * how-to-care view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.howtocare.HowToCareViewModel

internal class HowToCareAdapterMoonCalendarClick(
    private val viewModel: HowToCareViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onMoonCalendarClicked()
    }
}
