/*
 * Implements () -> Unit, so invoking this object calls onHealthResultActionClicked on the held
 * plant profile view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.profile.plant.PlantProfileViewModel

internal class PlantProfileAdapterHealthResultActionClick(
    private val viewModel: PlantProfileViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onHealthResultActionClicked()
    }
}
