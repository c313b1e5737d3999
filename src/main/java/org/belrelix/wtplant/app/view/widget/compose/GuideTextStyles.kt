/*
 * Provides the text styles for guide screens. Seven of the composables pass a fixed TextStyle,
 * built from DefaultSp sizes, Roboto fonts from Fonts and colours from appThemeColors(), to
 * TextUiCompose along with the caller's TextUi, modifier and alignment. GuideTextWithLinks instead
 * builds an AnnotatedString from a plain String. attachLink colours, underlines and tags each link
 * key, and ClickableText turns a tap offset back into the tagged URL for the callback.
 */
package org.belrelix.wtplant.app.view.widget.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import org.belrelix.wtplant.app.view.objectinfo.guide.model.BaseArticle
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.compose.Fonts
import org.belrelix.wtplant.app.view.util.compose.appThemeColors

@Composable
fun GuideTitleText(
    textUi: TextUi,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    TextUiCompose(
        textUi = textUi,
        modifier = modifier,
        color = appThemeColors().guideTitleColor,
        textAlign = textAlign,
        style = TextStyle(
            fontSize = DefaultSp.sp20,
            letterSpacing = 0.01.em,
            fontFamily = FontFamily(Fonts.robotoMedium)
        )
    )
}

@Composable
fun GuideHeaderText(
    textUi: TextUi,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    TextUiCompose(
        textUi = textUi,
        modifier = modifier,
        color = appThemeColors().guideTextColor,
        textAlign = textAlign,
        style = TextStyle(
            fontSize = DefaultSp.sp16,
            letterSpacing = 0.01.em,
            lineHeight = 24.sp,
            fontFamily = FontFamily(Fonts.robotoMedium)
        )
    )
}

/**
 * Unlike the title and header wrappers, both warning variants put the colour inside the TextStyle
 * rather than the color argument and set no letterSpacing or lineHeight. The colour is a
 * parameter, so callers can override the theme's warning colour.
 */
@Composable
fun GuideWarningHeaderText(
    textUi: TextUi,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = appThemeColors().guideWarningTextHeaderColor
) {
    TextUiCompose(
        textUi = textUi,
        modifier = modifier,
        textAlign = textAlign,
        style = TextStyle(
            fontSize = 15.sp,
            fontFamily = FontFamily(Fonts.robotoBold),
            color = color
        )
    )
}

/**
 * Matches GuideHeaderText except for robotoRegular instead of robotoMedium, so body and header
 * text share the same size, spacing and 24.sp line height.
 */
@Composable
fun GuideText(
    textUi: TextUi,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    TextUiCompose(
        textUi = textUi,
        modifier = modifier,
        color = appThemeColors().guideTextColor,
        textAlign = textAlign,
        style = TextStyle(
            fontSize = DefaultSp.sp16,
            letterSpacing = 0.01.em,
            lineHeight = 24.sp,
            fontFamily = FontFamily(Fonts.robotoRegular)
        )
    )
}

@Composable
fun GuideWarningText(
    textUi: TextUi,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = appThemeColors().guideWarningTextColor
) {
    TextUiCompose(
        textUi = textUi,
        modifier = modifier,
        textAlign = textAlign,
        style = TextStyle(
            fontSize = 15.sp,
            fontFamily = FontFamily(Fonts.robotoRegular),
            color = color
        )
    )
}

/**
 * This is the only wrapper here that forwards maxLines. The Int.MAX_VALUE default sets no line
 * limit unless the caller passes one.
 */
@Composable
fun GuideTextItalic(
    textUi: TextUi,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = appThemeColors().guideTitleColor,
    maxLines: Int = Int.MAX_VALUE
) {
    TextUiCompose(
        textUi = textUi,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        style = TextStyle(
            fontSize = DefaultSp.sp14,
            letterSpacing = 0.01.em,
            fontFamily = FontFamily(Fonts.robotoRegularItalic)
        )
    )
}

/**
 * The default no-op callback is remembered, so the same lambda instance is reused across
 * recompositions and does not change the key of the onClick remember below.
 */
@Composable
fun GuideTextWithLinks(
    text: String,
    links: List<BaseArticle.Link>,
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit = remember { {} }
) {
    // The guide colour is added over the whole text first, and the link styles are added after it,
    // on their own ranges.
    val stringAnnotated = buildAnnotatedString {
        append(text)
        addStyle(
            SpanStyle(color = appThemeColors().guideTextColor),
            0,
            text.length
        )
        links.forEach { link ->
            attachLink(text, link.key, link.stringUrl, appThemeColors().linkColor)
        }
    }

    ClickableText(
        text = stringAnnotated,
        modifier = modifier,
        style = TextStyle(
            fontSize = DefaultSp.sp16,
            letterSpacing = 0.01.em,
            lineHeight = 24.sp,
            fontFamily = FontFamily(Fonts.robotoRegular)
        ),
        // Passes the URL annotated at the tapped offset, if any, to the callback
        onClick = remember(stringAnnotated, onLinkClick) {
            { offset ->
                stringAnnotated.getStringAnnotations(TAG_URL, offset, offset).firstOrNull()?.let {
                    // item is the stringUrl that attachLink stored under TAG_URL, and only the
                    // first matching annotation is used.
                    onLinkClick(it.item)
                }
            }
        }
    )
}

/**
 * attachLink writes annotations under this tag and the click handler reads by it, so both must use
 * the same value.
 */
private const val TAG_URL = "ANNOTATION_TAG_URL"

private fun AnnotatedString.Builder.attachLink(
    text: String,
    key: String,
    link: String,
    linkColor: Color
) {
    // indexOf is case-sensitive and finds only the first occurrence, so a key that appears twice
    // is linked once. For example, text "See watering guide" with key "watering" gives startIndex
    // 4 and endIndex 12, and the exclusive end covers exactly the key.
    val startIndex = text.indexOf(key)
    // A key missing from the text adds neither style nor annotation, so that link is silently not
    // clickable.
    if (startIndex < 0) return
    val endIndex = startIndex + key.length
    addStyle(
        SpanStyle(
            color = linkColor,
            textDecoration = TextDecoration.Underline
        ),
        startIndex,
        endIndex
    )
    addStringAnnotation(TAG_URL, link, startIndex, endIndex)
}

/**
 * Alignment is fixed to Center and cannot be changed by the caller, unlike the other wrappers.
 */
@Composable
fun PanelTitle(
    textUi: TextUi,
    modifier: Modifier = Modifier
) {
    TextUiCompose(
        textUi = textUi,
        modifier = modifier,
        color = appThemeColors().guideTextColor,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = DefaultSp.sp14,
            letterSpacing = 0.01.em,
            fontFamily = FontFamily(Fonts.robotoMedium)
        )
    )
}
