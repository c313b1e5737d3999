/*
 * Models a stored user property the same way UserEvent models an event. The lowercase name of the
 * Type entry is the Event name, and the optional payload is one of the nested sealed Payload
 * classes.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.analytics.model.Event
import java.time.Period
import java.util.Date

/**
 * A user property kept in the local event store; one row per type, the latest value wins.
 */
class UserProperty(
    val type: Type,
    val updateTime: Date,
    val payloadData: Payload?,
) : Event(type.name.lowercase()) {

    enum class Type {
        UNKNOWN,
        OPEN_APPLICATION,
        SIGN_IN,
        DISEASE_RECOGNITION,
        IDENTIFICATION,
        ADD_PLANT_TO_FAVORITE,
        COUNT_OF_FAVORITE_PLANTS,
        PURCHASE,
    }

    sealed interface Payload

    data object UnknownPayload : Payload

    /**
     * Inside this class, Type means the nested sign-in enum, which shadows UserProperty.Type.
     */
    data class SignInPayload(val signInType: Type) : Payload {

        enum class Type(val value: String) {
            GOOGLE("google"),
            FACEBOOK("facebook");

            companion object {
                /**
                 * Unknown values fall back to GOOGLE.
                 */
                fun fromValue(value: String): Type = entries.firstOrNull { it.value == value } ?: GOOGLE
            }
        }
    }

    /**
     * lastRecognitionDate is kept beside the list of diagnoses, each of which has its own date.
     */
    data class DiseaseRecognitionPayload(
        val lastRecognitionDate: Date,
        val diagnoses: List<SingleRecognition>,
    ) : Payload {

        data class SingleRecognition(
            val date: Date,
            val diseaseName: String,
        )
    }

    data class IdentificationPayload(val lastDate: Date) : Payload

    data class AddPlantToFavoritePayload(val lastAddDate: Date) : Payload

    /**
     * count is a plain Int, with no range check here.
     */
    data class CountOfFavoritePlantsPayload(val count: Int) : Payload

    /**
     * Every field but isPremium is nullable, so a purchase can record premium state without dates
     * or periods.
     */
    data class PurchasePayload(
        val startDate: Date?,
        val purchasePeriod: Period?,
        val trialPeriod: Period?,
        val isPremium: Boolean,
    ) : Payload
}
