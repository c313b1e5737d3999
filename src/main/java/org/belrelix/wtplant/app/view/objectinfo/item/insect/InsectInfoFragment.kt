/*
 * Shows an insect's info screen as one scrolling list made of four adapters joined in a
 * ConcatAdapter: profile header, profile sections, explore-more items and resistant plants. Two
 * Koin view models feed it. InsectInfoViewModel is built from the parcelable params in the
 * fragment arguments, and InsectProfileViewModel receives that first view model as its state
 * source. setupData collects their flows while the view is started and pushes the lists into the
 * adapters, and setupView attaches the adapters and restores the scroll position. The
 * resistant-plants adapter keeps nested state, which is saved and restored through the fragment's
 * Bundle and when the view is destroyed.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.insect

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
import org.belrelix.wtplant.app.view.explore.adapters.ExploreMoreAdapter
import org.belrelix.wtplant.app.view.objectinfo.BaseObjectInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.profile.ObjectProfileHeaderAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.InsectProfileAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.InsectProfileViewModel
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.InsectResistantPlantsAdapter
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.extensions.views.setupTopMarginLikeStatusBarHeight
import org.belrelix.wtplant.app.view.util.recycler.FragmentStatefulAdapterListAdapterWrapper
import org.belrelix.wtplant.app.view.util.recycler.RecyclerViewScrollListenerAdapter
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.belrelix.wtplant.app.view.util.recycler.listStatefulAdapterWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoInsectBinding

class InsectInfoFragment : BaseObjectInfoFragment<InsectInfoViewModel>(R.layout.fragment_object_info_insect) {

    /**
     * The parameters lambda runs only when the view model is first created, so the fragment
     * arguments from buildArgs must already be set by then.
     */
    override val viewModel: InsectInfoViewModel by viewModel(
        parameters = { createViewModelParams() }
    )

    /**
     * Its parameters come from getInsectInfoState, which resolves to this fragment's own
     * viewModel, so creating this view model also forces InsectInfoViewModel to be created.
     */
    private val viewModelInsectProfile: InsectProfileViewModel by viewModel(
        parameters = { createViewModelInsectProfileParams() }
    )

    override val binding: FragmentObjectInfoInsectBinding by viewBinding(
        FragmentObjectInfoInsectBinding::bind
    )

    /**
     * Header image clicks go to the profile view model, and the placeholder drawable is the same
     * one exploreMoreAdapter uses.
     */
    private val profileHeaderAdapter: ObjectProfileHeaderAdapter by listAdapter {
        ObjectProfileHeaderAdapter(
            placeholderRes = R.drawable.item_bg_insect_placeholder_big,
            onHeaderImageClicked = viewModelInsectProfile::onHeaderImageClicked
        )
    }

    private val insectProfileAdapter: InsectProfileAdapter by listAdapter {
        // Callbacks are split between the two view models: the subscription banner click and the
        // wiki button go to viewModel, and every other section event goes to
        // viewModelInsectProfile.
        InsectProfileAdapter(
            onSubscriptionBannerCardClicked = viewModel::onSubscriptionBannerCardClicked,
            onSubscriptionAnimationShowed = viewModelInsectProfile::onSubscriptionAnimationShowed,
            onLifeStagesImageClicked = viewModelInsectProfile::onLifeStagesImageClicked,
            onLifeStagesPositionChanged = viewModelInsectProfile::onLifeStagesPositionChanged,
            onDistributionImageClicked = viewModelInsectProfile::onInsectDistributionImageClicked,
            onHabitatClicked = viewModelInsectProfile::onInsectHabitatClicked,
            onDescriptionClicked = viewModelInsectProfile::onInsectDescriptionClicked,
            onControlClicked = viewModelInsectProfile::onInsectControlClicked,
            onPreventionClicked = viewModelInsectProfile::onInsectPreventionClicked,
            onReadModeWikiClicked = viewModel::onWikiBtnClicked,
        )
    }

    private val exploreMoreAdapter: ExploreMoreAdapter by listAdapter {
        ExploreMoreAdapter(
            onContentItemClicked = viewModel::onContentItemClicked,
            onBookmarkClicked = viewModel::onBookmarkClicked,
            placeholderRes = R.drawable.item_bg_insect_placeholder_big
        )
    }

    /**
     * Unlike the other adapters, this wrapper is assigned directly rather than through
     * listAdapter, and it hands a states object to the inner adapter; get() yields the adapter
     * instance used by setupView and setupData.
     */
    private val resistantPlantsAdapter: FragmentStatefulAdapterListAdapterWrapper<InsectResistantPlantsAdapter> =
        listStatefulAdapterWrapper { states ->
            InsectResistantPlantsAdapter(states, viewModel::onResistantObjectClicked)
        }

    override fun onDestroyView() {
        // The scroll state is saved first, while the adapter is still attached. Detaching the
        // adapter and clearing the scroll listeners afterwards drops the RecyclerView's references
        // to them.
        saveScrollState(binding.recyclerView)
        binding.recyclerView.adapter = null
        binding.recyclerView.clearOnScrollListeners()
        resistantPlantsAdapter.destroyWithSaveState()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The safe call leaves recycler null when the fragment currently has no view.
        val recycler = view?.findViewById<RecyclerView>(R.id.recycler_view)
        resistantPlantsAdapter.onSaveState(outState, recycler)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The adapter states are restored after super has restored the view hierarchy state.
        resistantPlantsAdapter.onStateRestored(savedInstanceState)
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // The three collectors are cancelled when the view drops below STARTED and relaunched
            // when it returns, each in its own child coroutine so that none blocks the others.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.objectInfoState.collect {
                        updateUiForState(it, binding.recyclerView, binding.progressLottie)
                    }
                }
                launch {
                    viewModelInsectProfile.insectProfileState.collect {
                        // The profile and resistant-plant lists are submitted in the commit
                        // callback of the header submission, so for each new state the header diff
                        // is applied before the other two lists change.
                        profileHeaderAdapter.submitList(it.headerItems) {
                            insectProfileAdapter.submitList(it.profileItems)
                            resistantPlantsAdapter.get().submitList(it.resistantPlantItems)
                        }
                    }
                }
                launch {
                    viewModelInsectProfile.exploreItemsFlow.collect { exploreMoreAdapter.submitList(it) }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() = setupMaterialSharedZEnterReturnTransitions()

    override fun setupExitReenterTransitions(actionId: Int) = setupMaterialSharedZExitReenterTransitions()

    override fun setupSystemBarsOffsets() {
        binding.root.setupTopMarginLikeStatusBarHeight(binding.btnBack)
        binding.recyclerView.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupView() {
        super.setupView()
        binding.btnBack.setOnClickListener { onBackPressed() }
        // Adapter order here sets the on-screen order, with resistant plants placed last, below
        // the explore-more items.
        binding.recyclerView.adapter = ConcatAdapter(
            profileHeaderAdapter,
            insectProfileAdapter,
            exploreMoreAdapter,
            resistantPlantsAdapter.get()
        )
        binding.recyclerView.addOnScrollListener(RecyclerViewScrollListenerAdapter(insectProfileAdapter))
        // The scroll position is restored only after the adapter has been attached.
        restoreScrollState(binding.recyclerView)
    }

    /**
     * On API 33 and above the typed getParcelable overload is used, and older APIs use the
     * deprecated untyped one. requireArguments throws when no arguments were set, and a missing
     * key yields a null parameter.
     */
    private fun createViewModelParams(): ParametersHolder = parametersOf(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(INSECT_INFO_PARAMS, InsectInfoParams::class.java)
        } else {
            @Suppress("DEPRECATION") requireArguments().getParcelable<InsectInfoParams>(INSECT_INFO_PARAMS)
        }
    )

    /**
     * The same state object fills two constructor parameters of InsectProfileViewModel.
     */
    private fun createViewModelInsectProfileParams(): ParametersHolder = parametersOf(
        getInsectInfoState(this),
        getInsectInfoState(this)
    )

    // Walks up the parent chain to the enclosing InsectInfoFragment and uses its view model as the state.
    private fun getInsectInfoState(fragment: Fragment): IInsectInfoState {
        var current: Fragment? = fragment
        while (current != null) {
            if (current is InsectInfoFragment) return current.viewModel
            current = current.parentFragment
        }
        throw IllegalStateException("current hierarchy doesn't contain InsectInfoFragment")
    }

    companion object {
        private const val INSECT_INFO_PARAMS = "insect_info_params"

        /**
         * Wraps the id in InsectInfoParams.FromSimilar under the same key that
         * createViewModelParams reads back.
         */
        fun buildArgs(objectId: String): Bundle = bundleOf(
            INSECT_INFO_PARAMS to InsectInfoParams.FromSimilar(objectId)
        )
    }
}
