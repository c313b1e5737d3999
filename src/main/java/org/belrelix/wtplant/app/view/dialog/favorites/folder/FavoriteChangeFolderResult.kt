package org.belrelix.wtplant.app.view.dialog.favorites.folder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Typed result containing user's folder selection for an existing favorite.
 *
 * @property option Selected folder option.
 * @property favoriteId Target favorite identifier.
 */
@Parcelize
data class FavoriteChangeFolderResult(
    val option: FolderOption,
    val favoriteId: Long
) : Parcelable
