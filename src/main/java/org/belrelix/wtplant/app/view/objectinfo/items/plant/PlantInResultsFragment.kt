/*
 * Shows a plant's identification result as one scrolling list that stacks a profile header,
 * profile sections and care items in a single RecyclerView. The fragment's view model is built
 * from a parcelable params object that one of the two factory functions stores in its arguments.
 * The profile and care view models take that view model, found through getPlantInfoState, as their
 * state source. While the view is started, the profile and care flows are combined and pushed into
 * the three adapters in a fixed order, and a Yes favorite state scrolls back to the top. The
 * profile adapter keeps per-item state that is saved and restored along with the scroll position.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.plant

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.objectinfo.BaseObjectInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.IObjectTagInfo
import org.belrelix.wtplant.app.view.objectinfo.ObjectInFavoriteUi
import org.belrelix.wtplant.app.view.objectinfo.howtocare.HowToCareAdapter
import org.belrelix.wtplant.app.view.objectinfo.howtocare.HowToCareViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IPlantInfoInResultsState
import org.belrelix.wtplant.app.view.objectinfo.model.TagUi
import org.belrelix.wtplant.app.view.objectinfo.profile.ObjectProfileHeaderAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.plant.PlantProfileAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.plant.PlantProfileViewModel
import org.belrelix.wtplant.app.view.util.recycler.FragmentStatefulAdapterListAdapterWrapper
import org.belrelix.wtplant.app.view.util.recycler.RecyclerViewScrollListenerAdapter
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.belrelix.wtplant.app.view.util.recycler.listStatefulAdapterWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoPlantInResultsBinding

class PlantInResultsFragment : BaseObjectInfoFragment<PlantInResultsViewModel>(R.layout.fragment_object_info_plant_in_results),
    IObjectTagInfo {

    override val binding: FragmentObjectInfoPlantInResultsBinding by viewBinding(FragmentObjectInfoPlantInResultsBinding::bind)

    override val viewModel: PlantInResultsViewModel by viewModel {
        // API 33 added the typed getParcelable overload; older levels use the untyped one. Both
        // read the key the factories write, and requireArguments throws if the fragment was
        // created without arguments.
        val params = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable("PlantInResultsParams", PlantInResultsParams::class.java)
        } else {
            requireArguments().getParcelable<Parcelable>("PlantInResultsParams")
        }
        parametersOf(params)
    }

    private val viewModelPlantProfile: PlantProfileViewModel by viewModel {
        // The same IPlantInfoInResultsState is supplied three times as injection parameters.
        // Because the lookup starts at this fragment, getPlantInfoState(this) returns this
        // fragment's own viewModel.
        parametersOf(
            getPlantInfoState(this),
            getPlantInfoState(this),
            getPlantInfoState(this),
        )
    }

    private val viewModelHowToCare: HowToCareViewModel by viewModel {
        parametersOf(
            getPlantInfoState(this),
            getPlantInfoState(this),
        )
    }

    // Walks up the fragment hierarchy to the nearest PlantInResultsFragment and returns its view model
    private fun getPlantInfoState(viewModelOwner: Fragment): IPlantInfoInResultsState {
        var fragment: Fragment? = viewModelOwner
        // Stops at the first match, so an owner that is itself a PlantInResultsFragment is
        // returned without walking up.
        while (fragment != null && fragment !is PlantInResultsFragment) {
            fragment = fragment.parentFragment
        }
        // Reaching the root without a match throws IllegalStateException rather than returning a
        // missing state.
        return (fragment as? PlantInResultsFragment ?: error("current hierarchy doesn't contain objectInfoFragment")).viewModel
    }

    /**
     * Header image clicks are forwarded to the profile view model.
     */
    private val profileHeaderAdapter by listAdapter {
        ObjectProfileHeaderAdapter(
            placeholderRes = R.drawable.item_bg_plant_placeholder_big,
            placeholderSmallCircleRes = R.drawable.item_bg_plant_placeholder_small_circle,
            onHeaderImageClicked = { viewModelPlantProfile.onHeaderImageClicked(it) },
        )
    }
    /**
     * A stateful wrapper rather than a lazy delegate, so the live adapter is reached through
     * get(). The wrapper also carries item state across view recreation.
     */
    private val plantProfileAdapter: FragmentStatefulAdapterListAdapterWrapper<PlantProfileAdapter> = listStatefulAdapterWrapper { states ->
        PlantProfileAdapter(
            states = states,
            onSubscriptionCardClicked = { viewModelPlantProfile.onSubscriptionBannerCardClicked() },
            onSubscriptionAnimationShowed = { viewModelPlantProfile.onSubscriptionAnimationShowed() },
            onGalleryItemClicked = { viewModelPlantProfile.onGalleryImageClicked(it) },
            onReadModeWikiClicked = { viewModelPlantProfile.onWikiBtnClicked(it) },
            onDescriptionClicked = { viewModelPlantProfile.onDescriptionV2Clicked(it) },
            onTagClicked = { tag, view -> showTagInfo(tag, view) },
            onDiagnoseClicked = { viewModelPlantProfile.onDiagnosingClicked() },
            onHealthStatusActionClicked = { viewModelPlantProfile.onHealthResultActionClicked() },
            onLightMeterClicked = { viewModelPlantProfile.onLightMeterClicked() },
        )
    }
    private val howToCareAdapter by listAdapter {
        HowToCareAdapter(
            onItemClicked = viewModelHowToCare::onItemClicked,
            onWateringCalculatorClicked = viewModelHowToCare::onWateringCalculatorClicked,
            onDiagnoseClicked = viewModelHowToCare::onDiagnosingClicked,
            onLightMeterClicked = viewModelHowToCare::onLightMeterClicked,
            onMoonCalendarClicked = viewModelHowToCare::onMoonCalendarClicked,
        )
    }

    override fun setupView() {
        super.setupView()
        // The scroll listener is built around the profile adapter, so scroll events reach that
        // adapter.
        binding.recyclerView.addOnScrollListener(
            RecyclerViewScrollListenerAdapter(plantProfileAdapter.get())
        )
        // ConcatAdapter shows its children in the order given: header first, then profile
        // sections, then care items.
        binding.recyclerView.adapter = ConcatAdapter(
            profileHeaderAdapter,
            plantProfileAdapter.get(),
            howToCareAdapter,
        )
        // Runs after the adapter is attached, so the saved scroll state is applied to the
        // populated list.
        restoreScrollState(binding.recyclerView)
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view drops below STARTED and relaunched when it
            // returns, so the UI is not updated while it is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.objectInfoState.collect { uiState ->
                        updateUiForState(uiState, binding.recyclerView, binding.progressLottie)
                    }
                }

                launch {
                    viewModel.objectInFavoriteUiState.collect { uiState ->
                        updateFavoriteState(uiState)
                    }
                }

                launch {
                    // combine emits only after both flows have emitted once, then on every later
                    // emission of either. The trailing collect() has no body because all the work
                    // happens in the transform.
                    combine(
                        viewModelPlantProfile.plantProfileState,
                        viewModelHowToCare.howToCareInfo,
                    ) { profileState, howToCareInfo ->
                        profileHeaderAdapter.submitList(profileState.headerItems) {
                            plantProfileAdapter.get().submitList(profileState.profileItems)
                            howToCareAdapter.submitList(howToCareInfo)
                        }
                    }.collect()
                }
            }
        }
    }

    override fun setupOnBackPressedListener() {
        // none implementation
    }

    override fun setupSystemBarsOffsets() {
        // none implementation
    }

    /**
     * Delegates to the IObjectTagInfo overload with this fragment as host, then tells the profile
     * view model a tag was opened.
     */
    private fun showTagInfo(tag: TagUi, view: View) {
        showTagInfo(tag, view, this)
        viewModelPlantProfile.onTagClicked()
    }

    /**
     * Only a Yes state acts, scrolling to the top; every other state does nothing.
     */
    private fun updateFavoriteState(state: ObjectInFavoriteUi) = when (state) {
        is ObjectInFavoriteUi.Yes -> {
            binding.recyclerView.scrollToPosition(0)
        }
        else -> {}
    }

    override fun onDestroyView() {
        // Binding is touched only while the fragment is attached. Detaching the adapter and
        // listeners drops the RecyclerView's references to the adapters, which outlive the view.
        if (isAdded) {
            saveScrollState(binding.recyclerView)
            binding.recyclerView.adapter = null
            binding.recyclerView.clearOnScrollListeners()
        }

        // Runs whether or not the fragment is attached, and before super so the profile adapter
        // saves its state while the view still exists.
        plantProfileAdapter.destroyWithSaveState()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skips saving when the fragment is not attached. If the view is already gone,
        // findViewById yields null and that null is passed on.
        if (!isAdded) return
        plantProfileAdapter.onSaveState(outState, view?.findViewById<RecyclerView>(R.id.recycler_view))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // savedInstanceState is null on first creation and is forwarded as is.
        plantProfileAdapter.onStateRestored(savedInstanceState)
    }

    companion object {
        /**
         * Recognition entry point, which takes a local user image id and a non-null health flag.
         */
        fun newInstance(
            trackingId: String,
            serverObjectId: String,
            serverImageId: String?,
            plantImageId: String?,
            ref: String,
            localUserImageId: Long,
            isPlantHealthy: Boolean,
        ): Fragment = PlantInResultsFragment().apply {
            arguments = bundleOf(
                "PlantInResultsParams" to PlantInResultsParams.FromRecognition(
                    trackingId = trackingId,
                    serverObjectId = serverObjectId,
                    serverImageId = serverImageId,
                    plantImageId = plantImageId,
                    ref = ref,
                    localUserImageId = localUserImageId,
                    isPlantHealthy = isPlantHealthy,
                ),
            )
        }

        /**
         * History entry point, which has no local image id and allows an unknown (null) health
         * flag. It differs from the other overload by parameter count and the nullable flag.
         */
        fun newInstance(
            trackingId: String,
            serverObjectId: String,
            serverImageId: String?,
            plantImageId: String?,
            ref: String,
            isPlantHealthy: Boolean?,
        ): Fragment = PlantInResultsFragment().apply {
            arguments = bundleOf(
                "PlantInResultsParams" to PlantInResultsParams.FromHistory(
                    trackingId = trackingId,
                    serverObjectId = serverObjectId,
                    serverImageId = serverImageId,
                    plantImageId = plantImageId,
                    ref = ref,
                    isPlantHealthy = isPlantHealthy,
                ),
            )
        }
    }
}
