// Stand-in for landscapist's GlideImage (com.github.skydoves:landscapist-glide). The served
// versions (1.3.7, 2.x) have other signatures than the program's call (imageModel,
// contentDescription, requestBuilder, modifier, loading, success, failure, contentScale); written
// from that caller (app/view/widget/compose/ImageUiComposeKt.kt). It loads the model through the
// given Glide request and shows the loading, success or failure slot for the request's state; with
// no success slot it draws the picture itself, scaled by contentScale.
package com.skydoves.landscapist.glide

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

@Composable
fun GlideImage(
    imageModel: Any?,
    modifier: Modifier = Modifier,
    requestBuilder: @Composable () -> RequestBuilder<Drawable> = { Glide.with(LocalContext.current).asDrawable() },
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    loading: (@Composable BoxScope.(GlideImageState.Loading) -> Unit)? = null,
    success: (@Composable BoxScope.(GlideImageState.Success) -> Unit)? = null,
    failure: (@Composable BoxScope.(GlideImageState.Failure) -> Unit)? = null,
) {
    val builder = requestBuilder()
    var state: GlideImageState by remember(imageModel) { mutableStateOf(GlideImageState.Loading) }
    DisposableEffect(imageModel) {
        val target = builder.load(imageModel)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    state = GlideImageState.Failure(e)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    state = GlideImageState.Success(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
        onDispose { target.request?.clear() }
    }
    Box(modifier) {
        when (val current = state) {
            is GlideImageState.Loading -> loading?.invoke(this, current)
            is GlideImageState.Failure -> failure?.invoke(this, current)
            is GlideImageState.Success -> if (success != null) {
                success(this, current)
            } else {
                current.drawable?.let { drawable ->
                    Image(
                        bitmap = drawable.toBitmap().asImageBitmap(),
                        contentDescription = contentDescription,
                        modifier = Modifier.matchParentSize(),
                        contentScale = contentScale,
                    )
                }
            }
        }
    }
}
