package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.lambda.i_2
import nh.f_2
import nh.g_2
import o1.p_2

// Shown while the image is loading.
internal val diseaseTypeImageLoading: @Composable p_2.(g_2) -> Unit = {
    PlaceHolderPlantSmall()
}

/**
 * Ignores the f_2 argument and sets no modifier, so the image sizes from the painter within its
 * parent's constraints.
 */
internal val diseaseTypeImageSuccess: @Composable p_2.(f_2, Painter) -> Unit = { _, painter ->
    Image(painter = painter, contentDescription = null, contentScale = i_2.a)
}
