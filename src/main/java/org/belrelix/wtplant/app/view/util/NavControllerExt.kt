package org.belrelix.wtplant.app.view.util

import androidx.annotation.IdRes
import androidx.navigation.NavController

import androidx.navigation.NavBackStackEntry

/**
 * Scans the back stack from its last entry backwards and returns the first entry whose
 * destination id equals destinationId, or null.
 */
fun NavController.findBackStackEntry(@IdRes destinationId: Int): NavBackStackEntry? {
    val iterator = currentBackStack.value.asReversed().iterator()
    var backStackEntry: NavBackStackEntry
    while (iterator.hasNext()) {
        backStackEntry = iterator.next()
        if (backStackEntry.destination.id == destinationId) return backStackEntry
    }
    return null
}
