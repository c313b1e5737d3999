package org.belrelix.wtplant.app.view.capture.consultation

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.capture.base.BaseCameraFragment
import org.belrelix.wtplant.app.view.capture.base.CameraPreview
import org.belrelix.wtplant.app.view.capture.base.GalleryInputMode
import org.belrelix.wtplant.app.view.capture.consultation.adapter.CaptureConsultAdapter
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.BalloonUtils
import org.belrelix.wtplant.app.view.widget.CheckableImageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCaptureConsultBinding

class CaptureConsultFragment : BaseCameraFragment<CaptureConsultViewModel>(R.layout.fragment_capture_consult) {

    override val viewModel: CaptureConsultViewModel by viewModel {
        val args = requireArguments()
        // The key must match the one written by buildArgs; if it is absent the view model receives
        // null.
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("capture_consult_arg", CaptureConsultArg::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<CaptureConsultArg>("capture_consult_arg")
            }
        )
    }
    override val binding: FragmentCaptureConsultBinding by viewBinding(FragmentCaptureConsultBinding::bind)
    override val isMediaLocationPermissionsEnabled: Boolean = false
    override val rationalCameraAccessMessage: AlertMessageUi.RationalCameraAccess.Diagnose = AlertMessageUi.RationalCameraAccess.Diagnose
    override val settingsCameraAccessMessage: AlertMessageUi.SettingsCameraAccess.Diagnose = AlertMessageUi.SettingsCameraAccess.Diagnose
    override val galleryInputMode: GalleryInputMode = GalleryInputMode.MULTIPLE
    override val allowAccessPermissionView: View get() = binding.allowAccess
    override val lastImageView: ImageView get() = binding.lastImage
    override val previewView: PreviewView get() = binding.previewView
    override val toggleLights: CheckableImageView get() = binding.toggleLights

    private val captureConsultAdapter = CaptureConsultAdapter { position ->
        viewModel.onCaptureItemBtnClearClicked(position)
    }

    private val snapTipsBalloon: Balloon by BalloonUtils.snapTipsBalloon(this, BalloonUtils.SnapTipsBalloonType.DIAGNOSE) {
        // Dismissing the tips balloon is reported so the view model can update tipsShowingState.
        viewModel.onTipsDismissed()
    }

    private val donePopupBalloon: Balloon by BalloonUtils.donePopupBalloon(this, DONE_POPUP_AUTO_DISMISS_DURATION)

    override fun onPreviewShow(preview: CameraPreview) {
        // Each container is visible only for its own preview state; any other state hides both.
        binding.welcomeLayout.isVisible = preview == CameraPreview.NO_PERMISSION
        binding.blockedCameraContainer.isVisible = preview == CameraPreview.BLOCKED
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the current
            // values on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends and would block
                // the collectors after it.
                launch {
                    viewModel.tipsShowingState.collect { show ->
                        if (show && !snapTipsBalloon.isShowing) {
                            snapTipsBalloon.showAlignBottom(binding.tipsIcon, 0, 8)
                        }
                    }
                }
                launch {
                    viewModel.btnDoneEnableState.collect { enabled ->
                        binding.btnDone.isSelected = !enabled
                    }
                }
                launch {
                    viewModel.capturesState.collect { images ->
                        captureConsultAdapter.submitList(images)
                    }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            // The lights toggle is hidden when lights are not supported.
            toggleLights.isVisible = hasLightsSupport()
            toggleLights.setOnClickListener { this@CaptureConsultFragment.toggleLights() }
            capture.setOnClickListener { onCaptureClicked() }
            tipsIcon.setOnClickListener { viewModel.onTipsIconClicked() }
            close.setOnClickListener { viewModel.onBackPressed() }
            capturesList.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                adapter = captureConsultAdapter
            }
            // A selected button marks "done" as currently unavailable
            btnDone.setOnClickListener {
                if (it.isSelected) {
                    viewModel.onDisabledBtnDoneClicked()
                    showDoneUnavailableBalloon()
                } else {
                    viewModel.onBtnDoneClicked()
                }
            }
        }
    }

    private fun showDoneUnavailableBalloon() {
        // Repeated taps on the unavailable button must not stack another popup.
        if (!donePopupBalloon.isShowing) {
            donePopupBalloon.showAlignTop(binding.btnDone, 0, -8)
        }
    }

    companion object {
        /**
         * Milliseconds, so the done popup closes on its own after 4 seconds.
         */
        private const val DONE_POPUP_AUTO_DISMISS_DURATION = 4000L
        /**
         * The image ids are always tagged with the CONSULTATION source.
         */
        fun buildArgs(imageIds: List<Long>) = bundleOf("capture_consult_arg" to CaptureConsultArg(imageIds, Source.CONSULTATION))
    }
}
