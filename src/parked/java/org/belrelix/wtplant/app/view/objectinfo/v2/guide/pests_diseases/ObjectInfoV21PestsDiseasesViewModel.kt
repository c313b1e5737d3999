/*
 * Builds the pests and diseases guide screen from two sources and turns disease taps into
 * navigation. The resource texts are loaded once and replayed. They are combined with the guide
 * state's data result to give the sectioned list in description. They are also combined with the
 * repository's pests-and-diseases guide to give pestsDiseasesGuide. Collecting from the repository
 * and refreshing diseases both start when the view model is built. A tap is resolved against
 * whatever disease result the interactor holds at that moment.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.pests_diseases

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.trackers.IGuideScreenEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.data.interactors.IDiseasesInteractor
import org.belrelix.wtplant.app.data.model.PlantArticle
import org.belrelix.wtplant.app.data.model.ResTextName
import org.belrelix.wtplant.app.repository.IGuideRepository
import org.belrelix.wtplant.app.repository.IResourcesRepository
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.BaseObjectInfoV21ViewModel
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.ObjectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model.PestDiseaseUi
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model.PestsDiseasesGuideUi
import org.belrelix.wtplant.app.view.util.toTextUi

class ObjectInfoV21PestsDiseasesViewModel(
    state: SavedStateHandle,
    objectInfoV21GuideState: ObjectInfoV21GuideState,
    private val guideRepository: IGuideRepository,
    private val resourcesRepository: IResourcesRepository,
    private val trackerGuideScreen: IGuideScreenEventsTracker,
    private val diseasesInteractor: IDiseasesInteractor
) : BaseObjectInfoV21ViewModel(
    state,
    objectInfoV21GuideState
) {

    /**
     * Reads the three texts only when the first collector subscribes. A replay of one lets later
     * collectors reuse the same container without querying resources again.
     */
    private val resourcesSharedFlow = flow {
        emit(
            ResContainer(
                parameterStr = resourcesRepository.getResourceText(ResTextName.PARAMETER),
                pests = resourcesRepository.getResourceText(ResTextName.PESTS),
                diseases = resourcesRepository.getResourceText(ResTextName.DISEASES),
            )
        )
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        replay = 1
    )

    /**
     * Replays the latest guide to late collectors. It is filled by a coroutine launched at
     * construction, which runs within viewModelScope whether or not anyone observes
     * pestsDiseasesGuide.
     */
    private val guideSharedFlow = MutableSharedFlow<GuideEmbedded.PestsDiseasesGuide>(
        replay = 1,
    ).also { sharedFlow ->
        viewModelScope.launch {
            guideRepository.getGuidePestsDiseasesFlow()
                .collect {
                    sharedFlow.emit(it)
                }
        }

        // Runs in its own coroutine so it isn't held up by the guide collection above, which lasts
        // as long as that flow does.
        viewModelScope.launch {
            diseasesInteractor.updateDiseases()
        }
    }

    /**
     * combine emits nothing until both the guide data and the resources have produced a value,
     * then maps again on each new value from either.
     */
    val description: Flow<DataResult<List<PestDiseaseUi>>> = objectInfoV21GuideState.guideDataFlow.combine(resourcesSharedFlow) { guideData, resources ->
        try {
            when (guideData) {
                is DataResult.Success -> {
                    // An article that isn't a PlantArticle throws here and ends up as
                    // DataResult.Error through the catch below.
                    val guide = (guideData.data.objectInfo.article as PlantArticle)
                    val pests = guide.pestsDesc?.items.toListModelPestDiseaseItemUi()
                    val diseases = guide.diseasesDesc?.items.toListModelPestDiseaseItemUi()
                    val items: MutableList<PestDiseaseUi> = mutableListOf()
                    // A header is added only for a non-empty group; for example, two pests and no
                    // diseases give [Section(pests), pest, pest].
                    if (pests.isNotEmpty()) {
                        items.add(PestDiseaseUi.Section(resources.pests.toTextUi()))
                        items.addAll(pests)
                    }
                    if (diseases.isNotEmpty()) {
                        items.add(PestDiseaseUi.Section(resources.diseases.toTextUi()))
                        items.addAll(diseases)
                    }
                    DataResult.Success(items.toList())
                }
                is DataResult.Error -> DataResult.Error(guideData.error)
                is DataResult.Loading -> {
                    // Loading may carry earlier data. If it does, the same sectioned list is built
                    // and kept as Loading; otherwise an empty Loading is passed on.
                    guideData.data?.run {
                        val guide = (objectInfo.article as PlantArticle)
                        val pests = guide.pestsDesc?.items.toListModelPestDiseaseItemUi()
                        val diseases = guide.diseasesDesc?.items.toListModelPestDiseaseItemUi()
                        val items: MutableList<PestDiseaseUi> = mutableListOf()
                        if (pests.isNotEmpty()) {
                            items.add(PestDiseaseUi.Section(resources.pests.toTextUi()))
                            items.addAll(pests)
                        }
                        if (diseases.isNotEmpty()) {
                            items.add(PestDiseaseUi.Section(resources.diseases.toTextUi()))
                            items.addAll(diseases)
                        }
                        DataResult.Loading(items.toList())
                    } ?: DataResult.Loading()
                }
            }
        } catch (e: Exception) {
            // A failed mapping is reported as an error result instead of breaking the flow
            Log.e(DataResult::class.java.simpleName, "exception in DataResult.map method", e)
            DataResult.Error(e)
        }
    }

    /**
     * Emits once both the repository guide and the texts are available, then again for every new
     * guide.
     */
    val pestsDiseasesGuide: Flow<PestsDiseasesGuideUi> = guideSharedFlow.combine(resourcesSharedFlow) { guideData, resources ->
            guideData
                .toModelUi(resources)
        }

    /** event **/
    fun onDiseaseItemClicked(code: String) {
        // Takes the current result instead of waiting, so the outcome depends on how far
        // updateDiseases has got.
        val diseases = diseasesInteractor.diseasesUpdates.value

        when (diseases) {
            is IDiseasesInteractor.DiseasesResult.Loaded -> {
                // Codes are matched ignoring case; if nothing matches, the click does nothing.
                val disease = diseases.diseases.items.firstOrNull { it.code.equals(code, true) }
                if (disease != null)
                    navigateToDisease(disease)
            }
            is IDiseasesInteractor.DiseasesResult.Error -> {
                navigateToError(diseases.error)
            }
            else -> {}
        }
    }
}
