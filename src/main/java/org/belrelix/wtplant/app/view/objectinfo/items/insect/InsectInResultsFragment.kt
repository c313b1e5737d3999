/*
 * Shows an insect profile inside a results flow as one scrolling list built from four adapters:
 * header, profile sections, explore-more items and resistant plants. InsectInResultsViewModel is
 * built from parcelable params stored in the fragment arguments. InsectProfileViewModel gets that
 * same view model as its state source. While the view is started, three collectors push flow
 * values into the adapters. When the view is torn down, the scroll position and the
 * resistant-plants state are saved, and the list is detached from its adapter and scroll
 * listeners.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.insect

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.explore.adapters.ExploreMoreAdapter
import org.belrelix.wtplant.app.view.objectinfo.BaseObjectInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.item.insect.IInsectInfoInResultsState
import org.belrelix.wtplant.app.view.objectinfo.profile.ObjectProfileHeaderAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.InsectProfileAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.InsectProfileViewModel
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.InsectResistantPlantsAdapter
import org.belrelix.wtplant.app.view.util.extensions.views.getSystemBarsInsets
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.belrelix.wtplant.app.view.util.recycler.listStatefulAdapterWrapper
import org.belrelix.wtplant.app.view.util.recycler.RecyclerViewScrollListenerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoInsectInResultsBinding

class InsectInResultsFragment : BaseObjectInfoFragment<InsectInResultsViewModel>(
    R.layout.fragment_object_info_insect_in_results
) {

    companion object {
        /**
         * Recognition entry point. It is the only variant that carries localUserImageId, and it
         * wraps the values in FromRecognition under the "InsectInResultsParams" key, which the
         * viewModel delegate reads back.
         */
        fun newInstance(
            trackingId: String,
            serverObjectId: String,
            serverImageId: String?,
            insectImageId: String?,
            localUserImageId: Long,
        ): Fragment {
            return InsectInResultsFragment().apply {
                arguments = bundleOf(
                    "InsectInResultsParams" to InsectInResultsParams.FromRecognition(
                        trackingId,
                        serverObjectId,
                        serverImageId,
                        insectImageId,
                        localUserImageId,
                    )
                )
            }
        }

        /**
         * History entry point. It has no local image id and stores a FromHistory value under the
         * same argument key.
         */
        fun newInstance(
            trackingId: String,
            serverObjectId: String,
            serverImageId: String?,
            insectImageId: String?,
        ): Fragment {
            return InsectInResultsFragment().apply {
                arguments = bundleOf(
                    "InsectInResultsParams" to InsectInResultsParams.FromHistory(
                        trackingId,
                        serverObjectId,
                        serverImageId,
                        insectImageId,
                    )
                )
            }
        }
    }

    /**
     * Reads the params with the typed getParcelable overload on API 33 and above, and with the
     * older generic call below that. If the key is absent, both calls return null, and that null
     * is handed to the view model.
     */
    override val viewModel by viewModel<InsectInResultsViewModel> {
        val arguments = requireArguments()
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("InsectInResultsParams", InsectInResultsParams::class.java)
        } else {
            arguments.getParcelable<InsectInResultsParams>("InsectInResultsParams")
        }
        parametersOf(params)
    }

    /**
     * getInsectInfoState starts at this fragment, and this fragment is itself an
     * InsectInResultsFragment, so both calls stop at once and pass this fragment's own viewModel.
     * Both parameters are therefore the same object.
     */
    private val viewModelInsectProfile by viewModel<InsectProfileViewModel> {
        parametersOf(
            getInsectInfoState(moveUp = this),
            getInsectInfoState(moveUp = this)
        )
    }

    // Walks up the fragment hierarchy to the nearest InsectInResultsFragment
    private tailrec fun getInsectInfoState(moveUp: Fragment): IInsectInfoInResultsState {
        // The fragment itself is tested before any parent. This makes the function tail-recursive,
        // so the walk runs as a loop. A chain with no matching fragment ends in
        // IllegalStateException.
        return when {
            moveUp is InsectInResultsFragment -> moveUp.viewModel
            // The !! relies on the null check of parentFragment in this same branch condition.
            moveUp.parentFragment != null -> getInsectInfoState(moveUp.parentFragment!!)
            else -> throw IllegalStateException("current hierarchy doesn't contain InsectInfoFragment")
        }
    }

    override val binding by viewBinding(FragmentObjectInfoInsectInResultsBinding::bind)

    /**
     * Header image clicks go to the profile view model, not the results view model.
     */
    private val profileHeaderAdapter by listAdapter {
        ObjectProfileHeaderAdapter (
            placeholderRes = R.drawable.item_bg_insect_placeholder_big,
            placeholderSmallCircleRes = R.drawable.item_bg_insect_placeholder_small_circle,
            onHeaderImageClicked = { viewModelInsectProfile.onHeaderImageClicked(it) }
        )
    }

    /**
     * The subscription banner click and the wiki button go to the results view model. Every other
     * callback goes to the profile view model. The scroll listener in setupView also receives this
     * adapter.
     */
    internal val insectProfileAdapter by listAdapter {
        InsectProfileAdapter(
            { viewModel.onSubscriptionBannerCardClicked() },
            { viewModelInsectProfile.onSubscriptionAnimationShowed() },
            { position, images ->
                viewModelInsectProfile.onLifeStagesImageClicked(position, images)
            },
            { insectProfile, lifeStagePosition ->
                viewModelInsectProfile.onLifeStagesPositionChanged(insectProfile, lifeStagePosition)
            },
            { imageUi -> viewModelInsectProfile.onInsectDistributionImageClicked(imageUi) },
            { viewModelInsectProfile.onInsectHabitatClicked(it) },
            { viewModelInsectProfile.onInsectDescriptionClicked(it) },
            { viewModelInsectProfile.onInsectControlClicked(it) },
            { viewModelInsectProfile.onInsectPreventionClicked(it) },
            { btnName -> viewModel.onWikiBtnClicked(btnName) }
        )
    }

    /**
     * Content and bookmark clicks are handled by the results view model through method references.
     */
    private val exploreMoreAdapter by listAdapter {
        ExploreMoreAdapter(
            onContentItemClicked = viewModel::onContentItemClicked,
            onBookmarkClicked = viewModel::onBookmarkClicked,
            placeholderRes = R.drawable.item_bg_insect_placeholder_big
        )
    }

    /**
     * Created eagerly rather than through listAdapter. The wrapper hands out its adapter through
     * get() and takes part in saving and restoring state in onSaveInstanceState,
     * onViewStateRestored and onDestroyView.
     */
    internal val resistantPlantsAdapter =
        listStatefulAdapterWrapper<InsectResistantPlantsAdapter>(
            { InsectResistantPlantsAdapter(it, viewModel::onResistantObjectClicked) }
        )

    override fun setupView() {
        super.setupView()
        with(binding) {
            // The order of the adapters here sets the order on screen: header, profile,
            // explore-more, then resistant plants.
            recyclerView.adapter = ConcatAdapter(
                profileHeaderAdapter,
                insectProfileAdapter,
                exploreMoreAdapter,
                resistantPlantsAdapter.get(),
            )
            recyclerView.addOnScrollListener(RecyclerViewScrollListenerAdapter(insectProfileAdapter))
            // Runs after the adapter is attached, so the saved position applies to the
            // concatenated list.
            restoreScrollState(recyclerView)
        }
    }

    override fun setupData() {
        super.setupData()
        // Collects on the view lifecycle. repeatOnLifecycle cancels all three collectors on stop
        // and starts them again on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.objectInfoState.collect { state ->
                        updateUiForState(state, binding.recyclerView, binding.progressLottie)
                    }
                }
                launch {
                    // The profile and resistant-plant lists are submitted inside the header's
                    // commit callback, so they only update after the header diff has been applied.
                    viewModelInsectProfile.insectProfileState.collect { ui ->
                        profileHeaderAdapter.submitList(ui.headerItems) {
                            insectProfileAdapter.submitList(ui.profileItems)
                            resistantPlantsAdapter.get().submitList(ui.resistantPlantItems)
                        }
                    }
                }
                launch {
                    viewModelInsectProfile.exploreItemsFlow.collect { items ->
                        // Taken now: the posted submit may run after the view is destroyed.
                        val adapter = exploreMoreAdapter
                        // post queues the submit on the RecyclerView's message queue instead of
                        // running it directly inside the collector.
                        binding.recyclerView.post {
                            adapter.submitList(items)
                        }
                    }
                }
            }
        }
    }

    override fun setupOnBackPressedListener() {
        // Intentionally left empty
    }

    override fun onDestroyView() {
        // Saves the scroll position before the adapter is cleared. Setting the adapter to null and
        // clearing the listeners drops the RecyclerView's references to the adapters, including
        // the scroll listener that holds insectProfileAdapter.
        if (isAdded) {
            saveScrollState(binding.recyclerView)
            binding.recyclerView.adapter = null
            binding.recyclerView.clearOnScrollListeners()
        }
        // Runs whether or not the fragment is added, so the wrapper always saves its state when
        // the view goes away.
        resistantPlantsAdapter.destroyWithSaveState()
        super.onDestroyView()
    }

    override fun setupSystemBarsOffsets() {
        binding.recyclerView.setupBottomPaddingLikeNavigationBarHeight()
        // Each inset dispatch resets the list's bottom padding to the system bar bottom inset. The
        // insets are returned as received, so they are passed on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBarsInsets = view.getSystemBarsInsets(windowInsets)
            binding.recyclerView.updatePadding(
                bottom = systemBarsInsets.bottom
            )
            windowInsets
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State is saved only while the fragment is added. The view may already be gone, so the
        // RecyclerView lookup can be null.
        if (!isAdded) return
        val rv = view?.findViewById<RecyclerView>(R.id.recycler_view)
        resistantPlantsAdapter.onSaveState(outState, rv)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // savedInstanceState is null on a first creation, and the wrapper receives it as is.
        resistantPlantsAdapter.onStateRestored(savedInstanceState)
    }

}
