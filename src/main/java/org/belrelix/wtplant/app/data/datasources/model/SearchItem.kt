/*
 * Parcelable search result that can be put in a Bundle, where every field except serverObjectId
 * may be null.
 */
package org.belrelix.wtplant.app.data.datasources.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import org.belrelix.wtplant.app.data.model.DynamicData

@Parcelize
data class SearchItem(
    val serverObjectId: String,
    val refCommon: String?,
    val dynamicData: DynamicData?,
    val imageSmall: String?
) : Parcelable
