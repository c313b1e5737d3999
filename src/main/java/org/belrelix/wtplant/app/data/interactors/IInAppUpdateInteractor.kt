/*
 * Reports an in-app update as a state flow of not-initialized, downloading-with-percent or
 * downloaded states, plus init and complete-update calls.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.StateFlow

interface IInAppUpdateInteractor {

    val appUpdateState: StateFlow<AppUpdateState>

    sealed class AppUpdateState {
        data object NoInitialized : AppUpdateState()
        data object Downloaded : AppUpdateState()
        data class Downloading(val percent: Double) : AppUpdateState()
    }

    fun init()

    fun doCompleteUpdate()
}
