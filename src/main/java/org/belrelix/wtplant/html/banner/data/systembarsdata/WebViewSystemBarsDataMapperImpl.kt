/*
 * Decodes a JSON string into BannerSystemBarsData with kotlinx.serialization, then copies its
 * three bar flags into WebViewSystemBarsData. Apart from its Json configuration the mapper holds
 * no state. Its parcel form is therefore a single marker int, and unparceling just builds a fresh
 * instance.
 */
package org.belrelix.wtplant.html.banner.data.systembarsdata

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.json.Json

import org.belrelix.wtplant.html.banner.data.model.BannerSystemBarsData
import org.belrelix.wtplant.html.banner.model.WebViewSystemBarsData

internal class WebViewSystemBarsDataMapperImpl : WebViewSystemBarsDataMapper {

    /**
     * Unknown keys are skipped and relaxed JSON syntax is accepted, but malformed input still
     * makes decodeFromString throw to the caller of mapToData.
     */
    private val jsonMapper = Json {
        ignoreUnknownKeys = true
        explicitNulls = true
        isLenient = true
    }

    override fun mapToData(json: String): WebViewSystemBarsData =
        jsonMapper.decodeFromString(BannerSystemBarsData.serializer(), json).toWebViewData()

    private fun BannerSystemBarsData.toWebViewData() = WebViewSystemBarsData(
        isDarkStatusBar = isDarkStatusBar,
        isDarkNavigationBar = isDarkNavigationBar,
        isTransparentNavigationBar = isTransparentNavigationBar
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads this marker and discards it, so the write and the read must
        // change together to keep the parcel aligned.
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebViewSystemBarsDataMapperImpl> =
            object : Parcelable.Creator<WebViewSystemBarsDataMapperImpl> {
                override fun createFromParcel(parcel: Parcel): WebViewSystemBarsDataMapperImpl {
                    parcel.readInt()
                    return WebViewSystemBarsDataMapperImpl()
                }

                override fun newArray(size: Int): Array<WebViewSystemBarsDataMapperImpl?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
