/*
 * One-shot UI events for the edit-name dialog: dismiss it, or animate the random button for a
 * given duration.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.edit

sealed class FavoriteEditNameEventUi {
    data object Dismiss : FavoriteEditNameEventUi()
    data class AnimateRandomBtn(val duration: Long) : FavoriteEditNameEventUi()
}
