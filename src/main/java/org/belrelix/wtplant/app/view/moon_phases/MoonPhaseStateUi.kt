/*
 * Immutable snapshot of moon phase screen state; tips start collapsed unless isTipsExpanded is
 * passed explicitly.
 */
package org.belrelix.wtplant.app.view.moon_phases

import org.belrelix.wtplant.app.view.util.TextUi

data class MoonPhaseStateUi(
    val phase: MoonPhaseUi,
    val currentDate: TextUi,
    val isTipsUnlocked: Boolean,
    val isTipsExpanded: Boolean = false,
    val tips: List<MoonPhaseCareTipUi>,
    val dayItems: List<MoonPhaseDayItemUi>
)
