/*
 * Shows one plant's details. The ViewModel is built by Koin from the Parcelable stored under
 * "object_info_v2_params", and its DataResult flow switches the screen between the loading, error
 * and filled article states. Other ViewModel streams drive the first-run tutorial overlay on the
 * save button, the specification tooltip, the rate-review dialog, tab selection, and navigation
 * inside the tab_fragments NavHost; most user actions only call the ViewModel. Tab selection runs
 * both ways: the ViewModel selects a tab, and the tab listener reports each selection back to it.
 * The objectInfoV2PlantState extension lets descendant fragments reach this ViewModel through
 * ObjectInfoV2PlantState.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2

import org.belrelix.wtplant.app.view.util.viewBindingFragment
import androidx.fragment.app.Fragment
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collect
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.showHowToCareBlock
import org.belrelix.wtplant.app.glide.cropRegion
import org.belrelix.wtplant.app.utils.openCustomTabWithUrl
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.objectinfo.v2.model.FavoriteState
import org.belrelix.wtplant.app.view.objectinfo.v2.model.NavigationEvent
import org.belrelix.wtplant.app.view.objectinfo.v2.model.ObjectInfoData
import org.belrelix.wtplant.app.view.objectinfo.v2.model.SpecificationTooltipState
import org.belrelix.wtplant.app.view.objectinfo.v2.model.TabUi
import org.belrelix.wtplant.app.view.tutorial.HoleView
import org.belrelix.wtplant.app.view.tutorial.TargetClickListener
import org.belrelix.wtplant.app.view.util.RateReviewFlowManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV2PlantBinding

class ObjectInfoV2PlantFragment : BaseFragment<ObjectInfoV2PlantViewModel>(
    R.layout.fragment_object_info_v2_plant
) {

    /**
     * requireArguments throws if the fragment has no arguments; a missing key yields null, which
     * is still passed to Koin as the parameter.
     */
    override val viewModel by viewModel<ObjectInfoV2PlantViewModel> {
        parametersOf(requireArguments().getParcelable<Parcelable>("object_info_v2_params"))
    }
    /**
     * Binds to the already inflated view, so binding is usable only while the fragment has a view.
     */
    override val binding by viewBindingFragment<FragmentObjectInfoV2PlantBinding> { fragment ->
        FragmentObjectInfoV2PlantBinding.bind(fragment.requireView())
    }

    private val rateReviewFlowManager: RateReviewFlowManager by inject()
    /**
     * Looked up on first use; the cast assumes tab_fragments holds a NavHostFragment in the child
     * fragment manager and throws otherwise.
     */
    private val navController by lazy {
        (childFragmentManager.findFragmentById(R.id.tab_fragments) as NavHostFragment).navController
    }

    /**
     * The overlay is attached to the window's decor view, not to this fragment's view, so this
     * reference is how back presses, target clicks and onDestroyView find it to remove it.
     */
    private var tutorView: HoleView? = null

    private lateinit var specificationCardLayoutController: SpecificationCardLayoutController

    override fun onDestroyView() {
        super.onDestroyView()
        // The decor view outlives this fragment's view, so the overlay has to be detached here or
        // it would stay on screen.
        removeTutorIfShown()
        tutorView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.shouldShowTutorial()
        viewModel.getShowCustomRateReview().observe(viewLifecycleOwner) {
            // The manager chooses between its own dialog, whose feedback link opens in a custom
            // tab, and the native review flow.
            if (rateReviewFlowManager.areWeNeedToShowCustomDialogFirst()) {
                rateReviewFlowManager.showCustomDialog(childFragmentManager) { feedbackUrl ->
                    openCustomTabWithUrl(this, feedbackUrl)
                }
            } else {
                rateReviewFlowManager.showNativeDialog(activity)
            }
        }

        // Assigned before the tooltip observer below can use it; reading a lateinit before
        // assignment throws.
        specificationCardLayoutController = SpecificationCardLayoutController(
            onBackPressedDispatcher = requireActivity().onBackPressedDispatcher,
            viewLifecycleOwner = viewLifecycleOwner,
            binding = binding,
        )

        // launchWhenStarted suspends collection while the view is below STARTED and cancels it
        // when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.objectInfoData.collect { result ->
                when (result) {
                    is DataResult.Success -> {
                        updatePlantInfo(result.data)
                        updateSaveButton(result.data.favoriteState)
                        updateImages(result.data)
                        updateUiVisibility(articleVisible = true, progressVisible = false)
                    }
                    is DataResult.Error -> {
                        // Save stays disabled while loading and after errors; only
                        // updateSaveButton, called on success, enables it again.
                        binding.saveButton.isEnabled = false
                        updateUiVisibility(articleVisible = false, progressVisible = false)
                        handleGeneralError(result)
                    }
                    is DataResult.Loading -> {
                        binding.saveButton.isEnabled = false
                        updateUiVisibility(articleVisible = false, progressVisible = true)
                    }
                }
            }
        }

        viewModel.getShowTutorialLiveData().observe(viewLifecycleOwner) { showTutorial ->
            if (showTutorial == true) showTutor(binding.saveButton)
        }
        viewModel.getSpecificationTooltipState().observe(viewLifecycleOwner) { state ->
            when (state) {
                SpecificationTooltipState.Hidden -> {
                    specificationCardLayoutController.hide()
                }
                is SpecificationTooltipState.Shown -> {
                    // The lambda lets the controller report a back press while the tooltip is
                    // open.
                    specificationCardLayoutController.show(state.specification, state.viewBounds) {
                        viewModel.backPressedInSpecificationTooltipShownState()
                    }
                }
            }
        }

        binding.scrollToTop.setOnClickListener {
            viewModel.onScrollToTopClicked()
            // Besides telling the ViewModel, this expands the collapsing app bar with animation.
            binding.appBarLayout.setExpanded(true, true)
        }
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onBackButtonClicked()
        }
        // Sets the starting FAB state before any offset callback arrives, so the scroll-to-top
        // button starts hidden.
        updateFabVisibility(AppBarStateChangeListener.State.EXPANDED)
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(state: State) {
                updateFabVisibility(state)
                when (state) {
                    // Fully collapsing the bar is reported as a swipe up and fully expanding as a
                    // swipe down; IDLE is ignored.
                    State.COLLAPSED -> viewModel.onSwipedUp()
                    State.EXPANDED -> viewModel.onSwipedDown()
                    State.IDLE -> {
                        // no-op
                    }
                }
            }
        })

        binding.saveButton.setOnClickListener { viewModel.onSaveButtonClicked() }
        binding.shareButton.text = requireContext().getString(R.string.layout_article_common_share_button)
        binding.shareButton.setOnClickListener {
            viewModel.onShareButtonClicked(
                template = getString(R.string.share_template),
                packageName = requireContext().packageName,
            )
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions come from the companion constants; any other position is ignored.
                when (tab.position) {
                    TAB_POSITION_PLANT_PROFILE -> viewModel.onTabPlantProfileSelected()
                    TAB_POSITION_HOW_TO_CARE -> viewModel.onTabHowToCareSelected()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // no-op
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // no-op
            }
        })
        binding.shade.setOnClickListener {
            viewModel.shadeClicked()
        }
        // Bound to viewLifecycleOwner so the callback goes away with the view; it takes the back
        // press, closes any tutorial overlay and leaves the rest to the ViewModel.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            removeTutorIfShown()
            viewModel.onBackButtonClicked()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getSelectedTab().collect { selectedTab ->
                when (selectedTab) {
                    // select() fires onTabSelected above, so the ViewModel also hears programmatic
                    // selections; selecting the current tab only reaches the no-op
                    // onTabReselected.
                    TabUi.PLANT_PROFILE -> binding.tabs.getTabAt(TAB_POSITION_PLANT_PROFILE)?.select()
                    TabUi.HOW_TO_CARE -> binding.tabs.getTabAt(TAB_POSITION_HOW_TO_CARE)?.select()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getNavigation().collect { navigationEvent ->
                when (navigationEvent) {
                    NavigationEvent.OpenPlantProfile -> {
                        navController.navigate(R.id.to_plantProfileFragment)
                    }

                    NavigationEvent.OpenHowToCare -> {
                        navController.navigate(R.id.to_howToCareFragment)
                    }

                    // The navigation flow may emit null, which is ignored.
                    null -> {
                        // no-op
                    }
                }
            }
        }
    }

    private fun showTutor(targetView: View) {
        // Waits for a layout pass so the target has real on-screen bounds; the listener removes
        // itself first so the overlay is built only once.
        targetView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val targetViewRect = Rect()
                // Global coordinates match the decor view the overlay is added to, which spans the
                // whole window.
                targetView.getGlobalVisibleRect(targetViewRect)
                val tutorView = HoleView(requireContext()).apply {
                    setTargetRectangle(targetViewRect)
                    setTargetClickListener(object : TargetClickListener {
                        // Tapping the highlighted area closes the overlay, records the tutorial as
                        // passed and then runs the same save action as the button.
                        override fun onTargetClicked() {
                            removeTutorIfShown()
                            viewModel.markTutorialAsPassed()
                            viewModel.onSaveButtonClicked()
                        }
                    })
                }
                this@ObjectInfoV2PlantFragment.tutorView = tutorView
                tutorView.showBubbleView()
                val root = activity?.window?.decorView as ViewGroup
                root.addView(tutorView)

                // Fade the tutorial overlay in, then start the bubble animation
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    // Each frame writes animatedValue, from 0 to 1, to alpha over 600 ms.
                    duration = 600L
                }
                animator.addUpdateListener {
                    tutorView.alpha = it.animatedValue as Float
                }
                animator.doOnEnd {
                    animator.removeAllListeners()
                    tutorView.animateBubble()
                }
                animator.start()

                viewModel.sendTutorialAnalytics()
            }
        })
    }

    private fun updateFabVisibility(state: AppBarStateChangeListener.State) {
        val fab = binding.scrollToTop
        // The FAB is shown for COLLAPSED and IDLE and hidden only when fully expanded.
        if (state != AppBarStateChangeListener.State.EXPANDED) {
            fab.show()
        } else {
            fab.hide()
        }
    }

    internal fun removeTutorIfShown() {
        tutorView?.let { tutor ->
            val decorView = activity?.window?.decorView as ViewGroup
            // indexOfChild returns -1 once the overlay is detached, so repeated calls do nothing.
            if (decorView.indexOfChild(tutor) != -1) {
                decorView.removeView(tutor)
            }
        }
    }

    /**
     * With a title image, Glide loads its middle-size path into the header and a tap reports that
     * source; without one, a fixed drawable is shown instead.
     */
    internal fun updateImages(objectInfoData: ObjectInfoData) {
        val imageSource = objectInfoData.titleImage
        if (imageSource != null) {
            val glideRequest = Glide.with(binding.titleImage)
                .load(imageSource.middleSizePath)

            if (imageSource is ImageSource.Local) {
                // Only local images carry a crop region, and that region may be null.
                glideRequest.cropRegion(imageSource.cropRegion?.toRect())
            }

            glideRequest
                .placeholder(R.drawable.ic_details_no_photo)
                .into(binding.titleImage)
            binding.titleImage.setOnClickListener {
                viewModel.onTitleImageClicked(imageSource)
            }
        } else {
            binding.titleImage.setImageResource(R.drawable.ic_object_info_no_title_photo)
        }
    }

    internal fun updatePlantInfo(objectInfoData: ObjectInfoData) {
        val objectInfo = objectInfoData.objectInfo
        val plantArticle = objectInfoData.objectInfo.article
        val names = objectInfoData.names

        binding.plantName.text = names.title

        // Each optional row hides its header and text together when the value is null or empty.
        val genusVisibility = !objectInfo.genus.isNullOrEmpty()
        binding.plantGenusHeader.isVisible = genusVisibility
        binding.plantGenusText.isVisible = genusVisibility
        binding.plantGenusText.text = objectInfo.genus

        val botanicalNameVisibility = !names.botanicalName.isNullOrEmpty()
        binding.plantBotanicalNameHeader.isVisible = botanicalNameVisibility
        binding.plantBotanicalNameText.isVisible = botanicalNameVisibility
        binding.plantBotanicalNameText.text = names.botanicalName

        val commonNamesVisibility = !names.commonNames.isEmpty()
        binding.plantCommonNameHeader.isVisible = commonNamesVisibility
        binding.plantCommonNameText.isVisible = commonNamesVisibility
        // joinToString separates with ", ", so two names A and B show as "A, B".
        binding.plantCommonNameText.text = names.commonNames.joinToString()

        // The tab bar appears only when showHowToCareBlock returns true for the article.
        binding.tabs.isVisible = plantArticle.showHowToCareBlock()
    }

    internal fun updateSaveButton(favoriteState: FavoriteState) {
        binding.saveButton.apply {
            // Re-enables the button that loading or an error disabled; DO_NOT_DISPLAY hides it,
            // IN_FAVORITES gets the saved label, and any other state gets the plain save label.
            isEnabled = true
            isVisible = favoriteState != FavoriteState.DO_NOT_DISPLAY
            setText(
                if (favoriteState == FavoriteState.IN_FAVORITES) {
                    R.string.layout_article_common_save_button_saved
                } else {
                    R.string.layout_article_common_save_button
                }
            )
        }
    }

    internal fun updateUiVisibility(articleVisible: Boolean, progressVisible: Boolean) {
        // Loading passes (false, true), errors pass (false, false) and success passes (true,
        // false).
        binding.article.isVisible = articleVisible
        binding.progressLottie.isVisible = progressVisible
    }

    companion object {
        /**
         * These must match the tab order in the layout, because both the tab listener and the
         * selected-tab collector rely on them.
         */
        private const val TAB_POSITION_PLANT_PROFILE = 0
        private const val TAB_POSITION_HOW_TO_CARE = 1
    }
}

/**
 * Walks up through parentFragment, starting with this fragment itself, and returns the first
 * ObjectInfoV2PlantFragment's ViewModel typed as ObjectInfoV2PlantState. For example, a fragment
 * inside a NavHostFragment inside this screen reaches it in two steps. With no such ancestor it
 * throws IllegalStateException.
 */
val Fragment.objectInfoV2PlantState: ObjectInfoV2PlantState
    get() {
        var current: Fragment? = this

        while (current != null) {
            (current as? ObjectInfoV2PlantFragment)?.let {
                return it.viewModel
            }
            current = current.parentFragment
        }
        error("current hierarchy doesn't contain ObjectInfoV2PlantFragment")
    }
