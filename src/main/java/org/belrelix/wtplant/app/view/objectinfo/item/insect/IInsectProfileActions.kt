/*
 * Declares the callbacks an insect profile screen raises: wiki link, subscription banner,
 * resistant object and gallery taps, plus the inherited explore-content actions.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.insect

import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.ObjectType

interface IInsectProfileActions : IInsectProfileExploreContentActions {
    fun onWikiBtnClicked(url: String)
    fun onSubscriptionBannerCardClicked()
    fun onResistantObjectClicked(objectId: String, type: ObjectType)
    fun onGalleryImageClicked(imageSource: ImageSource)
    fun onGalleryImageClicked(selectedPosition: Int, images: List<ImageSource>)
}
