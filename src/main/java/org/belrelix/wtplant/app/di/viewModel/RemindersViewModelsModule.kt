/*
 * Registers the Koin factories for the reminder screens' view models as one module value. Each
 * screen's view model comes from its own definition; the caller supplies the screen-specific
 * values as parameters and Koin resolves every other dependency from the graph.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.objectinfo.item.plant.IPlantDataStateProvider
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IRemindersActions
import org.belrelix.wtplant.app.view.objectinfo.reminders.RemindersViewModel
import org.belrelix.wtplant.app.view.plants.reminders.RemindersTabVacationModeViewModel
import org.belrelix.wtplant.app.view.plants.reminders.RemindersTabViewModel
import org.belrelix.wtplant.app.view.plants.reminders.description.ReminderDescriptionCustomViewModel
import org.belrelix.wtplant.app.view.plants.reminders.description.RemindersDescriptionViewModel
import org.belrelix.wtplant.app.view.plants.reminders.description.model.ReminderDescriptionArgs
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.RemindersTypeViewModel
import org.belrelix.wtplant.app.view.plants.reminders.remindtype.model.ReminderTypeArgs
import org.belrelix.wtplant.app.view.plants.reminders.repeat.ReminderRepeatViewModel
import org.belrelix.wtplant.app.view.plants.reminders.repeat.model.ReminderRepeatArgs
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.RemindersPlantViewModel
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderViewModel
import org.belrelix.wtplant.app.view.plants.reminders.set.model.SetReminderArgs
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val remindersViewModelsModule = module {
    // viewModelOf builds the instance from the constructor reference, resolving every constructor
    // argument with get(), so these two view models take no caller parameters.
    viewModelOf(::RemindersTabViewModel)

    viewModelOf(::RemindersTabVacationModeViewModel)

    // The destructured values come from the caller's parametersOf in position order, so they must
    // be passed as provider first and actions second. The five get() calls fill the remaining
    // constructor arguments by position, each resolved by its declared type.
    viewModel { (plantDataStateProvider: IPlantDataStateProvider, remindersActions: IRemindersActions) ->
        RemindersViewModel(
            plantDataStateProvider,
            remindersActions,
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // The plant id is nullable, so the caller may pass null here.
    viewModel { (plantId: Long?) ->
        RemindersPlantViewModel(
            selectedPlantId = plantId,
            favoriteRepository = get(),
        )
    }
    // Named arguments make the dependency wiring independent of constructor parameter order.
    viewModel { (args: SetReminderArgs) ->
        SetReminderViewModel(
            args = args,
            reminderRepository = get(),
            plantFavRepository = get(),
            objectRepository = get(),
            deviceInfoRepository = get(),
            waterCalculatorRepository = get(),
            waterCalculatorResultInteractor = get(),
            remindersInteractor = get(),
            rateReviewInteractor = get(),
            appWidgetInteractor = get(),
            setReminderScreenEventsTracker = get()
        )
    }
    viewModel { (args: ReminderTypeArgs) ->
        RemindersTypeViewModel(
            args = args,
            remindersInteractor = get(),
            reminderRepository = get()
        )
    }
    // This definition and the next take the same args type, but Koin keys them by view model
    // class, so they do not clash.
    viewModel { (args: ReminderDescriptionArgs) ->
        RemindersDescriptionViewModel(
            args = args,
            reminderRepository = get(),
            trackerSetDescriptionReminder = get()
        )
    }
    viewModel { (args: ReminderDescriptionArgs) ->
        ReminderDescriptionCustomViewModel(
            args = args,
            reminderRepository = get()
        )
    }
    // The only input is the caller's args; nothing is resolved from the graph.
    viewModel { (args: ReminderRepeatArgs) ->
        ReminderRepeatViewModel(
            args = args
        )
    }
}
