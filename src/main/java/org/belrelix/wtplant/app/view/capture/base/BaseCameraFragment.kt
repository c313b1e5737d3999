/*
 * Runs the camera logic shared by its subclasses. setupView wires the gallery thumbnail and the
 * allow-access button. setupData collects the view model's flows while the view is STARTED.
 * onResume rechecks the camera permission every time and then binds CameraX or shows the
 * no-permission overlay. Capture is a round trip: the tap goes to the view model, the view model
 * emits an output file, takePicture writes into it, and the result returns through
 * onImageCaptureSaved. Torch and zoom state live in the view model and are pushed to the Camera on
 * each change and again right after binding.
 */
package org.belrelix.wtplant.app.view.capture.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import java.io.File
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkListener
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.widget.CheckableImageView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The camera screens' common part: camera permission, the CameraX preview and capture, the
 * torch, pinch zoom values, the gallery pick and the optional location permission. The view model
 * saves the picture and decides where it goes.
 */
abstract class BaseCameraFragment<VM : BaseCameraViewModel>(@LayoutRes layoutId: Int) :
    BaseFragment<VM>(layoutId),
    CameraHandleInterface,
    GalleryLastImageInterface,
    ILocationPermissionsMessages,
    IMediaLocationPermissionsMessages {

    /**
     * Subclasses supply these views and messages from their own bindings. They are read by
     * setupView, setupData, startCamera and the permission handlers.
     */
    abstract val previewView: PreviewView
    abstract val allowAccessPermissionView: View
    abstract val lastImageView: ImageView
    abstract val toggleLights: CheckableImageView
    abstract val rationalCameraAccessMessage: AlertMessageUi.RationalCameraAccess
    abstract val settingsCameraAccessMessage: AlertMessageUi.SettingsCameraAccess

    override val lastImagePlaceholder: Int = R.drawable.ic_gallery_no_photo
    override val rationalLocationAccessMessage: AlertMessageUi.RationalLocationAccess =
        AlertMessageUi.RationalLocationAccess.Plant
    override val rationalMediaLocationAccessMessage: AlertMessageUi.RationalMediaLocationAccess =
        AlertMessageUi.RationalMediaLocationAccess.IdentifyPlant
    override val settingsMediaLocationAccessMessage: AlertMessageUi.SettingsMediaLocationAccess =
        AlertMessageUi.SettingsMediaLocationAccess.IdentifyPlant

    /**
     * Subclasses turn these off to skip the location request in onResume and the
     * ACCESS_MEDIA_LOCATION request before the gallery picker.
     */
    open val isLocationPermissionsEnabled: Boolean = true
    open val isMediaLocationPermissionsEnabled: Boolean = true
    /**
     * Handed to the picker contract on each launch.
     */
    open val galleryInputMode: GalleryInputMode = GalleryInputMode.SINGLE

    /**
     * Both are set in startCamera only once bindToLifecycle succeeds. While they are null, capture
     * requests and torch or zoom changes are dropped.
     */
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null

    abstract fun onPreviewShow(preview: CameraPreview)

    override fun setupSystemBarsOffsets() = Unit

    override fun setupEnterReturnTransitions() = Unit

    override fun setupExitReenterTransitions(actionId: Int) = Unit

    /**
     * The launchers are registered in field initializers, because the Activity Result API needs
     * registration before the fragment is created. Each result goes, together with this fragment,
     * to a static handler in the companion.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onCameraPermissionResult(this, it) }

    private val locationPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionsResult(this, it) }

    private val mediaLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onStoragePermissionResult(this, it) }

    private val pickImageLauncher =
        registerForActivityResult(GetSingleOrMultiplyContentsWithPreviewChooser(this)) { onMediaPicked(this, it) }

    override fun setupData() {
        super.setupData()
        // Requested once per view. After that, the thumbnail follows the lastImage flow.
        viewModel.loadLastImage()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only while the view is at least STARTED and restart when it returns.
            // Each collect suspends for as long as its flow runs, so each one needs its own child
            // launch.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.lastImage.collect { image ->
                        if (image is ImageUi.NoImage) {
                            lastImageView.setImageResource(lastImagePlaceholder)
                        } else {
                            lastImageView.load(image)
                        }
                    }
                }
                // The view model picks the file. The capture result comes back through
                // takePicture's callback.
                launch { viewModel.outputFile.collect { takePicture(it) } }
                launch {
                    viewModel.imageTooSmallMessage.collect {
                        Snackbar.make(requireView(), R.string.crop_image_too_small, Snackbar.LENGTH_SHORT).show()
                    }
                }
                launch {
                    viewModel.lightState.collect { light ->
                        toggleLights.isChecked = light == LightUi.ON
                        // camera is null before the first bind. startCamera then applies the
                        // current light state itself.
                        camera?.cameraControl?.enableTorch(light == LightUi.ON)
                    }
                }
                launch {
                    // No-op until a camera is bound. startCamera reads zoomValue.value right after
                    // binding.
                    viewModel.zoomValue.collect { zoom -> camera?.cameraControl?.setZoomRatio(zoom) }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        // Thumbnail taps go through onLastImageClicked, which may ask for media location before
        // opening the picker.
        lastImageView.setOnClickListener { onGalleryClick(this, it) }
        allowAccessPermissionView.setOnClickListener {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // OK on the rationale dialog asks the system again. OK on the settings dialog, the one
        // shown when no rationale applies, opens the app settings.
        setFragmentResultOkListener(FragmentResult.Key.RationalCameraAccess) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
        setFragmentResultOkListener(FragmentResult.Key.SettingsCameraAccess) {
            viewModel.openAppSettings()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back after granting access in the system settings
        // starts the camera. Location is only asked once camera access is granted.
        if (hasPermission(Manifest.permission.CAMERA)) {
            startCamera()
            requestLocationIfNeeded()
        } else {
            onPreviewShow(CameraPreview.NO_PERMISSION)
        }
    }

    override fun hasLightsSupport(): Boolean = viewModel.hasFlashLightsSupport

    override fun toggleLights() = viewModel.toggleLights()

    override fun onCaptureClicked() = viewModel.onCaptureClicked()

    override fun onLastImageClicked() {
        viewModel.onLastImageClicked()
        // ACCESS_MEDIA_LOCATION exists from Android 10 (Q). If it is missing, the prompt is shown
        // and the picker opens afterwards from onStoragePermissionResult, whatever the answer.
        if (isMediaLocationPermissionsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            !hasPermission(Manifest.permission.ACCESS_MEDIA_LOCATION)
        ) {
            mediaLocationPermissionLauncher.launch(Manifest.permission.ACCESS_MEDIA_LOCATION)
        } else {
            pickImageLauncher.launch(galleryInputMode)
        }
    }

    private fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    private fun requestLocationIfNeeded() {
        // Coarse location alone counts as having permission; fine location is not checked.
        if (!isLocationPermissionsEnabled) return
        if (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            viewModel.onHaveLocationPermission()
            return
        }
        // The view model's state decides the step: ON launches one prompt for coarse and fine
        // together, ON_BUT_SKIP only tells the view model, and any other state does nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            when (viewModel.getStateRequestLocationPermissionsAsync().await()) {
                org.belrelix.wtplant.app.view.capture.model.RequestPermissionLocationUi.ON ->
                    locationPermissionsLauncher.launch(
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    )
                org.belrelix.wtplant.app.view.capture.model.RequestPermissionLocationUi.ON_BUT_SKIP ->
                    viewModel.onSkipRequestLocationPermissions()
                else -> Unit
            }
        }
    }

    private fun startCamera() {
        // The provider comes as a future. The listener runs on the main thread once it is ready.
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener({
            // The view may already be gone when the provider is ready, and binding needs the view
            // lifecycle and previewView.
            if (view == null) return@addListener
            val provider = future.get()
            // Without a back camera the blocked overlay is shown and nothing is bound.
            if (!provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                onPreviewShow(CameraPreview.BLOCKED)
                return@addListener
            }
            val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
            val capture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .build()
            // Any earlier binding is dropped first, since every resume binds again.
            provider.unbindAll()
            try {
                // Bound to the view lifecycle, so CameraX runs the preview and capture only while
                // the view is started.
                camera = provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                // Reapplies the view model's torch and zoom to the new Camera, because the
                // collectors may have run while camera was still null.
                camera?.cameraControl?.enableTorch(viewModel.lightState.value == LightUi.ON)
                camera?.cameraControl?.setZoomRatio(viewModel.zoomValue.value)
                imageCapture = capture
                onPreviewShow(CameraPreview.SHOW)
            } catch (e: Exception) {
                onPreviewShow(CameraPreview.BLOCKED)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePicture(file: File) {
        // With no capture use case bound yet, the request is dropped.
        val capture = imageCapture ?: return
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // The view model gets back the same file it emitted on outputFile.
                    viewModel.onImageCaptureSaved(file)
                }

                override fun onError(exception: ImageCaptureException) {
                    // Failures only show the shared error dialog; the view model is not told.
                    showErrorAlertDialog(exception)
                }
            }
        )
    }

    companion object {
        private const val ARG_RETAKE = "retake"

        /**
         * Marks the arguments of a camera screen reopened from the crop or result screen.
         */
        fun withRetakeArg(args: Bundle): Bundle = args.apply { putBoolean(ARG_RETAKE, true) }

        @JvmStatic
        fun onCameraPermissionResult(fragment: BaseCameraFragment<*>, granted: Boolean) {
            fragment.viewModel.onTrackEventCameraPermission(granted)
            if (granted) return
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                fragment.showAlertDialog(fragment.rationalCameraAccessMessage)
            } else {
                fragment.showAlertDialog(fragment.settingsCameraAccessMessage)
            }
        }

        @JvmStatic
        fun onPermissionsResult(fragment: BaseCameraFragment<*>, result: Map<String, Boolean>) {
            // Either permission is enough: for example, coarse=true with fine=false counts as
            // granted.
            val granted = result.values.any { it }
            fragment.viewModel.onTrackEventLocationPermission(granted)
            if (granted) fragment.viewModel.onHaveLocationPermission()
        }

        @JvmStatic
        fun onStoragePermissionResult(fragment: BaseCameraFragment<*>, granted: Boolean) {
            fragment.viewModel.onTrackEventMediaPermission(granted)
            // The picker opens whatever the answer; the answer is only tracked.
            fragment.pickImageLauncher.launch(fragment.galleryInputMode)
        }

        @JvmStatic
        fun onMediaPicked(fragment: BaseCameraFragment<*>, items: List<Pair<android.net.Uri, String>>?) {
            // A null or empty result, such as a cancelled picker, is ignored.
            if (!items.isNullOrEmpty()) fragment.viewModel.onImageSelected(items)
        }

        /**
         * Click-listener adapters; the clicked view is not used.
         */
        @JvmStatic
        fun onGalleryClick(fragment: BaseCameraFragment<*>, view: View) = fragment.onLastImageClicked()

        @JvmStatic
        fun onCloseClick(fragment: BaseCameraFragment<*>, view: View) = fragment.onBackPressed()
    }
}
