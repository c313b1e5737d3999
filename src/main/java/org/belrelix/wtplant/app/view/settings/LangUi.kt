/*
 * Lists the language choices offered in settings, each constant holding the string resource used
 * for its label.
 */
package org.belrelix.wtplant.app.view.settings

import androidx.annotation.StringRes
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

enum class LangUi(@StringRes val textRes: Int) {
    EN(R.string.settings_lang_en),
    DE(R.string.settings_lang_de),
    ES(R.string.settings_lang_es),
    PT(R.string.settings_lang_pt),
    IT(R.string.settings_lang_it),
    FR(R.string.settings_lang_fr),
    JA(R.string.settings_lang_ja),
    /**
     * ZH_CN and ZH_TW share a language prefix but keep separate labels.
     */
    ZH_CN(R.string.settings_lang_cn_s),
    ZH_TW(R.string.settings_lang_cn_t)
}
