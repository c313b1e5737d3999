/*
 * Registers the vacation mode view models with Koin: a public getter builds the module and a
 * private function adds the definitions. Steps 2 and 3 take their args object from the caller's
 * injection parameters and resolve their remaining dependencies from the container. Step 1 and the
 * info dialog are built from constructor references, with every argument resolved by Koin.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.dialog.vacationmode.info.VacationModeInfoViewModel
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step1.VacationModeStep1ViewModel
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2.VacationModeStep2Args
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2.VacationModeStep2ViewModel
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step3.VacationModeStep3Args
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step3.VacationModeStep3ViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each read of this getter creates a fresh Module.
 */
val vacationModeViewModelsModule
    get() = module { defineVacationModeViewModels(this) }

private fun defineVacationModeViewModels(module: Module) {

    module.viewModelOf(::VacationModeStep1ViewModel)

    module.viewModel { (args: VacationModeStep2Args) ->
        VacationModeStep2ViewModel(
            args = args,
            vacationModePdfInteractor = get(),
            trackerVacationMode = get()
        )
    }

    module.viewModel { (args: VacationModeStep3Args) ->
        VacationModeStep3ViewModel(
            args = args,
            vacationModeRepository = get(),
            trackerVacationMode = get()
        )
    }

    module.viewModelOf(::VacationModeInfoViewModel)
}
