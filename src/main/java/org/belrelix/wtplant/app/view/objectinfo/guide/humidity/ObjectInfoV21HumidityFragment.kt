/*
 * Shows the humidity guide screen. Koin creates the view model with the fragment's
 * objectInfoV21GuideState. SetupScreen hands it to a composable that collects the view model's
 * guide state and renders the items through PopulateGuideScreen. That composable routes video,
 * explore and URL clicks back to the view model's navigation methods.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.humidity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.belrelix.wtplant.app.view.objectinfo.guide.BaseGuideFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.common.PopulateGuideScreen
import org.belrelix.wtplant.app.view.objectinfo.guide.objectInfoV21GuideState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ObjectInfoV21HumidityFragment : BaseGuideFragment<ObjectInfoV21HumidityViewModel>() {

    /**
     * The shared guide state is passed as a constructor parameter, so this view model and its base
     * class read the same state.
     */
    override val viewModel by viewModel<ObjectInfoV21HumidityViewModel> { parametersOf(objectInfoV21GuideState) }

    @Composable
    private fun ScreenHumidityGuide(
        model: ObjectInfoV21HumidityViewModel,
    ) {
        val guide by model.guideDynamicUiState.collectAsState()
        // While the state is null, nothing is drawn.
        guide?.items?.let { items ->
            PopulateGuideScreen(
                items = items,
                onVideoClick = model::navigateToVideo,
                onExploreClick = model::navigateToExplore,
                onOpenUrlClick = model::navigateToOpenUrl,
            )
        }
        // This runs on every composition, even while the guide is still null.
        model.onContentLoaded()
    }

    @Composable
    override fun SetupScreen(viewModel: ObjectInfoV21HumidityViewModel) {
        ScreenHumidityGuide(viewModel)
    }
}
