/*
 * Converts new consultations between the domain model and the database row. The ConsultData
 * payload is stored as a JSON string using the given Json mapper, while the id and image ids are
 * copied unchanged.
 */
package org.belrelix.wtplant.app.data.datasources.local.consultation

import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.model.consult.ConsultData
import org.belrelix.wtplant.app.data.model.consult.NewConsultation
import org.belrelix.wtplant.database.model.NewConsultationDb

internal fun NewConsultation.toData(
    jsonMapper: Json
): NewConsultationDb {
    val consultData = data
    // A missing payload is treated as an error, not stored as null
    val json = runCatching {
        if (consultData == null) throw NullPointerException("obj is null")
        jsonMapper.encodeToString(ConsultData.serializer(), consultData)
    }.getOrThrow()
    return NewConsultationDb(
        id = id,
        data = json,
        imagesIds = imagesIds
    )
}

internal fun NewConsultationDb.toDomain(
    jsonMapper: Json
): NewConsultation {
    val json = data
    val consultData = runCatching {
        // A null stored string ends in an exception, just like malformed JSON does, so no row
        // becomes a consultation with null data.
        json?.let { jsonMapper.decodeFromString(ConsultData.serializer(), it) }
            ?: throw NullPointerException("json is null")
    }.getOrThrow()
    return NewConsultation(
        id = id,
        data = consultData,
        imagesIds = imagesIds
    )
}
