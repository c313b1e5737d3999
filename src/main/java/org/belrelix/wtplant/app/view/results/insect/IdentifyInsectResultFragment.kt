/*
 * Shows insect identification results as tabs in a ViewPager2, or a loading state or recognition
 * error in their place. The arguments bundle built by buildArgs is unpacked into Koin parameters
 * when the ViewModel is first created. While the view is at least STARTED, the fragment collects
 * three ViewModel flows: one drives the long-request alert dialog, one maps recognition state to
 * loading, content or error views, and one forwards no-match actions. Cancelling the long-request
 * dialog, reported as a fragment result, closes the screen.
 */
package org.belrelix.wtplant.app.view.results.insect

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
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.results.BaseResultsFragment
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.NoMatchesActionUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.results.insect.adapter.IdentifyInsectResultsTabAdapter
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultListener
import org.belrelix.wtplant.app.view.widget.RecognitionErrorView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentResultIdentifyInsectBinding

class IdentifyInsectResultFragment : BaseResultsFragment<IdentifyInsectResultViewModel>(
    R.layout.fragment_result_identify_insect
) {

    companion object {
        private const val ARGS = "args"
        /**
         * Packs all values into one Parcelable under ARGS. createViewModelParameters reads that
         * same key, so the fragment must be opened with this bundle or ViewModel creation throws.
         */
        fun buildArgs(imageId: Long, fromCrop: Boolean = false, testError: Throwable? = null) = bundleOf(
            ARGS to ArgData(imageId, fromCrop, testError)
        )
    }

    /**
     * The parameters lambda runs only when the ViewModel is first created, which needs arguments
     * to be set by then.
     */
    override val viewModel: IdentifyInsectResultViewModel by viewModel(
        parameters = { createViewModelParameters() }
    )

    override val binding: FragmentResultIdentifyInsectBinding by viewBinding(FragmentResultIdentifyInsectBinding::bind)

    override val titleBarView: View
        get() = binding.titleBarView

    override val bottomPanel: View?
        get() = null // no bottom panel for insect results

    override val btnBack: View
        get() = binding.btnBack

    override val errorView: RecognitionErrorView
        get() = binding.errorView

    override val progress: View
        get() = binding.progressGroup

    override val tabs: TabLayout
        get() = binding.tabs

    override val viewPager: ViewPager2
        get() = binding.viewPager

    override fun setupSystemBarsOffsets() {
        // Do nothing
    }

    override fun setupView() {
        super.setupView()
        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        binding.btnBack.setOnClickListener { onBackPressed() }

        // The adapter is seeded from the ViewModel's current value. If the view is recreated while
        // a Success is already held, tabs are filled before the state flow is collected again.
        setupViewPager(
            IdentifyInsectResultsTabAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                getCachedItems()
            )
        )
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so dialogs and views are not
            // touched while the view is stopped. Each flow needs its own child launch because
            // collect suspends until cancelled.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.needShowSomeScreenState.collect { value ->
                        when (value) {
                            // WaitAlert opens the long-request dialog and No dismisses it if one
                            // is showing. Any other value leaves the dialog as it is.
                            NeedShowSomeScreenUi.WaitAlert -> showAlertDialog(AlertMessageUi.IdentificationLongRequest)
                            NeedShowSomeScreenUi.No -> getAlertDialog()?.dismiss()
                            else -> Unit
                        }
                    }
                }
                launch {
                    viewModel.resultUiState.collect { state ->
                        bindUiState(state)
                    }
                }
                launch {
                    viewModel.noMatchesActions.collect { action ->
                        when (action) {
                            // Only PHOTO_RETAKE is handled here; other no-match actions are
                            // ignored on this screen.
                            NoMatchesActionUi.PHOTO_RETAKE -> viewModel.onRetakePhotoFromWrongResultClicked()
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // A cancel status from the long-request dialog leaves the screen. Any other status is
        // ignored.
        setFragmentResultListener(FragmentResult.Key.LongRequest) { status ->
            if (status == "result_cancel") {
                onBackPressed()
            }
        }
    }

    private fun getCachedItems(): List<IdentifyObjectResultUi> {
        val state = viewModel.resultUiState.value
        // Loading and error states yield an empty list. On a first open, for example, no tabs
        // appear until a Success is bound.
        return (state as? RecognitionStateUi.Success)?.data ?: emptyList()
    }

    private fun showContent(items: List<IdentifyObjectResultUi>) {
        // The cast relies on setupView having installed an IdentifyInsectResultsTabAdapter before
        // any state is bound.
        showContent()
        (viewPager.adapter as IdentifyInsectResultsTabAdapter).submitList(items)
    }

    private fun bindUiState(state: RecognitionStateUi<List<IdentifyObjectResultUi>>) {
        // The two error kinds differ only in their retry action. OtherError retries recognition,
        // while RecognizeError sends the user to retake the photo.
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

    private fun createViewModelParameters(): ParametersHolder {
        val bundle = requireArguments()
        // API 33 added the class-typed getParcelable overload; older versions use the deprecated
        // one. Either returns null when ARGS is absent, and the !! then throws.
        val data = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS, ArgData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<ArgData>(ARGS)
        }!!
        // These values are passed by position, so their order matters to the ViewModel definition
        // that reads them.
        return parametersOf(data.imageId, data.fromCrop, data.testError)
    }

    /**
     * Thanks to the defaults, buildArgs(id) produces fromCrop = false and no testError.
     */
    @Parcelize
    data class ArgData(
        val imageId: Long,
        val fromCrop: Boolean = false,
        val testError: Throwable? = null
    ): Parcelable
}
