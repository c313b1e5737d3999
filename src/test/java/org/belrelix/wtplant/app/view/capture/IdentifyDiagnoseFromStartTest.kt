/*
 * Runs whole user flows from MainActivity's start under Robolectric with native graphics, against
 * StubServer, which setUp starts at the app's server_url and tearDown stops after stopApp. Most
 * tests first seed app state through Koin's global repositories (free recognitions, unlimited
 * diagnostics, consultations), then start the activity, announce the network and settle the
 * premium state. Pictures are made by tiledPicture and handed straight to the capture screens'
 * view models instead of going through a camera. Results are then read from the result view
 * models' state, from what StubServer recorded in its backend and exchanges, and from the history
 * lists that My plants and the diagnose tab show afterwards.
 */
package org.belrelix.wtplant.app.view.capture

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.awaitDrawnRow
import org.belrelix.wtplant.app.awaitNotNull
import org.belrelix.wtplant.app.awaitRows
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.datasources.local.prefs.IConsultationsPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IDiagnosticPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.interactors.IConsultationInteractor
import org.belrelix.wtplant.app.data.model.PremiumState
import org.belrelix.wtplant.app.data.model.consult.ConsultAnswer
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.providers.BillingProduct
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.ConsultDiagnosingViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.DiagnosingDataUi
import org.belrelix.wtplant.app.view.consult.diagnosing.step4.ConsultDiagnosingStep4ViewModel
import org.belrelix.wtplant.app.view.crop.CropViewModel
import org.belrelix.wtplant.app.view.diseaseinfo.DiseaseInfoArg
import org.belrelix.wtplant.app.view.history.plant.IdentifyPlantHistoryResultFragment
import org.belrelix.wtplant.app.view.plants.MyPlantsFragment
import org.belrelix.wtplant.app.view.plants.snap.SnapHistoryFragment
import org.belrelix.wtplant.app.view.plants.snap.SnapHistoryViewModel
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryItemUi
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryStateUi
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryUi
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi
import org.belrelix.wtplant.app.view.results.DiagnosingResultUi
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.results.diagnosing.DiagnosingResultViewModel
import org.belrelix.wtplant.app.view.results.diagnosing.UserFeedback
import org.belrelix.wtplant.app.view.results.diagnosing.UserFeedbackEventUi
import org.belrelix.wtplant.app.view.results.insect.IdentifyInsectResultViewModel
import org.belrelix.wtplant.app.view.results.mushroom.IdentifyMushroomsResultViewModel
import org.belrelix.wtplant.app.view.results.plant.IdentifyPlantResultFragment
import org.belrelix.wtplant.app.view.results.plant.IdentifyPlantResultViewModel
import org.belrelix.wtplant.app.view.results.stone.IdentifyStoneResultViewModel
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.widget.CropImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemDiagnosingCommonProblemBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemHistoryDiagnoseBinding
import stubserver.StubServer
import org.belrelix.wtplant.app.PICTURE_SIDE
import org.belrelix.wtplant.app.tiledPicture

/**
 * Identify, diagnose and ask an expert, each reached from MainActivity's start through the entry
 * the program offers (centre camera button, home tools, diagnose tab, my plants), against the stub
 * server; the screens' rules are checked by IdentifyJobsTest and DiagnoseAndConsultTest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentifyDiagnoseFromStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so every use reads GlobalContext anew instead of keeping the container that
     * existed when the test instance was made.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        // The app is stopped before the server, so no work of the app is still sending to it when
        // it goes away.
        stopApp()
        StubServer.stop()
    }

    /**
     * Flow: camera button, tips popup, gallery picture, crop of its upper-left corner, plant
     * result drawn from the server's plant catalogue, a check of the stored crop region and of the
     * uploaded pixels, then back to the main screen and the snap history, whose single row reopens
     * the saved result.
     */
    @Test
    fun `the camera button identifies a cropped gallery picture from the catalogue, and the snap history reopens it`() {
        val activity = startMainActivity()
        announceNetwork()
        settleFreeUser()
        activity.findViewById<View>(R.id.camera_button).reached().performClick()
        val camera = activity.model(R.id.captureIdentifyPlantFragment) as CaptureIdentifyPlantViewModel
        activity.findViewById<View>(R.id.tips_icon).reached().performClick()
        // The tips appear as a popup window, so they are found through the shadow application's
        // latest popup rather than in the view tree.
        awaitUntil("the snap tips show") { shadowOf(app).latestPopupWindow?.isShowing == true }

        val picture = tiledPicture(seed = 1)
        // Hands the view model a file URI paired with a MIME type, as a gallery pick would, which
        // moves on to the crop screen.
        camera.onImageSelected(listOf(Uri.fromFile(picture) to "image/jpeg"))
        val crop = activity.model(R.id.cropFragment) as CropViewModel
        awaitUntil("the picture is on the crop screen") { crop.cropState.value != null }
        // shown at half its size, the frame takes the upper left 1,100 px of the 1,200
        crop.onCropClicked(Size(PICTURE_SIDE / 2, PICTURE_SIDE / 2), Rect(0, 0, 550, 550))
        // For a view half the picture's side, each shown pixel covers two of the picture's, so the
        // 550 px frame becomes the 1,100 px region checked below.
        val resultScreen = activity.awaitScreen(R.id.identifyPlantResultFragment) as IdentifyPlantResultFragment
        // Waits past the loading state and fails unless recognition succeeded.
        val plants = awaitSuccess { (resultScreen.viewModel as IdentifyPlantResultViewModel).resultUiState.value }
        // Every returned id must be in the server's plant catalogue, so the result can only have
        // come from the server's answer.
        assertTrue(plants.isNotEmpty() && plants.all { it.serverObjectId in catalogue(StubServer.backend.catalogue.plants) })
        @Suppress("DEPRECATION")
        val imageId = resultScreen.requireArguments().getParcelable<IdentifyPlantResultFragment.ArgData>("args")!!.imageId
        // The stored region is in the original picture's pixels: 550 shown pixels × 2 = 1,100,
        // starting from 0.
        assertEquals(CropRegion(left = 0, top = 0, right = 1100, bottom = 1100),
            runBlocking { koin.get<IImageRepository>().getById(imageId)?.cropRegion })
        assertUploadIsCropped(picture)

        // Pops back to mainFragment and keeps it (inclusive is false), so the bottom tabs are on
        // screen again.
        activity.mainHost().navController.popBackStack(R.id.mainFragment, false)
        val history = activity.snapHistory()
        awaitUntil("the snap history lists the plant") { history.entries().isNotEmpty() }
        // single() also asserts that the one identification made only one history entry.
        val entry = history.entries().single()
        // The history entry is keyed by the result's tracking id, which ties the row to this
        // recognition.
        assertEquals(plants.first().trackingId, entry.id)
        val list = activity.findViewById<RecyclerView>(R.id.snap_history_list)
        // The adapter position is found from the entry itself, so the test does not depend on
        // where the adapter puts the row.
        list.awaitDrawnRow((list.adapter as ListAdapter<*, *>).currentList.indexOf(entry)).reached().performClick()
        @Suppress("DEPRECATION")
        val reopened = activity.awaitScreen(R.id.identifyPlantHistoryResultFragment).requireArguments().getParcelable<IdentifyPlantHistoryResultFragment.ArgData>("args")
        assertEquals(IdentifyPlantHistoryResultFragment.ArgData(entry.id), reopened)
    }

    /**
     * Fakes a two-finger pinch on CropImageView and checks that the crop region grows in the same
     * ratio as the displayed scale shrinks.
     */
    @Test
    fun `a pinch on the crop screen shows the picture zoomed as far as the region it crops`() {
        val activity = startMainActivity()
        announceNetwork()
        settleFreeUser()
        activity.findViewById<View>(R.id.camera_button).reached().performClick()
        val camera = activity.model(R.id.captureIdentifyPlantFragment) as CaptureIdentifyPlantViewModel
        camera.onImageSelected(listOf(Uri.fromFile(tiledPicture(seed = 1)) to "image/jpeg"))
        val view = activity.awaitScreen(R.id.cropFragment).requireView().findViewById<CropImageView>(R.id.crop_image_view)
        awaitUntil("the picture is on the crop screen") { view.isInitialized }
        // getValues fills the 3×3 matrix row by row, and MSCALE_X is the horizontal scale at which
        // the picture is drawn.
        fun shownScale() = FloatArray(9).also { view.imageMatrix.getValues(it) }[Matrix.MSCALE_X]
        val (shown, cropped) = shownScale() to view.getCropRegion().width()
        // two fingers close in about the middle: the picture zooms out, down to the crop frame
        val props = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        // The two fingers sit on the view's horizontal centre line at centre ± span/2, so a span
        // of 380 puts them 190 px either side of the middle.
        fun touch(action: Int, span: Float, fingers: Int = 2) = view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, fingers, props,
            Array(2) { i -> MotionEvent.PointerCoords().apply { x = view.width / 2f + (i - 0.5f) * span; y = view.height / 2f } }, 0, 0, 1f, 1f, 0, 0, 0, 0))
        // The first finger goes down alone, with a pointer count of 1, as a real gesture would
        // start.
        touch(MotionEvent.ACTION_DOWN, 380f, fingers = 1)
        // The second finger is pointer index 1, encoded in the action's pointer-index bits.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 380f)
        // Nine moves bring the fingers from 360 to 200 px apart in steps of 20, a closing pinch.
        for (span in 360 downTo 200 step 20) touch(MotionEvent.ACTION_MOVE, span.toFloat())
        touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200f)
        touch(MotionEvent.ACTION_UP, 200f, fingers = 1)
        // Zooming out shows more of the picture inside the same on-screen frame, so the region's
        // width in picture pixels must grow.
        assertTrue(view.getCropRegion().width() > cropped)
        // The frame stays the same size on screen, so region width and scale vary inversely: a
        // region of 1,000 that grows to 1,250 needs the scale to drop to 0.8 of what it was,
        // within 0.01.
        assertEquals(cropped.toFloat() / view.getCropRegion().width(), shownScale() / shown, 0.01f)
    }

    /**
     * Runs the three home tools in turn through capture and result, returns to the main screen
     * after each, and expects all three objects in the snap history with their types.
     */
    @Test
    fun `the home tools photograph a mushroom, a stone and an insect into their catalogue's results, kept in the snap history`() {
        val activity = startMainActivity()
        announceNetwork()
        val catalogue = StubServer.backend.catalogue
        val snapped = mutableListOf<String>()
        // Each triple gives the home tool's view id, its capture and result destinations, and the
        // catalogue the results must come from.
        for ((tool, screens, kind) in listOf(
            Triple(R.id.action_bottom_left, R.id.captureIdentifyMushroomFragment to R.id.identifyMushroomsResultFragment, catalogue.mushrooms),
            Triple(R.id.action_bottom_right, R.id.captureIdentifyStoneFragment to R.id.identifyStoneResultFragment, catalogue.stones),
            Triple(R.id.action_top_left, R.id.captureIdentifyInsectFragment to R.id.identifyInsectResultFragment, catalogue.insects),
        )) {
            activity.findViewById<View>(tool).reached().performClick()
            val camera = activity.model(screens.first) as BaseCameraViewModel
            // The tool's resource id is used as the seed, so each tool gets a different picture.
            camera.onImageCaptureSaved(tiledPicture(seed = tool))
            val objects = awaitSuccess {
                // The three result view models share no common type for resultUiState here, so
                // each is read through its own class.
                when (val result = activity.model(screens.second)) {
                    is IdentifyMushroomsResultViewModel -> result.resultUiState.value
                    is IdentifyStoneResultViewModel -> result.resultUiState.value
                    else -> (result as IdentifyInsectResultViewModel).resultUiState.value
                }
            }
            assertTrue(objects.isNotEmpty() && objects.all { it.serverObjectId in catalogue(kind) })
            snapped += objects.first().trackingId
            activity.mainHost().navController.popBackStack(R.id.mainFragment, false)
            // The next tool's button is only reached once the main screen is back.
            activity.awaitScreen(R.id.mainFragment)
        }
        val history = activity.snapHistory()
        // Comparing sets of (tracking id, type) pairs ignores the history's order, and the zip
        // pairs mushroom, stone and insect in the loop's order.
        awaitUntil("the snap history lists the mushroom, the stone and the insect", 60_000) {
            history.entries().map { it.id to it.type }.toSet() ==
                snapped.zip(listOf(HistoryItemUi.Identify.Type.MUSHROOM, HistoryItemUi.Identify.Type.STONE, HistoryItemUi.Identify.Type.INSECT)).toSet()
        }
    }

    /** A picture of one flat colour has no sharpness: the server answers 415 'blur'. */
    @Test
    fun `a blurred photo shows the recognition error view that asks for a retake`() {
        val activity = startMainActivity()
        announceNetwork()
        settleFreeUser()
        activity.findViewById<View>(R.id.camera_button).reached().performClick()
        (activity.model(R.id.captureIdentifyPlantFragment) as BaseCameraViewModel).onImageCaptureSaved(tiledPicture(seed = 0, flat = true))
        val result = activity.awaitScreen(R.id.identifyPlantResultFragment) as IdentifyPlantResultFragment
        val error = awaitNotNull("the recognition fails") {
            (result.viewModel as IdentifyPlantResultViewModel).resultUiState.value as? RecognitionStateUi.Error.RecognizeError
        }
        // Blur has its own error image, so this checks that the 415 answer was told apart from
        // other failures.
        assertEquals(R.drawable.img_recognition_plant_error_blurry, error.errorUi.imageRes)
        // Checks the exchange recorded by the server, so the error came from its answer and not
        // from a failure in the app.
        assertTrue(StubServer.exchanges.any { it.path == "/recognizer2/result" && it.code == 415 })
        awaitUntil("the error view shows") { result.errorView.isVisible }
    }

    @Test
    fun `a free user with no free recognition left meets the paywall after the photo`() {
        val free = koin.get<IFreeRecognitionRepository>()
        // Uses up every free recognition before the start, so the first photo already finds none
        // left.
        runBlocking { while (free.hasFreeRecognitions()) free.reduceFreeRecognition() }
        val activity = startMainActivity()
        announceNetwork()
        settleFreeUser()
        activity.findViewById<View>(R.id.camera_button).reached().performClick()
        (activity.model(R.id.captureIdentifyPlantFragment) as BaseCameraViewModel).onImageCaptureSaved(tiledPicture(seed = 6))
        activity.awaitScreen(R.id.dynamicSubscriptionFragment)
    }

    @Test
    fun `the diagnose tab photographs a sick plant into the server's diseases, opens one's info, and keeps it in the diagnosis history`() {
        // Set before the start, so the diagnosis is not held back behind the paywall.
        allowDiagnoses()
        val activity = startMainActivity()
        announceNetwork()
        activity.openTab(R.id.tab_diagnose)
        activity.findViewById<View>(R.id.start_diagnose_btn).reached().performClick()
        val camera = activity.model(R.id.captureDiagnoseFragment) as BaseCameraViewModel
        camera.onImageCaptureSaved(tiledPicture(seed = DIAGNOSE_SEED))
        val result = activity.model(R.id.diagnosingResultFragment) as DiagnosingResultViewModel
        // Stays null until the state is a Success whose data is PlantDiseased; any other outcome
        // keeps the wait going.
        val diseased = awaitNotNull("the diagnosis arrives") {
            (result.diagnoseState.value as? RecognitionStateUi.Success)?.data as? DiagnosingResultUi.PlantDiseased
        }
        val diseases = diseased.items.filterIsInstance<DiagnosingItemUi.DiseaseUi.DiseaseItemUi>()
        // Disease names are compared as plain text, and every one must be among BUNDLED_DISEASES.
        assertTrue(diseases.isNotEmpty() && diseases.all { (it.name() as TextUi.Text).text in BUNDLED_DISEASES })
        result.onDiseaseItemClicked(diseases.first())
        // The info screen must also fill its list, not just open.
        activity.awaitScreen(R.id.diseaseInfoFragment).awaitRows(R.id.rvDiseaseInfo)

        activity.mainHost().navController.popBackStack(R.id.mainFragment, false)
        activity.openTab(R.id.tab_diagnose)
        activity.findViewById<View>(R.id.history_btn).reached().performClick()
        val history = activity.awaitScreen(R.id.diagnosingHistoryFragment).requireView().findViewById<RecyclerView>(R.id.content)
        assertEquals((diseases.first().name() as TextUi.Text).text, ListItemHistoryDiagnoseBinding.bind(history.awaitDrawnRow(0)).name.text.toString())
        // Only one row: the single diagnosis made in this test.
        assertEquals(1, history.childCount)
    }

    /** The server names a symptom for a dim picture; under a symptom the result asks whether it helped. */
    @Test
    fun `feedback on a diagnosed symptom reaches the server`() {
        allowDiagnoses()
        val activity = startMainActivity()
        announceNetwork()
        activity.openTab(R.id.tab_diagnose)
        activity.findViewById<View>(R.id.start_diagnose_btn).reached().performClick()
        (activity.model(R.id.captureDiagnoseFragment) as BaseCameraViewModel).onImageCaptureSaved(tiledPicture(seed = 8, dim = true))
        val result = activity.model(R.id.diagnosingResultFragment) as DiagnosingResultViewModel
        // The feedback row appears only under a Symptom result, and it starts from the intro
        // question.
        awaitUntil("the symptom asks for feedback") {
            ((result.diagnoseState.value as? RecognitionStateUi.Success)?.data as? DiagnosingResultUi.Symptom)?.items
                ?.contains(DiagnosingItemUi.SymptomUi.SymptomUserFeedback(UserFeedback.IntroQuestion)) == true
        }
        // Answering no to the intro question leads to the problem type and then to the message, in
        // the order the result's feedback flow asks for them.
        result.onSymptomUserFeedbackEventListener(UserFeedbackEventUi.IntroNoClicked)
        result.onSymptomUserFeedbackEventListener(UserFeedbackEventUi.ProblemTypeClicked(UserFeedback.ProblemType.INCORRECT_DIAGNOSIS))
        // the app reads the network a second after it is announced, and sends feedback only with it
        awaitUntil("the app sees the network") { koin.get<IAppStateRepository>().networkStateUpdates.value == NetworkState.AVAILABLE }
        result.onSymptomUserFeedbackEventListener(UserFeedbackEventUi.SendFeedbackClicked("not this symptom"))
        awaitUntil("the feedback reaches the server", 60_000) {
            // The stored message values print with JSON quotes around them, hence the quoted
            // literal.
            StubServer.backend.users.values.flatMap { it.feedback }.any { it["message"].toString() == "\"not this symptom\"" }
        }
        // the diagnosis history names the entry by the symptom, as its result shows it
        val symptom = ((result.diagnoseState.value as RecognitionStateUi.Success).data as DiagnosingResultUi.Symptom).items
            .filterIsInstance<DiagnosingItemUi.SymptomUi.SymptomName>().single().name
        activity.mainHost().navController.popBackStack(R.id.mainFragment, false)
        activity.openTab(R.id.tab_diagnose)
        activity.findViewById<View>(R.id.history_btn).reached().performClick()
        val history = activity.awaitScreen(R.id.diagnosingHistoryFragment).requireView().findViewById<RecyclerView>(R.id.content)
        assertEquals((symptom as TextUi.Text).text, ListItemHistoryDiagnoseBinding.bind(history.awaitDrawnRow(0)).name.text.toString())
    }

    /**
     * Checks that the horizontal row of common-problem cards opens the first card's disease info
     * with that card's title, and that its last card opens the common problems list.
     */
    @Test
    fun `the diagnose tab's row of common problem cards opens a card's disease info, and its last card the common problems`() {
        val activity = startMainActivity()
        val cards = activity.openTab(R.id.tab_diagnose).requireView().findViewById<RecyclerView>(R.id.common_problems_recycler)
        // More than one item means at least one problem card besides the see-more card.
        awaitUntil("the problems and the see-more card are listed") { cards.adapter!!.itemCount > 1 }
        assertEquals(RecyclerView.HORIZONTAL, (cards.layoutManager as LinearLayoutManager).orientation)
        val first = ItemDiagnosingCommonProblemBinding.bind(cards.awaitDrawnRow(0))
        val title = first.diseaseTitle.text.toString()
        first.root.reached().performClick()
        @Suppress("DEPRECATION")
        val article = activity.awaitScreen(R.id.diseaseInfoFragment).requireArguments().getParcelable<DiseaseInfoArg>("disease_info_args")
        // The info screen receives the card's title as its argument, so the right article is
        // opened.
        assertEquals(DiseaseInfoArg.FromSomewhere(title), article)

        activity.mainHost().navController.popBackStack(R.id.mainFragment, false)
        val seeMore = activity.openTab(R.id.tab_diagnose).requireView().findViewById<RecyclerView>(R.id.common_problems_recycler)
        awaitUntil("the cards are listed again") { seeMore.adapter!!.itemCount > 1 }
        // The see-more card is the adapter's last position.
        seeMore.awaitDrawnRow(seeMore.adapter!!.itemCount - 1).reached().performClick()
        activity.awaitScreen(R.id.commonProblemsFragment)
    }

    /**
     * A consultation is stored as purchased before the start. The test then goes through the four
     * questionnaire steps with one photo and an email, sends, and checks the consultation the
     * server received.
     */
    @Test
    fun `with a consultation left, asking an expert from the diagnose tab sends the questionnaire and its photo to the server`() {
        // a consultation bought earlier, as the store keeps it after a purchase
        runBlocking { koin.get<IConsultationsPrefsDataSource>().changeConsultationsCount(1, BillingProduct.InApp.CONSULTATION_1.id, true) }
        // read again, as the next start's initializer reads it
        val interactor = koin.get<IConsultationInteractor>().apply { init() }
        awaitUntil("the consultation is known") { interactor.consultationState.value == IConsultationInteractor.ConsultationState.USER_HAVE_PURCHASED_PRODUCT }
        val activity = startMainActivity()
        activity.openTab(R.id.tab_diagnose)
        activity.findViewById<View>(R.id.ask_expert_button).reached().performClick()
        val step1 = activity.model(R.id.consultDiagnosingFragment) as ConsultDiagnosingViewModel
        activity.findViewById<View>(R.id.addPhotos).reached().performClick()
        val camera = activity.awaitScreen(R.id.captureConsultFragment) as BaseFragment<*>
        (camera.viewModel as BaseCameraViewModel).onImageCaptureSaved(tiledPicture(seed = 7))
        val done = camera.requireView().findViewById<View>(R.id.btn_done)
        // The test waits for the done button's selected state to clear before taking the photo
        // along.
        awaitUntil("the photo can be taken along") { !done.isSelected }
        camera.awaitRows(R.id.capturesList)
        done.reached().performClick()
        activity.awaitScreen(R.id.consultDiagnosingFragment)
        // replayCache gives the latest emitted value without collecting the flow; null until
        // something has been emitted.
        awaitUntil("the photo fills a slot") {
            step1.diagnosingDataState.replayCache.lastOrNull()?.images?.any { it is DiagnosingDataUi.ImageItemUi.Image } == true
        }
        activity.findViewById<View>(R.id.nextBtn).reached().performClick()
        val step2 = activity.awaitScreen(R.id.consultDiagnosingStep2Fragment).requireView()
        step2.findViewById<EditText>(R.id.consult_email).reached().setText("grower@example.org")
        step2.findViewById<View>(R.id.consult_next_button).reached().performClick()
        activity.awaitScreen(R.id.consultDiagnosingStep3Fragment).requireView().findViewById<View>(R.id.consult_next_button).reached().performClick()
        val step4 = activity.model(R.id.consultDiagnosingStep4Fragment) as ConsultDiagnosingStep4ViewModel
        // Answers every question YES, which the send button's enabled state below depends on.
        step4.questionsList.forEach { step4.onAnswerSelected(it, ConsultAnswer.YES) }
        awaitUntil("the send button is enabled") { activity.findViewById<View>(R.id.consult_send_button).isEnabled }
        activity.findViewById<View>(R.id.consult_send_button).reached().performClick()
        activity.awaitScreen(R.id.consultationSentDialog)
        // the worker sends it once a network is there
        announceNetwork()
        awaitUntil("the consultation reaches the server", 60_000) { StubServer.backend.users.values.any { it.consultations.isNotEmpty() } }
        // single() asserts that exactly one user sent exactly one consultation.
        val sent = StubServer.backend.users.values.single { it.consultations.isNotEmpty() }.consultations.single()
        assertEquals("grower@example.org", sent.email)
        assertEquals(1, sent.images.size)
    }

    /**
     * Picks two photos at once through the capture screen's gallery button and checks that both
     * fill image slots in step one, although their file URIs carry no MIME type.
     */
    @Test
    fun `photos picked together from the gallery for the expert fill the questionnaire's slots, though the gallery tells no type for them`() {
        runBlocking { koin.get<IConsultationsPrefsDataSource>().changeConsultationsCount(1, BillingProduct.InApp.CONSULTATION_1.id, true) }
        val interactor = koin.get<IConsultationInteractor>().apply { init() }
        awaitUntil("the consultation is known") { interactor.consultationState.value == IConsultationInteractor.ConsultationState.USER_HAVE_PURCHASED_PRODUCT }
        val activity = startMainActivity()
        activity.openTab(R.id.tab_diagnose)
        activity.findViewById<View>(R.id.ask_expert_button).reached().performClick()
        val step1 = activity.model(R.id.consultDiagnosingFragment) as ConsultDiagnosingViewModel
        activity.findViewById<View>(R.id.addPhotos).reached().performClick()
        activity.awaitScreen(R.id.captureConsultFragment).requireView().findViewById<View>(R.id.lastImage).reached().performClick()
        // file URIs: the resolver knows no type for them
        val picked = ClipData.newRawUri(null, Uri.fromFile(tiledPicture(seed = 8))).apply { addItem(ClipData.Item(Uri.fromFile(tiledPicture(seed = 9)))) }
        // Answers the activity the capture screen started for a result with RESULT_OK and the two
        // picked photos.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        val done = activity.awaitScreen(R.id.captureConsultFragment).requireView().findViewById<View>(R.id.btn_done)
        awaitUntil("the photos can be taken along") { !done.isSelected }
        done.reached().performClick()
        activity.awaitScreen(R.id.consultDiagnosingFragment)
        awaitUntil("the photos fill two slots") {
            // Exactly two image slots, one for each picked photo.
            step1.diagnosingDataState.replayCache.lastOrNull()?.images?.count { it is DiagnosingDataUi.ImageItemUi.Image } == 2
        }
    }

    /**
     * Without unlimited diagnostics a free user's diagnosis opens the paywall, and tapping the
     * offered ad must show the no-ad alert.
     */
    @Test
    fun `a free user's diagnosis waits behind the rewarded paywall, whose ad never fills, so it tells that no ad is available`() {
        val activity = startMainActivity()
        announceNetwork()
        settleFreeUser()
        activity.openTab(R.id.tab_diagnose)
        activity.findViewById<View>(R.id.start_diagnose_btn).reached().performClick()
        (activity.model(R.id.captureDiagnoseFragment) as BaseCameraViewModel).onImageCaptureSaved(tiledPicture(seed = 5))
        val paywall = activity.awaitScreen(R.id.dynamicSubscriptionFragment)

        // The watch button counts only once it is shown, which this test uses as the sign that an
        // ad is offered.
        awaitNotNull("the paywall offers an ad") { paywall.view?.findViewById<View>(R.id.btn_watch)?.takeIf { it.isShown } }.reached().performClick()
        val alert = awaitNotNull("the no-ad alert shows") {
            (activity.mainHost().childFragmentManager.findFragmentByTag("AlertFragment") as? DialogFragment)?.dialog as? AlertDialog
        }
        // The message text must be the no-ad string, not just any alert.
        assertEquals(app.getString(R.string.error_no_available_ad_text), alert.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    /**
     * With no consultation stored, asking an expert must lead to the purchase screen, and tapping
     * buy must leave the count unset and the screen open.
     */
    @Test
    fun `unpaid, asking an expert opens the purchase screen, which shows the products and stays unpaid`() {
        val activity = startMainActivity()
        announceNetwork()
        activity.openTab(R.id.tab_diagnose)
        activity.findViewById<View>(R.id.ask_expert_button).reached().performClick()
        val purchase = activity.awaitScreen(R.id.consultPurchaseFragment).requireView()
        val products = listOf(R.id.firstProductButton, R.id.secondProductButton).map { purchase.findViewById<RadioButton>(it) }
        // The products count as loaded once both buttons carry tags 0 and 1 and non-empty text.
        awaitUntil("the products are shown") { products.map { it.tag } == listOf(0, 1) && products.all { it.text.isNotEmpty() } }
        products.first().isChecked = true
        purchase.findViewById<View>(R.id.ctaButton).reached().performClick()
        // Gives the purchase flow 25 rounds of the main looper to do whatever it does before the
        // count is read.
        repeat(25) { idleMainLooper() }
        // Null means no consultation count was ever stored, so the tap bought nothing.
        assertEquals(null, runBlocking { koin.get<IConsultationsPrefsDataSource>().getConsultationsCount() })
        activity.awaitScreen(R.id.consultPurchaseFragment)
    }

    /** The store answers unpaid and no server subscription is stored: a free user, as each start settles it. */
    private fun settleFreeUser() {
        // The repository is fetched once; the wait polls its premiumState until it leaves
        // UNDEFINED.
        val premium = koin.get<IPremiumStateRepository>()
        // The extra lambda checks subscription expiry against the current time, the check that
        // lets the premium state be decided.
        awaitUntil("the premium state is known", 60_000, { koin.get<IBillingProductsRepository>().checkUserSubsExpired(Calendar.getInstance()) }) {
            premium.premiumState.value != PremiumState.UNDEFINED
        }
    }

    /** Diagnoses without the paywall, as the debug menu's unlimited-diagnostics switch stores it. */
    private fun allowDiagnoses() = runBlocking { koin.get<IDiagnosticPrefsDataSource>().updateUnlimitedDiagnostics(true) }

    /** The view model of the main host's screen [destination], once it is shown. */
    private fun MainActivity.model(destination: Int): BaseViewModel = (awaitScreen(destination) as BaseFragment<*>).viewModel

    /** My plants' snap history page, opened from the main screen. */
    private fun MainActivity.snapHistory(): SnapHistoryViewModel {
        awaitScreen(R.id.mainFragment)
        val myPlants = openTab(R.id.tab_my_plants) as MyPlantsFragment
        // The snap history is the third tab, index 2, of My plants' TabLayout.
        myPlants.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.view.reached().performClick()
        return awaitNotNull("the snap history opens") {
            // The page is found among the My plants fragment's children once it is attached, and
            // its view model is returned.
            myPlants.childFragmentManager.fragments.filterIsInstance<SnapHistoryFragment>().firstOrNull()?.viewModel
        }
    }

    /**
     * Gives an empty list unless the state is Content holding a History, and keeps only
     * identification entries.
     */
    private fun SnapHistoryViewModel.entries() =
        ((historyUiState.value as? HistoryStateUi.Content)?.history as? HistoryUi.History)
            ?.items.orEmpty().filterIsInstance<HistoryItemUi.Identify>()

    /**
     * Waits up to 60 seconds past Loading, then fails with the state in its message unless it is a
     * Success. Only object rows are returned, other rows of the result being dropped.
     */
    private fun awaitSuccess(state: () -> RecognitionStateUi<List<IdentifyObjectResultUi>>): List<IdentifyObjectResultUi.IdentifyObjectUi> {
        awaitUntil("the result arrives", 60_000) { state() !is RecognitionStateUi.Loading }
        val value = state()
        assertTrue("not a result: $value", value is RecognitionStateUi.Success)
        return (value as RecognitionStateUi.Success).data.filterIsInstance<IdentifyObjectResultUi.IdentifyObjectUi>()
    }

    /**
     * Catalogue ids can print with JSON quotes, so they are trimmed to compare with result ids.
     */
    private fun catalogue(kind: List<Map<String, Any?>>) = kind.map { it["id"].toString().trim('"') }

    /**
     * Both subtypes hold a name, and the when picks the right one without a common property.
     */
    private fun DiagnosingItemUi.DiseaseUi.DiseaseItemUi.name() = when (this) {
        is DiagnosingItemUi.DiseaseUi.MostLikelyDiseaseItem -> name
        is DiagnosingItemUi.DiseaseUi.DiseaseItem -> name
    }

    /**
     * The picture the server got is the crop's region: near its lower right corner it shows the
     * tile at 1,090 px of the original (inside the crop), not the one at 1,188 px that an uncropped
     * upload would show there.
     */
    private fun assertUploadIsCropped(picture: File) {
        // single() asserts that exactly one picture was uploaded in the test.
        val uploaded = StubServer.backend.users.values.flatMap { it.uploads.values }.single()
            .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val original = BitmapFactory.decodeFile(picture.path)
        // The upload covers 1,100 px of the original, so original pixel 1,090 sits at width ×
        // 1,090 / 1,100 in it: 1,090 for an upload of 1,100 px, 545 for one of 550 px.
        val at = uploaded.width * 1090 / 1100
        val seen = uploaded.getPixel(at, at)
        // Sum of absolute red, green and blue differences between two colours, ignoring alpha.
        fun distance(a: Int, b: Int) = abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b))
        // The sampled pixel must be nearer the original's tile inside the crop than the tile an
        // uncropped picture would show there, since 1,090 / 1,100 × 1,200 is about 1,189.
        assertTrue(distance(seen, original.getPixel(1090, 1090)) < distance(seen, original.getPixel(1188, 1188)))
    }


    private companion object {
        /**
         * The picture seed used for the diseased-plant diagnosis.
         */
        const val DIAGNOSE_SEED = 2
        /**
         * Every disease name in a diagnosis result must be one of these.
         */
        val BUNDLED_DISEASES = setOf(
            "Root rot", "Leaf spot", "Powdery mildew", "Early blight", "Spider mites", "Aphids", "Mealybugs", "Scale insects"
        )
    }
}
