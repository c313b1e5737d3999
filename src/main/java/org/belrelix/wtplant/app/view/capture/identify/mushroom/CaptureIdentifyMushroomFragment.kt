/*
 * Extends the common camera screen with a tips balloon and a warning card, both driven by view
 * model flows. The task is read back as a plain Parcelable under CAPTURE_TASK and handed to the
 * view model; buildArgs puts a CaptureIdentifyMushroomTask there. Unlike the other camera screens
 * shown, it keeps the inherited location and media-location flows on and swaps in mushroom texts
 * for their dialogs. Its extra collectors run beside the base class's under the same STARTED rule.
 */
package org.belrelix.wtplant.app.view.capture.identify.mushroom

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
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.capture.base.BaseCameraFragment
import org.belrelix.wtplant.app.view.capture.base.CameraPreview
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.BalloonUtils
import org.belrelix.wtplant.app.view.widget.CheckableImageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCaptureIdentifyMushroomBinding

/**
 * The mushroom camera: the common camera screen plus the snap tips balloon and the warning card.
 */
class CaptureIdentifyMushroomFragment :
    BaseCameraFragment<CaptureIdentifyMushroomViewModel>(R.layout.fragment_capture_identify_mushroom) {

    override val viewModel: CaptureIdentifyMushroomViewModel by viewModel {
        parametersOf(
            arguments?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    // Read as any Parcelable, not the task class. A missing Bundle or key gives
                    // null.
                    it.getParcelable(CAPTURE_TASK, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(CAPTURE_TASK)
                }
            }
        )
    }
    override val binding by viewBinding(FragmentCaptureIdentifyMushroomBinding::bind)

    override val previewView: PreviewView get() = binding.previewView
    override val allowAccessPermissionView: View get() = binding.allowAccess
    override val lastImageView: ImageView get() = binding.lastImage
    override val toggleLights: CheckableImageView get() = binding.toggleLights
    override val rationalCameraAccessMessage = AlertMessageUi.RationalCameraAccess.IdentifyMushroom
    override val settingsCameraAccessMessage = AlertMessageUi.SettingsCameraAccess.IdentifyMushroom
    /**
     * Mushroom texts for the location and media-location dialogs. Both flows stay enabled through
     * the base class defaults.
     */
    override val rationalLocationAccessMessage = AlertMessageUi.RationalLocationAccess.Mushroom
    override val rationalMediaLocationAccessMessage = AlertMessageUi.RationalMediaLocationAccess.IdentifyMushroom
    override val settingsMediaLocationAccessMessage = AlertMessageUi.SettingsMediaLocationAccess.IdentifyMushroom

    /**
     * Dismissing the balloon reports to the view model through onTipsDismissed.
     */
    private val snapTipsBalloon by BalloonUtils.snapTipsBalloon(
        this,
        BalloonUtils.SnapTipsBalloonType.IDENTIFY_MUSHROOM,
        runOnDismiss = { viewModel.onTipsDismissed() }
    )

    override fun onPreviewShow(preview: CameraPreview) {
        binding.run {
            welcomeLayout.isVisible = preview == CameraPreview.NO_PERMISSION
            blockedCameraContainer.isVisible = preview == CameraPreview.BLOCKED
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.tipsShowingState.collect {
                        // The isShowing check keeps a repeated true, for example when collection
                        // restarts on STARTED, from showing the balloon a second time.
                        if (it && !snapTipsBalloon.isShowing) {
                            snapTipsBalloon.showAlignTop(binding.tipsIcon)
                        }
                    }
                }
                launch {
                    // Only the text's visibility follows the flow. Taps on the card go to
                    // onWarningMessageClicked.
                    viewModel.warningMessageVisibleState.collect { binding.tvWarningText.isVisible = it }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        binding.run {
            toggleLights.isVisible = hasLightsSupport()
            toggleLights.setOnClickListener { toggleLights() }
            capture.setOnClickListener { onCaptureClicked() }
            // A tap on the tips icon only notifies the view model. The balloon appears when
            // tipsShowingState turns true.
            tipsIcon.setOnClickListener { viewModel.onTipsIconClicked() }
            cardWarning.setOnClickListener { viewModel.onWarningMessageClicked() }
            close.setOnClickListener { viewModel.onBackPressed() }
        }
    }

    companion object {
        private const val CAPTURE_TASK = "capture_task"

        /**
         * Stored under the same key the viewModel delegate reads.
         */
        fun buildArgs(task: CaptureIdentifyMushroomTask): Bundle = bundleOf(CAPTURE_TASK to task)

        fun buildRetakeArgs(task: CaptureIdentifyMushroomTask): Bundle =
            BaseCameraFragment.withRetakeArg(buildArgs(task))
    }
}
