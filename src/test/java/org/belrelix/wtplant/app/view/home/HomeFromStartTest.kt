package org.belrelix.wtplant.app.view.home

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.interactors.IUserConsentStatusInteractor
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.account.AccountFragment
import org.belrelix.wtplant.app.view.account.AuthProcessStateUi
import org.belrelix.wtplant.app.view.account.ScreenUi
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.explore.ExploreFragment
import org.belrelix.wtplant.app.view.explore.model.DailyInsightUi
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.model.InfographicUi
import org.belrelix.wtplant.app.view.explore.model.PopularPlantUi
import org.belrelix.wtplant.app.view.explore.model.SocialNetworkItemUi
import org.belrelix.wtplant.app.view.explore.model.SurveyUi
import org.belrelix.wtplant.app.view.explore.model.UsefulTipUi
import org.belrelix.wtplant.app.view.explore.model.VideoUi
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.search.SearchFragment
import org.belrelix.wtplant.app.view.search.simple.SearchSimpleFragment
import org.belrelix.wtplant.app.view.search.simple.model.SearchStateUi
import org.belrelix.wtplant.app.view.settings.SettingsFragment
import org.belrelix.wtplant.app.view.settings.SettingsItemUi
import org.belrelix.wtplant.app.view.weather.WeatherFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** Home, its tools, account, settings, weather, search and the Explore tab, each reached from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
class HomeFromStartTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        stopApp()
        StubServer.stop()
    }

    @Test
    fun `home's tools open the light meter, the moon calendar and the search by characteristics`() {
        val activity = startMainActivity()
        val home = activity.openTab(R.id.tab_home).requireView()
        for ((button, screen) in listOf(
            R.id.btn_light_meter to R.id.lightMeterFragment,
            R.id.btn_moon_calendar to R.id.moonPhasesFragment,
            R.id.btn_filter to R.id.searchFiltersFragment,
        )) {
            home.findViewById<View>(button).performClick()
            activity.awaitScreen(screen)
            back(activity)
        }
    }

    @Test
    fun `home's search finds a plant whose profile opens the watering calculator, and opens a collection`() {
        val activity = startMainActivity()
        announceNetwork()
        // with the network, the start asks for the user's consent status
        awaitUntil("the consent status is asked") { GlobalContext.get().get<IUserConsentStatusInteractor>().userConsentInfoReceived.value }
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.action_top_search).performClick()
        val search = activity.awaitScreen(R.id.searchFragment) as SearchFragment
        search.requireView().findViewById<View>(R.id.searchInput).performClick()
        val byName = activity.awaitScreen(R.id.searchSimpleFragment) as SearchSimpleFragment
        byName.viewModel.onSearchChanged("monstera")
        awaitUntil("the plant is found") { (byName.viewModel.simpleScreenState.value as? SearchStateUi.Content)?.items?.isNotEmpty() == true }
        byName.viewModel.onSearchItemClicked("p01")
        val plant = activity.awaitScreen(R.id.plantInfoFragment) as PlantInfoFragment
        awaitUntil("the profile loads") { plant.viewModel.objectInfoState.value.containerOrNull != null }
        plant.viewModel.onWateringCalculatorClicked()
        activity.awaitScreen(R.id.waterCalculatorFragment)
        activity.mainHost().navController.popBackStack(R.id.searchFragment, false)
        search.viewModel.onGuideItemClicked(runBlocking { search.viewModel.guides.first() }.first())
        activity.awaitScreen(R.id.searchCollectionFragment)
    }

    @Test
    fun `home's account opens sign-in, then settings with its language, units, widget and rate dialogs`() {
        val activity = startMainActivity()
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.container_user).performClick()
        val account = activity.awaitScreen(R.id.accountFragment) as AccountFragment
        awaitUntil("the sign-in shows") { account.viewModel.screenStateUi.value is ScreenUi.AccountState.SignIn }
        // the Google stand-in has no account: the sign-in ends as cancelled, back on the sign-in
        announceNetwork()
        account.requireView().findViewById<View>(R.id.btn_sign_in_google).performClick()
        awaitUntil("the cancelled sign-in ends") { account.viewModel.authProcessState.value == AuthProcessStateUi.Idle }
        assertTrue(account.viewModel.screenStateUi.value is ScreenUi.AccountState.SignIn)

        account.viewModel.onBtnDynamicClicked()
        val settings = activity.awaitScreen(R.id.settingsFragment) as SettingsFragment
        for ((row, dialog) in listOf(
            SettingsItemUi.Language(Lang.EN) to R.id.langDialogFragment,
            SettingsItemUi.MeasurementSystem(UnitSystem.METRIC) to R.id.measurementUnitDialogFragment,
            SettingsItemUi.Widgets to R.id.chooseWidgetBottomSheetDialogFragment,
            SettingsItemUi.Rate to R.id.customRateDialogFragment,
        )) {
            settings.viewModel.onSettingsItemClick(row)
            activity.awaitScreen(dialog)
            back(activity)
        }
    }

    @Test
    fun `home's weather widget opens the weather of the device's place and its settings`() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.5
            longitude = 13.4
        })
        val activity = startMainActivity()
        val widget = activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.container_weather)
        awaitUntil("the weather widget opens the weather", eachStep = { widget.performClick() }) {
            activity.mainHost().navController.currentDestination?.id == R.id.weatherFragment
        }
        val weather = activity.awaitScreen(R.id.weatherFragment) as WeatherFragment
        weather.viewModel.onOpenSettings()
        activity.awaitScreen(R.id.weatherSettingsFragment)
    }

    @Test
    fun `home's premium card opens the paywall`() {
        val activity = startMainActivity()
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.subscription_card).performClick()
        activity.awaitScreen(R.id.dynamicSubscriptionFragment)
    }

    @Test
    fun `explore's rows, filters, bookmarks, search and socials open from its tab`() {
        val activity = startMainActivity()
        val explore = activity.openTab(R.id.tab_explore) as ExploreFragment
        // the feed comes once the network is there (a device tells each new network callback; Robolectric does not)
        awaitUntil("the feed comes", eachStep = { announceNetwork() }) { explore.viewModel.exploreItems.value.any { it is SurveyUi } }
        val items = explore.viewModel.exploreItems.value.filterIsInstance<ExploreContentItemUi>()
        for ((kind, screen) in listOf(
            DailyInsightUi::class to R.id.dailyInsightFragment,
            UsefulTipUi::class to R.id.usefulTipFragment,
            InfographicUi::class to R.id.infographicFragment,
            PopularPlantUi::class to R.id.popularPlantFragment,
        )) {
            explore.viewModel.onContentItemClicked(items.first { kind.isInstance(it) }, false)
            activity.awaitScreen(screen)
            back(activity)
        }
        explore.viewModel.onContentItemClicked(items.first { it is VideoUi }, false)
        awaitUntil("the video plays") { shadowOf(app).nextStartedActivity?.component?.className == VideoActivity::class.java.name }
        for ((button, screen) in listOf(R.id.iv_filters to R.id.exploreFiltersFragment, R.id.iv_bookmarks to R.id.exploreBookmarksFragment)) {
            explore.requireView().findViewById<View>(button).performClick()
            activity.awaitScreen(screen)
            back(activity)
        }
        explore.viewModel.onOpenSearchAction()
        activity.awaitScreen(R.id.searchFragment)
        back(activity)
        explore.viewModel.onSocialNetworkClicked(SocialNetworkItemUi.INSTAGRAM)
        awaitUntil("the social network opens") { shadowOf(app).peekNextStartedActivity()?.dataString.orEmpty().startsWith("https://www.instagram.com/") }
    }

    private fun back(activity: MainActivity) {
        activity.mainHost().navController.popBackStack()
        idleMainLooper()
    }
}
