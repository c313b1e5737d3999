/*
 * Room entity for an HTML banner with a type and url; the default id of 0 lets Room assign a
 * generated key on insert.
 */
package org.belrelix.wtplant.database.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = HtmlBannerDb.TABLE_NAME
)
@Keep
data class HtmlBannerDb(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val type: String,
    val url: String
) {
    companion object {
        const val TABLE_NAME = "HtmlBannerDb"
    }
}
