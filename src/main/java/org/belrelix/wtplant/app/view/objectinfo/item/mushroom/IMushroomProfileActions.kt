/*
 * Callbacks a mushroom profile forwards: related-object taps, wiki links, gallery images (by
 * position in a list or as a single source) and subscription banner taps.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.mushroom

import org.belrelix.wtplant.app.data.model.ImageSource

interface IMushroomProfileActions {
    fun onRelativeObjectClicked(objectId: String)

    fun onWikiBtnClicked(url: String)

    fun onGalleryImageClicked(selectedPosition: Int, images: List<ImageSource>)

    fun onGalleryImageClicked(imageSource: ImageSource)

    fun onSubscriptionBannerCardClicked()
}
