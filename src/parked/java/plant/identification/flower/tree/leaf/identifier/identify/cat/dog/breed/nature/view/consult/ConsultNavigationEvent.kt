/*
 * Navigation commands the consult view model sends to ConsultFragment: Navigate runs an action id
 * with optional arguments, and Back navigates up.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult

import android.os.Bundle
import androidx.annotation.IdRes

sealed class ConsultNavigationEvent {
    data class Navigate(
        @IdRes val action: Int,
        val args: Bundle? = null
    ) : ConsultNavigationEvent()

    object Back : ConsultNavigationEvent()
}
