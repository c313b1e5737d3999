/*
 * Holds shared sizes for Compose layouts: DefaultDp for spacing and heights, DefaultSp for text,
 * so screens use one named value instead of repeating literals.
 */
package org.belrelix.wtplant.app.view.widget.compose

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The common sizes of the Compose screens.
 */
object DefaultDp {
    val dp8 = 8.dp
    val dp16 = 16.dp
    val dp18 = 18.dp
    val heightBtn = 56.dp
}

object DefaultSp {
    val sp14 = 14.sp
    val sp16 = 16.sp
    val sp17 = 17.sp
    val sp20 = 20.sp
}
