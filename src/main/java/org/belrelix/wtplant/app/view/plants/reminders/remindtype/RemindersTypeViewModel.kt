/*
 * Turns one plant's saved reminders into the rows of a reminder-type picker and returns the picked
 * row to the previous screen. `reminders` re-emits whenever the repository flow for
 * `args.favoriteLocalId` emits. Each emission asks the interactor whether the special entry may be
 * shown, then hands both results to `buildUi`. `onItemSelected` sends the row's type and reminder
 * id back through a fragment result.
 */
package org.belrelix.wtplant.app.view.plants.reminders.remindtype

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.interactors.reminders.IRemindersInteractor
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.model.ReminderTypeArgs
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.model.ReminderTypeResult
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.model.ReminderTypeUi
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.model.toReminderTypeUi

class RemindersTypeViewModel(
    private val args: ReminderTypeArgs,
    private val remindersInteractor: IRemindersInteractor,
    reminderRepository: IReminderRepository
) : BaseViewModel() {

    /**
     * The interactor check sits inside `map`, so it is re-evaluated on every emission of saved
     * reminders rather than once at construction.
     */
    val reminders: Flow<List<ReminderTypeUi>> = reminderRepository.remindersByFavoriteLocalIdFlow(args.favoriteLocalId).map { savedReminders ->
        val isAvailable = remindersInteractor.isAvailableRemindersSpecialByPlant(args.favoriteLocalId)
        buildUi(savedReminders = savedReminders, isAvailable = isAvailable)
    }

    // Regular types first (saved reminder if any), then the special entry, then saved special reminders.
    private fun buildUi(
        savedReminders: List<PlantReminder>,
        isAvailable: Boolean
    ) = buildList {
        // Special reminders are split off here so they can be appended after the special entry,
        // below all regular types.
        val specialReminders = savedReminders.filter { it.isSpecial }

        // Each non-special type yields exactly one row. `find` keeps only the first saved reminder
        // of that type, and a type with no saved reminder falls back to a bare type row. A saved
        // row is selected only when both its type and its id match `args`; a bare row needs only
        // the type to match. For example, with `args` of WATERING and reminderId 5 and a saved
        // watering reminder with id 7, no watering row is selected.
        ReminderTypeDomain.entries
            .filter { it != ReminderTypeDomain.SPECIAL }
            .forEach { type ->
                savedReminders.find { it.reminderType == type }
                    ?.also { reminder ->
                        add(
                            reminder.toReminderTypeUi(
                                isSelected = reminder.reminderType == args.type
                                        && reminder.id == args.reminderId
                            )
                        )
                    } ?: add(type.toReminderTypeUi(isSelected = type == args.type))
            }

        // The generic special entry is selected only when `args` targets SPECIAL with no reminder
        // id, so a specific saved special reminder never also marks this entry.
        if (isAvailable) {
            add(
                ReminderTypeDomain.SPECIAL.toReminderTypeUi(
                    isSelected = ReminderTypeDomain.SPECIAL == args.type && args.reminderId == null
                )
            )
        }

        // Every saved special reminder gets its own row, in repository order, selected by matching
        // both type and id.
        for (reminder in specialReminders) {
            add(
                reminder.toReminderTypeUi(
                    isSelected = reminder.reminderType == args.type
                            && reminder.id == args.reminderId
                )
            )
        }
    }

    /**
     * The result carries both type and reminder id, letting the caller tell a bare type apart from
     * a specific saved reminder.
     */
    fun onItemSelected(reminderTypeUi: ReminderTypeUi) {
        navigateBackWithResult(
            FragmentResult.Key.ReminderType,
            ReminderTypeResult(
                type = reminderTypeUi.type,
                reminderId = reminderTypeUi.reminderId,
            )
        )
    }

}
