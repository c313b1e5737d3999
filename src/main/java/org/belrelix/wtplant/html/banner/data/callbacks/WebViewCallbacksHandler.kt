/*
 * Decides whether a banner web view URI is a callback and maps it to an action; parcelable.
 */
package org.belrelix.wtplant.html.banner.data.callbacks

import android.net.Uri
import android.os.Parcelable

import org.belrelix.wtplant.html.banner.model.WebViewCallbackAction

interface WebViewCallbacksHandler : Parcelable {
    fun isCallback(uri: Uri): Boolean
    fun getCallbackAction(uri: Uri): WebViewCallbackAction
}
