/*
 * Groups Disease values into three sealed kinds, each a data class over a list, so equality
 * compares the kind and the list contents.
 */
package org.belrelix.wtplant.app.data.datasources.model

sealed class DiseaseType(
    open val diseases: List<Disease>
) {

    data class Fungal(
        override val diseases: List<Disease>
    ) : DiseaseType(diseases)

    data class Viral(
        override val diseases: List<Disease>
    ) : DiseaseType(diseases)

    data class Bacterial(
        override val diseases: List<Disease>
    ) : DiseaseType(diseases)
}
