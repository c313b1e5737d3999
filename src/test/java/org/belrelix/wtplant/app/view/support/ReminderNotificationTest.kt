/*
 * Follows a plant's watering reminder through the running Application under Robolectric. Reminders
 * are created with the reminder repository, and the alarms this sets are read from the
 * AlarmManager shadow. Their broadcasts are then sent by hand to the receivers, so notifications
 * land in the NotificationManager shadow. Other tests drive the UI from MainActivity to set a
 * reminder, use the watering calculator, snooze from the notification log and start vacation mode,
 * while StubServer answers the app's requests. Ordered broadcasts ending in an atEnd receiver show
 * that a receiver's work is done before its broadcast ends. await runs the main looper until a
 * repository read gives a value.
 */
package org.belrelix.wtplant.app.view.support

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import android.view.View
import org.belrelix.wtplant.app.repository.IWaterCalculatorRepository
import org.belrelix.wtplant.app.view.plants.reminders.set.model.RecommendedWaterDataUi
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultButtonStateUi
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.first
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitNotNull
import org.belrelix.wtplant.app.awaitRows
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.view.notifications.log.NotificationItemUi
import org.belrelix.wtplant.app.view.notifications.log.NotificationLogFragment
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.RemindersPlantFragment
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderPeriodTypeUi
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2.VacationModePdfPreviewStateUi
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2.VacationModeStep2Fragment
import org.belrelix.wtplant.app.view.widget.TitleBarView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.awaitOnMain
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderPeriodTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.markOnboardingShown
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.repository.IVacationModeRepository
import org.belrelix.wtplant.app.data.interactors.IVacationModePdfInteractor
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.calculateWatering
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.plants.model.MyPlantsTabUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/**
 * A plant's care reminder from its alarm to its notification and back, through the receivers the
 * manifest declares and the repositories of the started Application.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderNotificationTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val koin get() = GlobalContext.get()
    /**
     * This reads the AlarmManager shadow afresh on each access, so it sees the current test's
     * alarms.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * This reads the NotificationManager shadow afresh on each access, so it sees the current
     * test's notifications.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `a watering reminder's alarm posts its notification, whose tap opens the reminders and whose done action moves it on`() = runBlocking {
        val reminders = koin.get<IReminderRepository>()
        // Storing the reminder also sets its alarm, which is read from the shadow right after
        // without any wait.
        val id = reminders.createReminderLocal(wateringReminder())
        val remindTime = reminders.reminderById(id)!!.remindTime.timeInMillis

        // The alarm set for the reminder's time is delivered as the system would.
        val alarm = alarms.scheduledAlarms.single()
        // The alarm must fire at exactly the reminder's stored time.
        assertEquals(remindTime, alarm.triggerAtTime)
        // The alarm's PendingIntent shadow keeps its intent, and broadcasting that intent reaches
        // the alarm receiver.
        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        val notification = await { notifications.allNotifications.singleOrNull() }

        assertEquals("reminder_notification_channel_01", notification.channelId)
        // Ficus is the custom name that wateringReminder gives the reminder's plant, joined to the
        // watering string with a colon.
        assertEquals("Ficus: " + app.getString(R.string.watering), notification.extras.getString(Notification.EXTRA_TITLE))
        // single() makes the done action the notification's only action.
        val done = notification.actions.single()
        assertEquals(app.getString(R.string.reminder_complete), done.title)

        // Its tap opens the app on the reminders page of the my-plants tab.
        markOnboardingShown()
        // The activity is built from the tap's saved intent and taken through setup(), so it
        // starts just as a tap would start it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        awaitUntil("the reminders page of my plants opens") {
            // Both the bottom navigation and the pager must agree before the page counts as open.
            activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId == R.id.tab_my_plants &&
                activity.findViewById<ViewPager2>(R.id.tab_view_pager)?.currentItem == MyPlantsTabUi.REMINDERS.position
        }

        app.sendBroadcast(shadowOf(done.actionIntent).savedIntent)
        // takeIf gives null until the stored time changes, and await keeps running the looper
        // while it gets null.
        val next = await { reminders.reminderById(id)!!.remindTime.timeInMillis.takeIf { it != remindTime } }
        // Done today: the next one is a period (3 days) later, and its notification is gone.
        assertEquals(TimeUnit.DAYS.toMillis(3), next - remindTime)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun `the alarm's broadcast ends only once its notification is posted, and the done action's once the reminder is moved on`() = runBlocking {
        val reminders = koin.get<IReminderRepository>()
        val id = reminders.createReminderLocal(wateringReminder())
        val remindTime = reminders.reminderById(id)!!.remindTime.timeInMillis

        var posted: Int? = null
        // sendOrderedBroadcast runs the atEnd receiver last, after the app's receivers have ended.
        // Posted holds the notification count at that moment, and 1 means the post finished inside
        // the broadcast.
        app.sendOrderedBroadcast(ReminderAlarmReceiver.createIntent(app, id), null, atEnd { posted = notifications.allNotifications.size }, null, 0, null, null)
        // posted stays null until the final receiver has run.
        assertEquals(1, await { posted })

        var movedOn: Boolean? = null
        val done = notifications.allNotifications.single().actions.single()
        // The final receiver reads the stored time. movedOn is true only if the done action had
        // already changed it when the broadcast ended.
        app.sendOrderedBroadcast(shadowOf(done.actionIntent).savedIntent, null, atEnd { movedOn = runBlocking { reminders.reminderById(id)!!.remindTime.timeInMillis != remindTime } }, null, 0, null, null)
        assertTrue(await { movedOn })
    }

    @Test
    fun `in vacation mode the alarm completes the reminder without a notification`() = runBlocking {
        val reminders = koin.get<IReminderRepository>()
        val id = reminders.createReminderLocal(wateringReminder())
        val remindTime = reminders.reminderById(id)!!.remindTime.timeInMillis
        // The period runs from yesterday to five days ahead, so today's remind time falls inside
        // it.
        koin.get<IVacationModeRepository>().startVacationMode(
            Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) },
            Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 5) },
        )

        // The receiver's intent is built directly from the reminder id rather than taken from the
        // scheduled alarm.
        app.sendBroadcast(ReminderAlarmReceiver.createIntent(app, id))
        // Moving the reminder on is how completion shows, and that must happen before the
        // notification check below.
        await { reminders.reminderById(id)!!.remindTime.timeInMillis.takeIf { it != remindTime } }
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun `the care sheet of a vacation lists the reminder's days inside the period`() = runBlocking {
        val reminders = koin.get<IReminderRepository>()
        val id = reminders.createReminderLocal(wateringReminder())
        val remindTime = reminders.reminderById(id)!!.remindTime
        // start is tomorrow at hour 0, keeping remindTime's minute 59 and second 0, so it is
        // tomorrow at 00:59. end is seven days later, at 00:59 on day 8.
        val start = (remindTime.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1); set(Calendar.HOUR_OF_DAY, 0) }
        val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 7) }

        // Every 3 days from the reminder's own time: days 3 and 6 of the next 7.
        val inPeriod = koin.get<IVacationModePdfInteractor>().calculateRemindersInVacationPeriod(start, end)
        // From today at 23:59, days 3 and 6 fall between start and end, while day 9 is after end.
        // Exactly those two times are expected, in order.
        val expected = listOf(3, 6).map { days -> (remindTime.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, days) }.timeInMillis }
        assertEquals(expected, inPeriod.map { it.remindTime.timeInMillis })
    }

    @Test
    fun `a reboot sets the alarms of the enabled reminders again`() = runBlocking {
        val reminders = koin.get<IReminderRepository>()
        val id = reminders.createReminderLocal(wateringReminder())
        val alarmManager = app.getSystemService(AlarmManager::class.java)
        // The alarm set when the reminder was stored is cancelled first, so any alarm found after
        // the reboot was set by the boot receiver.
        alarmManager.cancel(alarms.scheduledAlarms.single().operation)
        assertTrue(alarms.scheduledAlarms.isEmpty())

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarm = await { alarms.scheduledAlarms.singleOrNull() }
        assertEquals(reminders.reminderById(id)!!.remindTime.timeInMillis, alarm.triggerAtTime)
        // The alarm's intent must carry this reminder's id. -1 is what comes back when the extra
        // is missing.
        assertEquals(id, shadowOf(alarm.operation as PendingIntent).savedIntent.getLongExtra("REMINDER_ID", -1))
    }

    @Test
    fun `a reboot's broadcast ends only once the alarms of the enabled reminders are set again`() = runBlocking {
        koin.get<IReminderRepository>().createReminderLocal(wateringReminder())
        app.getSystemService(AlarmManager::class.java).cancel(alarms.scheduledAlarms.single().operation)

        var alarmsAtEnd: Int? = null
        // alarmsAtEnd holds the alarm count when the boot broadcast ends. 1 means the alarm was
        // set again before the broadcast finished.
        app.sendOrderedBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED), null, atEnd { alarmsAtEnd = alarms.scheduledAlarms.size }, null, 0, null, null)
        assertEquals(1, await { alarmsAtEnd })
    }

    @Test
    fun `a reminder deleted after its upload loses its alarm, and a reboot sets none for it`() = runBlocking {
        val reminders = koin.get<IReminderRepository>()
        // A serverId makes this reminder one that has been uploaded before it is deleted.
        val deleted = reminders.createReminderLocal(wateringReminder().copy(serverId = "reminder-1"))
        reminders.deleteReminder(reminders.reminderById(deleted)!!)
        // Deleting it must also cancel its alarm.
        assertTrue(alarms.scheduledAlarms.isEmpty())

        // A reboot sets the alarm of a reminder kept beside it (stored after it), and that one only.
        val kept = reminders.createReminderLocal(wateringReminder())
        // The kept reminder's own alarm is cancelled too, so the reboot must set it again from the
        // stored reminders.
        app.getSystemService(AlarmManager::class.java).cancel(alarms.scheduledAlarms.single().operation)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarm = await { alarms.scheduledAlarms.singleOrNull() }
        // The single alarm must belong to the kept reminder, so the deleted one gets none.
        assertEquals(kept, shadowOf(alarm.operation as PendingIntent).savedIntent.getLongExtra("REMINDER_ID", -1))
    }

    @Test
    fun `a watering reminder set from the reminders tab for a saved plant schedules its alarm`() {
        // The plant is saved before the activity starts, so the reminder's plant chooser lists it.
        val plant = runBlocking { koin.get<IFavoriteRepository>().addFavorite("p01", "/obj-info/plant/p01.json", null, PlantFolder.INDOOR) }
        val activity = startMainActivity()
        myPlantsPage(activity, MyPlantsTabUi.REMINDERS).requireView().findViewById<View>(R.id.fab).reached().performClick()
        activity.awaitScreen(R.id.setReminderFragment).requireView().findViewById<View>(R.id.property_plant).reached().performClick()
        val plants = activity.awaitScreen(R.id.remindersPlantFragment) as RemindersPlantFragment
        // The chooser's first emission must hold exactly the one saved plant, or single() fails.
        plants.viewModel.onItemClicked(runBlocking { plants.viewModel.plants.first() }.single())
        val form = activity.awaitScreen(R.id.setReminderFragment) as SetReminderFragment
        // The done button is enabled only once the form holds the chosen plant, so saving waits
        // for that.
        awaitUntil("the form has the plant") { form.viewModel.reminderUi.value?.isDoneBtnEnabled == true }
        // The frequency is set through the view model: 3 with DAYS, which is expected back as
        // 259,200,000 ms.
        form.viewModel.onFrequencyChanged(3, ReminderPeriodTypeUi.DAYS)
        form.requireView().findViewById<TitleBarView>(R.id.title_bar_view).mainActionView!!.reached().performClick()

        activity.awaitScreen(R.id.mainFragment)
        val saved = await { koin.get<IReminderRepository>().allReminders().singleOrNull() }
        // Type, plant and interval are compared as one list, so one failure shows all three
        // values.
        assertEquals(listOf(ReminderTypeDomain.WATERING, plant.id, TimeUnit.DAYS.toMillis(3)), listOf(saved.reminderType, saved.favoriteId, saved.repeatIntervalInMls))
        val alarm = await { alarms.scheduledAlarms.singleOrNull() }
        // The alarm must be set for the saved reminder's own time.
        assertEquals(saved.remindTime.timeInMillis, alarm.triggerAtTime)
    }

    @Test
    fun `the reminder form's calculate button opens the plant's watering calculator, whose result comes back to the form and is saved with the reminder`() {
        val plant = runBlocking { koin.get<IFavoriteRepository>().addFavorite("p01", "/obj-info/plant/p01.json", null, PlantFolder.INDOOR) }
        val activity = startMainActivity()
        // The calculator's request goes to StubServer, so the network is announced before the flow
        // starts.
        announceNetwork()
        myPlantsPage(activity, MyPlantsTabUi.REMINDERS).requireView().findViewById<View>(R.id.fab).reached().performClick()
        activity.awaitScreen(R.id.setReminderFragment).requireView().findViewById<View>(R.id.property_plant).reached().performClick()
        val plants = activity.awaitScreen(R.id.remindersPlantFragment) as RemindersPlantFragment
        plants.viewModel.onItemClicked(runBlocking { plants.viewModel.plants.first() }.single())
        var form = activity.awaitScreen(R.id.setReminderFragment) as SetReminderFragment
        awaitUntil("the form has the plant") { form.viewModel.reminderUi.value?.isDoneBtnEnabled == true }
        form.requireView().findViewById<View>(R.id.btn_calculate).reached().performClick()

        val result = activity.calculateWatering()
        // The result screen's button must be in its update-reminder state, the state in which it
        // returns to the form.
        awaitUntil("the result updates the form's reminder") { result.viewModel.buttonState.value == WaterCalculatorResultButtonStateUi.UPDATE_REMINDER }
        result.requireView().findViewById<View>(R.id.result_action_btn).reached().performClick()

        // The form is looked up again after the result screen, instead of reusing the earlier
        // reference.
        form = activity.awaitScreen(R.id.setReminderFragment) as SetReminderFragment
        awaitUntil("the form shows the calculated amount") { form.viewModel.reminderUi.value?.recommendedWaterData is RecommendedWaterDataUi.Shown }
        form.requireView().findViewById<TitleBarView>(R.id.title_bar_view).mainActionView!!.reached().performClick()
        activity.awaitScreen(R.id.mainFragment)
        // The calculation is stored under the plant's local id, not its server-side id.
        val calculation = await { koin.get<IWaterCalculatorRepository>().getWateringCalculation(plant.localId) }
        val saved = await { koin.get<IReminderRepository>().allReminders().singleOrNull() }
        // The saved reminder's interval must come from the calculation, not from a default.
        assertEquals(calculation.repeatIntervalInMs, saved.repeatIntervalInMls)
        // At least one call to the watering path must have had a 200 answer from StubServer.
        assertTrue(StubServer.exchanges.any { it.path == "/yard/v1/watering" && it.code == 200 })
    }

    @Test
    fun `the notification log lists today's reminder, and its snooze moves it two days on`() {
        val reminders = koin.get<IReminderRepository>()
        val id = runBlocking { reminders.createReminderLocal(wateringReminder()) }
        val remindTime = runBlocking { reminders.reminderById(id)!!.remindTime.timeInMillis }
        val activity = startMainActivity()
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.container_user).performClick()
        // The account screen's secondary title-bar action opens the notification log.
        activity.awaitScreen(R.id.accountFragment).requireView().findViewById<TitleBarView>(R.id.title_bar_view).secondaryActionView!!.reached().performClick()
        val log = activity.awaitScreen(R.id.notificationLogFragment) as NotificationLogFragment
        val item = awaitNotNull("the log lists the reminder") {
            // Only a current-reminder item whose reminderId matches the stored reminder counts.
            log.viewModel.notifications.value.filterIsInstance<NotificationItemUi.ContentItemUi.CurrentReminder>().singleOrNull { it.reminderId == id }
        }
        // The log's rows must be drawn before the snooze is sent.
        log.awaitRows(R.id.rv_notifications)

        // The snooze goes straight to the view model with the listed item.
        log.viewModel.onCurrentReminderSnooze(item)
        val snoozed = await { reminders.reminderById(id)!!.remindTime.timeInMillis.takeIf { it != remindTime } }
        // Snooze adds two calendar days to the stored time, so 23:59 today becomes 23:59 two days
        // on.
        assertEquals(Calendar.getInstance().apply { timeInMillis = remindTime; add(Calendar.DAY_OF_MONTH, 2) }.timeInMillis, snoozed)
    }

    @Test
    @Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
    fun `vacation mode from the reminders tab loads the stub server's care sheet, shares it, and its Done starts the period`() {
        val reminders = koin.get<IReminderRepository>()
        runBlocking { reminders.createReminderLocal(wateringReminder()) }
        val vacationMode = koin.get<IVacationModeRepository>()
        runBlocking { vacationMode.getAndSetOnboardingShown() }
        val activity = startMainActivity()
        announceNetwork()
        myPlantsPage(activity, MyPlantsTabUi.REMINDERS).requireView().findViewById<View>(R.id.vacation_mode_card).reached().performClick()
        // the default period: from today for a week, with the reminder on days 3 and 6
        activity.awaitScreen(R.id.vacationModeStep1Fragment).requireView().findViewById<View>(R.id.nextBtn).reached().performClick()

        val step2 = activity.awaitScreen(R.id.vacationModeStep2Fragment) as VacationModeStep2Fragment
        // The step's state must reach Content, which holds the loaded care-sheet previews.
        val sheet = awaitNotNull("the care sheet is loaded") { step2.viewModel.uiState.value as? VacationModePdfPreviewStateUi.Content }
        // The care sheet for this one reminder must render as a single preview page.
        assertEquals(1, sheet.previews.size)
        step2.awaitRows(R.id.previews_list)
        // The preview must have come from a 200 answer on the PDF path.
        assertTrue(StubServer.exchanges.any { it.path == "/yard/v1/reminders/pdf" && it.code == 200 })
        step2.viewModel.onSharePdfClicked()
        // (the start asks for the notifications permission first)
        awaitNotNull("the share sheet is asked for") {
            // generateSequence takes started activities until none is left. Activities started
            // before the chooser are passed over, and only an ACTION_CHOOSER intent ends the wait.
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        }
        step2.requireView().findViewById<View>(R.id.nextBtn).reached().performClick()

        // the last step starts the period; back on the main screen, the reminders tab tells of it (its info
        // dialog follows the main screen within half a second, so the main screen alone is no state to wait for)
        activity.awaitScreen(R.id.vacationModeStep3Fragment).requireView().findViewById<View>(R.id.doneBtn).reached().performClick()
        // The info dialog is the state waited for, as the comment above explains.
        activity.awaitScreen(R.id.vacationModeInfoDialogFragment)
        assertTrue("vacation mode is on", runBlocking { vacationMode.isVacationMode() })
        val end = await { vacationMode.getVacationModeEnd() }
        // Only the day of the year is compared: the period must end seven days from today.
        assertEquals(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 7) }.get(Calendar.DAY_OF_YEAR), end.get(Calendar.DAY_OF_YEAR))
    }

    /** Opens the my plants tab on its [page] and gives the tab once the page's view is there. */
    private fun myPlantsPage(activity: MainActivity, page: MyPlantsTabUi): Fragment {
        val myPlants = activity.openTab(R.id.tab_my_plants)
        // The page's tab is found at the enum's position and must exist, or the !! throws.
        myPlants.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(page.position)!!.view.reached().performClick()
        // ViewPager2's fragment adapter tags each page fragment "f" followed by its item id, which
        // by default is its position. The page is open once that fragment has a view.
        awaitUntil("the ${page.name} page opens") { myPlants.childFragmentManager.findFragmentByTag("f${page.position}")?.view != null }
        return myPlants
    }

    /** A reminder every 3 days for a new plant named Ficus, due later today. */
    private suspend fun wateringReminder(): PlantReminder {
        val favorites = koin.get<IFavoriteRepository>()
        // Each call adds a new saved plant, so each reminder has its own plant.
        val added = favorites.addFavorite("plant-object-7", "ref-7", null, PlantFolder.INDOOR)
        favorites.updateCustomNameLocal(added.id, "Ficus")
        val remindTime = Calendar.getInstance().apply {
            // Later today, whatever the hour the test runs at.
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // id 0 is passed in, and the stored id is the one createReminderLocal returns.
        // previousRemindTime shares the same Calendar instance as remindTime.
        return PlantReminder(
            id = 0,
            remindTime = remindTime,
            reminderType = ReminderTypeDomain.WATERING,
            specialDesc = null,
            customDesc = null,
            favoriteId = added.id,
            isEnabled = true,
            isDeleted = false,
            repeatIntervalInMls = TimeUnit.DAYS.toMillis(3),
            periodType = ReminderPeriodTypeDomain.DAYS,
            previousRemindTime = remindTime,
            dontRememberDate = null,
            favoriteLocalId = added.localId,
            serverId = null,
        )
    }

    /** The last receiver of an ordered broadcast, which runs once the app's receivers have ended. */
    private fun atEnd(read: () -> Unit) = object : BroadcastReceiver() {
        // Every intent reaching this receiver only triggers the read; the intent's content is
        // ignored.
        override fun onReceive(context: Context, intent: Intent) = read()
    }

    /** Runs the main looper until the receivers' background work gives a value. */
    private fun <T : Any> await(read: suspend () -> T?): T = awaitOnMain { runBlocking { read() } }
}
