/*
 * Lets screens request a system bars style and exposes the latest request, or null before any
 * request.
 */
package org.belrelix.wtplant.app.navigation

import kotlinx.coroutines.flow.StateFlow

interface IScreenSystemBarsTracker {
    val requestedSystemBarsStyle: StateFlow<RequestedSystemBarsStyleUi?>

    fun requestSystemBarsStyle(style: RequestedSystemBarsStyleUi)
}
