/*
 * Drives the reminders home-screen widget under Robolectric. Each reminder test first creates a
 * watering reminder through the Koin repositories. It then either reads that reminder back through
 * the widget's list factory, or sends the provider's reminder action and polls the repository
 * until the background work changes it. Every test that fires actions then waits for one toast per
 * action before it ends. The last test walks from the home tab through account and settings to the
 * widget chooser, then checks that the launcher received a pin request for the provider.
 */
package org.belrelix.wtplant.app.widget

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.view.account.AccountFragment
import org.belrelix.wtplant.app.view.settings.SettingsFragment
import org.belrelix.wtplant.app.view.settings.SettingsItemUi
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.data.model.journal.JournalRecordData
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderPeriodTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IJournalRecordsRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.awaitOnMain
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.widget.reminders.RemindersLargeWidgetProvider
import org.belrelix.wtplant.app.widget.reminders.RemindersLargeWidgetService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The reminders home-screen widget: its list service shows today's reminders, and a reminder's
 * done button completes it.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersWidgetTest {

    /**
     * A getter, so each access asks ApplicationProvider again rather than holding on to one test's
     * Application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Also a getter, so each use reads whichever Koin container is current at that moment instead
     * of one captured earlier.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        // Ends the app before the stub server; both calls run after every test, including the
        // three that never start the server.
        stopApp()
        StubServer.stop()
    }

    @Test
    fun `the reminders widget lists today's watering and its done button moves it to the next time`() = runBlocking {
        val reminders = koin.get<IReminderRepository>()
        // The returned id serves twice: to read the reminder back and to match the widget's item
        // id.
        val id = reminders.createReminderLocal(wateringReminder())
        // The due time before any action; completion has to move the reminder away from exactly
        // this value.
        val remindTime = reminders.reminderById(id)!!.remindTime.timeInMillis

        // Runs the service through its create step and takes its view factory; the empty Intent
        // carries no widget id.
        val list = Robolectric.buildService(RemindersLargeWidgetService::class.java).create().get()
            .onGetViewFactory(Intent())
        // The factory loads its rows only when told the data changed, so count and item ids are
        // read after this call.
        list.onDataSetChanged()
        assertEquals(1, list.count)
        // The widget's stable item id is the reminder's own id, not its position in the list.
        assertEquals(id, list.getItemId(0))

        // setClass makes the intent explicit, so it reaches the provider without an app widget id;
        // the action type picks completion rather than snooze.
        app.sendBroadcast(
            Intent(RemindersLargeWidgetProvider.ACTION_REMINDER_ACTION)
                .setClass(app, RemindersLargeWidgetProvider::class.java)
                .putExtra(RemindersLargeWidgetProvider.EXTRA_REMINDER_ID, id)
                .putExtra(RemindersLargeWidgetProvider.EXTRA_PLANT_NAME, "Ficus")
                .putExtra(RemindersLargeWidgetProvider.EXTRA_ACTION_TYPE, RemindersLargeWidgetProvider.ACTION_TYPE_COMPLETE)
        )
        // The lambda returns null until the stored time differs from the old one, so await keeps
        // running the looper until the completion has been written.
        val next = await { reminders.reminderById(id)!!.remindTime.timeInMillis.takeIf { it != remindTime } }
        // With a 3-day interval, completion must add exactly 3 × 86,400,000 = 259,200,000 ms to
        // the old due time.
        assertEquals(TimeUnit.DAYS.toMillis(3), next - remindTime)
        // One action fired, so one toast is expected.
        awaitActionsEnded(1)
    }

    @Test
    fun `a widget done tap's broadcast ends only once the reminder is moved on`() = runBlocking {
        val reminders = koin.get<IReminderRepository>()
        val id = reminders.createReminderLocal(wateringReminder())
        val remindTime = reminders.reminderById(id)!!.remindTime.timeInMillis

        // Null until the final receiver runs; await treats null as not yet, so the test waits for
        // that moment.
        var movedOn: Boolean? = null
        // An ordered broadcast's final receiver runs only after the provider has finished with it,
        // even if the provider carried on asynchronously.
        val atEnd = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Reads the reminder at the very moment the broadcast ends; true means the move
                // happened before the end.
                movedOn = runBlocking { reminders.reminderById(id)!!.remindTime.timeInMillis != remindTime }
            }
        }
        // Arguments after the intent: no permission, atEnd as the final receiver, the main thread
        // as scheduler, result code 0, no data and no extras.
        app.sendOrderedBroadcast(
            Intent(RemindersLargeWidgetProvider.ACTION_REMINDER_ACTION)
                .setClass(app, RemindersLargeWidgetProvider::class.java)
                .putExtra(RemindersLargeWidgetProvider.EXTRA_REMINDER_ID, id)
                .putExtra(RemindersLargeWidgetProvider.EXTRA_PLANT_NAME, "Ficus")
                .putExtra(RemindersLargeWidgetProvider.EXTRA_ACTION_TYPE, RemindersLargeWidgetProvider.ACTION_TYPE_COMPLETE),
            null, atEnd, null, 0, null, null
        )
        // Fails if movedOn comes back false, which would mean the broadcast ended before the
        // reminder changed.
        assertTrue(await { movedOn })
        awaitActionsEnded(1)
    }

    @Test
    fun `a second quick tap on a reminder's snooze button is handled once the first one's action is done`() = runBlocking {
        val reminders = koin.get<IReminderRepository>()
        val id = reminders.createReminderLocal(wateringReminder())
        // Snoozes are checked through the plant's journal, so the favorite id is needed to read
        // its records.
        val favoriteId = reminders.reminderById(id)!!.favoriteId

        // Each tap's broadcast reaches a new provider, as the system makes one per broadcast.
        repeat(2) {
            // Calls onReceive directly on a new instance each time, so no setClass is needed and
            // both taps arrive back to back.
            RemindersLargeWidgetProvider().onReceive(
                app,
                Intent(RemindersLargeWidgetProvider.ACTION_REMINDER_ACTION)
                    .putExtra(RemindersLargeWidgetProvider.EXTRA_REMINDER_ID, id)
                    .putExtra(RemindersLargeWidgetProvider.EXTRA_PLANT_NAME, "Ficus")
                    .putExtra(RemindersLargeWidgetProvider.EXTRA_ACTION_TYPE, RemindersLargeWidgetProvider.ACTION_TYPE_SNOOZE)
            )
        }
        // Polls until exactly two watering records exist; takeIf returns null for any other count,
        // which keeps the wait going.
        val snoozes = await {
            koin.get<IJournalRecordsRepository>().getAllRecordsForFavoriteFlow(favoriteId).first()
                .filter { it.data is JournalRecordData.Watering }.takeIf { it.size == 2 }
        }
        // The second action starts after the first has ended, with its 400 ms pause.
        val (first, second) = snoozes.map { it.timestamp.timeInMillis }.sorted()
        // If the second snooze had run alongside the first, its record's timestamp would fall
        // within 400 ms of the first one.
        assertTrue(second - first >= 400)
        // Two actions fired, so the test waits for two toasts.
        awaitActionsEnded(2)
    }

    @Test
    fun `the widget chosen in settings is asked of the launcher to pin`() {
        // The main activity here runs against the stub server at the app's own server URL.
        StubServer.start(app.getString(R.string.server_url))
        val widgets = AppWidgetManager.getInstance(app)
        // Makes the shadow widget manager report that pin requests are supported, so the add flow
        // can ask the launcher for one.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        val activity = startMainActivity()
        // The account and settings steps call their view models directly instead of clicking
        // views; each awaitScreen waits for its destination to open first.
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.container_user).reached().performClick()
        (activity.awaitScreen(R.id.accountFragment) as AccountFragment).viewModel.onBtnDynamicClicked()
        (activity.awaitScreen(R.id.settingsFragment) as SettingsFragment).viewModel.onSettingsItemClick(SettingsItemUi.Widgets)
        // the chooser's first page is the reminders widget
        activity.awaitScreen(R.id.chooseWidgetBottomSheetDialogFragment).requireView().findViewById<View>(R.id.addButton).reached().performClick()

        // A pinned widget shows up as an app widget id bound to the reminders provider.
        awaitUntil("the reminders widget is pinned") {
            widgets.getAppWidgetIds(ComponentName(app, RemindersLargeWidgetProvider::class.java)).isNotEmpty()
        }
    }

    /** A reminder every 3 days for a new plant named Ficus, due later today. */
    private suspend fun wateringReminder(): PlantReminder {
        // Each call adds a new favorite in the indoor folder, so every test's reminder belongs to
        // its own plant.
        val favorites = koin.get<IFavoriteRepository>()
        val added = favorites.addFavorite("plant-object-7", "ref-7", null, PlantFolder.INDOOR)
        // The custom name matches the plant name extra that the broadcasts carry.
        favorites.updateCustomNameLocal(added.id, "Ficus")
        // Set to 23:59:00.000 of the current day, so the reminder counts as due today and the
        // widget lists it.
        val remindTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // An id of 0 leaves the repository to assign one; the previous remind time starts out
        // equal to the remind time.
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

    /**
     * Waits for the toasts that end the actions: one left running into the next test would keep
     * the lock that all providers share, and that test's taps would wait on it forever.
     */
    private fun awaitActionsEnded(count: Int) = awaitUntil("$count actions ended") { ShadowToast.shownToastCount() == count }

    /** Runs the main looper until the receiver's background work gives a value. */
    private fun <T : Any> await(read: suspend () -> T?): T = awaitOnMain { runBlocking { read() } }
}
