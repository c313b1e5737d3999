/*
 * Pairs a specification's title and description string resources with its icon drawable.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SpecificationMapping(
    @StringRes val title: Int,
    @StringRes val infoRes: Int,
    @DrawableRes val iconRes: Int
)
