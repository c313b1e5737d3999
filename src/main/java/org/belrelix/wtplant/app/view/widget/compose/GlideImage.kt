/*
 * Shows a remote or local image in Compose by handing it to the Landscapist Glide image. The Glide
 * drawable request is built from the current context, and the caller can change it. A success slot
 * gets the loaded drawable turned into a bitmap painter, not the raw drawable. toGlideImageModel
 * turns each ImageUi variant into the model value that Glide loads.
 */
package org.belrelix.wtplant.app.view.widget.compose

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.ImageSizeUi
import org.belrelix.wtplant.app.view.util.extensions.views.imagePath
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.graphics.painter.Painter
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Loads the model through Glide (the request can be adjusted by requestBuilderTransform) and shows
 * the loading, success or failure slot for the request's state; without a success slot the picture
 * itself is drawn, scaled by contentScale. The success slot gets the picture as a painter.
 */
@Composable
fun GlideImage(
    model: GlideImageModel,
    modifier: Modifier = Modifier,
    requestBuilderTransform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
    contentScale: ContentScale = ContentScale.Crop,
    loading: (@Composable BoxScope.(GlideImageState.Loading) -> Unit)? = null,
    success: (@Composable BoxScope.(GlideImageState.Success, Painter) -> Unit)? = null,
    failure: (@Composable BoxScope.(GlideImageState.Failure) -> Unit)? = null,
) {
    // This is fully qualified because an unqualified call would resolve to this same-named
    // function in this package and recurse.
    com.skydoves.landscapist.glide.GlideImage(
        imageModel = model.value,
        modifier = modifier,
        requestBuilder = { requestBuilderTransform(Glide.with(LocalContext.current).asDrawable()) },
        contentScale = contentScale,
        loading = loading,
        success = success?.let { slot ->
            { state ->
                val drawable = state.drawable
                // A success state with a null drawable skips the slot, so nothing is drawn for it.
                // Each run of this lambda rasterises the drawable into a new bitmap.
                if (drawable != null) slot(state, BitmapPainter(drawable.toBitmap().asImageBitmap()))
            }
        },
        failure = failure,
    )
}

/**
 * The size only affects ImageComplex, which resolves its path for that size. NoImage yields a null
 * model.
 */
fun ImageUi.toGlideImageModel(size: ImageSizeUi = ImageSizeUi.MIDDLE): GlideImageModel =
    GlideImageModel(
        when (this) {
            is ImageUi.ImageComplex -> imageSource.imagePath(size)
            is ImageUi.ImageRemote -> url
            is ImageUi.ImageId -> image
            is ImageUi.NoImage -> null
        }
    )
