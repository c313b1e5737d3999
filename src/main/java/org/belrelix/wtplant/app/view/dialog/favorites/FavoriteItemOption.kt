/*
 * Lists the five actions offered for a favorite item, from editing its name to deleting it.
 */
package org.belrelix.wtplant.app.view.dialog.favorites

enum class FavoriteItemOption {
    EDIT_NAME, SHARE, CHANGE_PHOTO, CHANGE_FOLDER, DELETE
}
