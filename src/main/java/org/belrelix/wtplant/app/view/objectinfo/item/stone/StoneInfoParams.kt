/*
 * Parcelable arguments for a stone profile, whose sole subtype carries only an object id.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.stone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StoneInfoParams: Parcelable {
    @Parcelize
    data class FromSimilar(val objectId: String) : StoneInfoParams()
}
