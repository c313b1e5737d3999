/*
 * Drives each garden tool from a freshly started MainActivity against the stub server, through its
 * real screens and view models. Every test starts the server before it. After it, the default time
 * zone is restored, then the app is stopped, then the server. The zone is saved when the test
 * instance is made, because the light meter test moves it. Waits poll with awaitUntil, some of
 * them advancing the main looper by a fixed step. Server effects are checked in StubServer's
 * recorded exchanges and in its backend's single user.
 */
package org.belrelix.wtplant.app.view.tools

import android.Manifest
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitDrawnRow
import org.belrelix.wtplant.app.awaitNotNull
import org.belrelix.wtplant.app.awaitRows
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.model.weather.WeatherAvailability
import org.belrelix.wtplant.app.data.model.weather.WeatherType
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.restartWithRemoteConfig
import org.belrelix.wtplant.app.data.model.PremiumState
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.lightmeter.LightMeterFragment
import org.belrelix.wtplant.app.view.lightmeter.LightMeterStateModelUi
import org.belrelix.wtplant.app.view.moon_phases.MoonPhaseDayItemUi
import org.belrelix.wtplant.app.view.moon_phases.MoonPhaseUi
import org.belrelix.wtplant.app.view.moon_phases.MoonPhasesFragment
import org.belrelix.wtplant.app.view.moon_phases.calendar.MoonCalendarDayItemUi
import org.belrelix.wtplant.app.view.moon_phases.calendar.MoonPhasesCalendarFragment
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.plants.watercalculator.PickerDataValueUi
import org.belrelix.wtplant.app.view.plants.watercalculator.SelectorDataResultUi
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorFragment
import org.belrelix.wtplant.app.view.search.SearchFragment
import org.belrelix.wtplant.app.view.search.simple.SearchSimpleFragment
import org.belrelix.wtplant.app.view.search.simple.model.SearchStateUi
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.app.view.weather.AttributeTypeUi
import org.belrelix.wtplant.app.view.weather.TEMPERATURE_PLACEHOLDER
import org.belrelix.wtplant.app.view.weather.WeatherAlertTypeUi
import org.belrelix.wtplant.app.view.weather.WeatherAttributeUi
import org.belrelix.wtplant.app.view.weather.WeatherFragment
import org.belrelix.wtplant.app.view.weather.WeatherTypeUi
import org.belrelix.wtplant.app.view.weather.settings.WeatherSettingsFragment
import org.belrelix.wtplant.app.view.widget.TitleBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** The garden tools (light meter, moon calendar, watering calculator, weather), each used from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
class ToolsFromStartTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val timeZone = TimeZone.getDefault()

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        TimeZone.setDefault(timeZone)
        stopApp()
        StubServer.stop()
    }

    @Test
    fun `the light meter shows the sensor's lux and scores it, and a free user's second use meets the paywall`() {
        // the light meter starts only in the day: the device's clock reads noon
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // Picks an offset from -11 to +12 that makes local time noon; the +35 keeps the sum
        // positive before % 24. At 20:00 UTC, (12 − 20 + 35) % 24 − 11 = −8, giving GMT-08:00 and
        // 12:00 local time. At 00:00 UTC the same formula gives GMT+12:00.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format((12 - utcHour + 35) % 24 - 11)))
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val lightSensor = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        // A registered light sensor for the screen to listen to; readings are later sent through
        // the same shadow.
        sensors.addSensor(lightSensor)
        val activity = startMainActivity()
        // a free user: the light meter's one free use is kept only once the premium state is known
        val premium = GlobalContext.get().get<IPremiumStateRepository>()
        // On each poll, with a limit of 60_000, the billing repository is asked to check the
        // subscription at the current time. The wait ends once the premium state has left
        // UNDEFINED.
        awaitUntil("the premium state is known", 60_000, { GlobalContext.get().get<IBillingProductsRepository>().checkUserSubsExpired(Calendar.getInstance()) }) {
            premium.premiumState.value != PremiumState.UNDEFINED
        }
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.btn_light_meter).reached().performClick()
        val lightMeter = activity.awaitScreen(R.id.lightMeterFragment) as LightMeterFragment
        val view = lightMeter.requireView()
        assertEquals(LightMeterStateModelUi.StartState, lightMeter.viewModel.lightMeterStateViewModel.value)
        // a second after the first opening, the tips point at the title bar's info action
        val clock = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        awaitUntil("the tips show", eachStep = clock) { lightMeter.viewModel.tipsShowingState.value }
        assertTrue(view.findViewById<TitleBarView>(R.id.title_bar_view).mainActionView!!.isShown)

        // each new reading of the sensor shows
        for ((timestamp, lux) in listOf(1L to 1234.4f, 2L to 4321f)) {
            // Each reading is a single event with its own increasing timestamp and high accuracy.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(lightSensor, floatArrayOf(lux)).setTimestamp(timestamp).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build())
            awaitUntil("the reading $lux shows", eachStep = clock) {
                // The screen shows the reading cut to a whole number, so 1234.4 lux is expected as
                // "1234" in the formatted string.
                view.findViewById<TextView>(R.id.light_meter_value).text.toString() == app.getString(R.string.light_meter_current_value, lux.toInt().toString())
            }
        }
        view.findViewById<View>(R.id.light_meter_value).reached()
        view.findViewById<View>(R.id.btn_start).reached().performClick()
        // a count of 3, 2, 1 a second each, then the score
        awaitUntil("the score comes", eachStep = clock) {
            lightMeter.viewModel.lightMeterStateViewModel.value is LightMeterStateModelUi.Score
        }
        // The score takes the latest reading, 4321, not the first one, 1234.4.
        assertEquals(4321, (lightMeter.viewModel.lightMeterStateViewModel.value as LightMeterStateModelUi.Score).luxValue)
        clock()
        view.findViewById<View>(R.id.score).reached()
        view.findViewById<View>(R.id.description).reached()
        // the state view, tapped like the start button to measure again, takes taps again
        assertTrue(view.findViewById<View>(R.id.state_view).isEnabled)

        // Leaves the light meter by popping the navigation back stack, then opens the tool again
        // from home.
        back(activity)
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.btn_light_meter).reached().performClick()
        // The free use was spent by the measurement above, so this opening lands on the
        // subscription screen.
        activity.awaitScreen(R.id.dynamicSubscriptionFragment)
    }

    @Test
    fun `the moon calendar shows today's tips and a week of days to tap, and tapped in its month grid January 2024 has its new moon on the 11th and the locked full moon on the 25th`() {
        // The app is restarted with this remote config flag set before MainActivity is started.
        restartWithRemoteConfig("and_moon_calendar_prod" to "true")
        val activity = startMainActivity()
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.btn_moon_calendar).reached().performClick()
        val moonPhases = activity.awaitScreen(R.id.moonPhasesFragment) as MoonPhasesFragment
        // (the screen's view is made anew when the calendar closes)
        fun lockedCard() = moonPhases.requireView().findViewById<View>(R.id.moonPhaseLockedCard)
        // The view model and the view must both agree that today's tips are open.
        awaitUntil("today's tips are open") { moonPhases.viewModel.state.value?.isTipsUnlocked == true && lockedCard().visibility == View.GONE }
        val week = moonPhases.requireView().findViewById<RecyclerView>(R.id.daysList)
        // Reads the adapter's current list, which is the submitted data rather than the drawn
        // rows.
        fun weekDays() = (week.adapter as ListAdapter<*, *>).currentList.map { it as MoonPhaseDayItemUi }
        awaitUntil("the week's 7 days are drawn") { week.childCount == 7 }
        // Index of the first day of the week that is not selected; the tap must move the single
        // selection there.
        val other = weekDays().indexOfFirst { !it.isSelected }
        week.awaitDrawnRow(other).reached().performClick()
        // Exactly one selected day must remain, and it must be the tapped one.
        awaitUntil("the tapped day is selected") { weekDays()[other].isSelected && weekDays().count { it.isSelected } == 1 }

        moonPhases.requireView().findViewById<View>(R.id.seeMoreBtn).reached().performClick()
        val calendar = activity.awaitScreen(R.id.moonPhasesCalendarFragment) as MoonPhasesCalendarFragment
        // clear() zeroes every field first, so the date is exactly 1 January 2024 at 12:00 in the
        // default zone. The month is set through the view model rather than by paging the grid.
        calendar.viewModel.setSelectedDate(Calendar.getInstance().apply { clear(); set(2024, Calendar.JANUARY, 1, 12, 0) })
        val grid = calendar.requireView().findViewById<RecyclerView>(R.id.daysList)
        fun gridDays() = (grid.adapter as ListAdapter<*, *>).currentList.map { it as MoonCalendarDayItemUi }
        // Waits until the in-month cells number 31 and start on 1 January 2024, so a grid still
        // showing another month is not taken.
        val january = awaitNotNull("January 2024 is shown") { 
            gridDays().filter { it.isCurrentMonth }.takeIf { it.size == 31 && it[0].date[Calendar.YEAR] == 2024 && it[0].date[Calendar.MONTH] == Calendar.JANUARY }
        }
        assertEquals(listOf(11), january.filter { it.phase == MoonPhaseUi.NEW_MOON }.map { it.date.get(Calendar.DAY_OF_MONTH) })
        assertEquals(listOf(25), january.filter { it.phase == MoonPhaseUi.FULL_MOON }.map { it.date.get(Calendar.DAY_OF_MONTH) })
        // six weeks of seven days
        assertEquals(42 to 7, gridDays().size to (grid.layoutManager as GridLayoutManager).spanCount)
        // january is 0-based, so index 24 is the 25th. Its index in the whole grid also counts the
        // leading cells before the month.
        val the25th = gridDays().indexOf(january[24])
        val cell = grid.awaitDrawnRow(the25th)
        // The column comes from the cell's centre divided by its width. If the 25th sat at grid
        // index 31, then 31 % 7 = 3. A cell spanning 3w to 4w has its centre at 3.5w, which gives
        // column 3. This relies on cells of equal width starting at x = 0.
        assertEquals("the 25th is drawn in its weekday's column", the25th % 7, (cell.left + cell.width / 2) / cell.width)
        cell.reached().performClick()
        awaitUntil("the tapped 25th is selected") { gridDays()[the25th].isSelected }

        // Applying returns to the same fragment instance held in moonPhases, which is why its view
        // model is read below.
        calendar.requireView().findViewById<View>(R.id.applyButton).reached().performClick()
        activity.awaitScreen(R.id.moonPhasesFragment)
        awaitUntil("the full moon's tips are locked for a free user") {
            val state = moonPhases.viewModel.state.value
            state?.phase == MoonPhaseUi.FULL_MOON && !state.isTipsUnlocked && lockedCard().visibility == View.VISIBLE
        }
    }

    @Test
    fun `a plant's watering calculator shows the amount the stub server works out for the pot`() {
        // Metric is stored before MainActivity starts, so the calculator below works in the units
        // that the cm³ rule relies on.
        runBlocking { GlobalContext.get().get<IDeviceInfoRepository>().updateUnitSystem(UnitSystem.METRIC) }
        val activity = startMainActivity()
        announceNetwork()
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.action_top_search).reached().performClick()
        val search = activity.awaitScreen(R.id.searchFragment) as SearchFragment
        search.requireView().findViewById<View>(R.id.searchInput).reached().performClick()
        val byName = activity.awaitScreen(R.id.searchSimpleFragment) as SearchSimpleFragment
        // The query goes straight to the view model. Once results are in, the plant with id p01 is
        // opened by its id rather than by tapping its row.
        byName.viewModel.onSearchChanged("monstera")
        awaitUntil("the plant is found") { (byName.viewModel.simpleScreenState.value as? SearchStateUi.Content)?.items?.isNotEmpty() == true }
        byName.viewModel.onSearchItemClicked("p01")
        val plant = activity.awaitScreen(R.id.plantInfoFragment) as PlantInfoFragment
        awaitUntil("the profile loads") { plant.viewModel.objectInfoState.value.containerOrNull != null }
        plant.viewModel.onWateringCalculatorClicked()

        val calculator = activity.awaitScreen(R.id.waterCalculatorFragment) as WaterCalculatorFragment
        // Width and height are typed into the fields, while humidity and temperature are given
        // through the view model.
        calculator.requireView().findViewById<EditText>(R.id.et_pot_width).reached().setText("20")
        calculator.requireView().findViewById<EditText>(R.id.et_pot_height).reached().setText("20")
        calculator.viewModel.onHumidityChanged(PickerDataValueUi(50))
        calculator.viewModel.onTemperatureChanged(PickerDataValueUi(20))
        // Waits until the temperature has reached the values and the volume has been worked out,
        // then keeps that volume.
        val potSize = awaitNotNull("the pot's size is worked out") {
            (calculator.viewModel.waterCalculatorValues.value.takeIf { it.temperature is SelectorDataResultUi.Data }
                ?.volume as? SelectorDataResultUi.Data)?.value
        }
        calculator.requireView().findViewById<View>(R.id.btn_calculate).reached().performClick()

        val result = activity.awaitScreen(R.id.waterCalculatorResultFragment).requireView().findViewById<TextView>(R.id.result_text)
        // the stub server's rule: 13 % of the pot's volume (cm³), in ml
        val amount = (0.13 * potSize).roundToInt()
        // contains is used rather than equality, so units or words around the number don't matter.
        awaitUntil("the result shows the server's amount") { result.text.contains(amount.toString()) }
    }

    @Test
    fun `the weather of the device's place comes from the stub server and a setting is kept there`() {
        // the user grants the location the home widget asks for, the device is in Berlin
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.5
            longitude = 13.4
        })
        val activity = startMainActivity()
        val widget = activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.container_weather)
        // the widget stays invisible until the weather's availability comes
        awaitUntil("the weather widget shows") { widget.isShown }
        // The click is repeated on each step until navigation reaches the weather screen, so a tap
        // that doesn't navigate is tried again.
        awaitUntil("the weather widget opens the weather", eachStep = { widget.reached().performClick() }) {
            activity.mainHost().navController.currentDestination?.id == R.id.weatherFragment
        }
        val weather = activity.awaitScreen(R.id.weatherFragment) as WeatherFragment
        // The latest value replayed by the state flow, taken only once the temperature is no
        // longer the placeholder text.
        val state = awaitNotNull("the weather comes") {
            weather.viewModel.weatherState.replayCache.lastOrNull()
                ?.takeIf { it.widgetState.weatherTempState.temperature != TEMPERATURE_PLACEHOLDER.toTextUi() }
        }
        // the Berlin station of the stub server's catalogue
        assertEquals(WeatherTypeUi.PARTLY_CLOUD, state.widgetState.weatherTempState.weatherType)
        // single throws unless there is exactly one humidity attribute, and its value must not be
        // the dash.
        val humidity = state.attributes.filterIsInstance<WeatherAttributeUi>().single { it.type == AttributeTypeUi.HUMIDITY }
        assertNotEquals("-".toTextUi(), humidity.firstValue)
        // a free user is offered the alerts with the subscription
        assertEquals(listOf(WeatherAlertTypeUi.NO_ALERTS), state.alerts.map { it.type })
        // The stub backend holds exactly one user, whose stored weather config must carry the
        // device's latitude exactly.
        assertEquals(52.5, StubServer.backend.users.values.single().weatherConfig!!["lat"]!!.jsonPrimitive.double, 0.0)

        // its settings: the rain notifications are switched off, on the server too
        fun configPosts() = StubServer.exchanges.count { it.method == "POST" && it.path == "/weather/config" && it.code == 200 }
        val postsBefore = configPosts()
        weather.requireView().findViewById<TitleBarView>(R.id.title_bar_view).mainActionView!!.reached().performClick()
        val settings = activity.awaitScreen(R.id.weatherSettingsFragment) as WeatherSettingsFragment
        settings.awaitRows(R.id.rv_settings)
        // Turns the notifications off through the view model, as the switch would.
        settings.viewModel.onSwitchNotificationClicked(false)
        awaitUntil("the setting reaches the server") { configPosts() > postsBefore }
        assertTrue(!StubServer.backend.users.values.single().weatherConfig!!["push"]!!.jsonPrimitive.boolean)
    }

    @Test
    fun `the weather follows the device to a new place when the camera opens`() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val moveTo = { lat: Double, lon: Double ->
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })
        }
        // Berlin is set before start, so the first tracked weather is Berlin's.
        moveTo(52.5, 13.4)
        val activity = startMainActivity()
        val weather = GlobalContext.get().get<IWeatherInteractor>()
        // The weather type while availability is Available, and null otherwise.
        val shownType = { (weather.weatherAvailability.value as? WeatherAvailability.Available)?.state?.weatherType }
        // Tracking is started directly on the interactor rather than through the home widget.
        weather.initializeTrackingAsync()
        awaitUntil("Berlin's weather shows") { shownType() == WeatherType.PARTLY_CLOUD }

        // the device is in London when the camera has the location permission (CameraX has no camera
        // here, so the camera's permission step is called as its fragment calls it)
        moveTo(51.51, -0.13)
        activity.findViewById<View>(R.id.camera_button).reached().performClick()
        ((activity.awaitScreen(R.id.captureIdentifyPlantFragment) as BaseFragment<*>).viewModel as BaseCameraViewModel).onHaveLocationPermission()
        awaitUntil("London's weather shows") { shownType() == WeatherType.CLOUD }
        // The new latitude has also reached the single user's weather config on the server.
        assertEquals(51.51, StubServer.backend.users.values.single().weatherConfig!!["lat"]!!.jsonPrimitive.double, 0.0)
    }

    /**
     * Pops one destination, then runs the main looper's pending work so the previous screen is
     * settled.
     */
    private fun back(activity: MainActivity) {
        activity.mainHost().navController.popBackStack()
        idleMainLooper()
    }
}
