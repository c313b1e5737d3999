/*
 * Sealed, serializable payload types for user properties; kotlinx.serialization can encode any
 * subclass through the base type and tag it so it decodes back to the same subclass.
 */
package org.belrelix.wtplant.app.data.datasources.local.iterable

import kotlinx.serialization.Serializable

@Serializable
sealed class UserPropertyPayloadDb {
    @Serializable
    data class SignIn(val signInType: String) : UserPropertyPayloadDb()

    @Serializable
    data class DiseaseRecognition(
        val lastRecognitionDateMillis: Long,
        val diagnoses: List<SingleRecognition>
    ) : UserPropertyPayloadDb() {

        /**
         * Nested entries keep each diagnosis's own timestamp alongside the parent's separate
         * last-recognition time.
         */
        @Serializable
        data class SingleRecognition(
            val dateMillis: Long,
            val diseaseName: String
        )
    }

    @Serializable
    data class Identification(
        val dateMillis: Long
    ) : UserPropertyPayloadDb()

    @Serializable
    data class AddPlantToFavorite(
        val lastAddDateMillis: Long
    ) : UserPropertyPayloadDb()

    @Serializable
    data class CountOfFavoritePlants(
        val count: Int
    ) : UserPropertyPayloadDb()

    /**
     * Only isPremium is non-null; the other three fields accept null but have no defaults, so
     * callers must still pass them.
     */
    @Serializable
    data class Purchase(
        val startDateMillis: Long?,
        val purchasePeriod: String?,
        val trialPeriod: String?,
        val isPremium: Boolean
    ) : UserPropertyPayloadDb()
}
