/*
 * Wraps an Android Uri in a Parcelable data class so it can be written to a Parcel.
 */
package org.belrelix.wtplant.app.data.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageUri(
    val uri: Uri,
) : Parcelable
