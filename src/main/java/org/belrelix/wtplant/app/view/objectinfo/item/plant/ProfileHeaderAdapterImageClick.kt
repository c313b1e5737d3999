/*
 * Implements (ImageUi.ImageComplex) -> Unit. Each invocation passes the given header image
 * unchanged to onHeaderImageClicked on the held plant profile view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.profile.plant.PlantProfileViewModel
import org.belrelix.wtplant.app.view.util.ImageUi

internal class ProfileHeaderAdapterImageClick(
    private val viewModel: PlantProfileViewModel
) : Function1<ImageUi.ImageComplex, Unit> {
    override fun invoke(image: ImageUi.ImageComplex) {
        viewModel.onHeaderImageClicked(image)
    }
}
