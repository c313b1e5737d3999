/*
 * Shows the temperature guide screen by rendering the items from the view model's dynamic guide
 * state and routing the screen's click events to view model handlers.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.temperature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import org.belrelix.wtplant.app.view.objectinfo.guide.BaseGuideFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.common.PopulateGuideScreen
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DynamicGuideUi
import org.belrelix.wtplant.app.view.objectinfo.guide.objectInfoV21GuideState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ObjectInfoV21TemperatureFragment :
    BaseGuideFragment<ObjectInfoV21TemperatureViewModel>() {
    /**
     * Koin supplies the view model, passing objectInfoV21GuideState as its creation parameter.
     */
    override val viewModel: ObjectInfoV21TemperatureViewModel by viewModel { parametersOf(objectInfoV21GuideState) }

    @Composable
    override fun SetupScreen(
        viewModel: ObjectInfoV21TemperatureViewModel
    ) {
        ScreenRepotting(viewModel)
    }

    @Composable
    private fun ScreenRepotting(
        viewModel: ObjectInfoV21TemperatureViewModel
    ) {
        // Collecting as state makes this composable recompose on each new value, and while the
        // state or its items list is null, nothing is drawn.
        val dynamicUi: DynamicGuideUi? = viewModel.guideDynamicUiState.collectAsState().value
        val items = dynamicUi?.items

        // The onContentLoaded call after this block sits in the composable body, so it runs on
        // every recomposition, not only the first.
        if (items != null) {
            // Method references send each kind of click (video, explore, URL, plant) straight to
            // the matching view model action.
            PopulateGuideScreen(
                items = items,
                onVideoClick = viewModel::navigateToVideo,
                onExploreClick = viewModel::navigateToExplore,
                onOpenUrlClick = viewModel::navigateToOpenUrl,
                onPlantClick = viewModel::onPlantItemClicked
            )
        }

        // Reported even when there are no items to show
        viewModel.onContentLoaded()
    }
}
