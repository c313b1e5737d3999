/*
 * Opens each care guide of plant p01 through the Koin graph and checks what the guide pages build.
 * It then mounts the guide fragment to check the subscription lock on the watering article. The
 * private open helper makes a guide view model for a type and hands it to a page view model as its
 * Koin parameter. It then waits on the page's dynamic UI until that UI has items. setUp points
 * StubServer at the app's server_url and keeps the global Koin. tearDown stops the server, then
 * the app.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide

import android.app.Application
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.awaitOnMain
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.datasources.local.prefs.IGuidesPrefsDataSource
import org.belrelix.wtplant.app.data.model.PremiumState
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing.ObjectInfoV21FertilizingViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.ObjectInfoV21HumidityViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.model.ColoredBaseArticle
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Description
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DiseaseType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DynamicGuideUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.FertilizingType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Guide
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestDiseaseHeaderUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.RepottingStep
import org.belrelix.wtplant.app.view.objectinfo.guide.model.SoilType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.TemperatureZoneUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.WateringHeaderCell
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.ObjectInfoV21PestsDiseasesViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.ObjectInfoV21RepottingViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.soil.ObjectInfoV21SoilViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.sunlight.ObjectInfoV21SunlightViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.ObjectInfoV21TemperatureViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.ZoneUi
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.ObjectInfoV21WateringFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.ObjectInfoV21WateringViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV21GuideBinding
import stubserver.StubServer

/**
 * The care guides of a plant as the started Application opens them: the guide view model loads the
 * plant from the stub server's catalogue, and each guide's view model (from the Koin graph, with
 * the guide as its state) builds the guide from the bundled guide content and the plant's article.
 */
@RunWith(RobolectricTestRunner::class)
class CareGuidesTest {

    /**
     * Used only to read the server_url string for StubServer.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set in setUp from GlobalContext; every view model and repository in these tests is taken
     * from it.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // Serves at the URL the app is configured with, so the app's requests during the test
        // reach StubServer.
        StubServer.start(app.getString(R.string.server_url))
        koin = GlobalContext.get()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `each care guide opens for a plant, watering with its calendar`() {
        // p01 (catalogue): a foliage plant watered "Every 9 days" in spring ... "Every 18 days" in winter
        val article = mapOf(
            ObjectGuideType.Soil to "A chunky aroid mix of bark, perlite and peat that holds some moisture and drains fast.",
            ObjectGuideType.Temperature to "Keep between 18 and 30 °C, away from cold drafts.",
            ObjectGuideType.Sunlight to "Bright, indirect light; direct afternoon sun scorches the leaves.",
            ObjectGuideType.Fertilizing to "Feed monthly in spring and summer with a balanced liquid fertilizer.",
            ObjectGuideType.Repotting to "Repot every 2 years in spring, one pot size up; give a moss pole.",
            ObjectGuideType.Watering.Foliage to "Water when the top 5 cm of soil are dry; water less in winter.",
        )
        // Each entry opens its own guide and page pair. Watering is left out here because its page
        // is also waited on for its calendar, which is done below.
        val opened = mapOf(
            ObjectGuideType.Soil to open<ObjectInfoV21SoilViewModel>(ObjectGuideType.Soil) { it.guideDynamicUiState.value },
            ObjectGuideType.Sunlight to open<ObjectInfoV21SunlightViewModel>(ObjectGuideType.Sunlight) { it.guideDynamicUiState.value },
            ObjectGuideType.Humidity to open<ObjectInfoV21HumidityViewModel>(ObjectGuideType.Humidity) { it.guideDynamicUiState.value },
            ObjectGuideType.Temperature to open<ObjectInfoV21TemperatureViewModel>(ObjectGuideType.Temperature) { it.guideDynamicUiState.value },
            ObjectGuideType.Fertilizing to open<ObjectInfoV21FertilizingViewModel>(ObjectGuideType.Fertilizing) { it.guideDynamicUiState.value },
            ObjectGuideType.Repotting to open<ObjectInfoV21RepottingViewModel>(ObjectGuideType.Repotting) { it.guideDynamicUiState.value },
            ObjectGuideType.PestsAndDiseases to open<ObjectInfoV21PestsDiseasesViewModel>(ObjectGuideType.PestsAndDiseases) { it.guideDynamicUiState.value },
        )
        // Only types present in both maps are compared. Watering.Foliage has no entry in opened
        // and is skipped by ?.let. Humidity and PestsAndDiseases have pages but no article text.
        // The type's name is the assertion message.
        article.forEach { (type, text) ->
            opened[type]?.let { assertEquals("$type", Description(TextUi.Text(text)), it.items.first()) }
        }
        // From here the counts come from the bundled guide content rather than the plant's
        // article: the soil page has three soil types.
        assertTrue(opened.getValue(ObjectGuideType.Soil).items.count { it is SoilType } == 3)
        // The temperature page must hold exactly one zones block (single fails on none or
        // several), with 13 zone entries.
        assertEquals(13, opened.getValue(ObjectGuideType.Temperature).items.filterIsInstance<TemperatureZoneUi>().single().zones.size)
        // zone 9 tops out at 30 °F, that is -1 °C
        val zone9 = opened.getValue(ObjectGuideType.Temperature).items.filterIsInstance<TemperatureZoneUi>().single().zones
            .filterIsInstance<ZoneUi.Item>().single { it.tempF == TextUi.TextResFormatted(R.string.guide_temperature_f, listOf(30)) }
        // Worked: (30 − 32) × 5 / 9 ≈ −1.1, and the Celsius label is expected with −1. Both labels
        // are formatted resources, compared by resource id and argument list.
        assertEquals(TextUi.TextResFormatted(R.string.guide_temperature_c, listOf(-1)), zone9.tempC)
        // Three colored article blocks on humidity, two fertilizer types and six repotting steps.
        assertEquals(3, opened.getValue(ObjectGuideType.Humidity).items.count { it is ColoredBaseArticle })
        assertEquals(2, opened.getValue(ObjectGuideType.Fertilizing).items.count { it is FertilizingType })
        assertEquals(6, opened.getValue(ObjectGuideType.Repotting).items.count { it is RepottingStep })
        // the plant's own pests and diseases head the pests guide, then the guide's pest and disease types
        val pests = opened.getValue(ObjectGuideType.PestsAndDiseases).items
        // The cast fails unless the first item is the header; the header must list six entries.
        assertEquals(6, (pests.first() as PestDiseaseHeaderUi).list.size)
        assertTrue(pests.any { it is DiseaseType })

        // watering: the plant's watering guide type, and its calendar from the plant's frequencies
        var calendar: List<WateringCalendarCellUi> = emptyList()
        // The calendar is captured inside the wait. The lambda gives null until the calendar has
        // cells, so open keeps waiting until both the guide list and the calendar are built.
        val watering = open<ObjectInfoV21WateringViewModel>(ObjectGuideType.Watering.Foliage) {
            calendar = it.wateringCalendarUiState.value
            it.guideDynamicUiState.value?.takeIf { calendar.isNotEmpty() }
        }
        // The watering page also leads with the plant's own watering text.
        assertEquals(Description(TextUi.Text(article.getValue(ObjectGuideType.Watering.Foliage))), watering.items.first())
        // Two header cells on the page. The calendar holds one header per season, four in all, and
        // twelve month cells.
        assertEquals(2, watering.items.count { it is WateringHeaderCell })
        assertEquals(4, calendar.count { it is WateringCalendarCellUi.SeasonHeader })
        val months = calendar.filterIsInstance<WateringCalendarCellUi.WateringMonth>()
        assertEquals(12, months.size)
        // Exactly one month is marked as the current one in its season; single fails on none or
        // several.
        val current = months.filterIsInstance<WateringCalendarCellUi.WateringMonth.CurrentMonthInSeason>().single()
        // Calendar.MONTH counts from 0, so 2..4 is March to May, 5..7 June to August, 8..10
        // September to November, and the rest December to February. In July, for example, MONTH is
        // 6 and the current cell must read Every 7 days.
        val expected = when (Calendar.getInstance().get(Calendar.MONTH)) {
            in 2..4 -> "Every 9 days"
            in 5..7 -> "Every 7 days"
            in 8..10 -> "Every 11 days"
            else -> "Every 18 days"
        }
        // The cell's content is a state; its current value is compared.
        assertEquals(TextUi.Text(expected), current.content.value)
    }

    @Test
    fun `a free user sees the guide's article locked under the subscription banner, the unlimited state scrolls through all of it`() {
        val premium = koin.get<IPremiumStateRepository>()
        // Re-runs the subscription expiry check against the current time between polls, until the
        // premium state is no longer UNDEFINED. The fragment is only built after that.
        awaitUntil("the premium state is known", 60_000, { koin.get<IBillingProductsRepository>().checkUserSubsExpired(Calendar.getInstance()) }) {
            premium.premiumState.value != PremiumState.UNDEFINED
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        // The theme is set before any fragment view inflates, so the guide's layouts resolve the
        // app's style attributes.
        val activity = controller.get().apply { setTheme(R.style.Theme_App) }
        // The fragment's own argument builder names the foliage watering guide for plant p01.
        val fragment = ObjectInfoV21GuideFragment().apply {
            arguments = ObjectInfoV21GuideFragment.buildArgs(ObjectGuideType.Watering.Foliage, serverObjectId = "p01")
        }
        // commitNow adds the fragment at once, while the activity is only created; the lifecycle
        // calls below carry it to resumed.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // visible() makes the activity's window visible so its views are laid out, which the
        // scroll and rectangle checks need.
        controller.start().resume().visible()
        // the guide's page opens under the header once the plant is loaded
        val page = awaitOnMain { fragment.childFragmentManager.fragments.firstOrNull() }
        assertTrue("$page", page is ObjectInfoV21WateringFragment)
        // Binds to the guide fragment's existing view rather than inflating a new one.
        val binding = FragmentObjectInfoV21GuideBinding.bind(fragment.requireView())
        val scroll = binding.nestedScrollView
        // The lock check means something only when the article is longer than the scroll view. It
        // must be able to scroll down and be taller than half the scroll view.
        awaitUntil("the article runs past the screen") { scroll.canScrollVertically(1) && binding.articleLayout.height > scroll.height / 2 }
        // the banner lies over the article's shown end, and a swipe does not move the article
        val banner = Rect().also { binding.bannerContainer.root.getGlobalVisibleRect(it) }
        val article = Rect().also { binding.articleLayout.getGlobalVisibleRect(it) }
        // Both rectangles are in window coordinates; isShown also requires every ancestor to be
        // visible.
        assertTrue("$banner $article", binding.bannerContainer.root.isShown && Rect.intersects(banner, article))
        swipeUp(scroll)
        // scrollY is still 0 after the swipe: the locked article did not move.
        assertEquals(0, scroll.scrollY)

        // unlimited guides (test code only): no banner, and swipes reach the article's end
        runBlocking { koin.get<IGuidesPrefsDataSource>().updateUnlimitedGuides(true) }
        // The banner hides some time after the preference changes, so this waits rather than
        // checking at once.
        awaitUntil("the banner goes") { !binding.bannerContainer.root.isShown }
        // A swipe runs between polls until the scroll view cannot scroll further down.
        awaitUntil("the article's end shows", eachStep = { swipeUp(scroll) }) { !scroll.canScrollVertically(1) }
        val end = Rect().also { binding.articleLayout.getGlobalVisibleRect(it) }
        // After scrolling, the article's visible bottom must reach the scroll view's height; the 1
        // px slack allows for rounding.
        assertTrue("$end", scroll.scrollY > 0 && end.bottom >= scroll.height - 1)
    }

    /** A finger dragged up the middle of [view], as a user scrolls down. */
    private fun swipeUp(view: View) {
        // Drags along the horizontal centre.
        val x = view.width / 2f
        // One down time shared by all four events makes them a single gesture.
        val time = SystemClock.uptimeMillis()
        // Points at 80%, 60%, 40% and 20% of the height. On a 1000 px view the finger goes 800,
        // 600, 400, 200, a 600 px upward drag that scrolls content down.
        val ys = listOf(view.height * 0.8f, view.height * 0.6f, view.height * 0.4f, view.height * 0.2f)
        ys.forEachIndexed { i, y ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; ys.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Event times step 10 ms apart from the down time; each event is recycled once
            // dispatched.
            MotionEvent.obtain(time, time + i * 10L, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
        // Runs posted work so the scroll's result is in place when the caller checks it.
        idleMainLooper()
    }

    /** Opens the guide of the given type for plant p01, then its page, and waits for the page's list. */
    private inline fun <reified Vm : BaseObjectInfoV21ViewModel> open(
        type: ObjectGuideType,
        crossinline ui: (Vm) -> DynamicGuideUi?,
    ): DynamicGuideUi {
        // The params name the guide type and plant p01, with the last two values left null.
        val guide = koin.get<ObjectInfoV21GuideViewModel> { parametersOf(ObjectInfoV21GuideParams(type, "p01", null, null)) }
        // The page view model receives the guide view model as its Koin parameter and builds from
        // that guide.
        val page = koin.get<Vm> { parametersOf(guide) }
        // Waits on the main thread until the chosen UI exists and has items; an empty list counts
        // as not yet built.
        val built = awaitOnMain { ui(page)?.takeIf { it.items.isNotEmpty() } }
        // Checked after the wait: by then the guide must hold the plant, not a guide without one.
        assertTrue("$type", guide.guideData.value is Guide.GuideWithPlant)
        return built
    }
}
