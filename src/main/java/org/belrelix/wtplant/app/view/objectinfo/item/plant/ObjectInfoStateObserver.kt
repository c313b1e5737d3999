/*
 * Collects the view model's objectInfoState and hands each state to an ObjectInfoStateCollector
 * for this fragment.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

class ObjectInfoStateObserver(
    private val fragment: PlantInfoFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel
            .objectInfoState
            .collect(ObjectInfoStateCollector(fragment))
    }
}
