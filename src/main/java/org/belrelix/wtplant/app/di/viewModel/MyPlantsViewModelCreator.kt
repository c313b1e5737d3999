/*
 * Builds a MyPlantsViewModel from a Koin scope, resolving its seven dependencies by type.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.plants.MyPlantsViewModel
import org.koin.core.scope.Scope

/**
 * Even the state handle is taken from the scope, so the scope must be able to supply it.
 */
inline fun Scope.createMyPlantsViewModel() = MyPlantsViewModel(
    stateHandle = get(),
    remindersInteractor = get(),
    favoriteRepository = get(),
    reminderRepository = get(),
    tabAmplitudeActionInteractor = get(),
    pushNotificationsRepository = get(),
    myPlantsTabTracker = get()
)
