/*
 * Runs a Robolectric test against the Koin graph of the started Application. Before each test the
 * stub server is started at the app's configured server URL. After each test the server is stopped
 * first, then the app.
 */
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
 * The pot size rule in imperial units, through the started Application's Koin (metric is shown from the pot meter in PotMeterTest).
 */
@RunWith(RobolectricTestRunner::class)
class GardenToolsTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The Koin container of the running Application, looked up anew on each access.
     */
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
    fun `in imperial units a pot 20 cm wide and 10 cm high shows 7_87 by 3_94 in and holds 0_83 gal`() = runBlocking {
        val potSize = koin.get<IPotSizeCalculationUseCase>()
        // The unit system is written before the use case is called, because the expected numbers
        // are the imperial ones.
        koin.get<IDeviceInfoRepository>().updateUnitSystem(UnitSystem.IMPERIAL)
        val imperial = potSize(20f, 10f)
        assertFalse(imperial.isMetric)
        // Floats are compared exactly, so each value must come back already rounded to two
        // decimals. 20 / 2.54 = 7.874 gives 7.87, and 10 / 2.54 = 3.937 gives 3.94. 0.83 matches a
        // cylinder 20 cm wide and 10 cm high: π·10²·10 ≈ 3142 cm³ ≈ 3.14 l ≈ 0.83 US gal.
        assertEquals(listOf(7.87f, 3.94f, 0.83f), listOf(imperial.width, imperial.height, imperial.volume))
    }
}
