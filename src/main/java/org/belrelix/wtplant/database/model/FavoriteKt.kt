/*
 * Chooses a display name: a non-empty custom name, then a non-empty common name, else name.
 */
@file:JvmName("FavoriteKt")

package org.belrelix.wtplant.database.model

fun FavoriteNameInterface.getFavoriteName(): String? = when {
    !customName.isNullOrEmpty() -> customName
    !commonName.isNullOrEmpty() -> commonName
    else -> name
}
