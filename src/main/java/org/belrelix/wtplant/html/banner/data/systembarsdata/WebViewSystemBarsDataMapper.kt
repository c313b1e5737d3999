/*
 * Contract for turning a JSON string into WebViewSystemBarsData; it is Parcelable so it can travel
 * in a parcel.
 */
package org.belrelix.wtplant.html.banner.data.systembarsdata

import android.os.Parcelable

import org.belrelix.wtplant.html.banner.model.WebViewSystemBarsData

public interface WebViewSystemBarsDataMapper : Parcelable {

    public fun mapToData(json: String): WebViewSystemBarsData
}
