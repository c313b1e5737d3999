/*
 * Implements () -> Unit, so invoking this object calls onSubscriptionAnimationShowed on the held
 * plant profile view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.profile.plant.PlantProfileViewModel

internal class PlantProfileAdapterSubscriptionAnimationShowed(
    private val viewModel: PlantProfileViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onSubscriptionAnimationShowed()
    }
}
