/*
 * Camera screen for photographing an insect to identify, built on BaseCameraFragment, which
 * receives its views, permission messages and gallery placeholder through the overrides here. The
 * capture task travels in the argument bundle under one key and is handed to the view model when
 * it is first created. The view model's tipsShowingState drives a tips balloon, and dismissing the
 * balloon is reported back to it. A test-only helper lets a long press on the capture button open
 * a result screen with a chosen recognition error.
 */
package org.belrelix.wtplant.app.view.capture.identify.insect

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.view.capture.base.BaseCameraFragment
import org.belrelix.wtplant.app.view.capture.base.CameraPreview
import org.belrelix.wtplant.app.view.capture.base.IMediaLocationPermissionsMessages
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.BalloonUtils
import org.belrelix.wtplant.app.view.widget.CheckableImageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCaptureIdentifyInsectBinding

class CaptureIdentifyInsectFragment :
    BaseCameraFragment<CaptureIdentifyInsectViewModel>(R.layout.fragment_capture_identify_insect),
    IMediaLocationPermissionsMessages {

    companion object {

        /**
         * Bundle key written by buildArgs and read in the viewModel delegate; both must use this
         * same constant or the view model gets null.
         */
        private const val TASK = "capture_task"

        fun buildArgs(task: CaptureIdentifyInsectTask): Bundle = bundleOf(TASK to task)

        /**
         * Wraps the normal bundle with the base class's retake flag, so the task stays under the
         * same key.
         */
        fun buildRetakeArgs(task: CaptureIdentifyInsectTask): Bundle = BaseCameraFragment.withRetakeArg(buildArgs(task))
    }

    override val binding: FragmentCaptureIdentifyInsectBinding by viewBinding { fragment: CaptureIdentifyInsectFragment ->
        FragmentCaptureIdentifyInsectBinding.bind(fragment.requireView())
    }

    /**
     * Runs when the view model is first needed; with no arguments, parametersOf receives null
     * rather than a task.
     */
    override val viewModel: CaptureIdentifyInsectViewModel by viewModel {
        val arguments = arguments
        parametersOf(
            arguments?.let {
                // The typed getter only exists from API 33 on
                if (Build.VERSION.SDK_INT >= 33) {
                    // Read as a plain Parcelable, so the concrete task type is left for the view
                    // model's parameter handling to resolve.
                    it.getParcelable(TASK, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(TASK)
                }
            }
        )
    }

    override val rationalCameraAccessMessage = AlertMessageUi.RationalCameraAccess.IdentifyInsect
    override val settingsCameraAccessMessage = AlertMessageUi.SettingsCameraAccess.IdentifyInsect
    override val rationalMediaLocationAccessMessage =
        AlertMessageUi.RationalMediaLocationAccess.IdentifyInsect
    override val settingsMediaLocationAccessMessage =
        AlertMessageUi.SettingsMediaLocationAccess.IdentifyInsect

    /**
     * The trailing callback tells the view model the tips were dismissed, keeping its tips state
     * in step with the balloon.
     */
    private val snapTipsBalloon: Balloon by BalloonUtils.snapTipsBalloon(
        this,
        BalloonUtils.SnapTipsBalloonType.IDENTIFY_INSECT
    ) {
        viewModel.onTipsDismissed()
    }

    override val allowAccessPermissionView: View
        get() = binding.allowAccess

    override val lastImageView: ImageView
        get() = binding.lastImage

    override val lastImagePlaceholder = R.drawable.camera_gallery_placeholder_insect

    override val previewView: PreviewView
        get() = binding.previewView

    override val toggleLights: CheckableImageView
        get() = binding.toggleLights

    override fun onPreviewShow(preview: CameraPreview) {
        // Each container is shown only for its own preview state; any other state hides both.
        binding.welcomeLayout.isVisible = preview == CameraPreview.NO_PERMISSION
        binding.blockedCameraContainer.isVisible = preview == CameraPreview.BLOCKED
    }

    override fun setupData() {
        super.setupData()
        // Collection is bound to the view lifecycle: it starts at STARTED, is cancelled on stop
        // and starts again on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.tipsShowingState.collect { showTips ->
                        if (showTips && !snapTipsBalloon.isShowing) {
                            snapTipsBalloon.showAlignTop(binding.tipsIcon, yOff = 8)
                        }
                    }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            // The lights toggle stays hidden where hasLightsSupport reports no support, so the
            // click listener below cannot fire there.
            toggleLights.isVisible = hasLightsSupport()
            toggleLights.setOnClickListener { toggleLights() }
            capture.setOnClickListener { onCaptureClicked() }
            tipsIcon.setOnClickListener { viewModel.onTipsIconClicked() }
            close.setOnClickListener { viewModel.onBackPressed() }
        }
    }

    // region Test

    private fun setupIdentifyTestErrorNavigation() {
        // Order matters: the dialog shows these labels in list order, and the tapped index is used
        // to look the error back up here.
        val options = listOf(
            "Not a insect" to IRecognitionInteractor.RecognitionNotPlantError,
            "Image too dark" to IRecognitionInteractor.RecognitionImageIsDarkError,
            "Image too blurry" to IRecognitionInteractor.RecognitionImageIsBlurredError,
            "Image too bright" to IRecognitionInteractor.RecognitionImageIsLightError,
            "Image too small" to IRecognitionInteractor.RecognitionImageIsSmallError,
            "Upload image error" to IRecognitionInteractor.RecognitionImageUploadFailedError,
            "No internet connection" to IRecognitionInteractor.RecognitionNetworkUnavailable
        )
        // Replaces any earlier long-click listener on the capture button with the error picker.
        binding.capture.setOnLongClickListener {
            MaterialAlertDialogBuilder(requireContext(), R.style.WTPlant_Material3_AlertDialog)
                .setTitle("Show identify error")
                .setItems(options.map { it.first }.toTypedArray()) { _, selectedIndex ->
                    options.getOrNull(selectedIndex)?.second?.let { error ->
                        viewModel.openInsectResultScreenWithError(error)
                    }
                }.show()
            // Returning true marks the long click as consumed.
            return@setOnLongClickListener true
        }
    }

    // endregion Test
}
