/*
 * Reloads the disease list whenever a language becomes selected and publishes the outcome as
 * Loading, Loaded or Error through diseasesUpdates. init starts collecting the language state in
 * the injected scope on the IO dispatcher. Each selected language first refreshes diseases and
 * then asks the symptoms repository to load for the same language.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.repository.ISymptomsRepository

class DiseasesInteractor(
    private val scope: CoroutineScope,
    private val diseasesRepository: IDiseasesRepository,
    private val symptomsRepository: ISymptomsRepository,
    private val langInteractor: ILangInteractor,
) : IDiseasesInteractor {
    private val diseasesState =
        MutableStateFlow<IDiseasesInteractor.DiseasesResult>(IDiseasesInteractor.DiseasesResult.Loading)

    override val diseasesUpdates = diseasesState.asStateFlow()

    override fun init() {
        scope.launch(Dispatchers.IO) {
            // Only NowSelected states reach collect, and collect handles each value to completion,
            // so a newly selected language waits until the previous reload has finished.
            langInteractor.appLangState.filterIsInstance<ILangInteractor.IAppLang.NowSelected>()
                .collect { selectedLang ->
                    updateDiseases(selectedLang.lang)
                    updateSymptoms(selectedLang.lang)
                }
        }
    }

    private suspend fun updateDiseases(selectedLang: Lang) {
        // Loading is emitted before the load starts, so observers see the previous language's list
        // replaced while the load runs.
        diseasesState.emit(IDiseasesInteractor.DiseasesResult.Loading)
        val result = diseasesRepository.loadAllByLang(selectedLang)
        diseasesState.emit(result.fold(
            onSuccess = {
                IDiseasesInteractor.DiseasesResult.Loaded(it)
            },
            onFailure = {
                IDiseasesInteractor.DiseasesResult.Error(it)
            }
        ))
    }

    private fun updateSymptoms(selectedLang: Lang) {
        symptomsRepository.loadAllByLang(selectedLang)
    }
}
