package org.belrelix.wtplant.app.view.activity.model

/**
 * The styles of the status and navigation bars; a transparent navigation bar lets the screen draw
 * under it.
 */
data class SystemBarsStyleUi(
    val statusBar: SystemBarStyleUi,
    val navigationBar: SystemBarStyleUi = statusBar,
    val isTransparentNavigationBar: Boolean = false,
) {
    companion object {
        fun light(isTransparentNavigationBar: Boolean = false) =
            SystemBarsStyleUi(SystemBarStyleUi.LIGHT, SystemBarStyleUi.LIGHT, isTransparentNavigationBar)

        fun dark(isTransparentNavigationBar: Boolean = false) =
            SystemBarsStyleUi(SystemBarStyleUi.DARK, SystemBarStyleUi.DARK, isTransparentNavigationBar)
    }
}
