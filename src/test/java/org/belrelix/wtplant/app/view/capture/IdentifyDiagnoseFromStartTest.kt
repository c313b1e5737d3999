package org.belrelix.wtplant.app.view.capture

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.util.Size
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.util.Calendar
import org.belrelix.wtplant.app.data.model.PremiumState
import org.belrelix.wtplant.app.markOnboardingShown
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.koin.core.context.GlobalContext
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantViewModel
import org.belrelix.wtplant.app.view.crop.CropViewModel
import org.belrelix.wtplant.app.view.diagnosing.problems.CommonProblemsUiState
import org.belrelix.wtplant.app.view.diagnosing.problems.CommonProblemsViewModel
import org.belrelix.wtplant.app.view.plants.MyPlantsFragment
import org.belrelix.wtplant.app.view.plants.snap.SnapHistoryFragment
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryItemUi
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryStateUi
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryUi
import org.belrelix.wtplant.app.view.results.diagnosing.DiagnosingResultViewModel
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/**
 * Identify, diagnose and ask an expert, each reached from MainActivity's start through the entry
 * the program offers (centre camera button, home tools, diagnose tab, my plants); the screens'
 * content is checked by IdentifyJobsTest and DiagnoseAndConsultTest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentifyDiagnoseFromStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        stopApp()
        StubServer.stop()
    }

    /** A phone-sized screen: on Robolectric's default one my plants' tab pages get no height. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun `the camera button identifies a gallery picture through the crop, and the snap history reopens it`() {
        start()
        settleFreeUser()
        activity.findViewById<View>(R.id.camera_button).performClick()
        val camera = awaitScreen(R.id.captureIdentifyPlantFragment).viewModel as CaptureIdentifyPlantViewModel
        activity.findViewById<View>(R.id.tips_icon).performClick()
        awaitUntil("the snap tips show") { shadowOf(app).latestPopupWindow?.isShowing == true }

        camera.onImageSelected(listOf(Uri.fromFile(picture(seed = 1)) to "image/jpeg"))
        val crop = awaitScreen(R.id.cropFragment).viewModel as CropViewModel
        awaitUntil("the picture is on the crop screen") { crop.cropState.value != null }
        crop.onCropClicked(Size(SIDE / 2, SIDE / 2), Rect(0, 0, 550, 550))
        awaitScreen(R.id.identifyPlantResultFragment)

        mainHost().navController.popBackStack(R.id.mainFragment, false)
        awaitScreen(R.id.mainFragment)
        val myPlants = openTab(R.id.tab_my_plants) as MyPlantsFragment
        myPlants.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.view.performClick()
        val history = awaitOnScreen("the snap history lists the plant") {
            myPlants.childFragmentManager.fragments.filterIsInstance<SnapHistoryFragment>().firstOrNull()?.viewModel
                ?.takeIf { it.entries().isNotEmpty() }
        }
        val entry = history.entries().single()
        history.onItemClicked(entry.id, entry.type)
        awaitScreen(R.id.identifyPlantHistoryResultFragment)
    }

    @Test
    fun `the home tools photograph a mushroom, a stone and an insect into their result screens`() {
        start()
        for ((tool, capture, result) in listOf(
            Triple(R.id.action_bottom_left, R.id.captureIdentifyMushroomFragment, R.id.identifyMushroomsResultFragment),
            Triple(R.id.action_bottom_right, R.id.captureIdentifyStoneFragment, R.id.identifyStoneResultFragment),
            Triple(R.id.action_top_left, R.id.captureIdentifyInsectFragment, R.id.identifyInsectResultFragment),
        )) {
            activity.findViewById<View>(tool).performClick()
            val camera = awaitScreen(capture).viewModel as BaseCameraViewModel
            camera.onImageCaptureSaved(picture(seed = tool))
            awaitScreen(result)
            mainHost().navController.popBackStack(R.id.mainFragment, false)
            awaitScreen(R.id.mainFragment)
        }
    }

    @Test
    fun `the diagnose tab photographs a plant into its diagnosis, whose expert button leads an unpaid user to the purchase`() {
        start()
        openTab(R.id.tab_diagnose)
        activity.findViewById<View>(R.id.start_diagnose_btn).performClick()
        val camera = awaitScreen(R.id.captureDiagnoseFragment).viewModel as BaseCameraViewModel
        camera.onImageCaptureSaved(picture(seed = 5))
        val result = awaitScreen(R.id.diagnosingResultFragment).viewModel as DiagnosingResultViewModel
        result.onBtnAskToExpertsClicked()
        awaitScreen(R.id.consultPurchaseFragment)
    }

    @Test
    fun `the diagnose tab opens the common problems with their disease info, and the diagnosis history`() {
        start()
        openTab(R.id.tab_diagnose)
        activity.findViewById<View>(R.id.see_more_btn).performClick()
        val problems = awaitScreen(R.id.commonProblemsFragment).viewModel as CommonProblemsViewModel
        val first = awaitOnScreen("the problems are listed") {
            (problems.commonProblemsUiState.value as? CommonProblemsUiState.Data)?.data?.firstOrNull()
        }
        problems.onDiseaseClicked(first.id, 0)
        awaitScreen(R.id.diseaseInfoFragment)

        mainHost().navController.popBackStack(R.id.mainFragment, false)
        awaitScreen(R.id.mainFragment)
        activity.findViewById<View>(R.id.history_btn).performClick()
        awaitScreen(R.id.diagnosingHistoryFragment)
    }

    private fun start() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        markOnboardingShown()
        activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        announceNetwork()
        awaitScreen(R.id.mainFragment)
    }

    /** The store answers unpaid and no server subscription is stored: a free user, as each start settles it. */
    private fun settleFreeUser() {
        val premium = GlobalContext.get().get<IPremiumStateRepository>()
        awaitUntil("the premium state is known", 60_000, { GlobalContext.get().get<IBillingProductsRepository>().checkUserSubsExpired(Calendar.getInstance()) }) {
            premium.premiumState.value != PremiumState.UNDEFINED
        }
    }

    private fun mainHost() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

    private fun mainScreen(): Fragment = mainHost().childFragmentManager.primaryNavigationFragment!!

    /** Selects the bottom tab and waits for its screen in the main screen's tab host. */
    private fun openTab(tab: Int): Fragment {
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = tab
        val tabs = mainScreen().childFragmentManager.findFragmentById(R.id.localFragments) as NavHostFragment
        return awaitOnScreen("tab ${app.resources.getResourceEntryName(tab)} opens") { tabs.shown(tab) }
    }

    /** Waits until the main host shows [destination] with its view created; its screen. */
    private fun awaitScreen(destination: Int): BaseFragment<*> = awaitOnScreen("${app.resources.getResourceEntryName(destination)} opens") {
        mainHost().shown(destination) as? BaseFragment<*>
    }

    /** The fragment of [destination] once it is the host's current one and its view is created. */
    private fun NavHostFragment.shown(destination: Int): Fragment? {
        val current = navController.currentDestination as? FragmentNavigator.Destination ?: return null
        return childFragmentManager.primaryNavigationFragment
            ?.takeIf { current.id == destination && it.javaClass.name == current.className && it.view != null }
    }

    private fun <T : Any> awaitOnScreen(what: String, value: () -> T?): T {
        var found: T? = null
        awaitUntil(what, 60_000) { value().also { found = it } != null }
        return found!!
    }

    private fun org.belrelix.wtplant.app.view.plants.snap.SnapHistoryViewModel.entries() =
        ((historyUiState.value as? HistoryStateUi.Content)?.history as? HistoryUi.History)
            ?.items.orEmpty().filterIsInstance<HistoryItemUi.Identify>()

    /** A square of coloured tiles (sharp enough for the server's sharpness rule) saved as a JPEG. */
    private fun picture(seed: Int): File {
        val bitmap = Bitmap.createBitmap(SIDE, SIDE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val random = java.util.Random(seed.toLong())
        for (y in 0 until SIDE step 40) for (x in 0 until SIDE step 40) {
            paint.color = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256))
            canvas.drawRect(x.toFloat(), y.toFloat(), x + 40f, y + 40f, paint)
        }
        val file = File(app.cacheDir, "picture$seed.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    private companion object {
        const val SIDE = 1200
    }
}
