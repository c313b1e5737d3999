/*
 * Runs full recognitions through the interactor providers from the started Application's graph
 * against StubServer, with Robolectric's native graphics decoding the gallery pictures. Each test
 * starts work through a FunctionProvider, asks a ResultProvider to process the results, and uses
 * awaitSuccess to wait for the first state past Loading. Results are compared with StubServer's
 * catalogue and with the recognition history flows. The third test checks that cancelling an
 * earlier tracking id leaves a new recognition running.
 */
package org.belrelix.wtplant.app.data.interactors

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition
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
import org.robolectric.annotation.GraphicsMode
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer
import org.belrelix.wtplant.app.galleryPicture

/**
 * The recognition core as the crop and result screens drive it: a gallery picture uploaded to the
 * stub server, recognized, and kept in the recognition history.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecognitionInteractorJobTest {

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

    @Test
    fun `a plant picture is identified from the catalogue, lands in the history and takes a free recognition`() = runBlocking {
        val interactor = koin.get<IIdentifyPlantFunctionProvider>()
        val results = koin.get<IIdentifyPlantResultProvider>()
        val free = koin.get<IFreeRecognitionRepository>()
        // Counted first so the test can check at the end that the count dropped by exactly one.
        val freeBefore = free.getFreeRecognitionsLeft()
        // Initialization comes before the start, and processing is requested afterwards so the
        // result stream is fed.
        interactor.doInitializeRecognitionData()
        interactor.doStartIdentifyPlant(galleryPicture(seed = 1), IRecognitionInteractor.Source.GALLERY, IRecognitionInteractor.RecognitionType.BY_CONDITION)
        results.processRecognitionResult()

        val content = awaitSuccess(results)
        // Each catalogue id is taken as text with surrounding quotes trimmed, so it compares with
        // serverObjectId strings.
        val catalogueIds = StubServer.backend.catalogue.plants.map { it["id"].toString().trim('"') }
        // Three identifications are expected, each from the stub catalogue.
        assertEquals(3, content.identification.identifications.size)
        assertTrue(content.identification.identifications.all { it.serverObjectId in catalogueIds })
        // Waits for the history emission that holds this tracking id, then requires the same
        // identification ids in the same order.
        val history = koin.get<IRecognitionHistoryRepository>().historyIdentificationUpdates
            .first { list -> list.any { it.identification.trackingId == content.identification.trackingId } }
        assertEquals(content.identification.identifications.map { it.serverObjectId },
            history.first { it.identification.trackingId == content.identification.trackingId }.identification.identifications.map { it.serverObjectId })
        assertEquals(freeBefore - 1, free.getFreeRecognitionsLeft())
    }

    @Test
    fun `a diagnosis of a sick plant gives its diseases and lands in the diagnosis history`() = runBlocking {
        val interactor = koin.get<IDiagnoseFunctionProvider>()
        val results = koin.get<IDiagnoseResultProvider>()
        interactor.doInitializeRecognitionData()
        // DIAGNOSE_SEED selects the picture for the diagnosis; the result must be Info describing
        // an unhealthy plant with at least one disease.
        interactor.doStartDiagnosticPlant(galleryPicture(seed = DIAGNOSE_SEED), IRecognitionInteractor.Source.GALLERY, IRecognitionInteractor.RecognitionType.BY_CONDITION)
        results.processDiagnosingResult()

        val diagnosis = awaitSuccess(results).diagnosing
        assertTrue(diagnosis is DiagnosingResult.Info)
        diagnosis as DiagnosingResult.Info
        assertTrue(!diagnosis.isHealthy && diagnosis.diseases.isNotEmpty())
        // Returns once the diagnosis history holds this tracking id; no timeout bounds this wait.
        koin.get<IRecognitionHistoryRepository>().historyDiagnosingUpdates
            .first { list -> list.any { it.trackingId == diagnosis.trackingId } }
        // runBlocking returns its last expression and JUnit 4 test methods must return void, so
        // Unit ends the block instead of the list returned by first().
        Unit
    }

    /** The result screen opens right after the start, and the last result screen closes while this one runs. */
    @Test
    fun `a new recognition starts from loading, and the last result screen's cancel does not stop it`() = runBlocking {
        // The test reads both recognitions through this mushroom result provider, including the
        // plant recognition awaited next.
        val results = koin.get<IIdentifyMushroomResultProvider>()
        koin.get<IIdentifyPlantFunctionProvider>()
            .doStartIdentifyPlant(galleryPicture(seed = 1), IRecognitionInteractor.Source.GALLERY, IRecognitionInteractor.RecognitionType.BY_CONDITION)
        koin.get<IIdentifyPlantResultProvider>().processRecognitionResult()
        // The tracking id of the finished plant recognition, cancelled below as the last result
        // screen's.
        val last = awaitSuccess(results).identification.trackingId

        koin.get<IIdentifyMushroomFunctionProvider>()
            .doStartIdentifyMushroom(galleryPicture(seed = 3), IRecognitionInteractor.Source.CAMERA, IRecognitionInteractor.RecognitionType.ALWAYS_FREE)
        // The first emission after the new start must already be Loading.
        assertTrue(results.resultRecognition.first().second is RecognitionState.Loading<*>)
        // Cancelling the earlier tracking id must not end the mushroom recognition, which must
        // still succeed with ids from the catalogue's mushrooms.
        results.doCancelRecognition(last)

        val mushrooms = StubServer.backend.catalogue.mushrooms.map { it["id"].toString().trim('"') }
        assertTrue(awaitSuccess(results).identification.identifications.all { it.serverObjectId in mushrooms })
    }

    /**
     * Waits up to 60 000 ms for the first state that is not Loading. A Failure becomes an
     * AssertionError carrying its throwable; any other state is cast to Success.
     */
    private suspend fun awaitSuccess(results: IResultRecognitionFunction): Recognition.Content = withTimeout(60_000) {
        val state = results.resultRecognition.first { it.second !is RecognitionState.Loading }.second
        if (state is RecognitionState.Failure) throw AssertionError("recognition failed", state.throwable)
        (state as RecognitionState.Success).data
    }


    private companion object {
        const val DIAGNOSE_SEED = 2
    }
}
