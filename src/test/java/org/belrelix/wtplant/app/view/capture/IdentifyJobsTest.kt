/*
 * Drives the identify flows through the app's own view models, fetched from the running Koin
 * graph, while a local stub server answers the network calls. Before each test the stub server is
 * started and the user is settled as free, and after each test the server is stopped and the app
 * is torn down. The tests follow the navigation chain: a camera command carries a crop task or
 * result arguments, the crop screen stores a crop region, and the result screen's recognized ids
 * are checked against the stub catalogue and the snap history. The helpers wait on StateFlow
 * values: awaitNavigation consumes one navigation command, and awaitSuccess unwraps a finished
 * recognition.
 */
package org.belrelix.wtplant.app.view.capture

import android.app.Application
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Size
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.interactors.IIdentifyNoMatchesInteractor
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.model.PremiumState
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.identify.insect.CaptureIdentifyInsectTask
import org.belrelix.wtplant.app.view.capture.identify.insect.CaptureIdentifyInsectViewModel
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomTask
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomViewModel
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantTask
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantViewModel
import org.belrelix.wtplant.app.view.capture.identify.stone.CaptureIdentifyStoneTask
import org.belrelix.wtplant.app.view.capture.identify.stone.CaptureIdentifyStoneViewModel
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.crop.CropViewModel
import org.belrelix.wtplant.app.view.history.plant.IdentifyPlantHistoryResultViewModel
import org.belrelix.wtplant.app.view.history.plant.IdentifyPlantHistoryStateUi
import org.belrelix.wtplant.app.view.plants.snap.SnapHistoryViewModel
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryItemUi
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryStateUi
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryUi
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.NoMatchesActionUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.results.insect.IdentifyInsectResultViewModel
import org.belrelix.wtplant.app.view.results.mushroom.IdentifyMushroomsResultViewModel
import org.belrelix.wtplant.app.view.results.plant.IdentifyPlantResultViewModel
import org.belrelix.wtplant.app.view.results.stone.IdentifyStoneResultViewModel
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.results.mushroom.IdentifyMushroomsResultFragment
import org.belrelix.wtplant.app.view.results.stone.IdentifyStoneResultFragment
import org.belrelix.wtplant.app.view.results.insect.IdentifyInsectResultFragment
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureTask
import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer
import org.belrelix.wtplant.app.PICTURE_SIDE
import org.belrelix.wtplant.app.tiledPicture

/**
 * Identify from a photo, screen by screen as the program chains them (camera, crop, result,
 * snap history), from the started Application's Koin graph against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentifyJobsTest {

    /**
     * The Application that Robolectric creates for the test. Its string resources give the server
     * url that the stub server binds to.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter rather than a stored value, so every use reads the Koin context that is current at
     * that moment, not one captured when the test class was built.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        // The server is started before settleFreeUser so that the premium check and every later
        // request made by the app reach the stub server.
        StubServer.start(app.getString(R.string.server_url))
        settleFreeUser()
    }

    @After
    fun tearDown() {
        // The stub server is stopped first and the app is stopped after it, so the next test
        // starts from a new server and a new app graph.
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `a gallery plant picture is cropped, identified from the catalogue and kept in the snap history`() {
        // Built with the TAB source. The test relies only on the camera's own tips and navigation
        // behaviour.
        val camera = koin.get<CaptureIdentifyPlantViewModel> { parametersOf(CaptureIdentifyPlantTask(CaptureIdentifyPlantTask.Source.TAB)) }
        // snap tips: the tips icon shows them, back then only hides them
        camera.onTipsIconClicked()
        awaitUntil("the tips show") { camera.tipsShowingState.value }
        camera.onBackPressed()
        awaitUntil("the tips hide") { !camera.tipsShowingState.value }
        // Pressing back while the tips are showing only closes them. No navigation command may be
        // queued.
        assertEquals(null, camera.navigationCommand.value)

        // One gallery item is passed as a pair of content uri and mime type, just as the picker
        // delivers it.
        camera.onImageSelected(listOf(Uri.fromFile(tiledPicture(seed = 1)) to "image/jpeg"))
        // The cast to IdentifyPlant throws if the camera hands over a crop task of another kind.
        // The image id inside it is used for the rest of the flow.
        val cropTask = awaitNavigation(camera, R.id.action_captureIdentifyPlantFragment_to_cropFragment)
            .parcelable<CropTask>("crop_task") as CropTask.IdentifyPlant

        val crop = koin.get<CropViewModel> { parametersOf(cropTask) }
        // The crop state is null until the selected picture has loaded, and cropping earlier would
        // have nothing to act on.
        awaitUntil("the picture is on the crop screen") { crop.cropState.value != null }
        // the picture is shown at half its size; the frame covers its upper left part, no smaller
        // than the server config's least side (1,024 px), under which the crop is refused as small
        crop.onCropClicked(Size(PICTURE_SIDE / 2, PICTURE_SIDE / 2), Rect(0, 0, 550, 550))
        // Both the navigation and the stored region must be in place before the result screen is
        // built from the same image id.
        awaitNavigation(crop, R.id.action_cropFragment_to_identifyPlantResultFragment)
        // The frame is measured in view pixels on a view half the picture's side. The region is
        // therefore scaled by two: 550 becomes 1100 on both the right and bottom edges, and the
        // top-left corner stays at zero.
        assertEquals(CropRegion(top = 0, left = 0, right = 1100, bottom = 1100),
            runBlocking { koin.get<IImageRepository>().getById(cropTask.imageId)?.cropRegion })

        val result = koin.get<IdentifyPlantResultViewModel> { parametersOf(cropTask.imageId, false, true, null) }
        val plants = awaitSuccess { result.resultUiState.value }
        // Each catalogue id is printed and any surrounding quotes are trimmed, so an id compares
        // equally whether or not its value prints with quotes.
        val catalogue = StubServer.backend.catalogue.plants.map { it["id"].toString().trim('"') }
        // Checking that the list is non-empty matters, because all() on an empty list returns true
        // and would pass with no result at all.
        assertTrue(plants.isNotEmpty() && plants.all { it.serverObjectId in catalogue })

        val history = koin.get<SnapHistoryViewModel>()
        awaitUntil("the snap history lists it") { history.entries().any { it.type == HistoryItemUi.Identify.Type.PLANT } }
        // single() also asserts that exactly one identify entry exists, namely the one this test
        // created.
        val entry = history.entries().single()
        // The history entry is keyed by the tracking id of the first plant in the recognition,
        // which ties it to the result that was just shown.
        assertEquals(plants.first().trackingId, entry.id)
        history.onItemClicked(entry.id, entry.type)
        awaitNavigation(history, R.id.action_mainFragment_to_identifyPlantHistoryResultFragment)
        val fromHistory = koin.get<IdentifyPlantHistoryResultViewModel> { parametersOf(entry.id) }
        // The history screen is expected to show the same plants, in the same order, by server
        // object id.
        awaitUntil("the history result shows the same plants") {
            (fromHistory.resultUiState.value as? IdentifyPlantHistoryStateUi.Success)?.plants?.map { it.serverObjectId } ==
                plants.map { it.serverObjectId }
        }
    }

    @Test
    fun `a photographed mushroom, stone and insect are each identified from their own catalogue`() {
        val catalogue = StubServer.backend.catalogue
        // The same id extraction as in the plant test, with the quotes trimmed, applied to each
        // kind's catalogue list.
        fun ids(kind: List<Map<String, Any?>>) = kind.map { it["id"].toString().trim('"') }

        val mushroomCamera = koin.get<CaptureIdentifyMushroomViewModel> { parametersOf(CaptureIdentifyMushroomTask()) }
        // The double-bang assertion fails the test if the result screen's arguments lack their
        // ArgData. Only its image id is needed to build the result view model.
        val mushroomId = photograph(mushroomCamera, seed = 2, R.id.action_captureIdentifyMushroomFragment_to_identifyMushroomsResultFragment)
            .parcelable<IdentifyMushroomsResultFragment.ArgData>("args")!!.imageId
        val mushrooms = koin.get<IdentifyMushroomsResultViewModel> { parametersOf(mushroomId, false, null) }.let { screen -> awaitSuccess { screen.resultUiState.value } }
        // Unlike the plant test, an empty result would pass here, because all() on an empty list
        // is true. Only membership in the mushroom catalogue is checked.
        assertTrue(mushrooms.all { it.serverObjectId in ids(catalogue.mushrooms) })

        val stoneCamera = koin.get<CaptureIdentifyStoneViewModel> { parametersOf(CaptureIdentifyStoneTask()) }
        val stoneId = photograph(stoneCamera, seed = 3, R.id.action_captureIdentifyStoneFragment_to_identifyStoneResultFragment)
            .parcelable<IdentifyStoneResultFragment.ArgData>("args")!!.imageId
        val stones = koin.get<IdentifyStoneResultViewModel> { parametersOf(stoneId, false, null) }.let { screen -> awaitSuccess { screen.resultUiState.value } }
        assertTrue(stones.all { it.serverObjectId in ids(catalogue.stones) })

        val insectCamera = koin.get<CaptureIdentifyInsectViewModel> { parametersOf(CaptureIdentifyInsectTask()) }
        val insectId = photograph(insectCamera, seed = 4, R.id.action_captureIdentifyInsectFragment_to_identifyInsectResultFragment)
            .parcelable<IdentifyInsectResultFragment.ArgData>("args")!!.imageId
        val insects = koin.get<IdentifyInsectResultViewModel> { parametersOf(insectId, false, null) }.let { screen -> awaitSuccess { screen.resultUiState.value } }
        assertTrue(insects.all { it.serverObjectId in ids(catalogue.insects) })
    }

    @Test
    fun `a mushroom search asked from the no-matches screen reaches the mushroom result as the mushroom search`() {
        // The image id is not used by the assertion. The view model is built only so that its
        // no-matches action flow can be collected.
        val result = koin.get<IdentifyMushroomsResultViewModel> { parametersOf(0L, false, null) }
        var action: NoMatchesActionUi? = null
        // With Dispatchers.Unconfined, launch runs the collector at once on this thread up to its
        // first suspension, so collection is already under way before the interactor sends the
        // action on the next line.
        val screen = CoroutineScope(Dispatchers.Unconfined).launch { result.noMatchesActions.collect { action = it } }
        CoroutineScope(Dispatchers.Unconfined).launch { koin.get<IIdentifyNoMatchesInteractor>().actionSearchMushroom() }
        awaitUntil("the action arrives") { action != null }
        // The collector is cancelled once the action has arrived, so it does not keep running
        // after the test.
        screen.cancel()
        assertEquals(NoMatchesActionUi.SEARCH_MUSHROOM, action)
    }

    @Test
    fun `a free user with no free recognition left meets the paywall and the picture is not recognized`() = runBlocking {
        val free = koin.get<IFreeRecognitionRepository>()
        // The free recognitions are used up one at a time until the repository reports that none
        // remain, so the result screen sees a user who has nothing left.
        while (free.hasFreeRecognitions()) free.reduceFreeRecognition()
        val result = koin.get<IdentifyPlantResultViewModel> { parametersOf(0L, false, false, null) }
        awaitUntil("the paywall is asked for") { result.needShowSomeScreenState.value == NeedShowSomeScreenUi.SubscriptionScreen }
        // Pending main-thread work gets several chances to run. A result that stays Loading
        // afterwards shows that no recognition was started once the paywall had been asked for.
        repeat(10) { idleMainLooper() }
        assertTrue(result.resultUiState.value is RecognitionStateUi.Loading)
    }

    @Test
    fun `a photo taken for a saved plant becomes its picture`() {
        val favorites = koin.get<IFavoriteRepository>()
        // The favorite is stored first, and its id is what the change-photo task carries to the
        // camera.
        val plant = runBlocking { favorites.addFavorite("p01", "/obj-info/plant/p01.json", null, null) }
        val camera = koin.get<ChangePhotoCaptureViewModel> { parametersOf(ChangePhotoCaptureTask(plant.id)) }
        camera.onImageCaptureSaved(tiledPicture(seed = 5))
        // A Back command, not a To command, means the camera saved the photo and closed.
        awaitUntil("the camera closes") { camera.navigationCommand.value is NavigationCommand.Back }
        val photo = runBlocking { favorites.getFavoriteById(plant.id)?.localImageId }
        // The check goes by the stored image's name, compared with the file name that tiledPicture
        // gives for seed 5.
        assertEquals(tiledPicture(seed = 5).name, runBlocking { koin.get<IImageRepository>().getById(photo!!)?.name })
    }

    /** The camera's capture as CameraX saves it: the file goes to the view model, which opens the result. */
    private fun photograph(camera: BaseCameraViewModel, seed: Int, resultAction: Int): Bundle {
        // The view model receives the saved file exactly as the camera would deliver it after a
        // capture.
        camera.onImageCaptureSaved(tiledPicture(seed))
        return awaitNavigation(camera, resultAction)
    }

    /**
     * Returns an empty list while the history is not Content, or when its history is not a History
     * list. Only identify items are kept, so headers and other row kinds are dropped.
     */
    private fun SnapHistoryViewModel.entries() =
        ((historyUiState.value as? HistoryStateUi.Content)?.history as? HistoryUi.History)
            ?.items.orEmpty().filterIsInstance<HistoryItemUi.Identify>()

    /**
     * Waits for any state other than Loading, then fails the test unless that state is Success.
     * Only IdentifyObjectUi items are returned, so any other item kinds in the result list are
     * dropped.
     */
    private fun awaitSuccess(state: () -> RecognitionStateUi<List<IdentifyObjectResultUi>>): List<IdentifyObjectResultUi.IdentifyObjectUi> {
        awaitUntil("the result arrives") { state() !is RecognitionStateUi.Loading }
        val value = state()
        assertTrue("not a result: $value", value is RecognitionStateUi.Success)
        return (value as RecognitionStateUi.Success).data.filterIsInstance<IdentifyObjectResultUi.IdentifyObjectUi>()
    }

    /** The command the screen is given; its arguments, as the next screen reads them. */
    private fun awaitNavigation(viewModel: BaseViewModel, action: Int): Bundle {
        // Waits for the first non-null command. It is then marked handled so that a later wait on
        // the same view model sees the next command, not this one.
        awaitUntil("the screen navigates") { viewModel.navigationCommand.value != null }
        // The cast throws if the command is Back or any other kind, so a wrong kind of navigation
        // fails here before the action is compared.
        val command = viewModel.navigationCommand.value as NavigationCommand.To
        viewModel.onNavigationCommandHandled()
        assertEquals(action, command.action)
        // A command without arguments yields an empty Bundle, so callers can read keys without a
        // null check.
        return command.args ?: Bundle()
    }

    @Suppress("DEPRECATION")
    private fun <T : android.os.Parcelable> Bundle.parcelable(key: String): T? = getParcelable(key)


    /**
     * Waits for up to 60,000 ms and passes a no-op as the extra action, unlike settleFreeUser.
     */
    private fun awaitUntil(what: String, condition: () -> Boolean) = awaitUntil(what, 60_000, {}, condition)

    /** The store answers unpaid and no server subscription is stored: a free user, as each start settles it. */
    private fun settleFreeUser() {
        val premium = koin.get<IPremiumStateRepository>()
        // checkUserSubsExpired is called with the current time as the action given to awaitUntil,
        // and the wait ends once the premium state has left UNDEFINED.
        awaitUntil("the premium state is known", 60_000, { koin.get<IBillingProductsRepository>().checkUserSubsExpired(Calendar.getInstance()) }) {
            premium.premiumState.value != PremiumState.UNDEFINED
        }
        // Any state other than NO_PREMIUM fails the setup, so every test runs as a free user.
        assertEquals(PremiumState.NO_PREMIUM, premium.premiumState.value)
    }

}
