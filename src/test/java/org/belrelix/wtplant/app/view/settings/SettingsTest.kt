package org.belrelix.wtplant.app.view.settings

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkWithData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** The settings screen: the list, and the unit and language choices coming back from their dialogs. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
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
    fun `settings lists its rows and applies a unit and a language chosen in the dialogs`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_WTPlant) }.setup().get()
        val settings = SettingsFragment()
        val dialog = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).add(dialog, "dialog").commitNow()
        val list = settings.requireView().findViewById<RecyclerView>(R.id.settings_list)
        awaitUntil("the rows are listed") { list.adapter!!.itemCount >= 12 }

        dialog.setFragmentResultOkWithData(FragmentResult.Key.MeasurementUnit, UnitSystem.METRIC)
        dialog.setFragmentResultOkWithData(FragmentResult.Key.Language, Lang.DE)

        awaitUntil("the unit is kept") { runBlocking { koin.get<IDeviceInfoRepository>().getCurrentUnitSystem() } == UnitSystem.METRIC }
        // the language interactor applies the stored choice to the app locale on the main thread
        awaitUntil("the language applies") { !AppCompatDelegate.getApplicationLocales().isEmpty }
        assertEquals(Lang.DE, runBlocking { koin.get<ILangRepository>().getSelectedLang() })
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }
}
