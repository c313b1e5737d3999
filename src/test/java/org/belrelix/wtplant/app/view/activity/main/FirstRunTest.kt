/*
 * Starts MainActivity from the launcher on a fresh install and checks what happens first: the GDPR
 * alert, AppsFlyer deep links and the install report that AppsFlyer's conversion data sends to the
 * CAPI relay. Each test starts the stub server itself, and tearDown stops the app and then the
 * server. Deep links are driven by startWithDeepLink, which replaces the Koin AppsFlyer wrapper
 * with one that answers fixed click data and then starts the activity from the launch intent. The
 * conversion test hands data straight to the SDK listener and reads the event the stub backend
 * recorded.
 */
package org.belrelix.wtplant.app.view.activity.main

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.awaitNotNull
import org.belrelix.wtplant.app.awaitShown
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.analytics.AppsflyerAnalytics
import org.belrelix.wtplant.app.analytics.AppsflyerConversionDataListener
import org.belrelix.wtplant.app.analytics.IAppsflyerAnalytics
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.datasources.model.content.ContentType
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.markOnboardingShown
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.repository.ICapiRepository
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.tabsHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.StorageVolumeBuilder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        stopApp()
        StubServer.stop()
    }

    @Test
    fun `after the onboarding the main screen asks the GDPR alert once, and Continue marks it answered`() {
        StubServer.start(app.getString(R.string.server_url))
        markOnboardingShown()
        val prefs = GlobalContext.get().get<SharedPreferencesManager>()
        // Resetting the flag makes the alert due on this start.
        prefs.isGdprShown = false
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().get().awaitScreen(R.id.mainFragment)

        // Takes the latest dialog and waits until it is showing.
        val alert = awaitNotNull("the GDPR alert shows") { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.gdpr_title), shadowOf(alert).title)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).reached().performClick()
        // Lets the click's queued work run on the main looper before the flag is checked.
        idleMainLooper()
        assertTrue(prefs.isGdprShown)
    }

    @Test
    fun `AppsFlyer deep links to identification and to diagnose open the plant and the diagnose capture from the start`() {
        StubServer.start(app.getString(R.string.server_url))
        markOnboardingShown()
        // Each action gets its own activity, and the check is the graph that holds the current
        // destination.
        mapOf("identification" to R.id.graph_capture_identify_plant, "diagnose" to R.id.graph_capture_diagnose).forEach { (action, capture) ->
            val activity = startWithDeepLink(mapOf("action" to action))

            awaitUntil("the $action deep link opens its capture") {
                activity.mainHost().navController.currentDestination?.parent?.id == capture
            }
        }
    }

    @Test
    fun `an AppsFlyer deep link to explore without an article opens the explore tab from the start`() {
        StubServer.start(app.getString(R.string.server_url))
        markOnboardingShown()
        startWithDeepLink(mapOf("action" to "explore")).tabsHost().awaitShown(R.id.tab_explore)
    }

    @Test
    fun `an AppsFlyer deep link to an explore article opens that article from the start`() {
        StubServer.start(app.getString(R.string.server_url))
        markOnboardingShown()
        // the explore content an earlier start stored
        val content = GlobalContext.get().get<IContentRepository>()
        val tip = runBlocking {
            // getOrThrow fails the test if the content fetch fails.
            content.updateContent().getOrThrow()
            // Takes the first preview whose content is a useful tip; first throws if none is.
            content.contentPreviewUpdates().first().first { content.contentById(it.contentId)?.contentItem?.contentType == ContentType.USEFUL_TIP }
        }
        startWithDeepLink(mapOf("action" to "explore", "explore_id" to tip.contentId)).awaitScreen(R.id.usefulTipFragment)
    }

    @Test
    fun `AppsFlyer's conversion data of a first launch sends the install to the CAPI relay`() {
        // Onboarding is not marked here, unlike the other tests.
        StubServer.start(app.getString(R.string.server_url))
        // the primary storage volume that a device has and Robolectric lacks (CAPI sends its sizes)
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", app.filesDir, "internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build()
        )
        startMainActivity()
        // the CAPI data that a found deep link's value stored
        runBlocking { GlobalContext.get().get<ICapiRepository>().saveCapiData("""{"fbp":"fb.1.1700000000.42","external_id":"u42"}""") }
        // the SDK hands the conversion data to the wrapper's listener
        val appsflyer = GlobalContext.get().get<IAppsflyerAnalytics>() as AppsflyerAnalytics
        // The listener is built directly on the wrapper, with conversion data for a non-organic
        // first launch.
        AppsflyerConversionDataListener(appsflyer).onConversionDataSuccess(mutableMapOf("af_status" to "Non-organic", "is_first_launch" to true))
        awaitUntil("the install reaches the CAPI relay", eachStep = { announceNetwork(asActive = false) }) {
            StubServer.backend.capiEvents.isNotEmpty()
        }
        // Expects exactly one event; the pair's second element is its payload, and the payload is
        // also the failure message.
        val event = StubServer.backend.capiEvents.single().second.toString()
        assertTrue(event, "Submit Application" in event && "u42" in event)
    }

    /** Starts from the launcher with an AppsFlyer deep link whose click data is [data]. */
    private fun startWithDeepLink(data: Map<String, String>): MainActivity {
        // The served AppsFlyer SDK finds no link offline: its wrapper answers the click data a found link gives.
        val appsflyer = GlobalContext.get().get<IAppsflyerAnalytics>()
        // Reads the current wrapper, then loads a module whose single forwards every call to it
        // except getDeepLinkDataJson, which returns data as JSON. The module is loaded before the
        // activity is built below.
        loadKoinModules(module {
            single<IAppsflyerAnalytics> {
                object : IAppsflyerAnalytics by appsflyer {
                    override suspend fun getDeepLinkDataJson() = JSONObject(data)
                }
            }
        })
        // The launcher's intent for the package, so the start is the same one a launcher tap
        // makes.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }
}
