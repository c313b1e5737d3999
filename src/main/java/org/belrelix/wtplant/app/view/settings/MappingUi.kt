/*
 * Maps settings enums to display text. Each when picks a string resource id for the value, and the
 * chosen id is then turned into a TextUi. Both whens are expressions over enums, so they must be
 * exhaustive: adding a constant to UnitSystem or Lang fails compilation here until it gets a
 * branch.
 */
package org.belrelix.wtplant.app.view.settings

import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

fun UnitSystem.toTextUi() = when (this) {
    UnitSystem.METRIC -> R.string.settings_measurement_unit_metric
    // Both imperial variants share one label, so the text alone does not tell IMPERIAL from
    // IMPERIAL_US.
    UnitSystem.IMPERIAL, UnitSystem.IMPERIAL_US -> R.string.settings_measurement_unit_imperial_us
}.toTextUi()

fun Lang.toTextUi(): TextUi = when (this) {
    Lang.EN -> R.string.settings_lang_en
    Lang.DE -> R.string.settings_lang_de
    Lang.ES -> R.string.settings_lang_es
    Lang.PT -> R.string.settings_lang_pt
    Lang.IT -> R.string.settings_lang_it
    Lang.FR -> R.string.settings_lang_fr
    Lang.JA -> R.string.settings_lang_ja
    // ZH_CN and ZH_TW each get their own resource rather than one shared label.
    Lang.ZH_CN -> R.string.settings_lang_cn_s
    Lang.ZH_TW -> R.string.settings_lang_cn_t
}.toTextUi()
