/*
 * Result of a selector: either a chosen integer with its display text, or Empty, which shows the
 * NONE placeholder.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

sealed class SelectorDataResultUi {
    abstract val text: TextUi
    data class Data(
        val value: Int,
        override val text: TextUi
    ) : SelectorDataResultUi()
    /**
     * Single shared instance, so an empty result can be checked by identity.
     */
    data object Empty : SelectorDataResultUi() {
        override val text: TextUi = NONE.toTextUi()
    }
}
