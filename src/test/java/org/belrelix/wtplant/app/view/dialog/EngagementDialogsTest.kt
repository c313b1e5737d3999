/*
 * Robolectric tests of the engagement dialogs, each starting with the stub server on the app's own
 * server URL and ending with the server and the app stopped, so the Koin graph and the recorded
 * exchanges are fresh for every test. The rating and what's new tests drive MainActivity from its
 * start through navigation and view models. They read the outcome off the navigation controller,
 * the repositories and the intents queued on the shadow application. The rate banner runs alone
 * through show, in a bare FragmentActivity. The interview test restarts with a remote-config flag
 * and seeds a premium user before MainActivity starts, because it expects the invite on that
 * start.
 */
package org.belrelix.wtplant.app.view.dialog

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.RatingBar
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.subs.IUserSubsLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.user.IUserLocalDataSource
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.PremiumState
import org.belrelix.wtplant.app.data.model.UserSubscription
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.restartWithRemoteConfig
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IRateReviewRepository
import org.belrelix.wtplant.app.repository.IWhatsNewRepository
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.account.AccountFragment
import org.belrelix.wtplant.app.view.account.ScreenUi
import org.belrelix.wtplant.app.view.dialog.interview.InterviewBottomSheetDialogFragment
import org.belrelix.wtplant.app.view.dialog.rate.review.RateReviewBannerDialogFragment
import org.belrelix.wtplant.app.view.settings.SettingsFragment
import org.belrelix.wtplant.app.view.settings.SettingsItemUi
import org.belrelix.wtplant.app.view.util.AppVersion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** The rate dialog and what's new from MainActivity's start; the interview invite from the start (remote config and a premium user); the rate banner in a plain host. */
@RunWith(RobolectricTestRunner::class)
class EngagementDialogsTest {

    /**
     * A getter, so the Application is looked up on each use rather than captured when the test
     * object is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Also a getter: after restartWithRemoteConfig, a test reads the Koin context current at that
     * moment, not one taken at construction.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        // The server must be listening on the URL the app reads from its resources before any app
        // code sends a request.
        StubServer.start(app.getString(R.string.server_url))
    }

    @After
    fun tearDown() {
        StubServer.stop()
        // Runs after every test, including one whose assertion failed, because @After always runs.
        stopApp()
    }

    /**
     * Hosts a dialog fragment outside MainActivity's navigation and returns it only once it has a
     * view, so callers can use requireView at once.
     */
    private fun <F : DialogFragment> show(fragment: F): F {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup creates the activity, so views inflated later resolve the
        // app's theme attributes.
        controller.get().setTheme(R.style.Theme_WTPlant)
        // setup takes the activity through create, start and resume, so the fragment manager can
        // show the dialog, here with no tag.
        fragment.show(controller.setup().get().supportFragmentManager, null)
        awaitUntil("the dialog shows") { fragment.view != null }
        return fragment
    }

    /**
     * Treats the dialog as closed on any of three signs: the fragment is being removed, its Dialog
     * is gone, or the Dialog is no longer showing. The !! is reached only after the null check has
     * failed.
     */
    private fun DialogFragment.awaitClosed() =
        awaitUntil("the dialog closes") { isRemoving || dialog == null || !dialog!!.isShowing }

    @Test
    fun `settings' rate row, a high rating closes the rate dialog for the store's review, a low one opens support`() {
        val activity = startMainActivity()
        // Reaches settings as a user does: the home's user block opens the account, and the
        // account's main button leads on to settings.
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.container_user).performClick()
        val account = activity.awaitScreen(R.id.accountFragment) as AccountFragment
        // The button's action depends on the account state, so the test waits for the signed-out
        // SignIn state before using it.
        awaitUntil("the account shows") { account.viewModel.screenStateUi.value is ScreenUi.AccountState.SignIn }
        account.viewModel.onBtnDynamicClicked()
        val settings = activity.awaitScreen(R.id.settingsFragment) as SettingsFragment
        // One rating round: opens the rate dialog from the settings view model, sets the stars,
        // sends them, and waits until navigation is back on settings, so the next round starts
        // from the same place.
        fun rate(stars: Float) {
            settings.viewModel.onSettingsItemClick(SettingsItemUi.Rate)
            val dialog = activity.awaitScreen(R.id.customRateDialogFragment)
            // no star picked yet: nothing to send
            assertFalse(dialog.requireView().findViewById<View>(R.id.buttonSend).isEnabled)
            dialog.requireView().findViewById<RatingBar>(R.id.ratingBar).reached().rating = stars
            // A rating of any number of stars enables send; before that it was disabled.
            assertTrue(dialog.requireView().findViewById<View>(R.id.buttonSend).isEnabled)
            dialog.requireView().findViewById<View>(R.id.buttonSend).reached().performClick()
            awaitUntil("the rate dialog closes") { activity.mainHost().navController.currentDestination?.id == R.id.settingsFragment }
        }
        // Pops every intent started so far (nextStartedActivity returns one per call until null),
        // so the checks below see only intents started by the ratings.
        generateSequence { shadowOf(app).nextStartedActivity }.count()

        rate(5f)
        // After five stars, the repository no longer reports the rate review as available to show.
        assertFalse(runBlocking { koin.get<IRateReviewRepository>().isRateReviewAvailableForShown() })
        // A null here means the high rating started no outside activity, so support was not
        // opened.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        rate(3f)
        // peek waits without taking the intent off the queue, so the drain below still finds it.
        awaitUntil("support opens") { shadowOf(app).peekNextStartedActivity() != null }
        // Drains the queue and keeps the newest intent, which is expected to be the support page.
        val support = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull()
        // A missing intent or data string fails this assertion rather than throwing.
        assertTrue(support?.dataString.orEmpty().startsWith("http://support.example/"))
    }

    @Test
    fun `the rate banner opens the store page of the app`() {
        val dialog = show(RateReviewBannerDialogFragment())
        dialog.requireView().findViewById<android.view.View>(R.id.rateBtn).reached().performClick()
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        awaitUntil("the store opens") { shadowOf(app).peekNextStartedActivity() != null }

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The expected data is the store's own scheme for this package, with an ACTION_VIEW
        // action.
        assertEquals("market://details?id=${app.packageName}", opened.dataString)
    }

    @Test
    fun `the rate banner opens the store's web page when no app takes the store's link`() {
        // The store's web page for this package, the page the banner is expected to fall back to.
        val webStore = "https://play.google.com/store/apps/details?id=${app.packageName}"
        // With checkActivities on, the shadow application refuses to start an intent that no
        // registered activity resolves, so the store-scheme intent fails.
        shadowOf(app).checkActivities(true)
        // Registers an activity only for the web page's ACTION_VIEW intent, so that intent is the
        // one that can start.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(webStore)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } }
        )
        val dialog = show(RateReviewBannerDialogFragment())
        dialog.requireView().findViewById<android.view.View>(R.id.rateBtn).reached().performClick()
        awaitUntil("the store opens") { shadowOf(app).peekNextStartedActivity() != null }

        assertEquals(webStore, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun `after an update, the start shows what's new with the items since the last version and finishes on the last page`() {
        // the user saw what's new last in 3.0.0
        runBlocking { koin.get<IFirstLaunchPrefsDataSource>().setWhatsNewVersionShown(AppVersion(3, 0, 0, 0).versionCode) }
        // The stored version has to be written before the start, because the test expects what's
        // new to appear on this start.
        val activity = startMainActivity()
        val dialog = activity.awaitScreen(R.id.whatsNewBottomSheetDialogFragment)
        val pager = dialog.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        // The pager's adapter fills after the sheet shows, so the count of two pages is awaited
        // rather than read at once.
        awaitUntil("the items since 3.0.0 show") { pager.adapter?.itemCount == 2 }

        val next = dialog.requireView().findViewById<View>(R.id.nextButton)
        next.reached().performClick()
        // The first click moves one page, to index 1, the last of the two.
        awaitUntil("the second page shows") { pager.currentItem == 1 }
        next.reached().performClick()
        // On the last page, the same button closes the sheet, and navigation returns to
        // mainFragment.
        awaitUntil("what's new closes") { activity.mainHost().navController.currentDestination?.id == R.id.mainFragment }
        // Once closed, the repository has no what's new left, so a later start would not show it
        // again.
        assertFalse(runBlocking { koin.get<IWhatsNewRepository>().hasWhatsNew() })
    }

    @Test
    fun `the remote config's interview invite opens at a premium user's start, no e-mail that is not an address is sent, an address reaches the support desk and closes it`() {
        // Comes first, because everything seeded below must land in the restarted Koin graph.
        restartWithRemoteConfig("and_show_interview_prod" to "true")
        // Test-only premium: a signed-in user with a stored active subscription, who has used the app for 15 days.
        runBlocking {
            // The user's id, 7, ties this user to the subscription rows stored for id 7 next.
            koin.get<IUserLocalDataSource>().insertActiveUser(ActiveUser.Real(id = 7, name = "Ann"))
            // An end date one month from now, so the subscription is still running when the expiry
            // check runs below.
            val end = Calendar.getInstance().apply { add(Calendar.MONTH, 1) }
            koin.get<IUserSubsLocalDataSource>().updateUserSubs(7, listOf(UserSubscription("sub-1", "yearly", end, "stripe", "active")))
            koin.get<DataStore<Preferences>>().edit {
                // Backdates the interview start in the preferences DataStore by 15 days; the key
                // string has to match the one the app reads.
                it[longPreferencesKey("KEY_INTERVIEW_START_TIMESTAMP")] = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15)
            }
        }
        announceNetwork()
        val premium = koin.get<IPremiumStateRepository>()
        // Polls for up to 30 s. Each poll reruns the expiry check at the current time, so the
        // premium state flow can reach PREMIUM from the stored subscription.
        awaitUntil("the user is premium", 30_000, { koin.get<IBillingProductsRepository>().checkUserSubsExpired(Calendar.getInstance()) }) {
            premium.premiumState.value == PremiumState.PREMIUM
        }

        // The activity is started only once the user is premium, since the invite is expected on
        // this start.
        val activity = startMainActivity()
        val dialog = activity.awaitScreen(R.id.interviewBottomSheetDialogFragment) as InterviewBottomSheetDialogFragment
        val email = dialog.requireView().findViewById<android.widget.EditText>(R.id.et_email)
        val submit = dialog.requireView().findViewById<android.view.View>(R.id.btn_submit)

        email.reached().setText("not an address")
        submit.reached().performClick()
        awaitUntil("the error shows") { dialog.requireView().findViewById<android.view.View>(R.id.tv_error).isShown }
        // The invalid text only shows the error: no recorded exchange has a path under the support
        // prefix.
        assertTrue(StubServer.exchanges.none { it.path.startsWith("/support/") })

        email.reached().setText("grower@example.com")
        submit.reached().performClick()
        dialog.awaitClosed()
        // The valid address closes the dialog, and the backend has recorded exactly that one
        // address, so the earlier invalid text was never sent.
        assertEquals(listOf("grower@example.com"), StubServer.backend.supportEmails)
    }
}
