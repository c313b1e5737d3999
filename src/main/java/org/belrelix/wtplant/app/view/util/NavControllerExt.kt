package org.belrelix.wtplant.app.view.util

import androidx.annotation.IdRes
import androidx.navigation.NavController

import z1.d_2

/**
 * Scans h from its last element backwards and returns the first entry whose g.i equals
 * destinationId, or null.
 */
fun NavController.findBackStackEntry(@IdRes destinationId: Int): d_2? {
    val iterator = h.descendingIterator()
    var backStackEntry: d_2
    while (iterator.hasNext()) {
        backStackEntry = iterator.next()
        if (backStackEntry.g.i == destinationId) return backStackEntry
    }
    return null
}
