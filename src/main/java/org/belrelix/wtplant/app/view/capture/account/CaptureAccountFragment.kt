/*
 * Fills in the common camera screen for the avatar. It gives BaseCameraFragment its binding's
 * views and the account-specific camera messages, turns off both location permission flows, and
 * maps the preview state to its two overlays. BaseCameraFragment's onResume and startCamera decide
 * when onPreviewShow runs. Button taps go either to the base class helpers or straight to the view
 * model.
 */
package org.belrelix.wtplant.app.view.capture.account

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
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCaptureAccountBinding

/**
 * The camera for the account avatar: the picture (taken or picked) goes back to the account screen
 * under FragmentResult.Key.CaptureAccount.
 */
class CaptureAccountFragment :
    BaseCameraFragment<CaptureAccountViewModel>(R.layout.fragment_capture_account) {

    override val viewModel: CaptureAccountViewModel by viewModel()
    override val binding by viewBinding(FragmentCaptureAccountBinding::bind)

    override val previewView: PreviewView get() = binding.previewView
    override val allowAccessPermissionView: View get() = binding.allowAccess
    override val lastImageView: ImageView get() = binding.lastImage
    override val toggleLights: CheckableImageView get() = binding.toggleLights
    override val rationalCameraAccessMessage = AlertMessageUi.RationalCameraAccess.Account
    override val settingsCameraAccessMessage = AlertMessageUi.SettingsCameraAccess.Account
    /**
     * With both flags false, onResume does not ask for location. A gallery tap opens the picker
     * without asking for ACCESS_MEDIA_LOCATION first.
     */
    override val isLocationPermissionsEnabled: Boolean = false
    override val isMediaLocationPermissionsEnabled: Boolean = false

    override fun onPreviewShow(preview: CameraPreview) {
        binding.run {
            // SHOW hides both overlays. NO_PERMISSION shows only the welcome layout, and BLOCKED
            // shows only the blocked-camera container.
            welcomeLayout.isVisible = preview == CameraPreview.NO_PERMISSION
            blockedCameraContainer.isVisible = preview == CameraPreview.BLOCKED
        }
    }

    override fun setupView() {
        super.setupView()
        binding.run {
            // When the view model reports no flash, the wrapper is hidden, not just the button, so
            // the whole torch area goes.
            toggleLightsWrapper.isVisible = hasLightsSupport()
            toggleLights.setOnClickListener { toggleLights() }
            capture.setOnClickListener { onCaptureClicked() }
            close.setOnClickListener { viewModel.onBackPressed() }
        }
    }

    companion object {
        /**
         * Empty arguments: this camera reads no task.
         */
        fun buildArgs(): Bundle = bundleOf()
    }
}
