/*
 * Shows stone identification results for one image. Arguments packed by buildArgs are unpacked
 * into the view model's parameters, and the base results fragment drives the shared layout through
 * the overridden view properties. setupView wires back navigation and installs a tab adapter
 * seeded with any results already held, while setupData collects three view model flows whenever
 * the view is at least started. Recognition state selects loading, content or one of two error
 * views, and each error view retries through a different view model action.
 */
package org.belrelix.wtplant.app.view.results.stone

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
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.results.BaseResultsFragment
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.NoMatchesActionUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.results.stone.adapters.IdentifyStoneResultsTabAdapter
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultListener
import org.belrelix.wtplant.app.view.widget.RecognitionErrorView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentResultIdentifyStoneBinding

class IdentifyStoneResultFragment : BaseResultsFragment<IdentifyStoneResultViewModel>(R.layout.fragment_result_identify_stone) {

    /**
     * Resolved lazily from the fragment arguments. Both requireArguments and the !! throw if the
     * fragment was created without a bundle holding ArgData under ARGS, as built by buildArgs.
     */
    override val viewModel: IdentifyStoneResultViewModel by viewModel {
        val bundle = requireArguments()
        // getParcelable(String, Class) is only available from API 33
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ARGS, ArgData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<ArgData>(ARGS)
        }!!
        // Koin hands these values to the view model positionally, so their order here matters.
        parametersOf(data.imageId, data.fromCrop, data.testError)
    }
    override val binding: FragmentResultIdentifyStoneBinding by viewBinding(FragmentResultIdentifyStoneBinding::bind)

    override val titleBarView: View get() = binding.titleBarView
    override val btnBack: View get() = binding.btnBack
    /**
     * This layout has no bottom panel, so the base class gets null.
     */
    override val bottomPanel: View? get() = null
    override val tabs: TabLayout get() = binding.tabs
    override val viewPager: ViewPager2 get() = binding.viewPager
    override val progress: View get() = binding.progressGroup
    override val errorView: RecognitionErrorView get() = binding.errorView

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener { onBackPressed() }
            btnBack.setOnClickListener { onBackPressed() }
        }

        // cachedItems reads the current state, so a view recreated after a success starts with
        // those items instead of an empty pager.
        setupViewPager(IdentifyStoneResultsTabAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, cachedItems))
    }

    override fun setupSystemBarsOffsets() {
        // do nothing
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels these collectors when the view drops below STARTED and
            // relaunches them on return. Each flow needs its own launch because collect suspends
            // until cancelled.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.needShowSomeScreenState.collect {
                        when (it) {
                            // No dismisses any alert already showing, and WaitAlert shows the
                            // long-request alert. Other values are ignored on this screen.
                            NeedShowSomeScreenUi.No -> getAlertDialog()?.dismiss()
                            NeedShowSomeScreenUi.WaitAlert -> showAlertDialog(AlertMessageUi.IdentificationLongRequest)
                            else -> Unit
                        }
                    }
                }
                launch {
                    viewModel.resultUiState.collect {
                        bindUiState(it)
                    }
                }
                launch {
                    viewModel.noMatchesActions.collect {
                        when (it) {
                            // PHOTO_RETAKE is the only no-matches action this screen reacts to.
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
        // The long-request dialog reports its outcome as a string. Only "result_cancel" leaves the
        // screen, and any other status keeps the user here.
        setFragmentResultListener(FragmentResult.Key.LongRequest) { status ->
            if (status == "result_cancel") {
                onBackPressed()
            }
        }
    }

    /**
     * Yields an empty list for Loading or Error states, because only Success carries data.
     */
    private val cachedItems get() = (viewModel.resultUiState.value as? RecognitionStateUi.Success)?.data.orEmpty()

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
        // Calls the base overload to switch visibility. The cast relies on the adapter installed
        // in setupView and throws if another adapter is set.
        showContent()
        (viewPager.adapter as IdentifyStoneResultsTabAdapter).submitList(items)
    }

    @Parcelize
    data class ArgData(
        val imageId: Long,
        val fromCrop: Boolean = false,
        val testError: Throwable? = null,
    ) : Parcelable

    companion object {
        private const val ARGS = "args"

        /**
         * Produces the bundle that the viewModel delegate above unpacks. fromCrop and testError
         * default to false and null.
         */
        fun buildArgs(
            imageId: Long,
            fromCrop: Boolean = false,
            testError: Throwable? = null
        ): Bundle {
            return bundleOf(
                ARGS to ArgData(imageId, fromCrop, testError)
            )
        }
    }
}
