package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.foundation.layout.BoxScope

// Shown while the image is loading.
internal val pestTypeImageLoading: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    PlaceHolderPlantSmall()
}

/**
 * Ignores the success state and sets no modifier, so the image takes the painter's intrinsic size within parent
 * limits.
 */
internal val pestTypeImageSuccess: @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit = { _, painter ->
    Image(painter = painter, contentDescription = null, contentScale = ContentScale.Crop)
}
