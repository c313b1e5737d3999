/*
 * Pairs a consultation data string with a list of image ids, with "NewConsultations" as its
 * TABLE_NAME.
 */
package org.belrelix.wtplant.database.model

data class NewConsultation(
    val id: Long = 0L,
    val data: String?,
    val imagesIds: List<Long>?
) {
    companion object {
        const val TABLE_NAME = "NewConsultations"
    }
}
