/*
 * Three favorite states, including one where nothing is displayed.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.model

enum class FavoriteState {
    DO_NOT_DISPLAY,
    IN_FAVORITES,
    NOT_IN_FAVORITES,
}
