/*
 * Forwards each emitted favorite state to the fragment's updateFavoriteState, so the fragment
 * applies every value the flow produces.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.view.objectinfo.ObjectInFavoriteUi

class ObjectInFavoriteUiCollector(
    private val fragment: PlantInfoFragment
) : FlowCollector<ObjectInFavoriteUi> {
    override suspend fun emit(value: ObjectInFavoriteUi) {
        fragment.updateFavoriteState(value)
    }
}
