/*
 * Checks the launch path under Robolectric. The package's launcher intent must name MainActivity.
 * Once onboarding is marked shown and the main looper has run, the activity shows five bottom tabs
 * in a fixed order, with home selected. Each tab is then selected in turn and must show its screen
 * in the nav host nested inside the main screen, and the camera button must open the plant capture
 * screen. StubServer is started at the app's server_url before the activity is built, and tearDown
 * stops the app before the server.
 */
package org.belrelix.wtplant.app.view.activity.main

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.markOnboardingShown
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @After
    fun tearDown() {
        stopApp()
        StubServer.stop()
    }

    @Test
    fun `the launcher starts MainActivity on the main screen with its bottom tabs`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        StubServer.start(app.getString(R.string.server_url))
        // This is the intent a launcher would send, so the assertion below checks the declared
        // entry point, and the activity is then built from that same intent.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        // Called before the activity is built, so its start already sees onboarding as shown.
        markOnboardingShown()
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Advances the main looper's clock by two seconds so posted and delayed start-up work runs
        // before any view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val tabs = activity.findViewById<BottomNavigationView>(R.id.navigationView)
        assertEquals(
            listOf(R.id.tab_home, R.id.tab_diagnose, R.id.tab_empty, R.id.tab_my_plants, R.id.tab_explore),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId },
        )
        assertEquals(R.id.tab_home, tabs.selectedItemId)

        // Each tab opens its screen in the main screen's own nav host.
        val mainScreen = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val tabsHost = mainScreen.childFragmentManager.findFragmentById(R.id.localFragments) as NavHostFragment
        // tab_empty is left out of the loop, and home comes last so a switch back to the first tab
        // is checked as well.
        for (tab in listOf(R.id.tab_diagnose, R.id.tab_my_plants, R.id.tab_explore, R.id.tab_home)) {
            tabs.selectedItemId = tab
            awaitUntil("tab ${activity.resources.getResourceEntryName(tab)} opens") {
                // Tab item ids double as destination ids in the nested graph, and a non-null view
                // means the tab's fragment has actually been created, not just navigated to.
                tabsHost.navController.currentDestination?.id == tab &&
                    tabsHost.childFragmentManager.primaryNavigationFragment?.view != null
            }
        }

        // The camera button over the bottom bar's middle opens the plant camera.
        activity.findViewById<View>(R.id.camera_button).reached().performClick()
        activity.awaitScreen(R.id.captureIdentifyPlantFragment)
    }
}
