/*
 * Collects the main view model's objectInFavoriteUiState and routes each value through an
 * ObjectInFavoriteUiCollector for this fragment.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

class ObjectInFavoriteUiObserver(
    private val fragment: PlantInfoFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel
            .objectInFavoriteUiState
            .collect(ObjectInFavoriteUiCollector(fragment))
    }
}
