/*
 * Merges reminders, recent journal records, plant profile state and care info into one refresh of
 * five adapters, submitting the header list first and the others in its commit callback.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class ProfileDataObserver(
    private val fragment: PlantInfoFragment
) {
    suspend operator fun invoke() {
        // combine waits until all four flows have emitted, then reruns the block with the latest
        // values whenever any of them emits; the bare collect() only keeps this running.
        combine(
            fragment.viewModelReminders.reminders,
            fragment.viewModelJournal.lastJournalRecords,
            fragment.viewModelPlantProfile.plantProfileState,
            fragment.viewModelHowToCare.howToCareInfo
        ) { reminders, journal, ui, howToCare ->
            // The other lists are submitted only once the header list has been committed
            fragment.profileHeaderAdapter
                .submitList(ui.headerItems) {
                    fragment.remindersAdapter.submitList(reminders)

                    fragment.journalAdapter.submitList(journal)

                    fragment.plantProfileAdapter.get().submitList(ui.profileItems)

                    fragment.howToCareAdapter.submitList(howToCare)
                }
        }.collect()
    }
}
