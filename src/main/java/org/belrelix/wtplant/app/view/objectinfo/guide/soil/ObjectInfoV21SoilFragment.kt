/*
 * Shows the soil care guide by collecting the view model's guide state and passing its items to
 * the shared guide screen composable. Video, explore and URL clicks are routed back to the view
 * model's navigation methods.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.soil

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import org.belrelix.wtplant.app.view.objectinfo.guide.BaseGuideFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.common.PopulateGuideScreen
import org.belrelix.wtplant.app.view.objectinfo.guide.objectInfoV21GuideState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ObjectInfoV21SoilFragment : BaseGuideFragment<ObjectInfoV21SoilViewModel>() {

    /**
     * The view model is built with objectInfoV21GuideState as its parameter, so it reads the same
     * guide state this fragment holds.
     */
    override val viewModel: ObjectInfoV21SoilViewModel by viewModel {
        parametersOf(objectInfoV21GuideState)
    }

    @Composable
    override fun SetupScreen(viewModel: ObjectInfoV21SoilViewModel) {
        ScreenSoilGuide(viewModel)
    }

    @Composable
    private fun ScreenSoilGuide(model: ObjectInfoV21SoilViewModel) {
        val content by model.guideDynamicUiState.collectAsState()

        // While the state is null, or has no items, nothing is drawn.
        content?.items?.let { list ->
            PopulateGuideScreen(
                items = list,
                onVideoClick = model::navigateToVideo,
                onExploreClick = model::navigateToExplore,
                onOpenUrlClick = model::navigateToOpenUrl
            )
        }
        // This runs on every recomposition, including those before any content has arrived.
        model.onContentLoaded()
    }
}
