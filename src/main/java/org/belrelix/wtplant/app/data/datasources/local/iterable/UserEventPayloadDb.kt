/*
 * Models each kind of user event payload as one sealed, serializable hierarchy, so
 * kotlinx.serialization can encode any variant through the base type and decode it back into the
 * matching subclass.
 */
package org.belrelix.wtplant.app.data.datasources.local.iterable

import kotlinx.serialization.Serializable

@Serializable
sealed class UserEventPayloadDb {
    @Serializable
    data class DiseaseRecognition(
        val diseaseName: String,
        val dateMillis: Long,
        val plantIdentifier: String,
        val plantName: String,
        val userPhotoUrl: String?,
    ) : UserEventPayloadDb()

    @Serializable
    data class Identification(
        val dateMillis: Long,
        val objectType: String,
        val userPhotoUrl: String?,
    ) : UserEventPayloadDb()

    @Serializable
    data class AddPlantToFavorite(
        val plantName: String,
        val plantIdentifier: String,
        val plantPhotoUrl: String?,
        val category: String?,
    ) : UserEventPayloadDb()

    @Serializable
    data class CareReminderActivation(
        val reminderType: String,
        val plantName: String,
        val plantIdentifier: String,
    ) : UserEventPayloadDb()

    @Serializable
    data class OpenCategoryInSearch(
        val category: String,
    ) : UserEventPayloadDb()
}
