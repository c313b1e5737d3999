package org.belrelix.wtplant.app.data.interactors

import kl.v1_2

interface IInAppUpdateInteractor {

    val appUpdateState: v1_2<AppUpdateState>

    sealed class AppUpdateState {
        data object NoInitialized : AppUpdateState()
        data object Downloaded : AppUpdateState()
        // percent is a Double, so the progress value need not be whole.
        data class Downloading(val percent: Double) : AppUpdateState()
    }

    fun init()

    fun doCompleteUpdate()
}
