/*
 * Maps each favorite-item action event from the interactor layer to its matching UI event,
 * carrying over only the favoriteId.
 */
package org.belrelix.wtplant.app.view.common

import org.belrelix.wtplant.app.data.interactors.IFavoriteItemActionInteractor
import org.belrelix.wtplant.app.view.util.ActionEventUi

/**
 * As an expression with no else branch, this when must cover every ActionEvent subtype, so adding
 * a subtype requires a new branch here.
 */
fun IFavoriteItemActionInteractor.ActionEvent.toModelUi(): ActionEventUi = when (this) {
    is IFavoriteItemActionInteractor.ActionEvent.ChangePhoto -> {
        ActionEventUi.ChangePhoto(this.favoriteId)
    }

    is IFavoriteItemActionInteractor.ActionEvent.EditName.ShowDialog -> {
        ActionEventUi.EditName.ShowDialog(this.favoriteId)
    }

    is IFavoriteItemActionInteractor.ActionEvent.EditName.Complete -> {
        ActionEventUi.EditName.Complete(this.favoriteId)
    }

    is IFavoriteItemActionInteractor.ActionEvent.Delete.ShowDialog -> {
        ActionEventUi.Delete.ShowDialog(this.favoriteId)
    }

    is IFavoriteItemActionInteractor.ActionEvent.Delete.Complete -> {
        ActionEventUi.Delete.Complete(this.favoriteId)
    }
}
