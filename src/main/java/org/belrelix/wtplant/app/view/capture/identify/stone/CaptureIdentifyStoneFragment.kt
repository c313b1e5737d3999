/*
 * Sets up a stone-identification camera screen on top of BaseCameraFragment. The base class reads
 * the preview, permission views, gallery thumbnail, torch toggle and permission messages through
 * the overridden properties. The view model gets the capture task parcelable stored by buildArgs
 * under "capture_task". setupView wires buttons to base camera actions and view-model calls.
 * setupData watches the view model's tips state while the view is started and shows a tips balloon
 * over the tips icon; closing the balloon is reported back to the view model. Both location
 * permission flags are false here.
 */
package org.belrelix.wtplant.app.view.capture.identify.stone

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
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.view.capture.base.BaseCameraFragment
import org.belrelix.wtplant.app.view.capture.base.CameraPreview
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.BalloonUtils
import org.belrelix.wtplant.app.view.widget.CheckableImageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCaptureIdentifyStoneBinding

class CaptureIdentifyStoneFragment :
    BaseCameraFragment<CaptureIdentifyStoneViewModel>(R.layout.fragment_capture_identify_stone) {

    /**
     * The task goes to the view model as a Koin parameter. If there are no arguments or no
     * "capture_task" entry, null is passed.
     */
    override val viewModel: CaptureIdentifyStoneViewModel by viewModel {
        parametersOf(
            arguments?.let {
                // The typed getParcelable overload exists only from API 33, so older releases use
                // the deprecated untyped call. Both branches read the same key.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable("capture_task", Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("capture_task")
                }
            }
        )
    }
    override val binding by viewBinding(FragmentCaptureIdentifyStoneBinding::bind)

    override val previewView: PreviewView
        get() = binding.previewView
    override val allowAccessPermissionView: View get() = binding.allowAccess
    override val lastImageView: ImageView
        get() = binding.lastImage
    override val lastImagePlaceholder: Int
        get() = R.drawable.camera_gallery_placeholder_stone
    override val rationalCameraAccessMessage = AlertMessageUi.RationalCameraAccess.IdentifyStone
    override val settingsCameraAccessMessage = AlertMessageUi.SettingsCameraAccess.IdentifyStone
    override val rationalLocationAccessMessage = AlertMessageUi.RationalLocationAccess.Stone
    override val isLocationPermissionsEnabled: Boolean = false
    override val isMediaLocationPermissionsEnabled: Boolean = false
    override val toggleLights: CheckableImageView
        get() = binding.toggleLights

    /**
     * The balloon is created lazily through a delegate bound to this fragment. runOnDismiss sends
     * each dismissal to the view model.
     */
    private val snapTipsBalloon by BalloonUtils.snapTipsBalloon(
        this,
        BalloonUtils.SnapTipsBalloonType.IDENTIFY_STONE,
        runOnDismiss = {
            viewModel.onTipsDismissed()
        }
    )

    /**
     * The welcome layout shows only for NO_PERMISSION and the blocked container only for BLOCKED.
     * Any other preview value hides both.
     */
    override fun onPreviewShow(preview: CameraPreview) {
        binding.run {
            welcomeLayout.isVisible = preview == CameraPreview.NO_PERMISSION
            blockedCameraContainer.isVisible = preview == CameraPreview.BLOCKED
        }
    }

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view falls below STARTED and
            // starts it again on return. This keeps the balloon from being shown on a stopped
            // view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.tipsShowingState.collect {
                        // A true value that comes in again, for example after the collection
                        // restarts, does not stack a second balloon while one is showing. A false
                        // value does nothing, so it never hides a balloon.
                        if (it && !snapTipsBalloon.isShowing) {
                            snapTipsBalloon.showAlignTop(binding.tipsIcon)
                        }
                    }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        binding.run {
            // The torch button is hidden when hasLightsSupport returns false. Its click listener
            // is attached either way.
            toggleLights.isVisible = hasLightsSupport()
            toggleLights.setOnClickListener {
                toggleLights()
            }
            capture.setOnClickListener {
                onCaptureClicked()
            }
            tipsIcon.setOnClickListener {
                viewModel.onTipsIconClicked()
            }
            close.setOnClickListener {
                viewModel.onBackPressed()
            }
        }
    }

    // Long press on the capture button offers a list of recognition errors to open the result screen with.
    private fun setupIdentifyTestErrorNavigation() {
        // Each pair holds a dialog label and the exception sent to the view model for it. The
        // second element is nullable, but every entry in this list is non-null.
        val errors : List<Pair<String, Exception?>> = listOf(
            "Not a stone" to IRecognitionInteractor.RecognitionNotPlantError,
            "Image too dark" to IRecognitionInteractor.RecognitionImageIsDarkError,
            "Image too blurry" to IRecognitionInteractor.RecognitionImageIsBlurredError,
            "Image too bright" to IRecognitionInteractor.RecognitionImageIsLightError,
            "Image too small" to IRecognitionInteractor.RecognitionImageIsSmallError,
            "Upload image error" to IRecognitionInteractor.RecognitionImageUploadFailedError,
            "No internet connection" to IRecognitionInteractor.RecognitionNetworkUnavailable,
        )

        binding.capture.setOnLongClickListener {
            MaterialAlertDialogBuilder(requireContext(), R.style.WTPlant_Material3_AlertDialog)
                .setTitle("Show identify error")
                .setItems(errors.map { it.first }.toTypedArray()) { _, pos ->
                    errors.getOrNull(pos)?.second?.let { error ->
                        viewModel.openStoneResultScreenWithError(error)
                    }
                }
                .show()
            // Returning true marks the long press as consumed, so the capture click listener does
            // not also fire.
            true
        }
    }

    companion object {
        /**
         * The key must match the one the viewModel delegate reads, or the view model receives
         * null.
         */
        fun buildArgs(task: CaptureIdentifyStoneTask): Bundle {
            return bundleOf("capture_task" to task)
        }

        fun buildRetakeArgs(task: CaptureIdentifyStoneTask): Bundle {
            // Builds the same bundle as buildArgs, and the base class then adds its retake
            // argument to it.
            return BaseCameraFragment.withRetakeArg(buildArgs(task))
        }
    }
}
