/*
 * Builds the watering guide screen for an object, with a watering calendar stacked above dynamic
 * guide content in a column. The view model comes from Koin with the shared guide state passed in.
 * Each section collects one of the view model's state flows, so it recomposes when that flow
 * emits. Clicks on guide items go to the view model's navigation methods.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.belrelix.wtplant.app.view.objectinfo.guide.BaseGuideFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.common.PopulateGuideScreen
import org.belrelix.wtplant.app.view.objectinfo.guide.objectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.CalendarWatering
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ObjectInfoV21WateringFragment : BaseGuideFragment<ObjectInfoV21WateringViewModel>() {

    /**
     * The view model is created lazily, with objectInfoV21GuideState passed as its parameter.
     */
    override val viewModel: ObjectInfoV21WateringViewModel by viewModel {
        parametersOf(objectInfoV21GuideState)
    }

    @Composable
    private fun Calendar(model: ObjectInfoV21WateringViewModel) {
        val calendar by model.wateringCalendarUiState.collectAsState()
        // An empty calendar draws nothing, not even the 20dp spacer above it.
        if (calendar.isEmpty().not()) {
            Spacer(modifier = Modifier.height(20.dp))
            CalendarWatering(calendar)
        }
    }

    @Composable
    private fun ScreenWatering(model: ObjectInfoV21WateringViewModel) {
        // While the guide state is null or has no items, this section draws nothing.
        model.guideDynamicUiState.collectAsState().value?.items?.let { items ->
            PopulateGuideScreen(
                items = items,
                onVideoClick = { video -> model.navigateToVideo(video) },
                onExploreClick = { model.navigateToExplore() },
                onOpenUrlClick = { linkUrl -> model.navigateToOpenUrl(linkUrl) },
            )
        }
        // Reported on every composition, whether or not guide items are available
        model.onContentLoaded()
    }

    @Composable
    override fun SetupScreen(model: ObjectInfoV21WateringViewModel) {
        Column {
            // Calendar is called first so that it sits above the guide items in the column.
            Calendar(model)
            ScreenWatering(model)
        }
    }
}
