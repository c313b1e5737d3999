package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.FlowCollector

class StateWasUpdatedCollector(
    private val fragment: PlantInfoFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value is ignored; only true scrolls the list back to the top.
        if (value) {
            fragment.binding
                .recyclerView
                .scrollToPosition(0)
        }
    }
}
