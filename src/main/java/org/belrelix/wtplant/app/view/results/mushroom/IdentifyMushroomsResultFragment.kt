/*
 * Shows the mushroom identification results for one image in a tabbed pager, built on a shared
 * results base class. Arguments arrive as one parcelable bundle entry, which is unpacked to create
 * the view model. While the view is at least started, four coroutines collect view-model flows:
 * the alert-dialog state, the recognition state (which switches between loading, content and error
 * views), no-matches actions sent back to the view model, and bottom-panel visibility. Button
 * clicks, page changes and fragment results from other screens go to the view model rather than
 * being handled here.
 */
package org.belrelix.wtplant.app.view.results.mushroom

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.results.BaseResultsFragment
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.NoMatchesActionUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.results.mushroom.adapters.IdentifyMushroomResultsTabAdapter
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultListener
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkListener
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.extensions.views.viewBindingFragment
import org.belrelix.wtplant.app.view.widget.RecognitionErrorView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentResultIdentifyMushroomsBinding

class IdentifyMushroomsResultFragment :
    BaseResultsFragment<IdentifyMushroomsResultViewModel>(R.layout.fragment_result_identify_mushrooms) {

    /**
     * The lambda runs when the view model is first created. The !! makes a missing args entry
     * throw rather than build a view model with no image.
     */
    override val viewModel by viewModel<IdentifyMushroomsResultViewModel> {
        val bundle = requireArguments()
        // API 33 and newer use the type-checked getParcelable overload, and older versions use the
        // deprecated one.
        val args = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS, ArgData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<ArgData>(ARGS)
        }!!
        // The values are passed by position, in this order: image id, crop flag, test error.
        parametersOf(args.imageId, args.fromCrop, args.testError)
    }

    override val binding: FragmentResultIdentifyMushroomsBinding by viewBindingFragment(FragmentResultIdentifyMushroomsBinding::bind)

    /**
     * These getters read the binding on each call, so they work only while the fragment's view
     * exists.
     */
    override val bottomPanel: View get() = binding.bottomPanel
    override val progress: View get() = binding.progressGroup
    override val btnBack: View get() = binding.btnBack
    override val errorView: RecognitionErrorView get() = binding.errorView
    override val tabs: TabLayout get() = binding.tabs
    override val viewPager: ViewPager2 get() = binding.viewPager
    override val titleBarView: View get() = binding.titleBarView

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collectors when the view stops and relaunches them
            // when it starts again. Each flow gets its own launch, because collect suspends for as
            // long as its flow runs and would block any collection that followed it.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.needShowSomeScreenState.collect { state ->
                        when (state) {
                            NeedShowSomeScreenUi.WaitAlert -> {
                                showAlertDialog(AlertMessageUi.IdentificationLongRequest)
                            }
                            // Any dialog still shown is dismissed, and other states leave it
                            // alone.
                            NeedShowSomeScreenUi.No -> getAlertDialog()?.dismiss()
                            else -> Unit
                        }
                    }
                }
                launch {
                    viewModel.resultUiState.collect { state -> bindUiState(state) }
                }
                launch {
                    viewModel.noMatchesActions.collect { action ->
                        when (action) {
                            NoMatchesActionUi.PHOTO_RETAKE -> {
                                viewModel.onRetakePhotoFromWrongResultClicked()
                            }

                            // Both search actions go to the same handler.
                            NoMatchesActionUi.SEARCH, NoMatchesActionUi.SEARCH_MUSHROOM -> {
                                viewModel.onSearchFromWrongResultClicked()
                            }

                            else -> Unit
                        }
                    }
                }
                launch {
                    viewModel.showBottomPanel.collect {
                        binding.bottomPanel.isVisible = it
                    }
                }
            }
        }
    }

    private fun bindUiState(state: RecognitionStateUi<List<IdentifyObjectResultUi>>) {
        when (state) {
            is RecognitionStateUi.Loading -> {
                showLoading()
            }

            is RecognitionStateUi.Success -> {
                showContent(state.data)
            }

            is RecognitionStateUi.Error.OtherError -> {
                // A general error retries recognition, while a recognition error below asks for a
                // new photo instead.
                showRecognitionError(state) { viewModel.onTryAgainRecognitionClicked() }
            }

            is RecognitionStateUi.Error.RecognizeError -> {
                showRecognitionError(state) { viewModel.onRetakePhotoFromErrorClicked() }
            }
        }
    }

    /**
     * Only a Success state yields items, so Loading or Error gives an empty list. For example, a
     * view rebuilt after a Success with three results starts the pager with those three pages.
     */
    private fun getCachedItems(): List<IdentifyObjectResultUi> {
        val currentState = viewModel.resultUiState.value
        return (currentState as? RecognitionStateUi.Success)?.data.orEmpty()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        setFragmentResultListener(FragmentResult.Key.LongRequest) { status ->
            if (status == "result_cancel") {
                onBackPressed()
            }
        }
        // The reward result asks the view model to show the result, but only when it reports OK.
        setFragmentResultOkListener(FragmentResult.Key.RewardResult) { viewModel.showResult() }
    }

    override fun setupSystemBarsOffsets() {
        binding.bottomPanel.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.btnCamera.setOnClickListener { viewModel.onRetakePhotoFromCarouselClicked() }
        // Sharing uses the index of the page the pager currently shows.
        binding.btnShare.setOnClickListener { viewModel.onBtnShareClicked(binding.viewPager.currentItem) }
        // The adapter is seeded with any cached results. Each page change reports its index so the
        // bottom panel matches the selected result.
        setupViewPager(
            IdentifyMushroomResultsTabAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                getCachedItems(),
            ),
        ) { index -> viewModel.updateBottomPanel(index) }
    }

    private fun showContent(plants: List<IdentifyObjectResultUi>) {
        (binding.viewPager.adapter as IdentifyMushroomResultsTabAdapter).submitList(plants)
        // Posting defers the read of currentItem until after the view's pending work, so the index
        // is read after the pager has taken in the submitted list.
        binding.viewPager.post { viewModel.updateBottomPanel(binding.viewPager.currentItem) }
        showContent()
    }

    companion object {

        /**
         * The same key is written by buildArgs and read when the view model is created.
         */
        private const val ARGS = "args"

        /**
         * Callers build the fragment's arguments here; omitted options default to no crop and no
         * test error.
         */
        fun buildArgs(
            imageId: Long,
            fromCrop: Boolean = false,
            testError: Throwable? = null,
        ): Bundle = bundleOf(
            ARGS to ArgData(
                imageId = imageId,
                fromCrop = fromCrop,
                testError = testError,
            )
        )
    }

    @Parcelize
    data class ArgData(
        val imageId: Long,
        val fromCrop: Boolean = false,
        val testError: Throwable? = null,
    ) : Parcelable
}
