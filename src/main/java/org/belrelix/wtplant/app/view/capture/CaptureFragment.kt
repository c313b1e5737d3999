/*
 * Drives the camera screen: it asks for camera, location and media access in turn, binds a CameraX
 * preview and image capture to the fragment's lifecycle, and renders CaptureViewModel's state. A
 * photo flows like this: the view model emits a file on outputFiles, the observer saves a picture
 * into it on captureExecutor, CaptureCallback returns the file to the view model on the UI thread,
 * and previewSources fills up to three thumbnail slots, applying on the third. Gallery picks
 * arrive as URI and MIME pairs from a custom contract. Switching between SINGLE and TRIPLE capture
 * reflows the layout with an animated ConstraintSet.
 */
package org.belrelix.wtplant.app.view.capture

import android.view.View
import kotlinx.coroutines.flow.collect
import android.Manifest
import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.ZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.FirebaseRemoteConfigManager
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.datasources.model.MimeType
import org.belrelix.wtplant.app.data.model.SubscriptionType
import org.belrelix.wtplant.app.data.model.capture.Hint
import org.belrelix.wtplant.app.data.model.capture.HintHolder
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.capture.model.CameraUi
import org.belrelix.wtplant.app.view.capture.model.RequestPermissionLocationUi
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.support.OnBackPressedCallback
import org.belrelix.wtplant.app.view.util.Errors
import org.belrelix.wtplant.app.view.util.GestureScaleZoomListener
import org.belrelix.wtplant.app.view.util.PERMISSIONS_LOCATION
import org.belrelix.wtplant.app.view.util.PERMISSION_MEDIA
import org.belrelix.wtplant.app.view.util.TAG
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultListener
import org.belrelix.wtplant.app.view.util.getColorFromTheme
import org.belrelix.wtplant.app.view.util.haveCameraPermission
import org.belrelix.wtplant.app.view.util.haveLocationPermission
import org.belrelix.wtplant.app.view.util.haveMediaPermission
import org.belrelix.wtplant.app.view.util.viewBindingFragment
import org.belrelix.wtplant.app.view.util.withRoundCorners
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCaptureBinding
import timber.log.Timber

/**
 * The layout is passed to BaseFragment; the camera, its use cases and the animators below live in
 * this instance and are released in onDestroyView and onDestroy.
 */
class CaptureFragment: BaseFragment<CaptureViewModel>(R.layout.fragment_capture) {

    companion object {
        /**
         * Argument key for the Parcelable task that is handed to the view model's constructor.
         */
        const val TASK_FOR_INVOKE = "task for invoke"
        const val IMAGE_IDS_RESULT = "image ids returned as result"

        /**
         * Target ratios that aspectRatio compares the window's long-to-short side ratio against.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
        /**
         * Shared duration in milliseconds for the capture-type transition, the fades and the apply
         * tip.
         */
        private const val SWITCH_CAPTURE_TYPE_ANIMATION_DURATION = 400L
    }

    /**
     * Koin builds the view model with the task and the whole argument bundle; requireArguments
     * throws if the fragment was created without arguments.
     */
    override val viewModel: CaptureViewModel by viewModel {
        parametersOf(
            requireArguments().getParcelable(TASK_FOR_INVOKE),
            requireArguments()
        )
    }

    override val binding: FragmentCaptureBinding by viewBindingFragment()
    private val analyticsRepository: IAnalyticsRepository by inject()
    private val sharedPreferencesManager: SharedPreferencesManager by inject()
    private val freeRecognitionRepository: IFreeRecognitionRepository by inject()
    /**
     * Read lazily from resources; if first read while detached it yields 0f, and the lazy keeps
     * that value for the fragment's life.
     */
    private val previewCornerRadius: Float by lazy {
        context?.resources?.getDimension(R.dimen.multiple_photo_preview_corner_radius) ?: 0f
    }
    private val lastImageCornerRadius: Float by lazy {
        context?.resources?.getDimension(R.dimen.last_image_preview_corner_radius) ?: 0f
    }

    /**
     * getAndSet(true) lets the automatic request run once per fragment instance; after that,
     * requests come only from user taps.
     */
    private var firstTimePermissionCameraRequested = AtomicBoolean(false)
    private var firstTimePermissionLocationRequested = AtomicBoolean(false)
    /**
     * Single thread on which CameraX delivers image-saved callbacks; shut down in onDestroy.
     */
    private val captureExecutor = Executors.newSingleThreadExecutor()
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var preview: Preview? = null
    /**
     * Set by bindToLifecycle; while null, zoom changes from the view model are ignored.
     */
    internal var camera: Camera? = null
    internal val zoomListener = GestureScaleZoomListener()
    /**
     * Back by default; setUpCamera picks front only when no back camera exists, and the front lens
     * mirrors saved photos.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Kept so the old listener can be removed before a new one is added and when the view goes,
     * since the same transition object is reused across switches.
     */
    private var toggleCaptureTypeTransitionListener: Transition.TransitionListener? = null
    private lateinit var toggleCaptureTypeTransition: Transition
    private lateinit var imageTooSmallSnackbar: Snackbar
    private var tipsContainerRevealing: ViewPropertyAnimator? = null
    private var tipsContainerHiding: ViewPropertyAnimator? = null
    private var toggleCaptureTypeApplyViewPropertyReveal: ViewPropertyAnimator? = null
    private var toggleCaptureTypeApplyViewPropertyHide: ViewPropertyAnimator? = null
    /**
     * Becomes true once three previews exist; after that, capture taps are ignored for this
     * fragment instance.
     */
    private var sessionEnd = false
    private val animationHandler = Handler()
    /**
     * Guards showApplyTip against restarting mid-animation; cleared by the fade-out end action or
     * in onDestroyView.
     */
    private var isApplyPopupWindowAnimating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fullscreen is set on the activity window here and cleared in onDestroy, so it spans the
        // fragment's whole life, not just its view.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shutdown lets any queued save callback finish but accepts no new work; unbindAll then
        // releases the camera from this lifecycle.
        if (!captureExecutor.isShutdown) captureExecutor.shutdown()
        cameraProvider?.unbindAll()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching listeners stops pending animation and transition callbacks from touching the
        // binding after the view is gone.
        toggleCaptureTypeTransitionListener?.also(toggleCaptureTypeTransition::removeListener)
        toggleCaptureTypeApplyViewPropertyReveal?.setListener(null)
        toggleCaptureTypeApplyViewPropertyHide?.setListener(null)
        binding.applyPopup.animate().setListener(null).cancel()
        animationHandler.removeCallbacksAndMessages(null)
        isApplyPopupWindowAnimating = false
        // Drops the view model's reference to the activity router so it is not held past the view.
        viewModel.router = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a permission granted in system settings hides the welcome
        // layout when the user returns.
        requestCameraPermissionOneTime()
    }

    override fun onStart() {
        super.onStart()
        // The flag opens the picker in single mode only if media access is already held; it is
        // then removed so the next start does not reopen the picker, and it stays in place while
        // access is missing.
        if (arguments?.getBoolean("repick from gallery") == true) {
            if (requireContext().haveMediaPermission()) {
                binding.captureType.useSingleOnly(CaptureViewModel.CaptureType.SINGLE.ordinal)
                runImagePicker()
                arguments?.remove("repick from gallery")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The snackbar is lateinit and is created in onViewCreated.
        imageTooSmallSnackbar.dismiss()
        viewModel.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the host is not MainActivity; the router is cleared again
        // in onDestroyView.
        val router = requireActivity().let { it as MainActivity }.mainRouter
        viewModel.router = router

        // Passes true when media access is still missing.
        viewModel.onUpdateNeededTrackGrantedPermissionMedia(!requireActivity().haveMediaPermission())
        setupUITaskForInvoke()

        viewModel.hideRecognitionCounter
        binding.recognitionCounter.isVisible = false

        viewModel.outputFiles.observe(viewLifecycleOwner) { file ->
            file ?: return@observe
            // Without a bound ImageCapture the request is dropped and no photo is taken.
            imageCapture?.let { capture -> // take photo only if we got image capture object
                val metadata = ImageCapture.Metadata().apply {
                    // Mirror image when using the front camera
                    isReversedHorizontal = lensFacing == CameraSelector.LENS_FACING_FRONT
                }
                val outputOptions = ImageCapture.OutputFileOptions
                    .Builder(file)
                    .setMetadata(metadata)
                    .build()

                // The save runs on captureExecutor; CaptureCallback moves the result back to the
                // UI thread.
                capture.takePicture(outputOptions, captureExecutor, CaptureCallback(file))
            }
        }

        viewModel.lastImage.observe(viewLifecycleOwner) {
            when (it) {
                is DataResult.Success -> {
                    Glide.with(this)
                        .load(it.data)
                        .withRoundCorners(lastImageCornerRadius)
                        .into(binding.lastImage)
                }
                is DataResult.Error -> {
                    // the error is not reported any further
                    TAG
                    it.error
                }
                is DataResult.Loading -> {}
            }
        }

        viewModel.zoomValue.observe(viewLifecycleOwner) { zoomValue ->
            val zoom = (zoomValue * 10).toInt() / 10f // truncate zoom ratio to 1 decimal place

            camera?.let { camera ->
                val zoomState = camera.cameraInfo.zoomState.value as ZoomState
                camera.cameraControl.setZoomRatio(if (zoom > zoomState.maxZoomRatio) zoomState.maxZoomRatio else zoom)
            }
        }

        // Registered before the transition is built, but LiveData delivers only once the view
        // reaches STARTED, after onViewCreated has run initTransitionsAndListeners.
        viewModel.captureType.observe(viewLifecycleOwner) {
            toggleCaptureType(it)
            updatePhotoCounterVisibility(it)
        }

        viewModel.previewSources.observe(viewLifecycleOwner) { sources ->
            val images = arrayOf(binding.previewFirstImage, binding.previewSecondImage, binding.previewThirdImage)
            val closes = arrayOf(binding.closeFirstImage, binding.closeSecondImage, binding.closeThirdImage)

            // Slot i shows sources[i] when the list has more than i entries, otherwise it is
            // cleared. Example: two sources fill slots 0 and 1 with close buttons and blank slot
            // 2.
            var i = 0
            images.forEach { image ->
                if (sources.size < i + 1) {
                    image.setImageResource(android.R.color.transparent)
                    closes[i].isVisible = false
                } else {
                    Glide.with(image)
                        .load(sources[i].filePath)
                        .withRoundCorners(previewCornerRadius)
                        .into(image)
                    closes[i].isVisible = true
                }
                i++
            }

            // Apply is usable as soon as one preview exists.
            enableApplyButton(sources.isNotEmpty())

            // A third image ends the session: further captures are blocked and the set is applied
            // automatically.
            if (sources.size == 3) {
                sessionEnd = true
                viewModel.onBtnApplyClicked()
            }
        }

        viewModel.imageTooSmallMessage.observe(viewLifecycleOwner) { imageTooSmall ->
            if (imageTooSmall) {
                // Stays up until the view model clears the flag or the fragment stops.
                imageTooSmallSnackbar.show()
            } else {
                imageTooSmallSnackbar.dismiss()
            }
        }

        // Collection pauses while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.counterFlow.collect {
                updateTimerValue()
            }
        }

        // Handle clicks
        binding.toggleLights.apply {
            // Hidden on devices without flash support.
            isVisible = viewModel.hasFlashLightsSupport
            setOnClickListener { viewModel.toggleLights() }
        }
        binding.capture.setOnClickListener {
            // Without camera access a tap restarts the permission flow instead of capturing.
            if (requireContext().haveCameraPermission().not()) {
                executeLogicForCameraPermission()
            } else {
                if (sessionEnd.not()) {
                    viewModel.onCaptureClicked()
                }
            }
        }
        binding.close.setOnClickListener { viewModel.onCloseClicked() }
        binding.allowAccess.setOnClickListener { executeLogicForCameraPermission() }

        binding.lastImageButton.setOnClickListener {
            if (viewModel.isChangePhotoTask.not()) {
                // the analytics event is not sent
                analyticsRepository
                AnalyticsEvent.VIEW_GALLERY_SCR
            }
            // Media access is checked on every tap; a grant leads through mediaPermission to the
            // picker.
            executeLogicForMediaPermission()
        }

        // Only the view model is told; its captureType LiveData then drives toggleCaptureType and
        // the counter.
        binding.captureType.listener = {
            viewModel.onCaptureTypeChanged(it)
        }

        // The tips container opens identification tips; the disease info view opens disease tips.
        binding.tipsContainer.setOnClickListener { goToTips(true) }
        binding.diseaseSnapInfo.setOnClickListener { goToTips(false) }

        // Each close button removes the preview in its slot, indexed 0 to 2.
        binding.closeFirstImage.setOnClickListener { viewModel.onPreviewClicked(0) }
        binding.closeSecondImage.setOnClickListener { viewModel.onPreviewClicked(1) }
        binding.closeThirdImage.setOnClickListener { viewModel.onPreviewClicked(2) }
        binding.btnApply.setOnClickListener { viewModel.onBtnApplyClicked() }
        // This area is enabled only while apply is disabled, so taps on the disabled button show
        // the tip instead.
        binding.applyDisabledClickArea.setOnClickListener {
            // the analytics event is not sent
            analyticsRepository
            AnalyticsEvent.VIEW_DIS_ALERT
            showApplyTip()
        }
        // Tied to the view lifecycle, so the callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedCallback { viewModel.onBackPressed() }
        )
        // underline text
        binding.underlinedText.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        viewModel.viewCreated()
        initTransitionsAndListeners()

        // Built once per view, anchored above the bottom panel and colored from the theme's
        // surface attributes.
        imageTooSmallSnackbar = Snackbar.make(requireView(), R.string.crop_image_too_small, Snackbar.LENGTH_INDEFINITE).apply {
            setAnchorView(requireView().findViewById<View>(R.id.panel))
            view.backgroundTintList = ColorStateList.valueOf(requireContext().getColorFromTheme(R.attr.colorSurface))
            setTextColor(requireContext().getColorFromTheme(R.attr.colorOnSurface))
        }

        hideDiseaseTypeIfNeeded()
        setFragmentResultListeners()
        tryLoadLastImage()
        // Last step: it either opens disease tips or binds the camera.
        startScreen()
    }

    /**
     * Listen to results of the rationale and settings dialogs
     */
    private fun setFragmentResultListeners() {
        // Each rationale or settings dialog returns an ok or cancel status. Ok relaunches the
        // system request or opens app settings.
        setFragmentResultListener(FragmentResult.Key.RationalCameraAccess) { status ->
            val result = status == "result_ok"
            if (result) cameraPermission.launch(Manifest.permission.CAMERA)
        }
        setFragmentResultListener(FragmentResult.Key.SettingsCameraAccess) { status ->
            val result = status == "result_ok"
            if (result) openSettings()
        }
        setFragmentResultListener(FragmentResult.Key.RationalLocationAccess) { status ->
            val result = status == "result_ok"
            // Unlike camera and media, a cancelled location rationale is reported to the view
            // model as a skip.
            if (result) {
                locationPermission.launch(PERMISSIONS_LOCATION)
            } else {
                viewModel.onSkipRequestLocationPermissions()
            }
        }
        setFragmentResultListener(FragmentResult.Key.SettingsLocationAccess) { status ->
            val result = status == "result_ok"
            if (result) openSettings()
        }
        setFragmentResultListener(FragmentResult.Key.RationalMediaAccess) { status ->
            val result = status == "result_ok"
            if (result) mediaPermission.launch(PERMISSION_MEDIA)
        }
        setFragmentResultListener(FragmentResult.Key.SettingsMediaAccess) { status ->
            val result = status == "result_ok"
            if (result) openSettings()
        }
    }

    /**
     * Locks the switch to SINGLE when the view model hides the disease option.
     */
    private fun hideDiseaseTypeIfNeeded() {
        if (viewModel.hideDiseasesOption) {
            binding.captureType.useSingleOnly(CaptureViewModel.CaptureType.SINGLE.ordinal)
        }
    }

    /**
     * Without media access the thumbnail is loaded later, from the mediaPermission callback.
     */
    private fun tryLoadLastImage() {
        if (requireContext().haveMediaPermission()) {
            viewModel.loadLastImage()
        }
    }

    /**
     * Diagnosing tasks open disease tips once, recorded in preferences, and skip camera setup in
     * that call; otherwise the camera is set up at once.
     */
    private fun startScreen() {
        if (viewModel.taskForInvoke is TaskForInvoke.Diagnosing &&
            !sharedPreferencesManager.isShowedTipsForDiseases()
        ) {
            sharedPreferencesManager.showedTipsForDiseases()
            goToTips(goToIdentification = false)
        } else {
            setUpCamera()
        }
    }

    /**
     * SINGLE fades apply out at once, then disables the tap area and hides the counter; TRIPLE
     * waits 500 ms, fades apply in, then enables the area and shows the counter. The animators are
     * kept so onDestroyView can detach their listeners.
     */
    private fun animateApplyAndTimer(type: CaptureViewModel.CaptureType) {
        val viewAnimator: ViewPropertyAnimator?
        val delay: Long
        if (type == CaptureViewModel.CaptureType.SINGLE) {
            viewAnimator = binding.btnApply.animate()

                .alpha(0f)
                .setDuration(SWITCH_CAPTURE_TYPE_ANIMATION_DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.applyDisabledClickArea.isEnabled = false
                        binding.recognitionCounter.hideWithAnimation()
                    }
                })
           toggleCaptureTypeApplyViewPropertyHide = viewAnimator
            delay = 0L
        } else {
            viewAnimator = binding.btnApply.animate()

                .alpha(1f)
                .setDuration(SWITCH_CAPTURE_TYPE_ANIMATION_DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.applyDisabledClickArea.isEnabled = true
                        binding.recognitionCounter.showWithAnimation()
                    }
                }).also { _viewAnimator ->
                    toggleCaptureTypeApplyViewPropertyReveal = _viewAnimator
                }
            delay = 500L
        }

        // Example: switching to TRIPLE starts the fade at 500 ms and ends it at 900 ms.
        viewAnimator?.setStartDelay(delay)?.start()
    }

    /**
     * Built once per view; toggleCaptureType reuses it for every switch.
     */
    private fun initTransitionsAndListeners() {
        toggleCaptureTypeTransition = ChangeBounds().apply {
            setInterpolator(AnticipateOvershootInterpolator(1f))
            setDuration(SWITCH_CAPTURE_TYPE_ANIMATION_DURATION)
        }
    }

    /**
     * The shared element and the bundle flag both follow the chosen variant; if the host is not
     * MainActivity nothing happens.
     */
    private fun goToTips(goToIdentification: Boolean) {
        if (viewModel.isChangePhotoTask.not()) {
            // the analytics event is built but not sent
            analyticsRepository
            AnalyticsEvent.VIEW_SNAP_TIPS
            "mode" to if (goToIdentification) "iden" else "dis"
        }

        // Shared element for the tapped tips view
        val extras = FragmentNavigatorExtras(
            (
                if (goToIdentification) {
                    binding.animationAnchor to "shared_transition_tips_container"
                } else {
                    binding.diseaseSnapInfo to "diseases_transition_name"
                }
                )
        )

        // Navigate to tips with transition animation
        (activity as? MainActivity)
            ?.navigationController
            ?.navigate(
                R.id.action_captureFragment_to_snapTipsFragment,
                Bundle().apply { putBoolean("is identification tips", goToIdentification) },
                null,
                extras
            )
    }

    /**
     * The two flags are always opposite, so exactly one of the button and its overlay takes taps.
     */
    private fun enableApplyButton(enabled: Boolean) {
        binding.btnApply.isEnabled = enabled
        binding.applyDisabledClickArea.isEnabled = enabled.not()
    }

    /**
     * Obtains the camera provider asynchronously, prefers the back lens, falls back to the front
     * and throws if neither exists. The listener runs on the main executor, and binding waits for
     * the view model's camera configuration inside the view's lifecycle scope, so it is cancelled
     * if the view is destroyed first.
     */
    @SuppressLint("RestrictedApi")
    private fun setUpCamera() {
        ProcessCameraProvider.getInstance(requireContext()).let { future ->

            future.addListener(
                {
                    cameraProvider = future.get()
                    lensFacing = when {
                        hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                        hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                        else -> throw IllegalStateException("Back and front camera are unavailable")
                    }
                    // The view model looks up the camera's configuration in the background.
                    viewLifecycleOwner.lifecycleScope.launch { bindCameraUseCases(viewModel.cameraInfo.await()) }
                },
                ContextCompat.getMainExecutor(requireContext()),
            )
        }
    }

    /**
     * Builds preview and capture use cases with the display's rotation and binds them to this
     * fragment. Capture targets the configured resolution when one is available; otherwise it
     * targets whichever of 4:3 or 16:9 is nearer to the window size minus system bars. On binding
     * failure it logs and returns before the pinch-zoom listener is installed.
     */
    @SuppressLint("RestrictedApi")
    private fun bindCameraUseCases(cameraConfigurations: CameraUi) {

        val rotation = binding.previewView.display.rotation

        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        preview = Preview.Builder().apply {
            setTargetRotation(rotation)
        }.build()

        val imageCaptureBuilder = ImageCapture.Builder().apply {
            setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            setTargetRotation(rotation)
            when (cameraConfigurations) {
                is CameraUi.Available -> {
                    // A null resolution leaves the builder's default in place.
                    cameraConfigurations.resolution?.let { setTargetResolution(it) }
                }
                CameraUi.NotAvailable -> {
                    // Usable width: window width minus the left and right system-bar insets.
                    val displayBounds =
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val displayWindowMetrics = requireActivity().windowManager
                                .currentWindowMetrics
                            val insets = displayWindowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                            displayWindowMetrics.bounds.width() - insets.left - insets.right
                        } else {
                            @Suppress("DEPRECATION")
                            val insets = WindowInsetsCompat.toWindowInsetsCompat(
                                requireActivity().window.decorView.rootWindowInsets,
                                requireActivity().window.decorView
                            ).getInsets(WindowInsetsCompat.Type.systemBars())
                            resources.displayMetrics.widthPixels - insets.left - insets.right
                        }
                    // Usable height: window height minus the top and bottom system-bar insets.
                    val displayHeight =
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val displayWindowMetrics = requireActivity().windowManager
                                .currentWindowMetrics
                            val insets = displayWindowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                            displayWindowMetrics.bounds.height() - insets.bottom - insets.top
                        } else {
                            @Suppress("DEPRECATION")
                            val insets = WindowInsetsCompat.toWindowInsetsCompat(
                                requireActivity().window.decorView.rootWindowInsets,
                                requireActivity().window.decorView
                            ).getInsets(WindowInsetsCompat.Type.systemBars())
                            resources.displayMetrics.heightPixels - insets.bottom - insets.top
                        }
                    setTargetAspectRatio(aspectRatio(displayBounds, displayHeight))
                }
            }
        }.build()

        // CameraSelector
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // A variable number of use-cases can be passed here -
        // camera provides access to CameraControl & CameraInfo
        imageCapture = imageCaptureBuilder
        // Clears earlier bindings so a rebind does not attach the same use cases twice.
        cameraProvider.unbindAll()
        try {
            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture
            )
            // The surface is attached only after a successful bind.
            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)
        } catch (exc: Exception) {
            Timber.tag(TAG).e(exc, "Use case binding failed")
            return
        }

        // The touch listener returns the detector's result, so pinches feed zoomListener.
        val detector = ScaleGestureDetector(requireContext(), zoomListener)

        binding.previewView.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    // 4:3 if the size is at least as close to it as to 16:9, 16:9 otherwise
    private fun aspectRatio(width: Int, height: Int): Int {
        // Example: 1080 × 2320 gives 2.148; its distance to 16:9 (0.370) is less than to 4:3
        // (0.815), so 16:9 wins. A square gives 1.0 and picks 4:3, and ties also go to 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        val is4to3 = abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)
        return if (is4to3) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
    }

    /**
     * False while the provider is not yet obtained.
     */
    private fun hasBackCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /**
     * Showing the preview also starts the location request; hiding it shows the welcome layout.
     */
    private fun showCameraPreview(show: Boolean) {
        if (show) {
            binding.welcomeLayout.isVisible = false
            requestLocationPermission()
        } else {
            binding.welcomeLayout.isVisible = true
        }
    }

    /**
     * Asks automatically only on the first resume without access; later resumes leave the welcome
     * layout as it is.
     */
    private fun requestCameraPermissionOneTime() {
        if (requireContext().haveCameraPermission()) {
            showCameraPreview(true)
        } else if (firstTimePermissionCameraRequested.getAndSet(true).not()) {
            showCameraPreview(false)
            executeLogicForCameraPermission()
        }
    }

    /**
     * Same once-per-instance rule as the camera request; with access already held the view model
     * is told directly.
     */
    private fun requestLocationPermission() {
        if (requireContext().haveLocationPermission()) {
            viewModel.onHaveLocationPermission()
        } else if (firstTimePermissionLocationRequested.getAndSet(true).not()) {
            executeLogicForLocationPermission()
        }
    }

    /**
     * Shows the rationale dialog when the system asks for one, else launches the system prompt;
     * dialog answers return through setFragmentResultListeners.
     */
    private fun executeLogicForCameraPermission() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            showAlertDialog(AlertMessageUi.RationalCameraAccess.IdentifyPlant)
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun executeLogicForLocationPermission() {
        // ON asks for permission and ON_BUT_SKIP tells the view model to skip. Other states do
        // nothing.
        when (viewModel.requestPermissionLocationFlow.value) {
            RequestPermissionLocationUi.ON -> {
                if (
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    showAlertDialog(AlertMessageUi.RationalLocationAccess.Plant)
                } else {
                    locationPermission.launch(PERMISSIONS_LOCATION)
                }
            }
            RequestPermissionLocationUi.ON_BUT_SKIP -> {
                viewModel.onSkipRequestLocationPermissions()
            }
            else -> { /* no need handle other cases */ }
        }
    }

    private fun executeLogicForMediaPermission() {
        if (shouldShowRequestPermissionRationale(PERMISSION_MEDIA)) {
            showAlertDialog(AlertMessageUi.RationalMediaAccess)
        } else {
            mediaPermission.launch(PERMISSION_MEDIA)
        }
    }

    /**
     * Registered in a property initializer, which runs before the fragment is created, as the
     * Activity Result API requires. After a denial, a false rationale flag means the system will
     * no longer prompt, so the settings dialog is shown instead.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        val showPreview = if (isGranted) {
            true
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA).not()) {
                showAlertDialog(AlertMessageUi.SettingsCameraAccess.IdentifyPlant)
            }
            false
        }
        showCameraPreview(showPreview)

        viewModel.onTrackEventCameraPermission(isGranted)
    }

    private val locationPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val isGranted = permissions.firstNotNullOfOrNull { (_, isGranted) ->
                isGranted.takeIf { it.not() }
            } ?: true

            if (isGranted) {
                viewModel.onHaveLocationPermission()
            } else {
                // The skip is recorded only when both location rationales would still be shown.
                if (
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    viewModel.onSkipRequestLocationPermissions()
                }
            }

            viewModel.onTrackEventLocationPermission(isGranted)
        }

    /**
     * A grant both loads the last-image thumbnail and opens the picker through the view model.
     */
    private val mediaPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            viewModel.loadLastImage()
            doRunImagePicker()
        } else {
            if (shouldShowRequestPermissionRationale(PERMISSION_MEDIA).not()) {
                showAlertDialog(AlertMessageUi.SettingsMediaAccess)
            }
        }
        viewModel.onTrackEventMediaPermission(isGranted)
    }

    /**
     * Cancelled (null) and empty selections are ignored.
     */
    private val pickImage = registerForActivityResult(GetSingleOrMultiplyContentsWithPreviewChooser(this)) { uris ->
        if (!uris.isNullOrEmpty()) {
            viewModel.onImageSelected(uris)
        }
    }

    /**
     * Launches a chooser over a single or multiple image get-content intent and returns each
     * picked URI with its MIME type; the fragment is used only for its content resolver when
     * parsing.
     */
    class GetSingleOrMultiplyContentsWithPreviewChooser(private val owner: Fragment) :
        ActivityResultContract<GetSingleOrMultiplyContentsWithPreviewChooser.Input, List<Pair<Uri, String>>?>() {
        override fun createIntent(context: Context, input: Input): Intent {
            return when (input) {
                Input.Multiply -> ActivityResultContracts.GetMultipleContents().createIntent(context, INPUT)
                Input.Single -> ActivityResultContracts.GetContent().createIntent(context, INPUT)
            }.let { Intent.createChooser(it, context.getString(R.string.pick_image)) }
        }

        private val contentResolver: ContentResolver
            get() = owner.requireContext().contentResolver

        /**
         * Returning null means the intent is always launched.
         */
        override fun getSynchronousResult(context: Context, input: Input): SynchronousResult<List<Pair<Uri, String>>?>? =
            null

        @Suppress("ReplacePutWithAssignment")
        override fun parseResult(resultCode: Int, intent: Intent?): List<Pair<Uri, String>>? {
            return if (intent == null || resultCode != Activity.RESULT_OK) {
                null
            } else {
                val clip = intent.clipData
                val single = intent.data
                when {
                    clip != null -> (0 until clip.itemCount)
                        .map { clip.getItemAt(it) }
                        .map { it.uri to (contentResolver.getType(it.uri) ?: INPUT) }
                    single != null -> listOf(single to (contentResolver.getType(single) ?: INPUT))
                    else -> null
                }
            }
        }

        sealed class Input {
            object Single : Input()
            object Multiply : Input()
        }

        private companion object {
            /**
             * Used both as the get-content MIME filter and as the fallback type.
             */
            val INPUT = MimeType.IMAGE.typeName
        }
    }

    /**
     * Returns without launching when no capture type is set yet or the type is neither SINGLE nor
     * TRIPLE.
     */
    private fun runImagePicker() {
        val type = viewModel.captureType.value ?: return
        val captureRange = when (type) {
            CaptureViewModel.CaptureType.SINGLE -> GetSingleOrMultiplyContentsWithPreviewChooser.Input.Single
            CaptureViewModel.CaptureType.TRIPLE -> GetSingleOrMultiplyContentsWithPreviewChooser.Input.Multiply
            else -> return
        }
        pickImage.launch(captureRange)
    }

    private fun doRunImagePicker() {
        // The view model decides whether runImagePicker is invoked.
        viewModel.onLastImageClicked(::runImagePicker)
    }

    /**
     * Opens this app's details page in system settings, where the user can grant a permission the
     * system no longer prompts for.
     */
    private fun openSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", requireContext().packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .let(::startActivity)
    }

    /**
     * Clones the current constraints, clears the bottom anchors of the preview row and the hints,
     * then reconnects them for the new type. SINGLE drops the previews to the capture button and
     * fades the tips in; TRIPLE lifts the previews above the panel, anchors the hints to the
     * capture button and fades the tips out.
     */
    private fun toggleCaptureType(type: CaptureViewModel.CaptureType) {

        val set = ConstraintSet().apply {
            clone(binding.captureLayout)
            clear(R.id.previewImagesContainer, ConstraintSet.BOTTOM)
            clear(R.id.hint_container, ConstraintSet.BOTTOM)
            if (type == CaptureViewModel.CaptureType.SINGLE) {
                connect(R.id.previewImagesContainer, ConstraintSet.BOTTOM, R.id.capture, ConstraintSet.BOTTOM)
                tipsContainerRevealing = binding.tipsContainer.animate()
                    .alpha(1f)
                    .setDuration(SWITCH_CAPTURE_TYPE_ANIMATION_DURATION)
                tipsContainerRevealing?.start()
                animateApplyAndTimer(type)
                // With type hints hidden, the hint container sits at the capture button instead of
                // above the panel.
                if (viewModel.hideTypeHints) {
                    connect(R.id.hint_container, ConstraintSet.BOTTOM, R.id.capture, ConstraintSet.BOTTOM)
                } else {
                    connect(R.id.hint_container, ConstraintSet.BOTTOM, R.id.panel, ConstraintSet.TOP)
                }
            } else {
                connect(R.id.hint_container, ConstraintSet.BOTTOM, R.id.capture, ConstraintSet.BOTTOM)
                tipsContainerHiding = binding.tipsContainer.animate()
                    .alpha(0f)
                    .setDuration(SWITCH_CAPTURE_TYPE_ANIMATION_DURATION)
                tipsContainerHiding?.start()
                animateApplyAndTimer(type)
                connect(R.id.previewImagesContainer, ConstraintSet.BOTTOM, R.id.panel, ConstraintSet.TOP)
            }
        }

        // Only one listener stays attached; its callback opens disease tips the first time TRIPLE
        // is chosen, as recorded in preferences.
        toggleCaptureTypeTransitionListener?.also(toggleCaptureTypeTransition::removeListener)
        ToggleCaptureTypeTransitionListener {
            if (!sharedPreferencesManager.isShowedTipsForDiseases() && type == CaptureViewModel.CaptureType.TRIPLE) {
                sharedPreferencesManager.showedTipsForDiseases()
                goToTips(goToIdentification = false)
            }
        }.also { listener ->
            toggleCaptureTypeTransition.addListener(listener)
            toggleCaptureTypeTransitionListener = listener
        }
        // Must precede applyTo so the constraint change is captured and animated.
        TransitionManager.beginDelayedTransition(binding.captureLayout, toggleCaptureTypeTransition)

        set.applyTo(binding.captureLayout)
    }

    internal fun updatePhotoCounterVisibility(type: CaptureViewModel.CaptureType) {
        // The counter is animated only once setUpLeftPhotosCounter has given it its count.
        if (binding.recognitionCounter.isInited()) {
            when (type) {
                CaptureViewModel.CaptureType.SINGLE -> binding.recognitionCounter.hideWithAnimation()
                CaptureViewModel.CaptureType.TRIPLE -> binding.recognitionCounter.showWithAnimation()
                else -> {}
            }
        }
    }

    /**
     * Refreshes only the time text; the photo count is set in setUpLeftPhotosCounter.
     */
    internal fun updateTimerValue() {
        val freeTimeLeft = freeRecognitionRepository.getTimeTillNextFreeRecognitionStr()
        binding.recognitionCounter.setTimeLeft(freeTimeLeft)
    }

    /**
     * Fills the counter with the free recognitions left and the time to the next one, then shows
     * it; the plus button gets a listener only when remote config selects a subscription type
     * other than NO_SUBSCRIPTION.
     */
    internal suspend fun setUpLeftPhotosCounter() {
        val isSubscriptionAvailable = SubscriptionType.fromInt(FirebaseRemoteConfigManager.showPurchaseType) != SubscriptionType.NO_SUBSCRIPTION

        binding.recognitionCounter.setPhotosLeft(freeRecognitionRepository.getFreeRecognitionsLeft())
        binding.recognitionCounter.setTimeLeft(freeRecognitionRepository.getTimeTillNextFreeRecognitionStr())
        if (isSubscriptionAvailable) binding.recognitionCounter.setOnPlusButtonListener { viewModel.openSubscriptionsScreen() }
        binding.recognitionCounter.isVisible = true
    }

    /**
     * Callbacks run on captureExecutor; a save failure is passed to Errors and the view model is
     * not told.
     */
    inner class CaptureCallback(
        private val file: File
    ) : ImageCapture.OnImageSavedCallback {
        override fun onError(exc: ImageCaptureException) {
            Errors.generalException(exc)
        }

        override fun onImageSaved(results: ImageCapture.OutputFileResults) {
            // If the fragment is detached, activity is null and the saved file is not reported.
            activity?.runOnUiThread { viewModel.onImageCaptureSaved(file) }
        }
    }

    /**
     * Fades the tip in, then out, 400 ms each; taps during those 800 ms are ignored.
     */
    private fun showApplyTip() {
        if (isApplyPopupWindowAnimating) {
            return
        }
        isApplyPopupWindowAnimating = true
        binding.applyPopup.animate()
            .alpha(1f)
            .setDuration(SWITCH_CAPTURE_TYPE_ANIMATION_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // setListener(null) is needed because View.animate() returns the same
                    // animator, so the fade-in listener would otherwise fire again after the
                    // fade-out and loop.
                    binding.applyPopup.animate()
                        .alpha(0f)
                        .setDuration(SWITCH_CAPTURE_TYPE_ANIMATION_DURATION)
                        .setListener(null)
                        .withEndAction { isApplyPopupWindowAnimating = false }
                        .start()
                }
            }).start()
    }

    /**
     * Sets the capture switch from the task: diagnosing tasks lock to the TRIPLE position,
     * recognition either allows switching or locks to SINGLE, and changing a favorite photo
     * relabels the single option and hides the tips.
     */
    private fun setupUITaskForInvoke() {
        when (val taskForInvoke = viewModel.taskForInvoke) {
            is TaskForInvoke.Diagnosing, is TaskForInvoke.AutoDiagnosing -> {
                binding.captureType.useSingleOnly(CaptureViewModel.CaptureType.TRIPLE.ordinal)
            }
            is TaskForInvoke.Recognition -> {
                if (taskForInvoke.availableSwitchMode) {
                    binding.captureType.currentPosition = viewModel.taskForInvoke.toCaptureType().ordinal
                } else {
                    binding.captureType.useSingleOnly(CaptureViewModel.CaptureType.SINGLE.ordinal)
                }
            }
            is TaskForInvoke.ChangeFavoritePhoto -> {
                binding.captureType.currentPosition = viewModel.taskForInvoke.toCaptureType().ordinal
                binding.captureTypeSingle.setText(R.string.my_yard_item_change_photo)
                binding.tipsContainer.isVisible = false
            }
        }
    }

    /**
     * Defers setup until the view has been laid out; centering a hint applies HintHolder.hints at
     * that position to the UI.
     */
    private fun setupHintRecyclerView() {
        val onHintSelected: (Int) -> Unit = { position -> CaptureFragmentSetHintInUi(this)(HintHolder.hints[position]) }
        binding.hintRecyclerView.post {
            val snapHelper = CenterSnapHelper(onHintSelected)
            snapHelper.attachToRecyclerView(binding.hintRecyclerView)
            binding.hintRecyclerView.adapter = HintAdapter(snapHelper, HintHolder.hints)
        }
    }

    /**
     * Binds hint items; a tap scrolls the item to the snap position, and the snap helper holds the
     * selection callback.
     */
    inner class HintAdapter(
        val snapHelper: CenterSnapHelper,
        private val data: ArrayList<Hint>
    ): RecyclerView.Adapter<HintAdapter.HintViewHolder>() {

        inner class HintViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val image: ImageView = view.findViewById(R.id.image)
            private val icon: ImageView = view.findViewById(R.id.hint_icon)

            fun bind(hint: Hint?) {
                // A null hint leaves the recycled views as they were.
                hint?.let {
                    image.setImageResource(
                        when {
                            hint.isSelected -> R.drawable.list_item_capture_hint_background_active
                            else -> R.drawable.list_item_capture_hint_background_inactive
                        }
                    )
                    // Selected hints use the active background, a larger icon and a white tint;
                    // the rest use a fixed color tint.
                    val iconSize = itemView.resources.getDimensionPixelSize(
                        when {
                            hint.isSelected -> R.dimen.hint_icon_selected_size
                            else -> R.dimen.hint_icon_unselected_size
                        }
                    )
                    Glide.with(icon).load(hint.iconRes).override(iconSize, iconSize).into(icon)
                    icon.imageTintList = ColorStateList.valueOf(if (hint.isSelected) Color.WHITE else "#92908f".toColorInt())
                }
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: HintViewHolder, position: Int) {
            holder.bind(data[position])
            holder.itemView.setOnClickListener {
                // scroll the tapped hint to the snap position
                val recyclerView = holder.itemView.parent as? RecyclerView ?: return@setOnClickListener
                val layoutManager = recyclerView.layoutManager ?: return@setOnClickListener
                // When no distance is returned, nothing scrolls.
                snapHelper.calculateDistanceToFinalSnap(layoutManager, holder.itemView)?.let { distance ->
                    recyclerView.smoothScrollBy(distance[0], distance[1])
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HintViewHolder {
            return HintViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_capture_hint, parent, false))
        }
    }
}

/**
 * While not premium, fills the counter, shows it for the current capture type and starts the
 * timer; premium hides it. Suspends for as long as the flow is collected.
 */
private suspend fun CaptureFragment.collectPremiumFlow() = viewModel.isPremiumFlow.collect { isPremium ->
    if (isPremium.not()) {
        setUpLeftPhotosCounter()

        viewModel.captureType.value?.let(this::updatePhotoCounterVisibility)

        viewModel.runTimerUpdate()
    } else {
        binding.recognitionCounter.visibility = View.GONE
    }
}

/**
 * Refreshes the timer text on each counter emission, like the collector started in onViewCreated.
 */
private suspend fun CaptureFragment.collectCounterFlow() {
    viewModel.counterFlow.collect {
        updateTimerValue()
    }
}
