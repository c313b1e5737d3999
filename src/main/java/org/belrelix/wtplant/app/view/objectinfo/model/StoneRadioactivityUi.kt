/*
 * Maps each stone radioactivity level to a display string resource and a text color resource.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Entries that omit textColorRes fall back to the header color; only RADIOACTIVE and
 * RADIOACTIVE_IF_RICH override it.
 */
enum class StoneRadioactivityUi(
    @StringRes val nameRes: Int,
    @ColorRes val textColorRes: Int = R.color.object_info_header_color,
) {

    BARELY_DETECTABLE(
        nameRes = R.string.stone_profile_gemology_radioactivity_barely_detectable,
    ),
    MAY_BE_RADIOACTIVE(
        nameRes = R.string.stone_profile_gemology_radioactivity_may_be_radioactive,
    ),
    NOT_RADIOACTIVE(
        nameRes = R.string.stone_profile_gemology_radioactivity_not_radioactive,
    ),
    /**
     * Both radioactive entries share the dangerous color, so the two are highlighted alike.
     */
    RADIOACTIVE(
        nameRes = R.string.stone_profile_gemology_radioactivity_radioactive,
        textColorRes = R.color.stone_info_radioactivity_dangerous_color,
    ),
    RADIOACTIVE_IF_RICH(
        nameRes = R.string.stone_profile_gemology_radioactivity_radioactive_if_rich,
        textColorRes = R.color.stone_info_radioactivity_dangerous_color,
    ),
}
