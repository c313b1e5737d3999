package org.belrelix.wtplant.app.view.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.search.collection.SearchCollectionViewModel
import org.belrelix.wtplant.app.view.search.collection.model.SearchGroupStateUi
import org.belrelix.wtplant.app.view.search.filter.SearchFiltersViewModel
import org.belrelix.wtplant.app.view.search.filter.model.FiltersCountResultStateUi
import org.belrelix.wtplant.app.view.search.filter.results.SearchFiltersResultsViewModel
import org.belrelix.wtplant.app.view.search.filter.results.model.SearchFiltersResultsStateUi
import org.belrelix.wtplant.app.view.search.simple.SearchSimpleViewModel
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi
import org.belrelix.wtplant.app.view.search.simple.model.SearchStateUi
import org.belrelix.wtplant.app.data.model.SearchFilters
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
 * The search screens' jobs through their view models as the started Application's Koin builds
 * them, over the stub server's catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreensJobsTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val koin get() = GlobalContext.get()
    private val scope = MainScope()

    @Before
    fun setUp() {
        StubServer.start(app.getString(R.string.server_url))
    }

    @After
    fun tearDown() {
        scope.cancel()
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `an empty search shows the defaults, a typed name finds a plant that then heads the recents`() {
        val search = koin.get<SearchSimpleViewModel>()
        await { search.simpleScreenState.value is SearchStateUi.Defaults }
        assertTrue(search.simpleScreenState.value is SearchStateUi.Defaults)

        search.onSearchChanged("monstera")
        await { (search.simpleScreenState.value as? SearchStateUi.Content)?.items?.isNotEmpty() == true }
        val found = (search.simpleScreenState.value as SearchStateUi.Content).items.first() as SearchPlantUi.Item
        assertEquals("p01", found.id)
        search.onSearchItemClicked("p01")
        await { search.navigationCommand.value != null }
        assertEquals(R.id.action_searchSimpleFragment_to_plantInfoFragment, (search.navigationCommand.value as NavigationCommand.To).action)

        val again = koin.get<SearchSimpleViewModel>()
        await { (again.simpleScreenState.value as? SearchStateUi.Defaults)?.items.orEmpty().any { it.toString().contains("p01") } }
        assertTrue((again.simpleScreenState.value as SearchStateUi.Defaults).items.any { it.toString().contains("p01") })
    }

    @Test
    fun `a filter search counts its matches and lists them`() {
        val filters = koin.get<SearchFiltersViewModel>()
        await { filters.filterOtherItems.value.isNotEmpty() }
        filters.onOtherItemClicked(filters.filterOtherItems.value.first())
        await { (filters.filtersCountResultState.value as? FiltersCountResultStateUi.Count)?.count ?: 0 > 0 }
        val count = (filters.filtersCountResultState.value as FiltersCountResultStateUi.Count).count
        assertTrue(StubServer.exchanges.any { it.path == "/content/search/count" && it.code == 200 })

        filters.onShowResultsClicked()
        val command = filters.navigationCommand.value as NavigationCommand.To
        assertEquals(R.id.action_searchFiltersFragment_to_searchFiltersResultsFragment, command.action)
        val results = koin.get<SearchFiltersResultsViewModel> { parametersOf(command.args!!.getParcelable<SearchFilters>("args")) }
        // the screen collects its state (started lazily) while it shows
        results.screenState.launchIn(scope)
        await { results.screenState.value is SearchFiltersResultsStateUi.Content }
        assertEquals(count, (results.screenState.value as SearchFiltersResultsStateUi.Content).items.size)
    }

    @Test
    fun `a collection opens with its plants`() {
        val collection = koin.get<SearchCollectionViewModel> { parametersOf(GuideType.values().first()) }
        collection.screenState.launchIn(scope)
        await { collection.screenState.value is SearchGroupStateUi.Content }
        assertTrue((collection.screenState.value as SearchGroupStateUi.Content).items.isNotEmpty())
    }

    private fun await(done: () -> Boolean) = awaitUntil("the screen shows it", condition = done)
}
