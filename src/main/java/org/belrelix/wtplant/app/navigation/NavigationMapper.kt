/*
 * Turns navigation data into app terms: it classifies subscription screens, maps a NavDestination
 * to a ScreenDestination by its id, and renders navigation commands as log text with raw resource
 * ids replaced by their entry names.
 */
package org.belrelix.wtplant.app.navigation

import android.content.res.Resources
import androidx.navigation.NavDestination

/**
 * True only for the two subscription screens, the plain one and the HTML one.
 */
internal fun ScreenDestination.isDynamicSubscription(): Boolean {
    return this == ScreenDestination.DYNAMIC_SUBSCRIPTION ||
        this == ScreenDestination.HTML_DYNAMIC_SUBSCRIPTION
}

/**
 * Any id not listed in ScreenDestination resolves to UNKNOWN through fromId.
 */
fun NavDestination.toScreenDestination(): ScreenDestination {
    return ScreenDestination.fromId(id)
}

/**
 * Commands that carry resource ids print those ids as entry names, so an action id shows as its
 * name in the navigation graph. All other commands fall back to their own toString. The when is
 * used as a value and has no else branch, so a new command subtype must be handled here before
 * this compiles.
 */
fun NavigationCommand.toString(resources: Resources): String {
    return when(this) {
        is NavigationCommand.To -> {
            // getResourceEntryName throws Resources.NotFoundException for an id that is not a
            // resource, so every id in these commands must be a real resource id.
            val action = resources.getResourceEntryName(action)
            val popUpToIds = popUpToIds.map {
                resources.getResourceEntryName(it)
            }
            "NavigateTo(action=$action, popUpToIds=$popUpToIds, popUpInclusive=$popUpInclusive, args=$args)"
        }

        is NavigationCommand.BackToFindFirst -> {
            val destinations = destinations.map {
                resources.getResourceEntryName(it)
            }
            "BackToFindFirst(destinations=$destinations)"
        }

        is NavigationCommand.BackWithOkResult,
        is NavigationCommand.BackWithResult<*>,
        NavigationCommand.CloseApp,
        NavigationCommand.HideApp,
        NavigationCommand.Back,
        is NavigationCommand.OpenAutoStart,
        is NavigationCommand.OpenUrl,
        is NavigationCommand.OpenUrlInApp,
        is NavigationCommand.ShareContent,
        is NavigationCommand.ShareFile,
        is NavigationCommand.OpenDeviceSettings,
        is NavigationCommand.ShowAlert,
        is NavigationCommand.ShowErrorAlert -> toString()

        is NavigationCommand.BackTo -> {
            val destinationId = resources.getResourceEntryName(destinationId)
            "BackTo(destinationId=$destinationId, popUpInclusive=$popUpInclusive)"
        }

        is NavigationCommand.OpenSocials -> {
            "Open social: $socials"
        }

        is NavigationCommand.BackToFirstDestination -> {
            "Back to First destination"
        }
    }
}
