/*
 * Shows the sunlight care guide in Compose. The fragment gets its view model from Koin with the
 * shared guide state as a parameter. It renders the view model's list of guide items and sends
 * video, explore and light meter clicks back to the view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.sunlight

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.belrelix.wtplant.app.view.objectinfo.guide.BaseGuideFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.common.PopulateGuideScreen
import org.belrelix.wtplant.app.view.objectinfo.guide.objectInfoV21GuideState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ObjectInfoV21SunlightFragment : BaseGuideFragment<ObjectInfoV21SunlightViewModel>() {

    override val viewModel by viewModel<ObjectInfoV21SunlightViewModel>(
        parameters = { parametersOf(objectInfoV21GuideState) }
    )

    @Composable
    override fun SetupScreen(viewModel: ObjectInfoV21SunlightViewModel) {
        ScreenSunlightGuide(viewModel)
    }

    @Composable
    private fun ScreenSunlightGuide(
        model: ObjectInfoV21SunlightViewModel,
    ) {
        val ui by model.guideDynamicUiState.collectAsState()

        // Nothing is drawn until the view model has emitted a state whose items are not null.
        ui?.items?.let {
            PopulateGuideScreen(
                it,
                { video -> model.navigateToVideo(video) },
                { model.navigateToExplore() },
                onLightMeterClick = { model.onLightMeterClicked() }
            )
        }
        // This sits outside the let, so it runs on every composition, including those before any
        // items arrive.
        model.onContentLoaded()
    }
}
