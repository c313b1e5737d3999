/*
 * Holds a list of diseases under one of three categories.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

/**
 * Sealed, so a when over it needs no else branch.
 */
sealed class DiseaseType(open val diseases: List<Disease>) {
    data class Bacterial(override val diseases: List<Disease>) : DiseaseType(diseases)
    data class Fungal(override val diseases: List<Disease>) : DiseaseType(diseases)
    data class Viral(override val diseases: List<Disease>) : DiseaseType(diseases)
}
