package org.belrelix.wtplant.app.view.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.ImageSizeUi
import org.belrelix.wtplant.app.view.util.extensions.views.imagePath
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.graphics.painter.Painter
import com.bumptech.glide.request.RequestListener
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.ImageComponent
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState
import com.skydoves.landscapist.glide.GlideRequestType

/**
 * Passes the model as a lambda so its value is read when called. The default transform is
 * remembered, so recompositions reuse one instance.
 */
@Composable
fun GlideImage(
    modifier: Modifier = Modifier,
    model: GlideImageModel,
    scale: GlideRequestType = GlideRequestType.DRAWABLE,
    loading: (() -> RequestListener<Any>)? = null,
    transform: ImageComponent = remember { ImagePluginComponent(mutableListOf()) },
    options: ImageOptions = ImageOptions(),
    crossFade: Boolean = false,
    onLoading: (GlideImageState) -> Unit = {},
    painter: Painter? = null,
    failure: (@Composable BoxScope.(GlideImageState) -> Unit)? = null,
    placeholder: (@Composable BoxScope.(GlideImageState.Success, Painter) -> Unit)? = null,
) {
    // failure fills two slots of the library call
    com.skydoves.landscapist.glide.GlideImage(
        { model.value },
        modifier,
        scale,
        null,
        null,
        loading,
        transform,
        options,
        crossFade,
        onLoading,
        painter,
        failure,
        placeholder,
        failure,
    )
}

/**
 * Complex images resolve a path for the requested size, MIDDLE by default. Remote ones use the
 * url, and NoImage gives null.
 */
fun ImageUi.toGlideImageModel(size: ImageSizeUi = ImageSizeUi.MIDDLE): GlideImageModel =
    GlideImageModel(
        when (this) {
            is ImageUi.ImageComplex -> imagePath(imageSource, size)
            is ImageUi.ImageRemote -> url
            is ImageUi.ImageId -> image
            is ImageUi.NoImage -> null
        }
    )
