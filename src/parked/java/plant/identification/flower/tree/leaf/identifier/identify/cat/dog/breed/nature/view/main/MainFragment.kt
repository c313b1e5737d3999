/*
 * Hosts the app's main screen: a bottom navigation bar wired to a child NavHostFragment, plus a
 * camera button that sits over the bar. The fragment handles the view and hands decisions to
 * MainViewModel. MainViewModel navigates through a Router that the fragment attaches when its view
 * is created and clears when the view is destroyed. A one-shot event from the view model shows the
 * reminders intro sheet, and the "Try it" button on that sheet selects the My Yard tab. A launch
 * argument can also open My Yard, and it is acted on only once.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.main

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.TutorialAnimator
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.MainActivityViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.info.MeetRemindersBottomSheet
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class MainFragment : BaseFragment(R.layout.fragment_main), MeetRemindersBottomSheet.ClickListener {

    val viewModel: MainViewModel by viewModel()
    private val activityViewModel: MainActivityViewModel by sharedViewModel()
    private lateinit var bottomNavigationViewUserClickDetector: BottomNavigationViewUserClickDetector
    private val analytics: Analytics by inject()

    /**
     * The lookup is lazy, so the NavHostFragment is only found after the view with
     * R.id.localFragments has been inflated.
     */
    private val navController by lazy {
        (childFragmentManager.findFragmentById(R.id.localFragments) as NavHostFragment).navController
    }

    /**
     * The `!!` throws if the graph has no current destination yet.
     */
    val currentFragmentId: Int
        get() = navController.currentDestination!!.id

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the router means a capture click that arrives after the view is gone does
        // nothing, because MainViewModel calls it with `?.`.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The router must be attached before the camera listener below can do anything, because
        // onCaptureClicked is a no-op while the router is null.
        viewModel.router = requireActivity().lifecycleScope.get<Router>()
        setupNavController()
        requireView().findViewById<ImageView>(R.id.camera_button).setOnClickListener {
            viewModel.onCaptureClicked()
        }
        activityViewModel.animateFabButton.observe(viewLifecycleOwner) {
            animateFab()
        }
        viewModel.showMeetRemindersDialog.observe(viewLifecycleOwner) {
            showMeetReminders()
        }
        // resolveArguments runs after setupNavController because openMyYard needs the click
        // detector that setupNavController creates.
        resolveArguments()
        // This check runs after the observer above is registered, so a posted event reaches this
        // view's observer.
        viewModel.checkMeetReminders()
    }

    override fun onTryItClicked() {
        openMyYard()
    }

    private fun animateFab() {
        requireView().findViewById<ImageView>(R.id.camera_button)?.let { TutorialAnimator.animateFab(it) }
    }

    private fun resolveArguments() {
        if (arguments?.getBoolean(Argument.OPEN_MY_YARD, false) == true) {
            // The flag is removed before the tab switch, so recreating the view does not open My
            // Yard a second time.
            arguments?.remove(Argument.OPEN_MY_YARD)
            openMyYard()
        }
    }

    private fun setupNavController() {
        val bottomNavigationView = requireView().findViewById<BottomNavigationView>(R.id.navigationView)
        bottomNavigationView.setupWithNavController(navController)
        bottomNavigationViewUserClickDetector = BottomNavigationViewUserClickDetector(
            requireView().findViewById<BottomNavigationView>(R.id.navigationView)
        )
        // Each selected item is passed to onNavDestinationSelected, which navigates the child
        // NavController to the destination whose id matches the item.
        bottomNavigationViewUserClickDetector.setOnNavigationItemSelectedListener { item, isFromUser ->
            item.toAnalyticsTabbarEvent()?.let {
                // Only resolves the injected analytics instance; no event is sent for tab changes
                analytics
            }
            item.onNavDestinationSelected(navController)
        }
        requireView().findViewById<BottomNavigationView>(R.id.navigationView).apply {
            // The placeholder item is disabled so that tapping it cannot select a tab.
            menu.findItem(R.id.empty_item).isEnabled = false
        }
        requireView().findViewById<ImageView>(R.id.camera_button).apply {
            elevation = this@MainFragment.resources.getDimensionPixelSize(R.dimen.bottom_navigation_elevation).toFloat()
        }
        requireView().findViewById<MaterialCardView>(R.id.camera_button_card).apply {
            elevation = this@MainFragment.resources.getDimensionPixelSize(R.dimen.bottom_navigation_elevation).toFloat()
        }
    }

    private fun showMeetReminders() {
        val supportFragmentManager = requireActivity().supportFragmentManager
        MeetRemindersBottomSheet.newInstance()
            .apply {
                // The sheet cannot be dismissed by back press or an outside tap, so the user
                // leaves it only through its own controls, such as onTryItClicked.
                isCancelable = false
                // The sheet is shown on the activity's fragment manager, so it can outlive this
                // fragment's view while still holding this fragment as its listener.
                setClickListener(this@MainFragment)
            }
            .let { it.show(supportFragmentManager, it.tag) }
    }

    fun openMyYard() {
        // This goes through the detector instead of the raw view, so the item is selected through
        // the same wrapper that receives the bar's selection listener.
        bottomNavigationViewUserClickDetector.selectedItemId = R.id.myYard
    }

    /**
     * Maps a tab's item id to a name. Any other item, such as R.id.empty_item, yields null, which
     * skips the `let` block.
     */
    private fun MenuItem.toAnalyticsTabbarEvent(): String? {
        return when (itemId) {
            R.id.feed -> "feed"
            R.id.explore -> "explore"
            R.id.insights -> "settings"
            R.id.myYard -> "my_yard"
            else -> null
        }
    }

    object Argument {
        const val OPEN_MY_YARD = "open_my_yard"
    }
}
