package org.belrelix.wtplant.app.view.util

/**
 * A favourite item action for the screen to run: open the photo change, the name editor or the
 * delete dialog, or react to a finished edit or delete.
 */
sealed class ActionEventUi {
    abstract val favoriteId: Long

    data class ChangePhoto(override val favoriteId: Long) : ActionEventUi()

    sealed class EditName : ActionEventUi() {
        data class ShowDialog(override val favoriteId: Long) : EditName()
        data class Complete(override val favoriteId: Long) : EditName()
    }

    sealed class Delete : ActionEventUi() {
        data class ShowDialog(override val favoriteId: Long) : Delete()
        data class Complete(override val favoriteId: Long) : Delete()
    }
}
