/*
 * Exposes the shared ObjectInfoState's object info flow and its scroll-to-top channel to the plant
 * profile screen. Gallery image and specification clicks are forwarded to that same state, so the
 * state decides what those clicks lead to.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v2

import android.graphics.Rect
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.view.objectinfo.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoData

class PlantProfileV2ViewModel(
    private val objectInfoState: ObjectInfoState,
    private val analyticsRepository: IAnalyticsRepository
) : ViewModel() {

    /**
     * This is not cached or transformed here; each collector reads objectInfoState's flow
     * directly.
     */
    val objectInfoData: Flow<DataResult<ObjectInfoData>> = objectInfoState.objectInfoData

    fun onDescriptionReadMoreClicked() {
        val event = AnalyticsEvent.READ_MORE
        val params = "section" to "description"
    }

    fun onGalleryImageClicked(source: ImageSource) {
        objectInfoState.onGalleryImageClicked(source)
    }

    fun specificationClicked(specification: Article.Specification, bounds: Rect) {
        val event = AnalyticsEvent.ACTION_ICON_BTN
        objectInfoState.specificationClicked(specification, bounds)
    }

    /**
     * A channel hands each event to a single receiver, so if two collectors read it, each scroll
     * request reaches only one of them.
     */
    val scrollToTopEventChannel: ReceiveChannel<Unit> = objectInfoState.scrollTopTopEventChannel
}
