/*
 * Shows the outcome of recognizing one captured image: a header image from the stored source file,
 * then a horizontally paged list of candidate matches, or a message when nothing, a blurred image
 * or a non-plant was found. Bundle arguments configure the view model. Purchase state observed
 * from the billing repository decides whether recognition runs or the user gets a limits alert or
 * the subscription screen. Results flow from the view model's LiveData into the pager adapter,
 * whose click and image-load callbacks go back to the same view model. A delayed main-thread task
 * warns when recognition is still loading after thirty seconds, and a counter in shared
 * preferences decides when to offer a rating prompt.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.result

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.abs
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.RecognitionResult
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.FirebaseRemoteConfigManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.PurchaseItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.SubscriptionType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCaptureResultBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.glide.cropRegion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.openCustomTabWithUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog.ErrorDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.RateReviewFlowManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.fullCdnUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.withRoundCorners
import retrofit2.HttpException

/**
 * Implements the error dialog's dismiss callback so a dismissed error alert is forwarded to the
 * view model.
 */
class CaptureResultFragment : BaseFragment(), ErrorDialogFragment.OnDismissCallback {

    /**
     * Set in onCreateView and null before that, so view code must run only after inflation.
     */
    private var _binding: FragmentCaptureResultBinding? = null

    /**
     * Non-null accessor that throws while _binding is null, so read it only once onCreateView has
     * run.
     */
    private val binding
        get() = _binding!!

    /**
     * Created on first access, which also copies the argument flags into the fields below as a
     * side effect. The view model receives the image id, tracking id and add-to-yard flag as Koin
     * parameters. Because onViewCreated touches viewModel first, those flags are set before any
     * observer reads them.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CaptureResultViewModel> {
            requireArguments().run {
                isBackFromCamera = getBoolean(BACK_FROM_CAMERA)
                isAfterSuccessPurchase = getBoolean("purchase success")
                fromGalleryCrop = getBoolean(FROM_CROP)
                parametersOf(getLong(IMAGE_ID_KEY), getString(TRACKING_ID), getBoolean(ADD_TO_MY_YARD))
            }
        }
    }

    private val analytics: Analytics by inject()

    private val rateReviewFlowManager: RateReviewFlowManager by inject()

    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    /**
     * Main-looper handler for the long-request warning. Its callbacks are cleared in onDestroyView
     * so the alert cannot fire after the view is gone.
     */
    private val longRequestHandler = Handler(Looper.getMainLooper())

    /**
     * Guards tryingToShowReviewFlow so the rating check runs at most once per fragment instance.
     */
    private var reviewShowed = false
    private var isBackFromCamera = false
    /**
     * Ensures the view analytics event is logged only for the first non-empty result.
     */
    private var viewEventProcessed = false
    private var fromGalleryCrop = false
    private var isAfterSuccessPurchase = false

    /**
     * The view model is passed as both the item click listener and the image-loaded listener.
     */
    private val adapter by lazy { Adapter(requireContext(), viewModel, viewModel) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCaptureResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the router reference that onViewCreated set, and cancels the pending thirty-second
        // check.
        viewModel.router = null
        longRequestHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The router comes from the activity's Koin scope. This is also the first access of
        // viewModel, which initializes it together with the argument flags.
        viewModel.router = requireActivity().lifecycleScope.get<Router>()

        // Bound to the view lifecycle, so the back handler is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onPressBack()
        }

        viewModel.billingRepository.purchasedSubsLiveData.observe(viewLifecycleOwner) {
            // A null purchase list is ignored, while an empty one still goes through
            // canRunRecognition.
            val purchaseList = it ?: return@observe
            if (canRunRecognition(purchaseList)) {
                viewModel.runRecognition()

                // After 30000 ms, the warning is shown only if the result is still Loading; a
                // finished or failed request makes this a no-op.
                longRequestHandler.postDelayed(
                    object : Runnable {
                        override fun run() {
                            if (viewModel.result.value is DataResult.Loading) {
                                showLongRequestAlert()
                            }
                        }
                    },
                    30000
                )

            } else {
                // When the remote config value maps to NO_SUBSCRIPTION, the user only gets an
                // alert that leads back. Any other type opens the subscription screen.
                if (SubscriptionType.fromInt(FirebaseRemoteConfigManager.getShowPurchaseType()) == SubscriptionType.NO_SUBSCRIPTION) {
                    showExpiredLimitsAlert()
                } else {
                    viewModel.openSubscriptionScreen(fromGalleryCrop)
                }
            }
        }

        viewModel.sourceFile.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataResult.Success -> {
                    // Only Success is handled here; a Loading value leaves the image unchanged,
                    // and an error is just logged.
                    Glide.with(requireContext())
                        .load(result.data.path)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .cropRegion(result.data.cropRegion)
                        .into(binding.topImage)
                    // The click opens the same local source that was just loaded.
                    binding.topImage.setOnClickListener {
                        viewModel.onTopImageClicked(ImageSource.Local(result.data))
                    }
                }

                is DataResult.Error -> Log.e(TAG, "Error happened", result.error)
            }
        }

        viewModel.showRateReview.observe(viewLifecycleOwner) { tryingToShowReviewFlow() }

        viewModel.result.observe(viewLifecycleOwner) {
            showLoading(it is DataResult.Loading)

            // Example: a 409 HttpException makes noResults and hasError both true, so
            // showNoInternetError is false and only the no-results view appears. Any other error
            // of no special type reaches handleGeneralError.
            val noResults = it.noResults()
            val success = it is DataResult.Success
            val showContent = success && !noResults
            val hasError = it is DataResult.Error
            val showNoInternetError = hasError && !noResults
            val blurredError =
                (it as? DataResult.Error)?.error is RecognitionImageIsBlurredError
            val isNotPlant = (it as? DataResult.Error)?.error is RecognitionNotPlantError

            // The no-results panel covers empty lists, 409s, and blurred and not-a-plant errors.
            // The pager shows only for a non-empty Success. The add button also needs add-to-yard
            // mode.
            binding.noResults.isVisible = noResults || blurredError || isNotPlant
            binding.pager.isVisible = showContent
            binding.addToMyYardButton.isVisible = showContent && viewModel.addToMyYard

            // Branch order matters: not-a-plant is checked before the general error path, and
            // blurred errors are kept out of that path so they get their own message and analytics
            // event.
            if (showContent) {
                showContent((it as DataResult.Success).data)
            } else if (isNotPlant) {
                binding.noRecognitionResultMessage.text =
                    getString(R.string.no_recognition_result_message_not_plant)
            } else if (showNoInternetError && !blurredError) {
                handleGeneralError((it as DataResult.Error).error)
            } else if (blurredError) {
                analytics.logEvent(AnalyticsEvent.ALERT_BLUR)
                binding.noRecognitionResultMessage.text =
                    getString(R.string.no_recognition_result_message_blurred)
            }
        }

        binding.back.setOnClickListener {
            onPressBack()
        }

        binding.camera.setOnClickListener {
            viewModel.onCameraClicked(isAfterSuccessPurchase, fromGalleryCrop)
        }

        // The same lazy adapter instance receives lists from showContent.
        binding.pager.adapter = adapter
        initPagerOffsets(requireContext())

        binding.addToMyYardButton.setOnClickListener {
            // Adds whichever recognition result is currently on screen in the pager.
            viewModel.addToMyYardButtonClicked(adapter.getItem(binding.pager.currentItem))
        }
        viewModel.addToMyYardProgress.observe(viewLifecycleOwner) {
            // Makes the button unclickable while a request is pending; an error result goes to the
            // shared error handler.
            binding.addToMyYardButton.isClickable = it !is DataResult.Loading
            (it as? DataResult.Error)?.let { result -> handleGeneralError(result) }
        }
    }

    // Recognition is allowed when adding to the yard, returning from the camera or description,
    // with an active purchase, or while free/unlimited recognitions remain.
    private fun canRunRecognition(purchaseList: List<PurchaseItem>): Boolean {
        // A router result stored under this fragment's id that contains BACK_FROM_DESCRIPTION
        // counts as returning from the description screen. No router or no result means false.
        val backFromDescription = viewModel.router
            ?.getResult(R.id.captureResultFragment)
            ?.containsKey(BACK_FROM_DESCRIPTION) ?: false
        return viewModel.addToMyYard || isBackFromCamera || backFromDescription || purchaseList.isNotEmpty() ||
                viewModel.hasFreeRecognition() || viewModel.hasUnlimitedRecognitions()
    }

    private fun initPagerOffsets(context: Context) {
        // Keeps one page on each side bound so the neighbouring cards are laid out.
        binding.pager.offscreenPageLimit = 1

        val nextItemVisibleWidth =
            resources.getDimension(R.dimen.capture_result_viewpager_next_item_visible)
        // Shift per unit of page position: the visible width of the next card plus the current
        // card's margin.
        val pageTranslationX =
            nextItemVisibleWidth + resources.getDimension(R.dimen.capture_result_viewpager_current_item_horizontal_margin)
        // Example: at position 1 the next page moves left by pageTranslationX and is scaled to
        // 0.75 height; at position 0 there is no shift and full height.
        binding.pager.setPageTransformer { page, position ->
            page.translationX = -pageTranslationX * position
            page.scaleY = 1 - 0.25f * abs(position)
        }
        val decoration = HorizontalMarginItemDecoration(
            context,
            R.dimen.capture_result_viewpager_current_item_horizontal_margin
        )
        // The decoration adds the horizontal margin around each page, matching the margin used in
        // the shift above.
        binding.pager.addItemDecoration(decoration)
    }

    // An empty list or an HTTP 409 response both mean nothing was recognized.
    private fun DataResult<List<RecognitionResult>>.noResults() =
        this is DataResult.Success && data.isEmpty() ||
                this is DataResult.Error && error is HttpException && (error as HttpException).code() == 409

    private fun onPressBack() {
        analytics.logEvent(AnalyticsEvent.ACTION_CLOSE_BTN_SEARCH_SCR)
        viewModel.onBackClicked()
    }

    private fun showContent(content: List<RecognitionResult>) {
        if (!viewEventProcessed) {
            viewEventProcessed = true
            analytics.logEvent(AnalyticsEvent.VIEW_SEARCH_SCR)
        }
        adapter.submitList(content)
    }

    /**
     * Changes visibility of both the label and the progress bar, and also calls show() or hide()
     * on the bar.
     */
    private fun showLoading(show: Boolean) = if (show) {
        binding.progressLabel.visibility = View.VISIBLE
        with(binding.progress) {
            visibility = View.VISIBLE
            show()
        }
    } else {
        binding.progressLabel.visibility = View.GONE
        with(binding.progress) {
            visibility = View.GONE
            hide()
        }
    }

    /**
     * Non-cancelable, so the user must choose. Wait only closes the dialog and loading continues;
     * Cancel leaves through the view model's back handling.
     */
    private fun showLongRequestAlert() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.wait_alert_title)
            setMessage(getString(R.string.wait_alert_content))
            setCancelable(false)
            setPositiveButton(R.string.wait) { _, _ -> }
            setNegativeButton(R.string.cancel) { _, _ -> viewModel.onBackClicked() }
        }.show()
    }

    /**
     * OK is the only way out, and it leads back through the view model.
     */
    private fun showExpiredLimitsAlert() {
        AlertDialog.Builder(requireContext()).apply {
            setMessage(getString(R.string.limits_expired))
            setCancelable(false)
            setPositiveButton(android.R.string.ok) { _, _ -> viewModel.onBackClicked() }
        }.show()
    }

    private fun tryingToShowReviewFlow() {
        if (reviewShowed) return
        reviewShowed = true

        val showRateReviewFirst = FirebaseRemoteConfigManager.getShowRateReviewFirst()
        val recognitionTimesForReview = sharedPreferencesManager.getRecognitionTimesForReview()
        val showRateReviewConfigValue = FirebaseRemoteConfigManager.getShowRateReview()

        // Example: with showRateReviewFirst true, a count of 1 shows the prompt; with a config
        // value of 3, counts 3, 6 and 9 show it. A config value of 0 disables the periodic case
        // and avoids a modulo by zero.
        if ((recognitionTimesForReview == 1 && showRateReviewFirst) ||
            (showRateReviewConfigValue != 0 && recognitionTimesForReview % showRateReviewConfigValue == 0)
        ) {
            // The prompt is either a custom dialog, whose URL callback opens a custom tab, or the
            // native review dialog.
            if (rateReviewFlowManager.areWeNeedToShowCustomDialogFirst()) {
                rateReviewFlowManager.showCustomDialog(childFragmentManager) { url ->
                    openCustomTabWithUrl(url)
                }
            } else {
                rateReviewFlowManager.showNativeDialog(activity)
            }
        }
        // Runs after the check, so the check sees the count from before this call. Every call
        // raises it by one, whether or not a prompt was shown.
        sharedPreferencesManager.incrementRecognitionTimesForReview()
    }

    /**
     * Called when the error dialog is dismissed; the view model decides what happens next.
     */
    override fun onAlertDismissed() {
        viewModel.onErrorAlertDismissed()
    }

    /**
     * Pager adapter that diffs RecognitionResult lists with ItemCallback when showContent submits
     * a new list.
     */
    class Adapter(
        private val context: Context,
        listener: ItemClickListener,
        imageLoadedListener: ImageLoadedListener
    ) :
        ListAdapter<RecognitionResult, Adapter.ViewHolder>(ItemCallback) {
        private val listener = listener
        private val imageLoadedListener = imageLoadedListener
        private val cornerRadius =
            context.resources.getDimension(R.dimen.camera_result_item_radius)

        /**
         * Made public so the fragment can read the current page's item for add-to-yard.
         */
        public override fun getItem(position: Int): RecognitionResult = super.getItem(position)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position), position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(
                R.layout.list_item_camera_result, parent, false
            )
            // The corner radius is read from resources once and shared by all holders.
            return ViewHolder(view, cornerRadius)
        }

        inner class ViewHolder(view: View, private val cornerRadius: Float) :
            RecyclerView.ViewHolder(view) {
            private val image: ImageView = view.findViewById(R.id.image)
            private val name: TextView = view.findViewById(R.id.textName)
            private val commonName: TextView = view.findViewById(R.id.textCommonName)
            private val learnMore: View = view.findViewById(R.id.learnMore)

            /**
             * Binds one card. The position captured at bind time is passed to every callback.
             */
            fun bind(item: RecognitionResult, position: Int) {
                Glide.with(image)
                    .load(item.image?.fullCdnUrl())
                    .withRoundCorners(cornerRadius, cornerRadius)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(object : RequestListener<Drawable> {
                            // Returning false leaves failure handling to Glide's normal behaviour.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ) = false

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Reports the bound position, then returns false so Glide still
                                // sets the drawable into the view.
                                imageLoadedListener.onImageLoaded(position)
                                return false
                            }

                        }
                    )
                    .into(image)
                name.text = item.name
                // Shows the first common name, or nothing when the list is empty.
                commonName.text = item.commonNames.firstOrNull()
                learnMore.setOnClickListener { listener.onLearnMoreClicked(item, position) }
                itemView.setOnClickListener { listener.onItemClicked(item, position) }
            }
        }

        interface ItemClickListener {
            fun onItemClicked(item: RecognitionResult, position: Int)

            fun onLearnMoreClicked(item: RecognitionResult, position: Int)
        }

        interface ImageLoadedListener {
            fun onImageLoaded(position: Int)
        }

        /**
         * Items are the same when their ids match; their contents are compared with equals.
         */
        object ItemCallback : DiffUtil.ItemCallback<RecognitionResult>() {
            override fun areItemsTheSame(
                oldItem: RecognitionResult,
                newItem: RecognitionResult
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: RecognitionResult,
                newItem: RecognitionResult
            ) = oldItem == newItem
        }
    }

    /**
     * String keys for the argument bundle and router results; readers and writers must use the
     * same constants.
     */
    companion object {
        val TAG: String = CaptureResultFragment::class.java.simpleName

        const val IMAGE_ID_KEY = "image id from database"
        const val TRACKING_ID = "tracking id"
        const val BACK_FROM_CAMERA = "back from camera"
        const val BACK_FROM_DESCRIPTION = "back from description"
        const val ADD_TO_MY_YARD = "add to my yard"
        const val FROM_CROP = "from_crop"
        const val RECOGNIZED_IMAGE_ID = "recognized_image_id"
        const val RECOGNIZED_TRACKING_ID = "recognized_tracking_id"
    }
}
