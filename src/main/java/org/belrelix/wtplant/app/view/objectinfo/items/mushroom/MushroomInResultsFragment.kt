/*
 * Shows a mushroom's profile inside recognition or history results as one scrolling list: a header
 * adapter followed by a profile-item adapter, joined in a ConcatAdapter. The main view model is
 * built from parcelable params stored in the arguments, and a second profile view model receives
 * that view model as its mushroom info state. The profile view model's state feeds both adapters,
 * while the main state drives the loading and content display. The profile adapter's state and the
 * list's scroll position are saved when the view is destroyed or the state is saved, and restored
 * when the view is set up again.
 */
package org.belrelix.wtplant.app.view.objectinfo.items.mushroom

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
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.IMushroomInfoInResultsState
import org.belrelix.wtplant.app.view.objectinfo.profile.ObjectProfileHeaderAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms.MushroomProfileAdapter
import org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms.MushroomProfileViewModel
import org.belrelix.wtplant.app.view.util.recycler.RecyclerViewScrollListenerAdapter
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.belrelix.wtplant.app.view.util.recycler.listStatefulAdapterWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoMushroomInResultsBinding

class MushroomInResultsFragment : BaseObjectInfoFragment<MushroomInResultsViewModel>(
    R.layout.fragment_object_info_mushroom_in_results
) {

    override val viewModel: MushroomInResultsViewModel
        by viewModel {
            val bundle = requireArguments()
            parametersOf(
                if (Build.VERSION.SDK_INT >= 33) {
                    // The key must match the one written by both newInstance overloads, or this
                    // returns null and the view model gets a null parameter.
                    bundle.getParcelable("MushroomInResultsParams", MushroomInResultsParams::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<MushroomInResultsParams>("MushroomInResultsParams")
                }
            )
        }

    /**
     * Both parameters are the same object, this fragment's own view model, so creating this view
     * model also forces the main one to be created.
     */
    private val viewModelMushroomProfile: MushroomProfileViewModel
        by viewModel { parametersOf(getMushroomInfoState(this), getMushroomInfoState(this)) }

    override val binding: FragmentObjectInfoMushroomInResultsBinding by viewBinding(
        FragmentObjectInfoMushroomInResultsBinding::bind
    )

    private val profileHeaderAdapter: ObjectProfileHeaderAdapter by listAdapter {
        ObjectProfileHeaderAdapter(
            R.drawable.item_bg_mushroom_placeholder_big,
            R.drawable.item_bg_mushroom_placeholder_small_circle,
            { viewModelMushroomProfile.onHeaderImageClicked(it) }
        )
    }

    /**
     * Its callbacks forward every item click, expansion toggle and banner event to the profile
     * view model.
     */
    private val mushroomProfileAdapter = listStatefulAdapterWrapper { states ->
        MushroomProfileAdapter(
            states,
            { viewModelMushroomProfile.onSubscriptionBannerCardClicked() },
            { viewModelMushroomProfile.onSubscriptionAnimationShowed() },
            { position -> viewModelMushroomProfile.onGalleryImageClicked(position) },
            { viewModelMushroomProfile.onWikiBtnClicked(it) },
            { isCollapsed -> viewModelMushroomProfile.onDescriptionV2Clicked(isCollapsed) },
            { isCollapsed -> viewModelMushroomProfile.onHabitatClicked(isCollapsed) },
            { isCollapsed -> viewModelMushroomProfile.onImportantToKnowClicked(isCollapsed) },
            { viewModelMushroomProfile.onRelativeObjectClicked(it) }
        )
    }

    /**
    Walks up the fragment hierarchy to the enclosing MushroomInResultsFragment and returns its view model
    as the mushroom info state
     */
    private fun getMushroomInfoState(startFragment: Fragment): IMushroomInfoInResultsState {
        var parent: Fragment? = startFragment
        // The check includes the start fragment itself, so called with this fragment the loop ends
        // at once without climbing.
        while (parent !== null && parent !is MushroomInResultsFragment) {
            parent = parent.parentFragment
        }

        // If no ancestor of that type exists, this throws instead of returning null.
        return parent?.let {
            (it as MushroomInResultsFragment).viewModel
        } ?: throw IllegalStateException("current hierarchy doesn't contain mushroomInfoFragment")
    }

    override fun setupView() {
        super.setupView()

        with(binding.recyclerView) {
            // The scroll listener wraps the same adapter instance that goes into the
            // ConcatAdapter, so get() has to give the same object on each call.
            addOnScrollListener(RecyclerViewScrollListenerAdapter(mushroomProfileAdapter.get()))
            // Order sets the layout: header items come first, then the profile items.
            adapter = ConcatAdapter(profileHeaderAdapter, mushroomProfileAdapter.get())
            // Done after the adapter is set, so the saved position has items to scroll to.
            restoreScrollState(this)
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED; they are cancelled
            // below that and launched again on the next start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate child coroutines let both flows collect at the same time, since collect
                // never returns on its own.
                launch {
                    viewModel.objectInfoState
                        .collect { state ->
                            updateUiForState(state, binding.recyclerView, binding.progressLottie)
                        }
                }
                launch {
                    viewModelMushroomProfile.mushroomsProfileState
                        .collect { ui ->
                            profileHeaderAdapter.submitList(ui.headerItems)
                            // Header and profile lists are submitted separately, so each adapter
                            // diffs only its own part.
                            mushroomProfileAdapter.get().submitList(ui.profileItems)
                        }
                }
            }
        }
    }

    /**
     * Left empty so the base class's back handling does not apply here.
     */
    override fun setupOnBackPressedListener() {
        // do nothing
    }

    override fun setupSystemBarsOffsets() {
        // do nothing
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when the fragment is detached, since there is no view to read state from.
        if (!isAdded) return
        // Looked up by id rather than through binding; the result is null when the view is gone,
        // and that null is passed on.
        val recycler = view?.findViewById<RecyclerView>(R.id.recycler_view)
        mushroomProfileAdapter.onSaveState(outState, recycler)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        mushroomProfileAdapter.onStateRestored(savedInstanceState)
    }

    override fun onDestroyView() {
        // Position is saved and the adapter and listeners are detached before super, while the
        // view still exists.
        if (isAdded) {
            saveScrollState(binding.recyclerView)
            binding.recyclerView.adapter = null
            binding.recyclerView.clearOnScrollListeners()
        }
        // Runs whether or not the fragment is added, so the adapter's state is saved on every
        // teardown.
        mushroomProfileAdapter.destroyWithSaveState()
        super.onDestroyView()
    }

    companion object {

        /**
         * Including localUserImageId selects the recognition-flow params.
         */
        fun newInstance(
            trackingId: String,
            serverObjectId: String,
            serverImageId: String?,
            plantImageId: String?,
            localUserImageId: Long
        ): Fragment = MushroomInResultsFragment().apply {
            arguments = bundleOf(
                "MushroomInResultsParams" to MushroomInResultsParams.FromRecognition(
                    trackingId,
                    serverObjectId,
                    serverImageId,
                    plantImageId,
                    localUserImageId,
                )
            )
        }

        /**
         * Without a local image id the params are the history variant.
         */
        fun newInstance(
            trackingId: String,
            serverObjectId: String,
            serverImageId: String?,
            plantImageId: String?,
        ): Fragment = MushroomInResultsFragment().apply {
            arguments = bundleOf(
                "MushroomInResultsParams" to MushroomInResultsParams.FromHistory(
                    trackingId,
                    serverObjectId,
                    serverImageId,
                    plantImageId,
                )
            )
        }
    }
}
