/*
 * Runs an AR screen for measuring a pot. It gates the camera behind the subscription state and
 * camera permission, then adds an AR child fragment whose manager records a height measurement
 * followed by a width measurement. The capture, recapture and calculate buttons drive
 * PotMeterArFragmentManager, and setUiState mirrors its progress in measuringStep while the view
 * model is told about each step. Flows collected while the view is STARTED trigger permission
 * checks and the tips balloon, and OK results from dialogs are routed back into the permission
 * launcher or the view model.
 */
package org.belrelix.wtplant.app.view.potmeter

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.capture.base.CameraPreview
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.BalloonUtils
import org.belrelix.wtplant.app.view.util.SensorPrivacyCheck
import org.belrelix.wtplant.app.view.util.extensions.haveCameraPermission
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkListener
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.getDp
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentPotmeterBinding
import kotlin.math.roundToInt

class PotMeterFragment :
    BaseFragment<PotMeterViewModel>(R.layout.fragment_potmeter) {

    /**
     * The view model is built from the PotMeterArgs stored by buildArgs. requireArguments throws
     * if the fragment was created without a bundle. API 33 and later use the typed getParcelable
     * overload, and older versions use the untyped one.
     */
    override val viewModel: PotMeterViewModel by viewModel {
        val bundle = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARGS, PotMeterArgs::class.java)
            } else {
                bundle.getParcelable<PotMeterArgs>(ARGS)
            }
        )
    }
    override val binding: FragmentPotmeterBinding by viewBinding(FragmentPotmeterBinding::bind)

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED. A grant goes on to the sensor-privacy check, and each denial
     * shows the no-permission overlay.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(RequestPermission()) { result ->
            when {
                result -> checkCameraBlocked()

                // After a denial, a false rationale flag means the system will not prompt again,
                // so the user is sent to a dialog pointing at app settings.
                !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                    showAlertDialog(AlertMessageUi.SettingsCameraAccess.PotMeter)
                    setCameraPreview(CameraPreview.NO_PERMISSION)
                }

                else -> {
                    setCameraPreview(CameraPreview.NO_PERMISSION)
                }
            }
        }

    /**
     * The manager outlives the view, but its onDestroy is called in onDestroyView, so AR resources
     * are released with each view.
     */
    private val potMeterArFragmentManager = PotMeterArFragmentManager()

    /**
     * Only the first NO subscription emission launches the system prompt automatically. Later
     * emissions, such as after collection restarts, only update the overlay.
     */
    private var isFirstPermissionRequest = true

    /**
     * Mirrors the step last shown on screen; recapture reads it to decide how much to undo.
     */
    private var measuringStep = PotMeterUiState.START

    private val snapTipsBalloon by BalloonUtils.snapTipsBalloon(
        fragment = this,
        type = BalloonUtils.SnapTipsBalloonType.POT_METER,
        runOnDismiss = { viewModel.onTipsDismissed() }
    )

    override fun onDestroyView() {
        super.onDestroyView()
        potMeterArFragmentManager.onDestroy()
    }

    override fun setupSystemBarsOffsets() {
    }

    override fun setupView() {
        super.setupView()

        binding.titleBarView.setBtnBackClickListener { onBackPressed() }
        binding.titleBarView.mainActionView?.setOnClickListener {
            viewModel.onTipsIconClicked()
        }

        // Below API 30 the status-bar spacer gets a semi-transparent background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            binding.spaceLikeStatusBar.setBackgroundResource(R.color.semi_transparent_navigation_bar_bg)
        }

        binding.capture.setOnClickListener {
            // isMeasuring is read before capture runs, so the button reflects the manager's state
            // prior to this tap.
            binding.setRecaptureButtonEnabled(potMeterArFragmentManager.isMeasuring())
            potMeterArFragmentManager.capture(
                heightMeasured = {
                    setUiState(PotMeterUiState.SECOND_MEASUREMENT)
                    viewModel.onHeightMeasured()
                },
                widthMeasured = {
                    setUiState(PotMeterUiState.FINISH)
                    viewModel.onWidthMeasured()
                }
            )
        }

        binding.recapture.setOnClickListener {
            // Recapture is ignored while a measurement is in progress, so points are never cleared
            // mid-capture.
            if (potMeterArFragmentManager.isMeasuring()) return@setOnClickListener

            viewModel.onRecaptureClicked()
            // START has nothing to undo. SECOND_MEASUREMENT clears everything and restarts from
            // height. FINISH removes only the last pair, which is the width, and returns to the
            // width step.
            when (measuringStep) {
                PotMeterUiState.START -> Unit
                PotMeterUiState.SECOND_MEASUREMENT -> {
                    potMeterArFragmentManager.clearAllLinesAndNodes()
                    setUiState(PotMeterUiState.START)
                }
                PotMeterUiState.FINISH -> {
                    potMeterArFragmentManager.clearLastPair()
                    setUiState(PotMeterUiState.SECOND_MEASUREMENT)
                }
            }
        }

        binding.calculateButton.setOnClickListener {
            // Both values must be non-null. If either calculation returns null, the tap does
            // nothing and shows no message.
            potMeterArFragmentManager.calculateHeight()?.let { height ->
                potMeterArFragmentManager.calculateWidth()?.let { width ->
                    viewModel.onCalculateClicked(
                        rawWidth = width,
                        rawHeight = height
                    )
                }
            }
        }
        binding.allowAccess.setOnClickListener {
            checkCameraPermission(true)
        }
        // Every view creation begins at START, matching a freshly added AR fragment.
        setUiState(PotMeterUiState.START)
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on STOP and restarted on START, so the subscription handler
            // can run again after the screen returns to the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.subscriptionState.collect {
                        when (it) {
                            PotMeterSubscriptionStateUi.NO -> {
                                checkCameraPermission(isFirstPermissionRequest)
                                isFirstPermissionRequest = false
                            }

                            PotMeterSubscriptionStateUi.SHOW_REWARD_SUBSCRIPTION ->
                                viewModel.openSubscriptionScreen()
                        }
                    }
                }
                launch {
                    viewModel.tipsShowingState
                        .collect { showTips ->
                            if (showTips && !snapTipsBalloon.isShowing) showSnapTipsBalloon()
                            binding.setTipsIconHighlighted(showTips)
                        }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        // Do nothing
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // OK on the rationale dialog is the point at which the system permission prompt is
        // launched.
        setFragmentResultOkListener(FragmentResult.Key.RationalCameraAccess) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
        setFragmentResultOkListener(FragmentResult.Key.SettingsCameraAccess) {
            viewModel.openAppSettings()
        }
        setFragmentResultOkListener(FragmentResult.Key.PotMeterResult) {
            viewModel.onResultDialogDismissed()
        }
        setFragmentResultOkListener(FragmentResult.Key.RewardResult) {
            viewModel.onRewarded()
        }
    }

    /**
     * A granted permission can still be overridden by the device camera privacy toggle, which
     * SensorPrivacyCheck decides; BLOCKED shows its own overlay instead of the AR view.
     */
    private fun checkCameraBlocked() {
        setCameraPreview(
            if (SensorPrivacyCheck.isCameraBlocked(requireContext())) {
                CameraPreview.BLOCKED
            } else {
                CameraPreview.SHOW
            }
        )
    }

    /**
     * Called with true from the allow-access button, which may launch the prompt. The subscription
     * flow passes true only on its first NO emission.
     */
    fun checkCameraPermission(requestPermissionIfNecessary: Boolean) {
        when {
            requireContext().haveCameraPermission() -> checkCameraBlocked()
            // Instead of prompting directly, an explanation dialog is shown first; its OK result
            // launches the prompt through the RationalCameraAccess listener.
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                setCameraPreview(CameraPreview.NO_PERMISSION)
                showAlertDialog(AlertMessageUi.RationalCameraAccess.PotMeter)
            }
            else -> {
                setCameraPreview(CameraPreview.NO_PERMISSION)
                if (requestPermissionIfNecessary) {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        }
    }

    private fun setCameraPreview(cameraPreview: CameraPreview) {
        // For SHOW both overlays are hidden and the AR view shows through.
        binding.noPermissionsContainer.isVisible = cameraPreview == CameraPreview.NO_PERMISSION
        binding.blockedCameraContainer.isVisible = cameraPreview == CameraPreview.BLOCKED

        // SHOW can arrive repeatedly, for example on every permission recheck, but the AR fragment
        // is added once per child fragment manager.
        if (cameraPreview == CameraPreview.SHOW) {
            // The anchor model is only initialized when the AR fragment is added for the first time
            if (potMeterArFragmentManager.addArFragmentIfNotAdded(
                    childFragmentManager = childFragmentManager,
                    fragmentContainerId = R.id.ar_fragment_container
                )
            ) potMeterArFragmentManager.initAnchorModel(
                requireContext()
            )
        }
    }

    /**
     * Always change the step through this method so measuringStep and the bound views never
     * disagree.
     */
    private fun setUiState(potMeterUiState: PotMeterUiState) {
        measuringStep = potMeterUiState
        binding.bindPotMeterState(potMeterUiState)
    }

    fun showSnapTipsBalloon() {
        val step1Image =
            snapTipsBalloon.getContentView().findViewById<LottieAnimationView>(R.id.step1_image)
        val step2Image =
            snapTipsBalloon.getContentView().findViewById<LottieAnimationView>(R.id.step2_image)

        // The balloon is anchored above the tips icon, shifted 8dp to the left. checkNotNull
        // throws if the title bar has no action view.
        snapTipsBalloon.showAlignTop(
            checkNotNull(binding.titleBarView.mainActionView),
            xOff = -getDp(8).roundToInt()
        )

        // Second step animation starts once the first step animation has played
        viewLifecycleOwner.lifecycleScope.launch {
            // Step 2 is reset to frame 0 so a previous showing does not leave it mid-animation.
            // The delay uses step 1's duration in milliseconds, and the coroutine is cancelled
            // with the view's lifecycle.
            step2Image.cancelAnimation()
            step2Image.setFrame(0)
            delay(step1Image.duration)
            step2Image.playAnimation()
        }
    }

    companion object {
        private const val ARGS = "args"

        /**
         * favoriteId defaults to null for entries that are not tied to a favorite; the result is
         * read back under ARGS by the viewModel delegate.
         */
        fun buildArgs(source: PotMeterArgs.Source, favoriteId: Long? = null): Bundle {
            return bundleOf(ARGS to PotMeterArgs(source = source, favoriteId = favoriteId))
        }
    }
}
