/*
 * Drives my plants and the journal through repositories and view models from the Koin graph; an
 * activity is used only to host the rename dialog. Adding a favorite is expected to list it
 * locally and, through background work, create a card on StubServer. Later folder and name changes
 * are then checked on that same card. serverCard reads the backend's state directly. The local
 * awaitUntil polls for 60_000 and, when online is set, announces the network (inactive) between
 * polls.
 */
package org.belrelix.wtplant.app.view.plants

import android.app.Application
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitNotNull
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.data.datasources.local.favorites.name.IFavoriteRandomNamesLocalDataSource
import org.belrelix.wtplant.app.data.interactors.IJournalRecordsInteractor
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.journal.JournalRecordData
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.usecases.favorites.ISyncFavoritePlantsUseCase
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.view.dialog.favorites.edit.FavoriteEditNameDialogFragment
import org.belrelix.wtplant.app.view.plants.journal.note.AddJournalNoteViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** My plants and the care journal, from the Application's Koin graph against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MyPlantsJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use reads the current global Koin.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    /**
     * The one card of the one user on the server. It is null while there is none, and also if
     * there are several users or several cards.
     */
    private fun serverCard() = StubServer.backend.users.values.singleOrNull()?.cards?.values?.singleOrNull()

    /** Waits while the network is told again and again (the callbacks WorkManager registers come and go). */
    private fun awaitUntil(what: String, online: Boolean = false, condition: () -> Boolean) =
        awaitUntil(what, 60_000L, { if (online) announceNetwork(asActive = false) }, condition)

    @Test
    fun `a plant added to my plants is listed and sent, and a folder move follows locally and on the server`() {
        val favorites = koin.get<IFavoriteRepository>()
        // Adds p01 with its catalogue path, the last two arguments null. The flow read below waits
        // up to 10_000 ms (withTimeout's unit) for its first non-empty list.
        val plant = runBlocking { favorites.addFavorite("p01", "/obj-info/plant/p01.json", null, null) }

        // The plants tab lists it (its source flow), and its worker sends it to the server.
        val listed = runBlocking { withTimeout(10_000) { favorites.allMyPlantsWithRemindersFlow().first { it.isNotEmpty() } } }
        assertEquals(plant.id, listed.single().id)
        awaitUntil("the card is on the server", online = true) { serverCard() != null }
        // Card fields print as JSON, so a string value keeps its quotes.
        assertEquals("\"p01\"", serverCard()!!["objectId"].toString())
        // The upload also writes the server id back to the local plant; later edits are checked
        // only once it is there.
        awaitUntil("the server id is kept") { runBlocking { favorites.getFavoriteById(plant.id)?.serverId } != null }

        // Moved into the outdoor folder (the folder sheet's result in the plants tab).
        runBlocking { favorites.updateFolder(plant.id, PlantFolder.OUTDOOR) }
        // Waits for the first emission in which the single plant is OUTDOOR; single fails if the
        // list has any other size.
        val moved = runBlocking { withTimeout(10_000) { favorites.allMyPlantsWithRemindersFlow().first { it.single().folder == PlantFolder.OUTDOOR } } }
        assertEquals(plant.id, moved.single().id)
        // On the server the folder is the lower-case string outdoor.
        awaitUntil("the server card is outdoor", online = true) { serverCard()?.get("folder")?.toString() == "\"outdoor\"" }
    }

    @Test
    fun `a plant saved before its upload is kept by a sync of my plants`() {
        // Takes the device offline before adding, so the upload work has no network and the plant
        // stays unsent.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setDefaultNetworkActive(false)
        connectivity.setActiveNetworkInfo(null)
        val favorites = koin.get<IFavoriteRepository>()
        val plant = runBlocking { favorites.addFavorite("p01", "/obj-info/plant/p01.json", null, null) }

        // The sync (SyncRemoteFavoritesWorker's use case) finds no card on the server: it has not been sent yet.
        assertTrue(runBlocking { koin.get<ISyncFavoritePlantsUseCase>()() })
        // The unsent plant survives the sync: it is still found by its id.
        assertEquals(plant.id, runBlocking { favorites.getFavoriteById(plant.id) }?.id)
    }

    @Test
    fun `a saved plant renamed in the edit dialog is renamed on the server, a blank name is refused`() {
        val favorites = koin.get<IFavoriteRepository>()
        val plant = runBlocking { favorites.addFavorite("p01", "/obj-info/plant/p01.json", null, null) }
        // The rename starts only after the card and its server id exist, so there is a card to
        // update.
        awaitUntil("the card is on the server", online = true) { serverCard() != null }
        awaitUntil("the server id is kept") { runBlocking { favorites.getFavoriteById(plant.id)?.serverId } != null }
        val edit = FavoriteEditNameDialogFragment().apply { arguments = FavoriteEditNameDialogFragment.buildArgs(plant.id) }
        // A bare FragmentActivity with the app theme hosts the dialog.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.Theme_WTPlant) }.setup().get()
        edit.show(activity.supportFragmentManager, null)
        // Waits for a showing dialog; a dialog that is not an AlertDialog fails the cast.
        val dialog = awaitNotNull("the dialog shows") { edit.dialog?.takeIf { it.isShowing } as AlertDialog? }
        // Runs the main looper 25 times so the dialog's posted work settles before its field is
        // edited.
        repeat(25) { idleMainLooper() }
        val name = dialog.findViewById<EditText>(R.id.edit_name)!!
        val save = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

        // A name of three spaces must disable the positive button.
        name.reached().setText("   ")
        idleMainLooper()
        assertFalse(save.isEnabled)

        // The random name button fills the field; the test waits for a non-blank suggestion and
        // saves it.
        dialog.findViewById<View>(R.id.generate_random_name_btn)!!.reached().performClick()
        awaitUntil("the field shows a suggested name") { name.text.isNotBlank() }
        val suggested = name.text.toString()
        save.reached().performClick()
        // The saved suggestion must reach the server card's customName, then be read back from the
        // local plant.
        awaitUntil("the server card is renamed", online = true) { serverCard()?.get("customName")?.toString() == "\"$suggested\"" }
        assertEquals(suggested, runBlocking { favorites.getFavoriteById(plant.id)?.customName })
    }

    @Test
    fun `every app language has its own name suggestions for the edit-name dialog`() {
        val names = koin.get<IFavoriteRandomNamesLocalDataSource>()
        // the dialog reads the selected language's file; a second name lets the random button change a suggested one
        for (lang in Lang.entries) assertTrue("$lang", runBlocking { names.getRandomNames(lang) }.size >= 2)
    }

    @Test
    fun `a journal note is kept in the plant's journal, a blank one is not`() {
        val favorites = koin.get<IFavoriteRepository>()
        val journal = koin.get<IJournalRecordsInteractor>()
        val plant = runBlocking { favorites.addFavorite("p01", "/obj-info/plant/p01.json", null, null) }
        // The third argument is resolved from Koin by its parameter type.
        val viewModel = AddJournalNoteViewModel(plant.id, journal, koin.get())

        // The blank note is sent first; only the second may be stored.
        viewModel.onSaveClicked("   ")
        viewModel.onSaveClicked("repotted, new soil")

        // Reads the journal flow's current list and keeps only note records.
        fun notes() = runBlocking { journal.getAllRecordsForFavoriteFlow(plant.id).first() }
            .map { it.data }.filterIsInstance<JournalRecordData.Note>()
        awaitUntil("the note is in the journal") { notes().isNotEmpty() }
        // The view model sets a navigation command once saving is done.
        awaitUntil("the screen closes") { viewModel.navigationCommand.value != null }
        // Exactly one note, the non-blank one.
        assertEquals(listOf("repotted, new soil"), notes().map { it.noteText })
    }
}
