/*
 * Runs the explore tab: a vertical content list and a horizontal filter row, both filled from
 * ExploreViewModel flows that are collected only while the view is at least STARTED. Adapter
 * callbacks send clicks to the view model. A bookmark click also flies an overlay icon into the
 * bookmarks button, and the postponeSelection flag, shared with the bookmark-highlight collector,
 * stops that button's state from changing mid-flight. After each list submission, the scroll
 * position is restored from a content id held by the view model or from the position saved in
 * instance state. An AddPlant fragment result is turned into either a camera action or a search
 * action.
 */
package org.belrelix.wtplant.app.view.explore

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.utils.randomString
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseMainTabFragment
import org.belrelix.wtplant.app.view.base.FragmentNavigationOwnerStrategy
import org.belrelix.wtplant.app.view.dialog.favorites.add.AddFavoriteOption
import org.belrelix.wtplant.app.view.explore.filters.FiltersAdapter
import org.belrelix.wtplant.app.view.explore.model.ExploreItemUi
import org.belrelix.wtplant.app.view.util.ErrorMessage
import org.belrelix.wtplant.app.view.util.recycler.fastSmoothScrollToTop
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentExploreBinding

class ExploreFragment: BaseMainTabFragment<ExploreViewModel>(R.layout.fragment_explore) {

    /**
     * Kept so onDestroyView can cancel an animation that is still running.
     */
    private var bookmarkAnimation: Animator? = null
    /**
     * Filled from saved state in onViewStateRestored and used once by tryScrollToSelectedContent
     * on the next non-empty list, then reset to null.
     */
    private var lastScrollPosition: Int? = null
    /**
     * Created in setupView and nulled in onDestroyView; the delayed jobs in doScrollContentToTop
     * use a safe call, so they do nothing once it is gone.
     */
    private var scrollListener: FiltersAnimationScrollListener? = null
    /**
     * True between the start and end of the bookmark animation; while it is set,
     * isBookmarkHighlighted emissions do not touch ivBookmarks, so the button turns selected only
     * when the icon lands.
     */
    private var postponeSelection = false

    /**
     * Lazy, so arguments are read on first access. A fragment created without arguments keeps the
     * base strategy; one built with arguments (see buildArgs) uses
     * ExploreBaseFragmentNavigationOwnerStrategy.
     */
    override val navigationOwnerStrategy: FragmentNavigationOwnerStrategy by lazy {
        when {
            arguments == null -> super.navigationOwnerStrategy
            else -> ExploreBaseFragmentNavigationOwnerStrategy()
        }
    }

    /**
     * Hands the Parcelable stored under ARGS, or null when there are no arguments, to the view
     * model as its Koin parameter. API 33 and above use the typed getParcelable; older versions
     * fall back to the deprecated untyped call.
     */
    override val viewModel: ExploreViewModel by viewModel {
        parametersOf(
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(ARGS, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>(ARGS)
                }
            }
        )
    }
    override val binding: FragmentExploreBinding by viewBinding(FragmentExploreBinding::bind)

    /**
     * Two callbacks stay in the fragment because they need views: playBookmarksAnimation and
     * doScrollContentToTop. All the others go straight to the view model.
     */
    private val contentAdapter: ExploreAdapter by listAdapter {
        ExploreAdapter(
            viewModel::onContentItemClicked,
            viewModel::onBookmarkClicked,
            ::playBookmarksAnimation,
            viewModel::onAnswerItemClicked,
            viewModel::onRecommendClicked,
            viewModel::onSocialNetworkClicked,
            viewModel::onSubscriptionBannerCardClicked,
            ::doScrollContentToTop
        )
    }
    private val filtersAdapter: FiltersAdapter by listAdapter { FiltersAdapter(viewModel::onFilterSelected) }

    /**
     * Jumps to item 0 without animating, then waits 250 ms and asks the scroll listener to
     * re-evaluate the filters bar.
     */
    private fun doScrollContentToTop() {
        binding.rvExplore.let { rvExplore ->
            rvExplore.layoutManager?.scrollToPosition(0)
            // If the list is laid out and has no pending layout, the job can be scheduled now;
            // otherwise the scroll only takes effect at the next layout pass, so the job waits for
            // it.
            if (rvExplore.isLaidOut && rvExplore.isLayoutRequested.not()) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Let the scroll settle, then re-check the filters bar state
                    delay(250)
                    scrollListener?.invalidateFilters()
                }
            } else {
                rvExplore.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed on the first callback, so the listener fires once per call
                        // rather than on every later layout.
                        rvExplore.removeOnLayoutChangeListener(this)
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Let the scroll settle, then re-check the filters bar state
                            delay(250)
                            scrollListener?.invalidateFilters()
                        }
                    }
                })
            }
        }
    }

    /**
     * Does nothing when the item is already bookmarked. Otherwise it moves ivBookmarksAnimation in
     * a straight line over 300 ms, from the tapped anchor's window position to ivBookmarks' window
     * position.
     */
    private fun playBookmarksAnimation(inBookmarks: Boolean, anchor: View) {
        if (inBookmarks) {
            return
        }
        // getLocationInWindow fills index 0 with x and index 1 with y.
        val anchorPosition = IntArray(2)
        anchor.getLocationInWindow(anchorPosition)
        val bookmarksPoint = IntArray(2)
        binding.ivBookmarks.getLocationInWindow(bookmarksPoint)

        val animatorSet = AnimatorSet()
        val xValueAnimator = ObjectAnimator.ofFloat(
            binding.ivBookmarksAnimation,
            View.X,
            anchorPosition[0].toFloat(),
            bookmarksPoint[0].toFloat()
        )
        val yValueAnimator = ObjectAnimator.ofFloat(
            binding.ivBookmarksAnimation,
            View.Y,
            anchorPosition[1].toFloat(),
            bookmarksPoint[1].toFloat()
        )
        animatorSet.playTogether(xValueAnimator, yValueAnimator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Places the overlay at the anchor before showing it, so it never appears at a
                // stale spot, and blocks highlight updates for the duration.
                postponeSelection = true
                binding.ivBookmarksAnimation.x = anchorPosition[0].toFloat()
                binding.ivBookmarksAnimation.y = anchorPosition[1].toFloat()
                binding.ivBookmarksAnimation.isVisible = true
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // On end, hides the overlay, marks the bookmarks button selected, and lets later highlight
        // emissions apply again.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.ivBookmarksAnimation.isVisible = false
                binding.ivBookmarks.isSelected = true
                postponeSelection = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.duration = 300
        animatorSet.start()
        bookmarkAnimation = animatorSet
    }

    /**
     * Runs from the submitList commit callback, so indexes match the list being shown. A pending
     * contentIdToScroll wins: the list scrolls to its first match, skips when indexOfFirst gives
     * -1, and the id is reported consumed either way. When there is no such id, the saved
     * lastScrollPosition is used once. An empty list consumes neither value, so both stay pending
     * for a later submission.
     */
    private fun tryScrollToSelectedContent(contentItems: List<ExploreItemUi>) {
        if (contentItems.isNotEmpty()) {
            viewModel.contentIdToScroll?.let { contentIdToScroll ->
                contentItems.indexOfFirst { it.contentId == contentIdToScroll }.let { contentIndex ->
                    if (contentIndex >= 0) {
                        binding.rvExplore.layoutManager?.scrollToPosition(contentIndex)
                    }
                }
                viewModel.onScrolledToContentById()
            } ?: lastScrollPosition?.let { scrollPosition ->
                binding.rvExplore.scrollToPosition(scrollPosition)
                lastScrollPosition = null
            }
        }
    }

    /**
     * Shows either the list or the error view. The error text is always the no-internet message,
     * and the retry button is hidden in setupView.
     */
    private fun updateContentVisibility(isContentExist: Boolean) {
        binding.rvExplore.isVisible = isContentExist
        binding.vError.root.isVisible = isContentExist.not()
        ErrorMessage.NO_INTERNET_CONNECTION.apply {
            binding.vError.errorTitle.setText(titleResId)
            binding.vError.errorMessage.setText(textResId)
        }
    }

    /**
     * Cancels the animation and detaches the scroll listener before super, while binding still
     * refers to the live view.
     */
    override fun onDestroyView() {
        bookmarkAnimation?.cancel()
        bookmarkAnimation = null
        scrollListener = null
        binding.rvExplore.clearOnScrollListeners()
        super.onDestroyView()
    }

    /**
     * Saves the first visible item index, but only when the list uses a LinearLayoutManager; the
     * view is looked up through findViewById.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.findViewById<RecyclerView>(R.id.rv_explore)
            ?.layoutManager
            ?.let { it as? LinearLayoutManager }
            ?.let { linearLayoutManager ->
                outState.putInt(KEY_LAST_ITEM_SCROLL_POSITION, linearLayoutManager.findFirstVisibleItemPosition())
            }
    }

    /**
     * Leaves lastScrollPosition untouched when the key is absent, so a fresh start does not force
     * a scroll.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { bundle ->
            if (bundle.containsKey(KEY_LAST_ITEM_SCROLL_POSITION)) {
                lastScrollPosition = bundle.getInt(KEY_LAST_ITEM_SCROLL_POSITION)
            }
        }
    }

    /**
     * Each flow gets its own child coroutine so a slow collector cannot hold up the others.
     * repeatOnLifecycle cancels all of them on STOPPED and starts them again on STARTED, which
     * re-delivers the current state.
     */
    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.exploreItems.collect { contentItems ->
                        contentAdapter.submitList(contentItems) { tryScrollToSelectedContent(contentItems) }
                    }
                }
                launch {
                    viewModel.contentExist.collect { isContentExist ->
                        updateContentVisibility(isContentExist)
                    }
                }
                launch {
                    viewModel.filters.collect { filters ->
                        filtersAdapter.submitList(filters.filters)
                        binding.ivFilters.isSelected = filters.isIconSelected
                    }
                }
                launch {
                    viewModel.btnBackIsVisibleState.collect { isBackBtnVisible ->
                        binding.btnBack.isVisible = isBackBtnVisible
                        // The title uses 17sp when the back button is shown and 24sp when it is
                        // hidden.
                        binding.title.textSize = if (isBackBtnVisible) TEXT_SIZE_WITH_BACK else TEXT_SIZE_WITHOUT_BACK
                    }
                }
                launch {
                    // The premium icon is visible only when isPremiumFlow emits false.
                    viewModel.isPremiumFlow.map { !it }.collect { isVisible ->
                        binding.ivPremium.isVisible = isVisible
                    }
                }
                launch {
                    // Emissions that arrive during the bookmark animation are dropped;
                    // onAnimationEnd sets the selection instead.
                    viewModel.isBookmarkHighlighted.collect {
                        if (!postponeSelection) {
                            binding.ivBookmarks.isSelected = it
                        }
                    }
                }
                launch {
                    // Each event smooth-scrolls the list back to the top.
                    viewModel.resetTabScrollStateEvent.collect {
                        binding.rvExplore.fastSmoothScrollToTop()
                    }
                }
            }
        }
    }

    /**
     * Registers on the navigation owner's parent fragment manager for the AddPlant request key,
     * tied to viewLifecycleOwner. Nothing is registered when navigationOwner is null.
     */
    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        navigationOwner?.let { navOwner ->
            val key: FragmentResult.Key<*> = FragmentResult.Key.AddPlant
            navOwner.parentFragmentManager.setFragmentResultListener(
                key.requestKey,
                viewLifecycleOwner
            ) { _, bundle ->
                if (bundle.getString("key_status") != "result_ok") {
                    return@setFragmentResultListener
                }

                // The option sits inside a nested bundle under the same "key_data_bundle" key as
                // its container; a missing inner bundle is ignored.
                bundle.getBundle("key_data_bundle")?.let { dataBundle ->
                    val action = dataBundle.get("key_data_bundle")
                    // Any value that is not an AddFavoriteOption, including null, throws with the
                    // request key and the value in the message.
                    if (action !is AddFavoriteOption) {
                        throw IllegalAccessException("Wrong data type! ${key.requestKey} $action")
                    }
                    when (action) {
                        AddFavoriteOption.IDENTIFY_BY_PHOTO -> viewModel.onOpenCameraAction()
                        AddFavoriteOption.SEARCH_BY_NAME -> viewModel.onOpenSearchAction()
                    }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()

        with(binding) {
            // The listener is stored so doScrollContentToTop can ask it to re-check the filters
            // bar later.
            FiltersAnimationScrollListener(rvExplore, rvFilters, ivFilters, ivBookmarks).also {
                rvExplore.addOnScrollListener(it)
                scrollListener = it
            }

            rvExplore.apply {
                context.let { LinearLayoutManager(it) }
                    .let { linearLayoutManager -> layoutManager = linearLayoutManager }
                adapter = contentAdapter
            }

            rvFilters.apply {
                context.let { LinearLayoutManager(it, RecyclerView.HORIZONTAL, false) }
                    .let { linearLayoutManager -> layoutManager = linearLayoutManager }

                adapter = filtersAdapter
            }

            btnBack.setOnClickListener { onBackPressed() }
            ivPremium.setOnClickListener { viewModel.onPremiumClicked() }

            ivFilters.setOnClickListener {
                viewModel.onFiltersClicked()
            }

            ivBookmarks.setOnClickListener {
                viewModel.onBookmarksClicked()
            }

            vError.btnTryAgain.isVisible = false
        }
    }

    companion object {

        private const val ARGS = "args"
        private const val KEY_LAST_ITEM_SCROLL_POSITION = "last_scroll_position"

        private const val TEXT_SIZE_WITH_BACK = 17F
        private const val TEXT_SIZE_WITHOUT_BACK = 24F

        /**
         * Wraps an ExploreArgs built from a new 5-character random string and the filter's name
         * under ARGS. Having these arguments is what switches the navigation strategy and supplies
         * the view model's parameter.
         */
        fun buildArgs(defaultFilter: TagIdentifier): Bundle {
            return ExploreArgs(
                randomString(5),
                defaultFilter.name
            ).run {
                bundleOf(ARGS to this)
            }
        }
    }
}
