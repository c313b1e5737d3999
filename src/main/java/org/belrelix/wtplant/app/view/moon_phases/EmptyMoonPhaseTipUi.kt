/*
 * Placeholder tip with no text, a fixed vegetables icon, and a positive flag, unlike the avoid
 * tips.
 */
package org.belrelix.wtplant.app.view.moon_phases

import org.belrelix.wtplant.app.view.util.TextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

data object EmptyMoonPhaseTipUi : MoonPhaseCareTipUi {
    override val iconRes: Int = R.drawable.ic_moon_phase_tips_vegetables
    override val tipText: TextUi = TextUi.NoText
    override val isPositive: Boolean = true
}
