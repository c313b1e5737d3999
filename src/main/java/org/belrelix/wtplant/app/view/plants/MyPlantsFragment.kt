/*
 * Hosts three tabs in a ViewPager2 linked to a TabLayout, and shares one extended FAB whose label,
 * colour and click action follow the view model's fabTabUi flow. Callers register a click listener
 * per tab through setFabClickListener, and the FAB hands each click to the listener stored for the
 * current fabTabUi. setupView wires the pager and tabs, setupData collects view-model flows while
 * the view is STARTED, and setupFragmentResultListeners turns add-plant results into view-model
 * actions. When the subscription banner hides, the FAB's bottom constraint is moved to a guideline
 * with an animated bounds change.
 */
package org.belrelix.wtplant.app.view.plants

import android.content.res.ColorStateList
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseMainTabFragment
import org.belrelix.wtplant.app.view.dialog.favorites.add.AddFavoriteOption
import org.belrelix.wtplant.app.view.notifications.PushNotificationsPermissionBehaviour
import org.belrelix.wtplant.app.view.plants.model.MyPlantsTabUi
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetFragmentBehaviour
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetViewModel
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentMyPlantsBinding

class MyPlantsFragment : BaseMainTabFragment<MyPlantsViewModel>(R.layout.fragment_my_plants),
    MyPlantsFabOwner,
    MyPlantsTabsOwner,
    PushNotificationsPermissionBehaviour,
    SubscriptionBannerWidgetFragmentBehaviour {

    /**
     * Last tab whose FAB look was applied; it stays null until the first application, so the first
     * one is never animated.
     */
    private var currentFabTabUi: MyPlantsTabUi? = null

    /**
     * Indexed by pager position in the TabLayoutMediator, so its order must match the adapter's
     * page order and it needs at least one entry per page.
     */
    private val tabNamesArray: List<Int> = listOf(
        R.string.layout_plant_tab_plants,
        R.string.layout_plant_tab_reminders,
        R.string.layout_plant_tab_snap_history,
    )

    override val fab: ExtendedFloatingActionButton get() = binding.fab
    override val selectedTab: StateFlow<MyPlantsTabUi> get() = viewModel.tab
    override val viewModel: MyPlantsViewModel by viewModel()
    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as the Activity Result API requires.
     */
    override val pushNotificationsPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPushNotificationPermissionLauncherResult(this, granted)
        }

    /**
     * parametersOf hands the MY_PLANTS source to Koin when it builds this view model.
     */
    override val subscriptionBannerViewModel: SubscriptionBannerWidgetViewModel by viewModel {
        parametersOf(DynamicSubscriptionArg.Source.MY_PLANTS)
    }

    override val binding: FragmentMyPlantsBinding by viewBinding(FragmentMyPlantsBinding::bind)

    /**
     * Holds one listener per tab; registering again for the same tab replaces the earlier
     * listener.
     */
    private val fabClickListeners = HashMap<MyPlantsTabUi, View.OnClickListener>()


    // Disable tooltip on long click
    private fun disableTooltip(plantTabView: View) {
        // Returning true marks the long click as handled, so the tab view's default long-click
        // handling does not run.
        plantTabView.setOnLongClickListener { true }
    }


    override fun onDestroyView() {
        // Listeners may capture views from the hierarchy being destroyed, so they are dropped here
        // and must be registered again once the view is recreated.
        fabClickListeners.clear()
        super.onDestroyView()
    }

    override fun setFabClickListener(tab: MyPlantsTabUi, onClickListener: View.OnClickListener) {
        fabClickListeners[tab] = onClickListener
    }

    override fun setupView() {
        super<BaseMainTabFragment>.setupView()
        setupSubscriptionBannerView(binding.floatingSubscriptionBanner)
        binding.tabViewPager.adapter = MyPlantsTabAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // Restores the view model's current tab without a scroll animation.
        binding.tabViewPager.setCurrentItem(selectedTab.value.position, false)
        TabLayoutMediator(binding.tabs, binding.tabViewPager) { tab, position ->
            disableTooltip(tab.view)
            tab.setText(tabNamesArray[position])
        }.attach()
        // Runs after attach() so the mediator has already created the tabs. Each custom listener
        // replaces the tab view's default click handling: a click on another tab notifies the view
        // model and selects it, while a click on the already selected tab does nothing.
        for (i in 0 until binding.tabs.tabCount) {
            val tab = binding.tabs.getTabAt(i) ?: continue
            tab.view.setOnClickListener {
                if (binding.tabs.selectedTabPosition != i) {
                    viewModel.onPageItemClicked(i)
                    tab.select()
                }
            }
        }
        // Fires for swipes, tab clicks and programmatic setCurrentItem calls alike, so the view
        // model hears of every page change and not only clicks.
        binding.tabViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onPageSelected(position)
            }
        })
        // Looks up the listener for the fabTabUi value at click time; if no listener is stored for
        // that tab, including NONE, the click does nothing.
        binding.fab.setOnClickListener { view ->
            fabClickListeners[viewModel.fabTabUi.value]?.onClick(view)
        }
    }

    override fun setupData() {
        super<BaseMainTabFragment>.setupData()
        collectSubscriptionBannerFlows(binding.floatingSubscriptionBanner)
        viewLifecycleOwner.lifecycleScope.launch {

            // Collectors are cancelled when the view stops and restarted when it starts again;
            // each launch below collects its flow in parallel with the others.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.openSubTabActionUpdates.collect { tabUi ->
                        if (tabUi != MyPlantsTabUi.NONE) {
                            // The page switch is posted to run on a later pass of the UI thread,
                            // while resetOpenTabAction runs at once rather than inside the posted
                            // block.
                            binding.tabViewPager.post {
                                binding.tabViewPager.setCurrentItem(tabUi.position, false)
                            }
                            viewModel.resetOpenTabAction()
                        }
                    }
                }

                launch {
                    viewModel.fabTabUi.collect { tabUi ->
                        setFabUiForTab(tabUi)
                    }
                }

                launch {
                    viewModel.tabBadge.collect { badgeUi ->
                        val tabUi = badgeUi.tab
                        if (tabUi != MyPlantsTabUi.NONE) {
                            // orCreateBadge creates the badge on first use; when it is disabled it
                            // is hidden, not removed. It is shifted left and down by the rounded
                            // result of getDp(8).
                            binding.tabs.getTabAt(tabUi.position)?.orCreateBadge?.run {
                                setVisible(badgeUi.enabled)
                                val badgeOffset = getDp(8).roundToInt()
                                horizontalOffset = -badgeOffset
                                verticalOffset = badgeOffset
                            }
                        }
                    }
                }

                launch {
                    viewModel.askPushNotificationsPermissionState.collect { shouldAsk ->
                        if (shouldAsk) {
                            askPushNotificationPermission(this@MyPlantsFragment)
                        }
                        // Runs on every emission, whether or not a permission request was made.
                        viewModel.onNotificationPermissionAsked()
                    }
                }

            }

        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // With no navigationOwner, no result listeners are registered. The listener sits on the
        // owner's parent FragmentManager under the AddPlant request key and is tied to
        // viewLifecycleOwner, so it is removed when the view is destroyed.
        navigationOwner?.let { owner ->
            val key = FragmentResult.Key.AddPlant
            owner.parentFragmentManager.setFragmentResultListener(
                key.requestKey,
                viewLifecycleOwner,
            ) { _, bundle ->
                if (bundle.getString("key_status") == "result_ok") {
                    // Only a "result_ok" status is handled; the option is read from a nested
                    // bundle stored under "key_data_bundle" and read again under that same key. A
                    // missing nested bundle is ignored.
                    bundle.getBundle("key_data_bundle")?.let { dataBundle ->
                        val data = dataBundle.get("key_data_bundle")
                        // Any other value type throws from inside the listener; the check also
                        // smart-casts data, so the when below covers both options exhaustively.
                        if (data !is AddFavoriteOption) {
                            throw IllegalAccessException("Wrong data type! ${key.requestKey} $data")
                        }
                        when (data) {
                            AddFavoriteOption.IDENTIFY_BY_PHOTO -> viewModel.onOpenCameraAction()
                            AddFavoriteOption.SEARCH_BY_NAME -> viewModel.onOpenSearchAction()
                        }
                    }
                }
            }
        }
        navigationOwner?.let { owner ->
            setupPushNotificationsAlertsResultListeners(owner) {
                // Opens app settings through the view model when the push-notification alert flow
                // reports back.
                viewModel.openAppSettings()
            }
        }
    }

    override fun onSubscriptionBannerHidden(banner: FloatingSubscriptionBanner) {
        super<SubscriptionBannerWidgetFragmentBehaviour>.onSubscriptionBannerHidden(banner)
        // The banner is hidden first, then the FAB is re-anchored to the guideline.
        updateFabConstraintsWithoutBannerAnimated()
    }

    private fun setFabUiForTab(fabTabUi: MyPlantsTabUi) {
        // Example: going from PLANTS to REMINDERS animates, while a repeat of PLANTS, or the first
        // call with currentFabTabUi still null, applies the change directly.
        val applyFabUiForTab = { textRes: Int, colorRes: Int ->
            // animate only when switching from another tab
            val noAnimation = currentFabTabUi == null || currentFabTabUi == fabTabUi
            setFabUiForTab(
                fab = fab,
                textRes = textRes,
                colorRes = colorRes,
                noAnimation = noAnimation,
            )
            currentFabTabUi = fabTabUi
        }
        when (fabTabUi) {
            MyPlantsTabUi.PLANTS -> {
                applyFabUiForTab(R.string.my_plants_placeholder_btn, R.color.my_plants_fab_background)
            }
            MyPlantsTabUi.REMINDERS -> {
                applyFabUiForTab(R.string.reminders_tab_set_reminders, R.color.my_plants_fab_background_reminders)
            }
            MyPlantsTabUi.SNAP_HISTORY -> {
                applyFabUiForTab(R.string.snap_history_placeholder_btn, R.color.my_plants_fab_background)
            }
            // NONE leaves the FAB and currentFabTabUi unchanged, and onFabUiAnimationComplete is
            // not called.
            MyPlantsTabUi.NONE -> Unit
        }
    }

    private fun setFabUiForTab(
        fab: ExtendedFloatingActionButton,
        textRes: Int,
        colorRes: Int,
        noAnimation: Boolean,
    ) {
        val onComplete = { viewModel.onFabUiAnimationComplete() }
        if (noAnimation) {
            setFabUi(
                fab = fab,
                textRes = textRes,
                colorRes = colorRes,
            )
            // setFabUi only posts the change, so onComplete runs before the new text and colour
            // appear.
            onComplete()
        } else {
            setFabUiWithAnimation(
                textRes = textRes,
                colorRes = colorRes,
                onComplete = onComplete,
            )
        }
    }

    private fun setFabUiWithAnimation(
        @StringRes textRes: Int,
        @ColorRes colorRes: Int,
        onComplete: () -> Unit,
    ) {
        // Holding the FAB weakly keeps the end action from keeping the FAB alive; if it has been
        // collected, the second phase and onComplete are skipped.
        val weakFabRef = WeakReference(fab)
        // The first phase shrinks the FAB to 0.9 and fades it out over 50 ms. The label and colour
        // are swapped, then it grows back after a 20 ms delay over another 50 ms, about 120 ms in
        // all.
        fab.animate()
            .scaleX(0.9f)
            .scaleY(0.9f)
            .alpha(0f)
            .setDuration(50L)
            .withEndAction {
                weakFabRef.get()?.let {
                    setFabUi(it, textRes, colorRes)
                    it.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(50L)
                        .setStartDelay(20L)
                        .withEndAction { onComplete.invoke() }
                        .start()
                }
            }
            .start()
    }

    private fun setFabUi(
        fab: ExtendedFloatingActionButton,
        @StringRes textRes: Int,
        @ColorRes colorRes: Int,
    ) {
        // Applied on a later UI-thread pass; extend() brings the FAB back to its extended,
        // labelled form.
        fab.post {
            fab.setText(textRes)
            fab.backgroundTintList = ColorStateList.valueOf(fab.context.getColor(colorRes))
            fab.extend()
        }
    }

    // Needs to animate FAB Constraints
    private fun updateFabConstraintsWithoutBannerAnimated() {
        val rootLayout = binding.root
        // clone copies the root's current constraints, and the new connection replaces the FAB's
        // previous bottom constraint.
        ConstraintSet().run {
            clone(rootLayout)
            connect(
                binding.fab.id,
                ConstraintSet.BOTTOM,
                binding.guidelineFabBottom.id,
                ConstraintSet.TOP,
            )
            val transition = ChangeBounds().apply {
                interpolator = AccelerateDecelerateInterpolator()
                // Uses the platform's short animation duration.
                duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            }
            // Must come before applyTo, so the constraint change is captured and animated rather
            // than applied at once.
            TransitionManager.beginDelayedTransition(rootLayout, transition)
            applyTo(rootLayout)
        }
    }

}
