package org.belrelix.wtplant.app.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.data.datasources.local.prefs.ICameraPrefsDataSource
import org.belrelix.wtplant.app.data.model.reminder.ITypedPlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateNextRemindTimeUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateReminderPreviousActionDaysUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateRemindersInVacationPeriodUseCase
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.reminders.calculateDontRememberDate
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/**
 * The reminder and recognition rules, through the use cases and the repository as the started
 * Application's Koin builds them.
 */
@RunWith(RobolectricTestRunner::class)
class DomainRulesTest {

    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = StubServer.start(ApplicationProvider.getApplicationContext<Application>().getString(R.string.server_url))

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `a reminder's next time comes from its period and its last done time`() {
        val nextRemindTime = koin.get<ICalculateNextRemindTimeUseCase>()
        val previousActionDays = koin.get<ICalculateReminderPreviousActionDaysUseCase>()
        val doneYesterday = day(-1, 9, 30)

        // Every 3 days, done yesterday: the next one is in 2 days, at the reminder's time of day.
        val daysSinceDone = previousActionDays(doneYesterday)
        assertEquals(1, daysSinceDone)
        assertEquals(day(2, 9, 30).timeInMillis, nextRemindTime(doneYesterday.timeInMillis, 3, daysSinceDone, false, false))
        // Done today: a whole period from today.
        assertEquals(0, previousActionDays(day(0, 9, 30)))
        assertEquals(day(3, 9, 30).timeInMillis, nextRemindTime(day(0, 9, 30).timeInMillis, 3, 0, false, false))
        // Every 2 days, last done 5 days ago: overdue, so at the first such time from now.
        val overdue = nextRemindTime(day(-5, 23, 59).timeInMillis, 2, previousActionDays(day(-5, 23, 59)), false, false)
        assertEquals(firstFromNow(23, 59), overdue)
        // The user does not remember when it was done: the first such time from now as well.
        assertEquals(firstFromNow(0, 0), nextRemindTime(day(-1, 0, 0).timeInMillis, 7, 1, true, true))
        // A reminder being added for a later day starts on that day.
        assertEquals(day(4, 8, 0).timeInMillis, nextRemindTime(day(4, 8, 0).timeInMillis, 7, 0, false, true))
    }

    @Test
    fun `a reminder whose last action the user does not remember waits for its own time of day`() {
        // Midnight has passed today, so the first such time is tomorrow at midnight.
        assertEquals(firstFromNow(0, 0), calculateDontRememberDate(day(-3, 0, 0), null).timeInMillis)
    }

    @Test
    fun `vacation mode lists each reminder's times inside the vacation`() = runBlocking {
        val remindersInVacation = koin.get<ICalculateRemindersInVacationPeriodUseCase>()
        val everyTwoDays = Reminder(1, day(0, 10, 0), TWO_DAYS)
        val onceInside = Reminder(2, day(5, 18, 0), ONCE)
        val onceBefore = Reminder(3, day(-2, 18, 0), ONCE)
        val weeklyAfter = Reminder(4, day(9, 10, 0), 7 * ONE_DAY)

        val inVacation = remindersInVacation(
            listOf(everyTwoDays, onceInside, onceBefore, weeklyAfter),
            day(3, 0, 0),
            day(8, 0, 0)
        ) { reminder, time -> reminder.copy(remindTime = time) }

        assertEquals(
            listOf(1L to day(4, 10, 0), 1L to day(6, 10, 0), 2L to day(5, 18, 0)),
            inVacation.map { it.id to it.remindTime }
        )
    }

    @Test
    fun `free users have 3 recognitions, and one comes back a day after the last change`() = runBlocking {
        val freeRecognitions = koin.get<IFreeRecognitionRepository>()
        val cameraPrefs = koin.get<ICameraPrefsDataSource>()

        assertEquals(3, freeRecognitions.getFreeRecognitionsLeft())
        // Nothing comes back while 3 are left.
        assertFalse(freeRecognitions.addFreeRecognition())
        repeat(4) { freeRecognitions.reduceFreeRecognition() }
        assertEquals(0, freeRecognitions.getFreeRecognitionsLeft())
        assertFalse(freeRecognitions.hasFreeRecognitions())
        // Used up today: none back before tomorrow.
        assertFalse(freeRecognitions.addFreeRecognition())

        // A day later one comes back, and then no other that day.
        cameraPrefs.updateFreeRecognitionsUpdateDate(day(-1, 12, 0).timeInMillis)
        assertTrue(freeRecognitions.addFreeRecognition())
        assertEquals(1, freeRecognitions.getFreeRecognitionsLeft())
        assertFalse(freeRecognitions.addFreeRecognition())
        assertTrue(freeRecognitions.hasFreeRecognitions())
    }

    private data class Reminder(
        override val id: Long,
        override val remindTime: Calendar,
        override val repeatIntervalInMls: Long,
    ) : ITypedPlantReminder {
        override val reminderType = ReminderTypeDomain.WATERING
        override val specialDesc: SpecialDesc? = null
        override val customDesc: String? = null
    }

    private fun day(daysFromToday: Int, hour: Int, minute: Int): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, daysFromToday)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** Today at hour:minute if that is still ahead, else tomorrow. */
    private fun firstFromNow(hour: Int, minute: Int): Long {
        val today = day(0, hour, minute)
        return if (today.after(Calendar.getInstance())) today.timeInMillis else day(1, hour, minute).timeInMillis
    }

    private companion object {
        const val ONE_DAY = 24 * 60 * 60 * 1000L
        const val TWO_DAYS = 2 * ONE_DAY
        const val ONCE = -1L
    }
}
