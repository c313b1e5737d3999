/*
 * Builds the disease detail screen state. A strategy, chosen from the navigation argument, loads
 * the disease and the user's own photo. The two results are combined into Loading, Content or
 * NotFoundError. The disease lookup starts eagerly and is replayed, while the user image is
 * fetched only once the UI state is first collected. Click handlers open the gallery, another
 * disease page in the same source context, an in-app browser or the expert consultation flow, and
 * the last two also record analytics events.
 */
package org.belrelix.wtplant.app.view.diseaseinfo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.analytics.trackers.IDiseaseInfoEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.DiseaseInfo
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.ConsultDiagnosingFragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.ConsultArgs
import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUiState
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toImageUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class DiseaseInfoViewModel(
    args: DiseaseInfoArg,
    private val diseasesRepository: IDiseasesRepository,
    private val recognitionHistoryRepository: IRecognitionHistoryRepository,
    private val imageRepository: IImageRepository,
    private val diseaseInfoEventsTracker: IDiseaseInfoEventsTracker
) : BaseViewModel() {

    /**
     * The strategy is fixed once at construction. It decides both how data is loaded and which
     * arguments follow the user to the next screen.
     */
    private val strategy = when (args) {
        is DiseaseInfoArg.FromDiagnosing -> FromDiagnosingStrategy(args.diseaseId, args.userImageId)
        is DiseaseInfoArg.FromHistory -> FromHistoryStrategy(args.diseaseId, args.trackingId)
        is DiseaseInfoArg.FromSomewhere -> FromSomewhereStrategy(args.diseaseId)
    }

    /**
     * Eager start with replay 1 begins the disease lookup as soon as the ViewModel exists and
     * caches its single result, so later collectors do not query the repository again.
     */
    private val diseaseInfoFlow = flow { emit(strategy.getDiseaseInfo()) }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    /**
     * This flow is cold, so each collection calls getUserImage again. Collecting it only through
     * the lazily started state below limits that to one call.
     */
    private val userImageFlow = flow { emit(strategy.getUserImage()) }

    /**
     * combine emits only after both flows have produced a value, so the state stays Loading until
     * the disease and the image are both resolved. A null disease gives NotFoundError whatever the
     * image is.
     */
    val diseaseInfoUiState = combine(diseaseInfoFlow, userImageFlow) { diseaseInfo, userImage ->
        if (diseaseInfo != null) {
            DiseaseInfoUiState.Content(buildDiseaseInfoUi(diseaseInfo, userImage))
        } else {
            DiseaseInfoUiState.NotFoundError
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = DiseaseInfoUiState.Loading
    )

    private fun buildDiseaseInfoUi(diseaseInfo: DiseaseInfo, userImage: ImageUi): List<DiseaseInfoUi> {
        // The disease images and the user image are split into one title image and the remaining
        // gallery images.
        val (titleImage, galleryImages) = DiseaseInfoUi.splitImages(diseaseInfo, userImage)
        return buildList {
            // The header entry is always first in the list, followed by the content entries built
            // from the gallery images.
            add(diseaseInfo.toHeaderModelUi(titleImage, userImage))
            addAll(diseaseInfo.toContentModelsUi(galleryImages))
        }
    }

    sealed interface DiseaseInfoStrategy {
        suspend fun getDiseaseInfo(): DiseaseInfo?
        suspend fun getUserImage(): ImageUi
    }

    inner class FromDiagnosingStrategy(
        val diseaseId: String,
        val userImageId: Long
    ) : DiseaseInfoStrategy {

        override suspend fun getDiseaseInfo() = diseasesRepository.getDiseaseById(diseaseId)

        override suspend fun getUserImage(): ImageUi {
            val file = imageRepository.getById(userImageId)
            return if (file != null) {
                ImageUi.ImageComplex(ImageSource.Local(file))
            } else {
                ImageUi.NoImage
            }
        }
    }

    inner class FromHistoryStrategy(
        val diseaseId: String,
        val trackingId: String
    ) : DiseaseInfoStrategy {
        /**
         * The tracking timestamp is built once per strategy and reused for the history lookup.
         */
        private val trackingTs = TrackingTs(trackingId)

        override suspend fun getDiseaseInfo() = diseasesRepository.getDiseaseById(diseaseId)

        override suspend fun getUserImage(): ImageUi {
            // This suspends until the history holds a non-null diagnosing result for this tracking
            // id. If none ever arrives, the screen stays in Loading.
            val userImage = recognitionHistoryRepository.getDiagnosingByTrackingTsUpdates(trackingTs)
                .filterNotNull()
                .first()

            return when (userImage) {
                DiagnosingResult.Empty -> ImageUi.NoImage
                is DiagnosingResult.Info -> userImage.serverImageId.toImageUi()
            }
        }
    }

    inner class FromSomewhereStrategy(
        val diseaseId: String
    ) : DiseaseInfoStrategy {

        override suspend fun getDiseaseInfo() = diseasesRepository.getDiseaseById(diseaseId)

        /**
         * Outside diagnosing and history there is no user photo to show.
         */
        override suspend fun getUserImage() = ImageUi.NoImage
    }

    fun onTitleImageClicked(image: ImageUi) {
        // Only images with an image source can open the gallery, so taps on other kinds do
        // nothing.
        if (image is ImageUi.ImageComplex) {
            navigateTo(
                R.id.action_diseaseInfoFragment_to_galleryFragment,
                GalleryFragment.buildArgsPlant(image.imageSource)
            )
        }
    }

    fun onGalleryImageClicked(position: Int, galleryImages: List<ImageUi>) {
        val gallerySources = galleryImages.filterIsInstance<ImageUi.ImageComplex>()
            .map { it.imageSource }
        // Non-openable images are dropped, so the tapped position is remapped by counting openable
        // images before it. For example, with [A, NoImage, B, C] and position 2, the sources are
        // [A, B, C] and the gallery opens at index 1, which is B.
        val galleryPosition = galleryImages.take(position).count { it is ImageUi.ImageComplex }
        navigateTo(
            R.id.action_diseaseInfoFragment_to_galleryFragment,
            GalleryFragment.buildArgsPlant(gallerySources, galleryPosition)
        )
    }

    fun onGroupReadArticleBtnClicked(diseaseId: String) {
        diseaseInfoEventsTracker.trackReadMoreDiseaseClicked()
        // The linked disease opens with the same context as this page, so the user image id or
        // tracking id carries over and the user's photo stays visible.
        navigateTo(
            R.id.action_diseaseInfoFragment_to_diseaseInfoFragment,
            when (val strategy = strategy) {
                is FromDiagnosingStrategy ->
                    DiseaseInfoFragment.buildArgsFromDiagnosing(diseaseId, strategy.userImageId)
                is FromHistoryStrategy ->
                    DiseaseInfoFragment.buildArgsFromHistory(diseaseId, strategy.trackingId)
                is FromSomewhereStrategy ->
                    DiseaseInfoFragment.buildArgsFromSomewhere(diseaseId)
            }
        )
    }

    fun onWikiBtnClicked(url: String) {
        navigateOpenUrlInApp(url)
    }

    fun onBtnAskToExpertsClicked() {
        diseaseInfoEventsTracker.trackAskExpertsDiseaseClicked()
        // A generic lookup is reported as coming from common problems, while diagnosing and
        // history both count as the diseases card.
        val source = when (strategy) {
            is FromSomewhereStrategy -> ConsultArgs.Source.DIAGNOSE_COMMON_PROBLEMS
            else -> ConsultArgs.Source.DISEASES_CARD
        }
        navigateTo(
            R.id.action_diseaseInfoFragment_to_consultDiagnosingFragment,
            ConsultDiagnosingFragment.buildArgs(source)
        )
    }
}
