/*
 * Holds the requested system bar styles; the navigation bar style defaults to the status bar's.
 */
package org.belrelix.wtplant.app.navigation

import org.belrelix.wtplant.app.view.activity.model.SystemBarStyleUi

data class RequestedSystemBarsStyleUi(
    val statusBar: SystemBarStyleUi,
    val navigationBar: SystemBarStyleUi = statusBar,
    val isTransparentNavigationBar: Boolean = false
)
