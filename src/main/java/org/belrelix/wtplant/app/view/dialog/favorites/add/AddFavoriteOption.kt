/*
 * Lists the two ways to add a favorite: identify by photo or search by name.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.add

enum class AddFavoriteOption {
    IDENTIFY_BY_PHOTO, SEARCH_BY_NAME
}
