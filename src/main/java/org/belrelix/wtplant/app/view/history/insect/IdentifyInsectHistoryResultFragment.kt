/*
 * Shows a saved insect identification result as tabs in a ViewPager2, driven by a Koin view model
 * that is built from a tracking id passed in the fragment arguments. buildArgs wraps the id in
 * ArgData under one bundle key, and the viewModel delegate reads it back from that key. setupView
 * installs a tab adapter seeded from any Success state the view model already holds. setupData
 * then collects resultUiState, switching between the loading view and the tab content.
 */
package org.belrelix.wtplant.app.view.history.insect

import android.os.Build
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
import org.belrelix.wtplant.app.view.history.insect.adapter.IdentifyInsectHistoryResultsTabAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentIdentifyInsectHistoryResultBinding

class IdentifyInsectHistoryResultFragment :
    BaseHistoryResultFragment<IdentifyInsectHistoryResultViewModel>(R.layout.fragment_identify_insect_history_result) {

    @Parcelize
    data class ArgData(
        val trackingId: String
    ) : Parcelable

    companion object {
        private const val ARGS = "args"

        fun buildArgs(
            trackingId: String
        ) = bundleOf(
            ARGS to ArgData(
                trackingId = trackingId
            )
        )
    }

    /**
     * requireArguments throws if the fragment has no bundle; if the key is missing, data is null
     * and the view model gets a null tracking id.
     */
    override val viewModel: IdentifyInsectHistoryResultViewModel by viewModel {
        val args = requireArguments()
        // The typed getParcelable overload is only available from API 33
        val data = if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable(ARGS, ArgData::class.java)
        } else {
            args.getParcelable<ArgData>(ARGS)
        }
        parametersOf(data?.trackingId)
    }

    // region Views
    override val binding: FragmentIdentifyInsectHistoryResultBinding by viewBinding(FragmentIdentifyInsectHistoryResultBinding::bind)
    // endregion

    private val cachedItems: List<InsectResultUi>
        get() = (viewModel.resultUiState.value as? IdentifyInsectHistoryStateUi.Success)?.stones.orEmpty()

    override val viewPager: ViewPager2 get() = binding.viewPager

    override val progress: View get() = binding.progress

    /**
     * Returns null because this screen has no bottom panel.
     */
    override val bottomPanel: View? get() = null

    override val tabs: TabLayout get() = binding.tabs

    override fun setupSystemBarsOffsets() = Unit

    override fun setupView() {
        super.setupView()

        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        // initialItems comes from cachedItems. If the view model already holds a Success state,
        // for example after the view is recreated, the pages fill at once. Otherwise the adapter
        // starts empty until the collector submits a list.
        setupViewPager(
            IdentifyInsectHistoryResultsTabAdapter(
                fragmentManager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle,
                initialItems = cachedItems
            )
        )
    }

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, is cancelled when it drops
            // below that, and restarts when the view returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.resultUiState.collect { uiState ->
                        when (uiState) {
                            is IdentifyInsectHistoryStateUi.Loading -> {
                                showLoading()
                            }

                            is IdentifyInsectHistoryStateUi.Success -> {
                                // Both branches of the when are handled, so every state either
                                // shows the progress view or hands its stones list to the adapter.
                                showContent(items = uiState.stones)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showContent(items: List<InsectResultUi>) {
        (viewPager.adapter as IdentifyInsectHistoryResultsTabAdapter).submitList(items)
        super.showContent()
    }
}
