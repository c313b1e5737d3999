/*
 * Shows one stone as a page of recognition or history results. The two newInstance overloads store
 * FromRecognition or FromHistory params under StoneInResultsParams.ARG_KEY. Koin builds
 * StoneInResultsViewModel from those params, and StoneProfileViewModel from that view model,
 * passed in twice. The adapters, collectors and state saving work as on the single stone screen,
 * with two differences. Back handling and system bar offsets are no-ops here, and saving and view
 * cleanup check isAdded first.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.stone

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
import org.belrelix.wtplant.app.view.objectinfo.item.stone.IStoneInfoInResultsState
import org.belrelix.wtplant.app.view.objectinfo.profile.ObjectProfileHeaderAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.stone.StoneProfileAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.stone.StoneProfileViewModel
import org.belrelix.wtplant.app.view.util.recycler.RecyclerViewScrollListenerAdapter
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.belrelix.wtplant.app.view.util.recycler.listStatefulAdapterWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoStoneInResultsBinding

/**
 * One stone of the recognition (or history) result pager: StoneInResultsViewModel loads the stone
 * and StoneProfileViewModel turns it into the header and profile lists.
 */
class StoneInResultsFragment :
    BaseObjectInfoFragment<StoneInResultsViewModel>(R.layout.fragment_object_info_stone_in_results), IStoneColorInfo {

    /**
     * The lambda runs on first access and needs the arguments set by newInstance. A missing entry
     * becomes a null parameter.
     */
    override val viewModel: StoneInResultsViewModel by viewModel {
        val bundle = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(StoneInResultsParams.ARG_KEY, StoneInResultsParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<StoneInResultsParams>(StoneInResultsParams.ARG_KEY)
            }
        )
    }

    private val viewModelStoneProfile: StoneProfileViewModel by viewModel {
        // getStoneInfoState starts from this fragment, so both parameters are this fragment's own
        // view model.
        parametersOf(getStoneInfoState(this), getStoneInfoState(this))
    }

    override val binding: FragmentObjectInfoStoneInResultsBinding by viewBinding(
        FragmentObjectInfoStoneInResultsBinding::bind
    )

    /**
     * The header section, first in the ConcatAdapter; header image taps go to the profile view
     * model.
     */
    private val profileHeaderAdapter by listAdapter {
        ObjectProfileHeaderAdapter(
            placeholderRes = R.drawable.item_bg_stone_placeholder_big,
            onHeaderImageClicked = viewModelStoneProfile::onHeaderImageClicked,
        )
    }

    /**
     * A colour tap shows the colour description locally through IStoneColorInfo; every other
     * callback is forwarded to the profile view model.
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
     * The enclosing StoneInResultsFragment's view model, which is both the data provider and the
     * actions of the profile.
     */
    private fun getStoneInfoState(startFragment: Fragment): IStoneInfoInResultsState {
        var parent: Fragment? = startFragment
        // Climbs the parentFragment chain until a StoneInResultsFragment is found. When called
        // with this fragment it stops on the first check.
        while (parent !== null && parent !is StoneInResultsFragment) {
            parent = parent.parentFragment
        }
        // The StoneInResultsViewModel is returned as IStoneInfoInResultsState. The search throws
        // when no StoneInResultsFragment is found in the chain.
        return (parent as? StoneInResultsFragment)?.viewModel
            ?: throw IllegalStateException("current hierarchy doesn't contain stoneInfoFragment")
    }

    override fun setupView() {
        super.setupView()
        // The scroll listener is tied to the profile adapter. The header is placed before the
        // profile items. The scroll position is restored once the adapter is attached.
        with(binding.recyclerView) {
            addOnScrollListener(RecyclerViewScrollListenerAdapter(stoneProfileAdapter.get()))
            adapter = ConcatAdapter(profileHeaderAdapter, stoneProfileAdapter.get())
            restoreScrollState(this)
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED, and resume with the
            // latest state after a restart.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each object info state goes to the base class with the list and the progress
                    // animation.
                    viewModel.objectInfoState.collect { state ->
                        updateUiForState(state, binding.recyclerView, binding.progressLottie)
                    }
                }
                launch {
                    // One emission updates the header and the profile list together.
                    viewModelStoneProfile.stoneProfileState.collect { ui ->
                        profileHeaderAdapter.submitList(ui.headerItems)
                        stoneProfileAdapter.get().submitList(ui.profileItems)
                    }
                }
            }
        }
    }

    /**
     * Overrides the base hook with nothing, so this page adds no back-press handling of its own.
     */
    override fun setupOnBackPressedListener() = Unit

    /**
     * No status or navigation bar offsets are applied to this page.
     */
    override fun setupSystemBarsOffsets() = Unit

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A fragment that is not added writes no adapter state into outState.
        if (!isAdded) return
        stoneProfileAdapter.onSaveState(outState, view?.findViewById<RecyclerView>(R.id.recycler_view))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after super and passes the bundle, null on a first creation, to the profile adapter
        // wrapper.
        stoneProfileAdapter.onStateRestored(savedInstanceState)
    }

    override fun onDestroyView() {
        // The scroll state is saved and the adapter and listeners are detached only while the
        // fragment is added. The profile adapter's state is kept and super runs in every case.
        if (isAdded) {
            saveScrollState(binding.recyclerView)
            binding.recyclerView.adapter = null
            binding.recyclerView.clearOnScrollListeners()
        }
        stoneProfileAdapter.destroyWithSaveState()
        super.onDestroyView()
    }

    companion object {

        /**
         * Recognition results carry the local user image id and produce FromRecognition params.
         */
        fun newInstance(
            trackingId: String,
            serverObjectId: String,
            serverImageId: String?,
            stoneImageId: String?,
            localUserImageId: Long,
        ): Fragment = StoneInResultsFragment().apply {
            arguments = bundleOf(
                StoneInResultsParams.ARG_KEY to StoneInResultsParams.FromRecognition(
                    trackingId, serverObjectId, serverImageId, stoneImageId, localUserImageId
                )
            )
        }

        /**
         * The same arguments without the local image id produce FromHistory params.
         */
        fun newInstance(
            trackingId: String,
            serverObjectId: String,
            serverImageId: String?,
            stoneImageId: String?,
        ): Fragment = StoneInResultsFragment().apply {
            arguments = bundleOf(
                StoneInResultsParams.ARG_KEY to StoneInResultsParams.FromHistory(
                    trackingId, serverObjectId, serverImageId, stoneImageId
                )
            )
        }
    }
}
