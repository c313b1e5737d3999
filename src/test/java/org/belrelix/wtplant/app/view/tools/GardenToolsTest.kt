package org.belrelix.wtplant.app.view.tools

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.usecases.plants.IPotSizeCalculationUseCase
import org.belrelix.wtplant.app.data.model.PremiumState
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.lightmeter.LightMeterArgs
import org.belrelix.wtplant.app.view.lightmeter.LightMeterStateModelUi
import org.belrelix.wtplant.app.view.lightmeter.LightMeterViewModel
import org.belrelix.wtplant.app.view.lightmeter.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.moon_phases.EmptyMoonPhaseTipUi
import org.belrelix.wtplant.app.view.moon_phases.MoonPhaseUi
import org.belrelix.wtplant.app.view.moon_phases.MoonPhasesSource
import org.belrelix.wtplant.app.view.moon_phases.MoonPhasesViewModel
import org.belrelix.wtplant.app.view.moon_phases.calendar.MoonPhasesCalendarViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/**
 * The garden tools' view models as the started Application's Koin builds them.
 */
@RunWith(RobolectricTestRunner::class)
class GardenToolsTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()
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

    @Test
    fun `the moon calendar of January 2024 has its new moon on the 11th and its full moon on the 25th`() {
        val calendar = koin.get<MoonPhasesCalendarViewModel> { parametersOf(day(2024, Calendar.JANUARY, 11)) }
        val state = checkNotNull(calendar.state.value)

        assertEquals(MoonPhaseUi.NEW_MOON, state.phase)
        val january = state.calendarDays.filter { it.isCurrentMonth }
        assertEquals(31, january.size)
        assertEquals(listOf(11), january.filter { it.phase == MoonPhaseUi.NEW_MOON }.map { it.date.get(Calendar.DAY_OF_MONTH) })
        assertEquals(listOf(25), january.filter { it.phase == MoonPhaseUi.FULL_MOON }.map { it.date.get(Calendar.DAY_OF_MONTH) })
    }

    @Test
    fun `only today's moon tips are open to a free user`() {
        settleFreeUser()
        val moonPhases = koin.get<MoonPhasesViewModel> { parametersOf(MoonPhasesSource.TOOLS) }
        await { moonPhases.state.value != null }
        assertTrue(checkNotNull(moonPhases.state.value).isTipsUnlocked)

        moonPhases.onNewDateSelectedFromCalendar(day(2024, Calendar.JANUARY, 25))
        val fullMoon = checkNotNull(moonPhases.state.value)
        assertEquals(MoonPhaseUi.FULL_MOON, fullMoon.phase)
        assertFalse(fullMoon.isTipsUnlocked)
        assertEquals(List(5) { EmptyMoonPhaseTipUi }, fullMoon.tips)
    }

    @Test
    fun `a light reading gives its lux score, and a free user's second use meets the paywall`() {
        settleFreeUser()
        val scope = MainScope()
        val lightMeter = koin.get<LightMeterViewModel> { parametersOf(LightMeterArgs(LightMeterArgs.Source.HOME)) }
        lightMeter.needShowSomeScreenState.launchIn(scope)
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        assertEquals(NeedShowSomeScreenUi.No, lightMeter.needShowSomeScreenState.value)

        lightMeter.onSensorChanged(1234.4f)
        await { lightMeter.lightMeterSensorValue.value.luxValue == 1234 }
        lightMeter.onStartCounting()
        // The count of 3, 2, 1 takes a second each, then the reading is scored.
        await { lightMeter.lightMeterStateViewModel.value is LightMeterStateModelUi.Score }
        assertEquals(1234, (lightMeter.lightMeterStateViewModel.value as LightMeterStateModelUi.Score).luxValue)

        val secondUse = koin.get<LightMeterViewModel> { parametersOf(LightMeterArgs(LightMeterArgs.Source.HOME)) }
        secondUse.needShowSomeScreenState.launchIn(scope)
        await { secondUse.needShowSomeScreenState.value == NeedShowSomeScreenUi.SubscriptionScreen }
        assertEquals(NeedShowSomeScreenUi.SubscriptionScreen, secondUse.needShowSomeScreenState.value)
        scope.cancel()
    }

    @Test
    fun `in imperial units a pot 20 cm wide and 10 cm high shows 7_87 by 3_94 in and holds 0_83 gal`() = runBlocking {
        val potSize = koin.get<IPotSizeCalculationUseCase>()
        koin.get<IDeviceInfoRepository>().updateUnitSystem(UnitSystem.IMPERIAL)
        val imperial = potSize(20f, 10f)
        assertFalse(imperial.isMetric)
        assertEquals(listOf(7.87f, 3.94f, 0.83f), listOf(imperial.width, imperial.height, imperial.volume))
    }

    /** The store answers unpaid and the user has no server subscription: a free user. */
    private fun settleFreeUser() = runBlocking {
        val premium = koin.get<IPremiumStateRepository>()
        while (premium.premiumState.value == PremiumState.UNDEFINED) {
            koin.get<IBillingProductsRepository>().checkUserSubsExpired(Calendar.getInstance())
            shadowOf(Looper.getMainLooper()).idle()
            kotlinx.coroutines.delay(100)
        }
        assertEquals(PremiumState.NO_PREMIUM, premium.premiumState.value)
    }

    /** Runs the main looper's clock on, half a second a step, until done(), failing after 30 s. */
    private fun await(done: () -> Boolean) =
        awaitUntil("the tool gets there", 30_000, eachStep = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }, condition = done)

    private fun day(year: Int, month: Int, dayOfMonth: Int): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, month, dayOfMonth, 12, 0)
    }
}
