/*
 * Shows a plant diagnosis driven by a view model built from the Parcelable argument in the
 * fragment's bundle. While the view is at least STARTED, two flows are collected. One opens the
 * subscription screen, opens the rewarded screen, or shows or dismisses the wait alert. The other
 * switches between loading, error and the result list. The list adapter sits in a stateful wrapper
 * that saves item state with the instance state and when the view is destroyed, then restores it
 * when the view is restored. Fragment results from the wait alert and the reward screen come back
 * through listeners: the wait alert can leave the screen, and the reward screen lets the view
 * model show the result.
 */
package org.belrelix.wtplant.app.view.results.diagnosing

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.results.DiagnosingResultUi
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.results.diagnosing.adapter.DiagnosingResultAdapter
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultListener
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkListener
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.bind
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.FragmentStatefulAdapterListAdapterWrapper
import org.belrelix.wtplant.app.view.util.recycler.listStatefulAdapterWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentResultDiagnosingBinding

/**
 * The diagnosis of a plant picture: loading, the result list (healthy, diseases, symptom) or the
 * recognition error, with the paywall, rewarded and wait-alert gates the view model asks for.
 */
class DiagnosingResultFragment : BaseFragment<DiagnosingResultViewModel>(R.layout.fragment_result_diagnosing) {

    override val viewModel: DiagnosingResultViewModel by viewModel {
        val bundle = requireArguments()
        // The typed getParcelable overload exists only from API 33 (Tiramisu); older versions use
        // the deprecated untyped call.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(DiagnosingResultArg.ARGS, DiagnosingResultArg::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<DiagnosingResultArg>(DiagnosingResultArg.ARGS)
        }
        // The argument reaches the view model's constructor as a Koin parameter, so the view model
        // knows which diagnosis source to load.
        parametersOf(args)
    }

    override val binding by viewBinding(FragmentResultDiagnosingBinding::bind)

    /**
     * The wrapper builds the adapter from the item states it restored. It sends every item
     * callback to the view model, except the symptom-diseases link, which stays in the fragment to
     * scroll the list.
     */
    private val diagnosingAdapter: FragmentStatefulAdapterListAdapterWrapper<DiagnosingResultAdapter> =
        listStatefulAdapterWrapper { states ->
            DiagnosingResultAdapter(
                states = states,
                onTopImageClicked = viewModel::onTopImageClicked,
                onGuideClicked = viewModel::onBtnGuideClicked,
                onAskExpertsClicked = viewModel::onBtnAskToExpertsClicked,
                onUpdateAppClicked = viewModel::onUpdateAppClicked,
                onDiagnoseDiseaseItemClick = { item -> viewModel.onDiseaseItemClicked(item) },
                onSeeSymptomDiseasesClicked = ::scrollToSymptomDiseases,
                onSymptomPhotoItemClicked = viewModel::onSymptomPhotoItemClicked,
                onSymptomDiseaseItemClicked = viewModel::onSymptomDiseaseItemClicked,
                onSymptomUserFeedbackEventListener = viewModel::onSymptomUserFeedbackEventListener,
            )
        }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupSystemBarsOffsets() {
        binding.contentContainer.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener { onBackPressed() }
            rvDiseases.layoutManager = LinearLayoutManager(requireContext())
            // get() returns the wrapper's current adapter; bindUiState submits its lists to this
            // same adapter.
            rvDiseases.adapter = diagnosingAdapter.get()
            // Both ask-experts buttons call the same handler; bindUiState shows at most one of
            // their panels at a time.
            askExpertsView.setBtnClickListener { viewModel.onBtnAskToExpertsClicked() }
            btnSymptomAskExperts.setOnClickListener { viewModel.onBtnAskToExpertsClicked() }
            btnSymptomCameraRetake.setOnClickListener { viewModel.onBtnSymptomRetakeClicked() }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on the next
            // start, so no gate or state is handled while the screen is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.needShowSomeScreenState.collect { state ->
                        when (state) {
                            NeedShowSomeScreenUi.SubscriptionScreen -> viewModel.doOpenSubscriptionScreen()
                            NeedShowSomeScreenUi.RewardedScreen -> viewModel.openRewardScreen()
                            NeedShowSomeScreenUi.WaitAlert -> showAlertDialog(AlertMessageUi.DiagnosingLongRequest)
                            // No dismisses whatever alert dialog is showing, such as a wait alert
                            // that is no longer needed.
                            NeedShowSomeScreenUi.No -> getAlertDialog()?.dismiss()
                        }
                    }
                }
                launch {
                    viewModel.diagnoseState.collect { state -> bindUiState(state) }
                }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // Cancelling the wait alert leaves the screen; waiting on keeps it.
        setFragmentResultListener(FragmentResult.Key.LongRequest) { status ->
            if (status == "result_cancel") onBackPressed()
        }
        // Only an OK result from the reward screen makes the view model show the result; other
        // results leave the screen as it is.
        setFragmentResultOkListener(FragmentResult.Key.RewardResult) { viewModel.showResult() }
    }

    override fun onDestroyView() {
        // The adapter is detached before the wrapper saves and drops it, so the destroyed
        // RecyclerView keeps no hold on it; the next setupView attaches a new one.
        binding.rvDiseases.adapter = null
        diagnosingAdapter.destroyWithSaveState()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The list is found through view? so that a save arriving with no view passes null instead
        // of going through the binding.
        diagnosingAdapter.onSaveState(outState, view?.findViewById<RecyclerView>(R.id.rvDiseases))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        diagnosingAdapter.onStateRestored(savedInstanceState)
    }

    /**
     * Exactly one of progress, error and content is visible for each state.
     */
    private fun bindUiState(state: RecognitionStateUi<DiagnosingResultUi>) = with(binding) {
        progressContainer.isVisible = state is RecognitionStateUi.Loading
        errorView.isVisible = state is RecognitionStateUi.Error
        contentContainer.isVisible = state is RecognitionStateUi.Success
        val data = (state as? RecognitionStateUi.Success)?.data
        // The symptom result has its own retake / ask-experts panel; the others the common one.
        symptomAskExpertsView.isVisible = data is DiagnosingResultUi.Symptom
        // For a Success with a Symptom result, only symptomAskExpertsView shows. For any other
        // Success, only askExpertsView shows. For Loading and Error, data is null and both panels
        // are hidden.
        askExpertsView.isVisible = data != null && data !is DiagnosingResultUi.Symptom
        // The two error kinds bind different retry actions: OtherError retries the recognition,
        // while RecognizeError asks for a new photo.
        when (state) {
            is RecognitionStateUi.Success -> diagnosingAdapter.get().submitList(state.data.items)
            is RecognitionStateUi.Error.OtherError -> errorView.bind(state) { viewModel.onTryAgainRecognitionClicked() }
            is RecognitionStateUi.Error.RecognizeError -> errorView.bind(state) { viewModel.onRetakePhotoFromErrorClicked() }
            is RecognitionStateUi.Loading -> Unit
        }
    }

    private fun scrollToSymptomDiseases() {
        // Searches the adapter's current list, not the view model's, so the position matches what
        // the RecyclerView shows.
        val position = diagnosingAdapter.get().currentList
            .indexOfFirst { it is org.belrelix.wtplant.app.view.results.DiagnosingItemUi.SymptomUi.SymptomDiseasesTitle }
        // indexOfFirst gives -1 when the list has no symptom-diseases title, and then nothing
        // scrolls.
        if (position != -1) binding.rvDiseases.smoothScrollToPosition(position)
    }

    companion object {

        /**
         * Opening straight from diagnosing, not from the crop screen, always sets fromCrop to
         * false.
         */
        fun buildArgsFromDiagnosing(plantImageId: Long, favoriteId: Long?): Bundle =
            bundleOf(DiagnosingResultArg.ARGS to DiagnosingResultArg.FromDiagnosing(plantImageId, favoriteId, fromCrop = false))

        /** From the crop screen: a retake goes back to the crop of the same picture. */
        fun buildArgsFromDiagnosing(imageId: Long, plantId: Long?, needDeleteOnBack: Boolean): Bundle =
            bundleOf(DiagnosingResultArg.ARGS to DiagnosingResultArg.FromDiagnosing(imageId, plantId, fromCrop = needDeleteOnBack))

        /**
         * A fresh identification is looked up by its tracking id together with the user's picture.
         */
        fun buildArgsFromIdentify(trackingId: String, userImageId: Long): Bundle =
            bundleOf(DiagnosingResultArg.ARGS to DiagnosingResultArg.FromIdentify(trackingId, userImageId))

        /**
         * A history entry needs only its tracking id.
         */
        fun buildArgsFromHistory(trackingId: String): Bundle =
            bundleOf(DiagnosingResultArg.ARGS to DiagnosingResultArg.FromHistory(trackingId))
    }
}
