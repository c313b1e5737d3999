/*
 * Sealed and Parcelable, so every implementation sits in this package and module and can pass
 * through an Android Parcel; each member yields a WebViewCommand.
 */
package org.belrelix.wtplant.html.banner.data.commands

import android.os.Parcelable
import org.belrelix.wtplant.html.banner.model.WebViewCommand

sealed interface WebViewCommandsFactory : Parcelable {

    /**
     * Shares its name with injectData(data), which instead takes the payload as an argument.
     */
    val injectData: WebViewCommand

    val systemBarsData: WebViewCommand

    fun injectData(data: String): WebViewCommand

    fun updateBannerSystemBarsOffsets(top: Int, bottom: Int): WebViewCommand

    fun updateBannerUi(): WebViewCommand

    fun startAnimations(enabled: Boolean): WebViewCommand

    fun loadUrl(url: String): WebViewCommand
}
