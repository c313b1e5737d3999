/*
 * Shows the plant identification results for one image as tabbed pages, driven by
 * IdentifyPlantResultViewModel. buildArgs packs the image id and flags into a parcelable ArgData,
 * and the viewModel delegate reads it back to construct the view model. setupView wires the
 * buttons and the pager, and setupData collects four view model flows while the view is at least
 * STARTED. Those flows drive the recognition state, alerts and subscription screen, no-match
 * actions and bottom panel visibility. Fragment results from the long-request dialog and the
 * folder picker feed back into navigation and the view model, and per-item actions use the pager's
 * current page index.
 */
package org.belrelix.wtplant.app.view.results.plant

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FolderOption
import org.belrelix.wtplant.app.view.dialog.favorites.folder.toDomain
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.results.BaseResultsFragment
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.NoMatchesActionUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.results.plant.adapters.IdentifyPlantResultsTabAdapter
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultListener
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.widget.RecognitionErrorView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentResultIdentifyPlantBinding

class IdentifyPlantResultFragment :
    BaseResultsFragment<IdentifyPlantResultViewModel>(R.layout.fragment_result_identify_plant) {

    /**
     * The view model is created lazily from the fragment arguments. On API 33 and up the typed
     * getParcelable is used, and below that the deprecated untyped one. The args!! throws a
     * NullPointerException if the bundle has no ArgData under ARGS, for example when the fragment
     * was not created with buildArgs.
     */
    override val viewModel: IdentifyPlantResultViewModel by viewModel(parameters = {
        val bundle = requireArguments()
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ARGS, ArgData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<ArgData>(ARGS)
        }
        parametersOf(args!!.imageId, args.addToMyYard, args.fromCrop, args.testError)
    })

    /**
     * Retrieves the binding for the fragment.
     */
    override val binding: FragmentResultIdentifyPlantBinding by viewBinding(FragmentResultIdentifyPlantBinding::bind)

    /**
     * These overrides hand the binding's views to BaseResultsFragment, which works with them
     * through these abstract members.
     */
    override val tabs
        get() = binding.tabs

    override val viewPager
        get() = binding.viewPager

    override val titleBarView: View
        get() = binding.titleBarView

    override val btnBack: View
        get() = binding.btnBack

    override val errorView: RecognitionErrorView
        get() = binding.errorView

    override val progress: View
        get() = binding.progressGroup

    override val bottomPanel: View
        get() = binding.bottomPanel

    override fun setupView() {
        super.setupView()
        binding.apply {
            titleBarView.setBtnBackClickListener { onBackPressed() }
            btnBack.setOnClickListener { onBackPressed() }
            // Share and add-to-favorites pass viewPager.currentItem so the view model acts on the
            // page the user is looking at.
            btnCamera.setOnClickListener { viewModel.onRetakePhotoFromCarouselClicked() }
            btnShare.setOnClickListener { viewModel.onBtnShareClicked(viewPager.currentItem) }
            btnAddToFavorite.setOnClickListener { viewModel.onBtnAddToMyPlantsClicked(viewPager.currentItem) }

            // The adapter starts with the current Success data, or an empty list otherwise, so a
            // recreated view can show pages already held by the view model.
            val adapter =
                IdentifyPlantResultsTabAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, getCachedItems())
            // On each page change the new index goes to updateBottomPanel, which keeps the panel
            // in step with the selected result.
            setupViewPager(adapter) { index ->
                viewModel.updateBottomPanel(index)
            }
        }
    }

    override fun setupSystemBarsOffsets() {
        binding.bottomPanel.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels these collectors when the view drops below STARTED and
            // restarts them on return. Each collect runs in its own launch because collect
            // suspends, and a single sequential block would never reach the later flows.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // WaitAlert shows the long-request alert, and No dismisses any alert that is
                    // showing. Any other value is ignored here.
                    viewModel.needShowSomeScreenState.collect { state ->
                        if (state == NeedShowSomeScreenUi.SubscriptionScreen) viewModel.doOpenSubscriptionScreen()
                        else if (state == NeedShowSomeScreenUi.WaitAlert) showAlertDialog(AlertMessageUi.IdentificationLongRequest)
                        else if (state == NeedShowSomeScreenUi.No) getAlertDialog()?.dismiss()
                    }
                }

                launch {
                    viewModel.resultUiState.collect { state ->
                        bindUiState(state)
                    }
                }

                launch {
                    viewModel.noMatchesActions.collect { noMatchesAction ->
                        when (noMatchesAction) {
                            NoMatchesActionUi.SEARCH -> viewModel.onSearchFromWrongResultClicked()
                            NoMatchesActionUi.ASK_EXPERTS -> viewModel.onAskExpertsFromWrongResultClicked()
                            NoMatchesActionUi.PHOTO_RETAKE -> viewModel.onRetakePhotoFromWrongResultClicked()
                            // SEARCH_MUSHROOM has no effect on this screen.
                            NoMatchesActionUi.SEARCH_MUSHROOM -> {}
                        }
                    }
                }

                launch {
                    viewModel.showBottomPanel.collect { isShown ->
                        binding.bottomPanel.isVisible = isShown
                    }
                }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        val longRequest = FragmentResult.Key.LongRequest
        setFragmentResultListener(longRequest) { status ->
            if (status == "result_cancel") onBackPressed()
        }

        val addToFolder: FragmentResult.Key<*> = FragmentResult.Key.FavoritePlantAddToFolder
        // The listener is registered on parentFragmentManager with this fragment as lifecycle
        // owner, and only the "result_ok" status acts. The nested bundle stored under
        // "key_data_bundle" must hold a FolderOption under that same key. A missing nested bundle
        // is skipped silently, while a value of another type throws IllegalAccessException.
        parentFragmentManager.setFragmentResultListener(addToFolder.requestKey, this) { _, bundle ->
            when (bundle.getString("key_status")) {
                "result_ok" -> {
                    bundle.getBundle("key_data_bundle")?.let { dataBundle ->
                        @Suppress("DEPRECATION")
                        val folderOpt = dataBundle.get("key_data_bundle")
                        if (folderOpt !is FolderOption) {
                            throw IllegalAccessException("Wrong data type! " + addToFolder.requestKey + " " + folderOpt)
                        }
                        // The chosen folder applies to the result on the page currently shown.
                        viewModel.onAddToFavoriteFolderSelected(binding.viewPager.currentItem, folderOpt.toDomain())
                    }
                }
            }
        }
    }

    /**
     * OtherError offers a retry of recognition, while RecognizeError offers a photo retake.
     */
    private fun bindUiState(state: RecognitionStateUi<List<IdentifyObjectResultUi>>) {
        when (state) {
            is RecognitionStateUi.Loading -> showLoading()
            is RecognitionStateUi.Success -> showContent(state.data)
            is RecognitionStateUi.Error.OtherError -> showRecognitionError(state) {
                viewModel.onTryAgainRecognitionClicked()
            }
            is RecognitionStateUi.Error.RecognizeError -> showRecognitionError(state) {
                viewModel.onRetakePhotoFromErrorClicked()
            }
        }
    }

    private fun showContent(items: List<IdentifyObjectResultUi>) {
        showContent()
        (viewPager.adapter as IdentifyPlantResultsTabAdapter).submitList(items)
        // Posting defers the read of currentItem until the queued layout work after submitList has
        // run, so the bottom panel matches the page shown with the new list.
        viewPager.post {
            viewModel.updateBottomPanel(viewPager.currentItem)
        }
    }

    private fun getCachedItems(): List<IdentifyObjectResultUi> {
        // The safe cast yields null for Loading or Error states, which becomes an empty list.
        val data = (viewModel.resultUiState.value as? RecognitionStateUi.Success<List<IdentifyObjectResultUi>>)?.data
        return data ?: emptyList()
    }

    companion object {
        /**
         * This is the bundle key under which buildArgs stores the single ArgData that the
         * viewModel delegate reads.
         */
        private const val ARGS = "args"

        /**
         * Builds the arguments for the [IdentifyPlantResultFragment].
         *
         * @param imageId The ID of the image.
         * @return The arguments for the [IdentifyPlantResultFragment].
         */
        fun buildArgs(
            imageId: Long,
            addToMyYard: Boolean = false,
            fromCrop: Boolean = false,
            testError: Throwable? = null,
        ): Bundle = bundleOf(ARGS to ArgData(imageId, addToMyYard, fromCrop, testError))
    }

    /**
     * Data class to hold the arguments for the [IdentifyPlantResultFragment].
     *
     * @property imageId The ID of the image.
     */
    @Parcelize
    data class ArgData(
        val imageId: Long,
        val addToMyYard: Boolean = false,
        val fromCrop: Boolean = false,
        val testError: Throwable? = null,
    ) : Parcelable
}
