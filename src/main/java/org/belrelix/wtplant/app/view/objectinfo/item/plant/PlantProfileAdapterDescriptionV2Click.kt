/*
 * Implements (Boolean) -> Unit and passes the isFullDescription flag unchanged to
 * onDescriptionV2Clicked on the held plant profile view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.profile.plant.PlantProfileViewModel

internal class PlantProfileAdapterDescriptionV2Click(
    private val viewModel: PlantProfileViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(isFullDescription: Boolean) {
        viewModel.onDescriptionV2Clicked(isFullDescription)
    }
}
