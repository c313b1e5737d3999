/*
 * Builds the list of reminder descriptions for one favourite and sends the user's choice back to
 * the previous screen as a fragment result. Reminders from the repository are reduced to the set
 * of special descriptions already in use, and that set is rendered into UI items exposed as a
 * StateFlow. Each selection is tracked before any navigation. A special item returns its result at
 * once, while the custom item opens a dialog, and setCustomDesc returns the typed text.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderDescriptionScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderDescriptionScreenEventsTracker.DescType
import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.plants.reminders.description.model.DescriptionItemUi
import org.belrelix.wtplant.app.view.plants.reminders.description.model.DescriptionItemUi.Custom
import org.belrelix.wtplant.app.view.plants.reminders.description.model.ReminderDescriptionArgs
import org.belrelix.wtplant.app.view.plants.reminders.description.model.ReminderDescriptionResult
import org.belrelix.wtplant.app.view.plants.reminders.description.model.toModelUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class RemindersDescriptionViewModel(
    private val args: ReminderDescriptionArgs,
    reminderRepository: IReminderRepository,
    private val trackerSetDescriptionReminder: ISetReminderDescriptionScreenEventsTracker
) : BaseViewModel() {

    /**
     * Collection starts eagerly at construction, so this holds an empty list until the repository
     * first emits. Reminders without a specialDesc are dropped, and the set collapses duplicates.
     */
    val descriptions =
        reminderRepository.remindersSpecialByFavoriteLocalIdFlow(favoriteLocalId = args.favouriteLocalId)
            .map { reminders -> reminders.mapNotNull { it.specialDesc }.toSet() }
            .map { specialDescriptions -> buildUi(args, specialDescriptions) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private fun buildUi(args: ReminderDescriptionArgs, specialDescriptions: Set<SpecialDesc>): List<DescriptionItemUi> {
        return buildList {
            // The custom item always comes first. If args already carries custom text, that text
            // is shown with the flag true; otherwise the prompt string is shown with false.
            this += args.customDesc?.let { Custom(it.toTextUi(), true) }
                ?: Custom(R.string.reminders_desc_enter_your_desc.toTextUi(), false)
            // Every SpecialDesc entry is always listed, in enum order; an entry present in the
            // repository set is disabled rather than dropped.
            SpecialDesc.entries.forEach {
                val isDisabled = it in specialDescriptions
                // Selection and enablement are independent. If args.specialDesc is also in the
                // repository set, that item is shown selected but disabled.
                this += it.toModelUi(isSelected = it == args.specialDesc, isEnabled = !isDisabled)
            }
        }
    }

    /**
     * Each caller passes at most one argument, so at most one field of the result is non-null.
     */
    private fun navigateToBackWithResult(specialDesc: SpecialDesc? = null, customDesc: String? = null) {
        navigateBackWithResult(
            key = FragmentResult.Key.ReminderDescription,
            result = ReminderDescriptionResult(specialDesc, customDesc)
        )
    }

    private fun trackItemSelected(descItem: DescriptionItemUi) {
        // There are only two tracked types, and every special entry maps to OTHER.
        val desc = when(descItem) {
            is Custom -> DescType.ENTER_YOUR_DESCRIPTION
            is DescriptionItemUi.SpecialDesc -> DescType.OTHER
        }

        trackerSetDescriptionReminder.trackActionDescriptionReminderClicked(desc)
    }

    fun onItemSelected(descItem: DescriptionItemUi) {
        trackItemSelected(descItem)

        // The custom branch returns no result here. The dialog receives the same args.
        when (descItem) {
            is Custom -> navigateTo(
                actionId = R.id.action_remindersDescriptionFragment_to_customReminderDescriptionDialogFragment,
                args = ReminderDescriptionCustomDialogFragment.buildArgs(args)
            )

            is DescriptionItemUi.SpecialDesc -> navigateToBackWithResult(descItem.specialDesc)
        }
    }

    /**
     * specialDesc stays null, so a null customDesc produces a result with both fields null.
     */
    fun setCustomDesc(customDesc: String?) = navigateToBackWithResult(customDesc = customDesc)

}
