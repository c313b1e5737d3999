/*
 * Response model whose fields are all nullable strings, so readers must null-check each.
 */
package org.belrelix.wtplant.api.response

data class DiseaseData(
    val id: String?,
    val code: String?,
    val name: String?,
    val imageUrl: String?,
    val shortDescription: String?,
    val fullDescription: String?,
)
