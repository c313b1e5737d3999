/*
 * Only favoriteId is non-null, and FavoriteEntry matches entries by it alone.
 */
package org.belrelix.wtplant.app.view.home.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class FavoriteUi(
    val favoriteId: Long,
    val ref: String?,
    val localId: String?,
    val name: TextUi?,
    val image: ImageUi?
)
