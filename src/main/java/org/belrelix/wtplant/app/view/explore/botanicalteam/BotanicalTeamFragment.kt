/*
 * Shows one botanical team content item: a header with image, title, optional tag and bookmark
 * state, followed by a list of articles. The view model is created with the content id read from
 * the fragment arguments, so callers must build those arguments with buildArgs. setupData collects
 * the view model's state and switches between the loading, content and error views exposed to the
 * base fragment through content, progress, error and bookmark. Back clicks call onBackPressed,
 * while bookmark and article clicks go to the view model.
 */
package org.belrelix.wtplant.app.view.explore.botanicalteam

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.explore.BaseContentFragment
import org.belrelix.wtplant.app.view.explore.model.ExploreDataResult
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
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentExploreBotanicalTeamBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutCommonErrorBinding

class BotanicalTeamFragment : BaseContentFragment<BotanicalTeamViewModel>(
    R.layout.fragment_explore_botanical_team
) {

    companion object {
        private const val ARG_CONTENT_ID = "contentId"

        fun buildArgs(contentId: String): Bundle {
            return bundleOf(ARG_CONTENT_ID to contentId)
        }
    }

    /**
     * requireArguments throws if the fragment was created without arguments, so it must be
     * attached through buildArgs.
     */
    override val viewModel: BotanicalTeamViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_CONTENT_ID))
    }
    override val binding: FragmentExploreBotanicalTeamBinding by viewBinding(FragmentExploreBotanicalTeamBinding::bind)
    override val content: View get() = binding.contentContainer
    override val progress: View get() = binding.vProgress
    override val error: LayoutCommonErrorBinding get() = binding.vError
    override val bookmark: View get() = binding.btnBookmark

    /**
     * Each article click in the list is passed on to viewModel.onArticleClicked.
     */
    private val contentAdapter by listAdapter {
        BotanicalContentAdapter(viewModel::onArticleClicked)
    }

    override fun setupSystemBarsOffsets() {
        with(binding) {
            // Back and bookmark buttons get a top offset equal to the status bar height, and the
            // scroll view gets bottom padding for the navigation bar so the last items are not
            // covered.
            root.setupTopMarginLikeStatusBarHeight(btnBack, btnBookmark)
            nestedScrollView.setupBottomPaddingLikeNavigationBarHeight()
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    /**
     * actionId is ignored, so every exit uses the same shared-Z transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupView() {
        // The base setup runs before this fragment wires its own list and click listeners.
        super.setupView()

        with(binding.rvContent) {
            layoutManager = LinearLayoutManager(context)
            adapter = contentAdapter
        }

        with(binding) {
            btnBack.setOnClickListener { onBackPressed() }
            btnBookmark.setOnClickListener { viewModel.onTopBookmarkClicked() }
        }
    }

    override fun setupData() {
        super.setupData()
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Collection is tied to the view lifecycle and stops when the view falls below
                // STARTED, so no views are touched while stopped or after the view is destroyed.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        viewModel.state.collect { result ->
                            when (result) {
                                is ExploreDataResult.Loading -> showLoading()
                                is ExploreDataResult.Success -> {
                                    // The header is filled and the list submitted before
                                    // showContent makes the container visible.
                                    updateHeader(result.data)
                                    contentAdapter.submitList(result.data.content)

                                    showContent()
                                }
                                is ExploreDataResult.Error -> showError(result.error)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateHeader(item: BotanicalTeamContentUi) {
        with(binding) {
            ivPreview.load(item.image) {
                placeholder(R.drawable.item_bg_plant_placeholder_big)
            }
            tvTitle.setText(item.title)
            // The tag's text is set even when it is hidden.
            tvRubricator.isVisible = item.tag.isVisible
            tvRubricator.setText(item.tag.title)
            // The selected state mirrors isInFavorite and is refreshed on every Success emission.
            btnBookmark.isSelected = item.isInFavorite
        }
    }
}
