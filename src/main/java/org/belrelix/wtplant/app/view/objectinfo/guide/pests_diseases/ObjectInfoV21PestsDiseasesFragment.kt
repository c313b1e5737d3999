/*
 * Shows the pests and diseases guide as a Compose screen. Koin builds the view model with the
 * shared guide state as its parameter. The composable collects the view model's dynamic UI state
 * and renders its items through the shared guide screen. Video, explore and daily-insight clicks
 * are forwarded back to the view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import org.belrelix.wtplant.app.view.objectinfo.guide.BaseGuideFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.common.PopulateGuideScreen
import org.belrelix.wtplant.app.view.objectinfo.guide.objectInfoV21GuideState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ObjectInfoV21PestsDiseasesFragment : BaseGuideFragment<ObjectInfoV21PestsDiseasesViewModel>() {

    override val viewModel: ObjectInfoV21PestsDiseasesViewModel by viewModel(
        parameters = { parametersOf(objectInfoV21GuideState) }
    )

    @Composable
    private fun ScreenPestsDiseases(
        model: ObjectInfoV21PestsDiseasesViewModel,
    ) {
        val dynamicUiModel by model.guideDynamicUiState.collectAsState()
        val contentList = dynamicUiModel?.items

        // Nothing is drawn while the state or its item list is still null.
        contentList?.let {
            PopulateGuideScreen(
                items = it,
                onVideoClick = { video -> model.navigateToVideo(video) },
                onExploreClick = { model.navigateToExplore() },
                onDailyInsightClick = { objectId -> model.navigateToExploreDailyInsight(objectId) },
            )
        }

        // Called on every recomposition, even when no items exist yet.
        model.onContentLoaded()
    }

    @Composable
    override fun SetupScreen(
        viewModel: ObjectInfoV21PestsDiseasesViewModel,
    ) {
        ScreenPestsDiseases(viewModel)
    }
}
