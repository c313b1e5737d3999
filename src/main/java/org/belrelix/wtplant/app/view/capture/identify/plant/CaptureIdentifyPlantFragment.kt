/*
 * Camera screen for identifying a plant, built on BaseCameraFragment. The fragment gives the base
 * class its layout views, its camera and media-location permission messages, and a view model
 * built from the task stored in its arguments. setupView sends clicks to the view model, while
 * setupData collects the recognition counter and tip visibility from the view model for as long as
 * the view is started. The companion builds the argument bundle that the viewModel delegate reads
 * under the same key.
 */
package org.belrelix.wtplant.app.view.capture.identify.plant

import android.os.Build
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
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCaptureIdentifyPlantBinding

class CaptureIdentifyPlantFragment : BaseCameraFragment<CaptureIdentifyPlantViewModel>(
    R.layout.fragment_capture_identify_plant
), IMediaLocationPermissionsMessages {

    /**
     * The view model is created on first access, with the task parcel from the arguments as its
     * parameter. Arguments must therefore be set before then, for example through buildArgs, since
     * requireArguments throws when there are none. If the "capture_task" key is absent, the
     * parameter is null.
     */
    override val viewModel: CaptureIdentifyPlantViewModel by viewModel {
        parametersOf(
            requireArguments().let { args ->
                // The typed getParcelable overload is only available since API 33
                @Suppress("DEPRECATION")
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable("capture_task", CaptureIdentifyPlantTask::class.java)
                } else {
                    args.getParcelable<Parcelable>("capture_task")
                }
            }
        )
    }

    /**
     * The binding is bound to the fragment's existing view, so it is valid only between view
     * creation and destruction.
     */
    override val binding: FragmentCaptureIdentifyPlantBinding by viewBinding(FragmentCaptureIdentifyPlantBinding::bind)

    /**
     * These message objects select the plant-identification wording for the base class's rationale
     * and settings dialogs.
     */
    override val rationalCameraAccessMessage = AlertMessageUi.RationalCameraAccess.IdentifyPlant
    override val settingsCameraAccessMessage = AlertMessageUi.SettingsCameraAccess.IdentifyPlant

    override val rationalMediaLocationAccessMessage =
        AlertMessageUi.RationalMediaLocationAccess.IdentifyPlant
    override val settingsMediaLocationAccessMessage =
        AlertMessageUi.SettingsMediaLocationAccess.IdentifyPlant

    /**
     * Each getter reads the binding on every access, so the base class may use these views only
     * while the fragment's view exists.
     */
    override val allowAccessPermissionView: View get() = binding.allowAccess
    override val lastImageView: ImageView get() = binding.lastImage
    override val previewView: PreviewView get() = binding.previewView
    override val toggleLights: CheckableImageView get() = binding.toggleLights

    /**
     * The welcome layout shows only for NO_PERMISSION and the blocked container only for BLOCKED.
     * Any other preview state hides both.
     */
    override fun onPreviewShow(preview: CameraPreview) {
        binding.welcomeLayout.isVisible = preview == CameraPreview.NO_PERMISSION
        binding.blockedCameraContainer.isVisible = preview == CameraPreview.BLOCKED
    }

    /**
     * The balloon is built lazily on first access. Its dismiss callback tells the view model that
     * the tips were closed.
     */
    private val snapTipsBalloon: Balloon by BalloonUtils.snapTipsBalloon(
        this, BalloonUtils.SnapTipsBalloonType.IDENTIFY_PLANT
    ) { viewModel.onTipsDismissed() }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop when the view drops below STARTED and restart when it returns,
            // so no UI update reaches a stopped view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.recognitionCounterState.collect(::updateRecognitionCounter) }
                launch {
                    viewModel.tipsShowingState.collect { isShowing ->
                        if (snapTipsBalloon.isShowing || !isShowing) return@collect
                        snapTipsBalloon.showAlignTop(anchor = binding.tipsIcon)
                    }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        // The lights toggle stays hidden when hasLightsSupport returns false.
        binding.toggleLights.isVisible = hasLightsSupport()
        binding.toggleLights.setOnClickListener { toggleLights() }
        binding.capture.setOnClickListener { onCaptureClicked() }
        binding.tipsIcon.setOnClickListener { viewModel.onTipsIconClicked() }
        binding.close.setOnClickListener { viewModel.onBackPressed() }

        binding.recognitionCounter.setOnPlusButtonListener {
            viewModel.onIconSubscriptionPlusClicked()
        }
    }

    /**
     * Idle hides the counter. PhotosAndTimeLeft first sets both values and then shows the counter
     * with animation, so it never appears with stale numbers.
     */
    private fun updateRecognitionCounter(counterFormat: RecognitionCounterState) = with(binding) {
        when (counterFormat) {
            RecognitionCounterState.Idle -> {
                recognitionCounter.isVisible = false
            }
            is RecognitionCounterState.PhotosAndTimeLeft -> {
                recognitionCounter.setPhotosLeft(counterFormat.photosLeft)
                recognitionCounter.setTimeLeft(counterFormat.timeLeft)
                recognitionCounter.showWithAnimation()
            }
        }
    }

    // Long press on the capture button opens a dialog that simulates recognition errors
    private fun setupIdentifyTestErrorNavigation() {
        val variants = listOf(
            "Not a plant" to IRecognitionInteractor.RecognitionNotPlantError,
            "Image too dark" to IRecognitionInteractor.RecognitionImageIsDarkError,
            "Image too blurry" to IRecognitionInteractor.RecognitionImageIsBlurredError,
            "Image too bright" to IRecognitionInteractor.RecognitionImageIsLightError,
            "Image too small" to IRecognitionInteractor.RecognitionImageIsSmallError,
            "Upload image error" to IRecognitionInteractor.RecognitionImageUploadFailedError,
            "No internet connection" to IRecognitionInteractor.RecognitionNetworkUnavailable
        )
        binding.capture.setOnLongClickListener { view ->
            MaterialAlertDialogBuilder(requireContext(), R.style.WTPlant_Material3_AlertDialog)
                .setTitle("Show identify error")
                .setItems(Array(variants.size) { variants[it].first }) { _, index ->
                    variants.getOrNull(index)?.run { viewModel.openRecognitionResultScreenWithError(second) }
                }.show()
            true
        }
    }

    companion object {
        /**
         * The "capture_task" key must match the key read in the viewModel delegate above.
         */
        fun buildArgs(captureTask: CaptureIdentifyPlantTask) =
            bundleOf("capture_task" to captureTask)

        /**
         * Builds the same task bundle, to which the base class then adds its retake marker.
         */
        fun buildRetakeArgs(captureTask: CaptureIdentifyPlantTask) =
            BaseCameraFragment.withRetakeArg(buildArgs(captureTask))
    }
}
