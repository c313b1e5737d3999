/*
 * Builds the pests-and-diseases guide screen model by merging the shared guide data with the
 * pests-and-diseases guide from the repository. The init block combines both flows after dropping
 * nulls, so a model is first published once each source has emitted, and is rebuilt whenever
 * either changes. buildDynamicGuideUi turns the guide data into items and adds a footer. It then
 * either puts a plant summary first or strips the section headers.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.model.guides.GuideEmbedded
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import org.belrelix.wtplant.app.repository.IGuideRepository
import org.belrelix.wtplant.app.view.objectinfo.guide.BaseObjectInfoV21ViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.common.dynamicGuideDataToGuideItemUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DynamicGuideUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Guide
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideFooterUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Header
import org.belrelix.wtplant.app.view.objectinfo.guide.model.IGuideItemUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestDiseaseHeaderUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ObjectInfoV21PestsDiseasesViewModel(
    objectInfoV21GuideState: ObjectInfoV21GuideState,
    guideRepository: IGuideRepository
): BaseObjectInfoV21ViewModel(objectInfoV21GuideState) {

    /**
     * Stays null until both sources have emitted, so observers of guideDynamicUiState must handle
     * null.
     */
    private val _guideDynamicUiState: MutableStateFlow<DynamicGuideUi?> = MutableStateFlow(null)
    val guideDynamicUiState = _guideDynamicUiState.asStateFlow()

    init {
        viewModelScope.launch {
            combine(
                objectInfoV21GuideState.guideData.filterNotNull(),
                guideRepository.getGuidePestsDiseasesFlow().filterNotNull()
            ) { guideData, pestsDiseasesGuide ->
                buildDynamicGuideUi(
                    guideData,
                    pestsDiseasesGuide,
                )
            }.collect {
                // Each rebuild replaces the whole previous model.
                _guideDynamicUiState.value = it
            }
        }
    }

    private fun buildDynamicGuideUi(
        guideData: Guide?,
        pestsDiseasesGuide: GuideEmbedded.PestsDiseasesGuide,
    ): DynamicGuideUi {
        val list = mutableListOf<IGuideItemUi>()

        // The helper appends items to list, and the lambda turns each section title into a Header
        // with the pests icon and title background.
        dynamicGuideDataToGuideItemUi(pestsDiseasesGuide.dynamicGuideData, list) { title: String ->
            Header(
                title.toTextUi(),
                R.drawable.ic_guide_pests_diseases_pests,
                R.drawable.ic_guide_pests_diseases_title_background,
            )
        }
        // The footer is added before the plant summary is inserted, so it stays the last item in
        // either branch.
        list.add(
            GuideFooterUi(
                title = toTextUi(R.string.guide_learn_more_p_d_title),
                btn = toTextUi(R.string.guide_learn_more_p_d_btn)
            )
        )

        // Example: [Header, A, Footer] becomes [summary, Header, A, Footer] with a plant, and [A,
        // Footer] without one.
        if (guideData is Guide.GuideWithPlant) {
            list.add(0, pestsAndDiseasesHeaderExtract(guideData.objectInfo.article))
        } else {
            // Without a plant, the section headers are dropped from the guide
            list.removeIf { item: IGuideItemUi -> item is Header }
        }

        return DynamicGuideUi(list)
    }

    private fun pestsAndDiseasesHeaderExtract(fullArticle: PlantArticle): PestDiseaseHeaderUi {
        // Both results are used with isNotEmpty below, so each conversion yields a non-null list.
        val pestsDesc = fullArticle.pestsDesc?.items.toListModelPestDiseaseItemUi()
        val diseasesDesc = fullArticle.diseasesDesc?.items.toListModelPestDiseaseItemUi()
        // A section title is added only when its list has items. For example, two pests and no
        // diseases give [pests title, pest1, pest2].
        val message = buildList<PestDiseaseHeaderUi.Header> {
            if (pestsDesc.isNotEmpty()) {
                add(PestDiseaseHeaderUi.Header.Section(toTextUi(R.string.guide_p_d_pests_title)))
                addAll(pestsDesc)
            }
            if (diseasesDesc.isNotEmpty()) {
                add(PestDiseaseHeaderUi.Header.Section(toTextUi(R.string.guide_p_d_diseases_title)))
                addAll(diseasesDesc)
            }
        }
        return PestDiseaseHeaderUi(message)
    }

}
