package org.belrelix.wtplant.app

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.plants.watercalculator.PickerDataValueUi
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorFragment
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultFragment
import org.robolectric.Robolectric
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/** A returning user's start from the launcher, as Android starts the program; gives the activity once the main screen is shown. */
fun startMainActivity(): MainActivity {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    markOnboardingShown()
    return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get().also { it.awaitScreen(R.id.mainFragment) }
}

/** The activity's host of graph_main. */
fun MainActivity.mainHost() = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

/** The main screen's host of the bottom tabs. */
fun MainActivity.tabsHost(): NavHostFragment =
    awaitScreen(R.id.mainFragment).childFragmentManager.findFragmentById(R.id.localFragments) as NavHostFragment

/** Selects the bottom [tab] and gives its screen once its view is there. */
fun MainActivity.openTab(tab: Int): Fragment {
    val tabs = tabsHost()
    findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = tab
    return tabs.awaitShown(tab)
}

/** Waits until the main host shows [destination] (a screen or a dialog) with its view, and gives its fragment. */
fun MainActivity.awaitScreen(destination: Int): Fragment = mainHost().awaitShown(destination)

/** Waits until this host's current destination is [destination] and its fragment's view or dialog is shown. */
fun NavHostFragment.awaitShown(destination: Int): Fragment = awaitNotNull("${resources.getResourceEntryName(destination)} opens") {
    val current = navController.currentDestination?.takeIf { it.id == destination }
    val name = (current as? FragmentNavigator.Destination)?.className ?: (current as? DialogFragmentNavigator.Destination)?.className
    childFragmentManager.fragments.lastOrNull {
        it.javaClass.name == name && (it.view != null || (it as? DialogFragment)?.dialog?.isShowing == true)
    }
}

/** Waits, as awaitUntil does, until [value] gives something, and gives it. */
fun <T : Any> awaitNotNull(what: String, timeoutMs: Long = 60_000, value: () -> T?): T {
    var found: T? = null
    awaitUntil(what, timeoutMs) { value().also { found = it } != null }
    return found!!
}

/** Waits until this screen's list [list] draws rows (its child views, what the user sees), and gives the list. */
fun Fragment.awaitRows(list: Int): RecyclerView = awaitNotNull("${resources.getResourceEntryName(list)} draws rows") {
    requireView().findViewById<RecyclerView?>(list)?.takeIf { it.childCount > 0 }
}

/** Fills the open watering calculator (a 20 x 20 cm pot, 50 % humidity, 10 degrees), calculates, and gives its result screen. */
fun MainActivity.calculateWatering(): WaterCalculatorResultFragment {
    val calculator = awaitScreen(R.id.waterCalculatorFragment) as WaterCalculatorFragment
    calculator.requireView().findViewById<EditText>(R.id.et_pot_width).reached().setText("20")
    calculator.requireView().findViewById<EditText>(R.id.et_pot_height).reached().setText("20")
    calculator.viewModel.onHumidityChanged(PickerDataValueUi(50))
    calculator.viewModel.onTemperatureChanged(PickerDataValueUi(10))
    awaitUntil("the calculator can calculate") { calculator.requireView().findViewById<View>(R.id.btn_calculate).isEnabled }
    calculator.requireView().findViewById<View>(R.id.btn_calculate).reached().performClick()
    return awaitScreen(R.id.waterCalculatorResultFragment) as WaterCalculatorResultFragment
}
