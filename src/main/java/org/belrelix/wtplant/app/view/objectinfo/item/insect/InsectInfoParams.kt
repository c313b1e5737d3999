/*
 * Parcelable navigation arguments for an insect profile. FromSimilar carries only the object id.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.insect

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class InsectInfoParams : Parcelable {

    @Parcelize
    data class FromSimilar(val objectId: String) : InsectInfoParams()
}
