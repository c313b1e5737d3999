/*
 * Declares twelve Roboto font resources, covering six weights from Thin to Black, each in upright
 * and italic style. Each Font records the weight and style of its file, so a FontFamily built from
 * them can pick the file that matches a request such as FontWeight.Bold with FontStyle.Italic.
 */
package org.belrelix.wtplant.app.view.util.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * As an object, each Font is created once on first access and shared by every FontFamily that
 * lists it.
 */
object Fonts {
    val robotoBlack = Font(R.font.roboto_black, weight = FontWeight.Black, style = FontStyle.Normal)
    val robotoBlackItalic = Font(R.font.roboto_black_italic, weight = FontWeight.Black, style = FontStyle.Italic)
    val robotoBold = Font(R.font.roboto_bold, weight = FontWeight.Bold, style = FontStyle.Normal)
    val robotoBoldItalic = Font(R.font.roboto_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic)
    val robotoLight = Font(R.font.roboto_light, weight = FontWeight.Light, style = FontStyle.Normal)
    val robotoLightItalic = Font(R.font.roboto_light_italic, weight = FontWeight.Light, style = FontStyle.Italic)
    val robotoMedium = Font(R.font.roboto_medium, weight = FontWeight.Medium, style = FontStyle.Normal)
    val robotoMediumItalic = Font(R.font.roboto_medium_italic, weight = FontWeight.Medium, style = FontStyle.Italic)
    /**
     * Regular is tagged FontWeight.Normal (400), the weight text uses when it asks for none.
     */
    val robotoRegular = Font(R.font.roboto_regular, weight = FontWeight.Normal, style = FontStyle.Normal)
    val robotoRegularItalic = Font(R.font.roboto_regular_italic, weight = FontWeight.Normal, style = FontStyle.Italic)
    /**
     * Thin is weight 100, the lightest listed; Black above is 900, the heaviest.
     */
    val robotoThin = Font(R.font.roboto_thin, weight = FontWeight.Thin, style = FontStyle.Normal)
    val robotoThinItalic = Font(R.font.roboto_thin_italic, weight = FontWeight.Thin, style = FontStyle.Italic)
}
