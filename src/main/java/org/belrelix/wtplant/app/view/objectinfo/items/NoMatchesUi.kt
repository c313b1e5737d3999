/*
 * Holds Android resource IDs for a no-matches state: a drawable, its background color, and string
 * IDs for a title, a body text and retake, search and ask-experts texts.
 */
package org.belrelix.wtplant.app.view.objectinfo.items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

@Stable
data class NoMatchesUi(
    @get:DrawableRes val image: Int,
    @get:ColorRes val imageBackground: Int,
    @get:StringRes val title: Int,
    @get:StringRes val text: Int,
    @get:StringRes val textRetake: Int,
    @get:StringRes val textSearch: Int,
    @get:StringRes val textAskExperts: Int
)
