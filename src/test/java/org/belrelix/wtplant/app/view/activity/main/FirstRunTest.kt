package org.belrelix.wtplant.app.view.activity.main

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.awaitNotNull
import org.belrelix.wtplant.app.awaitShown
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.analytics.IAppsflyerAnalytics
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.datasources.model.content.ContentType
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.markOnboardingShown
import org.belrelix.wtplant.app.repository.IContentRepository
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
        prefs.isGdprShown = false
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().get().awaitScreen(R.id.mainFragment)

        val alert = awaitNotNull("the GDPR alert shows") { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.gdpr_title), shadowOf(alert).title)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMainLooper()
        assertTrue(prefs.isGdprShown)
    }

    @Test
    fun `AppsFlyer deep links to identification and to diagnose open the plant and the diagnose capture from the start`() {
        StubServer.start(app.getString(R.string.server_url))
        markOnboardingShown()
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
            content.updateContent().getOrThrow()
            content.contentPreviewUpdates().first().first { content.contentById(it.contentId)?.contentItem?.contentType == ContentType.USEFUL_TIP }
        }
        startWithDeepLink(mapOf("action" to "explore", "explore_id" to tip.contentId)).awaitScreen(R.id.usefulTipFragment)
    }

    /** Starts from the launcher with an AppsFlyer deep link whose click data is [data]. */
    private fun startWithDeepLink(data: Map<String, String>): MainActivity {
        // The served AppsFlyer SDK finds no link offline: its wrapper answers the click data a found link gives.
        val appsflyer = GlobalContext.get().get<IAppsflyerAnalytics>()
        loadKoinModules(module {
            single<IAppsflyerAnalytics> {
                object : IAppsflyerAnalytics by appsflyer {
                    override suspend fun getDeepLinkDataJson() = JSONObject(data)
                }
            }
        })
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }
}
