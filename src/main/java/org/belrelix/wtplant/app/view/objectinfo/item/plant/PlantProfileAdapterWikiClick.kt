/*
 * Implements (String) -> Unit and passes the url argument unchanged to onWikiBtnClicked on the
 * held plant profile view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.view.objectinfo.profile.plant.PlantProfileViewModel

internal class PlantProfileAdapterWikiClick(
    private val viewModel: PlantProfileViewModel
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        viewModel.onWikiBtnClicked(url)
    }
}
