package org.belrelix.wtplant.app.view.home

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.interactors.IUserConsentStatusInteractor
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.markOnboardingShown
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
import org.robolectric.Robolectric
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
        val activity = start()
        val home = tab(activity, R.id.tab_home).requireView()
        for ((button, screen) in listOf(
            R.id.btn_light_meter to R.id.lightMeterFragment,
            R.id.btn_moon_calendar to R.id.moonPhasesFragment,
            R.id.btn_filter to R.id.searchFiltersFragment,
        )) {
            home.findViewById<View>(button).performClick()
            awaitScreen(activity, screen)
            back(activity)
        }
    }

    @Test
    fun `home's search finds a plant whose profile opens the watering calculator, and opens a collection`() {
        val activity = start()
        announceNetwork()
        // with the network, the start asks for the user's consent status
        awaitUntil("the consent status is asked") { GlobalContext.get().get<IUserConsentStatusInteractor>().userConsentInfoReceived.value }
        tab(activity, R.id.tab_home).requireView().findViewById<View>(R.id.action_top_search).performClick()
        val search = awaitScreen(activity, R.id.searchFragment) as SearchFragment
        search.requireView().findViewById<View>(R.id.searchInput).performClick()
        val byName = awaitScreen(activity, R.id.searchSimpleFragment) as SearchSimpleFragment
        byName.viewModel.onSearchChanged("monstera")
        awaitUntil("the plant is found") { (byName.viewModel.simpleScreenState.value as? SearchStateUi.Content)?.items?.isNotEmpty() == true }
        byName.viewModel.onSearchItemClicked("p01")
        val plant = awaitScreen(activity, R.id.plantInfoFragment) as PlantInfoFragment
        awaitUntil("the profile loads") { plant.viewModel.objectInfoState.value.containerOrNull != null }
        plant.viewModel.onWateringCalculatorClicked()
        awaitScreen(activity, R.id.waterCalculatorFragment)
        mainHost(activity).navController.popBackStack(R.id.searchFragment, false)
        search.viewModel.onGuideItemClicked(runBlocking { search.viewModel.guides.first() }.first())
        awaitScreen(activity, R.id.searchCollectionFragment)
    }

    @Test
    fun `home's account opens sign-in, then settings with its language, units, widget and rate dialogs`() {
        val activity = start()
        tab(activity, R.id.tab_home).requireView().findViewById<View>(R.id.container_user).performClick()
        val account = awaitScreen(activity, R.id.accountFragment) as AccountFragment
        awaitUntil("the sign-in shows") { account.viewModel.screenStateUi.value is ScreenUi.AccountState.SignIn }
        // the Google stand-in has no account: the sign-in ends as cancelled, back on the sign-in
        announceNetwork()
        account.requireView().findViewById<View>(R.id.btn_sign_in_google).performClick()
        awaitUntil("the cancelled sign-in ends") { account.viewModel.authProcessState.value == AuthProcessStateUi.Idle }
        assertTrue(account.viewModel.screenStateUi.value is ScreenUi.AccountState.SignIn)

        account.viewModel.onBtnDynamicClicked()
        val settings = awaitScreen(activity, R.id.settingsFragment) as SettingsFragment
        for ((row, dialog) in listOf(
            SettingsItemUi.Language(Lang.EN) to R.id.langDialogFragment,
            SettingsItemUi.MeasurementSystem(UnitSystem.METRIC) to R.id.measurementUnitDialogFragment,
            SettingsItemUi.Widgets to R.id.chooseWidgetBottomSheetDialogFragment,
            SettingsItemUi.Rate to R.id.customRateDialogFragment,
        )) {
            settings.viewModel.onSettingsItemClick(row)
            awaitScreen(activity, dialog)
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
        val activity = start()
        val widget = tab(activity, R.id.tab_home).requireView().findViewById<View>(R.id.container_weather)
        awaitUntil("the weather widget opens the weather", eachStep = { widget.performClick() }) {
            mainHost(activity).navController.currentDestination?.id == R.id.weatherFragment
        }
        val weather = awaitScreen(activity, R.id.weatherFragment) as WeatherFragment
        weather.viewModel.onOpenSettings()
        awaitScreen(activity, R.id.weatherSettingsFragment)
    }

    @Test
    fun `home's premium card opens the paywall`() {
        val activity = start()
        tab(activity, R.id.tab_home).requireView().findViewById<View>(R.id.subscription_card).performClick()
        awaitScreen(activity, R.id.dynamicSubscriptionFragment)
    }

    @Test
    fun `explore's rows, filters, bookmarks, search and socials open from its tab`() {
        val activity = start()
        val explore = tab(activity, R.id.tab_explore) as ExploreFragment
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
            awaitScreen(activity, screen)
            back(activity)
        }
        explore.viewModel.onContentItemClicked(items.first { it is VideoUi }, false)
        awaitUntil("the video plays") { shadowOf(app).nextStartedActivity?.component?.className == VideoActivity::class.java.name }
        for ((button, screen) in listOf(R.id.iv_filters to R.id.exploreFiltersFragment, R.id.iv_bookmarks to R.id.exploreBookmarksFragment)) {
            explore.requireView().findViewById<View>(button).performClick()
            awaitScreen(activity, screen)
            back(activity)
        }
        explore.viewModel.onOpenSearchAction()
        awaitScreen(activity, R.id.searchFragment)
        back(activity)
        explore.viewModel.onSocialNetworkClicked(SocialNetworkItemUi.INSTAGRAM)
        awaitUntil("the social network opens") { shadowOf(app).peekNextStartedActivity()?.dataString.orEmpty().startsWith("https://www.instagram.com/") }
    }

    private fun start(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        markOnboardingShown()
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }

    private fun mainHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

    /** Selects the bottom tab and gives its screen once its view is there. */
    private fun tab(activity: MainActivity, tab: Int): Fragment {
        val mainScreen = awaitScreen(activity, R.id.mainFragment)
        val tabsHost = mainScreen.childFragmentManager.findFragmentById(R.id.localFragments) as NavHostFragment
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = tab
        return awaitShown(tabsHost, tab, activity)
    }

    /** Waits until the main host shows [destination] (a screen or a dialog) with its view, and gives its fragment. */
    private fun awaitScreen(activity: MainActivity, destination: Int) = awaitShown(mainHost(activity), destination, activity)

    private fun awaitShown(host: NavHostFragment, destination: Int, activity: MainActivity): Fragment {
        var shown: Fragment? = null
        awaitUntil("${activity.resources.getResourceEntryName(destination)} opens") {
            val current = host.navController.currentDestination
            val name = (current as? FragmentNavigator.Destination)?.className ?: (current as? DialogFragmentNavigator.Destination)?.className
            shown = host.childFragmentManager.fragments.lastOrNull {
                it.javaClass.name == name && (it.view != null || (it as? DialogFragment)?.dialog?.isShowing == true)
            }
            current?.id == destination && shown != null
        }
        return shown!!
    }

    private fun back(activity: MainActivity) {
        mainHost(activity).navController.popBackStack()
        idleMainLooper()
    }
}
