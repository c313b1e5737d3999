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
internal val imageBlockLoading: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    PlaceHolderPlantBig()
}

/**
 * Uses contentScale FillHeight where the small-placeholder blocks use Crop. It ignores the success state, and the
 * image is decorative for accessibility.
 */
internal val imageBlockSuccess: @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit = { _, painter ->
    Image(painter = painter, contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillHeight)
}
