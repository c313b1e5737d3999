/*
 * Publishes the app language as a state flow, either unknown or a selected language.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.Lang

interface ILangInteractor {

    val appLangState: StateFlow<IAppLang>

    sealed class IAppLang {
        data object Unknown : IAppLang()

        // isFirstInitialized defaults to false, so callers pass it only when they need it set.
        data class NowSelected(
            val lang: Lang,
            val isNew: Boolean,
            val isFirstInitialized: Boolean = false
        ) : IAppLang()
    }

    fun init()
    fun checkDeviceLangUpdates()
}
