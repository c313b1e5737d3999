/*
 * Shows the outcome of a plant recognition for one captured image: a loading animation, then a
 * swipeable pager of candidate results, or an error panel with a clickable link. The ViewModel
 * drives the screen through state flows and LiveData. Each flow is collected only while the view
 * is at least STARTED. The three views are mutually exclusive: each show method hides the other
 * two. A 30-second timer warns about slow recognition, and a denied recognition leads either to a
 * limits alert or to the subscription screen, chosen by remote config. The nested Adapter renders
 * results and forwards clicks back to the ViewModel, which acts as its listener.
 */
package org.belrelix.wtplant.app.view.capture.result

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.FirebaseRemoteConfigManager
import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.SubscriptionType
import org.belrelix.wtplant.app.glide.cropRegion
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.utils.openCustomTabWithUrl
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.capture.model.RecognitionResultUi
import org.belrelix.wtplant.app.view.capture.model.RecognitionStateUi
import org.belrelix.wtplant.app.view.capture.model.TextActionUi
import org.belrelix.wtplant.app.view.dialog.ErrorDialogFragment
import org.belrelix.wtplant.app.view.util.ImageRequest
import org.belrelix.wtplant.app.view.util.LinkInfo
import org.belrelix.wtplant.app.view.util.RateReviewFlowManager
import org.belrelix.wtplant.app.view.util.RoundCorners
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.recycler.decorators.HorizontalMarginItemDecoration
import org.belrelix.wtplant.app.view.util.setText
import org.belrelix.wtplant.app.view.util.setTextWithAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCaptureResultBinding
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.roundToInt

class CaptureResultFragment : BaseFragment<CaptureResultViewModel>(R.layout.fragment_capture_result),
    ErrorDialogFragment.OnDismissCallback {

    /**
     * The arguments must have been built by buildArgs, because the non-null assertion throws if
     * the bundle lacks ArgData.
     */
    override val viewModel by viewModel<CaptureResultViewModel> {
        val args = requireArguments().getParcelable<ArgData>(ARGS)!!
        parametersOf(args.imageId, args.addToMyYard, args.fromCrop)
    }

    override val binding: FragmentCaptureResultBinding by viewBinding(FragmentCaptureResultBinding::bind)

    private val analyticsRepository by inject<IAnalyticsRepository>()
    private val rateReviewFlowManager by inject<RateReviewFlowManager>()

    /**
     * Bound to the main looper, so the delayed check runs on the UI thread. Its callbacks are
     * cleared in onDestroyView so they cannot touch a destroyed view.
     */
    private val longRequestHandler = Handler(Looper.getMainLooper())

    /**
     * Guards the once-per-fragment-instance view event in showContent; a plain field, so it resets
     * when a new fragment instance is created.
     */
    private var viewEventProcessed = false

    /**
     * Created on first access, so one adapter instance is reused across view recreations of the
     * same fragment and keeps the context it was first built with.
     */
    private val adapter: Adapter by lazy {
        Adapter(requireContext(), viewModel)
    }

    /**
     * In-memory only: at most one review prompt per fragment instance, however often
     * showRateReview emits.
     */
    private var reviewShowed = false

    override fun onDestroyView() {
        super.onDestroyView()
        longRequestHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressed = { onPressBack() })

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.canRunRecognition
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    if (it) {
                        // The state is checked when the timer fires, not when it is posted. If
                        // recognition has already produced a result or error by then, nothing is
                        // shown. Each true emission posts its own timer.
                        longRequestHandler.postDelayed({
                            if (viewModel.resultUiState.value is RecognitionStateUi.Loading) {
                                showLongRequestAlert()
                            }
                        }, 30_000)
                    } else {
                        // Recognition is not allowed: if remote config resolves to
                        // NO_SUBSCRIPTION, the user only gets an alert that closes the screen; any
                        // other type sends them to the subscription screen.
                        if (SubscriptionType.fromInt(FirebaseRemoteConfigManager.showPurchaseType) == SubscriptionType.NO_SUBSCRIPTION) {
                            showExpiredLimitsAlert()
                        } else {
                            viewModel.openSubscriptionScreen()
                        }
                    }
                }
        }
        viewModel.sourceFile.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataResult.Success -> {
                    // cropRegion may be null, in which case the full image is loaded; otherwise
                    // only the stored region is shown.
                    Glide.with(requireContext())
                        .load(result.data.filePath)
                        .transition(withCrossFade())
                        .cropRegion(result.data.cropRegion?.toRect())
                        .into(binding.topImage)
                    binding.topImage.setOnClickListener {
                        viewModel.onTopImageClicked(ImageSource.Local(result.data))
                    }
                }

                is DataResult.Error -> {
                    Timber.e(result.error, "Error happened")
                }

                else -> {}
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showRateReview
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    tryingToShowReviewFlow()
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resultUiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // The error kinds differ only in their action: an upload failure retries the
                    // same image, while any other error sends the user back to the camera.
                    when (it) {
                        is RecognitionStateUi.Loading -> showLoading()
                        is RecognitionStateUi.Success -> showContent(it.data.orEmpty())
                        is RecognitionStateUi.UploadImageError -> {
                            showRecognitionError(it.title, it.description) {
                                viewModel.onTryAgainRecognitionClicked()
                            }
                        }

                        is RecognitionStateUi.Error -> {
                            showRecognitionError(it.title, it.description) {
                                onCameraClicked()
                            }
                        }
                    }
                }
        }

        binding.back.setOnClickListener { onPressBack() }
        binding.camera.setOnClickListener { onCameraClicked() }

        binding.pager.adapter = adapter
        initPagerOffsets(requireContext())

        binding.addToMyYardButton.setOnClickListener {
            // Uses the page currently centred in the pager; getItem is made public in Adapter for
            // this call.
            viewModel.addToMyYardButtonClicked(adapter.getItem(binding.pager.currentItem))
        }

        viewModel.addToMyYardProgress.observe(viewLifecycleOwner) {
            // Disabling clicks while the add request is loading prevents duplicate add requests;
            // any other state re-enables the button.
            binding.addToMyYardButton.isClickable = it !is DataResult.Loading
            if (it is DataResult.Error) {
                handleGeneralError(it)
            }
        }
    }

    private fun onPressBack() {
        // Resolved but not reported: the analytics repository has no call that sends an AnalyticsEvent.
        val event = AnalyticsEvent.ACTION_CLOSE_BTN_SEARCH_SCR
        viewModel.onBackClicked()
    }

    private fun onCameraClicked() {
        viewModel.onCameraClicked()
    }

    /**
     * Sets up a peeking carousel: neighbouring pages stay partly visible beside the current one.
     */
    private fun initPagerOffsets(context: Context) {
        binding.pager.offscreenPageLimit = 1
        val nextItemVisibleOffset = resources.getDimension(R.dimen.capture_result_viewpager_next_item_visible)
        val currentItemOffset = resources.getDimension(R.dimen.capture_result_viewpager_current_item_horizontal_margin)
        val offsetBetweenItems = currentItemOffset + nextItemVisibleOffset
        // Position is 0 for the centred page and ±1 for its neighbours. For position 1, the page
        // is shifted left by offsetBetweenItems and scaled to 1 − 0.25 = 0.75 height; at 0.5 the
        // scale is 0.875. This pulls side pages inward so their edge shows.
        binding.pager.setPageTransformer { page, position ->
            page.translationX = -offsetBetweenItems * position
            page.scaleY = 1 - (0.25f * abs(position))
        }

        // The same margin on both sides of every page.
        val margin = context.resources.getDimension(R.dimen.capture_result_viewpager_current_item_horizontal_margin).roundToInt()
        val itemDecoration = HorizontalMarginItemDecoration(margin, margin)
        binding.pager.addItemDecoration(itemDecoration)
    }

    /**
     * A null description shows empty text with no link. When annotationName is present, the
     * annotated span is drawn bold in the link colour and tapping it runs onAction.
     */
    private fun showRecognitionError(title: TextUi?, description: TextActionUi?, onAction: () -> Unit) {
        binding.apply {
            oopsGroupTitle.setText(title)
            oopsGroupMessage.setTextWithAction(
                description?.text ?: TextUi.Text(""),
                linkInfo = description?.annotationName?.let {
                    LinkInfo(
                        annotation = it,
                        color = requireContext().getColor(R.color.oops_group_message_inner_link),
                        style = Typeface.BOLD
                    )
                },
                onClick = onAction
            )
            oopsGroup.visibility = View.VISIBLE
        }
        hideContent()
        hideLoading()
    }

    private fun hideRecognitionError() {
        binding.oopsGroup.visibility = View.GONE
    }

    /**
     * Clearing the list also drops stale results, so a later showContent starts from a fresh diff.
     */
    private fun hideContent() {
        binding.pager.visibility = View.GONE
        binding.addToMyYardButton.visibility = View.GONE
        adapter.submitList(emptyList())
    }

    /**
     * Shows the result pager; the add-to-yard button appears only when the screen was opened with
     * addToMyYard set.
     */
    private fun showContent(userPhotos: List<RecognitionResultUi>) {
        if (!viewEventProcessed) {
            viewEventProcessed = true
            val event = AnalyticsEvent.VIEW_SEARCH_SCR
        }
        adapter.submitList(userPhotos)
        binding.pager.visibility = View.VISIBLE
        binding.addToMyYardButton.isVisible = viewModel.addToMyYard
        hideRecognitionError()
        hideLoading()
    }

    /**
     * Only the loading view is left visible; the animation is started here and stopped in
     * hideLoading.
     */
    private fun showLoading() {
        binding.progressLabel.visibility = View.VISIBLE
        binding.progress.visibility = View.VISIBLE
        binding.progress.playAnimation()
        hideContent()
        hideRecognitionError()
    }

    private fun hideLoading() {
        binding.progressLabel.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.progress.cancelAnimation()
    }

    /**
     * Non-cancelable, so the user must pick one option: the positive button dismisses the alert
     * and keeps waiting, while cancel leaves the screen through the same path as the back button.
     */
    private fun showLongRequestAlert() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.wait_alert_title)
        builder.setMessage(getString(R.string.wait_alert_content))
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.wait_alert_button) { _, _ -> }
        builder.setNegativeButton(R.string.cancel) { _, _ -> viewModel.onBackClicked() }
        builder.show()
    }

    /**
     * The only button closes the screen, so a user without recognitions left cannot stay on it.
     */
    private fun showExpiredLimitsAlert() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.limits_expired))
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok) { _, _ -> viewModel.onBackClicked() }
        builder.show()
    }

    /**
     * Called by ErrorDialogFragment through OnDismissCallback when its alert is dismissed; the
     * ViewModel decides what follows.
     */
    override fun onAlertDismissed() {
        viewModel.onErrorAlertDismissed()
    }

    private fun tryingToShowReviewFlow() {
        if (reviewShowed) {
            return
        }
        reviewShowed = true
        // RateReviewFlowManager chooses between its custom dialog, whose link opens in a custom
        // tab, and the native review dialog.
        if (rateReviewFlowManager.areWeNeedToShowCustomDialogFirst()) {
            rateReviewFlowManager.showCustomDialog(childFragmentManager) { openCustomTabWithUrl(it) }
        } else {
            rateReviewFlowManager.showNativeDialog(activity)
        }
    }

    /**
     * Parceled into the fragment arguments under ARGS; the ViewModel receives imageId, addToMyYard
     * and fromCrop from it.
     */
    @Parcelize
    data class ArgData(
        val imageId: Long,
        val addToMyYard: Boolean = false,
        val fromCrop: Boolean = false,
        val isAfterSuccessPurchase: Boolean = false,
    ) : Parcelable

    /**
     * Renders one page per recognition result. Identity comes from the result id and changes from
     * full equality, so submitList animates only real changes.
     */
    class Adapter(
        private val context: Context,
        private val listener: ItemClickListener,
    ) : ListAdapter<RecognitionResultUi, Adapter.ViewHolder>(ItemCallback) {

        /**
         * Read once per adapter and handed to every ViewHolder instead of being resolved on each
         * inflate.
         */
        private val cornerRadius = context.resources.getDimension(R.dimen.camera_result_item_radius)

        interface ImageLoadedListener {
            fun onImageLoaded(position: Int)
        }

        interface ItemClickListener {
            fun onItemClicked(ui: RecognitionResultUi, position: Int)
            fun onLearnMoreClicked(ui: RecognitionResultUi, position: Int)
        }

        inner class ViewHolder(view: View, private val cornerRadius: Float) : RecyclerView.ViewHolder(view) {
            private val image: ImageView = view.findViewById(R.id.image)
            private val name: TextView = view.findViewById(R.id.name)
            private val commonName: TextView = view.findViewById(R.id.commonName)
            private val learnMore: View = view.findViewById(R.id.learnMore)

            fun bind(
                ui: RecognitionResultUi,
                position: Int,
            ) {
                // Only the top corners are rounded, so the image sits flush against the text below
                // it in the card.
                image.load(ui.image) {
                    transformation(
                        ImageRequest.Transformation.Corners(
                            RoundCorners(topLeft = cornerRadius, topRight = cornerRadius)
                        )
                    )
                    transition(ImageRequest.Transition.CROSS_FADE)
                }
                name.setText(ui.name)
                // Only the first common name is shown; a null or empty list passes null to
                // setText.
                commonName.setText(ui.commonNames?.firstOrNull())
                // The position is captured at bind time, so listeners receive the index the item
                // had when it was last bound.
                learnMore.setOnClickListener { listener.onLearnMoreClicked(ui, position = position) }
                itemView.setOnClickListener { listener.onItemClicked(ui, position = position) }
            }
        }

        public override fun getItem(position: Int): RecognitionResultUi {
            return super.getItem(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Adapter.ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.list_item_camera_result, parent, false),
                cornerRadius = cornerRadius,
            )
        }

        /**
         * Each bind replaces the previous click listeners, so recycled holders never fire for an
         * older item.
         */
        override fun onBindViewHolder(holder: Adapter.ViewHolder, position: Int) {
            holder.bind(getItem(position), position)
        }

        object ItemCallback : DiffUtil.ItemCallback<RecognitionResultUi>() {

            override fun areItemsTheSame(
                oldItem: RecognitionResultUi,
                newItem: RecognitionResultUi,
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: RecognitionResultUi,
                newItem: RecognitionResultUi,
            ) = oldItem == newItem
        }
    }

    companion object {
        private const val ARGS = "args"

        const val RECOGNIZED_IMAGE_ID = "recognized_image_id"

        /**
         * Builds the bundle that the viewModel delegate reads back. Omitted flags default to
         * false.
         */
        fun buildArgs(
            imageId: Long,
            addToMyYard: Boolean = false,
            fromCrop: Boolean = false,
            isAfterSuccessPurchase: Boolean = false,
        ) = bundleOf(ARGS to ArgData(imageId, addToMyYard, fromCrop, isAfterSuccessPurchase))
    }
}
