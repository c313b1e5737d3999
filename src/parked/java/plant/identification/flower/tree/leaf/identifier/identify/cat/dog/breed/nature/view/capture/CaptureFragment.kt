/*
 * Runs the camera screen where the user photographs or picks one to three images for recognition,
 * diagnosis or a favorite-photo change. The fragment reads its task from the arguments and passes
 * it to CaptureViewModel. The view model drives the screen through LiveData: it supplies target
 * files to capture into, the preview list, zoom, capture type and the too-small-image flag. The
 * fragment renders these values and forwards clicks, permission results and picker results back to
 * it. Shared state such as the binding, the router and the running animators is set up in
 * onViewCreated and torn down in onDestroyView, so any new view reference must be cleared there as
 * well.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.camera.view.CameraView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

import g.e.b.b0
import g.e.b.d2
import g.e.b.l2
import g.e.d.r
import g.e0.h_2
import g.e0.l_2
import g.k.b.f_2

import h.d.a.c_2
import h.g.a.d.z.o_2

import java.io.File
import java.util.concurrent.Executors

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.CaptureSourceType
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.FirebaseRemoteConfigManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.SubscriptionType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.capture.Hint
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.capture.HintHolder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCaptureBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FreeRecognitionRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.MainActivity
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.OnBackPressedCallback
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Errors
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Logic
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.getColorFromTheme
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.withRoundCorners

class CaptureFragment : BaseFragment() {

    companion object {
        /**
         * Used as the tag for Log output in this class.
         */
        val TAG = "CaptureFragment"
        /**
         * Bundle key constant; the code shown here neither reads nor writes it.
         */
        const val IMAGE_IDS_RESULT = "image ids returned as result"
        /**
         * Argument key for the parcelable TaskForInvoke that the view model factory reads.
         */
        const val TASK_FOR_INVOKE = "task for invoke"
        /**
         * Request code for the gallery chooser; onActivityResult handles only results carrying
         * this code.
         */
        const val PICK_IMAGE_REQUEST = 121
    }

    /**
     * Both the saved-state bundle and the factory parameters come from requireArguments(), so the
     * fragment throws if it is created without arguments.
     */
    val viewModel: CaptureViewModel by stateViewModel(
        bundle = { requireArguments() },
        parameters = {
            val bundle = requireArguments()
            parametersOf(bundle.getParcelable<TaskForInvoke>(TASK_FOR_INVOKE), bundle)
        }
    )
    /**
     * Posts the delayed fade-out of the apply tip; onDestroyView clears all of its pending
     * callbacks so none runs against a null binding.
     */
    private val animationHandler = Handler()
    /**
     * Guards showApplyTip against restarting while a fade-in, hold and fade-out cycle is still
     * running; onDestroyView resets it.
     */
    internal var isApplyPopupWindowAnimating = false
    private val analytics: Analytics by inject()
    private val sharedPreferencesManager by inject<SharedPreferencesManager>()
    private val freeRecognitionRepository by inject<FreeRecognitionRepository>()
    /**
     * Lazily cached, so the value is 0f for the rest of the instance's life if it is first read
     * while no context is attached.
     */
    private val previewCornerRadius by lazy {
        context?.resources?.getDimension(R.dimen.multiple_photo_preview_corner_radius) ?: 0f
    }
    private val lastImageCornerRadius by lazy {
        context?.resources?.getDimension(R.dimen.last_image_preview_corner_radius) ?: 0f
    }

    /**
     * All capture callbacks are delivered on this one background thread; onDestroy shuts it down.
     */
    private val captureExecutor = Executors.newSingleThreadExecutor()

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentCaptureBinding? = null
    internal val binding get() = _binding!!

    /**
     * Animators are kept so that onDestroyView can detach their listeners, which touch the
     * binding.
     */
    private var tipsContainerRevealing: ViewPropertyAnimator? = null
    private var tipsContainerHiding: ViewPropertyAnimator? = null
    private var toggleCaptureTypeApplyViewPropertyReveal: ViewPropertyAnimator? = null
    private var toggleCaptureTypeApplyViewPropertyHide: ViewPropertyAnimator? = null
    /**
     * Assigned in initTransitionsAndListeners, which runs during onViewCreated.
     */
    private lateinit var toggleCaptureTypeTransition: h_2
    /**
     * At most one listener is attached at a time; toggleCaptureType removes the old one before
     * adding a new one.
     */
    private var toggleCaptureTypeTransitionListener: h_2.d? = null

    /**
     * Limits the automatic permission request to once per fragment instance; without it every
     * onResume after a denial would request again.
     */
    private var firstTimePermissionsRequested = false
    /**
     * Becomes true once three previews exist; after that, capture clicks are ignored.
     */
    private var sessionEnd = false

    /**
     * Built at the end of onViewCreated; onStop and the imageTooSmallMessage observer both depend
     * on it being set.
     */
    private lateinit var imageTooSmallSnackbar: Snackbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fullscreen is switched on here and cleared in onDestroy, so it spans the whole fragment
        // instance, not just its view.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCaptureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isShutdown check keeps a repeated onDestroy from shutting the executor down twice.
        if (!captureExecutor.isShutdown) {
            captureExecutor.shutdown()
        }
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the end-of-transition listener, because it may call goToTips and it captures
        // the old view.
        toggleCaptureTypeTransitionListener?.let {
            toggleCaptureTypeTransition.z(it)
        }
        toggleCaptureTypeApplyViewPropertyReveal?.setListener(null)
        toggleCaptureTypeApplyViewPropertyHide?.setListener(null)
        // Cancels the apply tip fade and drops the delayed fade-out so that neither reaches the
        // released binding; the flag reset lets a new view show the tip again.
        binding.applyPopup.animate().setListener(null).cancel()
        animationHandler.removeCallbacksAndMessages(null)
        isApplyPopupWindowAnimating = false
        _binding = null
        // The router comes from the activity scope, so the view model drops it here to avoid
        // holding it past the view.
        viewModel.router = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 101 is the request code passed to every requestPermissions call in this class; other
        // codes and empty results are ignored.
        if (requestCode != 101 || grantResults.isEmpty()) return
        // Each result is processed on its own. A single denial hides the preview. A single grant
        // shows the preview only if the whole PERMISSIONS_REQUIRED set now passes, because another
        // permission may still be missing.
        for (i in grantResults.indices) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                showPreview(false)
            else when (permissions[i]) {
                android.Manifest.permission.CAMERA -> {
                    if (isPermissionsGranted(requireContext())) {
                        showPreview(true)
                    }
                }
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    if (isPermissionsGranted(requireContext())) {
                        showPreview(true)
                    }
                    // Reloads the gallery thumbnail after a storage grant, even when the preview
                    // stays hidden.
                    viewModel.loadLastImage()
                }
            }

            // Every result, whether granted or denied, is reported, unless Logic returns no event
            // for that permission.
            val event = Logic.buildPermissionEvent(permissions[i], grantResults[i])
            if (event != null) analytics.sendEvent(event)
        }
    }

    override fun onResume() {
        super.onResume()
        // When diagnosing and the disease tips have not been shown yet, the flag is stored and the
        // tips open instead of the permission check; the check runs on the next resume, after
        // returning from the tips.
        if (viewModel.taskForInvoke is TaskForInvoke.Diagnosing &&
            !sharedPreferencesManager.isShowedTipsForDiseases
        ) {
            sharedPreferencesManager.showedTipsForDiseases()
            goToTips(isIdentification = false)
        } else {
            checkPermissions()
        }
    }

    override fun onStart() {
        super.onStart()
        // A one-shot argument. It is removed after the picker opens, so a later onStart does not
        // reopen it. It stays in place while permissions are missing.
        if (arguments?.getBoolean("repick from gallery") == true
            && isPermissionsGranted(requireContext())
        ) {
            // Re-picking locks the selector to a single capture, so the picker runs without the
            // multiple-selection extra.
            binding.captureType.useSingleOnly(CaptureViewModel.CaptureType.SINGLE.ordinal)
            runImagePicker()
            arguments?.remove("repick from gallery")
        }
    }

    override fun onStop() {
        super.onStop()
        // 3: manual dismiss event
        imageTooSmallSnackbar.c(3)
        viewModel.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The router is scoped to the activity, not the fragment, and is stored in the view model
        // until onDestroyView.
        val galleryRouter = requireActivity().lifecycleScope.get<Router>()
        viewModel.router = galleryRouter
        viewModel.startBillingConnection()
        setupUITaskForInvoke()
        // When the counter is hidden, purchases are never observed and the counter is never
        // initialised.
        if (viewModel.hideRecognitionCounter) {
            binding.recognitionCounter.isVisible = false
        } else {
            subscribeToPurchases(galleryRouter)
        }
        // Each non-null file from outputFiles triggers one capture into that file. Nothing is
        // captured while cameraModule.j is null, and VIDEO mode throws instead of capturing.
        viewModel.outputFiles.observe(viewLifecycleOwner, { file ->
            if (file == null) return@observe
            val outputOptions = d2.l_2(file, null, null, null, null, null)
            // takes the picture through the preview's camera module
            val cameraModule = binding.preview.i
            if (cameraModule.j != null) {
                if (cameraModule.e == CameraView.c_2.VIDEO) {
                    throw IllegalStateException("Can not take picture under VIDEO capture mode.")
                }
                val lensFacing = cameraModule.p
                // The option flag is true only when the lens value is non-null and equals 0.
                outputOptions.b.a = lensFacing != null && lensFacing == 0
                val imageCapture = cameraModule.j
                // Results are delivered on captureExecutor to a CaptureCallback bound to the same
                // file.
                imageCapture.F.execute(b0(imageCapture, outputOptions, captureExecutor, CaptureCallback(file)))
            }
        })
        // Success loads the Uri into lastImage rounded by lastImageCornerRadius; errors are only
        // logged, and any other result type is ignored.
        viewModel.lastImage.observe(viewLifecycleOwner, { data ->
            @Suppress("UNCHECKED_CAST")
            when (data) {
                is DataResult.Success<Uri> -> {
                    c_2.l(this)
                        .load(data.data)
                        .withRoundCorners(lastImageCornerRadius)
                        .into(binding.lastImage)
                }
                is DataResult.Error<Uri> -> Log.e(TAG, "Can't load last image file", data.error)
            }
        })
        // The scale is truncated to one decimal and then capped at the preview's maximum ratio.
        // For example, 2.37 becomes 23.7, then 23, then 2.3; with a maximum of 2.0 the ratio set
        // is 2.0.
        viewModel.zoomValue.observe(viewLifecycleOwner, { scale ->
            val zoomValue = scale
                .times(10)
                .toInt()
                .toFloat()
                .div(10)
            val newMaxZoom = binding.preview.maxZoomRatio
            binding.preview.setZoomRatio(if (zoomValue <= newMaxZoom) zoomValue else newMaxZoom)
            // The workspace gets the raw scale, not the truncated one.
            binding.cameraWorkspace.setScale(scale)
        })
        viewModel.captureType.observe(viewLifecycleOwner, { captureType ->
            toggleCaptureType(captureType)
            updatePhotoCounterVisibility(captureType)
        })
        // Three fixed slots are filled from the start of the list. With two files, slots 0 and 1
        // show images with close buttons, and slot 2 is cleared and its close button hidden.
        viewModel.previewFiles.observe(viewLifecycleOwner, { files ->
            val imageViews = arrayOf(
                binding.previewFirstImage,
                binding.previewSecondImage,
                binding.previewThirdImage
            )
            val closeViews = arrayOf(
                binding.closeFirstImage,
                binding.closeSecondImage,
                binding.closeThirdImage
            )
            for (i in imageViews.indices) {
                val imageView = imageViews[i]
                if (files.size < i + 1) {
                    imageView.setImageResource(android.R.color.transparent)
                    closeViews[i].isVisible = false
                } else {
                    c_2.k(imageView)
                        .load(files[i].file)
                        .withRoundCorners(previewCornerRadius)
                        .into(imageView)
                    closeViews[i].isVisible = true
                }
            }
            // Apply is enabled whenever at least one preview exists.
            enableApplyButton(files.isNotEmpty())

            // Reaching exactly three previews ends the session and applies automatically, without
            // waiting for the user.
            if (3 == files.size) {
                sessionEnd = true
                viewModel.onApplyClicked()
            }
        })
        // A true value shows the snackbar and a false value dismisses it with the same code that
        // onStop uses.
        viewModel.imageTooSmallMessage
            .observe(viewLifecycleOwner) { shouldShowImagePreview ->
                if (shouldShowImagePreview) {
                    // shows the snackbar through the snackbar manager
                    val snackbar = imageTooSmallSnackbar
                    val manager = o_2.b()
                    val duration = snackbar.j()
                    val callback = snackbar.p
                    // All reads and writes of the manager's c and d records happen while holding
                    // manager.a.
                    synchronized(manager.a) {
                        // When manager.c(callback) holds, the current record keeps its place: its
                        // duration is replaced, its pending messages are removed and manager.g is
                        // called on it again.
                        if (manager.c(callback)) {
                            val current = manager.c
                            current.b = duration
                            manager.b.removeCallbacksAndMessages(current)
                            manager.g(manager.c)
                        } else {
                            // Otherwise the d record is reused with the new duration, or a new one
                            // is created for this callback.
                            if (manager.d(callback)) {
                                manager.d.b = duration
                            } else {
                                manager.d = o_2.c_2(duration, callback)
                            }
                            val current = manager.c
                            // manager.h runs only when there is no current record or
                            // manager.a(current, 4) returns false.
                            if (current == null || !manager.a(current, 4)) {
                                manager.c = null
                                manager.h()
                            }
                        }
                    }
                } else {
                    imageTooSmallSnackbar.c(3)
                }
            }

        // Pinch gestures on the workspace reach the view model, which feeds zoomValue, which the
        // observer above applies to the preview.
        binding.cameraWorkspace.scaleFactor.observe(viewLifecycleOwner, { scale ->
            viewModel.onZoomScale(scale)
        })
        binding.toggleLights.isVisible = viewModel.hasFlashLightsSupport
        binding.toggleLights.setOnClickListener {
            val camera = binding.preview.i.i
            // The new state is the opposite of the current one: with no bound camera, or a state
            // value other than 1, the tap enables; with value 1, it disables.
            val isEnable = camera == null || (camera.b().b().value as Int) != 1
            viewModel.toggleLights(isEnable)
            binding.toggleLights.isChecked = isEnable
            // switches the torch of the bound camera
            val cameraModule = binding.preview.i
            val boundCamera = cameraModule.i
            // Without a bound camera, only the view model and the checked state change.
            if (boundCamera != null) {
                val future = boundCamera.a().g(isEnable)
                future.c(g.e.b.i3.x1.k.g_2.d(future, r(cameraModule)), g.b.a.g())
            }
        }
        binding.allowAccess.setOnClickListener {
            // Shows the preview at once when everything is already granted; otherwise it asks
            // again, even after the one automatic request has been used.
            if (isPermissionsGranted(it.context)) {
                showPreview(true)
            } else {
                requestPermissions(PERMISSIONS_REQUIRED, 101)
            }
        }
        binding.capture.setOnClickListener {
            // Ignored once three images have ended the session.
            if (!sessionEnd) {
                viewModel.onCaptureClicked()
            }
        }
        binding.close.setOnClickListener {
            viewModel.onCloseClicked()
        }
        binding.lastImageButton.setOnClickListener {
            // The gallery-view event is not sent for the change-photo task.
            if (!viewModel.isChangePhotoTask) {
                analytics.sendEvent(AnalyticsEvent.VIEW_GALLERY_SCR)
            }
            // The picker opens only when permissions are granted and the view model invokes the
            // callback from onLastImageClicked.
            if (isPermissionsGranted(it.context)) {
                viewModel.onLastImageClicked {
                    runImagePicker()
                }
            }
        }
        binding.captureType.setListener { captureType ->
            viewModel.onCaptureTypeChanged(captureType)
        }
        binding.tipsContainer.setOnClickListener {
            goToTips(isIdentification = true)
        }
        binding.diseaseSnapInfo.setOnClickListener {
            goToTips(isIdentification = false)
        }
        // Indices 0 to 2 match the preview slot order used in the previewFiles observer.
        binding.closeFirstImage.setOnClickListener {
            viewModel.onRemovePreviewClicked(0)
        }
        binding.closeSecondImage.setOnClickListener {
            viewModel.onRemovePreviewClicked(1)
        }
        binding.closeThirdImage.setOnClickListener {
            viewModel.onRemovePreviewClicked(2)
        }
        binding.apply.setOnClickListener {
            viewModel.onApplyClicked()
        }
        // This area is enabled exactly when apply is disabled, so taps on a disabled apply show
        // the tip instead.
        binding.applyDisabledClickArea.setOnClickListener {
            analytics.sendEvent(AnalyticsEvent.VIEW_DIS_ALERT)
            showApplyTip()
        }
        // The callback is tied to the view lifecycle, so it stops receiving back presses when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.a(viewLifecycleOwner, OnBackPressedCallback {
            viewModel.onBackPressed()
        })
        binding.underlinedText.paintFlags =
            binding.underlinedText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The transition must exist before toggleCaptureType runs. That holds because the LiveData
        // observers above deliver only once the view lifecycle reaches STARTED, which is after
        // onViewCreated returns.
        viewModel.viewCreated()
        initTransitionsAndListeners()

        // builds the indefinite snackbar for too small images, anchored to the panel
        val snackbarView = requireView()
        val text = snackbarView.resources.getText(R.string.crop_image_too_small)
        // Walks up from the root view. It stops at the first CoordinatorLayout or at the android
        // content FrameLayout, and otherwise keeps the farthest FrameLayout passed. For example,
        // FrameLayout, then LinearLayout, then content gives content.
        var current: View? = snackbarView
        var group: ViewGroup? = null
        while (current != null) {
            if (current is CoordinatorLayout) {
                group = current
                break
            }
            if (current is FrameLayout) {
                if (current.id == android.R.id.content) {
                    group = current
                    break
                }
                group = current
            }
            val parent = current.parent
            current = if (parent is View) parent else null
        }
        // A view with no CoordinatorLayout or FrameLayout ancestor cannot host the snackbar, so
        // setup fails here.
        if (group == null) {
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }
        val snackbarContext = group.context
        val inflater = LayoutInflater.from(snackbarContext)
        val attributes = snackbarContext.obtainStyledAttributes(Snackbar.u)
        // The mtrl layout is used only when both theme attributes resolve, meaning neither returns
        // -1; otherwise the design layout is used.
        val firstStyle = attributes.getResourceId(0, -1)
        val secondStyle = attributes.getResourceId(1, -1)
        attributes.recycle()
        val contentLayout = inflater.inflate(
            if (firstStyle != -1 && secondStyle != -1) R.layout.mtrl_layout_snackbar_include
            else R.layout.design_layout_snackbar_include,
            group,
            false
        ) as SnackbarContentLayout
        val snackbar = Snackbar(snackbarContext, group, contentLayout, contentLayout)
        (snackbar.c.getChildAt(0) as SnackbarContentLayout).messageView.text = text
        // indefinite duration
        snackbar.e = Snackbar.LENGTH_INDEFINITE
        val anchorView = requireView().findViewById<View>(R.id.panel)
        // Removes the layout listener from any previous anchor before moving it to the panel, so
        // only one anchor is observed at a time.
        snackbar.f?.viewTreeObserver?.removeOnGlobalLayoutListener(snackbar.g_3)
        snackbar.f = anchorView
        anchorView?.viewTreeObserver?.addOnGlobalLayoutListener(snackbar.g_3)
        // Background and text colors follow the theme's surface and onSurface attributes.
        snackbar.c.backgroundTintList = ColorStateList.valueOf(
            requireContext().getColorFromTheme(R.attr.colorSurface)
        )
        (snackbar.c.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(
            requireContext().getColorFromTheme(R.attr.colorOnSurface)
        )
        imageTooSmallSnackbar = snackbar
        // Runs last so it can override the selector mode chosen in setupUITaskForInvoke.
        hideDiseaseTypeIfNeeded()
    }

    private fun subscribeToPurchases(galleryRouter: Router) {
        // A "purchase success" result in the router marks a return from the subscription flow, and
        // in that case neither purchases nor the timer are observed.
        val resultCameFromSubscriptions =
            galleryRouter.getResult(R.id.captureFragment)?.containsKey("purchase success") ?: false
        if (!resultCameFromSubscriptions) {
            viewModel.billingRepository.purchasedSubsLiveData.observe(viewLifecycleOwner) {
                // Only an empty list shows the counter; a null list does nothing.
                if (it?.isEmpty() == true) {
                    // pro version still unavailable
                    setUpLeftPhotosCounter()

                    // Applies the current capture type right away, since the counter can be
                    // initialised after that type was delivered.
                    viewModel.captureType.value?.let { captureType ->
                        updatePhotoCounterVisibility(captureType)
                    }
                    viewModel.repeatTimerUpdate()
                }
            }
            // Each counter tick rereads the time string from the repository, not from the emitted
            // value.
            viewModel.counterLiveData.observe(viewLifecycleOwner) {
                updateTimerValue()
            }
        }
    }

    private fun setUpLeftPhotosCounter() {
        // The purchase screen is offered unless remote config maps to NO_SUBSCRIPTION.
        val isShowPurchaseScreen =
            SubscriptionType.fromInt(FirebaseRemoteConfigManager.showPurchaseType) != SubscriptionType.NO_SUBSCRIPTION
        binding.recognitionCounter.init(
            freeRecognitionRepository.timeTillNextFreeRecognitionStr,
            freeRecognitionRepository.getFreeRecognitionsLeft(),
            { viewModel.openSubscriptionsScreen() },
            isShowPurchaseScreen
        )
        binding.recognitionCounter.isVisible = true
    }

    private fun updateTimerValue() {
        val timeLeft = freeRecognitionRepository.timeTillNextFreeRecognitionStr
        binding.recognitionCounter.setLeftTime(timeLeft)
    }

    /**
     * One cycle is a 400 ms fade-in, a 2000 ms hold and a 400 ms fade-out, about 2.8 s in total;
     * taps during a cycle are ignored until the fade-out ends.
     */
    private fun showApplyTip() {
        if (isApplyPopupWindowAnimating) return
        isApplyPopupWindowAnimating = true
        binding.applyPopup
            .animate()
            .alpha(1f)
            .setDuration(400L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    animationHandler.postDelayed({
                        binding.applyPopup.animate()
                            .alpha(0f)
                            .setDuration(400L)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator?) {
                                    isApplyPopupWindowAnimating = false
                                }
                            }).start()
                    }, 2000L)
                }
            })
            .start()
    }

    private fun setupUITaskForInvoke() {
        // Diagnosis locks the selector to triple capture. Recognition and photo change start at
        // the type derived from the task. Photo change also relabels the single option and hides
        // the tips.
        when (viewModel.taskForInvoke) {
            is TaskForInvoke.Diagnosing -> {
                binding.captureType.useSingleOnly(CaptureViewModel.CaptureType.TRIPLE.ordinal)
            }
            is TaskForInvoke.Recognition -> {
                binding.captureType.setCurrentPosition(
                    viewModel.taskForInvoke.toCaptureType().ordinal
                )
            }
            is TaskForInvoke.ChangeFavoritePhoto -> {
                binding.captureType.setCurrentPosition(
                    viewModel.taskForInvoke.toCaptureType().ordinal
                )
                binding.captureTypeSingle.setText(R.string.my_yard_item_change_photo)
                binding.tipsContainer.isGone = true
            }
            else -> Unit
        }
    }

    private fun enableApplyButton(isEnable: Boolean) {
        // The click area always takes the opposite state, so exactly one of the two receives taps.
        binding.apply.isEnabled = isEnable
        binding.applyDisabledClickArea.isEnabled = !isEnable
    }

    // region SYSTEM INTERACTION
    /**
     * Checks if all required permissions are granted.
     */
    internal fun isPermissionsGranted(context: Context) =
        PERMISSIONS_REQUIRED.all {
            // The all call returns true only if every permission passes, and it also returns true
            // for an empty list.
            g.k.c.a.a(context, it) == PackageManager.PERMISSION_GRANTED
        }

    private fun checkPermissions() {
        // Does nothing when there is no context. When permissions are missing, the preview is
        // hidden on every resume, but the request happens only once.
        context?.let { context ->
            if (isPermissionsGranted(context)) {
                viewModel.loadLastImage()
                showPreview(true)
            } else {
                showPreview(false)
                if (!firstTimePermissionsRequested) {
                    firstTimePermissionsRequested = true
                    requestPermissions(PERMISSIONS_REQUIRED, 101)
                }
            }
        }
    }

    internal fun runImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // Multiple selection is allowed only in triple mode; the single result and clip-data cases
        // are both handled in onActivityResult.
        if (viewModel.captureType.value == CaptureViewModel.CaptureType.TRIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.pick_image)),
            PICK_IMAGE_REQUEST
        )
    }
    // end region

    private fun showPreview(show: Boolean) {
        if (show) {
            // Pinch zoom on the preview is turned off; zoom instead comes from cameraWorkspace
            // through the view model and the zoomValue observer.
            binding.preview.setPinchToZoomEnabled(false)
            // binds the camera module to the view lifecycle
            binding.preview.i.a(viewLifecycleOwner)
            binding.welcomeLayout.visibility = View.GONE
        } else {
            binding.welcomeLayout.visibility = View.VISIBLE
        }
    }

    private fun goToTips(isIdentification: Boolean) {
        // Photo-change tasks open the tips without sending the analytics event.
        if (!viewModel.isChangePhotoTask) {
            analytics.sendEvent(AnalyticsEvent.VIEW_SNAP_TIPS)
        }
        // The shared element and its transition name depend on the tips mode, and the same flag is
        // passed as the "is identification tips" argument.
        val extras = if (isIdentification) {
            f_2.a(
                binding.animationAnchor to "shared_transition_tips_container"
            )
        } else {
            f_2.a(
                binding.diseaseSnapInfo to "diseases_transition_name"
            )
        }
        (activity as? MainActivity)?.navigationController?.e(
            R.id.action_captureFragment_to_snapTipsFragment,
            Bundle().apply {
                putBoolean("is identification tips", isIdentification)
            },
            null,
            extras
        )
    }

    private fun hideDiseaseTypeIfNeeded() {
        // Forces single capture when the view model hides the disease option, overriding the
        // triple mode set for diagnosis.
        if (viewModel.hideDiseasesOption) {
            binding.captureType.useSingleOnly(CaptureViewModel.CaptureType.SINGLE.ordinal)
        }
    }

    private fun initTransitionsAndListeners() {
        // The overshoot interpolator and the 400 ms duration apply to every capture-type layout
        // change.
        toggleCaptureTypeTransition = g.e0.b().also {
            it.i = AnticipateOvershootInterpolator(1f)
        }
        toggleCaptureTypeTransition.D(400L)
    }

    private fun toggleCaptureType(captureType: CaptureViewModel.CaptureType) {
        // Constraints are copied from captureLayout, changed, and applied only after the
        // transition is registered, so the change animates.
        val set = g.i.c.d()
        set.e(binding.captureLayout)
        // Both containers stay invisible while their positions move.
        set.d(R.id.previewImagesContainer, View.INVISIBLE)
        set.d(R.id.hint_container, View.INVISIBLE)
        // connection sides: 3 is top, 4 is bottom
        if (captureType == CaptureViewModel.CaptureType.SINGLE) {
            // Single mode drops the preview strip to guideline2, fades the tips in, and places
            // hints above the panel unless hideTypeHints sends them to the guideline too.
            set.f(
                R.id.previewImagesContainer, 4,
                R.id.guideline2, 4
            )
            tipsContainerRevealing =
                binding.tipsContainer.animate()
                    .alpha(1f)
                    .setDuration(400L)
            tipsContainerRevealing!!.start()
            animateApplyAndTimer(captureType)
            if (viewModel.hideTypeHints) {
                set.f(R.id.hint_container, 4, R.id.guideline2, 4)
            } else {
                set.f(R.id.hint_container, 4, R.id.panel, 3)
            }
        } else {
            // Multi mode sends hints to the guideline, fades the tips out and raises the preview
            // strip above the panel.
            set.f(
                R.id.hint_container, 4,
                R.id.guideline2, 4
            )
            tipsContainerHiding =
                binding.tipsContainer.animate()
                    .alpha(0f)
                    .setDuration(400L)
            tipsContainerHiding!!.start()
            animateApplyAndTimer(captureType)
            set.f(R.id.previewImagesContainer, 4, R.id.panel, 3)
        }
        // The old listener is removed first, so the transition never holds more than one.
        if (toggleCaptureTypeTransitionListener != null) {
            toggleCaptureTypeTransition.z(
                toggleCaptureTypeTransitionListener!!
            )
        }
        // After the transition, triple mode opens the disease tips once, the first time only, and
        // stores that they were shown.
        toggleCaptureTypeTransitionListener = ToggleCaptureTypeTransitionListener {
            if (!sharedPreferencesManager.isShowedTipsForDiseases &&
                captureType == CaptureViewModel.CaptureType.TRIPLE
            ) {
                sharedPreferencesManager.showedTipsForDiseases()
                goToTips(isIdentification = false)
            }
        }
        toggleCaptureTypeTransition.b(toggleCaptureTypeTransitionListener!!)
        // The transition must start before set.b applies the new constraints, or the layout jumps
        // without animating.
        l_2.a(binding.captureLayout, toggleCaptureTypeTransition)
        set.b(binding.captureLayout)
    }

    private fun animateApplyAndTimer(captureType: CaptureViewModel.CaptureType) {
        val startDelay: Long
        val apply: ViewPropertyAnimator?
        val timerAnimation: ViewPropertyAnimator?
        if (captureType == CaptureViewModel.CaptureType.SINGLE) {
            // Single mode fades apply out immediately and then hides the counter; multi mode waits
            // 500 ms, fades apply in and then shows the counter. Each counter animation starts
            // only after the apply fade ends.
            startDelay = 0
            timerAnimation = binding.recognitionCounter.hideWithAnimation()
            apply = binding.apply.animate().alpha(0f).setDuration(400)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        // The disabled click area is enabled only in multi mode, after the apply
                        // button is visible.
                        binding.applyDisabledClickArea.isEnabled = false
                        timerAnimation?.start()
                    }
                })
            toggleCaptureTypeApplyViewPropertyHide = apply
        } else {
            startDelay = 500
            timerAnimation = binding.recognitionCounter.showWithAnimation()
            apply = binding.apply.animate().alpha(1f).setDuration(400)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        binding.applyDisabledClickArea.isEnabled = true
                        timerAnimation?.start()
                    }
                })
            toggleCaptureTypeApplyViewPropertyReveal = apply
        }
        apply?.setStartDelay(startDelay)?.start()
    }

    private fun updatePhotoCounterVisibility(captureType: CaptureViewModel.CaptureType) {
        // Skipped until setUpLeftPhotosCounter has initialised the counter.
        if (binding.recognitionCounter.isInited) {
            when (captureType) {
                CaptureViewModel.CaptureType.TRIPLE -> binding.recognitionCounter.hideWithAnimation()
                CaptureViewModel.CaptureType.SINGLE -> binding.recognitionCounter.showWithAnimation()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            var uri: Uri?
            var mimeType: String?
            if (data?.data != null) {
                uri = data.data!!
                mimeType = requireContext().contentResolver.getType(uri)
                viewModel.onImageSelected(uri, mimeType ?: "image/*")
            } else {
                // Multiple picks arrive as clip data; their types are passed on as they are,
                // including null.
                val uris = mutableListOf<Pair<Uri, String?>>()
                for (i in 0 until data!!.clipData!!.itemCount) {
                    uri = data.clipData?.getItemAt(i)!!.uri
                    mimeType = requireContext().contentResolver.getType(uri!!)
                    uris.add(uri to mimeType)
                }
                viewModel.onImageSelected(uris)
            }
        }
    }

    inner class CaptureCallback(private val file: File) : d2.k_2 {
        override fun onImageSaved(outputFileResults: d2.m_2) {
            // Runs on captureExecutor, so the result moves to the UI thread; it is dropped if the
            // fragment has no activity by then.
            activity?.runOnUiThread {
                viewModel.onImageSaved(
                    file,
                    CaptureSourceType.CAMERA,
                    "image/jpeg"
                )
            }
        }

        override fun onError(exception: l2) {
            // Failures go only to the error handler; the view model is not told.
            Errors.generalException(exception)
        }
    }

    inner class HintAdapter(
        val snapHelper: CenterSnapHelper,
        private val data: ArrayList<Hint>
    ) : RecyclerView.e_2<HintAdapter.HintViewHolder>() {

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: HintViewHolder, position: Int) {
            holder.bind(data[position])
            holder.itemView.setOnClickListener {
                val i = holder.adapterPosition
                // Skips clicks on holders that no longer have an adapter position, where -1 means
                // none.
                if (i != -1) {
                    // Scrolls to the tapped item, and the snap helper callback then selects it.
                    snapHelper.scrollTo(holder.adapterPosition, true)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HintViewHolder {
            return HintViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.list_item_capture_hint,
                    parent,
                    false
                )
            )
        }

        inner class HintViewHolder(view: View) : RecyclerView.b0(view) {
            private val image: ImageView = view.findViewById(R.id.image)
            private val icon: ImageView = view.findViewById(R.id.hint_icon)
            /**
             * Selection changes the background, the icon size and the tint: selected icons are
             * white, others use a fixed parsed color.
             */
            fun bind(item: Hint?) {
                item?.let { hint ->
                    image.setImageResource(
                        if (hint.isSelected) R.drawable.list_item_capture_hint_background_active
                        else R.drawable.list_item_capture_hint_background_inactive
                    )
                    val iconSize = itemView.resources.getDimensionPixelSize(
                        if (hint.isSelected) R.dimen.hint_icon_selected_size
                        else R.dimen.hint_icon_unselected_size
                    )
                    c_2.k(icon).load(hint.iconRes)
                        .override(iconSize, iconSize)
                        .into(icon)
                    icon.imageTintList =
                        ColorStateList.valueOf(
                            if (hint.isSelected) Color.WHITE
                            else Color.parseColor("#92908f")
                        )
                }
            }
        }
    }

    private fun setupHintRecyclerView() {
        // Marks exactly one hint as selected by equality and redraws the whole list, since two
        // items change.
        val setHintInUi = { hint: Hint ->
            binding.hintLabel.setText(hint.hintName)
            HintHolder.hints.forEach { it.isSelected = it == hint }
            binding.hintRecyclerView.adapter?.notifyDataSetChanged()
        }
        // Setup is posted so that it runs after the view is attached.
        binding.hintRecyclerView.post {
            binding.hintRecyclerView.g(CenterDecoration(0))
            // When an item snaps to the center, its layout position selects the matching hint;
            // positions with no matching hint are ignored.
            val helper = CenterSnapHelper { view ->
                val manager = binding.hintRecyclerView.layoutManager as? LinearLayoutManager
                if (manager != null) {
                    val position = manager.R(view)
                    val hint = HintHolder.hints.getOrNull(position)
                    if (hint != null) {
                        setHintInUi(hint)
                    }
                }
            }
            val hints = HintHolder.hints
            helper.attachToRecyclerView(binding.hintRecyclerView)
            binding.hintRecyclerView.adapter = HintAdapter(helper, hints)
            // Falls back to PLANT when no hint is selected.
            val selectedHint = hints.firstOrNull { it.isSelected } ?: Hint.PLANT
            setHintInUi(selectedHint)
            val scrollIndex = hints.indexOf(selectedHint)
            val recyclerView = binding.hintRecyclerView
            // Scrolls now if a layout is already done; otherwise it waits for the next layout
            // change, and the listener removes itself so it fires only once.
            if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                helper.scrollTo(scrollIndex, true)
            } else {
                recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        helper.scrollTo(scrollIndex, true)
                    }
                })
            }
        }
    }

}
