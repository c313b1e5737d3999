package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.FlowCollector

class StateWasUpdatedCollector(
    private val fragment: PlantInfoFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value is ignored; only true calls k0(0).
        if (value) {
            fragment.binding
                .recyclerView
                .k0(0)
        }
    }
}
