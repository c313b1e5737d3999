/*
 * Two-valued flag telling whether an object is in favorites.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

enum class FavoriteState {
    IN_FAVORITES,
    NOT_IN_FAVORITES,
}
