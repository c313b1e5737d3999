/*
 * Reopens a saved mushroom recognition, whose tracking id is passed in a parcelable argument. The
 * view model reads that record and exposes a loading or success state. The fragment builds a tab
 * adapter for the pager from whatever results the view model already holds, and replaces that list
 * when a success state arrives. Sharing sends the index of the page currently shown.
 */
package org.belrelix.wtplant.app.view.history.mushroom

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.view.history.BaseHistoryResultFragment
import org.belrelix.wtplant.app.view.history.mushroom.adapters.IdentifyMushroomHistoryResultsTabAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentIdentifyMushroomHistoryResultBinding

/**
 * A mushroom recognition opened from the history: its results in tabs, with sharing.
 */
class IdentifyMushroomHistoryResultFragment :
    BaseHistoryResultFragment<IdentifyMushroomHistoryResultViewModel>(R.layout.fragment_identify_mushroom_history_result) {

    override val binding: FragmentIdentifyMushroomHistoryResultBinding by viewBinding(FragmentIdentifyMushroomHistoryResultBinding::bind)
    /**
     * A missing argument gives the view model a null tracking id.
     */
    override val viewModel: IdentifyMushroomHistoryResultViewModel by viewModel {
        val args = requireArguments()
        // API 33 and above use the typed getParcelable; older versions fall back to the deprecated
        // untyped call.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ARGS, ArgData::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<ArgData>(ARGS)
        }
        parametersOf(data?.trackingId)
    }

    override val bottomPanel: View get() = binding.bottomPanel
    override val progress: View get() = binding.progress
    override val tabs: TabLayout get() = binding.tabs
    override val viewPager: ViewPager2 get() = binding.viewPager

    /**
     * Read at the moment it is used: if the view model already holds a success, as after the view
     * is recreated, the adapter starts with those results; otherwise it starts empty.
     */
    private val cachedItems: List<MushroomResultUi>
        get() = when (val state = viewModel.getResultUiState().value) {
            is IdentifyMushroomHistoryStateUi.Success -> state.mushrooms
            else -> emptyList()
        }

    override fun setupSystemBarsOffsets() = Unit

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        // The share action receives the current page index, so it refers to the result on the open
        // tab.
        binding.btnShare.setOnClickListener { viewModel.onBtnShareClicked(viewPager.currentItem) }
        // The adapter uses the child fragment manager and the view lifecycle, so its pages belong
        // to this fragment's view.
        setupViewPager(
            IdentifyMushroomHistoryResultsTabAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                cachedItems,
            )
        )
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getResultUiState().collect { state ->
                    when (state) {
                        is IdentifyMushroomHistoryStateUi.Loading -> showLoading()
                        is IdentifyMushroomHistoryStateUi.Success -> {
                            (viewPager.adapter as IdentifyMushroomHistoryResultsTabAdapter).submitList(state.mushrooms)
                            // The results are submitted before the pager is made visible, so the
                            // pager is not shown with stale pages.
                            showContent()
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the tracking id in one parcelable stored under a single key.
     */
    @Parcelize
    data class ArgData(
        val trackingId: String,
    ) : Parcelable

    companion object {
        private const val ARGS = "args"

        /**
         * Builds the only argument the view model factory above reads.
         */
        fun buildArgs(trackingId: String): Bundle = bundleOf(ARGS to ArgData(trackingId = trackingId))
    }
}
