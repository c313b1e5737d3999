/*
 * Shows the detail screen for one object. It collects the view model's data result and renders
 * names, the title image, the favorite button and the tabs, switching between loading, error and
 * content layouts. Taps, tab changes, app bar scrolling and back presses are passed to the view
 * model, whose selected-tab and navigation flows drive a nested NavHost that swaps the tab
 * content. A tutorial overlay is added to the activity's decor view over the favorite button after
 * layout, and is removed on a target tap, on back press or when the view is destroyed.
 */
package org.belrelix.wtplant.app.view.objectinfo

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.objectinfo.AppBarStateChangeListener.State
import org.belrelix.wtplant.app.view.objectinfo.model.NavigationEvent
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoData
import org.belrelix.wtplant.app.view.objectinfo.model.SpecificationTooltipState
import org.belrelix.wtplant.app.view.objectinfo.model.TabUi
import org.belrelix.wtplant.app.view.tutorial.HoleView
import org.belrelix.wtplant.app.view.tutorial.TargetClickListener
import org.belrelix.wtplant.app.view.util.ActionEventUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setBgTintColorRes
import org.belrelix.wtplant.app.view.util.setText
import org.belrelix.wtplant.app.view.util.setTextColorRes
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoBinding

class ObjectInfoFragment : BaseFragment<ObjectInfoViewModel>(R.layout.fragment_object_info) {

    /**
     * The view model is built with the Parcelable stored under "object_info_params";
     * requireArguments throws if the fragment was created without an arguments bundle.
     */
    override val viewModel by viewModel<ObjectInfoViewModel> {
        parametersOf(
            requireArguments().getParcelable("object_info_params")
        )
    }
    override val binding by viewBinding(FragmentObjectInfoBinding::bind)

    companion object {
        // These indices must match the order of the tabs in the layout, because both onTabSelected
        // and the selectedTab collector map positions through them.
        private const val TAB_POSITION_PLANT_PROFILE = 0
        private const val TAB_POSITION_HOW_TO_CARE = 1
    }

    /**
     * Assigned in onViewCreated before the tooltip observer is registered; reading it any earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var specificationCardLayoutController: SpecificationCardLayoutController
    /**
     * Keeps the overlay so it can be removed later, since it lives in the decor view and not in
     * this fragment's view hierarchy.
     */
    private var tutorView: HoleView? = null

    /**
     * Resolved on the first navigation event from the child fragment with id tab_fragments; the
     * cast throws if that child is not a NavHostFragment.
     */
    private val navController by lazy {
        (childFragmentManager.findFragmentById(R.id.tab_fragments) as NavHostFragment).navController
    }

    /**
     * Removes the overlay only while it is still a child of the decor view, so a second call after
     * a back press or a target tap does nothing.
     */
    private fun removeTutorIfShown() {
        tutorView?.let {
            val decorView = (activity?.window?.decorView as ViewGroup)
            if (decorView.indexOfChild(it) != -1) decorView.removeView(it)
        }
    }

    /**
     * Waits for the next global layout so the target has its final on-screen bounds; the listener
     * removes itself first so the overlay is built only once.
     */
    private fun showTutor(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // remove the listener before proceeding
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val location = Rect()
                // Fills location with the visible part of the target in window coordinates, and
                // the overlay's hole is placed over that rectangle.
                view.getGlobalVisibleRect(location)
                // show tutor
                val holeView = HoleView(requireContext()).also {
                    tutorView = it
                    it.setTargetRectangle(location)
                    it.setTargetClickListener(
                        object : TargetClickListener {
                            // A tap on the target closes the overlay, marks the tutorial as passed
                            // and then adds to favorites, exactly as a press of the real button
                            // would.
                            override fun onTargetClicked() {
                                removeTutorIfShown()
                                viewModel.markTutorialAsPassed()
                                viewModel.onBtnAddToFavoriteClicked()
                            }
                        }
                    )
                    it.showBubbleView()
                }
                (activity?.window?.decorView as ViewGroup).addView(holeView)
                // Fades the overlay in from alpha 0 to 1 over 600 ms and starts the bubble
                // animation only after the fade ends.
                ValueAnimator.ofFloat(0f, 1f).setDuration(600).apply {
                    addUpdateListener { holeView.alpha = it.animatedValue as Float }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) { }
                        override fun onAnimationEnd(animation: Animator?) {
                            removeAllListeners()
                            holeView.animateBubble()
                        }

                        override fun onAnimationCancel(animation: Animator?) { }
                        override fun onAnimationRepeat(animation: Animator?) { }
                    })
                    start()
                }
                // Analytics is sent each time the overlay is actually built, not when the tutorial
                // is first requested.
                viewModel.sendTutorialAnalytics()
            }
        })
    }

    /**
     * Runs on every Success, and it re-enables the button that the Loading and Error branches
     * disabled.
     */
    private fun updateBtnAddToFavorite(favoriteUi: ObjectInfoData.FavoriteUi) = with(binding) {
        btnAddToFavorite.setText(favoriteUi.text)
        btnAddToFavorite.setBgTintColorRes(favoriteUi.bgTintColor)
        btnAddToFavorite.setTextColorRes(favoriteUi.textColor)
        btnAddToFavorite.isEnabled = true
        btnAddToFavorite.isVisible = true
        btnEdit.isVisible = favoriteUi.btnEditVisibility
    }

    /**
     * Each name row shows its header and text only when the value is not TextUi.NoText; for
     * example, a NoText genus hides both genus views.
     */
    private fun updatePlantInfo(data: ObjectInfoData) = with(binding) {
        val names = data.names

        btnShare.setText(data.btnShare)

        plantName.setText(names.title)

        plantGenusHeader.isVisible = names.genus !is TextUi.NoText
        plantGenusText.isVisible = names.genus !is TextUi.NoText
        plantGenusText.setText(names.genus)

        plantBotanicalNameHeader.isVisible = names.botanicalName !is TextUi.NoText
        plantBotanicalNameText.isVisible = names.botanicalName !is TextUi.NoText
        plantBotanicalNameText.setText(names.botanicalName)

        plantCommonNameHeader.isVisible = names.commonNames !is TextUi.NoText
        plantCommonNameText.isVisible = names.commonNames !is TextUi.NoText
        plantCommonNameText.setText(names.commonNames)

        // V1 content always hides the tabs, V2 shows them only when tabHowToCareVisibility is
        // true, and null content leaves the tabs as they were.
        when (val c = data.content) {
            is ObjectInfoData.Content.V1 -> {
                tabs.isGone = true
            }
            is ObjectInfoData.Content.V2 -> {
                tabs.isGone = !c.tabHowToCareVisibility
            }
            null -> Unit
        }
    }

    /**
     * Only an ImageComplex gets a click handler, which passes its imageSource on; any other image
     * clears a handler set by an earlier emission.
     */
    private fun updateTitleImage(titleImage: ImageUi) = with(binding) {
        this.titleImage.load(titleImage)
        if (titleImage is ImageUi.ImageComplex) {
            this.titleImage.setOnClickListener { viewModel.onTitleImageClicked(titleImage.imageSource) }
        } else {
            this.titleImage.setOnClickListener(null)
        }
    }

    /**
     * The scroll-to-top button is hidden while the app bar is fully expanded and shown in the
     * collapsed and intermediate states.
     */
    private fun updateFabVisibility(state: State) = with(binding.scrollToTop) {
        when (state) {
            State.EXPANDED -> hide()
            else -> show()
        }
    }

    /**
     * Success calls this with (true, false) to show the article, and Loading with (false, true) to
     * show the progress and hide share; Error passes (false, false), which hides both and leaves
     * share visible.
     */
    private fun updateUiVisibility(isSuccess: Boolean, isLoading: Boolean) {
        binding.article.isVisible = isSuccess
        binding.progressLottie.isVisible = isLoading
        binding.btnShare.isGone = isLoading
    }

    /**
     * The overlay would outlive the fragment's view in the decor view, so it is removed and the
     * reference is dropped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeTutorIfShown()
        tutorView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only asks the view model to decide; the answer arrives through showTutorialLiveData,
        // which is observed further down.
        viewModel.shouldShowTutorial()

        specificationCardLayoutController = SpecificationCardLayoutController(
            requireActivity().onBackPressedDispatcher,
            viewLifecycleOwner,
            binding
        )

        viewLifecycleOwner.lifecycleScope.launch {

            // Collection runs only while the view is at least STARTED and restarts on return, so
            // the latest result is rendered again.
            viewModel.objectInfoData
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { result ->
                    when (result) {
                        is DataResult.Success -> {
                            result.data.apply {
                                updatePlantInfo(this)
                                updateBtnAddToFavorite(this.favorite)
                                updateTitleImage(this.titleImage)
                                updateUiVisibility(true, false)
                                // The "in my yard" label is visible exactly when the edit button
                                // is.
                                binding.labelInMyYard.isGone = !this.favorite.btnEditVisibility
                            }
                        }
                        is DataResult.Error -> {
                            // Favorites cannot be toggled while there is no valid data.
                            binding.btnAddToFavorite.isEnabled = false
                            updateUiVisibility(false, false)
                            handleGeneralError(result)
                        }
                        is DataResult.Loading -> {
                            binding.btnAddToFavorite.isEnabled = false
                            updateUiVisibility(false, true)
                        }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Action events are handled only while the view is RESUMED; event types not matched
            // below are ignored.
            viewModel.favoriteItemActionUpdates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    when (it) {
                        is ActionEventUi.ChangePhoto -> viewModel.onItemChangePhotoClicked(it.favoriteId)
                        is ActionEventUi.EditName.ShowDialog -> viewModel.onItemEditNameShowDialogClicked(it.favoriteId)
                        is ActionEventUi.Delete.ShowDialog -> viewModel.onItemDeleteShowDialogClicked(it.favoriteId)
                        is ActionEventUi.Delete.Complete -> viewModel.onCompleteDeleteFavorite()
                        else -> Unit
                    }
                }
        }

        // Only an explicit true starts the tutorial; false or null does nothing.
        viewModel.showTutorialLiveData.observe(viewLifecycleOwner) { isShouldShow ->
            if (isShouldShow == true) {
                showTutor(binding.btnAddToFavorite)
            }
        }

        // When shown, the controller gets the specification, the bounds to anchor it to, and a
        // back-press callback that is sent to the view model.
        viewModel.specificationTooltipState.observe(viewLifecycleOwner) { state ->
            when (state) {
                SpecificationTooltipState.Hidden -> specificationCardLayoutController.hide()
                is SpecificationTooltipState.Shown -> specificationCardLayoutController.show(
                    state.specification,
                    state.viewBounds
                ) {
                    viewModel.backPressedInSpecificationTooltipShownState()
                }
            }
        }

        // collapsed state is update while offset will be changed
        with(binding) {
            scrollToTop.setOnClickListener {
                viewModel.onScrollToTopClicked()
                appBarLayout.setExpanded(true, true)
            }
            toolbar.setNavigationOnClickListener { viewModel.onBtnBackClicked() }
            // Starts the button hidden, as for an expanded bar, until the offset listener reports
            // a change.
            updateFabVisibility(State.EXPANDED)
            // EXPANDED reports a swipe down and COLLAPSED a swipe up; intermediate states only
            // update the button.
            appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onStateChanged(state: State) {
                    updateFabVisibility(state)
                    when (state) {
                        State.EXPANDED -> viewModel.onSwipedDown()
                        State.COLLAPSED -> viewModel.onSwipedUp()
                        else -> Unit
                    }
                }
            })
            btnAddToFavorite.setOnClickListener { viewModel.onBtnAddToFavoriteClicked() }
            btnShare.setOnClickListener { viewModel.onBtnShareClicked() }
            btnEdit.setOnClickListener { viewModel.onBtnEditClicked() }

            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs at any other position are not reported.
                    when (tab.position) {
                        TAB_POSITION_PLANT_PROFILE -> viewModel.onTabPlantProfileSelected()
                        TAB_POSITION_HOW_TO_CARE -> viewModel.onTabHowToCareSelected()
                    }
                }
            })

            shade.setOnClickListener { viewModel.shadeClicked() }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Closes the tutorial overlay before the back action, so the overlay does not stay on
            // screen after the screen is left.
            removeTutorIfShown()
            viewModel.onBtnBackClicked()
        }

        // launchWhenStarted suspends collection below STARTED; getTabAt returns null for a missing
        // tab, and then select is skipped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.selectedTab.collect { tabUi ->
                when (tabUi) {
                    TabUi.PLANT_PROFILE -> binding.tabs.getTabAt(TAB_POSITION_PLANT_PROFILE)?.select()
                    TabUi.HOW_TO_CARE -> binding.tabs.getTabAt(TAB_POSITION_HOW_TO_CARE)?.select()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each event replaces the nested NavHost's content through an action id, with no
            // arguments, options or extras.
            viewModel.navigation.collect {
                when (it) {
                    NavigationEvent.OpenPlantProfileV1 -> {
                        navController.navigate(R.id.to_plantProfileV1Fragment, null, null, null)
                    }
                    NavigationEvent.OpenPlantProfileV2 -> {
                        navController.navigate(R.id.to_plantProfileV2Fragment, null, null, null)
                    }
                    NavigationEvent.OpenHowToCare -> {
                        navController.navigate(R.id.to_howToCareFragment, null, null, null)
                    }
                }
            }
        }
    }
}
