package org.belrelix.wtplant.app.data.datasources.local.history

import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.data.datasources.model.SymptomInfo
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs

/**
 * JSON shapes of the two result columns of a stored recognition. The tracking id and the server
 * image id live in their own columns and are passed back in when reading.
 */
internal object Converter {

    @Serializable
    data class IdentificationJsonData(
        val identifications: List<IdentificationJson>,
    ) {
        /**
         * One stored recognition. image, ref and ref2 stay null when they were stored as null.
         */
        @Serializable
        data class IdentificationJson(
            val serverObjectId: String,
            val image: String?,
            val ref: String?,
            val ref2: String?,
        )

        /**
         * A null column gives an identification result with an empty list. dynamicData is not
         * stored, so every restored recognition has it as null.
         */
        companion object {
            /**
             * The date comes from the tracking id, which is the upload timestamp.
             */
            fun toDomain(jsonMapper: Json, json: String?, trackingId: String, serverImagePre: String) =
                IdentificationResult(
                    trackingId = trackingId,
                    serverImageId = serverImagePre,
                    date = TrackingTs(trackingId).toDate(),
                    identifications = json?.let { jsonMapper.decodeFromString(serializer(), it) }
                        ?.identifications.orEmpty()
                        .map { RecognitionResult(serverObjectId = it.serverObjectId, dynamicData = null, image = it.image, ref = it.ref, ref2 = it.ref2) },
                )
        }
    }

    @Serializable
    data class DiagnosingJsonData(
        val isHealthy: Boolean,
        val probability: Double,
        val diseases: List<DiseaseJson>,
        val symptomId: String?,
    ) {
        /**
         * One possible disease, with the server's id, name and probability.
         */
        @Serializable
        data class DiseaseJson(
            val id: String,
            val name: String,
            val probability: Double,
        )

        companion object {
            /**
             * A null column is a recognition without a diagnosis.
             */
            fun toDomain(jsonMapper: Json, json: String?, trackingId: String, serverImagePre: String): DiagnosingResult {
                // The elvis return leaves early, so an Info is built only when the column holds
                // text. Text that does not match this shape throws from decodeFromString instead
                // of giving Empty.
                val data = json?.let { jsonMapper.decodeFromString(serializer(), it) } ?: return DiagnosingResult.Empty
                // Diseases map one to one onto Info.Disease, in stored order. symptomId becomes a
                // SymptomInfo only when it is present.
                return DiagnosingResult.Info(
                    trackingId = trackingId,
                    date = Date(TrackingTs(trackingId).milliseconds),
                    serverImageId = serverImagePre,
                    isHealthy = data.isHealthy,
                    probability = data.probability,
                    diseases = data.diseases.map { DiagnosingResult.Info.Disease(it.id, it.name, it.probability) },
                    symptom = data.symptomId?.let { SymptomInfo(it) },
                )
            }
        }
    }
}
