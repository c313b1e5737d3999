/*
 * Produces WebViewCommand values whose URLs run short javascript: snippets in a banner page;
 * loadUrl instead wraps a plain URL. Snippets that read page data call back into a JavaScript
 * bridge object named webViewInterfaceName and pass the value through JSON.stringify. The three
 * strings go into a Parcel and CREATOR reads them back in the same order.
 */
package org.belrelix.wtplant.html.banner.data.commands

import android.os.Parcel
import android.os.Parcelable

import org.belrelix.wtplant.html.banner.model.GetInjectDataCommand
import org.belrelix.wtplant.html.banner.model.GetSystemBarsDataCommand
import org.belrelix.wtplant.html.banner.model.InjectDataCommand
import org.belrelix.wtplant.html.banner.model.LoadUrlCommand
import org.belrelix.wtplant.html.banner.model.StartAnimationsCommand
import org.belrelix.wtplant.html.banner.model.UpdateBannerSystemBarsOffsetsCommand
import org.belrelix.wtplant.html.banner.model.UpdateBannerUiCommand
import org.belrelix.wtplant.html.banner.model.WebViewCommand

class WebViewCommandsFactoryImpl(
    private val webViewInterfaceName: String,
    private val injectDataPropertyName: String = "injectdata",
    private val systemBarsDataPropertyName: String = "systemBarsStyle"
) : WebViewCommandsFactory {

    /**
     * data is pasted in as a raw JavaScript expression, so it must already be valid script; JSON
     * {"a":1} gives javascript:injectdata = {"a":1}.
     */
    override fun injectData(data: String): WebViewCommand {
        return InjectDataCommand(
            url = "javascript:$injectDataPropertyName = $data"
        )
    }

    /**
     * Builds a new command on each read; with interface name Android the URL is
     * javascript:Android.onInjectData(JSON.stringify(injectdata));.
     */
    override val injectData: WebViewCommand
        get() = GetInjectDataCommand(
            url = "javascript:$webViewInterfaceName.onInjectData(JSON.stringify(" +
                "$injectDataPropertyName" +
                "));"
        )

    /**
     * Same pattern as injectData, sending the systemBarsDataPropertyName global through
     * onSystemBarsData.
     */
    override val systemBarsData: WebViewCommand
        get() = GetSystemBarsDataCommand(
            url = "javascript:$webViewInterfaceName.onSystemBarsData(JSON.stringify(" +
                "$systemBarsDataPropertyName" +
                "));"
        )

    override fun updateBannerUi(): WebViewCommand = UpdateBannerUiCommand(
        url = "javascript:updateTextElements();"
    )

    override fun startAnimations(enabled: Boolean): WebViewCommand {
        // The Boolean prints as true or false, giving javascript:startPlayback(true);.
        return StartAnimationsCommand("javascript:startPlayback($enabled);")
    }

    override fun updateBannerSystemBarsOffsets(top: Int, bottom: Int): WebViewCommand {
        // top 24 and bottom 48 give javascript:setSystemBarsOffsets(24,48);.
        return UpdateBannerSystemBarsOffsetsCommand(
            url = "javascript:setSystemBarsOffsets($top,$bottom);"
        )
    }

    override fun loadUrl(url: String): WebViewCommand = LoadUrlCommand(url = url)

    companion object {
        // @JvmField exposes CREATOR as the static field that Android's Parcelable machinery looks
        // up.
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebViewCommandsFactoryImpl> {
            // Reads in the order writeToParcel writes; a null string throws at !!.
            override fun createFromParcel(parcel: Parcel): WebViewCommandsFactoryImpl = WebViewCommandsFactoryImpl(
                webViewInterfaceName = parcel.readString()!!,
                injectDataPropertyName = parcel.readString()!!,
                systemBarsDataPropertyName = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<WebViewCommandsFactoryImpl?> = arrayOfNulls(size)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(webViewInterfaceName)
            writeString(injectDataPropertyName)
            writeString(systemBarsDataPropertyName)
        }
    }
}
