/*
 * Collects the view model's stateWasUpdated flags through StateWasUpdatedCollector, which scrolls
 * the list to the top on true.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

class StateWasUpdatedObserver(
    private val fragment: PlantInfoFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel
            .stateWasUpdated
            .collect(StateWasUpdatedCollector(fragment))
    }
}
