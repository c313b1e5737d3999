/*
 * Shows the full profile of one stone, opened from a similar stone through buildArgs(objectId),
 * which stores a FromSimilar params object in the arguments. Koin builds StoneInfoViewModel from
 * that params object, and builds StoneProfileViewModel from the StoneInfoViewModel, passed in
 * twice. setupView puts the header adapter and the stateful profile adapter into one
 * ConcatAdapter. setupData then feeds the loading state and both item lists from the two view
 * models while the view is at least STARTED. The profile adapter's saved state follows the
 * fragment's save, restore and destroy-view callbacks.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.stone

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.objectinfo.BaseObjectInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.IStoneColorInfo
import org.belrelix.wtplant.app.view.objectinfo.profile.ObjectProfileHeaderAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.stone.StoneProfileAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.stone.StoneProfileViewModel
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.extensions.views.setupTopMarginLikeStatusBarHeight
import org.belrelix.wtplant.app.view.util.recycler.RecyclerViewScrollListenerAdapter
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.belrelix.wtplant.app.view.util.recycler.listStatefulAdapterWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoStoneBinding

/**
 * The stone profile opened from a similar stone: StoneInfoViewModel loads the stone and
 * StoneProfileViewModel turns it into the header and profile lists.
 */
class StoneInfoFragment :
    BaseObjectInfoFragment<StoneInfoViewModel>(R.layout.fragment_object_info_stone), IStoneColorInfo {

    /**
     * Binds with requireView(), so it may only be read while the fragment has a view.
     */
    override val binding by viewBinding { FragmentObjectInfoStoneBinding.bind(requireView()) }

    /**
     * The parameter lambda runs on first access and reads requireArguments(), so the arguments
     * from buildArgs must be set before anything touches viewModel.
     */
    override val viewModel: StoneInfoViewModel by viewModel<StoneInfoViewModel> { createViewModelParams() }

    /**
     * Building these parameters reads stoneInfoState, which returns viewModel, so creating this
     * view model also creates StoneInfoViewModel first.
     */
    private val viewModelStoneProfile: StoneProfileViewModel by viewModel<StoneProfileViewModel> {
        createStoneProfileViewModelParams()
    }

    /**
     * The header section, the first part of the ConcatAdapter; a tap on the header image goes to
     * the profile view model.
     */
    private val profileHeaderAdapter by listAdapter {
        ObjectProfileHeaderAdapter(
            placeholderRes = R.drawable.item_bg_stone_placeholder_big,
            onHeaderImageClicked = viewModelStoneProfile::onHeaderImageClicked,
        )
    }

    /**
     * A colour tap opens the colour description here, through IStoneColorInfo and the view
     * lifecycle owner; every other callback goes to the profile view model.
     */
    private val stoneProfileAdapter = listStatefulAdapterWrapper { states ->
        StoneProfileAdapter(
            states = states,
            onColorClicked = { view, color ->
                showStoneColorInfo(requireContext(), viewLifecycleOwner, view, color.colorDescription)
            },
            onGalleryItemClicked = viewModelStoneProfile::onGalleryImageClicked,
            onSubscriptionBannerCardClicked = viewModelStoneProfile::onSubscriptionBannerCardClicked,
            onSubscriptionAnimationShowed = viewModelStoneProfile::onSubscriptionAnimationShowed,
            onDescriptionClicked = viewModelStoneProfile::onStoneDescriptionClicked,
            onHistoryClicked = viewModelStoneProfile::onStoneHistoryClicked,
            onOccurrenceClicked = viewModelStoneProfile::onStoneOccurrenceClicked,
            onOccurrencePlaceClicked = viewModelStoneProfile::onStoneOccurrencePlaceClicked,
            onUsageClicked = viewModelStoneProfile::onStoneUsageClicked,
            onInterestingFactsClicked = viewModelStoneProfile::onStoneInterestingFactsClicked,
            onSimilarStoneClicked = viewModelStoneProfile::onStoneSimilarStoneClicked,
            onVideoClicked = viewModelStoneProfile::onStoneVideoClicked,
            onReadModeWikiClicked = viewModelStoneProfile::onWikiBtnClicked,
        )
    }

    /**
     * Reads the params stored under STONE_INFO_PARAMS. API 33 and later use the typed
     * getParcelable and older releases use the deprecated one; a missing entry passes null to
     * parametersOf.
     */
    private fun createViewModelParams() = requireArguments().run {
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(STONE_INFO_PARAMS, StoneInfoParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable(STONE_INFO_PARAMS)
            }
        )
    }

    // The stone view model is both the data provider and the actions of the profile.
    private fun createStoneProfileViewModelParams() = parametersOf(stoneInfoState, stoneInfoState)

    /**
     * Walks up from the receiver through parentFragment until it reaches a StoneInfoFragment, and
     * throws when the chain ends without one. Here the receiver is this fragment itself, so the
     * loop stops at once and returns its own view model.
     */
    private val Fragment.stoneInfoState: IStoneInfoState
        get() {
            var current: Fragment? = this
            while (current != null && current !is StoneInfoFragment) {
                current = current.parentFragment
            }
            val fragment = current as? StoneInfoFragment
                ?: throw IllegalStateException("current hierarchy doesn't contain stoneInfoFragment")
            // The StoneInfoViewModel is returned as IStoneInfoState, and it is both parameters of
            // StoneProfileViewModel.
            return fragment.viewModel
        }

    /**
     * The order matters. The scroll state is saved while the RecyclerView still holds its adapter.
     * The adapter is then detached, because both adapters are fields and outlive the view. The
     * scroll listeners are cleared because setupView adds a new one for each view. Only after that
     * is the profile adapter's state kept, and then super runs.
     */
    override fun onDestroyView() {
        saveScrollState(binding.recyclerView)
        binding.recyclerView.adapter = null
        binding.recyclerView.clearOnScrollListeners()
        stoneProfileAdapter.destroyWithSaveState()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // view is null when there is no view, and then a null RecyclerView is passed along with
        // the bundle.
        stoneProfileAdapter.onSaveState(outState, view?.findViewById<RecyclerView>(R.id.recycler_view))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after super, and hands the saved bundle (null on a first start) back to the profile
        // adapter wrapper.
        stoneProfileAdapter.onStateRestored(savedInstanceState)
    }

    override fun setupData() {
        super.setupData()
        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and restarts
        // them on the next start, so the latest state is collected again after returning.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each object info state goes to the base class together with the list and the
                    // progress animation.
                    viewModel.objectInfoState.collect { state ->
                        updateUiForState(state, binding.recyclerView, binding.progressLottie)
                    }
                }
                launch {
                    // The header and profile lists come from one emission, so both sections update
                    // together.
                    viewModelStoneProfile.stoneProfileState.collect { ui ->
                        profileHeaderAdapter.submitList(ui.headerItems)
                        stoneProfileAdapter.get().submitList(ui.profileItems)
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() = setupMaterialSharedZEnterReturnTransitions()

    override fun setupExitReenterTransitions(actionId: Int) = setupMaterialSharedZExitReenterTransitions()

    override fun setupSystemBarsOffsets() {
        // The top margin is applied with the back button passed in, and the bottom padding lets
        // the last rows scroll above the navigation bar.
        binding.root.setupTopMarginLikeStatusBarHeight(binding.btnBack)
        binding.recyclerView.setupBottomPaddingLikeNavigationBarHeight()
    }

    /**
     * The scroll listener is built on the profile adapter. The header comes first in the
     * ConcatAdapter. The scroll state is restored only after the adapter is set.
     */
    override fun setupView() {
        super.setupView()
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.recyclerView.apply {
            addOnScrollListener(RecyclerViewScrollListenerAdapter(stoneProfileAdapter.get()))
            adapter = ConcatAdapter(profileHeaderAdapter, stoneProfileAdapter.get())
            restoreScrollState(this)
        }
    }

    companion object {
        /**
         * The one key under which both the arguments and createViewModelParams find the params.
         */
        private const val STONE_INFO_PARAMS = "stone_info_params"

        private fun buildArgs(params: StoneInfoParams): Bundle = bundleOf(STONE_INFO_PARAMS to params)

        /**
         * The public way to build this fragment's arguments; it always wraps the id as
         * FromSimilar.
         */
        fun buildArgs(objectId: String): Bundle = buildArgs(StoneInfoParams.FromSimilar(objectId))
    }
}
