/*
 * Pairs an ordered list of image slots with one validity flag for the whole set.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step1.model

import org.belrelix.wtplant.app.view.util.ImageUi

data class DiagnosingDataUi(
    val images: List<ImageItemUi>,
    val isValid: Boolean
) {
    /**
     * Each slot is either Empty or holds an ImageUi, and both kinds keep an id.
     */
    sealed class ImageItemUi(open val id: Long) {
        data class Empty(override val id: Long) : ImageItemUi(id)
        data class Image(override val id: Long, val imageUi: ImageUi) : ImageItemUi(id)
    }
}
