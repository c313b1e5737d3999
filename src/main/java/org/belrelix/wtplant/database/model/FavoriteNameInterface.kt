/*
 * Name fields that getFavoriteName reads; Favorite implements them.
 */
package org.belrelix.wtplant.database.model

interface FavoriteNameInterface {
    val name: String?
    val commonName: String?
    val customName: String?
}
