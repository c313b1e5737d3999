/*
 * Shows the fertilizing guide screen. Koin builds the view model with this fragment's
 * objectInfoV21GuideState. ScreenFertilizing collects the view model's state flow of guide items
 * and hands them to PopulateGuideScreen. Video, explore and URL clicks are routed back to the view
 * model.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.belrelix.wtplant.app.view.objectinfo.guide.BaseGuideFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.common.PopulateGuideScreen
import org.belrelix.wtplant.app.view.objectinfo.guide.objectInfoV21GuideState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ObjectInfoV21FertilizingFragment : BaseGuideFragment<ObjectInfoV21FertilizingViewModel>() {

    override val viewModel: ObjectInfoV21FertilizingViewModel by viewModel {
        parametersOf(this.objectInfoV21GuideState)
    }

    @Composable
    override fun SetupScreen(viewModel: ObjectInfoV21FertilizingViewModel) {
        ScreenFertilizing(viewModel)
    }

    @Composable
    private fun ScreenFertilizing(model: ObjectInfoV21FertilizingViewModel) {
        val guideUiState by model.guideDynamicUiState.collectAsState()

        // Nothing is drawn while the state or its items list is still null.
        guideUiState?.items?.let {
            PopulateGuideScreen(
                items = it,
                onVideoClick = { video -> model.navigateToVideo(video) },
                onExploreClick = { model.navigateToExplore() },
                onOpenUrlClick = { linkUrl -> model.navigateToOpenUrl(linkUrl) },
            )
        }

        // This runs on every composition of this composable, including those before any items have
        // arrived.
        model.onContentLoaded()
    }
}
