/*
 * Parcelable arguments that open a guide: its type, plus an optional server object id, local
 * favourite id and user image.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.ObjectGuideType

@Parcelize
data class ObjectInfoV21GuideParams(
    val objectGuideType: ObjectGuideType,
    val serverObjectId: String?,
    val favoriteLocalId: String?,
    val userImage: ImageSource?,
) : Parcelable
