/*
 * Checks that a tap on the identify-plant home widget starts MainActivity. It then checks that the
 * activity, built from that very intent, lands inside the plant identification capture graph. The
 * stub server is started inside the test; afterwards the app is stopped first, then the server.
 */
package org.belrelix.wtplant.app.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.markOnboardingShown
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.widget.identify.IdentifyPlantWidgetProvider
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
class IdentifyPlantWidgetTest {

    @After
    fun tearDown() {
        stopApp()
        StubServer.stop()
    }

    @Test
    fun `a tap on the identify widget opens the app on plant identification`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        StubServer.start(app.getString(R.string.server_url))
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Creates a widget instance through its provider with the given layout.
        val widgetId = widgets.createWidget(IdentifyPlantWidgetProvider::class.java, R.layout.widget_identify_plant)

        widgets.getViewFor(widgetId).performClick()

        // The started intent as recorded by the app's shadow; the tap itself brings up no
        // activity.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        markOnboardingShown()
        // The activity is built from the widget's own intent, so that intent's contents decide
        // where navigation goes.
        val activity = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        val main = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
        awaitUntil("the plant identification capture opens") {
            // The parent graph is checked rather than a single destination, so any screen the
            // capture graph opens on passes.
            main.currentDestination?.parent?.id == R.id.graph_capture_identify_plant
        }
    }
}
