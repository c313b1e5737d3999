/*
 * Content screen for one daily insight id, built on BaseContentFragment, which is given the
 * content, progress, error and bookmark views to switch between. One RecyclerView shows the
 * insight blocks and then related content through a ConcatAdapter. While the view is STARTED, four
 * collectors run: banner navigation, the content state, the banner state gated on loaded content,
 * and related content. A folder chosen after adding a plant arrives as a fragment result and goes
 * to the view model.
 */
package org.belrelix.wtplant.app.view.explore.dailyinsight

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.dialog.favorites.folder.FolderOption
import org.belrelix.wtplant.app.view.dialog.favorites.folder.toDomain
import org.belrelix.wtplant.app.view.explore.BaseContentFragment
import org.belrelix.wtplant.app.view.explore.adapters.ExploreMoreAdapter
import org.belrelix.wtplant.app.view.explore.model.ExploreDataResult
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
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentExploreDailyInsightBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutCommonErrorBinding

/**
 * A daily insight: header, its content blocks (with plants to add) and more content below.
 */
class DailyInsightFragment : BaseContentFragment<DailyInsightViewModel>(
    R.layout.fragment_explore_daily_insight
), SubscriptionBannerWidgetFragmentBehaviour {

    /**
     * requireArguments throws when there is no bundle; a bundle without the key passes null to the
     * view model.
     */
    override val viewModel: DailyInsightViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_CONTENT_ID))
    }

    /**
     * A second view model, used only for the floating subscription banner and given the
     * content-unit source.
     */
    override val subscriptionBannerViewModel: SubscriptionBannerWidgetViewModel by viewModel {
        parametersOf(DynamicSubscriptionArg.Source.CONTENT_UNIT)
    }

    override val binding: FragmentExploreDailyInsightBinding by viewBinding(FragmentExploreDailyInsightBinding::bind)
    override val content: View get() = binding.contentContainer
    override val progress: View get() = binding.vProgress
    override val error: LayoutCommonErrorBinding get() = binding.vError
    override val bookmark: View get() = binding.btnBookmark

    /**
     * Created lazily by listAdapter; both adapters send clicks straight to view model methods.
     */
    private val contentAdapter by listAdapter {
        InsightContentAdapter(viewModel::onPlantItemClicked, viewModel::onAddPlantClicked)
    }
    private val exploreMoreAdapter by listAdapter {
        ExploreMoreAdapter(viewModel::onContentItemClicked, viewModel::onBookmarkClicked)
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // Typed as Key<*> because only its requestKey is used here.
        val key: FragmentResult.Key<*> = FragmentResult.Key.FavoritePlantAddToFolder
        // With this fragment as lifecycle owner, results are delivered only while it is at least
        // STARTED, and the listener is removed when it is destroyed.
        parentFragmentManager.setFragmentResultListener(key.requestKey, this) { _, bundle ->
            if (bundle.getString("key_status") != "result_ok") return@setFragmentResultListener
            // The folder sits in a nested bundle stored under key_data_bundle and is stored again
            // under the same key inside it. A missing nested bundle is ignored.
            bundle.getBundle("key_data_bundle")?.let { dataBundle ->
                @Suppress("DEPRECATION")
                val folder = dataBundle.get("key_data_bundle")
                // Any other type throws IllegalAccessException naming the request key and the
                // value found.
                if (folder !is FolderOption) {
                    throw IllegalAccessException("Wrong data type! ${key.requestKey} $folder")
                }
                viewModel.onAddToFavoriteFolderSelected(folder.toDomain())
            }
        }
    }

    override fun setupSystemBarsOffsets() = binding.run {
        root.setupTopMarginLikeStatusBarHeight(btnBack, btnBookmark)
        nestedScrollView.setupBottomPaddingLikeNavigationBarHeight()
        floatingSubscriptionBanner.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    /**
     * actionId is not used; every exit gets the same shared Z-axis transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupView() {
        super.setupView()
        binding.run {
            rvContent.run {
                layoutManager = LinearLayoutManager(context)
                // ConcatAdapter lists all of contentAdapter's items before exploreMoreAdapter's,
                // in one scroll.
                adapter = ConcatAdapter(contentAdapter, exploreMoreAdapter)
            }
            btnBack.setOnClickListener { onBackPressed() }
            btnBookmark.setOnClickListener { viewModel.onTopBookmarkClicked() }
            setupSubscriptionBannerView(floatingSubscriptionBanner)
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled on stop and relaunched on start, so after each return every
            // flow is collected anew.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectNavigationCommands(subscriptionBannerViewModel) }

                launch {
                    viewModel.state.collect { result ->
                        when (result) {
                            is ExploreDataResult.Loading -> showLoading()
                            is ExploreDataResult.Success -> {
                                // The header is filled before showContent, so the content view
                                // appears already bound.
                                updateHeader(result.data)
                                contentAdapter.submitList(result.data.content)
                                showContent()
                            }
                            is ExploreDataResult.Error -> showError(result.error)
                        }
                    }
                }

                // combine waits for one value from each flow. After that, any non-Success state
                // maps to null and is skipped, so the banner keeps its last bound state until the
                // content loads again.
                launch {
                    // The banner is bound only while the content is loaded
                    combine(subscriptionBannerViewModel.state, viewModel.state) { bannerState, exploreState ->
                        if (exploreState !is ExploreDataResult.Success) return@combine null
                        bannerState
                    }.collect { ui ->
                        if (ui == null) return@collect
                        bindBannerStateUi(binding.floatingSubscriptionBanner, ui)
                    }
                }

                launch {
                    // Related content has its own flow, independent of the main state, so it may
                    // fill before or after the insight loads.
                    viewModel.exploreMore.collect { exploreMoreAdapter.submitList(it) }
                }
            }
        }
    }

    /**
     * The tag's own isVisible decides whether the rubric label shows, and the bookmark's selected
     * state follows isInFavorite.
     */
    private fun updateHeader(data: DailyInsightContentUi) = binding.run {
        ivPreview.load(data.image) { placeholder(R.drawable.item_bg_plant_placeholder_big) }
        tvTitle.setText(data.title)
        tvRubricator.isVisible = data.tag.isVisible
        tvRubricator.setText(data.tag.title)
        btnBookmark.isSelected = data.isInFavorite
    }

    companion object {
        private const val ARG_CONTENT_ID = "contentId"

        /**
         * Builds the bundle that the viewModel delegate reads the content id from.
         */
        fun buildArgs(contentId: String): Bundle = bundleOf(ARG_CONTENT_ID to contentId)
    }
}
