/*
 * Parcelable navigation argument naming which guide collection the search screen lists.
 */
package org.belrelix.wtplant.app.view.search.collection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.data.model.GuideType

@Parcelize
data class SearchCollectionArgs(
    val collection: GuideType
) : Parcelable
