/*
 * Holds one humidity card: an icon drawable, a background color resource and three optional texts.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.humidity.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import org.belrelix.wtplant.app.view.util.TextUi

data class HumidityCardUi(
    @DrawableRes val icon: Int,
    val title: TextUi?,
    val plants: TextUi?,
    val text: TextUi?,
    @ColorRes val bgColor: Int,
)
