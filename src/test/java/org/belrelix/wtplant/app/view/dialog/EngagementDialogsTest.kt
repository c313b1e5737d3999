package org.belrelix.wtplant.app.view.dialog

import android.app.Application
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.repository.IRateReviewRepository
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.dialog.interview.InterviewBottomSheetDialogFragment
import org.belrelix.wtplant.app.view.dialog.rate.CustomRateDialogFragment
import org.belrelix.wtplant.app.view.dialog.rate.review.RateReviewBannerDialogFragment
import org.belrelix.wtplant.app.view.dialog.whatsnew.WhatsNewBottomSheetDialogFragment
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

/** The rate, rate-banner, what's new and interview dialogs as the program's Koin graph builds them. */
@RunWith(RobolectricTestRunner::class)
class EngagementDialogsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StubServer.start(app.getString(R.string.server_url))
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    private fun <F : DialogFragment> show(fragment: F): F {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_WTPlant)
        fragment.show(controller.setup().get().supportFragmentManager, null)
        awaitUntil("the dialog shows") { fragment.view != null }
        return fragment
    }

    private fun DialogFragment.awaitClosed() =
        awaitUntil("the dialog closes") { isRemoving || dialog == null || !dialog!!.isShowing }

    @Test
    fun `a high rating closes the rate dialog for the store's review, a low one opens support`() {
        val high = show(CustomRateDialogFragment())
        high.requireView().findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 5f
        high.requireView().findViewById<android.view.View>(R.id.buttonSend).performClick()
        high.awaitClosed()

        assertFalse(runBlocking { koin.get<IRateReviewRepository>().isRateReviewAvailableForShown() })
        assertEquals(null, shadowOf(app).nextStartedActivity)

        val low = show(CustomRateDialogFragment())
        low.requireView().findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 3f
        low.requireView().findViewById<android.view.View>(R.id.buttonSend).performClick()
        low.awaitClosed()
        awaitUntil("support opens") { shadowOf(app).peekNextStartedActivity() != null }
        val support = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull()
        assertTrue(support?.dataString.orEmpty().startsWith("http://support.example/"))
    }

    @Test
    fun `the rate banner opens the store page of the app`() {
        val dialog = show(RateReviewBannerDialogFragment())
        dialog.requireView().findViewById<android.view.View>(R.id.rateBtn).performClick()
        awaitUntil("the store opens") { shadowOf(app).peekNextStartedActivity() != null }

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=${app.packageName}", opened.dataString)
    }

    @Test
    fun `what's new shows its items and finishes on the last page`() {
        val dialog = WhatsNewBottomSheetDialogFragment().apply {
            arguments = android.os.Bundle().apply { putBoolean(WhatsNewBottomSheetDialogFragment.KEY_IS_TEST, true) }
        }
        show(dialog)
        val pager = dialog.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        assertEquals(2, (pager.adapter as RecyclerView.Adapter<*>).itemCount)

        val next = dialog.requireView().findViewById<android.view.View>(R.id.nextButton)
        next.performClick()
        awaitUntil("the second page shows") { pager.currentItem == 1 }
        next.performClick()
        dialog.awaitClosed()
    }

    @Test
    fun `the interview sheet sends no e-mail that is not an address`() {
        val dialog = show(InterviewBottomSheetDialogFragment())
        val email = dialog.requireView().findViewById<android.widget.EditText>(R.id.et_email)
        val submit = dialog.requireView().findViewById<android.view.View>(R.id.btn_submit)

        email.setText("not an address")
        submit.performClick()
        awaitUntil("the error shows") { dialog.requireView().findViewById<android.view.View>(R.id.tv_error).isShown }
        assertTrue(StubServer.exchanges.none { it.path.startsWith("/support/") })
    }
}
