/*
 * Gives the plant profile screen the object-info flow and scroll-to-top channel from the shared
 * ObjectInfoV2PlantState, and passes its clicks on. Gallery taps go straight to the state.
 * Specification taps are tracked first and then forwarded with the row bounds. Read-more taps are
 * only tracked.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.plantprofile

import android.graphics.Rect
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.analytics.trackers.IObjectInfoEventsTracker
import org.belrelix.wtplant.app.view.objectinfo.v2.ObjectInfoV2PlantState
import org.belrelix.wtplant.app.view.objectinfo.v2.model.ObjectInfoData

class PlantProfileViewModel(
    private val objectInfoV2PlantState: ObjectInfoV2PlantState,
    private val objectInfoEventsTracker: IObjectInfoEventsTracker
): ViewModel() {

    val objectInfoData: Flow<DataResult<ObjectInfoData>> = objectInfoV2PlantState.objectInfoData
    /**
     * This comes from scrollTopTopEventChannel on the state. A ReceiveChannel gives each event to
     * one receiver only, so two collectors would split the events between them.
     */
    val scrollToTopEventChannel: ReceiveChannel<Unit> = objectInfoV2PlantState.scrollTopTopEventChannel

    fun onGalleryImageClicked(imageSource: ImageSource) {
        objectInfoV2PlantState.onGalleryImageClicked(imageSource)
    }

    fun specificationClicked(specification: Article.Specification, viewBounds: Rect) {
        objectInfoEventsTracker.trackTagClicked()
        objectInfoV2PlantState.specificationClicked(specification, viewBounds)
    }

    fun onDescriptionReadMoreClicked() {
        // This only records the click. No call is made on the shared state.
        objectInfoEventsTracker.trackReadMoreDescriptionClicked()
    }
}
