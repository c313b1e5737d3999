/*
 * Starts MainActivity with the launcher shortcuts' intents and checks which tab or capture graph
 * each one opens. shortcutIntent reads the shortcuts XML that MainActivity's meta-data points to
 * and rebuilds the intent of one shortcut id, with its target class, action and extras. Each test
 * starts the stub server and marks onboarding as shown before starting, and tearDown stops the app
 * and then the server.
 */
package org.belrelix.wtplant.app.view.activity.main

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.markOnboardingShown
import org.belrelix.wtplant.app.stopApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LaunchIntentsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        stopApp()
        StubServer.stop()
    }

    @Test
    fun `the launcher's my-plants shortcut opens the app on the my-plants tab`() {
        StubServer.start(app.getString(R.string.server_url))
        markOnboardingShown()
        val activity = Robolectric.buildActivity(MainActivity::class.java, shortcutIntent("my_plants")).setup().get()

        val tabs = activity.findViewById<BottomNavigationView>(R.id.navigationView)
        // Waits for the bottom navigation to select the my-plants tab, not for a particular
        // fragment.
        awaitUntil("the my-plants tab is selected") { tabs.selectedItemId == R.id.tab_my_plants }
    }

    @Test
    fun `the launcher's identify, mushroom and diagnose shortcuts open their capture screens`() {
        StubServer.start(app.getString(R.string.server_url))
        markOnboardingShown()
        for ((id, graph) in listOf(
            "identify_plant" to R.id.graph_capture_identify_plant,
            "identify_mushroom" to R.id.graph_capture_mushroom,
            "diagnose" to R.id.graph_capture_diagnose,
        )) {
            val started = Robolectric.buildActivity(MainActivity::class.java, shortcutIntent(id)).setup()
            awaitUntil("the $id shortcut opens its capture screen") {
                // Passes when the current destination sits inside the shortcut's capture graph.
                started.get().mainHost().navController.currentDestination?.parent?.id == graph
            }
            // Each activity is torn down before the next shortcut starts its own.
            started.pause().stop().destroy()
        }
    }

    /** The intent of the shortcut [id] as the launcher reads it from the shortcuts the manifest names. */
    private fun shortcutIntent(id: String): Intent {
        val android = "http://schemas.android.com/apk/res/android"
        // GET_META_DATA is needed for metaData to be filled; the "android.app.shortcuts" entry
        // holds the XML resource id.
        val info = app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), PackageManager.GET_META_DATA)
        val xml = app.resources.getXml(info.metaData.getInt("android.app.shortcuts"))
        val intent = Intent()
        // Set again at each shortcut start tag, so intent and extra tags count only inside the
        // shortcut whose id matches.
        var inShortcut = false
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType != XmlPullParser.START_TAG) continue
            // Extras are put as strings, as the XML gives them.
            when (xml.name) {
                "shortcut" -> inShortcut = xml.getAttributeValue(android, "shortcutId") == id
                "intent" -> if (inShortcut) intent.setClassName(
                    xml.getAttributeValue(android, "targetPackage"),
                    xml.getAttributeValue(android, "targetClass"),
                ).setAction(xml.getAttributeValue(android, "action"))
                "extra" -> if (inShortcut) intent.putExtra(xml.getAttributeValue(android, "name"), xml.getAttributeValue(android, "value"))
            }
        }
        // If no shortcut has the id, the intent stays empty.
        return intent
    }
}
