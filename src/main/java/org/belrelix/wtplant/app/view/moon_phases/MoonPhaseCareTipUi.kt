/*
 * Sealed, so implementers must live in this package and module.
 */
package org.belrelix.wtplant.app.view.moon_phases

import org.belrelix.wtplant.app.view.util.TextUi

sealed interface MoonPhaseCareTipUi {
    val iconRes: Int
    val tipText: TextUi
    val isPositive: Boolean
}
