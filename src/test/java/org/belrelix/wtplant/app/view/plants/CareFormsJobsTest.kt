package org.belrelix.wtplant.app.view.plants

import android.app.AlarmManager
import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.awaitOnMain
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderViewModel
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderPeriodTypeUi
import org.belrelix.wtplant.app.view.plants.reminders.set.model.SetReminderArgs
import org.belrelix.wtplant.app.view.plants.watercalculator.PickerDataValueUi
import org.belrelix.wtplant.app.view.plants.watercalculator.SelectorDataResultUi
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorArgs
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorViewModel
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultArgs
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The care forms of my plants (set a reminder, the watering calculator) through their view models,
 * as the started Application's Koin builds them.
 */
@RunWith(RobolectricTestRunner::class)
class CareFormsJobsTest {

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
    fun `a watering reminder set for a plant every 3 days is saved and its alarm is set`() = runBlocking {
        val plant = koin.get<IFavoriteRepository>().addFavorite("plant-object-7", "ref-7", null, PlantFolder.INDOOR)
        val args = SetReminderFragment.buildEditArgs(plantId = plant.id, favoriteLocalId = plant.localId)
            .parcelable<SetReminderArgs>(SetReminderArgs.ARGS)
        val form = koin.get<SetReminderViewModel> { parametersOf(args) }
        await { form.reminderUi.value?.takeIf { it.isDoneBtnEnabled } }

        form.onFrequencyChanged(3, ReminderPeriodTypeUi.DAYS)
        form.onSaveClicked()

        val reminders = koin.get<IReminderRepository>()
        val saved = await { reminders.allReminders().singleOrNull() }
        assertEquals(ReminderTypeDomain.WATERING, saved.reminderType)
        assertEquals(plant.id, saved.favoriteId)
        assertEquals(TimeUnit.DAYS.toMillis(3), saved.repeatIntervalInMls)
        val alarm = await { shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.singleOrNull() }
        assertEquals(saved.remindTime.timeInMillis, alarm.triggerAtTime)
        assertEquals(NavigationCommand.Back, await { form.navigationCommand.value })
    }

    @Test
    fun `the watering calculator shows the amount and period the server works out for the pot`() {
        runBlocking { koin.get<IDeviceInfoRepository>().updateUnitSystem(UnitSystem.METRIC) }
        val args = WaterCalculatorArgs(WaterCalculatorArgs.Source.PLANT_CARD, null, "plant-unknown", "Ficus", null)
        val calculator = koin.get<WaterCalculatorViewModel> { parametersOf(args, null) }
        calculator.onPotWidthUpdated(20f)
        calculator.onPotHeightUpdated(20f)
        calculator.onHumidityChanged(PickerDataValueUi(50))
        calculator.onTemperatureChanged(PickerDataValueUi(20))
        val potSize = await {
            (calculator.waterCalculatorValues.value.takeIf { it.temperature is SelectorDataResultUi.Data }
                ?.volume as? SelectorDataResultUi.Data)?.value
        }

        calculator.calculate()

        val toResult = await { calculator.navigationCommand.value as? NavigationCommand.To }
        assertEquals(R.id.action_waterCalculatorFragment_to_waterCalculatorResultFragment, toResult.action)
        val result = toResult.args!!.parcelable<WaterCalculatorResultArgs>("WaterCalculatorResultArgs").calculationResult
        // the stub server's rule: 7 days for a plant it does not know, scaled by the pot; 13 % of d³ ml
        assertEquals((0.13 * potSize * potSize * potSize).roundToInt(), result.waterAmount)
        val days = (7 * sqrt(potSize / 15.0)).roundToInt().coerceAtLeast(1)
        assertEquals(TimeUnit.DAYS.toMillis(days.toLong()), result.repeatIntervalInMs)
    }

    @Suppress("DEPRECATION")
    private fun <T> Bundle.parcelable(key: String): T = get(key) as T

    /** Runs the main looper until the view model's background work gives a value. */
    private fun <T : Any> await(read: suspend () -> T?): T = awaitOnMain { runBlocking { read() } }
}
