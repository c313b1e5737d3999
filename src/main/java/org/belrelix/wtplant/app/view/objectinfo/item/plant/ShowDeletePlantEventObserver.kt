/*
 * Collects the view model's showDeletePlantEvent texts and passes each to TextUiCollector, which
 * shows the fragment's delete-favorite alert.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

class ShowDeletePlantEventObserver(
    private val fragment: PlantInfoFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel
            .showDeletePlantEvent
            .collect(TextUiCollector(fragment))
    }
}
