package org.belrelix.wtplant.app.view.explore

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.explore.bookmarks.ExploreBookmarksArgs
import org.belrelix.wtplant.app.view.explore.bookmarks.ExploreBookmarksViewModel
import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightViewModel
import org.belrelix.wtplant.app.view.explore.infographic.InfographicViewModel
import org.belrelix.wtplant.app.view.explore.model.DailyInsightUi
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.model.ExploreDataResult
import org.belrelix.wtplant.app.view.explore.model.FilterTypeUi
import org.belrelix.wtplant.app.view.explore.model.InfographicUi
import org.belrelix.wtplant.app.view.explore.model.PopularPlantUi
import org.belrelix.wtplant.app.view.explore.model.SurveyUi
import org.belrelix.wtplant.app.view.explore.model.UsefulTipUi
import org.belrelix.wtplant.app.view.explore.popularplant.PopularPlantViewModel
import org.belrelix.wtplant.app.view.explore.usefultip.UsefulTipViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/**
 * The explore tab's jobs through its view models as the started Application's Koin builds them,
 * over the stub server's feed.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreScreensJobsTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val koin get() = GlobalContext.get()
    private val scope = MainScope()

    @Before
    fun setUp() {
        StubServer.start(app.getString(R.string.server_url))
        runBlocking { koin.get<IContentRepository>().updateContent().getOrThrow() }
    }

    @After
    fun tearDown() {
        scope.cancel()
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `the feed lists the stub server's items and each kind opens its screen with its content`() {
        val explore = koin.get<ExploreViewModel> { parametersOf(null) }
        await { explore.exploreItems.value.size >= 5 }
        val items = explore.exploreItems.value.filterIsInstance<ExploreContentItemUi>()

        fun opened(item: ExploreContentItemUi): NavigationCommand.To {
            explore.onContentItemClicked(item, false)
            await { explore.navigationCommand.value != null }
            return (explore.navigationCommand.value as NavigationCommand.To).also { explore.onNavigationCommandHandled() }
        }
        val insight = items.first { it is DailyInsightUi }
        assertEquals(R.id.action_global_to_dailyInsightFragment, opened(insight).action)
        assertLoaded(koin.get<DailyInsightViewModel> { parametersOf(insight.contentId) }) { it.state.value }
        val tip = items.first { it is UsefulTipUi }
        assertEquals(R.id.action_global_to_usefulTipFragment, opened(tip).action)
        assertLoaded(koin.get<UsefulTipViewModel> { parametersOf(tip.contentId) }) { it.state.value }
        val plant = items.first { it is PopularPlantUi }
        assertEquals(R.id.action_global_to_popularPlantFragment, opened(plant).action)
        assertLoaded(koin.get<PopularPlantViewModel> { parametersOf(plant.contentId) }) { it.state.value }
        val infographic = items.first { it is InfographicUi }
        assertEquals(R.id.action_global_to_infographicFragment, opened(infographic).action)
        assertLoaded(koin.get<InfographicViewModel> { parametersOf(infographic.contentId) }) { it.state.value }
    }

    @Test
    fun `a filter narrows the feed to its tag`() {
        val explore = koin.get<ExploreViewModel> { parametersOf(null) }
        await { explore.exploreItems.value.size >= 5 && explore.filters.value.filters.isNotEmpty() }
        val watering = explore.filters.value.filters.first { it.type == FilterTypeUi.WATERING }
        explore.onFilterSelected(watering)
        await { explore.exploreItems.value.filterIsInstance<ExploreContentItemUi>().all { it.tag == FilterTypeUi.WATERING } }
        val narrowed = explore.exploreItems.value.filterIsInstance<ExploreContentItemUi>()
        assertTrue(narrowed.isNotEmpty())
        assertTrue(narrowed.all { it.tag == FilterTypeUi.WATERING })
    }

    @Test
    fun `a bookmark is kept, sent to the server and listed in the bookmarks`() {
        val explore = koin.get<ExploreViewModel> { parametersOf(null) }
        await { explore.exploreItems.value.size >= 5 }
        val item = explore.exploreItems.value.filterIsInstance<ExploreContentItemUi>().first()
        explore.onBookmarkClicked(item)
        val bookmarks = koin.get<ExploreBookmarksViewModel> { parametersOf(ExploreBookmarksArgs("ExploreDataScope")) }
        var listed = emptyList<String>()
        bookmarks.bookmarksItems.launchIn(scope)
        await {
            listed = bookmarks.bookmarksItems.replayCache.lastOrNull().orEmpty().map { it.contentId }
            listed.isNotEmpty()
        }
        assertEquals(listOf(item.contentId), listed)
        // its sync worker waits for a network (told again and again: WorkManager's callbacks come and go)
        awaitUntil("the bookmark is sent", 60_000L, { announceNetwork(asActive = false) }) {
            StubServer.exchanges.any { it.method == "POST" && it.path == "/yard/v1/bookmark" }
        }
        assertTrue(StubServer.exchanges.any { it.method == "POST" && it.path == "/yard/v1/bookmark" && it.code == 200 })
    }

    @Test
    fun `a survey answer reaches the stub server`() {
        val explore = koin.get<ExploreViewModel> { parametersOf(null) }
        await { explore.exploreItems.value.any { it is SurveyUi } }
        val survey = explore.exploreItems.value.filterIsInstance<SurveyUi>().first()
        explore.onAnswerItemClicked(survey.answers.first())
        await { StubServer.exchanges.any { it.path.startsWith("/content/survey") && it.method == "POST" } }
        assertTrue(StubServer.exchanges.any { it.path.startsWith("/content/survey") && it.method == "POST" && it.code == 200 })
    }

    private fun <V : BaseViewModel> assertLoaded(viewModel: V, state: (V) -> ExploreDataResult<*>) {
        await { state(viewModel) !is ExploreDataResult.Loading }
        assertTrue("${state(viewModel)}", state(viewModel) is ExploreDataResult.Success)
    }

    /** The feed waits for the premium state, which the start's subscription check settles. */
    private fun await(done: () -> Boolean) = awaitUntil("the screen shows it", eachStep = {
        koin.get<IBillingProductsRepository>().checkUserSubsExpired(Calendar.getInstance())
    }, condition = done)
}
