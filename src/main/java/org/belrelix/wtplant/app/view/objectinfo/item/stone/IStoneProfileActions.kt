/*
 * Callbacks a stone profile raises on user interaction: gallery image by position or source,
 * video, wiki link, similar stone, subscription banner, and occurrence at coordinates.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.stone

import org.belrelix.wtplant.app.data.model.ImageSource

interface IStoneProfileActions {
    fun onGalleryImageClicked(selectedPosition: Int, images: List<ImageSource>)
    fun onGalleryImageClicked(imageSource: ImageSource)
    fun onVideoClicked(videoId: String)
    fun onWikiBtnClicked(url: String)
    fun onSimilarStoneClicked(objectId: String)
    fun onSubscriptionBannerCardClicked()
    fun onOccurrenceClicked(lat: Double, lon: Double)
}
