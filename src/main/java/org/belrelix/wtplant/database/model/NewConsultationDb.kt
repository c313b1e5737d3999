/*
 * Stores a pending consultation as a data string plus referenced image ids.
 */
package org.belrelix.wtplant.database.model

data class NewConsultationDb(
    val id: Long = 0,
    val data: String,
    val imagesIds: List<Long>
) {
    companion object {
        const val TABLE_NAME = "NewConsultations"
    }
}
