/*
 * Runs one recognition at a time and publishes its state, paired with its tracking key, in
 * resultRecognition. Calls are expected in order: doInitializeRecognitionData prepares a key, a
 * doStart method uploads the picture, and for plants and diagnoses processRecognitionResult or
 * processDiagnosingResult recognizes it, each step a job in coroutineScope that joins the job of
 * the step before. The shared state is the current request, the prepared key and the three jobs; a
 * new start cancels the old start and result jobs and resets resultRecognition.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.exception.AndroidCaptureCauseException
import org.belrelix.wtplant.api.request.MetricsRequest
import org.belrelix.wtplant.app.data.datasources.model.Category
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionState
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.model.error.InternetConnectionException
import org.belrelix.wtplant.app.data.model.error.RemoteException
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.data.repository.MetricKey
import org.belrelix.wtplant.app.repository.IDateRepository
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IRateReviewRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.repository.IRecognitionMetricsRepository
import org.belrelix.wtplant.app.repository.IRecognitionRepository
import org.belrelix.wtplant.app.repository.ISymptomsRepository
import org.belrelix.wtplant.app.repository.RecognizeState
import org.belrelix.wtplant.app.repository.isPremium

/**
 * One recognition at a time, shared by every identify and diagnose screen: a start uploads the
 * picture under the tracking key prepared by doInitializeRecognitionData; mushrooms, stones and
 * insects are recognized at once, plants and diagnoses when their result screen lets them through
 * (processRecognitionResult / processDiagnosingResult). A found result goes into the recognition
 * history, and a plant identified under the free limit takes one free recognition.
 */
class RecognitionInteractor(
    private val coroutineScope: CoroutineScope,
    private val recognitionRepository: IRecognitionRepository,
    private val recognitionHistoryRepository: IRecognitionHistoryRepository,
    private val freeRecognitionRepository: IFreeRecognitionRepository,
    private val diseasesRepository: IDiseasesRepository,
    private val symptomsRepository: ISymptomsRepository,
    private val objectRepository: IObjectRepository,
    private val rateReviewRepository: IRateReviewRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val dateRepository: IDateRepository,
    private val appStateRepository: IAppStateRepository,
    private val recognitionMetricsRepository: IRecognitionMetricsRepository,
) : IRecognitionInteractor {

    /**
     * Picks the recognizer in recognize() and decides whether a free recognition can be taken;
     * only PLANT can.
     */
    private enum class Kind { PLANT, MUSHROOM, STONE, INSECT, DIAGNOSE }

    /**
     * The started recognition's parameters, kept so process() and doTryAgainRecognition can reuse
     * them.
     */
    private data class Request(
        val trackingTs: TrackingTs,
        val kind: Kind,
        val imageId: Long,
        val source: IRecognitionInteractor.Source,
        val recognitionType: IRecognitionInteractor.RecognitionType,
    )

    /**
     * The key travels with the state so a screen can ignore states of another recognition; the
     * default TrackingTs() stands while no started recognition has its key yet.
     */
    private val _resultRecognition =
        MutableStateFlow<Pair<TrackingTs, RecognitionState<Recognition.Content>>>(TrackingTs() to RecognitionState.Loading())
    override val resultRecognition: StateFlow<Pair<TrackingTs, RecognitionState<Recognition.Content>>> =
        _resultRecognition.asStateFlow()

    /** The tracking key whose config is loaded and which no recognition has used yet. */
    @Volatile
    private var preparedTrackingTs: TrackingTs? = null
    private var initJob: Job? = null
    /**
     * Only assigned in start() and never set back to null, so it also tells
     * doInitializeRecognitionData that some recognition was started.
     */
    private var startJob: Job? = null
    private var resultJob: Job? = null

    /**
     * Null before the first start and between a start() call and its coroutine setting the new
     * request; process() and a cancel without id then do nothing.
     */
    @Volatile
    private var request: Request? = null

    override val minimalSupportedImageSide: Int
        get() = recognitionRepository.minimalSupportedImageSide.value.px

    override fun doInitializeRecognitionData() {
        // A started recognition that has no result yet keeps its session: a capture screen that has
        // handed its picture on still asks again when its network comes back, and the next start
        // prepares its own key.
        if (startJob != null && _resultRecognition.value.second is RecognitionState.Loading) return
        // Waiting for the previous init keeps resets in call order, so the last call's key is the
        // one left in preparedTrackingTs.
        val previous = initJob
        initJob = coroutineScope.launch {
            previous?.join()
            val trackingTs = dateRepository.getTsUtc()
            recognitionRepository.resetPrevRecognizeDataInitConfigAndWarmUp(trackingTs)
            // Published only after the config reset and warm-up return, so a start that joined
            // this job takes a key that is ready.
            preparedTrackingTs = trackingTs
        }
    }

    /**
     * Upload only; the recognition waits for processRecognitionResult.
     */
    override fun doStartIdentifyPlant(
        imageId: Long,
        source: IRecognitionInteractor.Source,
        recognitionType: IRecognitionInteractor.RecognitionType
    ) = start(Kind.PLANT, imageId, source, recognitionType, recognize = false)

    /**
     * Recognized right after the upload inside the same start job; stones and insects below do the
     * same.
     */
    override fun doStartIdentifyMushroom(
        imageId: Long,
        source: IRecognitionInteractor.Source,
        recognitionType: IRecognitionInteractor.RecognitionType
    ) = start(Kind.MUSHROOM, imageId, source, recognitionType, recognize = true)

    override fun doStartIdentifyStone(
        imageId: Long,
        source: IRecognitionInteractor.Source,
        recognitionType: IRecognitionInteractor.RecognitionType
    ) = start(Kind.STONE, imageId, source, recognitionType, recognize = true)

    override fun doStartIdentifyInsect(
        imageId: Long,
        source: IRecognitionInteractor.Source,
        recognitionType: IRecognitionInteractor.RecognitionType
    ) = start(Kind.INSECT, imageId, source, recognitionType, recognize = true)

    /**
     * Upload only; the recognition waits for processDiagnosingResult.
     */
    override fun doStartDiagnosticPlant(
        imageId: Long,
        source: IRecognitionInteractor.Source,
        recognitionType: IRecognitionInteractor.RecognitionType
    ) = start(Kind.DIAGNOSE, imageId, source, recognitionType, recognize = false)

    override suspend fun processRecognitionResult() = process(gotReward = false)

    /**
     * gotReward only matters when the current request is a PLANT, the one kind that can take a
     * free recognition.
     */
    override suspend fun processDiagnosingResult(gotReward: Boolean) = process(gotReward)

    override suspend fun isAutoDiagnoseShowed(trackingTs: TrackingTs): Boolean =
        recognitionHistoryRepository.isAutoDiagnoseShowed(trackingTs)

    override suspend fun hasFreeAutoDiagnose(): Boolean = recognitionHistoryRepository.hasFreeAutoDiagnose()

    override suspend fun autoDiagnoseShowed(trackingTs: TrackingTs) {
        recognitionHistoryRepository.autoDiagnoseShowed(trackingTs)
    }

    override fun getRecognitionByTrackingTsUpdates(trackingTs: TrackingTs): Flow<Recognition.Content?> =
        recognitionHistoryRepository.getRecognitionByTrackingTsUpdates(trackingTs)

    override fun doCancelRecognition(trackingId: String?) {
        val current = request
        // The given id wins over the current request's key; with neither, nothing is cancelled.
        val trackingTs = trackingId?.let(::TrackingTs) ?: current?.trackingTs ?: return
        // Jobs stop only for the current key, so a closing screen cancelling its own older key
        // leaves a newer recognition running. Example: current key B, cancel with A keeps the jobs
        // and cancels A in the repository.
        if (current?.trackingTs == trackingTs) {
            startJob?.cancel()
            resultJob?.cancel()
        }
        coroutineScope.launch {
            recognitionRepository.cancelRecognition(trackingTs)
        }
    }

    /** Starts the last recognition again on the given picture, under a new tracking key. */
    override fun doTryAgainRecognition(imageId: Long) {
        val last = request ?: return
        // recognize is true for every kind here, so a retried plant or diagnosis is recognized
        // right after upload without waiting for process.
        start(last.kind, imageId, last.source, last.recognitionType, recognize = true)
    }

    private fun start(
        kind: Kind,
        imageId: Long,
        source: IRecognitionInteractor.Source,
        recognitionType: IRecognitionInteractor.RecognitionType,
        recognize: Boolean,
    ) {
        // Stopping both jobs keeps an older upload or recognition from writing a result after the
        // reset below.
        startJob?.cancel()
        resultJob?.cancel()
        // The result screen opens right after this call: it must not take the last recognition's
        // result for this one, and the last screen's cancel, when it closes, must not stop this one.
        request = null
        _resultRecognition.value = TrackingTs() to RecognitionState.Loading()
        // Captured now: a doInitializeRecognitionData called after this start is not waited for.
        val init = initJob
        startJob = coroutineScope.launch {
            init?.join()
            // A prepared key is used once and cleared, so two starts never share it; without one,
            // a fresh key is made and warmed up here first.
            val trackingTs = preparedTrackingTs?.also { preparedTrackingTs = null }
                ?: dateRepository.getTsUtc().also { recognitionRepository.resetPrevRecognizeDataInitConfigAndWarmUp(it) }
            val started = Request(trackingTs, kind, imageId, source, recognitionType)
            // The request and the keyed Loading state are set before the upload, so a cancel or
            // process call during the upload targets this recognition.
            request = started
            _resultRecognition.value = trackingTs to RecognitionState.Loading()
            recognitionMetricsRepository.addCurrentTimeMetric(trackingTs, MetricKey.START_TIME)
            recognitionMetricsRepository.addMetric(
                trackingTs,
                MetricKey.SOURCE,
                when (source) {
                    IRecognitionInteractor.Source.CAMERA -> MetricsRequest.Source.CAMERA
                    IRecognitionInteractor.Source.GALLERY -> MetricsRequest.Source.GALLERY
                }
            )
            recognitionRepository.startNewRecognitionByImageId(trackingTs, imageId)
            if (recognize) recognize(started, gotReward = false)
        }
    }

    /** Recognizes the started picture once its upload is done; the caller does not wait for it. */
    private fun process(gotReward: Boolean) {
        val start = startJob
        resultJob = coroutineScope.launch {
            start?.join()
            // Null when no start has set a request, as when the joined start was cancelled before
            // its key was known.
            val started = request ?: return@launch
            // A finished state for this key means it was already recognized, as for mushrooms,
            // stones and insects inside start(); recognizing again is skipped.
            if (_resultRecognition.value.let { it.first == started.trackingTs && it.second !is RecognitionState.Loading }) {
                return@launch
            }
            recognize(started, gotReward)
        }
    }

    private suspend fun recognize(started: Request, gotReward: Boolean) {
        val trackingTs = started.trackingTs
        // Suspends until the session leaves Processing; only Error and Uploaded are handled, and
        // the Processing branch below only completes the when.
        val result: Result<Recognition> =
            when (val state = recognitionRepository.loadRecognitionSession(trackingTs).first { it !is RecognizeState.Processing }) {
                is RecognizeState.Error -> Result.failure(state.throwable)
                is RecognizeState.Uploaded -> {
                    val prem = premiumStateRepository.isPremium()
                    val (sharpness, brightness) = state
                    when (started.kind) {
                        // MUSHROOM sends Category.MUSHROOM; PLANT and DIAGNOSE send
                        // Category.PLANT, and only DIAGNOSE turns on checkPlantDiseases and
                        // isDiagnosing.
                        Kind.PLANT, Kind.MUSHROOM, Kind.DIAGNOSE -> recognitionRepository.recognizePlant(
                            trackingTs, started.imageId, sharpness, brightness, prem,
                            category = if (started.kind == Kind.MUSHROOM) Category.MUSHROOM else Category.PLANT,
                            checkPlantDiseases = started.kind == Kind.DIAGNOSE,
                            isDiagnosing = started.kind == Kind.DIAGNOSE,
                        ).map { it.recognition }
                        Kind.STONE -> recognitionRepository.recognizeStone(trackingTs, started.imageId, sharpness, brightness, prem)
                            .map { it.recognition }
                        Kind.INSECT -> recognitionRepository.recognizeInsect(trackingTs, started.imageId, sharpness, brightness, prem)
                            .map { it.recognition }
                    }
                }
                RecognizeState.Processing -> error("unreachable")
            }
        // A failed upload or recognition is published as a user-facing error and nothing is saved.
        val content = result.getOrElse {
            _resultRecognition.value = trackingTs to RecognitionState.Failure(it.toRecognitionError())
            return
        }
        // Any other Recognition subtype is reported as not a plant, whatever the kind, and nothing
        // is saved.
        if (content !is Recognition.Content) {
            _resultRecognition.value = trackingTs to RecognitionState.Failure(IRecognitionInteractor.RecognitionNotPlantError)
            return
        }
        // The bundled articles are merged in before saving, so history and the published result
        // carry the same disease data.
        val recognition = content.copy(diagnosing = content.diagnosing.withLocalArticles())
        recognitionHistoryRepository.insertRecognition(recognition)
        objectRepository.updateDynamicDataFromRecognition(recognition)
        // One free recognition is taken only when all five hold. Example: a plant by condition, no
        // reward, no premium and limited recognitions takes one; a reward or premium takes none.
        if (started.kind == Kind.PLANT &&
            started.recognitionType == IRecognitionInteractor.RecognitionType.BY_CONDITION &&
            !gotReward &&
            !premiumStateRepository.isPremium() &&
            !freeRecognitionRepository.hasUnlimitedRecognitions()
        ) {
            freeRecognitionRepository.reduceFreeRecognition()
        }
        // Counted for every successful result of any kind.
        rateReviewRepository.incrementRecognitionTimesForReview()
        // Success is published last, after the history insert, so a screen reacting to it can find
        // the recognition in history by its key.
        _resultRecognition.value = trackingTs to RecognitionState.Success(recognition)
    }

    /** Disease names, symptoms and pictures, and the symptom, from the bundled articles. */
    private suspend fun DiagnosingResult.withLocalArticles(): DiagnosingResult {
        if (this !is DiagnosingResult.Info) return this
        // One lookup for all disease ids; a disease with no article keeps the data received.
        val articles = diseasesRepository.getDiseaseByIds(diseases.map { it.id }).associateBy { it.id }
        return copy(
            diseases = diseases.map { disease ->
                articles[disease.id]?.let {
                    // The picture prefers the article's imageUrl and falls back to its imageId.
                    disease.copy(name = it.title, symptoms = it.symptoms, image = it.imageUrl ?: it.imageId)
                } ?: disease
            },
            symptom = symptom?.let { symptomsRepository.getSymptomById(it.id) ?: it },
        )
    }

    /**
     * Checks run in order: capture causes inside a RemoteException first, then any other
     * RemoteException as an upload failure, then network, else the throwable unchanged. Example: a
     * RemoteException whose cause is Dark becomes RecognitionImageIsDarkError.
     */
    private fun Throwable.toRecognitionError(): Throwable {
        val cause = (this as? RemoteException)?.remoteCause
        return when {
            cause is AndroidCaptureCauseException.Blur -> IRecognitionInteractor.RecognitionImageIsBlurredError
            cause is AndroidCaptureCauseException.Dark -> IRecognitionInteractor.RecognitionImageIsDarkError
            cause is AndroidCaptureCauseException.Light -> IRecognitionInteractor.RecognitionImageIsLightError
            cause is AndroidCaptureCauseException.Size -> IRecognitionInteractor.RecognitionImageIsSmallError
            cause is AndroidCaptureCauseException.Unknown -> IRecognitionInteractor.HttpExceptionNoRetry
            this is RemoteException -> IRecognitionInteractor.RecognitionImageUploadFailedError
            // The network state is read when the error is mapped, so any other failure during an
            // outage is also reported as network unavailable.
            this is InternetConnectionException ||
                appStateRepository.networkStateUpdates.value == NetworkState.UNAVAILABLE ->
                IRecognitionInteractor.RecognitionNetworkUnavailable
            else -> this
        }
    }
}
