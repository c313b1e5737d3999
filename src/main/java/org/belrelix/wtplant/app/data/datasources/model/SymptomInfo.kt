/*
 * Symptom record keyed by id. Its optional details carry text, image ids and related diseases, and
 * the lists default to empty rather than null.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class SymptomInfo(
    val id: String,
    val details: Details? = null,
) {
    data class Details(
        val name: String? = null,
        val description: String? = null,
        val mainImageId: String? = null,
        val photoImageIds: List<String> = emptyList(),
        val diseases: List<Disease> = emptyList(),
    )

    /**
     * Only the id is required here, and every other disease field may be null.
     */
    data class Disease(
        val id: String,
        val name: String? = null,
        val imageId: String? = null,
        val symptoms: String? = null,
    )
}
