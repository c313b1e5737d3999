/*
 * Bridges TextUi into Compose. The value becomes a plain String, and every other parameter is
 * forwarded unchanged to the material Text.
 */
package org.belrelix.wtplant.app.view.widget.compose

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence

/**
 * A Text showing a TextUi, resolved with the composition's context.
 */
@Composable
fun TextUiCompose(
    textUi: TextUi,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // toString keeps only the characters of the resolved CharSequence, so any spans it carries are
    // not shown. The string is rebuilt on every recomposition.
    Text(
        text = textUi.toCharSequence(LocalContext.current).toString(),
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
    )
}
