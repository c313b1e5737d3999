package org.belrelix.wtplant.app.view.util

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import org.belrelix.wtplant.app.data.model.ImageSource

/**
 * An image as screens show it: a local or CDN image source, a drawable, a plain URL, or none.
 */
sealed class ImageUi {

    /**
     * The source gives the paths for each display size.
     */
    data class ImageComplex(val imageSource: ImageSource) : ImageUi()

    data class ImageId(@DrawableRes val image: Int) : ImageUi()

    data class ImageRemote(val url: String) : ImageUi()

    data object NoImage : ImageUi()

    companion object {
        /**
         * Images are plain values, so equal images are the same item with the same content.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ImageUi>() {
            override fun areItemsTheSame(oldItem: ImageUi, newItem: ImageUi): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: ImageUi, newItem: ImageUi): Boolean = oldItem == newItem
        }
    }
}
