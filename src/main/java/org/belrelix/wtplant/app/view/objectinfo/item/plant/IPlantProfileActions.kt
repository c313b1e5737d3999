/*
 * Declares profile callbacks for gallery images, a wiki link and a subscription banner, and
 * inherits the diagnosing and light meter clicks.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import org.belrelix.wtplant.app.data.model.ImageSource

interface IPlantProfileActions : IDiagnosingActions, ILightmeterActions {
    /**
     * Two overloads exist: this one takes a position within a list, and the next takes a single
     * image.
     */
    fun onGalleryImageClicked(selectedPosition: Int, images: List<ImageSource>)
    fun onGalleryImageClicked(imageSource: ImageSource)
    fun onWikiBtnClicked(url: String)
    fun onSubscriptionBannerCardClicked()
}
