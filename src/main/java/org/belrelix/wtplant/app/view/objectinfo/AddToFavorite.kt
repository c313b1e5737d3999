/*
 * Handles the add-to-favorite tap by launching a view-model coroutine. The coroutine stores the
 * favorite through the current strategy off the main thread, then navigates to the reminder
 * details screen using the returned favorite's ids.
 */
package org.belrelix.wtplant.app.view.objectinfo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.view.objectinfo.model.FavoriteState
import org.belrelix.wtplant.app.view.reminders.details.ReminderDetailsFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

fun ObjectInfoViewModel.onBtnAddToFavoriteClicked(
    favoritesState: FavoriteState,
) = viewModelScope.launch {

    // The coroutine suspends here until addFavorite returns, so navigation runs only after the
    // favorite exists.
    val favorite = withContext(Dispatchers.IO) {
        strategy.addFavorite()
    }

    // navigate to reminder detail screen; a favorite added here is always a plant
    navigateTo(
        R.id.action_objectInfoFragment_to_reminderDetailsFragment,
        ReminderDetailsFragment.buildArgsWithBackToMyYard(
            favorite.id,
            favorite.localId,
            favorite.refCommon
        )
    )
}
