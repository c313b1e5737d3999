package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.lambda.i_2
import nh.f_2
import nh.g_2
import o1.p_2

// Shown while the image is loading.
internal val imageBlockLoading: @Composable p_2.(g_2) -> Unit = {
    PlaceHolderPlantBig()
}

/**
 * Uses contentScale i_2.c where the small-placeholder blocks use i_2.a. It ignores f_2, and the
 * image is decorative for accessibility.
 */
internal val imageBlockSuccess: @Composable p_2.(f_2, Painter) -> Unit = { _, painter ->
    Image(painter = painter, contentDescription = null, modifier = c_2.a, contentScale = i_2.c)
}
