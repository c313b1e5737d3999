/*
 * Camera capture screen for the diagnose flow, built on BaseCameraFragment. It gives the base
 * class its views, lights toggle and Diagnose-specific permission messages. A Parcelable task is
 * read from the arguments under "capture_task" and passed to the view model through Koin
 * parameters. setupData and setupView call super first and then add the snap-tips balloon and the
 * click handlers. onPreviewShow swaps between the welcome and blocked-camera layouts depending on
 * the preview state.
 */
package org.belrelix.wtplant.app.view.capture.diagnosing

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.capture.base.BaseCameraFragment
import org.belrelix.wtplant.app.view.capture.base.CameraPreview
import org.belrelix.wtplant.app.view.capture.base.IMediaLocationPermissionsMessages
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.BalloonUtils
import org.belrelix.wtplant.app.view.widget.CheckableImageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCaptureDiagnoseBinding

class CaptureDiagnoseFragment :
    BaseCameraFragment<CaptureDiagnoseViewModel>(R.layout.fragment_capture_diagnose),
    IMediaLocationPermissionsMessages {

    companion object {

        /**
         * The key "capture_task" must match the key the view model factory reads below, or the
         * view model gets null.
         */
        fun buildArgs(task: CaptureDiagnoseTask): Bundle = bundleOf(
            "capture_task" to task
        )

        /**
         * Builds the same task bundle, then adds the base class's retake argument through
         * withRetakeArg.
         */
        fun buildRetakeArgs(task: CaptureDiagnoseTask): Bundle =
            withRetakeArg(buildArgs(task))
    }

    override val binding: FragmentCaptureDiagnoseBinding by viewBinding(FragmentCaptureDiagnoseBinding::bind)

    /**
     * When there are no arguments or no task under the key, null is passed as the Koin parameter.
     */
    override val viewModel by viewModel<CaptureDiagnoseViewModel> {
        parametersOf(
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable("capture_task", Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("capture_task")
                }
            }
        )
    }

    /**
     * These overrides hand the base class the Diagnose versions of the camera and media-location
     * dialogs.
     */
    override val rationalCameraAccessMessage = AlertMessageUi.RationalCameraAccess.Diagnose
    override val settingsCameraAccessMessage = AlertMessageUi.SettingsCameraAccess.Diagnose
    override val rationalMediaLocationAccessMessage = AlertMessageUi.RationalMediaLocationAccess.Diagnose
    override val settingsMediaLocationAccessMessage = AlertMessageUi.SettingsMediaLocationAccess.Diagnose

    /**
     * Custom getters read binding on each access, so they are valid only while the fragment's view
     * exists.
     */
    override val allowAccessPermissionView: View get() = binding.allowAccess
    override val previewView: PreviewView get() = binding.previewView
    override val toggleLights: CheckableImageView get() = binding.toggleLights
    override val lastImageView: ImageView get() = binding.lastImage

    /**
     * When the balloon is dismissed, the view model is notified so it can update tipsShowingState.
     */
    private val snapTipsBalloon by BalloonUtils.snapTipsBalloon(
        fragment = this,
        type = BalloonUtils.SnapTipsBalloonType.DIAGNOSE
    ) { viewModel.onTipsDismissed() }

    override fun setupData() {
        super.setupData()

        // Collection runs only while the view is at least STARTED and restarts on return. The
        // isShowing check stops a repeated true emission from opening a second balloon.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tipsShowingState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { shouldShow ->
                    if (shouldShow && !snapTipsBalloon.isShowing) {
                        snapTipsBalloon.showAlignBottom(binding.tipsIcon)
                    }
                }
        }
    }

    override fun setupView() {
        super.setupView()

        with(binding) {
            // The lights toggle is hidden on cameras where hasLightsSupport returns false.
            toggleLights.isVisible = hasLightsSupport()
            toggleLights.setOnClickListener { toggleLights() }
            capture.setOnClickListener { onCaptureClicked() }
            tipsIcon.setOnClickListener { viewModel.onTipsIconClicked() }
            close.setOnClickListener { viewModel.onBackPressed() }
        }
    }

    override fun onPreviewShow(preview: CameraPreview) {
        // Each layout shows for exactly one preview state; any other state hides both.
        binding.welcomeLayout.isVisible = preview == CameraPreview.NO_PERMISSION
        binding.blockedCameraContainer.isVisible = preview == CameraPreview.BLOCKED
    }
}
