/*
 * Starts MainActivity as from the launcher with StubServer running, and walks the plant screens
 * through their views, view models and navigation destinations. The start helper can save plant
 * p01 and waits until its card has a server id, so server effects of later edits can be checked.
 * Each test reaches its screen through openMyPlantsPage, openTab, searchAndOpen or
 * openFromCollection. back pops to a destination and waits for it. Tests that need the activity
 * controller for recreate or pause build the activity themselves.
 */
package org.belrelix.wtplant.app.view.plants

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.util.Size
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitDrawnRow
import org.belrelix.wtplant.app.awaitNotNull
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.calculateWatering
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderPeriodTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.markOnboardingShown
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.tiledPicture
import org.belrelix.wtplant.app.utils.copyWith
import org.belrelix.wtplant.app.utils.isSameDay
import org.belrelix.wtplant.app.utils.toDayStartTime
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.capture.journal.AddJournalPhotoFragment
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.dialog.AlertFragment
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.MushroomInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.plants.journal.JournalRecordsFragment
import org.belrelix.wtplant.app.view.plants.journal.add.model.JournalItemTypeActionUi
import org.belrelix.wtplant.app.view.plants.journal.model.JournalItemTypeUi
import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordItemUi
import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordsUiState
import org.belrelix.wtplant.app.view.plants.plant.PlantTabFragment
import org.belrelix.wtplant.app.view.plants.reminders.RemindersTabFragment
import org.belrelix.wtplant.app.view.plants.reminders.model.IRemindersTabModelUi
import org.belrelix.wtplant.app.view.plants.reminders.model.RemindersTabDataUi
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.model.PlantForReminderResult
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step1.VacationModeStep1Fragment
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultButtonStateUi
import org.belrelix.wtplant.app.view.search.SearchFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.search.collection.SearchCollectionFragment
import org.belrelix.wtplant.app.view.search.collection.model.SearchGroupStateUi
import org.belrelix.wtplant.app.view.search.model.SearchGuideUi
import org.belrelix.wtplant.app.view.widget.TitleBarView
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/**
 * The plant screens as a user reaches them from the launcher: the my plants tab and its add sheet, the
 * reminders sub-tab, profiles opened from home search and what a plant profile's buttons open,
 * and the account's notification log.
 */
@RunWith(RobolectricTestRunner::class)
class PlantsFromStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set by start, or by tests that keep their own controller; after recreate it is set again to
     * the new activity.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        stopApp()
        StubServer.stop()
    }

    @Test
    fun `a saved plant's row moves it to a folder that lists it, and its profile's options change its folder, photo and name (to a suggested one) and delete it`() {
        // start returns the saved plant only when savedPlant is true, so !! holds here.
        val plant = start(savedPlant = true)!!
        val favorites = GlobalContext.get().get<IFavoriteRepository>()
        // Reads the stored folder afresh on each poll.
        fun folder() = runBlocking { favorites.getPlantWithImageAndFolder(plant.id) }?.folder
        // A long press on the plant's row opens the folder options sheet.
        openMyPlantsPage<PlantTabFragment>(0).let { page -> plantRow { page } }.reached().performLongClick()
        activity.awaitScreen(R.id.favoriteFolderOptionsBottomSheetFragment).requireView().findViewById<View>(R.id.tv_option_outdoor).reached().performClick()
        // The move is checked in the stored plant, not in the list.
        awaitUntil("the row's plant is moved outdoors") { folder() == PlantFolder.OUTDOOR }

        // The outdoor card opens the folder screen, whose list must now show the plant.
        openMyPlantsPage<PlantTabFragment>(0).requireView().findViewById<View>(R.id.outdoorCard).reached().performClick()
        plantRow { activity.awaitScreen(R.id.plantsFolderFragment) }.reached().performClick()
        val profile = activity.awaitScreen(R.id.plantInfoFragment)
        // Opens the profile's options sheet and taps one option in it; used for each option below.
        fun option(option: Int) {
            // The button shows once the profile has loaded its saved plant.
            awaitNotNull("the profile shows its options") { profile.view?.findViewById<View>(R.id.btn_more)?.takeIf { it.isShown && it.width > 0 } }
                .reached().performClick()
            // Each option is tapped in a newly opened options sheet.
            activity.awaitScreen(R.id.favoriteItemOptionsFragment).requireView().findViewById<View>(option).reached().performClick()
        }
        option(R.id.tv_favorite_option_change_folder)
        activity.awaitScreen(R.id.favoriteFolderOptionsBottomSheetFragment).requireView().findViewById<View>(R.id.tv_option_indoor).reached().performClick()
        awaitUntil("the profile's plant is moved indoors") { folder() == PlantFolder.INDOOR }

        // Waits until the sheet has closed back to the profile before the next option.
        activity.awaitScreen(R.id.plantInfoFragment)
        option(R.id.tv_favorite_option_change_photo)
        activity.awaitScreen(R.id.changePhotoCaptureFragment)
        // The capture screen is only opened, then popped back to the profile.
        back(R.id.plantInfoFragment)

        option(R.id.tv_favorite_option_edit_name)
        // The edit-name destination is a dialog fragment whose AlertDialog holds the field and the
        // buttons.
        val dialog = (activity.awaitScreen(R.id.favoriteEditNameAlertFragment) as DialogFragment).requireDialog() as AlertDialog
        val name = dialog.findViewById<EditText>(R.id.edit_name)!!
        // Waits for the field to show the current name before editing it.
        awaitUntil("the dialog shows the plant's name") { name.text.isNotBlank() }
        name.reached().setText("   ")
        idleMainLooper()
        assertFalse("a blank name cannot be saved", dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        // Reads the English suggestion list bundled in assets; the check below accepts any entry
        // of it.
        val suggestions = JSONArray(app.assets.open("plant_random_names/en/plant_random_names.json").reader().readText())
        dialog.findViewById<View>(R.id.generate_random_name_btn)!!.reached().performClick()
        // Polls until the field's text equals one of the array's strings.
        awaitUntil("the field shows a suggested name") { (0 until suggestions.length()).any { suggestions.getString(it) == name.text.toString() } }
        val suggested = name.text.toString()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).reached().performClick()
        // Each poll announces the network (inactive) so the rename upload can run. The card must
        // carry the suggestion as a JSON string.
        awaitUntil("the server's card is renamed", 60_000, { announceNetwork(asActive = false) }) {
            StubServer.backend.users.values.singleOrNull()?.cards?.values?.singleOrNull()?.get("customName")?.toString() == "\"$suggested\""
        }
        assertEquals(suggested, runBlocking { favorites.getFavoriteById(plant.id)?.customName })

        // Delete asks for confirmation in an AlertFragment, found by that tag among the main
        // host's child fragments.
        option(R.id.tv_favorite_option_delete)
        val alert = awaitNotNull("the delete alert shows") {
            (activity.mainHost().childFragmentManager.findFragmentByTag("AlertFragment") as? DialogFragment)?.dialog as? AlertDialog
        }
        alert.getButton(AlertDialog.BUTTON_POSITIVE).reached().performClick()
        // Confirming leaves the profile for the folder screen.
        activity.awaitScreen(R.id.plantsFolderFragment)
        // The single server user must have no card left, and no favorite may remain locally.
        awaitUntil("the server's card is deleted", 60_000, { announceNetwork(asActive = false) }) {
            StubServer.backend.users.values.single().cards.isEmpty()
        }
        assertTrue(runBlocking { favorites.getAllFavorites() }.isEmpty())
    }

    @Test
    fun `a saved plant's journal keeps a note and a gallery photo added from its sheet, and its filter picks the note`() {
        start(savedPlant = true)
        // Tapping the row opens the profile, whose view model then opens the journal directly.
        openMyPlantsPage<PlantTabFragment>(0).let { page -> plantRow { page } }.reached().performClick()
        (activity.awaitScreen(R.id.plantInfoFragment) as PlantInfoFragment).viewModel.showAllJournalRecords()
        val journal = activity.awaitScreen(R.id.journalRecordsFragment) as JournalRecordsFragment
        // Taps the journal's add button and picks a row in the type sheet. The row is looked up at
        // the enum's ordinal, so the sheet's rows are expected in JournalItemTypeActionUi order.
        fun addRecord(type: JournalItemTypeActionUi) {
            journal.requireView().findViewById<View>(R.id.add_action_fab).reached().performClick()
            val types = activity.awaitScreen(R.id.addJournalRecordBottomSheetFragment).requireView() as RecyclerView
            // Scrolling to the position before each look-up lets the holder be bound even when it
            // starts off screen.
            awaitNotNull("the sheet lists $type") { types.scrollToPosition(type.ordinal); types.findViewHolderForAdapterPosition(type.ordinal) }.itemView.reached().performClick()
        }
        addRecord(JournalItemTypeActionUi.NOTE)
        val note = activity.awaitScreen(R.id.addJournalNoteFragment).requireView()
        note.findViewById<EditText>(R.id.note_text_input).reached().setText("repotted, new soil")
        // The title bar's main action saves the note, and the test waits to be back on the
        // journal.
        note.findViewById<TitleBarView>(R.id.title_bar_view).mainActionView!!.reached().performClick()
        activity.awaitScreen(R.id.journalRecordsFragment)

        addRecord(JournalItemTypeActionUi.PHOTO)
        val camera = (activity.awaitScreen(R.id.addJournalPhotoFragment) as AddJournalPhotoFragment).viewModel
        // Hands a generated picture file to the view model as a selected image with a JPEG MIME
        // type, without going through a picker.
        camera.onImageSelected(listOf(Uri.fromFile(tiledPicture(seed = 4)) to "image/jpeg"))
        val crop = (activity.awaitScreen(R.id.journalCropFragment) as CropFragment).viewModel
        awaitUntil("the picture is on the crop screen") { crop.cropState.value != null }
        // Crops with a 600×600 size and a 550×550 rectangle from the top-left corner.
        crop.onCropClicked(Size(600, 600), Rect(0, 0, 550, 550))
        activity.awaitScreen(R.id.journalRecordsFragment)

        // The set of listed record types in the Data state, or null in any other state.
        fun listed() = (journal.viewModel.recordItemsState.value as? JournalRecordsUiState.Data)?.items
            ?.filterIsInstance<JournalRecordItemUi>()?.map { it.type }?.toSet()
        awaitUntil("the journal lists the note and the photo") { listed() == setOf(JournalItemTypeUi.NOTE, JournalItemTypeUi.PHOTO) }
        val filters = journal.requireView().findViewById<RecyclerView>(R.id.filters_list)
        // Index of the NOTE filter in the filter items, used as its adapter position. If NOTE is
        // absent this is -1 and no holder is found.
        val noteFilter = journal.viewModel.filterItems.value.indexOfFirst { it.type == JournalItemTypeUi.NOTE }
        awaitNotNull("the note filter is shown") { filters.findViewHolderForAdapterPosition(noteFilter) }.itemView.reached().performClick()
        // With the note filter selected, only the note stays listed.
        awaitUntil("the filter keeps the note") { listed() == setOf(JournalItemTypeUi.NOTE) }
    }

    @Test
    fun `the plants tab's add button searches a plant that is then added, and opens the plant camera`() {
        start(savedPlant = false)
        fun addPlantOption(option: Int) {
            // The add button belongs to the my plants fragment, the page's parent.
            openMyPlantsPage<PlantTabFragment>(0).requireParentFragment().requireView().findViewById<View>(R.id.fab).reached().performClick()
            activity.awaitScreen(R.id.addPlantOptionsBottomSheetFragment).requireView().findViewById<View>(option).reached().performClick()
        }
        addPlantOption(R.id.tv_plants_option_search)
        // Searching ficus opens a profile whose add button starts the save.
        searchAndOpen("ficus").requireView().findViewById<View>(R.id.btn_add_to_favorite).reached().performClick()
        activity.awaitScreen(R.id.favoriteFolderOptionsBottomSheetFragment).requireView().findViewById<View>(R.id.tv_option_my_plants).reached().performClick()
        val favorites = GlobalContext.get().get<IFavoriteRepository>()
        // The plant saved from this search is p02, and it is the only favorite.
        awaitUntil("the found plant is added") { runBlocking { favorites.getAllFavorites() }.singleOrNull()?.objectId == "p02" }
        // Back to the main screen so the add button can be reached again.
        back(R.id.mainFragment)

        addPlantOption(R.id.tv_plants_option_camera)
        // The camera option opens the plant identification capture.
        activity.awaitScreen(R.id.captureIdentifyPlantFragment)
    }

    @Test
    fun `a found plant's watering calculator adds it, and its dialog's OK opens the watering reminder`() {
        start(savedPlant = false)
        // Home's top search button opens the search screen that searchAndOpen starts from.
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.action_top_search).reached().performClick()
        // Starts the calculator from the found plant's profile view model; calculateWatering then
        // gives the result screen.
        searchAndOpen("monstera").viewModel.onWateringCalculatorClicked()
        val result = activity.calculateWatering()
        // For a plant that is not saved, the result offers to add it to my plants.
        awaitUntil("the result offers to add the plant") { result.viewModel.buttonState.value == WaterCalculatorResultButtonStateUi.ADD_TO_PLANTS }
        result.requireView().findViewById<View>(R.id.result_action_btn).performClick()
        // Saving indoors shows the result dialog, whose positive button leads to the watering
        // reminder form.
        activity.awaitScreen(R.id.favoriteFolderOptionsBottomSheetFragment).requireView().findViewById<View>(R.id.tv_option_indoor).performClick()
        activity.awaitScreen(R.id.waterCalculatorResultDialog).requireView().findViewById<View>(R.id.positive_action_btn).performClick()
        activity.awaitScreen(R.id.setReminderForWateringFragment)
    }

    @Test
    fun `the reminders tab lists today's reminder, marks it done, and opens the reminder form and vacation mode`() {
        val plant = start(savedPlant = true)!!
        val reminders = GlobalContext.get().get<IReminderRepository>()
        // createReminderLocal returns the new reminder's id; the reminder is due now and repeats
        // every 3 days.
        val reminderId = runBlocking { reminders.createReminderLocal(wateringReminder(plant)) }
        val tab = openMyPlantsPage<RemindersTabFragment>(1)
        // Waits for a Data state with a section holding this reminder.
        val section = awaitNotNull("the reminder is listed") {
            (tab.viewModel.myPlantsWithReminders.value as? RemindersTabDataUi.Data)?.data
                ?.filterIsInstance<IRemindersTabModelUi.SectionUi>()?.firstOrNull { s -> s.plantRemindersList.any { it.reminderId == reminderId } }
        }
        // Completes the reminder as the row's done action would.
        tab.viewModel.onCompleteClicked(section.plantRemindersList.single(), section.reminderType)
        // The reminder repeats every 3 days, so marking it done moves it about 3 days past now.
        // Requiring at least 2 days ahead passes that, while the old due time, now, fails.
        awaitUntil("the done reminder moves 3 days on") {
            runBlocking { reminders.allReminders().single().remindTime.timeInMillis } >= System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2)
        }

        // The add button on the parent my plants fragment opens the reminder form.
        tab.requireParentFragment().requireView().findViewById<View>(R.id.fab).reached().performClick()
        activity.awaitScreen(R.id.setReminderFragment)
        back(R.id.mainFragment)

        // The first tap on the vacation card goes through its onboarding sheet.
        openMyPlantsPage<RemindersTabFragment>(1).requireView().findViewById<View>(R.id.vacation_mode_card).reached().performClick()
        activity.awaitScreen(R.id.vacationModeOnboardingBottomSheetDialogFragment).requireView().findViewById<View>(R.id.tryNowBtn).reached().performClick()
        activity.awaitScreen(R.id.vacationModeStep1Fragment)
        back(R.id.mainFragment)
        // once the onboarding was shown, the card opens the first step
        openMyPlantsPage<RemindersTabFragment>(1).requireView().findViewById<View>(R.id.vacation_mode_card).reached().performClick()
        activity.awaitScreen(R.id.vacationModeStep1Fragment)
    }

    @Test
    fun `a reminder due today badges the reminders tab`() {
        val plant = start(savedPlant = true)!!
        // A reminder due now must give the reminders tab, at index 1, a visible badge.
        runBlocking { GlobalContext.get().get<IReminderRepository>().createReminderLocal(wateringReminder(plant)) }
        val tabs = activity.openTab(R.id.tab_my_plants).requireView().findViewById<TabLayout>(R.id.tabs)
        awaitUntil("the reminders tab shows a badge") { tabs.getTabAt(1)!!.badge?.isVisible == true }
    }

    @Test
    fun `the reminder form's description picker offers every special description to a plant that has none yet`() {
        val list = openReminderDescriptions(start(savedPlant = true)!!)
        // More than one row means at least one special description besides the custom one.
        awaitUntil("the descriptions are listed") { (list.adapter?.itemCount ?: 0) > 1 }
        // row 0 is the custom description, then one row per special description
        (1 until list.adapter!!.itemCount).forEach { assertTrue("row $it can be picked", list.awaitDrawnRow(it).isEnabled) }
    }

    @Test
    fun `typing a custom reminder description keeps one watcher on its field`() {
        val list = openReminderDescriptions(start(savedPlant = true)!!)
        // Row 0 opens the custom description dialog.
        list.awaitDrawnRow(0).performClick()
        val dialog = activity.awaitScreen(R.id.reminderDescriptionCustomDialogFragment) as DialogFragment
        val field = dialog.requireDialog().findViewById<EditText>(R.id.dialog_input_field)
        idleMainLooper()
        // Counts the field's text watchers once the dialog has settled, as the baseline.
        val watchers = shadowOf(field).watchers.size
        "abc".forEach { field.append(it.toString()); idleMainLooper() }
        // Typing three characters one at a time, with the looper run after each, must keep the
        // text and add no watchers.
        assertEquals("abc", field.text.toString())
        assertEquals(watchers, shadowOf(field).watchers.size)
    }

    @Test
    fun `typing in the middle of a custom reminder description keeps the cursor where the user types`() {
        val list = openReminderDescriptions(start(savedPlant = true)!!)
        list.awaitDrawnRow(0).performClick()
        val dialog = activity.awaitScreen(R.id.reminderDescriptionCustomDialogFragment) as DialogFragment
        val field = dialog.requireDialog().findViewById<EditText>(R.id.dialog_input_field)
        idleMainLooper()
        field.append("abc"); idleMainLooper()
        field.setSelection(1)
        // With abc and the cursor at 1, the insert gives axbc, and the cursor must follow the
        // typed character to 2.
        field.text.insert(1, "x"); idleMainLooper()
        assertEquals("axbc", field.text.toString())
        assertEquals(2, field.selectionStart)
    }

    @Test
    fun `the vacation date picker opens on the period's days and confirming it keeps them, east and west of UTC`() {
        val step1 = openVacationModeStep1(start(savedPlant = true)!!)
        // Saved so the finally block restores the default zone for the tests that follow.
        val zone = TimeZone.getDefault()
        try {
            // One zone ahead of UTC and one behind it, so a day shifted by a conversion to or from
            // UTC shows in at least one of them.
            for (id in listOf("Asia/Tokyo", "America/New_York")) {
                TimeZone.setDefault(TimeZone.getTimeZone(id))
                // The period runs from the day start two days ahead to five days after that.
                val start = Calendar.getInstance().toDayStartTime().apply { add(Calendar.DAY_OF_YEAR, 2) }
                val end = start.copyWith { it.add(Calendar.DAY_OF_YEAR, 5) }
                // Sets the period in the view model; the start day card then opens the picker on
                // it.
                step1.viewModel.onPeriodSelected(start, end)
                step1.requireView().findViewById<View>(R.id.start_day_card).reached().performClick()
                confirmDateRangePicker(step1)
                val period = step1.viewModel.period.value
                // Compared by calendar day, so the time of day inside the kept dates does not
                // matter.
                assertTrue(id, period.start.date.isSameDay(start) && period.end.date.isSameDay(end))
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun `a vacation range confirmed after the screen is made again while the date picker is open sets the period`() {
        // This test starts the app itself so it keeps the activity controller for recreate.
        StubServer.start(app.getString(R.string.server_url))
        // With the onboarding marked as shown, the launch lands on the main screen.
        markOnboardingShown()
        val screen = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = screen.get().also { it.awaitScreen(R.id.mainFragment) }
        val plant = runBlocking { GlobalContext.get().get<IFavoriteRepository>().addFavorite("p01", "/obj-info/plant/p01.json", null, null) }
        val step1 = openVacationModeStep1(plant)
        step1.requireView().findViewById<View>(R.id.start_day_card).reached().performClick()
        awaitNotNull("the date range picker opens") { step1.childFragmentManager.findFragmentByTag("DateRangePicker") }
        // Recreates the activity while the picker is showing; the step fragment and the picker
        // come back restored in the new activity.
        screen.recreate()
        activity = screen.get()
        // The restored step fragment is looked up again in the new activity.
        val restored = activity.awaitScreen(R.id.vacationModeStep1Fragment) as VacationModeStep1Fragment
        confirmDateRangePicker(restored)
        // Confirming the restored picker with its default selection must set the period, expected
        // to start at today's day start.
        assertEquals(Calendar.getInstance().toDayStartTime().timeInMillis, restored.viewModel.period.value.start.date.timeInMillis)
    }

    @Test
    fun `two equal vacation alerts sent while the app is in the background both show when it comes back`() {
        StubServer.start(app.getString(R.string.server_url))
        markOnboardingShown()
        val screen = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = screen.get().also { it.awaitScreen(R.id.mainFragment) }
        val step1 = openVacationModeStep1(runBlocking { GlobalContext.get().get<IFavoriteRepository>().addFavorite("p01", "/obj-info/plant/p01.json", null, null) })
        // Takes the activity to stopped, as when the app goes to the background.
        screen.pause().stop()
        // as two taps on Next with a period over 30 days give them when their checks end after the user left
        repeat(2) { step1.viewModel.showAlert(AlertMessageUi.VacationModePeriodOutOfRange) }
        screen.start().resume()
        // After resume, both alerts must be added as AlertFragments in the step's parent fragment
        // manager; neither may be dropped as a duplicate.
        awaitUntil("both alerts show") { step1.parentFragmentManager.fragments.count { it is AlertFragment } == 2 }
    }

    @Test
    fun `home search's collections open a mushroom profile, and a plant profile that saves the plant and opens its gallery, journal, options and share`() {
        start(savedPlant = false)
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.action_top_search).reached().performClick()
        val search = activity.awaitScreen(R.id.searchFragment) as SearchFragment
        // Opens the mushrooms collection and its item m01.
        openFromCollection(search, SearchGuideUi.MUSHROOMS, "m01")
        val mushroom = activity.awaitScreen(R.id.mushroomInfoFragment) as MushroomInfoFragment
        // Success means the profile has loaded the catalogue's object.
        awaitUntil("the profile has the catalogue's mushroom") { mushroom.viewModel.objectInfoState.value is ObjectInfoState.Success }
        back(R.id.searchFragment)

        // Back on search, opens p01 from the foliage collection.
        openFromCollection(search, SearchGuideUi.FOLIAGE, "p01")
        val profile = activity.awaitScreen(R.id.plantInfoFragment) as PlantInfoFragment
        awaitUntil("the profile has the catalogue's plant") { profile.viewModel.objectInfoState.value is ObjectInfoState.Success }
        profile.requireView().findViewById<View>(R.id.btn_add_to_favorite).reached().performClick()
        activity.awaitScreen(R.id.favoriteFolderOptionsBottomSheetFragment).requireView().findViewById<View>(R.id.tv_option_indoor).reached().performClick()
        val favorites = GlobalContext.get().get<IFavoriteRepository>()
        // Waits until the plants flow lists a single plant, in INDOOR.
        awaitUntil("the plant is saved indoors") {
            runBlocking { favorites.allMyPlantsWithRemindersFlow().first() }.singleOrNull()?.folder == PlantFolder.INDOOR
        }
        assertEquals("p01", runBlocking { favorites.getAllFavorites() }.single().objectId)
        activity.awaitScreen(R.id.plantInfoFragment) // the folder sheet has closed

        // the header image's click (the profile's lists wait for the premium state, which this start leaves unsettled)
        val header = (profile.viewModel.objectInfoState.value as ObjectInfoState.Success).container.imagesContainer.titleImage
        // The cast fails unless the header image is an ImageComplex; its source opens the gallery.
        profile.viewModel.onGalleryImageClicked((header as ImageUi.ImageComplex).imageSource)
        activity.awaitScreen(R.id.galleryFragment)
        back(R.id.plantInfoFragment)

        // The journal list and the add-record sheet are opened through the view model, each
        // followed by back.
        profile.viewModel.showAllJournalRecords()
        activity.awaitScreen(R.id.journalRecordsFragment)
        back(R.id.plantInfoFragment)
        profile.viewModel.onAddJournalRecordClicked()
        activity.awaitScreen(R.id.addJournalRecordBottomSheetFragment)
        back(R.id.plantInfoFragment)

        // The more button opens the favorite options sheet now that the plant is saved.
        profile.requireView().findViewById<View>(R.id.btn_more).reached().performClick()
        activity.awaitScreen(R.id.favoriteItemOptionsFragment)
        back(R.id.plantInfoFragment)

        profile.requireView().findViewById<View>(R.id.btn_share).reached().performClick()
        // Sharing starts a chooser activity, which Robolectric's shadow records as the next
        // started activity.
        val chooser = awaitNotNull("the share sheet is asked for") { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
        // The shared text must name the plant, Monstera for p01.
        assertTrue(text, text.contains("Monstera"))
    }

    @Test
    fun `the account's notification button opens the notification log`() {
        start(savedPlant = false)
        // The user container on home opens the account screen.
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.container_user).reached().performClick()
        val account = activity.awaitScreen(R.id.accountFragment)

        // The account title bar's secondary action opens the log.
        account.requireView().findViewById<TitleBarView>(R.id.title_bar_view).secondaryActionView!!.reached().performClick()
        activity.awaitScreen(R.id.notificationLogFragment)
    }

    // --- this class's steps ---

    /** Starts the stub server and MainActivity from the launcher, with one saved plant when asked. */
    private fun start(savedPlant: Boolean): FavoritePlant? {
        StubServer.start(app.getString(R.string.server_url))
        activity = startMainActivity()
        announceNetwork()
        // Without a saved plant the caller gets null.
        if (!savedPlant) return null
        val favorites = GlobalContext.get().get<IFavoriteRepository>()
        // Saves p01 with its catalogue path through the repository rather than the UI.
        val plant = runBlocking { favorites.addFavorite("p01", "/obj-info/plant/p01.json", null, null) }
        // its card reaches the server first (its worker waits for a network), as a user's plant saved
        // earlier has: a sync of my plants takes the server's folder
        awaitUntil("the saved plant's card is on the server", eachStep = { announceNetwork(asActive = false) }) {
            runBlocking { favorites.getFavoriteById(plant.id)?.serverId } != null
        }
        return plant
    }

    /** Gives [plant] a reminder and opens the first vacation mode step from the reminders tab's card, through its onboarding. */
    private fun openVacationModeStep1(plant: FavoritePlant): VacationModeStep1Fragment {
        // Adds a watering reminder for the plant before the tab opens.
        runBlocking { GlobalContext.get().get<IReminderRepository>().createReminderLocal(wateringReminder(plant)) }
        val tab = openMyPlantsPage<RemindersTabFragment>(1)
        // Waits until the card is shown, then taps it; here the onboarding sheet and its try-now
        // button are expected before the step.
        awaitNotNull("the vacation mode card shows") { tab.requireView().findViewById<View>(R.id.vacation_mode_card).takeIf { it.isShown } }.reached().performClick()
        activity.awaitScreen(R.id.vacationModeOnboardingBottomSheetDialogFragment).requireView().findViewById<View>(R.id.tryNowBtn).reached().performClick()
        return activity.awaitScreen(R.id.vacationModeStep1Fragment) as VacationModeStep1Fragment
    }

    /** Opens the new reminder form for [plant] and its description picker, and gives the picker's list. */
    private fun openReminderDescriptions(plant: FavoritePlant): RecyclerView {
        openMyPlantsPage<RemindersTabFragment>(1).requireParentFragment().requireView().findViewById<View>(R.id.fab).reached().performClick()
        val form = activity.awaitScreen(R.id.setReminderFragment) as SetReminderFragment
        // Selects the plant on the form before opening its description picker.
        form.viewModel.onPlantSelected(PlantForReminderResult(plant.id, plant.localId))
        form.viewModel.onDescriptionClicked()
        // The picker destination's list has the id list.
        return activity.awaitScreen(R.id.remindersDescriptionFragment).requireView().findViewById(R.id.list)
    }

    /** Taps the confirm button of the date range picker open on [step1] and waits until it closes. */
    private fun confirmDateRangePicker(step1: VacationModeStep1Fragment) {
        // Finds the picker by its DateRangePicker tag among the step's child fragments, and uses
        // it only once its dialog shows.
        val picker = awaitNotNull("the date range picker shows") {
            (step1.childFragmentManager.findFragmentByTag("DateRangePicker") as? DialogFragment)?.takeIf { it.dialog?.isShowing == true }
        }
        // The confirm button's id comes from the Material library's resources.
        picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).reached().performClick()
        // Closed means the fragment is gone from the child manager, not just hidden.
        awaitUntil("the date range picker closes") { step1.childFragmentManager.findFragmentByTag("DateRangePicker") == null }
    }

    /** From the search screen: types [query] in the search by name, taps the first row drawn and gives the profile once it has the plant. */
    private fun searchAndOpen(query: String): PlantInfoFragment {
        // Tapping the search field opens the search-by-name screen, which has its own searchInput.
        activity.awaitScreen(R.id.searchFragment).requireView().findViewById<View>(R.id.searchInput).reached().performClick()
        val byName = activity.awaitScreen(R.id.searchSimpleFragment).requireView()
        byName.findViewById<EditText>(R.id.searchInput).reached().setText(query)
        val rows = byName.findViewById<RecyclerView>(R.id.plantsList)
        // Clicks the first row drawn, whatever its position in the data.
        awaitNotNull("the found plant's row is drawn") { rows.getChildAt(0) }.performClick()
        val profile = activity.awaitScreen(R.id.plantInfoFragment) as PlantInfoFragment
        awaitUntil("the profile has the found plant") { profile.viewModel.objectInfoState.value is ObjectInfoState.Success }
        return profile
    }

    /**
     * Opens a collection through the search view model and waits for its content state. It then
     * opens an item by id through the collection view model.
     */
    private fun openFromCollection(search: SearchFragment, guide: SearchGuideUi, objectId: String) {
        search.viewModel.onGuideItemClicked(guide)
        val collection = activity.awaitScreen(R.id.searchCollectionFragment) as SearchCollectionFragment
        awaitUntil("the ${guide.name} collection is listed") { collection.viewModel.screenState.value is SearchGroupStateUi.Content }
        collection.viewModel.onItemClicked(objectId)
    }

    /** Opens the my plants tab and its page at [position] (plants, reminders, snap history). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> openMyPlantsPage(position: Int): T {
        val myPlants = activity.openTab(R.id.tab_my_plants) as MyPlantsFragment
        myPlants.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.view.reached().performClick()
        // ViewPager2's adapter tags each page fragment f plus its item id, the position by
        // default, so page 1 is f1. A page counts only once its view exists; the unchecked cast is
        // to the caller's T.
        return awaitNotNull("page $position opens") { myPlants.childFragmentManager.findFragmentByTag("f$position")?.takeIf { it.view != null } } as T
    }

    /**
     * The saved plant's row in the plant list of [screen], looked up in the screen's current view each
     * time (a screen's view may be made again while a test waits); a timeout tells what was stored and listed.
     */
    private fun plantRow(screen: () -> Fragment): View {
        // Looks the list up again on each call, since the screen's view may be replaced.
        fun list() = screen().view?.findViewById<RecyclerView>(R.id.plant_list)
        return try {
            awaitNotNull("the saved plant's row is listed") {
                // the folders card (1362 px) fills the 649 px list: scroll, as a user does, to the row below it
                list()?.also { it.scrollToPosition(it.adapter!!.itemCount - 1) }?.children?.firstNotNullOfOrNull { it.findViewById<View>(R.id.foreground) }
            }
        } catch (e: IllegalStateException) {
            // On a timeout, gathers each stored plant's folder, the list's item count and the
            // state of the unique work named yard. It rethrows with these in the message and the
            // timeout as the cause.
            val stored = runBlocking { GlobalContext.get().get<IFavoriteRepository>().getAllFavoritesWithFolders() }.map { it.folder }
            val works = WorkManager.getInstance(app).getWorkInfosForUniqueWork("yard").get().map { "${it.tags.last()} ${it.state}" }
            throw IllegalStateException("${e.message}; stored plants' folders $stored, list items ${list()?.adapter?.itemCount}, yard work $works", e)
        }
    }

    private fun back(to: Int) {
        // Pops back to the destination without removing it, then waits until it is current.
        activity.mainHost().navController.popBackStack(to, false)
        activity.awaitScreen(to)
    }

    /**
     * A watering reminder due now that repeats every 3 days, with id 0 and no server id yet.
     */
    private fun wateringReminder(plant: FavoritePlant): PlantReminder {
        // The same instance serves as both the remind time and the previous remind time.
        val now = Calendar.getInstance()
        return PlantReminder(
            id = 0, remindTime = now, reminderType = ReminderTypeDomain.WATERING, specialDesc = null, customDesc = null,
            favoriteId = plant.id, isEnabled = true, isDeleted = false, repeatIntervalInMls = TimeUnit.DAYS.toMillis(3),
            periodType = ReminderPeriodTypeDomain.DAYS, previousRemindTime = now, dontRememberDate = null,
            favoriteLocalId = plant.localId, serverId = null,
        )
    }
}
