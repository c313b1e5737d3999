/*
 * Shows saved plant identification results for one tracking id as swipeable tabs, with share and
 * add-to-favorites actions that act on the page currently shown. The view model is built from a
 * tracking id read out of the fragment arguments, which buildArgs creates. setupData collects
 * resultUiState and switches between a loading view and content, and content is pushed into the
 * pager adapter. A folder picked elsewhere comes back as a fragment result and is passed to the
 * view model along with the current page index.
 */
package org.belrelix.wtplant.app.view.history.plant

import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FolderOption
import org.belrelix.wtplant.app.view.dialog.favorites.folder.toDomain
import org.belrelix.wtplant.app.view.history.BaseHistoryResultFragment
import org.belrelix.wtplant.app.view.history.plant.adapters.IdentifyPlantHistoryResultsTabAdapter
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentIdentifyPlantHistoryResultBinding

class IdentifyPlantHistoryResultFragment :
    BaseHistoryResultFragment<IdentifyPlantHistoryResultViewModel>(R.layout.fragment_identify_plant_history_result) {

    /**
     * This lambda runs when the view model is first created, so arguments must be set by then or
     * requireArguments throws; a missing ArgData passes a null tracking id.
     */
    override val viewModel by viewModel<IdentifyPlantHistoryResultViewModel> {
        val bundle = requireArguments()
        // API 33 added the typed getParcelable overload, and older versions fall back to the
        // deprecated untyped one.
        val argData = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS, ArgData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<ArgData>(ARGS)
        }
        parametersOf(argData?.trackingId)
    }

    override val binding by viewBinding(FragmentIdentifyPlantHistoryResultBinding::bind)

    override val progress: View
        get() = binding.progress
    override val bottomPanel: View
        get() = binding.bottomPanel
    override val viewPager: ViewPager2
        get() = binding.viewPager
    override val tabs: TabLayout
        get() = binding.tabs

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns,
            // so the latest state is shown again each time the fragment becomes visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.resultUiState.collect { uiState ->
                        when (uiState) {
                            is IdentifyPlantHistoryStateUi.Loading -> showLoading()
                            is IdentifyPlantHistoryStateUi.Success -> showContent(uiState.plants)
                        }
                    }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()

        // Read once so the click lambdas below use this view's binding.
        val binding = binding
        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        binding.btnShare.setOnClickListener {
            viewModel.onBtnShareClicked(binding.viewPager.currentItem)
        }
        binding.btnAddToFavorite.setOnClickListener {
            viewModel.onBtnAddToMyPlantsClicked(binding.viewPager.currentItem)
        }
        // The adapter starts with any list already loaded, so after the view is recreated the
        // pages can appear before the collector emits.
        setupViewPager(
            IdentifyPlantHistoryResultsTabAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                getCachedItems()
            )
        )
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        val key: FragmentResult.Key<*> = FragmentResult.Key.FavoritePlantAddToFolder
        // Passing this fragment as the lifecycle owner means results are delivered only while it
        // is at least started.
        parentFragmentManager.setFragmentResultListener(key.requestKey, this) { _, bundle ->
            when (bundle.getString("key_status")) {
                "result_ok" -> {
                    // A status other than "result_ok", or a missing data bundle, is ignored
                    // without action.
                    val dataBundle = bundle.getBundle("key_data_bundle")
                    if (dataBundle != null) {
                        @Suppress("DEPRECATION")
                        val folder = dataBundle.get("key_data_bundle")
                        // Any other value, including null, throws, so the sender must put a
                        // FolderOption under this same key.
                        if (folder !is FolderOption) {
                            throw IllegalAccessException("Wrong data type! ${key.requestKey} $folder")
                        }
                        // The folder applies to whichever page is visible when the result arrives,
                        // not when the picker was opened.
                        viewModel.onAddToFavoriteFolderSelected(
                            binding.viewPager.currentItem,
                            folder.toDomain()
                        )
                    }
                }
            }
        }
    }

    override fun setupSystemBarsOffsets() {
        with(binding) {
            bottomPanel.setupBottomPaddingLikeNavigationBarHeight()
        }
    }

    internal fun showContent(items: List<PlantResultUi>) {
        (viewPager.adapter as IdentifyPlantHistoryResultsTabAdapter).submitList(items)
        showContent()
    }

    private fun getCachedItems(): List<PlantResultUi> {
        // Returns an empty list while the state is still Loading.
        return (viewModel.resultUiState.value as? IdentifyPlantHistoryStateUi.Success)?.plants ?: emptyList()
    }

    @Parcelize
    data class ArgData(
        val trackingId: String
    ) : Parcelable

    companion object {
        private const val ARGS = "args"

        /**
         * The returned bundle is meant for the fragment's arguments, where the viewModel lambda
         * reads ArgData back under the same key.
         */
        fun buildArgs(trackingId: String) =
            bundleOf(ARGS to ArgData(trackingId))
    }
}
