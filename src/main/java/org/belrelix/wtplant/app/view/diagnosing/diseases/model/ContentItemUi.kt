/*
 * Models one slot in a grid keyed by id, which is either an image whose picture may be missing or
 * an empty placeholder.
 */
package org.belrelix.wtplant.app.view.diagnosing.diseases.model

import org.belrelix.wtplant.app.view.util.ImageUi

sealed class ContentItemUi(
    open val id: Long
) {

    data class Image(
        override val id: Long,
        val imageUi: ImageUi?
    ) : ContentItemUi(id)

    data class Empty(
        override val id: Long
    ) : ContentItemUi(id)
}
