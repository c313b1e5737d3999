/*
 * Shows the profile screen for one mushroom. It builds a main view model from launch parameters
 * stored in its arguments, then builds a profile view model that receives that main view model.
 * One RecyclerView shows a header list followed by a stateful profile list through a
 * ConcatAdapter. The main view model drives loading state and sharing, while the profile view
 * model handles header and item clicks and supplies both lists. While the view is STARTED both
 * state flows are collected, and the profile adapter's state is saved and restored across view
 * destruction and instance recreation.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.mushroom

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
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.view.objectinfo.BaseObjectInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.profile.ObjectProfileHeaderAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms.MushroomProfileAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms.MushroomProfileViewModel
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
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoMushroomBinding

class MushroomInfoFragment :
    BaseObjectInfoFragment<MushroomInfoViewModel>(R.layout.fragment_object_info_mushroom) {

    override val binding by viewBinding { FragmentObjectInfoMushroomBinding.bind(requireView()) }

    /**
     * Android 13 (TIRAMISU) and later use the typed getParcelable overload, and older versions use
     * the untyped one. If the arguments were not built through buildArgs, the key is missing and
     * null is passed as the parameter.
     */
    override val viewModel: MushroomInfoViewModel by viewModel<MushroomInfoViewModel> {
        requireArguments().run {
            parametersOf(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable(MUSHROOM_INFO_PARAMS, MushroomInfoParams::class.java)
                } else {
                    getParcelable(MUSHROOM_INFO_PARAMS)
                }
            )
        }
    }

    private val viewModelMushroomProfile: MushroomProfileViewModel by viewModel<MushroomProfileViewModel> {
        // The same IMushroomInfoState is passed for both constructor parameters. Here the
        // extension's receiver is this fragment, so the walk stops at once and yields this
        // fragment's own viewModel.
        parametersOf(mushroomInfoState, mushroomInfoState)
    }

    private val profileHeaderAdapter by listAdapter {
        ObjectProfileHeaderAdapter(
            placeholderRes = R.drawable.item_bg_mushroom_placeholder_big,
            onHeaderImageClicked = viewModelMushroomProfile::onHeaderImageClicked
        )
    }

    /**
     * Unlike the delegated adapters, this wrapper is created when the fragment is constructed. The
     * lambda receives the wrapper's state registry, so per-item state goes through onSaveState,
     * onStateRestored and destroyWithSaveState.
     */
    private val mushroomProfileAdapter =
        listStatefulAdapterWrapper<MushroomProfileAdapter> { stateRegistry ->
            MushroomProfileAdapter(
                states = stateRegistry,
                onSubscriptionCardClicked = viewModelMushroomProfile::onSubscriptionBannerCardClicked,
                onSubscriptionAnimationShowed = viewModelMushroomProfile::onSubscriptionAnimationShowed,
                onGalleryItemClicked = viewModelMushroomProfile::onGalleryImageClicked,
                onReadModeWikiClicked = viewModelMushroomProfile::onWikiBtnClicked,
                onDescriptionV2Clicked = viewModelMushroomProfile::onDescriptionV2Clicked,
                onHabitatClicked = viewModelMushroomProfile::onHabitatClicked,
                onImportantToKnowClicked = viewModelMushroomProfile::onImportantToKnowClicked,
                onRelativeObjectClick = viewModelMushroomProfile::onRelativeObjectClicked
            )
        }

    // Walks up the parent chain to the enclosing MushroomInfoFragment and exposes its view model
    private val Fragment.mushroomInfoState: IMushroomInfoState
        get() {
            var current: Fragment? = this
            // Checks the receiver first, then climbs through parentFragment, so a child fragment
            // nested at any depth finds the nearest MushroomInfoFragment.
            while (current != null && current !is MushroomInfoFragment) {
                current = current.parentFragment
            }
            // A null after the loop means no ancestor matched, and the getter throws instead of
            // returning.
            val fragment = current as? MushroomInfoFragment
                ?: throw IllegalStateException("current hierarchy doesn't contain mushroomInfoFragment")
            return fragment.viewModel
        }

    override fun onDestroyView() {
        // The scroll position is read while the adapter is still attached. The three steps after
        // it detach the adapter, drop listeners and save the profile adapter's state before super
        // destroys the view.
        saveScrollState(binding.recyclerView)
        binding.recyclerView.adapter = null
        binding.recyclerView.clearOnScrollListeners()
        mushroomProfileAdapter.destroyWithSaveState()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If the view is already gone, view is null and a null RecyclerView is passed.
        mushroomProfileAdapter.onSaveState(outState, view?.findViewById<RecyclerView>(R.id.recycler_view))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // savedInstanceState is null on first creation, and that null is passed through unchanged.
        mushroomProfileAdapter.onStateRestored(savedInstanceState)
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both inner collectors are cancelled when the view drops below STARTED and relaunched
            // when it returns, so the two flows are collected in parallel only while visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.objectInfoState.collect { state ->
                        updateUiForState(state, binding.recyclerView, binding.progressLottie)
                    }
                }
                launch {
                    viewModelMushroomProfile.mushroomsProfileState.collect { ui ->
                        profileHeaderAdapter.submitList(ui.headerItems)
                        // The header and profile lists come from the same emission, so both
                        // sections update together.
                        mushroomProfileAdapter.get().submitList(ui.profileItems)
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() = setupMaterialSharedZEnterReturnTransitions()

    override fun setupExitReenterTransitions(actionId: Int) =
        setupMaterialSharedZExitReenterTransitions()

    override fun setupSystemBarsOffsets() {
        // The status-bar offset is applied to the back and share buttons, and the navigation-bar
        // padding to the bottom of the list.
        binding.root.setupTopMarginLikeStatusBarHeight(binding.btnBack, binding.btnShare)
        binding.recyclerView.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupView() {
        super.setupView()
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.btnShare.setOnClickListener { viewModel.onShareBtnClicked() }
        binding.recyclerView.apply {
            // The scroll listener and the ConcatAdapter get the adapter returned by
            // mushroomProfileAdapter.get(). restoreScrollState runs only after the adapter is
            // attached.
            addOnScrollListener(RecyclerViewScrollListenerAdapter(mushroomProfileAdapter.get()))
            adapter = ConcatAdapter(profileHeaderAdapter, mushroomProfileAdapter.get())
            restoreScrollState(this)
        }
    }

    companion object {
        /**
         * This key is shared by buildArgs and the viewModel lookup. Because it is private, callers
         * build arguments only through the builders below.
         */
        private const val MUSHROOM_INFO_PARAMS = "mushroom_info_params"

        private fun buildArgs(params: MushroomInfoParams): Bundle = bundleOf(
            MUSHROOM_INFO_PARAMS to params
        )

        /**
         * Each public builder wraps its input in a different MushroomInfoParams subtype, which
         * tells the view model where the screen was opened from.
         */
        fun buildArgsFromSearch(searchItem: SearchItem): Bundle {
            return buildArgs(MushroomInfoParams.FromSearch(searchItem))
        }

        fun buildArgsFromSearchFilters(searchItem: SearchItem): Bundle {
            return buildArgs(MushroomInfoParams.FromSearchFilters(searchItem))
        }

        fun buildArgsFromRelativeObject(objectId: String): Bundle {
            return buildArgs(MushroomInfoParams.FromRelativeObject(objectId))
        }
    }
}
