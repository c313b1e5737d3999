/*
 * Checks two failure paths of the recognition interactor: a picture StubServer refuses as blurred,
 * and a server error while the network state reads as unavailable. The first test goes through the
 * providers of the started Application's graph. The second builds a RecognitionInteractor directly
 * over a delegating IRecognitionRepository whose stone recognition fails with a 500, taking the
 * other dependencies from Koin. Both wait for the first state that is not Loading and compare its
 * throwable with an IRecognitionInteractor error object.
 */
package org.belrelix.wtplant.app.data.interactors

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.model.error.RemoteException
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.repository.IRecognitionRepository
import org.belrelix.wtplant.app.repository.RecognizeState
import org.belrelix.wtplant.app.repository.StoneRecognitionResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.belrelix.wtplant.app.data.datasources.model.RecognitionState
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer
import org.belrelix.wtplant.app.galleryPicture

/**
 * The recognition core as the crop and result screens drive it: a gallery picture uploaded to the
 * stub server, recognized, and kept in the recognition history.
 */
@RunWith(RobolectricTestRunner::class)
class RecognitionInteractorTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use reads the current global Koin instance.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    /**
     * Robolectric's legacy graphics give every decoded pixel the same value, so the picture's
     * measured sharpness is 0 and the stub server refuses it with 415 blur.
     */
    @Test
    fun `a picture the server refuses as blurred fails with the blur error, takes no free recognition and stays out of the history`() = runBlocking {
        val interactor = koin.get<IIdentifyPlantFunctionProvider>()
        val results = koin.get<IIdentifyPlantResultProvider>()
        val free = koin.get<IFreeRecognitionRepository>()
        // Counted first so the test can show that the refused picture takes no free recognition.
        val freeBefore = free.getFreeRecognitionsLeft()
        interactor.doInitializeRecognitionData()
        interactor.doStartIdentifyPlant(galleryPicture(seed = 1), IRecognitionInteractor.Source.GALLERY, IRecognitionInteractor.RecognitionType.BY_CONDITION)
        results.processRecognitionResult()

        // Waits up to 60 000 ms; if the state is not a Failure, the cast below throws.
        val state = withTimeout(60_000) { results.resultRecognition.first { it.second !is RecognitionState.Loading }.second }
        assertEquals(IRecognitionInteractor.RecognitionImageIsBlurredError, (state as RecognitionState.Failure).throwable)
        // The refusal must appear as a 415 on the result path.
        assertTrue(StubServer.exchanges.any { it.path == "/recognizer2/result" && it.code == 415 })
        assertEquals(freeBefore, free.getFreeRecognitionsLeft())
        // The first history emission must be empty, so nothing from the refused picture is stored.
        assertTrue(koin.get<IRecognitionHistoryRepository>().historyIdentificationUpdates.first().isEmpty())
    }

    /**
     * The server answered with an error, so the connection was there: an upload failure, even while
     * the network state is not (or not yet, the first second after start) reported available.
     */
    @Test
    fun `a server error while the network is not reported available is an upload failure, not no internet`() = runBlocking {
        val appState = koin.get<IAppStateRepository>()
        val real = koin.get<IRecognitionRepository>()
        // Delegates to the real repository except for four calls: the initialization and start
        // calls do nothing, the session flow reports one Uploaded state, and recognizeStone
        // returns a failed Result with code 500.
        val serverError = object : IRecognitionRepository by real {
            override suspend fun resetPrevRecognizeDataInitConfigAndWarmUp(trackingTs: TrackingTs) = Unit
            override suspend fun startNewRecognitionByImageId(trackingTs: TrackingTs, imageId: Long, isTest: Boolean) = Unit
            override fun loadRecognitionSession(trackingTs: TrackingTs) = flowOf<RecognizeState>(RecognizeState.Uploaded(1.0, 1.0))
            override suspend fun recognizeStone(trackingTs: TrackingTs, imageId: Long, sharpness: Double, brightness: Double, prem: Boolean) =
                Result.failure<StoneRecognitionResult>(RemoteException(code = 500, remoteMessage = "Internal Server Error"))
        }
        // Runs on a fresh IO scope, with serverError as the repository and the same appState
        // instance whose network state is checked next.
        val interactor = RecognitionInteractor(
            CoroutineScope(Dispatchers.IO), serverError, koin.get(), koin.get(), koin.get(), koin.get(), koin.get(),
            koin.get(), koin.get(), koin.get(), appState, koin.get(),
        )
        // Precondition: the network must be reported unavailable when the recognition starts.
        assertEquals(NetworkState.UNAVAILABLE, appState.networkStateUpdates.value)
        interactor.doStartIdentifyStone(1L, IRecognitionInteractor.Source.CAMERA, IRecognitionInteractor.RecognitionType.BY_CONDITION)

        // Waits up to 20 000 ms; the throwable must be the upload-failure error rather than a
        // no-internet error.
        val state = withTimeout(20_000) { interactor.resultRecognition.first { it.second !is RecognitionState.Loading }.second }
        assertEquals(IRecognitionInteractor.RecognitionImageUploadFailedError, (state as RecognitionState.Failure).throwable)
    }

}
