/*
 * Fills in the common camera screen for replacing a saved plant's photo. It reads a
 * ChangePhotoCaptureTask from its arguments into the view model, gives BaseCameraFragment its
 * binding's views and the ChangePhoto camera messages, and turns off the location and
 * media-location flows. Permission, binding, capture and the gallery stay in the base class. This
 * class only maps preview states to overlays and wires its buttons.
 */
package org.belrelix.wtplant.app.view.capture.changephoto

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import org.belrelix.wtplant.app.view.capture.base.BaseCameraFragment
import org.belrelix.wtplant.app.view.capture.base.CameraPreview
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.widget.CheckableImageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentBasePhotoCaptureBinding

/**
 * The camera that takes a new photo for a saved plant; the picture goes through the crop screen.
 */
class ChangePhotoCaptureFragment :
    BaseCameraFragment<ChangePhotoCaptureViewModel>(R.layout.fragment_base_photo_capture) {

    override val viewModel: ChangePhotoCaptureViewModel by viewModel {
        // A missing arguments Bundle or key passes null to the view model. API 33 and later use
        // the typed getParcelable; older versions use the deprecated one.
        parametersOf(
            arguments?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable(CAPTURE_TASK, ChangePhotoCaptureTask::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<ChangePhotoCaptureTask>(CAPTURE_TASK)
                }
            }
        )
    }
    override val binding by viewBinding(FragmentBasePhotoCaptureBinding::bind)

    override val previewView: PreviewView get() = binding.previewView
    override val allowAccessPermissionView: View get() = binding.allowAccess
    override val lastImageView: ImageView get() = binding.lastImage
    override val toggleLights: CheckableImageView get() = binding.toggleLights
    override val rationalCameraAccessMessage = AlertMessageUi.RationalCameraAccess.ChangePhoto
    override val settingsCameraAccessMessage = AlertMessageUi.SettingsCameraAccess.ChangePhoto
    /**
     * Both off: no location prompt on resume, and the gallery opens without asking for media
     * location.
     */
    override val isLocationPermissionsEnabled: Boolean = false
    override val isMediaLocationPermissionsEnabled: Boolean = false

    override fun onPreviewShow(preview: CameraPreview) {
        binding.run {
            welcomeLayout.isVisible = preview == CameraPreview.NO_PERMISSION
            blockedCameraContainer.isVisible = preview == CameraPreview.BLOCKED
        }
    }

    override fun setupView() {
        super.setupView()
        binding.run {
            // Here the torch button itself is hidden when the view model reports no flash support.
            toggleLights.isVisible = hasLightsSupport()
            toggleLights.setOnClickListener { toggleLights() }
            capture.setOnClickListener { onCaptureClicked() }
            // Close goes to the view model rather than to the base onBackPressed.
            close.setOnClickListener { viewModel.onBackPressed() }
        }
    }

    companion object {
        private const val CAPTURE_TASK = "capture_task"

        fun buildArgs(changePhotoCaptureTask: ChangePhotoCaptureTask): Bundle =
            bundleOf(CAPTURE_TASK to changePhotoCaptureTask)

        /**
         * The same Bundle as buildArgs, plus the retake flag set by
         * BaseCameraFragment.withRetakeArg.
         */
        fun buildRetakeArgs(task: ChangePhotoCaptureTask): Bundle =
            BaseCameraFragment.withRetakeArg(buildArgs(task))
    }
}
