/*
 * Defines the contract between the object-info view and its state holder: loaded data and scroll
 * events flow out, and the four callbacks carry user actions in.
 */
package org.belrelix.wtplant.app.view.objectinfo

import android.graphics.Rect
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.view.objectinfo.model.GuideType
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoData

interface ObjectInfoState {
    val objectInfoData: Flow<DataResult<ObjectInfoData>>
    /**
     * Being a ReceiveChannel, each Unit sent is taken by only one receiver.
     */
    val scrollTopTopEventChannel: ReceiveChannel<Unit>

    /**
     * Also passes the clicked item's on-screen Rect.
     */
    fun specificationClicked(specification: Article.Specification, rect: Rect)
    fun onGalleryImageClicked(imageSource: ImageSource)
    fun onGuideCardClicked(guideType: GuideType)
    fun onWikiBtnClicked()
}
