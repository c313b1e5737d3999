/*
 * Renders an ImageUi in Compose by loading it with Glide through landscapist's GlideImage. Both
 * public overloads build an ImageRequest by running the caller's builder lambda on a fresh
 * ImageRequest.Builder. They then hand that request, the modifier, the content scale and the state
 * slots to one private composable. That composable turns each ImageUi variant into a Glide model.
 * The request's size only affects ImageComplex images, where it picks which path of the
 * ImageSource is loaded.
 */
package org.belrelix.wtplant.app.view.widget.compose

import androidx.compose.foundation.layout.BoxScope

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.bumptech.glide.Glide

import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideImageState

import androidx.compose.ui.layout.ContentScale

import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.ImageRequest

/**
 * Overload with a separate slot for each of the loading, failure and success states; any slot left
 * null is passed to GlideImage as null.
 */
@Composable
fun ImageUiCompose(
    image: ImageUi,
    modifier: Modifier = Modifier,
    builder: ImageRequest.Builder.() -> Unit = {},
    loading: (@Composable BoxScope.(GlideImageState.Loading) -> Unit)? = null,
    failure: (@Composable BoxScope.(GlideImageState.Failure) -> Unit)? = null,
    success: (@Composable BoxScope.(GlideImageState.Success) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Inside,
) {
    ImageUiComposeInner(
        image = image,
        request = ImageRequest.Builder()
            .apply(builder)
            .build(),
        modifier = modifier,
        loading = loading,
        failure = failure,
        success = success,
        contentScale = contentScale,
    )
}

@Composable
private fun ImageUiComposeInner(
    image: ImageUi,
    request: ImageRequest,
    modifier: Modifier = Modifier,
    loading: (@Composable BoxScope.(GlideImageState.Loading) -> Unit)? = null,
    failure: (@Composable BoxScope.(GlideImageState.Failure) -> Unit)? = null,
    success: (@Composable BoxScope.(GlideImageState.Success) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Inside,
) {
    // The when covers every ImageUi variant as an expression, so adding a variant breaks
    // compilation here until it is mapped; NoImage is given ImageRequest.NON_EXISTENT_URL as its
    // model instead of null.
    val model = when (image) {
        is ImageUi.ImageComplex -> imagePathSize(image.imageSource, request.size)
        is ImageUi.ImageRemote -> image.url
        is ImageUi.ImageId -> image.image
        is ImageUi.NoImage -> ImageRequest.NON_EXISTENT_URL
    }
    GlideImage(
        imageModel = model,
        contentDescription = null,
        // Loads through the application context rather than the composition's context
        requestBuilder = {
            Glide.with(LocalContext.current.applicationContext).asDrawable()
        },
        modifier = modifier,
        loading = loading,
        success = success,
        failure = failure,
        contentScale = contentScale
    )
}

/**
 * A size of BIG yields fullScreenPath; a null or any other size falls to middleSizePath.
 */
private fun imagePathSize(source: ImageSource, size: ImageRequest.Size?): String {
    return when (size) {
        ImageRequest.Size.BIG -> source.fullScreenPath
        else -> source.middleSizePath
    }
}

/**
 * Overload that takes one loadingOrFailure slot typed on GlideImageState; because function
 * parameters are contravariant, the same lambda fits both the Loading and Failure slot types.
 */
@Composable
fun ImageUiCompose(
    image: ImageUi,
    modifier: Modifier = Modifier,
    builder: ImageRequest.Builder.() -> Unit = {},
    loadingOrFailure: (@Composable BoxScope.(GlideImageState) -> Unit)? = null,
    success: (@Composable BoxScope.(GlideImageState.Success) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Inside,
) {
    // The same lambda is passed as both loading and failure, so the caller must check the state
    // type if the two cases should render differently.
    ImageUiComposeInner(
        image = image,
        request = ImageRequest.Builder()
            .apply(builder)
            .build(),
        modifier = modifier,
        loading = loadingOrFailure,
        failure = loadingOrFailure,
        success = success,
        contentScale = contentScale,
    )
}
