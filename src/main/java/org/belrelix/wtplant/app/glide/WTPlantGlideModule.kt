/*
 * Sets up Glide with components taken from Koin. GlideUrl loads go through a copy of the
 * registered OkHttp client that redirects CDN-host requests to the CDN URL setting.
 * CropRegionBitmapDecoder is placed ahead of Glide's built-in InputStream-to-Bitmap decoders. Each
 * step is skipped when its Koin dependency is missing, which leaves Glide's defaults in place.
 */
package org.belrelix.wtplant.app.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.belrelix.wtplant.api.di.ApiModuleProperties
import org.belrelix.wtplant.api.di.OkHttpClientType
import org.belrelix.wtplant.app.data.utils.IImageCropUtils
import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrl
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

class WTPlantGlideModule : AppGlideModule(), KoinComponent {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val okHttpClient: OkHttpClient? =
            getKoin().getOrNull(named(OkHttpClientType.CLIENT_HTTP_MAIN))
        okHttpClient?.let {
            // replace drops the default GlideUrl loaders. The CDN_URL property must exist whenever
            // the client does, or the !! throws.
            registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(it.withCdnAt(getKoin().getProperty(ApiModuleProperties.CDN_URL)!!)))
        }

        getKoin().getOrNull<IImageCropUtils>()?.let { imageCropUtils ->
            val decoderThatUsesPreferredSize = CropRegionBitmapDecoder(
                bitmapPool = glide.bitmapPool,
                imageCropUtils = imageCropUtils
            )

            // prepend makes Glide try this decoder first. Requests without a crop region fall
            // through to the other decoders.
            registry.prepend(
                InputStream::class.java,
                Bitmap::class.java,
                decoderThatUsesPreferredSize
            )
        }
    }

    /**
     * Requests for the CDN host that image URLs name (fullCdnUrl) go to [cdnUrl], the CDN URL
     * setting (from server_url), with their path and query.
     */
    private fun OkHttpClient.withCdnAt(cdnUrl: String): OkHttpClient {
        val cdnHost = "/".fullCdnUrl().toHttpUrl().host
        val cdn = cdnUrl.toHttpUrl()
        // Only the scheme, host and port change, so a request for /a/b.png?w=1 on the CDN host
        // keeps that path and query. Requests to other hosts pass through unchanged.
        return newBuilder().addInterceptor { chain ->
            val url = chain.request().url
            chain.proceed(
                if (url.host != cdnHost) chain.request()
                else chain.request().newBuilder().url(url.newBuilder().scheme(cdn.scheme).host(cdn.host).port(cdn.port).build()).build()
            )
        }.build()
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
