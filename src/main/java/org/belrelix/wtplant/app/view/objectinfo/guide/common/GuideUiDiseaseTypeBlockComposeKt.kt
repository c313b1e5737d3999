package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.foundation.layout.BoxScope

// Shown while the image is loading.
internal val diseaseTypeImageLoading: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    PlaceHolderPlantSmall()
}

/**
 * Ignores the success state argument and sets no modifier, so the image sizes from the painter within its
 * parent's constraints.
 */
internal val diseaseTypeImageSuccess: @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit = { _, painter ->
    Image(painter = painter, contentDescription = null, contentScale = ContentScale.Crop)
}
