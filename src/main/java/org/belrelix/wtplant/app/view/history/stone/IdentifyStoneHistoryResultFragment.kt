/*
 * Shows the stored stone identification results for one tracking id as tabs in a view pager. The
 * tracking id comes from the arguments Bundle made by buildArgs and is handed to the view model.
 * The view model's resultUiState then drives the screen: Loading shows the progress view, and
 * Success submits the stones to the tab adapter and shows the content. The adapter is built in
 * setupView from whatever results the state already holds, and showContent depends on that adapter
 * already being set.
 */
package org.belrelix.wtplant.app.view.history.stone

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
import org.belrelix.wtplant.app.view.history.stone.adapters.IdentifyStoneHistoryResultsTabAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentIdentifyStoneHistoryResultBinding

class IdentifyStoneHistoryResultFragment : BaseHistoryResultFragment<IdentifyStoneHistoryResultViewModel>(R.layout.fragment_identify_stone_history_result) {

    override val binding: FragmentIdentifyStoneHistoryResultBinding by viewBinding(FragmentIdentifyStoneHistoryResultBinding::bind)
    override val viewModel: IdentifyStoneHistoryResultViewModel by viewModel {
        val args = requireArguments()
        // API 33 and later use the typed getParcelable overload, and older versions fall back to
        // the deprecated call. If the key is missing, data is null and the view model receives a
        // null tracking id.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ARGS, ArgData::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<ArgData>(ARGS)
        }
        parametersOf(data?.trackingId)
    }

    override val bottomPanel: View?
        get() = null

    override val progress: View
        get() = binding.progress

    override val tabs: TabLayout
        get() = binding.tabs

    override val viewPager: ViewPager2
        get() = binding.viewPager

    /**
     * Takes a one-time snapshot of the state. Any non-Success state, or a Success whose stones are
     * null, gives an empty list, so the adapter starts empty while loading.
     */
    private val cachedItems: List<StoneResultUi>
        get() = when (val state = viewModel.resultUiState.value) {
            is IdentifyStoneHistoryStateUi.Success -> state.stones ?: emptyList()
            else -> emptyList()
        }

    override fun setupSystemBarsOffsets() {
    }

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        setupViewPager(
            IdentifyStoneHistoryResultsTabAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                cachedItems,
            )
        )
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // restarted on start, so the current state is applied again when the user comes back.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.resultUiState.collect { state ->
                        when (state) {
                            is IdentifyStoneHistoryStateUi.Loading -> showLoading()
                            is IdentifyStoneHistoryStateUi.Success -> {
                                showContent(state.stones)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast assumes the pager's adapter is the IdentifyStoneHistoryResultsTabAdapter set in
     * setupView, and it fails if another adapter or none is attached.
     */
    fun showContent(items: List<StoneResultUi>) {
        (viewPager.adapter as IdentifyStoneHistoryResultsTabAdapter).submitList(items)
        showContent()
    }

    @Parcelize
    data class ArgData(
        val trackingId: String,
    ) : Parcelable

    companion object {

        private const val ARGS = "args"

        /**
         * The returned Bundle is meant to be the fragment's arguments. Its ARGS key matches the
         * lookup in the viewModel delegate.
         */
        fun buildArgs(
            trackingId: String,
        ): Bundle {
            return bundleOf(
                ARGS to ArgData(trackingId = trackingId),
            )
        }
    }
}
