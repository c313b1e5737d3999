/*
 * Converts between the domain Disease and the api DiseaseData field for field, for single items
 * and for lists; the list forms map each element in order.
 */
@file:JvmName("DiseasesKt")

package org.belrelix.wtplant.app.data.model

import org.belrelix.wtplant.api.response.DiseaseData

fun List<Disease>.toData(): List<DiseaseData> {
    return map {
        it.toData()
    }
}

fun Disease.toData(): DiseaseData {
    return DiseaseData(
        id = id,
        code = code,
        name = name,
        imageUrl = imageUrl,
        shortDescription = shortDescription,
        fullDescription = fullDescription
    )
}

fun List<DiseaseData>.toDomain(): List<Disease> {
    return map {
        it.toDomain()
    }
}

fun DiseaseData.toDomain(): Disease {
    // Arguments are positional, so they rely on the Disease constructor order.
    return Disease(id, code, name, imageUrl, shortDescription, fullDescription)
}
