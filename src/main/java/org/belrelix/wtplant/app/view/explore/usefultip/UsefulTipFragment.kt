/*
 * Shows one useful-tip content item, chosen by the content id in the fragment arguments, together
 * with an "explore more" list and a floating subscription banner. The view model is created with
 * that id, and its state flow switches the screen between the loading, content and error views.
 * Each Success state rebinds the whole screen through updateData. The banner state is bound only
 * while the content state is Success. An add-plant fragment result is turned into a camera or
 * search action on the view model.
 */
package org.belrelix.wtplant.app.view.explore.usefultip

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.explore.BaseContentFragment
import org.belrelix.wtplant.app.view.explore.adapters.ExploreMoreAdapter
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetFragmentBehaviour
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetViewModel
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.extensions.views.setupTopMarginLikeStatusBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentExploreUsefulTipBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutCommonErrorBinding
import org.belrelix.wtplant.app.view.explore.model.ExploreDataResult
import org.belrelix.wtplant.app.view.dialog.favorites.add.AddFavoriteOption

class UsefulTipFragment : BaseContentFragment<UsefulTipViewModel>(
    R.layout.fragment_explore_useful_tip
), SubscriptionBannerWidgetFragmentBehaviour {

    /**
     * The content id comes from the bundle built by buildArgs; requireArguments throws if the
     * fragment has no arguments at all.
     */
    override val viewModel: UsefulTipViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_CONTENT_ID))
    }

    /**
     * The banner view model is told its source is a content unit, so it is set up separately from
     * the content view model.
     */
    override val subscriptionBannerViewModel: SubscriptionBannerWidgetViewModel by viewModel {
        parametersOf(DynamicSubscriptionArg.Source.CONTENT_UNIT)
    }


    override val binding: FragmentExploreUsefulTipBinding by viewBinding(FragmentExploreUsefulTipBinding::bind)

    /**
     * Taps on items and on their bookmarks in the explore-more list go straight to the view model.
     */
    private val exploreMoreAdapter by listAdapter {
        ExploreMoreAdapter(viewModel::onContentItemClicked, viewModel::onBookmarkClicked)
    }

    override val content: View
        get() = binding.contentContainer

    override val progress: View
        get() = binding.vProgress

    override val bookmark: View
        get() = binding.btnBookmark

    override val error: LayoutCommonErrorBinding
        get() = binding.vError

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        val key: FragmentResult.Key<*> = FragmentResult.Key.AddPlant
        // The listener is tied to this fragment's lifecycle and listens on the parent fragment
        // manager, so it only hears results delivered there under the AddPlant request key.
        parentFragmentManager.setFragmentResultListener(key.requestKey, this) { _, bundle ->
            // Only OK results carrying an AddFavoriteOption in the data bundle are handled
            if (bundle.getString("key_status") != "result_ok") return@setFragmentResultListener

            bundle.getBundle("key_data_bundle")?.let { dataBundle ->
                val data = dataBundle.get("key_data_bundle")
                if (data !is AddFavoriteOption) {
                    throw IllegalAccessException("Wrong data type! ${key.requestKey} $data")
                }
                when (data) {
                    AddFavoriteOption.IDENTIFY_BY_PHOTO -> viewModel.onOpenCameraAction()
                    AddFavoriteOption.SEARCH_BY_NAME -> viewModel.onOpenSearchAction()
                }
            }
        }
    }

    /**
     * The back and bookmark buttons get a top margin equal to the status bar height. The scroll
     * view and the banner get bottom padding equal to the navigation bar height.
     */
    override fun setupSystemBarsOffsets() = binding.run {
        root.setupTopMarginLikeStatusBarHeight(btnBack, btnBookmark)
        nestedScrollView.setupBottomPaddingLikeNavigationBarHeight()
        floatingSubscriptionBanner.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each child collector runs only while the view is at least STARTED. All of them are
            // cancelled on stop and started again on the next start, so the latest states are
            // collected again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectNavigationCommands(subscriptionBannerViewModel) }

                launch {
                    viewModel.state.collect { dr ->
                        when (dr) {
                            is ExploreDataResult.Loading -> {
                                showLoading()
                            }
                            is ExploreDataResult.Success -> {
                                // The data is bound before the content view is shown, so the
                                // content never appears holding stale or empty data.
                                updateData(dr.data)
                                showContent()
                            }
                            is ExploreDataResult.Error -> {
                                showError(dr.error)
                            }
                        }
                    }
                }

                // combine emits only after both flows have emitted once, and again on each later
                // emission of either flow. When the content is not Success it yields null, and the
                // banner keeps whatever it was last bound to.
                launch {
                    // The banner is bound only while the content is loaded
                    combine(
                        subscriptionBannerViewModel.state,
                        viewModel.state
                    ) { bannerState, exploreState ->
                        if (exploreState !is ExploreDataResult.Success) return@combine null
                        bannerState
                    }
                        .collect { ui ->
                            if (ui == null) return@collect
                            bindBannerStateUi(binding.floatingSubscriptionBanner, ui)
                        }
                }

                launch {
                    // Each emitted list replaces the adapter's list through submitList.
                    viewModel.exploreMore.collect { exploreMoreAdapter.submitList(it) }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        binding.run {

            rvExploreMore.run {
                layoutManager = LinearLayoutManager(context)
                adapter = exploreMoreAdapter
            }

            btnBack.setOnClickListener { onBackPressed() }

            btnBookmark.setOnClickListener {
                viewModel.onTopBookmarkClicked()
            }

            setupSubscriptionBannerView(floatingSubscriptionBanner)
        }
    }

    /**
     * The recommends click listener is replaced on every Success, so it always reports the
     * recommends object from the latest data.
     */
    private fun updateData(data: UsefulTipsContentUi) = binding.run {
        ivPreview.load(
            image = data.image,
            builder = { placeholder(R.drawable.item_bg_plant_placeholder_big) }
        )
        tvTitle.setText(data.title)
        // The tag's visibility and its title are set separately; the title is written even when
        // the tag is hidden.
        tvRubricator.isVisible = data.tag.isVisible
        tvRubricator.setText(data.tag.title)
        btnBookmark.isSelected = data.isInFavorite
        tvDescription.setText(data.description)

        // Inside this block tvTitle and tvDescription are the recommends layout's own views, which
        // shadow the main title and description views of the outer binding.
        lytRecommends.run {
            ivRecommends.load(data.recommends.image)
            tvTitle.setText(data.recommends.title)
            tvDescription.setText(data.recommends.description)
            btnAction.setText(data.recommends.button)
            btnAction.setOnClickListener { viewModel.onRecommendClicked(data.recommends) }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    /**
     * actionId is not used, so every navigation action gets the same shared-Z exit and reenter
     * transitions.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }


    companion object {

        private const val ARG_CONTENT_ID = "contentId"

        /**
         * Callers build the arguments here so that the content id is stored under the key that the
         * viewModel delegate reads.
         */
        fun buildArgs(contentId: String): Bundle {
            return bundleOf(
                ARG_CONTENT_ID to contentId,
            )
        }
    }
}
