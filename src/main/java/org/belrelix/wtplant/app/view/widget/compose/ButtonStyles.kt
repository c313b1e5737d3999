/*
 * Draws flat, pill-shaped green and orange Material buttons that show a TextUi label. Each public
 * button puts its Button inside a private style composable. That style nests a MaterialTheme,
 * which takes primary and onPrimary from color resources, inside DefaultButtonStyle, which sets a
 * 24dp small shape and 15sp Roboto Medium button typography. Button reads its shape and colors
 * from the nearest theme, so the style wrapper must enclose the Button.
 */
package org.belrelix.wtplant.app.view.widget.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.compose.Fonts
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

@Composable
fun GreenButton(
    onClick: () -> Unit,
    modifier: Modifier,
    textUi: TextUi,
) {
    GreenButtonStyle {
        Button(onClick = onClick, modifier = modifier, elevation = defaultButtonElevation()) {
            // Labels that run too long end in an ellipsis here, while OrangeButton sets no
            // overflow.
            TextUiCompose(
                textUi,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Fonts.robotoMedium)
                ),
            )
        }
    }
}

@Composable
fun OrangeButton(
    onClick: () -> Unit,
    modifier: Modifier,
    textUi: TextUi,
) {
    OrangeButtonStyle {
        Button(onClick = onClick, modifier = modifier, elevation = defaultButtonElevation()) {
            TextUiCompose(
                textUi,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Fonts.robotoMedium)
                ),
            )
        }
    }
}

@Composable
private fun GreenButtonStyle(content: @Composable () -> Unit) {
    DefaultButtonStyle {
        // copy keeps every other color of the enclosing theme. Only primary, which becomes the
        // button background, and onPrimary, which becomes the label color, are replaced.
        MaterialTheme(
            colors = MaterialTheme.colors.copy(
                primary = colorResource(R.color.green_capsule_tint_color_enabled),
                onPrimary = colorResource(R.color.green_capsule_text_color),
            ),
        ) {
            content()
        }
    }
}

@Composable
private fun OrangeButtonStyle(content: @Composable () -> Unit) {
    DefaultButtonStyle {
        MaterialTheme(
            colors = MaterialTheme.colors.copy(
                primary = colorResource(R.color.orange_capsule_tint_color_enabled),
                onPrimary = colorResource(R.color.orange_capsule_text_color),
            ),
        ) {
            content()
        }
    }
}

// Rounded small shape and a 15sp Roboto Medium button text style for the wrapped content.
@Composable
fun DefaultButtonStyle(content: @Composable () -> Unit) {
    // Button's default shape is MaterialTheme.shapes.small, so swapping small for 24dp corners
    // rounds every Button in content. merge keeps the other fields of the enclosing button style
    // and overrides only size and font family.
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(small = RoundedCornerShape(24.dp)),
        typography = MaterialTheme.typography.copy(
            button = MaterialTheme.typography.button.merge(
                TextStyle(
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Fonts.robotoMedium)
                )
            )
        ),
    ) {
        content()
    }
}

/**
 * All three elevations are zero, so the button casts no shadow when resting, pressed or disabled.
 */
@Composable
private fun defaultButtonElevation(): ButtonElevation = ButtonDefaults.elevation(
    defaultElevation = 0.dp,
    pressedElevation = 0.dp,
    disabledElevation = 0.dp
)
