package org.belrelix.wtplant.app.view.weather

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.home.weather.WeatherAvailabilityEventUi
import org.belrelix.wtplant.app.view.home.weather.WeatherWidgetViewModel
import org.belrelix.wtplant.app.view.util.toTextUi
import org.belrelix.wtplant.app.view.weather.settings.WeatherSettingsViewModel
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
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/**
 * The weather job through its view models as the started Application's Koin builds them (the
 * weather screens wait in src/parked for the push-permission behaviour of another area).
 */
@RunWith(RobolectricTestRunner::class)
class WeatherJobTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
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
        val scope = MainScope()
        val events = mutableListOf<WeatherAvailabilityEventUi>()
        val widget = koin.get<WeatherWidgetViewModel>()
        widget.events.onEach { events += it }.launchIn(scope)
        widget.onLocationPermissionResult(true)
        await { WeatherAvailabilityEventUi.OpenWeather in events }
        assertEquals(listOf(WeatherAvailabilityEventUi.OpenWeather), events)

        // the weather screen
        val weather = koin.get<WeatherViewModel>()
        weather.weatherState.launchIn(scope)
        await {
            val temperature = weather.weatherState.replayCache.lastOrNull()?.widgetState?.weatherTempState?.temperature
            temperature != null && temperature != TEMPERATURE_PLACEHOLDER.toTextUi()
        }
        val state = weather.weatherState.replayCache.last()
        // the Berlin station of the stub server's catalogue
        assertEquals(WeatherTypeUi.PARTLY_CLOUD, state.widgetState.weatherTempState.weatherType)
        val humidity = state.attributes.filterIsInstance<WeatherAttributeUi>().single { it.type == AttributeTypeUi.HUMIDITY }
        assertNotEquals("-".toTextUi(), humidity.firstValue)
        // a free user is offered the alerts with the subscription
        assertEquals(listOf(WeatherAlertTypeUi.NO_ALERTS), state.alerts.map { it.type })
        assertTrue(StubServer.exchanges.any { it.method == "GET" && it.path == "/weather/current" && it.code == 200 })
        val config = StubServer.backend.users.values.single().weatherConfig!!
        assertEquals(52.5, config["lat"]!!.jsonPrimitive.double, 0.0)

        // weather settings: the rain notifications are switched off, on the server too
        fun configPosts() = StubServer.exchanges.count { it.method == "POST" && it.path == "/weather/config" && it.code == 200 }
        val postsBefore = configPosts()
        val settings = koin.get<WeatherSettingsViewModel>()
        settings.onSwitchNotificationClicked(false)
        await { configPosts() > postsBefore }
        assertEquals(false, StubServer.backend.users.values.single().weatherConfig!!["push"]!!.jsonPrimitive.boolean)
        scope.cancel()
    }

    /** Runs the main looper's clock on, half a second a step, until done(), failing after 30 s. */
    private fun await(done: () -> Boolean) =
        awaitUntil("the weather gets there", 30_000, eachStep = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }, condition = done)
}
