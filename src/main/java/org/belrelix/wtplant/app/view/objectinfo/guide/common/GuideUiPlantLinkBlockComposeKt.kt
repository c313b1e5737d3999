package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.foundation.layout.BoxScope

// Shown while the image is loading.
internal val plantLinkImageLoading: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    PlaceHolderPlantSmall()
}

/**
 * The success state argument is unused. Because contentDescription is null, accessibility services treat the
 * image as decorative.
 */
internal val plantLinkImageSuccess: @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit = { _, painter ->
    Image(painter = painter, contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
}
