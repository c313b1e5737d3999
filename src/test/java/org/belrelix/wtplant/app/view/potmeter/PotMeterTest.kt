/*
 * Robolectric tests of the pot meter. The first launches MainActivity against the stub server,
 * opens the pot meter graph, and taps four points on the AR camera view, placed by converting
 * metres to pixels. It then checks the height, width and volume shown in the result dialog, and
 * that a second opening lands on the paywall. The second test drives PotMeterViewModel instances
 * from Koin directly: it marks the free use as spent, unlocks one instance with a reward,
 * calculates, and checks that a new instance is locked again. Koin's global container carries the
 * availability state between these instances.
 */
package org.belrelix.wtplant.app.view.potmeter

import android.Manifest
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import arcamera.ArCameraFragment
import kotlin.math.tan
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.interactors.potmeter.IPotMeterAvailabilityInteractor
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.markOnboardingShown
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.potmeter.result.PotMeterResultDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/**
 * The pot meter in MainActivity's nav host, with the AR camera's stand-in. Nothing in the program
 * navigates to the pot meter (no action leads to its graph), so the test opens its graph as an
 * action would.
 */
@RunWith(RobolectricTestRunner::class)
class PotMeterTest {

    /**
     * A getter, so each access asks ApplicationProvider again rather than holding one instance.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val koin get() = GlobalContext.get()

    /**
     * Started at the app's own server_url before each test, so the app's requests during the test
     * go to the stub server.
     */
    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        // The stub server is stopped first, then stopApp tears down the app.
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `taps on the camera measure a pot 10 cm high and 20 cm wide, the result shows its size, the next use meets the reward paywall`() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Metric is set before launch so the dialog shows the metric strings the assertions build.
        runBlocking { koin.get<IDeviceInfoRepository>().updateUnitSystem(UnitSystem.METRIC) }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Marked before the activity is built, so the wait below expects the launch to settle on
        // mainFragment.
        markOnboardingShown()
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        awaitUntil("the main screen") { host.navController.currentDestination?.id == R.id.mainFragment }

        host.navController.navigate(R.id.graph_pot_meter, PotMeterFragment.buildArgs(PotMeterArgs.Source.HOME))
        lateinit var potMeter: PotMeterFragment
        lateinit var camera: View
        awaitUntil("the pot meter shows the camera") {
            // Returning false keeps awaitUntil polling until the graph's start fragment is the
            // primary navigation fragment.
            potMeter = host.childFragmentManager.primaryNavigationFragment as? PotMeterFragment ?: return@awaitUntil false
            // The view must have a nonzero width because pxPerM and the tap centre are derived
            // from it.
            camera = (potMeter.childFragmentManager.findFragmentById(R.id.ar_fragment_container) as? ArCameraFragment)
                ?.view?.takeIf { it.width > 0 } ?: return@awaitUntil false
            true
        }

        // A pinhole camera at the stand-in's working depth: metres on the surface to pixels on the view.
        val pxPerM = camera.width / 2f / tan(Math.toRadians(ArCameraFragment.WORKING_FOV_DEGREES / 2)).toFloat() /
            ArCameraFragment.WORKING_DEPTH_M
        // Offsets are measured from the view's centre, so (0, 0) aims at the middle of the camera.
        val x = camera.width / 2f
        val y = camera.height / 2f
        // Sends a DOWN and UP pair at the aimed point, then presses capture, so each call records
        // one point.
        fun aimAndCapture(dx: Float, dy: Float) {
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Both events share one timestamp, which makes each pair a zero-length tap at the
                // same spot.
                camera.reached().dispatchTouchEvent(MotionEvent.obtain(time, time, action, x + dx * pxPerM, y + dy * pxPerM, 0))
            }
            potMeter.requireView().findViewById<View>(R.id.capture).reached().performClick()
        }
        // Top and bottom points lie 0.05 m above and below centre, 0.10 m apart, giving the
        // expected 10 cm height.
        aimAndCapture(0f, -0.05f)
        aimAndCapture(0f, 0.05f)
        // Left and right points lie 0.10 m either side of centre, 0.20 m apart, giving the
        // expected 20 cm width.
        aimAndCapture(-0.10f, 0f)
        aimAndCapture(0.10f, 0f)
        // Runs the main looper's pending work from the captures before calculate is pressed.
        idleMainLooper()
        potMeter.requireView().findViewById<View>(R.id.calculate_button).reached().performClick()

        lateinit var result: PotMeterResultDialog
        awaitUntil("the result dialog shows") {
            // The dialog is a child of the nav host; the wait ends only once its dialog is
            // actually showing.
            result = host.childFragmentManager.fragments.filterIsInstance<PotMeterResultDialog>().firstOrNull()
                ?.takeIf { it.dialog?.isShowing == true } ?: return@awaitUntil false
            true
        }
        val dialog = result.requireDialog()
        fun shown(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        // The volume 3.14 agrees with π × (10 cm)² × 10 cm ≈ 3142 cm³, a 20 cm wide, 10 cm high
        // cylinder, expressed in thousands.
        assertEquals(
            listOf(
                app.getString(R.string.pot_meter_height_result_metric, 10f),
                app.getString(R.string.pot_meter_width_result_metric, 20f),
                app.getString(R.string.pot_meter_volume_result_metric, 3.14f),
            ),
            listOf(shown(R.id.height_value), shown(R.id.width_value), shown(R.id.volume_value)),
        )

        // Its button closes the dialog and the pot meter; the free use is spent, the next opening meets the reward paywall.
        dialog.findViewById<View>(R.id.calculate_button).reached().performClick()
        awaitUntil("the pot meter closes") { host.navController.currentDestination?.id == R.id.mainFragment }
        host.navController.navigate(R.id.graph_pot_meter, PotMeterFragment.buildArgs(PotMeterArgs.Source.HOME))
        // Because the free use was spent, the same navigation now ends at
        // dynamicSubscriptionFragment.
        awaitUntil("the paywall opens") { host.navController.currentDestination?.id == R.id.dynamicSubscriptionFragment }
    }

    @Test
    fun `a watched reward ad opens the spent pot meter for one more measurement`() {
        val availability = koin.get<IPotMeterAvailabilityInteractor>()
        fun available() = runBlocking { availability.isPotMeterUseAvailable() }
        // Marks the free use as spent, so a new view model starts in the locked state.
        runBlocking { availability.setPotMeterFirstUsed() }
        // Each call asks Koin for a new view model, built with the HOME source.
        fun openPotMeter() = koin.get<PotMeterViewModel> { parametersOf(PotMeterArgs(PotMeterArgs.Source.HOME)) }

        val locked = openPotMeter()
        awaitUntil("the pot meter is locked") { locked.subscriptionState.value == PotMeterSubscriptionStateUi.SHOW_REWARD_SUBSCRIPTION }
        locked.onRewarded()
        // Checked without waiting, so onRewarded must update the state before it returns; the
        // stored availability is awaited separately below.
        assertEquals(PotMeterSubscriptionStateUi.NO, locked.subscriptionState.value)
        awaitUntil("the reward is kept") { available() }

        // The raw sizes are passed as width 20, height 10, matching the first test's pot.
        locked.onCalculateClicked(rawWidth = 20f, rawHeight = 10f)
        awaitUntil("the result opens") {
            (locked.navigationCommand.value as? NavigationCommand.To)?.action == R.id.action_potMeterFragment_to_potMeterResultDialog
        }
        val next = openPotMeter()
        // The rewarded use was spent on that calculation, so a fresh instance is locked again.
        awaitUntil("the next opening is locked again") { next.subscriptionState.value == PotMeterSubscriptionStateUi.SHOW_REWARD_SUBSCRIPTION }
    }
}
