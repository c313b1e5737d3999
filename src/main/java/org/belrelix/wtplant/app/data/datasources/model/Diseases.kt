/*
 * Wraps a list of DiseaseInfo entries, possibly empty, in one container.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class Diseases(
    val items: List<DiseaseInfo>
)
