/*
 * Receives each journal delete-item event and asks the fragment to show its delete-journal-item
 * dialog for that event, once per emitted value.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.view.plants.journal.model.JournalDeleteItemEventUi

class JournalDeleteItemEventCollector(
    private val fragment: PlantInfoFragment
) : FlowCollector<JournalDeleteItemEventUi> {
    override suspend fun emit(value: JournalDeleteItemEventUi) {
        fragment.showDeleteJournalItemDialog(value)
    }
}
