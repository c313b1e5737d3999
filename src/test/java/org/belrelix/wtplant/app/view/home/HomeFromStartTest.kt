/*
 * Robolectric tests that start MainActivity and walk from the home and Explore tabs to their
 * screens, as a user would. They act through view clicks once a view is laid out, and through the
 * screens' view models otherwise. Each screen is awaited by its navigation id with awaitScreen,
 * and its result is read from its view model's flows, its adapters or the exchanges recorded by
 * the stub server. The helpers at the end share the Explore steps: opening the tab until the feed
 * holds server content, scrolling, reading drawn rows, and going back by popping the main host's
 * nav controller and idling.
 */
package org.belrelix.wtplant.app.view.home

import android.app.Application
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitDrawnRow
import org.belrelix.wtplant.app.awaitNotNull
import org.belrelix.wtplant.app.awaitRows
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.interactors.IUserConsentStatusInteractor
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.managers.INetworkStateManager
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.restartWithRemoteConfig
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.account.AccountFragment
import org.belrelix.wtplant.app.view.account.AuthProcessStateUi
import org.belrelix.wtplant.app.view.account.ScreenUi
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.explore.ExploreFragment
import org.belrelix.wtplant.app.view.explore.bookmarks.ExploreBookmarksFragment
import org.belrelix.wtplant.app.view.explore.botanicalteam.BotanicalTeamFragment
import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightFragment
import org.belrelix.wtplant.app.view.explore.infographic.InfographicFragment
import org.belrelix.wtplant.app.view.explore.model.BotanicalTeamUi
import org.belrelix.wtplant.app.view.explore.model.DailyInsightUi
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.model.ExploreDataResult
import org.belrelix.wtplant.app.view.explore.model.FilterItemUi
import org.belrelix.wtplant.app.view.explore.model.FilterTypeUi
import org.belrelix.wtplant.app.view.explore.model.InfographicUi
import org.belrelix.wtplant.app.view.explore.model.PopularPlantUi
import org.belrelix.wtplant.app.view.explore.model.SocialNetworkItemUi
import org.belrelix.wtplant.app.view.explore.model.SurveyUi
import org.belrelix.wtplant.app.view.explore.model.UsefulTipUi
import org.belrelix.wtplant.app.view.explore.model.VideoUi
import org.belrelix.wtplant.app.view.explore.popularplant.PlantInfoUi
import org.belrelix.wtplant.app.view.explore.popularplant.PopularPlantFragment
import org.belrelix.wtplant.app.view.explore.usefultip.UsefulTipFragment
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.search.SearchFragment
import org.belrelix.wtplant.app.view.search.collection.SearchCollectionFragment
import org.belrelix.wtplant.app.view.search.collection.model.SearchGroupStateUi
import org.belrelix.wtplant.app.view.search.filter.SearchFiltersFragment
import org.belrelix.wtplant.app.view.search.filter.model.FiltersCountResultStateUi
import org.belrelix.wtplant.app.view.search.filter.results.SearchFiltersResultsFragment
import org.belrelix.wtplant.app.view.search.filter.results.model.SearchFiltersResultsStateUi
import org.belrelix.wtplant.app.view.search.simple.SearchSimpleFragment
import org.belrelix.wtplant.app.view.search.simple.model.SearchStateUi
import org.belrelix.wtplant.app.view.settings.SettingsFragment
import org.belrelix.wtplant.app.view.settings.SettingsItemUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentGalleryBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExplorePopularPlantInfoDescriptionBinding
import stubserver.StubServer

/** Home, its tools, account, settings, weather, search and the Explore tab, each reached from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
class HomeFromStartTest {

    /**
     * A getter, so each use reads the current Application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        // The app is stopped before the server here.
        stopApp()
        StubServer.stop()
    }

    @Test
    fun `home's tools open the light meter and, with the remote config's moon calendar on, the moon phases`() {
        // The restart with the flag on has to come before startMainActivity for home to show the
        // moon calendar button.
        restartWithRemoteConfig("and_moon_calendar_prod" to "true")
        // a device with a light sensor: home shows the light meter
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT))
        val activity = startMainActivity()
        val home = activity.openTab(R.id.tab_home).requireView()
        assertTrue(home.findViewById<View>(R.id.btn_moon_calendar).isShown)
        // Per tool: find its button on the current home view, tap it, await the tool's screen,
        // then go back.
        for ((button, screen) in listOf(
            R.id.btn_light_meter to R.id.lightMeterFragment,
            R.id.btn_moon_calendar to R.id.moonPhasesFragment,
        )) {
            // the home view comes again after each back, laid out a frame after it is shown
            awaitNotNull("the tool is laid out") { activity.openTab(R.id.tab_home).requireView().findViewById<View>(button).takeIf { it.height > 0 } }
                .reached().performClick()
            // Each tool's screen is matched by its nav destination id.
            activity.awaitScreen(screen)
            back(activity)
        }
    }

    @Test
    fun `home's search shows the defaults, finds a plant whose profile opens the watering calculator and keeps it in the recents, and opens a collection`() {
        val activity = startMainActivity()
        announceNetwork()
        // with the network, the start asks for the user's consent status: the consent stand-in needs none
        val consent = GlobalContext.get().get<IUserConsentStatusInteractor>()
        // The check runs only after the interactor has received the consent info, so the result
        // below is not read too early.
        awaitUntil("the consent status is asked") { consent.userConsentInfoReceived.value }
        assertFalse(consent.isUserConsentRequestRequired())
        val home = activity.openTab(R.id.tab_home).requireView()
        // the remote config's default keeps the moon calendar off
        assertFalse(home.findViewById<View>(R.id.btn_moon_calendar).isShown)
        home.findViewById<View>(R.id.action_top_search).reached().performClick()
        val search = activity.awaitScreen(R.id.searchFragment) as SearchFragment
        // The collection rows are awaited, so the search screen has loaded before its input is
        // tapped.
        search.awaitRows(R.id.collections_list)
        search.requireView().findViewById<View>(R.id.searchInput).reached().performClick()
        val byName = activity.awaitScreen(R.id.searchSimpleFragment) as SearchSimpleFragment
        // An empty query gives the Defaults state; the recents are read from that same state later
        // on.
        awaitUntil("the empty search shows the defaults") { byName.viewModel.simpleScreenState.value is SearchStateUi.Defaults }
        byName.awaitRows(R.id.defaultsList)
        byName.requireView().findViewById<EditText>(R.id.searchInput).reached().setText("monstera")
        // Typing drives the query through the view's text; the plant counts as found once the
        // Content state has items.
        awaitUntil("the plant is found") { (byName.viewModel.simpleScreenState.value as? SearchStateUi.Content)?.items?.isNotEmpty() == true }
        // Opens the result by its id through the view model, which navigates to the plant's
        // profile.
        byName.viewModel.onSearchItemClicked("p01")
        val plant = activity.awaitScreen(R.id.plantInfoFragment) as PlantInfoFragment
        // containerOrNull is non-null once the profile state holds loaded content.
        awaitUntil("the profile loads") { plant.viewModel.objectInfoState.value.containerOrNull != null }
        plant.viewModel.onWateringCalculatorClicked()
        activity.awaitScreen(R.id.waterCalculatorFragment)
        // Pops back to the search screen, keeping it (inclusive is false) and dropping the screens
        // above it.
        activity.mainHost().navController.popBackStack(R.id.searchFragment, false)
        activity.awaitScreen(R.id.searchFragment).requireView().findViewById<View>(R.id.searchInput).reached().performClick()
        val again = activity.awaitScreen(R.id.searchSimpleFragment) as SearchSimpleFragment
        // A Defaults item counts as the plant if its toString contains the id p01.
        awaitUntil("the plant heads the recents") {
            (again.viewModel.simpleScreenState.value as? SearchStateUi.Defaults)?.items.orEmpty().any { it.toString().contains("p01") }
        }
        // Back on search again before opening a collection.
        activity.mainHost().navController.popBackStack(R.id.searchFragment, false)
        // Takes the first guide from the first list the guides flow emits.
        search.viewModel.onGuideItemClicked(runBlocking { search.viewModel.guides.first() }.first())
        val collection = activity.awaitScreen(R.id.searchCollectionFragment) as SearchCollectionFragment
        awaitUntil("the collection lists its plants") {
            (collection.viewModel.screenState.value as? SearchGroupStateUi.Content)?.items.orEmpty().isNotEmpty()
        }
    }

    @Test
    fun `home's search by characteristics counts the matches of a filter and lists them`() {
        val activity = startMainActivity()
        // Opens the characteristics filters from home's filter button.
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.btn_filter).reached().performClick()
        val filters = activity.awaitScreen(R.id.searchFiltersFragment) as SearchFiltersFragment
        awaitUntil("the filters are listed") { filters.viewModel.filterOtherItems.value.isNotEmpty() }
        filters.viewModel.onOtherItemClicked(filters.viewModel.filterOtherItems.value.first())
        // Waits for a Count state with a positive count; other states, or a count of 0, keep it
        // waiting.
        awaitUntil("the matches are counted") { ((filters.viewModel.filtersCountResultState.value as? FiltersCountResultStateUi.Count)?.count ?: 0) > 0 }
        val count = (filters.viewModel.filtersCountResultState.value as FiltersCountResultStateUi.Count).count
        // The count was answered by the stub server's count endpoint.
        assertTrue(StubServer.exchanges.any { it.path == "/content/search/count" && it.code == 200 })
        filters.viewModel.onShowResultsClicked()
        val results = activity.awaitScreen(R.id.searchFiltersResultsFragment) as SearchFiltersResultsFragment
        awaitUntil("the matches are listed") { results.viewModel.screenState.value is SearchFiltersResultsStateUi.Content }
        // The results list must hold exactly as many items as the count shown before.
        assertEquals(count, (results.viewModel.screenState.value as SearchFiltersResultsStateUi.Content).items.size)
    }

    @Test
    fun `a filter tapped twice quickly stays on and its count settles`() {
        val activity = startMainActivity()
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.btn_filter).reached().performClick()
        val filters = activity.awaitScreen(R.id.searchFiltersFragment) as SearchFiltersFragment
        val other = filters.viewModel.filterOtherItems
        awaitUntil("the filters are listed") { other.value.isNotEmpty() }
        // The first tap selects the filter and starts a count.
        filters.viewModel.onOtherItemClicked(other.value.first())
        awaitUntil("the matches are counted") { ((filters.viewModel.filtersCountResultState.value as? FiltersCountResultStateUi.Count)?.count ?: 0) > 0 }
        // the second tap comes before the list is drawn again, so it hands the row's item as the first tap saw it
        val item = other.value.first()
        // Both taps hand the same item object, taken after the first tap, and the looper is idled
        // after each, so each click's posted work runs.
        filters.viewModel.onOtherItemClicked(item)
        idleMainLooper()
        filters.viewModel.onOtherItemClicked(item)
        idleMainLooper()
        // The count must settle back into a Count state.
        awaitUntil("the count settles") { filters.viewModel.filtersCountResultState.value is FiltersCountResultStateUi.Count }
        // The filter is expected to stay selected after the two quick taps.
        assertTrue(other.value.first().isSelected)
    }

    @Test
    fun `home's account opens sign-in, a cancelled Google sign-in stays on it, and settings open the widget chooser`() {
        val activity = startMainActivity()
        // The account screen opens from home's user block.
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.container_user).reached().performClick()
        val account = activity.awaitScreen(R.id.accountFragment) as AccountFragment
        awaitUntil("the sign-in shows") { account.viewModel.screenStateUi.value is ScreenUi.AccountState.SignIn }
        // the Google stand-in has no account: the sign-in ends as cancelled, back on the sign-in
        announceNetwork()
        // The sign-in button is tapped only once the network manager reports a connection.
        awaitUntil("the network is known") { GlobalContext.get().get<INetworkStateManager>().isConnected() }
        account.requireView().findViewById<View>(R.id.btn_sign_in_google).reached().performClick()
        // An Idle auth state marks the attempt as over.
        awaitUntil("the cancelled sign-in ends") { account.viewModel.authProcessState.value == AuthProcessStateUi.Idle }
        // And the screen has stayed on SignIn.
        assertTrue(account.viewModel.screenStateUi.value is ScreenUi.AccountState.SignIn)

        // From SignIn, the account's main button leads to settings.
        account.viewModel.onBtnDynamicClicked()
        val settings = activity.awaitScreen(R.id.settingsFragment) as SettingsFragment
        // the unit, language and rate dialogs: SettingsTest, EngagementDialogsTest
        settings.viewModel.onSettingsItemClick(SettingsItemUi.Widgets)
        // The widget chooser opens as a bottom sheet destination.
        activity.awaitScreen(R.id.chooseWidgetBottomSheetDialogFragment)
    }

    @Test
    fun `explore's rows, filters, bookmarks, search and socials open from its tab`() {
        val activity = startMainActivity()
        val explore = openExplore(activity)
        // The feed and the chip bar must both have rows before the items are read.
        explore.awaitRows(R.id.rv_explore)
        explore.awaitRows(R.id.rv_filters)
        // The feed's content items, from which one item of each kind below is picked.
        val items = explore.viewModel.exploreItems.value.filterIsInstance<ExploreContentItemUi>()
        // Screens whose content sits in a list, mapped to that list's id. The infographic screen
        // has no entry, so it gets no row check.
        val lists = mapOf(R.id.dailyInsightFragment to R.id.rv_content, R.id.usefulTipFragment to R.id.rv_explore_more, R.id.popularPlantFragment to R.id.rv_content,
            R.id.botanicalTeamFragment to R.id.rv_content)
        for ((kind, screen) in listOf(
            DailyInsightUi::class to R.id.dailyInsightFragment,
            UsefulTipUi::class to R.id.usefulTipFragment,
            InfographicUi::class to R.id.infographicFragment,
            PopularPlantUi::class to R.id.popularPlantFragment,
            BotanicalTeamUi::class to R.id.botanicalTeamFragment,
        )) {
            // first throws if the feed has no item of the kind, which fails the test.
            explore.viewModel.onContentItemClicked(items.first { kind.isInstance(it) }, false)
            val opened = activity.awaitScreen(screen)
            // Loading ends on success or on failure; the line after demands Success and prints the
            // state if it is anything else.
            awaitUntil("${kind.simpleName}'s screen loads") { contentOf(opened) !is ExploreDataResult.Loading }
            assertTrue("${contentOf(opened)}", contentOf(opened) is ExploreDataResult.Success)
            // The list must have rows and sit inside the screen's nested scroll view.
            lists[screen]?.let { opened.awaitRows(it); assertNotNull(opened.requireView().findViewById<View>(R.id.nestedScrollView).findViewById<View>(it)) }
            back(activity)
        }
        // A video opens VideoActivity through an intent, outside the nav graph.
        explore.viewModel.onContentItemClicked(items.first { it is VideoUi }, false)
        var video: Intent? = null
        // Pops started intents until one targets VideoActivity; any other intent is dropped.
        awaitUntil("the video plays") {
            video = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == VideoActivity::class.java.name }
            video != null
        }
        // Robolectric only records started activities, so the intent is fed to a separately built
        // VideoActivity to check its player.
        val player = Robolectric.buildActivity(VideoActivity::class.java, video).setup().get()
        awaitUntil("the video screen shows its player") { player.findViewById<View>(R.id.youtube_player_view).isShown }
        // The filters and bookmarks icons show in the title row after a scroll, so the feed is
        // scrolled before each click.
        for ((button, screen) in listOf(R.id.iv_filters to R.id.exploreFiltersFragment, R.id.iv_bookmarks to R.id.exploreBookmarksFragment)) {
            explore.scrollFeed().findViewById<View>(button).reached().performClick()
            activity.awaitScreen(screen)
            back(activity)
        }
        // Search opens through the view model's action, and the test goes back from it.
        explore.viewModel.onOpenSearchAction()
        activity.awaitScreen(R.id.searchFragment)
        back(activity)
        explore.viewModel.onSocialNetworkClicked(SocialNetworkItemUi.INSTAGRAM)
        // The social network opens as an outside intent; peek leaves it queued.
        awaitUntil("the social network opens") { shadowOf(app).peekNextStartedActivity()?.dataString.orEmpty().startsWith("https://www.instagram.com/") }
    }

    @Test
    fun `explore's filters screen draws its tags, a tapped one is checked, and done applies it to the feed's filters`() {
        val activity = startMainActivity()
        openExplore(activity).scrollFeed().findViewById<View>(R.id.iv_filters).reached().performClick()
        val list = activity.awaitScreen(R.id.exploreFiltersFragment).requireView().findViewById<RecyclerView>(R.id.rv_filters)
        // More than one tag, so the tag list has been filled.
        awaitUntil("the tags are listed") { list.adapter!!.itemCount > 1 }
        // The watering tag's adapter position; its row is drawn as a Chip.
        val watering = (list.adapter as ListAdapter<*, *>).currentList.indexOfFirst { (it as FilterItemUi).type == FilterTypeUi.WATERING }
        val chip = list.awaitDrawnRow(watering) as Chip
        assertFalse(chip.isChecked)
        chip.reached().performClick()
        // Rechecked through the view holder at that position, because the row may be bound to a
        // different view after the click.
        awaitUntil("the tapped tag is checked") { (list.findViewHolderForAdapterPosition(watering)?.itemView as? Chip)?.isChecked == true }
        // The done button is found through the activity, outside the list.
        activity.findViewById<View>(R.id.btn_done).reached().performClick()
        val explore = activity.openTab(R.id.tab_explore) as ExploreFragment
        // The Explore tab's view model must now have the watering filter selected.
        awaitUntil("the feed's filters have it") { explore.viewModel.filters.value.filters.any { it.type == FilterTypeUi.WATERING && it.selected } }
    }

    @Test
    fun `a popular plant draws its gallery photos and tags, and a tapped photo opens the gallery at it`() {
        val activity = startMainActivity()
        val explore = openExplore(activity)
        // Opens the first popular plant in the feed through the view model.
        explore.viewModel.onContentItemClicked(explore.viewModel.exploreItems.value.first { it is PopularPlantUi } as ExploreContentItemUi, false)
        val content = activity.awaitScreen(R.id.popularPlantFragment).requireView().findViewById<RecyclerView>(R.id.rv_content)
        // The description's index in the first adapter of the ConcatAdapter; -1 becomes null, so
        // awaitNotNull keeps waiting.
        val described = awaitNotNull("the description is listed") {
            ((content.adapter as ConcatAdapter).adapters[0] as ListAdapter<*, *>).currentList.indexOfFirst { it is PlantInfoUi.DescriptionInfoUi }.takeIf { it >= 0 }
        }
        // Binds to the drawn description row to read its gallery and tags.
        val description = ItemExplorePopularPlantInfoDescriptionBinding.bind(content.awaitDrawnRow(described))
        // The description is expected to draw three gallery photos.
        assertEquals(3, description.galleryContainer.childCount)
        awaitUntil("its tags are drawn") { description.rvTags.childCount > 0 }
        // Taps the second photo, index 1, so the gallery should open at position 2.
        description.galleryContainer.getChildAt(1).reached().performClick()
        val gallery = FragmentGalleryBinding.bind(activity.awaitScreen(R.id.galleryFragment).requireView())
        awaitUntil("the gallery shows the tapped photo") { gallery.tvPosition.text.toString().startsWith("2/") }
    }

    @Test
    fun `explore's filter chip narrows the feed to its tag`() {
        // The default argument starts a new MainActivity.
        val explore = openExplore()
        // the botanical team's filter comes at the start, the others with the server's content
        awaitUntil("the filters come") { explore.viewModel.filters.value.filters.any { it.type == FilterTypeUi.WATERING } }
        // the chip bar shows every filter's chip across the screen
        val chips = explore.requireView().findViewById<RecyclerView>(R.id.rv_filters)
        // One chip child per filter, so every chip is drawn and the watering chip is among the
        // children.
        awaitUntil("every filter's chip shows") { chips.childCount == explore.viewModel.filters.value.filters.size }
        // The chip is matched by its label, read from the app's resources.
        chips.children.first { (it as TextView).text == app.getString(R.string.explore_filter_watering) }.reached().performClick()
        // Narrowed once at least one content item remains and every one of them has the watering
        // tag.
        awaitUntil("the feed narrows") {
            val shown = explore.viewModel.exploreItems.value.filterIsInstance<ExploreContentItemUi>()
            shown.isNotEmpty() && shown.all { it.tag == FilterTypeUi.WATERING }
        }
    }

    @Test
    fun `an explore bookmark is kept, sent to the server and listed in the bookmarks`() {
        val activity = startMainActivity()
        val explore = openExplore(activity)
        val item = explore.viewModel.exploreItems.value.filterIsInstance<ExploreContentItemUi>().first()
        // Bookmarked through the view model; the icon click then opens the bookmarks list.
        explore.viewModel.onBookmarkClicked(item)
        explore.requireView().findViewById<View>(R.id.iv_bookmarks).reached().performClick()
        val bookmarks = activity.awaitScreen(R.id.exploreBookmarksFragment) as ExploreBookmarksFragment
        // Reads the latest value in the shared flow's replay cache without collecting it.
        awaitUntil("the bookmark is listed") { bookmarks.viewModel.bookmarksItems.replayCache.lastOrNull().orEmpty().isNotEmpty() }
        assertEquals(listOf(item.contentId), bookmarks.viewModel.bookmarksItems.replayCache.last().map { it.contentId })
        bookmarks.awaitRows(R.id.rv_content)
        // its sync worker waits for a network (told again and again: WorkManager's callbacks come and go)
        awaitUntil("the bookmark is sent", 60_000L, { announceNetwork(asActive = false) }) {
            StubServer.exchanges.any { it.method == "POST" && it.path == "/yard/v1/bookmark" && it.code == 200 }
        }
    }

    @Test
    fun `a survey answer tapped on the explore feed reaches the stub server, and the shares shown add up to 100%`() {
        val explore = openExplore()
        // Taps the first answer row drawn in the survey card.
        explore.answerRows().first().reached().performClick()
        awaitUntil("the answer is sent") {
            StubServer.exchanges.any { it.path.startsWith("/content/survey") && it.method == "POST" && it.code == 200 }
        }
        // Null until every answer row's percentage is shown; then the last space-separated word of
        // each label is parsed as an integer.
        val shares = awaitNotNull("the shares show") {
            explore.answerRows().map { it.findViewById<TextView>(R.id.tv_percentage) }.takeIf { rows -> rows.all { it.isShown } }
                ?.map { it.text.toString().substringAfterLast(' ').toInt() }
        }
        // Each share lies between 0 and 100, and the shares add up to exactly 100.
        assertTrue("$shares", shares.all { it in 0..100 })
        assertEquals(100, shares.sum())
    }

    /** The answer rows drawn in the explore feed's survey card (scrolled to). */
    private fun ExploreFragment.answerRows(): List<View> {
        // Brings the feed's survey row, found by its position in the adapter's list, onto the
        // screen, then takes the answers list inside it.
        val answers = feed().awaitDrawnRow(feedItems().indexOfFirst { it is SurveyUi }).findViewById<RecyclerView>(R.id.rv_answers)
        // Only the children now attached, that is, the answers drawn on screen.
        return (0 until answers.childCount).map { answers.getChildAt(it) }
    }

    /** Scrolls the feed down a little, which folds the chip bar into the title row's filters icon; gives the screen's view. */
    private fun ExploreFragment.scrollFeed(): View {
        // Scrolls 200 pixels once the feed has rows.
        awaitRows(R.id.rv_explore).scrollBy(0, 200)
        // A positive width shows that the icon is laid out after the chip bar folds away.
        awaitUntil("the filters icon shows") { requireView().findViewById<View>(R.id.iv_filters).width > 0 }
        return requireView()
    }

    /**
     * The Explore tab once its feed lists the server's content (a device tells each new network callback; Robolectric does not):
     * the feed's own list, which its adapter takes after a diff in the background, later than the view model's.
     */
    private fun openExplore(activity: MainActivity = startMainActivity()): ExploreFragment {
        // The fragment is reached through the tab, which also works for an activity passed in.
        val explore = activity.openTab(R.id.tab_explore) as ExploreFragment
        // A SurveyUi item in the adapter's list marks the server's content as arrived.
        awaitUntil("the feed comes", eachStep = { announceNetwork() }) { explore.feedItems().any { it is SurveyUi } }
        return explore
    }

    private fun ExploreFragment.feed(): RecyclerView = requireView().findViewById(R.id.rv_explore)

    /** The items the feed's adapter holds, in its positions. */
    private fun ExploreFragment.feedItems(): List<*> = (feed().adapter as ListAdapter<*, *>).currentList

    /**
     * Each content screen has its own view model type, so the state is picked by the fragment's
     * class; any other screen fails the test.
     */
    private fun contentOf(screen: Fragment): ExploreDataResult<*> = when (screen) {
        is DailyInsightFragment -> screen.viewModel.state.value
        is UsefulTipFragment -> screen.viewModel.state.value
        is InfographicFragment -> screen.viewModel.state.value
        is PopularPlantFragment -> screen.viewModel.state.value
        is BotanicalTeamFragment -> screen.viewModel.state.value
        else -> error("no content screen: $screen")
    }

    private fun back(activity: MainActivity) {
        // Pops one destination, then idles the main looper so the previous screen is back before
        // the next step.
        activity.mainHost().navController.popBackStack()
        idleMainLooper()
    }
}
