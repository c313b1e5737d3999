/*
 * Implements (Int) -> Unit and passes the position argument unchanged to onGalleryImageClicked on
 * the held plant profile view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.profile.plant.PlantProfileViewModel

internal class PlantProfileAdapterGalleryImageClick(
    private val viewModel: PlantProfileViewModel
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        viewModel.onGalleryImageClicked(position)
    }
}
