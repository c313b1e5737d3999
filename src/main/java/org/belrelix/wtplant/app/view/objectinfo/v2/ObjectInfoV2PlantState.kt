/*
 * Exposes the part of the plant screen's state that descendant fragments reach through
 * objectInfoV2PlantState: the loaded data flow, a channel of scroll-to-top signals where each
 * signal goes to one receiver, and click callbacks.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2

import android.graphics.Rect
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.view.objectinfo.v2.model.GuideType
import org.belrelix.wtplant.app.view.objectinfo.v2.model.ObjectInfoData

interface ObjectInfoV2PlantState {
    val objectInfoData: Flow<DataResult<ObjectInfoData>>
    val scrollTopTopEventChannel: ReceiveChannel<Unit>

    fun specificationClicked(specification: Article.Specification, viewBounds: Rect)
    fun onGalleryImageClicked(imageSource: ImageSource)
    fun onGuideCardClicked(guideType: GuideType)
}
