/*
 * Drives the diagnosis result screen. The constructor argument picks one of four
 * DiagnosingStrategy implementations, and that strategy starts the coroutines that fill
 * _diagnoseState, _needShowSomeScreenState and _userFeedback. The screen observes these through
 * read-only StateFlows. Public click handlers send analytics events, then hand navigation, retry,
 * reward and cancellation to the strategy, so each entry point can react in its own way or do
 * nothing. When recognition content arrives, buildDiagnosingResultUi turns it into a healthy,
 * symptom, update-needed or diseased item list. The init block calls the strategy, and onCleared
 * cancels through the same strategy.
 */
package org.belrelix.wtplant.app.view.results.diagnosing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IDiagnosingEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.SymptomInfo
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.interactors.IDiagnoseResultProvider
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.repository.IAppInfoRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IJournalRecordsRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IUserFeedbackRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseFragment
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseTask
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.ConsultDiagnosingFragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.ConsultArgs
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.diseaseinfo.DiseaseInfoFragment
import org.belrelix.wtplant.app.view.explore.ExploreFragment
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi
import org.belrelix.wtplant.app.view.results.DiagnosingResultUi
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.results.toModelMostLikelyUi
import org.belrelix.wtplant.app.view.results.toModelUi
import org.belrelix.wtplant.app.view.results.toModelsUi
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.getMutableStateFlow
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Dependencies marked internal rather than private can be reached by code in the same module
 * outside the class, such as the flow functions that receive this view model as a parameter.
 */
class DiagnosingResultViewModel(
    diagnoseResultArg: DiagnosingResultArg,
    savedState: SavedStateHandle,
    private val imageRepository: IImageRepository,
    internal val freeRecognitionRepository: IFreeRecognitionRepository,
    internal val premiumStateRepository: IPremiumStateRepository,
    internal val diagnoseResultProvider: IDiagnoseResultProvider,
    private val appInfoRepository: IAppInfoRepository,
    private val userFeedbackRepository: IUserFeedbackRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val diagnosisJournalRepository: IJournalRecordsRepository,
    private val appStateRepository: IAppStateRepository,
    private val diagnosingEventsTracker: IDiagnosingEventsTracker,
) : BaseViewModel() {
    companion object {
        /**
         * SavedStateHandle key that holds _userFeedback, so the current feedback step can be
         * restored along with the saved state.
         */
        private const val KEY_USER_FEEDBACK = "UserFeedback"

        /**
         * Caps the number of disease rows. For example, five diseases give three rows, plus the
         * top image and title, for five items in total.
         */
        private const val MAX_VALUE_DISEASES_BY_UI = 3
        private const val DELAY_WAIT_DIALOG = 30_000L
    }

    /**
     * Strategy for a fresh diagnosis of the local image userImageId. favoriteId is optional and
     * links the result to a saved plant's journal. fromCrop decides whether a retake goes to the
     * crop screen or to the capture screen.
     */
    inner class FromDiagnosingStrategy(
        internal val userImageId: Long,
        private val favoriteId: Long?,
        private val fromCrop: Boolean,
    ) : DiagnosingStrategy {

        /**
         * Declared var, unlike the other strategies' val, so the value can be reassigned.
         * onCanceled and feedback sending read its current key.
         */
        override var trackingTs: TrackingTs = TrackingTs()

        /**
         * Two coroutines run side by side and neither waits for the other. The first runs on
         * viewModelScope's default main dispatcher, the second on Dispatchers.Default.
         */
        override fun doRunStrategyFlow() {
            viewModelScope.launch {
                runDiagnosingFlow(this@DiagnosingResultViewModel)
            }

            viewModelScope.launch(Dispatchers.Default) {
                runDiagnosingStrategyFlow(this@FromDiagnosingStrategy)
            }
        }

        override fun doTryAgainRecognition() {
            diagnoseResultProvider.doTryAgainRecognition(userImageId)
        }

        override fun doNavigateBack() {
            navigateBack()
        }

        override fun doNavigateToCamera(popCurrent: Boolean) {
            // The provider's recognition data is reinitialised only on the crop path, and before
            // navigating. The capture path leaves it untouched.
            if (fromCrop) {
                diagnoseResultProvider.doInitializeRecognitionData()
                goToCropScreen(popCurrent)
            } else {
                goToCaptureDiagnoseScreen(popCurrent)
            }
        }

        override fun doNavigateToDiseaseInfo(diseaseId: String) {
            val directions = R.id.action_diagnosingResultFragment_to_diseaseInfoFragment
            val args = DiseaseInfoFragment.buildArgsFromDiagnosing(diseaseId, userImageId)
            navigateTo(directions, args)
        }

        override fun doOpenSubscriptionScreen() {
            val directions = R.id.action_global_dynamicSubscriptionFragment
            val args = DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.DIAGNOSE)
            navigateTo(directions, args)
        }

        /**
         * Cancels the recognition identified by this strategy's tracking key. It is reached from
         * onCleared when the view model is destroyed.
         */
        override fun onCanceled() {
            diagnoseResultProvider.doCancelRecognition(trackingTs.toKey())
        }

        override fun openRewardScreen() {
            navigateTo(
                actionId = R.id.action_global_dynamicSubscriptionFragment,
                args = DynamicSubscriptionFragment.buildArgs(
                    source = DynamicSubscriptionArg.Source.DIAGNOSE,
                    rewardSource = DynamicSubscriptionArg.RewardSource.DIAGNOSING,
                )
            )
        }

        override fun showRewardedResult() {
            viewModelScope.launch {
                showRewardedResultFlow(this@DiagnosingResultViewModel)
            }
        }

        /**
         * Looks up the local file for the image id. A missing file yields ImageUi.NoImage rather
         * than null, so callers always get a displayable value.
         */
        suspend fun getTopImage(userImageId: Long): ImageUi {
            return imageRepository.getById(userImageId)
                ?.let { file -> ImageUi.ImageComplex(imageSource = ImageSource.Local(file)) }
                ?: ImageUi.NoImage
        }
        /**
         * Returns without writing when there is no favoriteId or the favorite can no longer be
         * found. Otherwise it stores a local diagnose record with the plant's id and local id and
         * the healthy flag from the result.
         */
        suspend fun addDiagnosingJournalRecord(data: Recognition.Content) {
            favoriteId ?: return
            val plant = favoriteRepository.getFavoriteById(favoriteId) ?: return
            diagnosisJournalRepository.addRecord(
                recordType = JournalRecordType.Diagnose.Local(
                    imageId = userImageId,
                    isHealthyStatus = data.diagnosing.isPlantHealthy
                ),
                favoriteId = plant.id,
                favoriteLocalId = plant.localId,
            )
        }
        /**
         * Suspends for as long as resultRecognition keeps emitting. Each emission goes to the
         * collector built from this strategy and the given top image.
         */
        suspend fun collectRecognitionContent(topImage: ImageUi) {
            diagnoseResultProvider.resultRecognition.collect(
                diagnosingRecognitionCollector(
                    strategy = this,
                    viewModel = this@DiagnosingResultViewModel,
                    topImage = topImage,
                )
            )
        }

        /**
         * Launches its own coroutine and returns at once, so a caller that is itself collecting is
         * not blocked.
         */
        fun collectRecognitionContentWithUserFeedback(
            topImage: ImageUi,
            data: Recognition.Content
        ) {
            viewModelScope.launch {
                collectWithUserFeedback(viewModel = this@DiagnosingResultViewModel, topImage = topImage, data = data)
            }
        }

        /**
         * NeedUpdateForDiagnose sends no event. Diseased and Symptom results share
         * trackDiagnosingShowResults, and a healthy plant has its own event. All of them carry the
         * result's mlId.
         */
        override fun doTrackDiagnosingShow(data: DiagnosingResultUi) {
            when (data) {
                is DiagnosingResultUi.NeedUpdateForDiagnose -> Unit
                is DiagnosingResultUi.PlantDiseased -> diagnosingEventsTracker.trackDiagnosingShowResults(data.mlId)
                is DiagnosingResultUi.PlantHealthy -> diagnosingEventsTracker.trackDiagnosingShowResultsHealthy(data.mlId)
                is DiagnosingResultUi.Symptom -> diagnosingEventsTracker.trackDiagnosingShowResults(data.mlId)
            }
        }

        /**
         * Reached when the result can't be shown and a new photo is needed. The capture task is
         * tagged with the DIAGNOSE_ERROR source.
         */
        private fun goToCaptureDiagnoseScreen(popCurrent: Boolean) {
            val navDirections = R.id.action_diagnosingResultFragment_to_captureDiagnoseFragment
            val navArgs = CaptureDiagnoseFragment.buildArgs(
                task = CaptureDiagnoseTask(source = CaptureDiagnoseTask.Source.DIAGNOSE_ERROR)
            )

            // Passes this screen's destination id together with popCurrent.
            // onRetakePhotoFromErrorClicked passes true and onBtnSymptomRetakeClicked passes
            // false.
            navigateTo(navDirections, navArgs, R.id.diagnosingResultFragment, popCurrent)
        }

        /**
         * The crop task reuses the same image id and favoriteId, so the crop screen works on the
         * photo that was just diagnosed.
         */
        private fun goToCropScreen(popCurrent: Boolean) {
            val navDirections = R.id.action_diagnosingResultFragment_to_cropFragment
            val navArgs = CropFragment.buildArgs(
                task = CropTask.Diagnosing(
                    imageId = userImageId,
                    favoriteId = favoriteId,
                )
            )

            navigateTo(navDirections, navArgs, R.id.diagnosingResultFragment, popCurrent)
        }
    }

    /**
     * Strategy for reopening a stored result by its tracking id. It is open so
     * FromDiagnosingHistoryStrategy can replace only the start-up flow. Retry, camera, cancel and
     * reward actions are deliberate no-ops here.
     */
    open inner class FromHistoryStrategy(
        trackingId: String,
    ) : DiagnosingStrategy {

        override val trackingTs: TrackingTs = TrackingTs(trackingId)

        override fun doRunStrategyFlow() {
            viewModelScope.launch(Dispatchers.Default) {
                runHistoryFlow(this@DiagnosingResultViewModel, this@FromHistoryStrategy)
            }
        }

        override fun doTryAgainRecognition() {
            // Nothing to do
        }

        override fun doNavigateBack() {
            navigateBack()
        }

        override fun doNavigateToCamera(popCurrent: Boolean) {
            // Nothing to do
        }

        override fun doNavigateToDiseaseInfo(diseaseId: String) {
            val directions = R.id.action_diagnosingResultFragment_to_diseaseInfoFragment
            // History results have no local image, so the disease screen is keyed by the tracking
            // key instead of an image id.
            val args = DiseaseInfoFragment.buildArgsFromHistory(diseaseId, trackingTs.toKey())
            navigateTo(directions, args)
        }

        override fun doOpenSubscriptionScreen() {
            val directions = R.id.action_global_dynamicSubscriptionFragment
            val args = DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.CAROUSEL)
            navigateTo(directions, args)
        }

        override fun onCanceled() {
            // Nothing to do
        }

        override fun openRewardScreen() {
            // Nothing to do
        }

        override fun showRewardedResult() {
            // Nothing to do
        }

        /**
         * Collects the stored recognition updates for the given trackingTs, one emission at a
         * time, through the history collector.
         */
        suspend fun collectRecognitionContent(trackingTs: TrackingTs) {
            diagnoseResultProvider.getRecognitionByTrackingTsUpdates(trackingTs).collect(
                historyRecognitionCollector(
                    strategy = this,
                    viewModel = this@DiagnosingResultViewModel,
                )
            )
        }
        /**
         * An Empty result has no image. An Info result shows the image stored on the server.
         */
        fun getTopImageUi(diagnosingResult: DiagnosingResult): ImageUi =
            when (diagnosingResult) {
                DiagnosingResult.Empty -> ImageUi.NoImage
                is DiagnosingResult.Info -> diagnosingResult.serverImageId.toImageUi()
            }

        /**
         * Uses history-specific events. As in the diagnosing strategy, Symptom and Diseased share
         * an event and NeedUpdateForDiagnose is not tracked.
         */
        override fun doTrackDiagnosingShow(data: DiagnosingResultUi) {
            when (data) {
                is DiagnosingResultUi.NeedUpdateForDiagnose -> Unit
                is DiagnosingResultUi.PlantDiseased -> diagnosingEventsTracker.trackDiagnosingShowHistory()
                is DiagnosingResultUi.PlantHealthy -> diagnosingEventsTracker.trackDiagnosingShowHistoryHealthy()
                is DiagnosingResultUi.Symptom -> diagnosingEventsTracker.trackDiagnosingShowHistory()
            }
        }
    }

    /**
     * Strategy for results opened from an identification carousel. It has both a tracking id for
     * loading the stored recognition and a local image id for the top image and disease info.
     */
    inner class FromIdentifyStrategy(
        trackingId: String,
        internal val userImageId: Long,
    ) : DiagnosingStrategy {

        override val trackingTs: TrackingTs = TrackingTs(trackingId)

        override fun doRunStrategyFlow() {
            viewModelScope.launch(Dispatchers.Default) {
                runIdentifyFlow(this@DiagnosingResultViewModel, this@FromIdentifyStrategy)
            }
        }

        /**
         * Sends the same carousel event for every result type, including NeedUpdateForDiagnose.
         */
        override fun doTrackDiagnosingShow(data: DiagnosingResultUi) {
            diagnosingEventsTracker.trackDiagnosingShowCarousel()
        }

        override fun doTryAgainRecognition() {
            // Nothing for try again
        }

        override fun doNavigateBack() {
            navigateBack()
        }

        override fun doNavigateToCamera(popCurrent: Boolean) {
            // Nonsense for carousel
        }

        override fun doNavigateToDiseaseInfo(diseaseId: String) {
            val directions = R.id.action_diagnosingResultFragment_to_diseaseInfoFragment
            val args = DiseaseInfoFragment.buildArgsFromDiagnosing(diseaseId, userImageId)
            navigateTo(directions, args)
        }

        override fun doOpenSubscriptionScreen() {
            val directions = R.id.action_global_dynamicSubscriptionFragment
            val args = DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.CAROUSEL)
            navigateTo(directions, args)
        }

        override fun onCanceled() {
            // Nothing to do because this is carousel
        }

        override fun openRewardScreen() {
            // Nothing to do because this is carousel
        }

        override fun showRewardedResult() {
            // Nothing to do because this is carousel
        }

        /**
         * Same lookup as FromDiagnosingStrategy.getTopImage: a missing local file becomes
         * ImageUi.NoImage.
         */
        suspend fun getTopImageUi(userImageId: Long): ImageUi {
            return imageRepository.getById(userImageId)
                ?.let { file -> ImageUi.ImageComplex(imageSource = ImageSource.Local(file)) }
                ?: ImageUi.NoImage
        }

        suspend fun collectRecognitionContent(trackingTs: TrackingTs) {
            diagnoseResultProvider.getRecognitionByTrackingTsUpdates(trackingTs).collect(
                identifyRecognitionCollector(
                    strategy = this,
                    viewModel = this@DiagnosingResultViewModel,
                )
            )
        }
    }

    /**
     * Inherits every action from FromHistoryStrategy except start-up. It first forces
     * _needShowSomeScreenState to No, then launches its flow on the main dispatcher, where the
     * parent uses Dispatchers.Default.
     */
    open inner class FromDiagnosingHistoryStrategy(
        trackingId: String
    ) : FromHistoryStrategy(trackingId) {

        override fun doRunStrategyFlow() {
            _needShowSomeScreenState.value = NeedShowSomeScreenUi.No
            viewModelScope.launch {
                runDiagnosingHistoryFlow(this@FromDiagnosingHistoryStrategy)
            }
        }
    }

    /**
     * Chosen once per view model from the navigation argument. The when has no else branch, so
     * each new DiagnosingResultArg case needs a branch here.
     */
    private val strategy: DiagnosingStrategy = when (val args = diagnoseResultArg) {
        is DiagnosingResultArg.FromIdentify -> {
            FromIdentifyStrategy(userImageId = args.userImageId, trackingId = args.trackingId)
        }
        is DiagnosingResultArg.FromDiagnosing -> {
            FromDiagnosingStrategy(userImageId = args.userImageId, favoriteId = args.favoriteId, fromCrop = args.fromCrop)
        }
        is DiagnosingResultArg.FromHistory -> FromHistoryStrategy(trackingId = args.trackingId)
        is DiagnosingResultArg.FromDiagnosingHistory -> FromDiagnosingHistoryStrategy(trackingId = args.trackingId)
    }

    /**
     * Tells the screen whether to show another screen, such as a subscription gate, instead of the
     * result. Strategy code writes it, and the fragment reads the read-only view.
     */
    internal val _needShowSomeScreenState = MutableStateFlow<NeedShowSomeScreenUi>(NeedShowSomeScreenUi.No)
    val needShowSomeScreenState: StateFlow<NeedShowSomeScreenUi> = _needShowSomeScreenState.asStateFlow()

    /**
     * Starts as loading and stays there until a strategy flow writes a success or other state.
     */
    internal val _diagnoseState = MutableStateFlow<RecognitionStateUi<DiagnosingResultUi>>(RecognitionStateUi.loading())
    val diagnoseState = _diagnoseState.asStateFlow()

    /**
     * Kept in SavedStateHandle under KEY_USER_FEEDBACK. Only a fresh diagnosis starts at
     * IntroQuestion, and every other entry point starts at null.
     */
    internal val _userFeedback: MutableStateFlow<UserFeedback?> = savedState.getMutableStateFlow(
        scope = viewModelScope,
        key = KEY_USER_FEEDBACK,
        initialValue = if (diagnoseResultArg is DiagnosingResultArg.FromDiagnosing) UserFeedback.IntroQuestion else null
    )

    /**
     * Kotlin runs property initialisers and init blocks in textual order. This block must stay
     * below the state flows, because the strategy's start-up code writes them immediately.
     */
    init {
        strategy.doRunStrategyFlow()

        // first() stops after the first state accepted by diagnoseStateFilter, so the show event
        // is tracked at most once per view model. The cast relies on that filter accepting only
        // Success states.
        viewModelScope.launch {
            val state = _diagnoseState
                .first(predicate = diagnoseStateFilter())
                as RecognitionStateUi.Success

            strategy.doTrackDiagnosingShow(state.data)
        }
    }

    /**
     * The close event is tracked before the strategy navigates away.
     */
    override fun onBackPressed() {
        diagnosingEventsTracker.trackDiagnosingClosed()
        strategy.doNavigateBack()
    }

    fun doOpenSubscriptionScreen() {
        strategy.doOpenSubscriptionScreen()
    }

    fun openRewardScreen() {
        strategy.openRewardScreen()
    }

    fun showResult() {
        strategy.showRewardedResult()
    }

    fun onTryAgainRecognitionClicked() {
        strategy.doTryAgainRecognition()
    }

    fun onRetakePhotoFromErrorClicked() {
        strategy.doNavigateToCamera(popCurrent = true)
    }

    fun onBtnAskToExpertsClicked() {
        // Only a Symptom success uses the symptom-specific event. Any other data, including
        // loading or error states, falls back to the general event.
        when ((diagnoseState.value as? RecognitionStateUi.Success)?.data) {
            is DiagnosingResultUi.Symptom -> diagnosingEventsTracker.trackAskExpertsWithSymptomResultsClicked()
            else -> diagnosingEventsTracker.trackAskExpertsWithResultsClicked()
        }

        navigateTo(
            R.id.action_diagnosingResultFragment_to_consultDiagnosingFragment,
            ConsultDiagnosingFragment.buildArgs(ConsultArgs.Source.DIAGNOSE_RESULT)
        )
    }

    fun onBtnGuideClicked() {
        diagnosingEventsTracker.trackReadNowClicked()
        navigateTo(R.id.action_global_to_exploreFragment, ExploreFragment.buildArgs(TagIdentifier.CARE_GUIDES))
    }

    fun onDiseaseItemClicked(item: DiagnosingItemUi.DiseaseUi.DiseaseItemUi) {
        // Acts only while the current state is a PlantDiseased success, and ignores the click
        // otherwise. The position counts disease rows only. For items [TopImage, Title, A, B, C],
        // clicking B gives index 1, and an id not in the list gives -1.
        _diagnoseState.value.let {
            when {
                it is RecognitionStateUi.Success<*> && it.data is DiagnosingResultUi.PlantDiseased -> {
                    val data = it.data
                    val position = data.items.filterIsInstance<DiagnosingItemUi.DiseaseUi.DiseaseItemUi>()
                        .indexOfFirst { ui -> ui.id == item.id }

                    diagnosingEventsTracker.trackDiagnoseItemClicked(position)
                    strategy.doNavigateToDiseaseInfo(item.id)
                }
                else -> Unit
            }
        }
    }

    fun onBtnSymptomRetakeClicked() {
        strategy.doNavigateToCamera(popCurrent = false)
    }

    /**
     * Symptom items carry their own position, so no lookup in the state is needed.
     */
    fun onSymptomDiseaseItemClicked(item: DiagnosingItemUi.SymptomUi.SymptomDiseaseItem) {
        diagnosingEventsTracker.trackSymptomDiagnoseItemClicked(item.position)
        strategy.doNavigateToDiseaseInfo(item.id)
    }

    fun onTopImageClicked(image: ImageUi) {
        // Only an ImageComplex has a source to show. Clicking NoImage does nothing.
        val imageSource = (image as? ImageUi.ImageComplex)?.imageSource ?: return
        val args = GalleryFragment.buildArgsPlant(imageSource)
        navigateTo(R.id.action_diagnosingResultFragment_to_galleryFragment, args)
    }

    fun onSymptomPhotoItemClicked(position: Int, photos: List<ImageUi>) {
        // Only ImageComplex sources are collected for the gallery, and position is forwarded as
        // given.
        val images = photos.mapNotNull { (it as? ImageUi.ImageComplex)?.imageSource }
        val args = GalleryFragment.buildArgsPlant(images, position)
        navigateTo(R.id.action_diagnosingResultFragment_to_galleryFragment, args)
    }

    /**
     * Both links are formatted with the app's package name. The Google Play web link goes in as
     * safeUrlVariant, alongside the market details link.
     */
    fun onUpdateAppClicked() {
        val packageName = appInfoRepository.appPackageName
        val linkPlayMarket = R.string.app_google_play_link.toFormattedTextUi(packageName)
        navigateOpenUrl(
            url = R.string.app_market_details_link.toFormattedTextUi(packageName),
            safeUrlVariant = linkPlayMarket
        )
    }

    /**
     * Feedback steps: IntroQuestion, then Yes goes to NoProblems and is cleared after two seconds.
     * No goes to SelectProblem, a chosen type goes to an empty DescribeProblem, and each text
     * input replaces the description. Send goes to FeedbackSent and is cleared after two seconds.
     */
    fun onSymptomUserFeedbackEventListener(event: UserFeedbackEventUi) {
        when (event) {
            is UserFeedbackEventUi.IntroYesClicked -> {
                diagnosingEventsTracker.trackSymptomUserFeedbackIntro(isHelpful = true)
                _userFeedback.update { UserFeedback.NoProblems }
                viewModelScope.launch {
                    delay(2_000L)
                    _userFeedback.update { null }
                }
            }
            is UserFeedbackEventUi.IntroNoClicked -> {
                diagnosingEventsTracker.trackSymptomUserFeedbackIntro(isHelpful = false)
                _userFeedback.update { UserFeedback.SelectProblem }
            }
            is UserFeedbackEventUi.ProblemTypeClicked -> {
                diagnosingEventsTracker.trackSymptomUserFeedProblem(event.type)
                _userFeedback.update { UserFeedback.DescribeProblem() }
            }
            is UserFeedbackEventUi.ProblemDescriptionInput -> {
                _userFeedback.update { UserFeedback.DescribeProblem(event.problemText) }
            }
            is UserFeedbackEventUi.SendFeedbackClicked -> {
                // Reads the network state once, at the moment of the click. When offline it only
                // shows an alert, so the feedback stays at DescribeProblem and the user can send
                // again.
                if (appStateRepository.networkStateUpdates.value == NetworkState.AVAILABLE) {
                    // The send is queued as work keyed by the strategy's tracking key. The UI
                    // moves to FeedbackSent right after queuing, without waiting for the result.
                    userFeedbackRepository.runSendUserFeedbackWork(
                        problem = event.problemText,
                        trackingId = strategy.trackingTs.toKey()
                    )
                    _userFeedback.update { UserFeedback.FeedbackSent }
                    viewModelScope.launch {
                        delay(2_000L)
                        _userFeedback.update { null }
                    }
                } else {
                    showAlert(AlertMessageUi.NoInternetConnection)
                }
            }
        }
    }

    /**
     * Cancellation goes through the strategy. Only FromDiagnosingStrategy does anything here; the
     * other strategies ignore it.
     */
    override fun onCleared() {
        super.onCleared()
        strategy.onCanceled()
    }

    /**
     * Sealed, so its implementations must live in this module and package. Here they are the inner
     * strategies above, which the view model's public handlers delegate to.
     */
    sealed interface DiagnosingStrategy {
        val trackingTs: TrackingTs

        fun doRunStrategyFlow()
        fun doTryAgainRecognition()

        fun doNavigateBack()
        fun doNavigateToCamera(popCurrent: Boolean)
        fun doNavigateToDiseaseInfo(diseaseId: String)
        fun doOpenSubscriptionScreen()
        fun doTrackDiagnosingShow(data: DiagnosingResultUi)

        fun onCanceled()
        fun openRewardScreen()
        fun showRewardedResult()
    }

    /**
     * A healthy result is always exactly two items: a non-beta top image and the healthy block.
     */
    private fun buildDiagnosingPlantHealthyUi(
        mlId: MlId?,
        topImage: ImageUi,
    ): DiagnosingResultUi {
        return DiagnosingResultUi.PlantHealthy(
            mlId = mlId,
            items = listOf(
                DiagnosingItemUi.TopImage(image = topImage, isBeta = false),
                DiagnosingItemUi.PlantHealthy
            )
        )
    }

    /**
     * Symptom details that are null produce NeedUpdateForDiagnose, with a beta-marked top image
     * and an update-app prompt, instead of a symptom list.
     */
    private fun buildDiagnosingSymptomUi(
        topImage: ImageUi,
        symptomDetails: SymptomInfo.Details?,
        mlId: MlId?,
        userFeedback: UserFeedback?,
    ): DiagnosingResultUi {
        return if (symptomDetails != null) {
            DiagnosingResultUi.Symptom(
                mlId = mlId,
                items = symptomDetails.toModelsUi(topImage, userFeedback)
            )
        } else {
            DiagnosingResultUi.NeedUpdateForDiagnose(
                mlId = mlId,
                items = listOf(
                    DiagnosingItemUi.TopImage(image = topImage, isBeta = true),
                    DiagnosingItemUi.NeedUpdateApp
                )
            )
        }
    }

    private fun buildPlantDiseasedUi(
        topImage: ImageUi,
        diseases: List<DiagnosingResult.Info.Disease>,
        mlId: MlId?,
    ): DiagnosingResultUi {
        return DiagnosingResultUi.PlantDiseased(
            mlId = mlId,
            items = buildList(capacity = diseases.take(MAX_VALUE_DISEASES_BY_UI).size + 2) {
                add(DiagnosingItemUi.TopImage(image = topImage, isBeta = false))
                add(DiagnosingItemUi.DiseaseUi.PossibleProblemsTitle)
                // Only the first disease in list order gets the most-likely style; the rest use
                // the normal row.
                val models = diseases.take(MAX_VALUE_DISEASES_BY_UI).mapIndexed { index, disease ->
                    if (index == 0) disease.toModelMostLikelyUi() else disease.toModelUi()
                }
                addAll(models)
            }
        )
    }

    /**
     * Checks run in this order: Empty, then the healthy flag, then a present symptom, then
     * diseases. So a healthy Info with a symptom still shows as healthy. A diseased result with an
     * empty disease list yields only the top image and title.
     */
    internal fun buildDiagnosingResultUi(
        topImage: ImageUi,
        recognitionContent: Recognition.Content,
        userFeedback: UserFeedback? = null,
    ): DiagnosingResultUi {
        return when (val diagnosing = recognitionContent.diagnosing) {
            DiagnosingResult.Empty -> buildDiagnosingPlantHealthyUi(recognitionContent.mlId, topImage)
            is DiagnosingResult.Info -> when {
                diagnosing.isHealthy ->
                    buildDiagnosingPlantHealthyUi(recognitionContent.mlId, topImage)
                diagnosing.symptom != null ->
                    buildDiagnosingSymptomUi(
                        topImage = topImage,
                        symptomDetails = diagnosing.symptom?.details,
                        mlId = recognitionContent.mlId,
                        userFeedback = userFeedback
                    )
                else ->
                    buildPlantDiseasedUi(topImage, diagnosing.diseases, recognitionContent.mlId)
            }
        }
    }
}
