/*
 * Drives settings through a running MainActivity under Robolectric. The home tab's user container
 * opens the account screen, whose dynamic button leads to settings once the account is in its
 * SignIn state. The test reads the kept unit from the device-info repository, chooses the other
 * one in the unit dialog, and waits for both the repository and the unit row's text to follow. It
 * then chooses German in the language dialog and checks both the app locale and the language
 * repository. StubServer runs at the app's server URL for the whole test, and tapRow and choose
 * find rows by item type and dialog choices by index.
 */
package org.belrelix.wtplant.app.view.settings

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.awaitDrawnRow
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.account.AccountFragment
import org.belrelix.wtplant.app.view.account.ScreenUi
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** Settings, reached from the home's account at MainActivity's start: a unit and a language chosen in their dialogs apply. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * This is a getter, not a stored value, so each access reads the Application of the test now
     * running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is read on each access, after the app has started Koin. GlobalContext.get() throws if
     * no Koin application has been started.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        // The server is started before the activity, at the URL from the server_url resource, so
        // the app's first requests find it.
        StubServer.start(app.getString(R.string.server_url))
    }

    @After
    fun tearDown() {
        StubServer.stop()
        // The app is stopped after the server, once the test has finished with both.
        stopApp()
    }

    @Test
    fun `settings lists its rows and applies a unit and a language chosen in the dialogs`() {
        val activity = startMainActivity()
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.container_user).reached().performClick()
        val account = activity.awaitScreen(R.id.accountFragment) as AccountFragment
        // The dynamic button is pressed only once the account's state is SignIn, the state in
        // which this flow expects it to open settings.
        awaitUntil("the account shows") { account.viewModel.screenStateUi.value is ScreenUi.AccountState.SignIn }
        account.viewModel.onBtnDynamicClicked()
        val settings = activity.awaitScreen(R.id.settingsFragment) as SettingsFragment
        val list = settings.requireView().findViewById<RecyclerView>(R.id.settings_list)
        // Rows arrive in the adapter asynchronously. Waiting for at least 12 means the
        // indexOfFirst lookups below find their items instead of getting -1.
        awaitUntil("the rows are listed") { list.adapter!!.itemCount >= 12 }

        val units = koin.get<IDeviceInfoRepository>()
        // If the kept unit is METRIC, IMPERIAL is picked; otherwise METRIC is picked. The choice
        // therefore always differs from the kept unit, whatever the stored default is.
        val other = if (runBlocking { units.getCurrentUnitSystem() } == UnitSystem.METRIC) UnitSystem.IMPERIAL else UnitSystem.METRIC
        // the unit's row shows the kept unit, before and after a change
        fun rowShows(unit: UnitSystem) = list.awaitDrawnRow((list.adapter as ListAdapter<*, *>).currentList.indexOfFirst { it is SettingsItemUi.MeasurementSystem })
            .findViewById<TextView>(R.id.tvType).text.toString() == app.getString(if (unit == UnitSystem.METRIC) R.string.settings_measurement_unit_metric else R.string.settings_measurement_unit_imperial_us)
        // rowShows finds the MeasurementSystem item's index in the adapter's current list and
        // waits for that row to be drawn. It then compares the row's tvType text with the metric
        // or imperial-US string.
        awaitUntil("the unit's row shows the kept unit") { rowShows(runBlocking { units.getCurrentUnitSystem() }) }
        tapRow(list) { it is SettingsItemUi.MeasurementSystem }
        // The choice's index is the ordinal of the MeasureUnits constant named like the chosen
        // UnitSystem. valueOf throws if no constant has that name, and the index holds only while
        // MeasureUnits' order matches the dialog's rows.
        choose(activity, R.id.measurementUnitDialogFragment, MeasureUnits.valueOf(other.name).ordinal)
        // The repository is checked before the row, so a failure tells whether the choice was not
        // stored or only not shown.
        awaitUntil("the unit is kept") { runBlocking { units.getCurrentUnitSystem() } == other }
        awaitUntil("the unit's row shows the chosen unit") { rowShows(other) }

        tapRow(list) { it is SettingsItemUi.Language }
        // LangUi.DE's ordinal is used as the dialog index, so LangUi's order must match the
        // language dialog's rows.
        choose(activity, R.id.langDialogFragment, LangUi.DE.ordinal)
        // the language interactor applies the stored choice to the app locale on the main thread
        awaitUntil("the language applies") { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "de" }
        // The stored selection is checked apart from the locale, as the Lang value the language
        // repository gives back.
        assertEquals(Lang.DE, runBlocking { koin.get<ILangRepository>().getSelectedLang() })
    }

    /** Taps the settings row on screen whose item is [which]. */
    private fun tapRow(list: RecyclerView, which: (Any?) -> Boolean) {
        // The row is found by the type of its item in the adapter's current list rather than by a
        // fixed position, so reordering the settings rows does not break the tap.
        list.awaitDrawnRow((list.adapter as ListAdapter<*, *>).currentList.indexOfFirst(which)).reached().performClick()
    }

    /** Taps the [item]th choice of the [dialog] that the settings opened. */
    private fun choose(activity: MainActivity, dialog: Int, item: Int) {
        // The dialog shown at this destination must be a DialogFragment whose dialog is an
        // AlertDialog; otherwise one of the casts fails before the list is reached.
        val list = ((activity.awaitScreen(dialog) as DialogFragment).dialog as AlertDialog).listView
        // getChildAt counts visible children only, so the child index equals the adapter position
        // only while the list shows from its first row.
        list.performItemClick(list.getChildAt(item).reached(), item, list.adapter.getItemId(item))
    }
}
