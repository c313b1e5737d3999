/*
 * Shows the repotting guide screen. The view model is obtained through Koin with the shared guide
 * state. The composable draws the view model's dynamic UI state through PopulateGuideScreen and
 * routes video, explore and URL clicks back to the view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.repotting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.belrelix.wtplant.app.view.objectinfo.guide.BaseGuideFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.common.PopulateGuideScreen
import org.belrelix.wtplant.app.view.objectinfo.guide.objectInfoV21GuideState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ObjectInfoV21RepottingFragment : BaseGuideFragment<ObjectInfoV21RepottingViewModel>() {

    override val viewModel: ObjectInfoV21RepottingViewModel by viewModel {
        parametersOf(objectInfoV21GuideState)
    }

    @Composable
    override fun SetupScreen(viewModel: ObjectInfoV21RepottingViewModel) {
        ScreenRepotting(viewModel = viewModel)
    }

    @Composable
    private fun ScreenRepotting(
        viewModel: ObjectInfoV21RepottingViewModel
    ) {
        // Recomposes whenever the view model publishes a new DynamicGuideUi; the value is null
        // until both guide sources have emitted.
        val uiState by viewModel.guideDynamicUiState.collectAsState()

        uiState?.run {
            PopulateGuideScreen(
                items = this.items,
                onVideoClick = viewModel::navigateToVideo,
                onExploreClick = viewModel::navigateToExplore,
                onOpenUrlClick = viewModel::navigateToOpenUrl
            )
        }

        // Runs on every composition, even while the state is still null and nothing is drawn.
        viewModel.onContentLoaded()
    }
}
