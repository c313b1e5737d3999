/*
 * Keeps the app's effective language in a StateFlow that starts as Unknown. init seeds it
 * synchronously from the repository's stored selection. checkDeviceLangUpdates compares the device
 * locale with the current state, stores a user selection when they differ, and then starts the one
 * collector of the repository's selection flow. Each selection is resolved to a concrete language,
 * compared with the previously recorded language, and published with flags that tell whether it
 * changed and whether it is the first recorded one.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.data.model.SelectedLang
import org.belrelix.wtplant.app.managers.IAppLocaleManager
import org.belrelix.wtplant.app.repository.ILangRepository

class LangInteractor(
    private val scope: CoroutineScope,
    private val langRepository: ILangRepository,
    private val localeManager: IAppLocaleManager
) : ILangInteractor {

    private val _selectedLangState = MutableStateFlow<ILangInteractor.IAppLang>(ILangInteractor.IAppLang.Unknown)
    override val appLangState: StateFlow<ILangInteractor.IAppLang> = _selectedLangState.asStateFlow()

    private var updateSelectedLangJob: Job? = null

    // Blocks until the stored language is loaded so the state is known right after init
    override fun init() {
        runBlocking {
            _selectedLangState.emit(ILangInteractor.IAppLang.NowSelected(langRepository.getSelectedLang(), false))
        }
    }

    @Synchronized
    private fun collectSelectedLangUpdates() {
        // The collector starts at most once per instance, and @Synchronized keeps two overlapping
        // checkDeviceLangUpdates calls from both launching one.
        if (updateSelectedLangJob != null) return
        updateSelectedLangJob = scope.launch(Dispatchers.IO) {
            langRepository.selectedLangFlow.distinctUntilChanged().collect { selectedLang -> changeSelectedLang(selectedLang) }
        }
    }

    private suspend fun changeSelectedLang(selectedLang: SelectedLang) {
        val lang = when (selectedLang) {
            // A Device selection resolves to the repository's device language, and only User
            // selections are pushed to the locale manager.
            SelectedLang.Device -> langRepository.getDeviceLang()
            is SelectedLang.User -> selectedLang.lang
        }
        if (selectedLang is SelectedLang.User) {
            localeManager.updateDeviceLocaleLang(lang)
        }

        val prevLang = langRepository.getPrevSelectedLang()
        // An unchanged language, such as previous "en" and new "en", is republished with isNew
        // false and is not recorded again.
        if (prevLang == lang) {
            _selectedLangState.value = ILangInteractor.IAppLang.NowSelected(lang, isNew = false)
            return
        }

        // With no recorded language, a first "de" is published with isNew and isFirstInitialized
        // both true.
        val isFirstTime = prevLang == null
        langRepository.updatePrevSelectedLang(lang)
        _selectedLangState.value = ILangInteractor.IAppLang.NowSelected(lang, isNew = true, isFirstInitialized = isFirstTime)
    }

    override fun checkDeviceLangUpdates() {
        scope.launch(Dispatchers.IO) {
            val deviceLocalLang = localeManager.getDeviceLocaleLang()
            val currentState = _selectedLangState.value
            // This runs only after init has produced NowSelected and only for a non-null locale.
            // The write changes the state only through the selection flow that is collected next.
            if (currentState is ILangInteractor.IAppLang.NowSelected && deviceLocalLang != null && deviceLocalLang != currentState.lang) {
                langRepository.updateSelectedLang(SelectedLang.User(deviceLocalLang))
            }

            collectSelectedLangUpdates()
        }
    }
}
