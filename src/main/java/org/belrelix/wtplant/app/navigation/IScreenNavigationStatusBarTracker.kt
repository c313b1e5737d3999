/*
 * Exposes a flow of requested system bar styles and a method to request a style.
 */
package org.belrelix.wtplant.app.navigation

import kotlinx.coroutines.flow.Flow

interface IScreenNavigationStatusBarTracker {
    val nowScreenSystemBarsRequestedStyleFlow: Flow<RequestedSystemBarsStyleUi>
    fun requestSystemBarsStyle(style: RequestedSystemBarsStyleUi)
}
