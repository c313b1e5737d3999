/*
 * Tests the explore feed and the name search one layer below their screens. Each test takes
 * repositories and interactors from the Koin graph of the started Application and calls them in
 * the order their screens do, inside runBlocking. Each flow is awaited with first under a 10 s
 * timeout. The stub server runs on the app's server URL for each test, and its recorded exchanges
 * show which requests were actually made.
 */
package org.belrelix.wtplant.app.view.explore

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.interactors.search.ISearchInteractor
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.ISearchRepository
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.explore.model.toModelUi
import org.belrelix.wtplant.app.view.search.common.model.toModelUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/**
 * The explore feed and the name search as their screens drive them, over the started
 * Application's Koin graph and the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreAndSearchJobsTest {

    /**
     * Read once per instance; JUnit builds a new instance for each test, so each test holds that
     * test's Application.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        StubServer.start(app.getString(R.string.server_url))
        // Taken after the server has started, from the Koin context the started Application set
        // up.
        koin = GlobalContext.get()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `explore lists the stub server's feed and keeps a bookmark`() = runBlocking {
        val content = koin.get<IContentRepository>()
        // getOrThrow fails the test at once if the update's Result is a failure, instead of
        // leaving the flow below to time out.
        content.updateContent().getOrThrow()
        // Skips empty emissions and takes the first non-empty preview list.
        val feed = withTimeout(TIMEOUT_MS) { content.contentPreviewUpdates().first { it.isNotEmpty() } }
        assertTrue(StubServer.exchanges.any { it.path == "/content/list" && it.code == 200 })
        // mapNotNull drops previews that toModelUi maps to null, so at least one preview must
        // convert.
        val items = feed.mapNotNull { it.toModelUi() }
        assertTrue(items.isNotEmpty())

        val bookmarked = feed.first().contentId
        koin.get<IContentInteractor>().addOrDeleteBookmarkById(bookmarked)
        val bookmarks = withTimeout(TIMEOUT_MS) {
            // Waits until the bookmark list holds this id; the assertion below requires it to hold
            // only this id.
            koin.get<IContentInteractor>().bookmarksList.first { list -> list.any { it.contentId == bookmarked } }
        }
        assertEquals(listOf(bookmarked), bookmarks.map { it.contentId })
        // The count flow is awaited past zero and must then be exactly 1.
        assertEquals(1, withTimeout(TIMEOUT_MS) { content.bookmarksCount().first { it > 0 } })
    }

    @Test
    fun `a name search finds a catalogue plant and keeps it in the recent list`() = runBlocking {
        val search = koin.get<ISearchInteractor>()
        // the options the name search screen installs (no search below two characters)
        search.installSearchOptions(ISearchInteractor.SearchOptions("", 1, 2, 15, null))
        // the screen installs them when it opens; the user types afterwards
        delay(TYPING_DELAY_MS)
        search.doNewSearch("monstera")
        // withTimeoutOrNull rather than withTimeout, so a timeout fails with the search state and
        // every exchange's path and code in the message.
        val results = withTimeoutOrNull(TIMEOUT_MS) { search.searchResults.first { it.isNotEmpty() } }
            ?: error("no results: ${search.searchState.value} ${StubServer.exchanges.map { it.path to it.code }}")
        assertTrue(StubServer.exchanges.any { it.path == "/content/search" && it.code == 200 })
        val found = results.first()
        assertEquals("p01", found.searchItem.serverObjectId)
        // The same id on the raw item and on its UI model shows that the mapping keeps the server
        // id.
        assertEquals("p01", found.toModelUi().id)

        // what the screen does with the plant the user taps
        val searchRepository = koin.get<ISearchRepository>()
        searchRepository.saveSearchItemRecent(found.searchItem)
        // Saving the item makes the recents flow emit a list holding only it.
        val recents = withTimeout(TIMEOUT_MS) { searchRepository.recentsUpdates.first { it.isNotEmpty() } }
        assertEquals(listOf("p01"), recents.map { it.serverObjectId })
    }

    private companion object {
        /**
         * Limit on each awaited flow.
         */
        const val TIMEOUT_MS = 10_000L
        /**
         * Pause between installing the options and searching.
         */
        const val TYPING_DELAY_MS = 500L
    }
}
