/*
 * Shows the fragment's delete-favorite alert for each emitted TextUi. ShowDeletePlantEventObserver
 * feeds it the delete-plant event texts.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.view.util.TextUi

class TextUiCollector(
    private val fragment: PlantInfoFragment
) : FlowCollector<TextUi> {
    override suspend fun emit(value: TextUi) {
        fragment.showDeleteFavoriteAlert(value)
    }
}
