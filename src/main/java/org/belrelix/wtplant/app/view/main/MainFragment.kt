/*
 * Runs the app's main screen: a bottom navigation bar tied to a nested NavHostFragment, a camera
 * button, and a background whose alpha follows the selected tab. Destination changes in the nested
 * graph go to MainViewModel. The view model publishes the selected tab, tab badges, open-tab
 * requests and deep links, and setupData collects these while the view is at least STARTED,
 * applying them to the bar or handing them back to the view model. The destination listener is
 * added in onStart and removed in onStop, the same window in which the flows are collected.
 */
package org.belrelix.wtplant.app.view.main

import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.forEach
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.navigation.toScreenDestination
import org.belrelix.wtplant.app.view.activity.main.MainActivityStartViewModel
import org.belrelix.wtplant.app.view.activity.main.MainActivityViewModel
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.main.model.OpenTabUi
import org.belrelix.wtplant.app.view.main.model.TabBadgeUi
import org.belrelix.wtplant.app.view.util.extensions.setupHoldExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.getSystemBarsInsets
import org.belrelix.wtplant.app.view.util.getDp
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentMainBinding
import java.util.concurrent.atomic.AtomicBoolean
import androidx.transition.Fade

class MainFragment: BaseFragment<MainViewModel>(R.layout.fragment_main) {

    override val viewModel: MainViewModel by viewModel()
    override val binding: FragmentMainBinding by viewBinding(FragmentMainBinding::bind)
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()
    private val mainActivityStartViewModel: MainActivityStartViewModel by activityViewModel()

    /**
     * Resolved once on first use and then cached; the cast fails if R.id.localFragments does not
     * hold a NavHostFragment.
     */
    private val navController by lazy { lookupNavController() }
    /**
     * Flipped to true by getAndSet on the first selectedTab emission, so the bar is always set
     * once even if it already shows that item.
     */
    private val navigationViewIsInserted = AtomicBoolean(false)

    /**
     * Forwards every destination change of the nested graph to the view model as a screen
     * destination.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        viewModel.onDestinationChanged(destination.toScreenDestination())
    }

    override fun handleFragmentNavigationCommand(command: NavigationCommand.FragmentNavigationCommand) {
        super.handleFragmentNavigationCommand(command)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so the listener is registered once per start and not
        // added again on each restart.
        navController.addOnDestinationChangedListener(destinationChangedListener)
        // The first-run steps after the onboarding: the GDPR alert, then the tutorial.
        mainActivityViewModel.onMainScreenStart()
    }

    override fun onStop() {
        super.onStop()
        navController.removeOnDestinationChangedListener(destinationChangedListener)
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels every child collector when the view drops below STARTED
            // and relaunches them all on return, so each flow is collected afresh on every start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.selectedTab.collect { tab ->
                        // The first emission always selects the tab, later ones only when it differs
                        if (!navigationViewIsInserted.getAndSet(true) || binding.navigationView.selectedItemId != tab.itemId) {
                            // Setting selectedItemId runs the bar's item-selected listener, so
                            // onNavigationItemSelected navigates the nested controller; the guard
                            // keeps a repeated emission for the current tab from navigating again.
                            binding.navigationView.selectedItemId = tab.itemId
                        }

                        binding.bg.alpha = tab.bgAlpha
                    }
                }
                launch {
                    // NONE is ignored; MY_PLANTS and MY_PLANTS_SHORTCUT reach the same call and
                    // differ only in the flag passed.
                    viewModel.openTabActionUpdates.collect { tab ->
                        when (tab) {
                            OpenTabUi.NONE -> Unit
                            OpenTabUi.MY_PLANTS -> viewModel.onSelectTabChangeToMyPlants(false)
                            OpenTabUi.MY_PLANTS_SHORTCUT -> viewModel.onSelectTabChangeToMyPlants(true)
                            OpenTabUi.DIAGNOSE -> viewModel.onSelectTabChangeToDiagnose()
                            OpenTabUi.EXPLORE -> viewModel.onSelectTabChangeToExplore()
                        }
                    }
                }
                // The activity's commands (its launch intent's action, the start-up events) start from this screen.
                launch { collectNavigationCommands(mainActivityViewModel) }
                // Both activity view models are collected in parallel, so commands from either one
                // can arrive in any order.
                launch { collectNavigationCommands(mainActivityStartViewModel) }
                launch {
                    // Each emission is a whole list, and each entry updates its own badge; tabs
                    // missing from the list keep their last badge state.
                    viewModel.tabBadges.collect { tabs ->
                        tabs.forEach { setBadgeState(it) }
                    }
                }
                launch {
                    // Null values are dropped, so only an actual deep link reaches
                    // onDeepLinkNavigation.
                    viewModel.deepLinkNavigation.filterNotNull().collect { navigation ->
                        viewModel.onDeepLinkNavigation(navigation)
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        // Mode 1 is Fade.IN, so the screen fades in when entered.
        enterTransition = Fade(1)
    }
    override fun setupExitReenterTransitions(actionId: Int) {
        // Opening the plants folder holds this screen in place during the exit; every other action
        // uses the Material shared Z-axis transition.
        if (actionId == R.id.action_mainFragment_to_plantsFolderFragment) {
            setupHoldExitReenterTransitions()
        } else {
            setupMaterialSharedZExitReenterTransitions()
        }
    }

    override fun setupSystemBarsOffsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.navigationView) { v, insets ->
            val systemBars = v.getSystemBarsInsets(insets)
            // Bottom padding is the system bar inset plus 14 dp; for example, a 48 px navigation
            // bar at density 2 gives 48 + 28 = 76 px.
            binding.navigationView.updatePadding(
                bottom = systemBars.bottom + getDp(14).roundToInt()
            )
            // The insets are returned unconsumed, so other views still receive them.
            insets
        }
    }

    override fun setupView() {
        super.setupView()
        setupNavigationView()

        // The camera button and the bar card get the same 24 dp z, which raises both above
        // siblings that have a lower z.
        val elevation = getDp(24)
        binding.cameraButton.z = elevation
        binding.navigationViewCard.z = elevation
        binding.cameraButton.setOnClickListener(this::onCaptureClick)
    }

    private fun lookupNavController(): NavController {
        val navHostFragment = childFragmentManager.findFragmentById(R.id.localFragments) as NavHostFragment
        return navHostFragment.navController
    }

    private fun setupNavigationView() {
        with(binding.navigationView) {
            setupWithNavController(navController)
            // This replaces the item-selected listener that setupWithNavController installed, so
            // onNavigationItemSelected has to navigate by itself.
            setOnItemSelectedListener(::onNavigationItemSelected)

            menu.findItem(R.id.tab_empty).isEnabled = false
            disableTooltip()
        }
    }

    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        // A tap on the already selected item is reported before navigating; the boolean from
        // onNavDestinationSelected tells the bar whether to mark the item as selected.
        if (item.itemId == binding.navigationView.selectedItemId) viewModel.onSameSelectedTabClicked()
        return NavigationUI.onNavDestinationSelected(item, navController)
    }

    private fun onCaptureClick(v: View) {
        viewModel.onCaptureClicked()
    }

    // Consumes the long click so that no tooltip is shown
    private fun onTooltipLongClick(view: View): Boolean = true
    private fun setBadgeState(badgeState: TabBadgeUi) {
        val navigationView = binding.navigationView
        // getOrCreateBadge reuses an item's existing badge, so repeated emissions update the same
        // badge.
        val badge = navigationView.getOrCreateBadge(badgeState.tab.itemId)
        badge.setVisible(badgeState.enabled)

        // A null count leaves the number the badge already had unchanged.
        badgeState.count?.let { count ->
            badge.number = count.toInt()
        }
    }

    private fun BottomNavigationView.disableTooltip() {
        // Each item view is looked up by its menu id, and its long click is consumed so that no
        // tooltip appears.
        menu.forEach { menuItem ->
            findViewById<View>(menuItem.itemId).setOnLongClickListener(::onTooltipLongClick)
        }
    }
}
