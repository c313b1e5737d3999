/*
 * Extension functions that turn data-layer recognition, diagnosis and symptom models into UI items
 * for the results screens. Strings and resource ids pass through toTextUi and images through
 * toImageUi. Recognition.Content fans out into one item per identification result.
 * SymptomInfo.Details becomes an ordered list of rows for a symptom page.
 */
package org.belrelix.wtplant.app.view.results

import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.data.datasources.model.SymptomInfo
import org.belrelix.wtplant.app.data.interactors.IIdentifyNoMatchesInteractor.NoMatchesAction
import org.belrelix.wtplant.app.view.results.diagnosing.UserFeedback
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

const val RECOGNITION_WAIT_DIALOG_DELAY = 30_000L

/**
 * The output keeps the size and order of identifications and is empty when there are none. Every
 * item gets the same trackingId, serverImageId, userImageId and the diagnosis's isPlantHealthy
 * flag.
 */
fun Recognition.Content.toModelUi(userImageId: Long): List<IdentifyObjectResultUi> {
    val isPlantHealthy = diagnosing.isPlantHealthy
    return identification.identifications.map { recognitionResult: RecognitionResult ->
        recognitionResult.toModelUi(
            identification.trackingId,
            identification.serverImageId,
            userImageId,
            isPlantHealthy
        )
    }
}

/**
 * serverObjectId and image come from the result itself; the ids and the health flag come from the
 * caller.
 */
fun RecognitionResult.toModelUi(
    trackingId: String,
    serverImageId: String,
    userImageId: Long,
    isPlantHealthy: Boolean
): IdentifyObjectResultUi = IdentifyObjectResultUi.IdentifyObjectUi(
    trackingId = trackingId,
    serverObjectId = serverObjectId,
    serverUserImageId = serverImageId,
    objectImageId = image,
    ref = ref(),
    userImageId = userImageId,
    isPlantHealthy = isPlantHealthy
)

/**
 * The disease's symptoms text becomes the item's description.
 */
fun DiagnosingResult.Info.Disease.toModelUi(): DiagnosingItemUi.DiseaseUi.DiseaseItem = DiagnosingItemUi.DiseaseUi.DiseaseItem(
    id = id,
    name = name.toTextUi(),
    description = symptoms.toTextUi(),
    image = image.toImageUi(),
)

/**
 * Same fields as toModelUi, plus the fixed "most likely" badge text.
 */
fun DiagnosingResult.Info.Disease.toModelMostLikelyUi(): DiagnosingItemUi.DiseaseUi.MostLikelyDiseaseItem = DiagnosingItemUi.DiseaseUi.MostLikelyDiseaseItem(
    id = id,
    name = name.toTextUi(),
    description = symptoms.toTextUi(),
    image = image.toImageUi(),
    mostLikely = R.string.diagnosing_results_badge_most_likely.toTextUi()
)

/**
 * Rows come in a fixed order: top image, name, optional photos, description, optional feedback,
 * then the optional diseases block. For example, with no photos, no feedback and two diseases the
 * result has six items: TopImage, SymptomName, SymptomDescription, SymptomDiseasesTitle, and
 * disease items at positions 0 and 1.
 */
fun SymptomInfo.Details.toModelsUi(topImage: ImageUi, userFeedback: UserFeedback?): List<DiagnosingItemUi> =
    buildList {
        add(DiagnosingItemUi.TopImage(topImage, true))
        add(DiagnosingItemUi.SymptomUi.SymptomName(name.toTextUi()))
        // The photos section and its title are added only when there are photos, so no empty
        // header appears.
        if (photoImageIds.isNotEmpty()) {
            add(
                DiagnosingItemUi.SymptomUi.SymptomPhotos(
                    R.string.diagnosing_results_symptom_photos_title.toTextUi(),
                    photoImageIds.map { it.toImageUi() }
                )
            )
        }
        add(DiagnosingItemUi.SymptomUi.SymptomDescription(description.toTextUi()))

        userFeedback?.let {
            add(DiagnosingItemUi.SymptomUi.SymptomUserFeedback(it))
        }

        // The title is added only with at least one disease after it.
        if (diseases.isNotEmpty()) {
            add(
                DiagnosingItemUi.SymptomUi.SymptomDiseasesTitle(
                    R.string.diagnosing_results_symptom_possible_diseases_title.toTextUi()
                )
            )
            // index counts within diseases, not within the built list, so the first disease gets
            // position 0 even though it sits at list index 3 or later.
            diseases.forEachIndexed { index, it ->
                add(
                    it.toModelUi(index)
                )
            }
        }
    }

fun SymptomInfo.Disease.toModelUi(index: Int): DiagnosingItemUi.SymptomUi.SymptomDiseaseItem =
    DiagnosingItemUi.SymptomUi.SymptomDiseaseItem(
        id = id,
        name = name.toTextUi(),
        image = imageId.toImageUi(),
        description = symptoms.toTextUi(),
        position = index
    )

/**
 * Each action maps onto the UI constant of the same name. Because the when is exhaustive, a new
 * NoMatchesAction constant will not compile until it is mapped here.
 */
fun NoMatchesAction.toModelUi(): NoMatchesActionUi = when (this) {
    NoMatchesAction.PHOTO_RETAKE -> NoMatchesActionUi.PHOTO_RETAKE
    NoMatchesAction.SEARCH -> NoMatchesActionUi.SEARCH
    NoMatchesAction.SEARCH_MUSHROOM -> NoMatchesActionUi.SEARCH_MUSHROOM
    NoMatchesAction.ASK_EXPERTS -> NoMatchesActionUi.ASK_EXPERTS
}
