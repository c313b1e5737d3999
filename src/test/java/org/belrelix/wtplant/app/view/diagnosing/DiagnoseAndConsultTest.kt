/*
 * Tests diagnosing, common problems, disease info and the expert consultation against a stub
 * server, partly through the view models in the Koin graph and partly through the main activity's
 * screens. The diseases are loaded in English before each test, the stub server is stopped and the
 * app torn down after it. The diagnose test makes the same three remote calls the app makes:
 * config, upload and result. It stores the recognition and then walks from the history row to its
 * result and its disease info. The consultation tests move through step 1 to step 4 with shared
 * questionnaire state and track the consultation state and stored count that the interactor
 * exposes.
 */
package org.belrelix.wtplant.app.view.diagnosing

import android.app.Application
import android.graphics.Bitmap
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.api.manager.IRecognitionRemoteManager
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitDrawnRow
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.api.request.RecognitionConfigRequest
import org.belrelix.wtplant.app.data.datasources.model.Category
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.SourceType
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.datasources.remote.recognition.IRecognitionRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IConsultationsPrefsDataSource
import org.belrelix.wtplant.app.data.interactors.IConsultationInteractor
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.data.model.consult.ConsultAnswer
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.purchase.ConsultPurchaseViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.ConsultDiagnosingViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.ConsultArgs
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.DiagnosingDataUi
import org.belrelix.wtplant.app.view.consult.diagnosing.step2.ConsultDiagnosingStep2ViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.step4.ConsultDiagnosingStep4ViewModel
import org.belrelix.wtplant.app.view.diseaseinfo.DiseaseInfoArg
import org.belrelix.wtplant.app.view.diseaseinfo.DiseaseInfoViewModel
import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUiState
import org.belrelix.wtplant.app.view.results.diagnosing.DiagnosingResultArg
import org.belrelix.wtplant.app.view.util.TextUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCommonProblemsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentDiagnosingHistoryBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemCommonProblemsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemHistoryDiagnoseBinding
import stubserver.StubServer

/**
 * Diagnose, common problems, disease info and asking an expert, from the started Application's
 * Koin graph (the history and common problems through their screens) against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class DiagnoseAndConsultTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so every use reads the Koin context that is current for the test that is running.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StubServer.start(app.getString(R.string.server_url))
        // The English disease list is loaded before each test. The common problems screen and the
        // disease checks depend on it already being stored.
        runBlocking { koin.get<IDiseasesRepository>().loadAllByLang(Lang.EN) }
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @Suppress("DEPRECATION")
    @Test
    fun `a diagnosed photo gets the stub server's diseases, is drawn in the diagnosing history, whose row opens its result, and opens its disease info`() = runBlocking {
        // the stub server's rule picks the result by the picture's hash: the first sick one is kept
        val recognition = generateSequence(0) { it + 1 }.map { diagnose(it) }
            .first { (it.diagnosing as? DiagnosingResult.Info)?.diseases?.isNotEmpty() == true }
        // The sequence is lazy, so diagnose runs only for seeds up to the first picture that gets
        // diseases. The loop never ends if no seed yields a sick result.
        val diagnosis = recognition.diagnosing as DiagnosingResult.Info
        // A sick result must not be flagged healthy, and every disease name must be one of the
        // bundled names.
        assertTrue(!diagnosis.isHealthy && diagnosis.diseases.all { it.name in BUNDLED_DISEASES })
        // The recognition is stored before the activity starts, so the history screen finds it on
        // its first load.
        koin.get<IRecognitionHistoryRepository>().insertRecognition(recognition)
        // maxBy is safe here because the disease list was required to be non-empty above.
        val mostLikely = diagnosis.diseases.maxBy { it.probability }

        val activity = startMainActivity()
        activity.openTab(R.id.tab_diagnose)
        activity.findViewById<View>(R.id.history_btn).reached().performClick()
        val history = FragmentDiagnosingHistoryBinding.bind(activity.awaitScreen(R.id.diagnosingHistoryFragment).requireView())
        val row = history.content.awaitDrawnRow(0)
        // Exactly one row is drawn, matching the one stored recognition. The row shows the name of
        // the most likely disease.
        assertEquals(1, history.content.childCount)
        assertEquals(mostLikely.name, ListItemHistoryDiagnoseBinding.bind(row).name.text.toString())
        assertFalse("the empty history's placeholder is hidden", history.placeholderTitle.isShown)
        row.reached().performClick()
        val result = activity.awaitScreen(R.id.diagnosingResultFragment)
        // The result screen receives the recognition's tracking id, wrapped as coming from the
        // diagnosing history.
        assertEquals(DiagnosingResultArg.FromDiagnosingHistory(diagnosis.trackingId),
            result.requireArguments().getParcelable<DiagnosingResultArg>(DiagnosingResultArg.ARGS))

        val info = koin.get<DiseaseInfoViewModel> { parametersOf(DiseaseInfoArg.FromHistory(mostLikely.id, diagnosis.trackingId)) }
        val state = info.diseaseInfoUiState
        // the state starts with its first collector, as the screen's
        val screen = CoroutineScope(Dispatchers.Unconfined).launch { state.collect {} }
        awaitUntil("the disease info is shown") { state.value is DiseaseInfoUiState.Content }
        screen.cancel()
        val header = (state.value as DiseaseInfoUiState.Content).data.first() as DiseaseInfoUi.HeaderV1
        // The header title carries the disease id, as plain text, taken from the history
        // recognition.
        assertEquals(TextUi.Text(mostLikely.id), header.title)
    }

    @Suppress("DEPRECATION")
    @Test
    fun `common problems draw the bundled diseases, the search draws and marks the matches or the placeholder, and a problem opens its disease article`() {
        val activity = startMainActivity()
        activity.openTab(R.id.tab_diagnose)
        activity.findViewById<View>(R.id.see_more_btn).reached().performClick()
        val problems = FragmentCommonProblemsBinding.bind(activity.awaitScreen(R.id.commonProblemsFragment).requireView())
        // The list is filled asynchronously, so the test waits on the adapter's count before it
        // looks at any drawn row.
        awaitUntil("the bundled diseases are listed") { problems.list.adapter!!.itemCount == 9 }
        problems.list.awaitDrawnRow(0)
        assertFalse("the placeholder is hidden", problems.placeholderTitle.isShown)

        // The query has a leading space and is in upper case, to check how the search handles
        // both.
        problems.search.reached().setText(" ROT")
        awaitUntil("the search draws its one match") { problems.list.adapter!!.itemCount == 1 && problems.list.childCount == 1 }
        val rootRot = ListItemCommonProblemsBinding.bind(problems.list.awaitDrawnRow(0))
        assertEquals("Root rot", rootRot.problemTitle.text.toString())
        val marked = rootRot.problemTitle.text as Spanned
        val mark = marked.getSpans(0, marked.length, ForegroundColorSpan::class.java).single()
        // "Root rot" has its second word at positions 5 to 8, and position 4 is the space. The
        // expected span therefore shows that the query is trimmed and matched without regard to
        // case, and only that one match is marked.
        assertEquals(5 to 8, marked.getSpanStart(mark) to marked.getSpanEnd(mark))

        problems.search.reached().setText("no such problem")
        // With no match, the placeholder must show and the list must draw no rows.
        awaitUntil("the placeholder shows over the empty list") { problems.placeholderTitle.isShown && problems.list.childCount == 0 }
        problems.search.reached().setText(" ROT")
        // The search is restored to its one match, and that row is clicked to open the article.
        problems.list.awaitDrawnRow(0).reached().performClick()
        val article = activity.awaitScreen(R.id.diseaseInfoFragment).requireArguments()
        // The article is opened by the disease name, not by an id, under the disease_info_args
        // key.
        assertEquals(DiseaseInfoArg.FromSomewhere("Root rot"), article.getParcelable<DiseaseInfoArg>("disease_info_args"))
    }

    @Test
    fun `with a consultation left, the questionnaire with a photo is sent and uses the consultation`() = runBlocking {
        val interactor = koin.get<IConsultationInteractor>()
        // a consultation bought earlier, as the store keeps it after a purchase
        koin.get<IConsultationsPrefsDataSource>().changeConsultationsCount(1, consultationProductId(), true)
        // The image is saved first, and its id is what step 1 receives as the picked item.
        val imageId = koin.get<IImageRepository>().saveImage(plantPhotoFile())

        val step1 = koin.get<ConsultDiagnosingViewModel> { parametersOf(ConsultArgs(ConsultArgs.Source.DIAGNOSE_TAB)) }
        // The test waits until the interactor knows about the purchased consultation before step 1
        // gets the photo and the start click.
        awaitUntil("the consultation is known") { interactor.consultationState.value == IConsultationInteractor.ConsultationState.USER_HAVE_PURCHASED_PRODUCT }
        step1.onItemsArrived(listOf(imageId))
        awaitUntil("the photo fills a slot") {
            // The state is read from the flow's replay cache, since no collector runs here. The
            // last value emitted must hold an Image item in one of its slots.
            step1.diagnosingDataState.replayCache.lastOrNull()?.images?.any { it is DiagnosingDataUi.ImageItemUi.Image } == true
        }
        step1.onStartDiagnosingClicked()
        // navigatedTo marks each command it sees as handled, so the polling moves past earlier
        // commands until step 2's action appears.
        awaitUntil("step 2 opens") { step1.navigatedTo(R.id.action_consultDiagnosingFragment_to_consultDiagnosingStep2Fragment) }
        koin.get<ConsultDiagnosingStep2ViewModel>().onEmailTextChanged("grower@example.org")
        val step4 = koin.get<ConsultDiagnosingStep4ViewModel>()
        // Every question is answered YES, so the questionnaire is complete when it is sent.
        ConsultQuestion.entries.forEach { step4.onAnswerSelected(it, ConsultAnswer.YES) }
        // The main looper runs once so the answers are processed before send is clicked.
        idleMainLooper()
        step4.sendButtonClicked()
        awaitUntil("the sent dialog opens") { step4.navigatedTo(R.id.action_consultDiagnosingStep4Fragment_to_consultationSentDialog) }
        // that was the last one: the next consultation asks for a purchase first
        awaitUntil("the consultation is used") { interactor.consultationState.value == IConsultationInteractor.ConsultationState.SHOW_BANNER_BEFORE }
        // the worker sends it once a network is there
        announceNetwork()
        awaitUntil("the consultation reaches the server") { StubServer.backend.users.values.any { it.consultations.isNotEmpty() } }
        // single() also asserts that exactly one user holds exactly one consultation.
        val sent = StubServer.backend.users.values.single { it.consultations.isNotEmpty() }.consultations.single()
        assertEquals("grower@example.org", sent.email)
        assertEquals(1, sent.images.size)
        // The sent text must contain the placement answer's label, which shows the questionnaire
        // answers are included in the message.
        assertTrue(sent.text.contains("placement: "))
    }

    @Test
    fun `an e-mail address on a subdomain lets the questionnaire go on`() {
        // step 1 opens the questionnaire's data, which the next steps share
        koin.get<ConsultDiagnosingViewModel> { parametersOf(ConsultArgs(ConsultArgs.Source.DIAGNOSE_TAB)) }
        val step2 = koin.get<ConsultDiagnosingStep2ViewModel>()
        step2.onEmailTextChanged("grower@mail.example.org")
        // The wait is capped at 10,000 ms, and each poll reads the current value of the validity
        // flow.
        awaitUntil("the address is taken as valid", 10_000) { runBlocking { step2.isEmailValid.first() } }
    }

    @Test
    fun `unpaid, asking an expert opens the purchase screen with the consultation products first`() = runBlocking {
        val interactor = koin.get<IConsultationInteractor>()
        val step1 = koin.get<ConsultDiagnosingViewModel> { parametersOf(ConsultArgs(ConsultArgs.Source.DIAGNOSE_TAB)) }
        awaitUntil("the purchase screen opens") { step1.navigatedTo(R.id.action_consultDiagnosingFragment_to_consultPurchaseFragment) }
        val purchase = koin.get<ConsultPurchaseViewModel>()
        // The interactor offers two consultation products by the time the purchase screen opens.
        assertEquals(2, interactor.dynamicConsultations.value.size)
        // The main looper gets many chances to run pending billing work before the state and the
        // count are checked.
        repeat(25) { idleMainLooper() }
        // the billing stand-in answers unpaid: nothing is counted and the purchase screen stays
        assertEquals(IConsultationInteractor.ConsultationState.SHOW_BANNER_BEFORE, interactor.consultationState.value)
        // A null count means no consultation was ever stored, unlike the purchase test above,
        // which stores one.
        assertEquals(null, koin.get<IConsultationsPrefsDataSource>().getConsultationsCount())
        assertEquals(null, purchase.navigationCommand.value)
    }

    /** The command the screen is showing or has queued: it is marked handled to look past it. */
    private fun BaseViewModel.navigatedTo(action: Int): Boolean {
        // Returns false while no command is set.
        val command = navigationCommand.value ?: return false
        // The command is marked handled even when it does not match, so the next poll can see a
        // later command.
        onNavigationCommandHandled()
        // A command that is not To counts as not reached.
        return (command as? NavigationCommand.To)?.action == action
    }

    /**
     * Builds 4,096 bytes where byte i is i*31+seed, cut to a Byte. With seed 0 the first bytes are
     * 0, 31, 62 and 93, and with seed 1 they are 1, 32, 63 and 94, so each seed gives different
     * content.
     */
    private fun plantPhoto(seed: Int) = ByteArray(4_096) { (it * 31 + seed).toByte() }

    /** A picture diagnosed the way the program asks for it: config, upload, diagnose request. */
    private fun diagnose(seed: Int): Recognition.Content = runBlocking {
        // Adding the seed to the current time gives each picture its own tracking timestamp. The
        // config, the upload and the result request all share that timestamp.
        val ts = System.currentTimeMillis() + seed
        val recognitionManager = koin.get<IRecognitionRemoteManager>()
        recognitionManager.getRecognitionConfig(ts, RecognitionConfigRequest(null, null))
        recognitionManager.uploadImageForRecognition(ts, false, plantPhoto(seed), 0, "image.jpg", "image/jpeg", 10_000)
        // getOrThrow fails the test on an error result, and the cast fails if the answer is not
        // Content.
        koin.get<IRecognitionRemoteDataSource>().getRecognitionResult(
            TrackingTs(ts), false, 1, 0.5, 0.5, Location.NotAvailable, Lang.EN, false, Category.PLANT,
            checkPlantDiseases = true, isDiagnosing = true, mlId = MlId.PLANT_ID
        ).getOrThrow() as Recognition.Content
    }

    private fun plantPhotoFile(): ImageSourceFile {
        // The file is written under the same name on each call, so a later call replaces the
        // earlier file.
        val file = File(app.filesDir, "consult.jpg")
        // A blank 640 by 480 bitmap is compressed as JPEG at quality 90, which gives a real image
        // the image repository can save.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file.writeBytes(jpeg.toByteArray())
        return ImageSourceFile(name = file.name, filePath = file.path, sourceType = SourceType.GALLERY, mimeType = "image/jpeg")
    }

    private fun consultationProductId() =
        org.belrelix.wtplant.app.providers.BillingProduct.InApp.CONSULTATION_1.id

    private companion object {
        /**
         * The disease names the diagnosis check accepts. Every disease the stub server returns
         * must be one of them.
         */
        val BUNDLED_DISEASES = setOf(
            "Root rot", "Leaf spot", "Powdery mildew", "Early blight", "Spider mites", "Aphids", "Mealybugs", "Scale insects"
        )
    }
}
