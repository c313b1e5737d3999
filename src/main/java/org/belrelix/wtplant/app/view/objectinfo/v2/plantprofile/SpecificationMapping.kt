/*
 * Bundles the title string, info string and icon drawable resource IDs for one plant
 * specification.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.plantprofile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class SpecificationMapping(
    @StringRes val title: Int,
    @StringRes val infoRes: Int,
    @DrawableRes val iconRes: Int,
)
