/*
 * Collects the journal view model's delete-item messages, handing each one to a
 * JournalDeleteItemEventCollector bound to this fragment.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

class DeleteItemMessageObserver(
    private val fragment: PlantInfoFragment
) {
    suspend operator fun invoke() {
        fragment.viewModelJournal.deleteItemMessage
            .collect(JournalDeleteItemEventCollector(fragment))
    }
}
