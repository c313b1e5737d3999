package org.belrelix.wtplant.app.view.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.ImageSizeUi
import org.belrelix.wtplant.app.view.util.extensions.views.imagePath
import x2.c_2
import ga.g_2
import jh.n_2
import kh.a_2
import mi.p_2
import nh.o_2
import pa.d

/**
 * Passes the model as a lambda so its value is read when called. The default transform is
 * remembered, so recompositions reuse one instance.
 */
@Composable
fun GlideImage(
    modifier: Modifier = Modifier,
    model: GlideImageModel,
    scale: o_2 = o_2.DRAWABLE,
    loading: (() -> g_2)? = null,
    transform: a_2 = remember { kh.c_2(emptyList()) },
    options: n_2 = n_2(),
    crossFade: Boolean = false,
    onLoading: (nh.g_2) -> Unit = {},
    painter: c_2? = null,
    failure: mi.o_2? = null,
    placeholder: p_2? = null,
) {
    // failure fills two slots of the library call
    d(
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
