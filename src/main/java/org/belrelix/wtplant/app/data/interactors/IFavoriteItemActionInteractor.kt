/*
 * Declares how actions on a favorite item, keyed by its Long id, are broadcast as events on shared
 * flows: one general flow and three per-screen flows, with one trigger method per event kind.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.SharedFlow

interface IFavoriteItemActionInteractor {
    val actionUpdates: SharedFlow<ActionEvent>
    val actionsByMyYard: SharedFlow<ActionEvent>
    val actionsByReminderDetails: SharedFlow<ActionEvent>
    val actionsByObjectInfo: SharedFlow<ActionEvent>

    fun actionChangePhoto(favoriteId: Long)
    fun actionDeleteComplete(favoriteId: Long)
    fun actionEditNameComplete(favoriteId: Long)
    fun actionShowDeleteDialog(favoriteId: Long)
    fun actionShowEditNameDialog(favoriteId: Long)

    /**
     * Every event carries the favorite id, and edit-name and delete each split into a dialog
     * request and a completion, so collectors can match either the sealed parent or one step.
     */
    sealed class ActionEvent {
        abstract val favoriteId: Long

        class ChangePhoto(override val favoriteId: Long) : ActionEvent()

        sealed class EditName(override val favoriteId: Long) : ActionEvent() {
            class ShowDialog(override val favoriteId: Long) : EditName(favoriteId)
            class Complete(override val favoriteId: Long) : EditName(favoriteId)
        }

        sealed class Delete(override val favoriteId: Long) : ActionEvent() {
            class ShowDialog(override val favoriteId: Long) : Delete(favoriteId)
            class Complete(override val favoriteId: Long) : Delete(favoriteId)
        }
    }
}
