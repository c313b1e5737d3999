/*
 * Parcelable data model holding an item's reference and server ids, botanical and common names,
 * tags, optional guide type and optional server image id, plus a derived display name.
 */
package org.belrelix.wtplant.app.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.data.datasources.model.content.Tag

@Parcelize
data class DynamicData(
    val ref: String,
    val serverObjectId: String,
    val botanicalName: String,
    val cname: String?,
    val commonNames: List<String> = emptyList(),
    val tags: List<Tag>,
    val guideType: GuideType? = null,
    val serverImageId: String? = null,
) : Parcelable {

    // Prefers the display name, then the first common name, then the botanical name.
    val dynamicNameWithBotanical: String
        get() = cname.orEmpty().ifEmpty {
            // Null or empty cname falls through here, e.g. cname null with commonNames ["Rose"]
            // gives "Rose"; with no common names, botanicalName is returned.
            if (commonNames.isNotEmpty()) commonNames.first() else botanicalName
        }
}
