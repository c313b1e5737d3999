/*
 * Models a stored user event. The lowercase name of the Type entry becomes the Event name, and the
 * optional payload is one of the nested Payload classes. Each payload enum maps to a lowercase
 * string value, and its fromValue looks the value up. For unknown strings, IdentifyType falls back
 * to PLANT and the reminder Type to WATERING, while both Category enums return null.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.analytics.model.Event
import java.util.Date

/**
 * A user action kept in the local event store until it is sent; the type names the event.
 */
class UserEvent(
    val type: Type,
    val updateTime: Date,
    val payloadData: Payload?,
) : Event(type.name.lowercase()) {

    /**
     * Each entry's name.lowercase() is passed to Event; for example, ADD_PLANT_TO_FAVORITE gives
     * "add_plant_to_favorite", so renaming an entry changes that name.
     */
    enum class Type {
        UNKNOWN,
        DISEASE_RECOGNITION,
        IDENTIFICATION,
        ADD_PLANT_TO_FAVORITE,
        CARE_REMINDER_ACTIVATION,
        OPEN_CATEGORY_IN_SEARCH,
        SIGN_IN,
    }

    /**
     * Being sealed, Payload's implementations are all known to the compiler, so a when over it can
     * be exhaustive without an else branch.
     */
    sealed interface Payload

    /**
     * A data object, so every use is the same instance, and it prints as UnknownPayload.
     */
    data object UnknownPayload : Payload

    data class DiseaseRecognitionPayload(
        val diseaseName: String,
        val date: Date,
        val plantIdentifier: String,
        val plantName: String,
        val userPhotoUrl: String?,
    ) : Payload

    data class IdentificationPayload(
        val date: Date,
        val type: IdentifyType,
        val userPhotoUrl: String?,
    ) : Payload {

        enum class IdentifyType(val value: String) {
            PLANT("plant"),
            MUSHROOM("mushroom"),
            STONE("stone"),
            INSECT("insect");

            companion object {
                /**
                 * An unrecognized value such as "fungus" falls back to PLANT instead of failing.
                 */
                fun fromValue(value: String): IdentifyType = entries.firstOrNull { it.value == value } ?: PLANT
            }
        }
    }

    data class AddPlantToFavoritePayload(
        val plantName: String,
        val plantIdentifier: String,
        val plantPhotoUrl: String?,
        val category: Category?,
    ) : Payload {

        enum class Category(val value: String) {
            SUCCULENTS("succulents"),
            FLOWERING("flowering"),
            FOLIAGE("foliage"),
            TREES("trees"),
            SHRUBS("shrubs"),
            VEGETABLES("vegetables"),
            HERBS("herbs"),
            MUSHROOMS("mushrooms");

            companion object {
                /**
                 * No fallback here, unlike IdentifyType: an unknown value gives null, which the
                 * nullable category field can take.
                 */
                fun fromValue(value: String): Category? = entries.firstOrNull { it.value == value }
            }
        }
    }

    /**
     * Inside this class, Type means the nested reminder enum below, not UserEvent.Type.
     */
    data class CareReminderActivationPayload(
        val type: Type,
        val plantName: String,
        val plantIdentifier: String,
    ) : Payload {

        enum class Type(val value: String) {
            WATERING("watering"),
            ROTATING("rotating"),
            MISTING("misting"),
            FEEDING("feeding"),
            SPECIAL("special");

            companion object {
                /**
                 * Unknown strings become WATERING.
                 */
                fun fromValue(value: String): Type = entries.firstOrNull { it.value == value } ?: WATERING
            }
        }
    }

    /**
     * category is non-null here while its fromValue can return null, so a caller must handle that
     * null before building this payload.
     */
    data class OpenCategoryInSearchPayload(
        val category: Category,
    ) : Payload {

        /**
         * Same entries and values as AddPlantToFavoritePayload.Category, but a separate type, so
         * converting between them has to go through value.
         */
        enum class Category(val value: String) {
            SUCCULENTS("succulents"),
            FLOWERING("flowering"),
            FOLIAGE("foliage"),
            TREES("trees"),
            SHRUBS("shrubs"),
            VEGETABLES("vegetables"),
            HERBS("herbs"),
            MUSHROOMS("mushrooms");

            companion object {
                fun fromValue(value: String): Category? = entries.firstOrNull { it.value == value }
            }
        }
    }
}
