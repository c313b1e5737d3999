/*
 * Parcelable contract that parses JSON into one inject-data type and writes another back to JSON.
 */
package org.belrelix.wtplant.html.banner.data.injectdata

import android.os.Parcelable
import org.belrelix.wtplant.html.banner.model.WebViewInjectData

interface WebViewInjectDataMapper<T : WebViewInjectData, V : WebViewInjectData> : Parcelable {
    fun mapToData(json: String): T
    fun mapToJson(data: V): String
}
