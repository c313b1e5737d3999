/*
 * Converts analytics user events and user properties between domain models and database rows, in
 * both directions. On write, the type enum is mapped by constant name, each Date becomes epoch
 * milliseconds, and the payload is turned into a payload Db class and encoded to a JSON string. On
 * read, the row's stored type decides which concrete payload class the JSON is decoded into, and
 * the result is mapped back to the domain payload. Errors are treated unevenly: an encode failure
 * quietly stores a null payload, but a missing or malformed payload for a type that needs one
 * makes the read throw. The same Json configuration should therefore be used for writing and
 * reading.
 */
package org.belrelix.wtplant.app.data.datasources.local.iterable

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.belrelix.wtplant.app.analytics.model.event.UserEvent
import org.belrelix.wtplant.app.analytics.model.event.UserProperty
import org.belrelix.wtplant.database.model.AnalyticUserEventDb
import org.belrelix.wtplant.database.model.AnalyticUserPropertyDb
import java.time.Period
import java.util.Date

/**
 * Returns null for a null receiver, and also when encoding throws, because runCatching swallows
 * the error. Either way the row is stored with no payload, and nothing is reported. Encoding goes
 * through the serializer for the base payload type, looked up from the Json instance's serializers
 * module, not the concrete subclass's own serializer.
 */
private fun UserEventPayloadDb?.toJson(
    json: Json
): String? {
    return this?.let {
        runCatching {
            // The serializer is looked up on each call, not cached, so a change to the Json
            // instance's module takes effect on the next encode.
            json.encodeToString(json.serializersModule.serializer<UserEventPayloadDb>(), it)
        }.getOrNull()
    }
}

/**
 * Same contract as the event overload: a null receiver or any encoding exception yields null, and
 * the property row is saved without payload data.
 */
private fun UserPropertyPayloadDb?.toJson(
    json: Json
): String? {
    return this?.let {
        runCatching {
            json.encodeToString(json.serializersModule.serializer<UserPropertyPayloadDb>(), it)
        }.getOrNull()
    }
}

private fun parseUserEventPayload(
    json: Json,
    value: String?,
    type: AnalyticUserEventDb.Type
): UserEvent.Payload? {
    // Types without a stored payload map to null; a missing payload for the others is an error
    val result: Result<UserEventPayloadDb> = when (type) {
        // UNKNOWN and SIGN_IN return null straight away, even if the row holds payload text, which
        // is never read for these types.
        AnalyticUserEventDb.Type.UNKNOWN -> return null
        AnalyticUserEventDb.Type.SIGN_IN -> return null
        // The when is an expression over the enum, so adding a new stored event type fails to
        // compile until a branch is added here.
        AnalyticUserEventDb.Type.DISEASE_RECOGNITION -> runCatching {
            value?.let { json.decodeFromString<UserEventPayloadDb.DiseaseRecognition>(it) }
                ?: throw NullPointerException("json is null")
        }
        AnalyticUserEventDb.Type.IDENTIFICATION -> runCatching {
            value?.let { json.decodeFromString<UserEventPayloadDb.Identification>(it) }
                ?: throw NullPointerException("json is null")
        }
        AnalyticUserEventDb.Type.ADD_PLANT_TO_FAVORITE -> runCatching {
            value?.let { json.decodeFromString<UserEventPayloadDb.AddPlantToFavorite>(it) }
                ?: throw NullPointerException("json is null")
        }
        AnalyticUserEventDb.Type.CARE_REMINDER_ACTIVATION -> runCatching {
            value?.let { json.decodeFromString<UserEventPayloadDb.CareReminderActivation>(it) }
                ?: throw NullPointerException("json is null")
        }
        AnalyticUserEventDb.Type.OPEN_CATEGORY_IN_SEARCH -> runCatching {
            value?.let { json.decodeFromString<UserEventPayloadDb.OpenCategoryInSearch>(it) }
                ?: throw NullPointerException("json is null")
        }
    }
    return result.getOrThrow().toDomain()
}

/**
 * Works like the event parser, with a different set of types that skip decoding. For properties,
 * SIGN_IN carries a payload and must have JSON, while OPEN_APPLICATION and UNKNOWN always map to
 * null.
 */
private fun parseUserPropertyPayload(
    json: Json,
    value: String?,
    type: AnalyticUserPropertyDb.Type
): UserProperty.Payload? {
    // Types without a stored payload map to null; a missing payload for the others is an error
    val result: Result<UserPropertyPayloadDb> = when (type) {
        AnalyticUserPropertyDb.Type.UNKNOWN -> return null
        AnalyticUserPropertyDb.Type.SIGN_IN -> runCatching {
            value?.let { json.decodeFromString<UserPropertyPayloadDb.SignIn>(it) }
                ?: throw NullPointerException("json is null")
        }
        AnalyticUserPropertyDb.Type.OPEN_APPLICATION -> return null
        AnalyticUserPropertyDb.Type.DISEASE_RECOGNITION -> runCatching {
            value?.let { json.decodeFromString<UserPropertyPayloadDb.DiseaseRecognition>(it) }
                ?: throw NullPointerException("json is null")
        }
        AnalyticUserPropertyDb.Type.IDENTIFICATION -> runCatching {
            value?.let { json.decodeFromString<UserPropertyPayloadDb.Identification>(it) }
                ?: throw NullPointerException("json is null")
        }
        AnalyticUserPropertyDb.Type.ADD_PLANT_TO_FAVORITE -> runCatching {
            value?.let { json.decodeFromString<UserPropertyPayloadDb.AddPlantToFavorite>(it) }
                ?: throw NullPointerException("json is null")
        }
        AnalyticUserPropertyDb.Type.COUNT_OF_FAVORITE_PLANTS -> runCatching {
            value?.let { json.decodeFromString<UserPropertyPayloadDb.CountOfFavoritePlants>(it) }
                ?: throw NullPointerException("json is null")
        }
        AnalyticUserPropertyDb.Type.PURCHASE -> runCatching {
            value?.let { json.decodeFromString<UserPropertyPayloadDb.Purchase>(it) }
                ?: throw NullPointerException("json is null")
        }
    }
    return result.getOrThrow().toDomain()
}

/**
 * Builds the Db payload for the domain payload's subclass and encodes it. A null or UnknownPayload
 * gives a null column value.
 */
private fun UserEvent.Payload?.toData(
    json: Json
): String? {
    // This early return and the branch at 110 give the same null result. The when still needs that
    // branch to be exhaustive over the nullable sealed type.
    if (this == UserEvent.UnknownPayload) return null

    return when (this) {
        UserEvent.UnknownPayload, null -> null
        is UserEvent.DiseaseRecognitionPayload -> {
            UserEventPayloadDb.DiseaseRecognition(
                diseaseName = diseaseName,
                dateMillis = date.time,
                plantIdentifier = plantIdentifier,
                plantName = plantName,
                userPhotoUrl = userPhotoUrl
            )
        }
        is UserEvent.IdentificationPayload -> {
            // Only the type's value is stored, and reading rebuilds it with
            // IdentifyType.fromValue. Changing a value string makes rows written earlier decode
            // differently.
            UserEventPayloadDb.Identification(
                dateMillis = date.time,
                objectType = type.value,
                userPhotoUrl = userPhotoUrl
            )
        }
        is UserEvent.AddPlantToFavoritePayload -> {
            // category is optional: null is stored as null and skipped on read, so an absent
            // category round-trips as absent.
            UserEventPayloadDb.AddPlantToFavorite(
                plantName = plantName,
                plantIdentifier = plantIdentifier,
                plantPhotoUrl = plantPhotoUrl,
                category = category?.value
            )
        }
        is UserEvent.CareReminderActivationPayload -> {
            UserEventPayloadDb.CareReminderActivation(
                reminderType = type.value,
                plantName = plantName,
                plantIdentifier = plantIdentifier
            )
        }
        is UserEvent.OpenCategoryInSearchPayload -> {
            // Stores the category's value. On read this is resolved with fromValue followed by !!,
            // so a value that no longer matches any category throws when the row is loaded.
            UserEventPayloadDb.OpenCategoryInSearch(category.value)
        }
    }.toJson(json)
}

/**
 * Same shape as the event version: a null or UnknownPayload stores no payload, and every other
 * payload is built into its Db class and encoded through toJson.
 */
private fun UserProperty.Payload?.toData(
    json: Json
): String? {
    if (this == UserProperty.UnknownPayload) return null
    return when (this) {
        UserProperty.UnknownPayload, null -> null
        is UserProperty.AddPlantToFavoritePayload -> {
            UserPropertyPayloadDb.AddPlantToFavorite(
                lastAddDateMillis = lastAddDate.time
            )
        }
        is UserProperty.CountOfFavoritePlantsPayload -> {
            // The count is copied as is, with no range check, so zero or a negative number is
            // stored and read back unchanged.
            UserPropertyPayloadDb.CountOfFavoritePlants(count)
        }
        is UserProperty.DiseaseRecognitionPayload -> {
            // Each diagnosis is mapped in list order, so order survives the round trip. An empty
            // list is stored as an empty list, not as null.
            UserPropertyPayloadDb.DiseaseRecognition(
                lastRecognitionDateMillis = lastRecognitionDate.time,
                diagnoses = diagnoses.map {
                    UserPropertyPayloadDb.DiseaseRecognition.SingleRecognition(
                        dateMillis = it.date.time,
                        diseaseName = it.diseaseName
                    )
                }
            )
        }
        is UserProperty.IdentificationPayload -> {
            UserPropertyPayloadDb.Identification(dateMillis = lastDate.time)
        }
        is UserProperty.SignInPayload -> UserPropertyPayloadDb.SignIn(signInType.value)
        is UserProperty.PurchasePayload -> {
            // The periods are stored as ISO-8601 text from Period.toString and read back with
            // Period.parse. Period.ofMonths(1) is written as "P1M", while Period.ofWeeks(1) is
            // written as "P7D" and reads back as seven days. startDate and both periods may be
            // null and stay null.
            UserPropertyPayloadDb.Purchase(
                startDateMillis = startDate?.time,
                purchasePeriod = purchasePeriod?.toString(),
                trialPeriod = trialPeriod?.toString(),
                isPremium = isPremium,
            )
        }
    }.toJson(json)
}

/**
 * Maps each domain event type to the database constant of the same name, with no fallback. Both
 * enums must keep the same set of constants, or this stops compiling.
 */
fun UserEvent.Type.toData(): AnalyticUserEventDb.Type {
    return when (this) {
        UserEvent.Type.UNKNOWN -> AnalyticUserEventDb.Type.UNKNOWN
        UserEvent.Type.DISEASE_RECOGNITION -> AnalyticUserEventDb.Type.DISEASE_RECOGNITION
        UserEvent.Type.IDENTIFICATION -> AnalyticUserEventDb.Type.IDENTIFICATION
        UserEvent.Type.ADD_PLANT_TO_FAVORITE -> AnalyticUserEventDb.Type.ADD_PLANT_TO_FAVORITE
        UserEvent.Type.CARE_REMINDER_ACTIVATION -> AnalyticUserEventDb.Type.CARE_REMINDER_ACTIVATION
        UserEvent.Type.OPEN_CATEGORY_IN_SEARCH -> AnalyticUserEventDb.Type.OPEN_CATEGORY_IN_SEARCH
        UserEvent.Type.SIGN_IN -> AnalyticUserEventDb.Type.SIGN_IN
    }
}

/**
 * delivered defaults to false, so a freshly recorded event is stored as not yet sent unless the
 * caller says otherwise. updateTime is reduced to epoch milliseconds.
 */
fun UserEvent.toData(
    mapper: Json,
    delivered: Boolean = false
): AnalyticUserEventDb {
    return AnalyticUserEventDb(
        eventType = type.toData(),
        updateTimeMillis = updateTime.time,
        payloadData = payloadData.toData(mapper),
        isSent = delivered
    )
}

/**
 * Maps each domain property type to the database constant of the same name. The when is
 * exhaustive, so a new constant on either side needs a branch here and in the reverse mapping.
 */
fun UserProperty.Type.toData(): AnalyticUserPropertyDb.Type {
    return when (this) {
        UserProperty.Type.UNKNOWN -> AnalyticUserPropertyDb.Type.UNKNOWN
        UserProperty.Type.OPEN_APPLICATION -> AnalyticUserPropertyDb.Type.OPEN_APPLICATION
        UserProperty.Type.SIGN_IN -> AnalyticUserPropertyDb.Type.SIGN_IN
        UserProperty.Type.DISEASE_RECOGNITION -> AnalyticUserPropertyDb.Type.DISEASE_RECOGNITION
        UserProperty.Type.IDENTIFICATION -> AnalyticUserPropertyDb.Type.IDENTIFICATION
        UserProperty.Type.ADD_PLANT_TO_FAVORITE -> AnalyticUserPropertyDb.Type.ADD_PLANT_TO_FAVORITE
        UserProperty.Type.COUNT_OF_FAVORITE_PLANTS -> AnalyticUserPropertyDb.Type.COUNT_OF_FAVORITE_PLANTS
        UserProperty.Type.PURCHASE -> AnalyticUserPropertyDb.Type.PURCHASE
    }
}

/**
 * Unlike events, no sent flag is passed here, so any such column keeps whatever default the row
 * class gives it.
 */
fun UserProperty.toData(
    mapper: Json
): AnalyticUserPropertyDb {
    return AnalyticUserPropertyDb(
        eventType = type.toData(),
        updateTimeMillis = updateTime.time,
        payloadData = payloadData.toData(mapper)
    )
}

/**
 * The reverse of UserEvent.Type.toData, name for name. Together they give a lossless round trip
 * for every constant, UNKNOWN included.
 */
private fun AnalyticUserEventDb.Type.toDomain(): UserEvent.Type {
    return when (this) {
        AnalyticUserEventDb.Type.UNKNOWN -> UserEvent.Type.UNKNOWN
        AnalyticUserEventDb.Type.DISEASE_RECOGNITION -> UserEvent.Type.DISEASE_RECOGNITION
        AnalyticUserEventDb.Type.IDENTIFICATION -> UserEvent.Type.IDENTIFICATION
        AnalyticUserEventDb.Type.ADD_PLANT_TO_FAVORITE -> UserEvent.Type.ADD_PLANT_TO_FAVORITE
        AnalyticUserEventDb.Type.CARE_REMINDER_ACTIVATION -> UserEvent.Type.CARE_REMINDER_ACTIVATION
        AnalyticUserEventDb.Type.OPEN_CATEGORY_IN_SEARCH -> UserEvent.Type.OPEN_CATEGORY_IN_SEARCH
        AnalyticUserEventDb.Type.SIGN_IN -> UserEvent.Type.SIGN_IN
    }
}

/**
 * Can throw for a payload-carrying type whose JSON is missing or unreadable, so callers that load
 * many rows get no result for the whole call if one row is bad. The timestamp is rebuilt from
 * milliseconds exactly, since Date holds no finer precision.
 */
fun AnalyticUserEventDb.toDomain(
    mapper: Json
): UserEvent {
    return UserEvent(
        type = eventType.toDomain(),
        updateTime = Date(updateTimeMillis),
        payloadData = parseUserEventPayload(mapper, payloadData, eventType)
    )
}

/**
 * The reverse of UserProperty.Type.toData, mapping constant to constant by name.
 */
private fun AnalyticUserPropertyDb.Type.toDomain(): UserProperty.Type {
    return when (this) {
        AnalyticUserPropertyDb.Type.UNKNOWN -> UserProperty.Type.UNKNOWN
        AnalyticUserPropertyDb.Type.OPEN_APPLICATION -> UserProperty.Type.OPEN_APPLICATION
        AnalyticUserPropertyDb.Type.SIGN_IN -> UserProperty.Type.SIGN_IN
        AnalyticUserPropertyDb.Type.DISEASE_RECOGNITION -> UserProperty.Type.DISEASE_RECOGNITION
        AnalyticUserPropertyDb.Type.IDENTIFICATION -> UserProperty.Type.IDENTIFICATION
        AnalyticUserPropertyDb.Type.ADD_PLANT_TO_FAVORITE -> UserProperty.Type.ADD_PLANT_TO_FAVORITE
        AnalyticUserPropertyDb.Type.COUNT_OF_FAVORITE_PLANTS -> UserProperty.Type.COUNT_OF_FAVORITE_PLANTS
        AnalyticUserPropertyDb.Type.PURCHASE -> UserProperty.Type.PURCHASE
    }
}

/**
 * The type column is named eventType even for properties, and it is used both for the domain type
 * and to choose how the payload is decoded.
 */
fun AnalyticUserPropertyDb.toDomain(
    mapper: Json
): UserProperty {
    return UserProperty(
        type = eventType.toDomain(),
        updateTime = Date(updateTimeMillis),
        payloadData = parseUserPropertyPayload(mapper, payloadData, eventType)
    )
}

/**
 * Runs only on a successfully decoded payload. Lookups like fromValue happen outside runCatching,
 * so their exceptions reach the caller directly.
 */
private fun UserEventPayloadDb.toDomain(): UserEvent.Payload {
    return when (this) {
        is UserEventPayloadDb.Identification -> UserEvent.IdentificationPayload(
            date = Date(dateMillis),
            type = UserEvent.IdentificationPayload.IdentifyType.fromValue(
                objectType),
            userPhotoUrl = userPhotoUrl
        )
        is UserEventPayloadDb.DiseaseRecognition -> UserEvent.DiseaseRecognitionPayload(
            diseaseName = diseaseName,
            date = Date(dateMillis),
            plantIdentifier = plantIdentifier,
            plantName = plantName,
            userPhotoUrl = userPhotoUrl
        )
        is UserEventPayloadDb.AddPlantToFavorite -> UserEvent.AddPlantToFavoritePayload(
            plantName = plantName,
            plantIdentifier = plantIdentifier,
            plantPhotoUrl = plantPhotoUrl,
            category = category?.let { UserEvent.AddPlantToFavoritePayload.Category.fromValue(it) }
        )
        is UserEventPayloadDb.CareReminderActivation -> UserEvent.CareReminderActivationPayload(
            type = UserEvent.CareReminderActivationPayload.Type.fromValue(reminderType),
            plantName = plantName,
            plantIdentifier = plantIdentifier
        )
        is UserEventPayloadDb.OpenCategoryInSearch -> UserEvent.OpenCategoryInSearchPayload(
            category = UserEvent.OpenCategoryInSearchPayload.Category.fromValue(category)!!
        )
    }
}

/**
 * Rebuilds domain property payloads from their decoded Db form. Millisecond fields become Date,
 * optional fields stay null when absent, and period strings are parsed back into Period.
 */
private fun UserPropertyPayloadDb.toDomain(): UserProperty.Payload {
    return when (this) {
        is UserPropertyPayloadDb.AddPlantToFavorite -> UserProperty.AddPlantToFavoritePayload(
            lastAddDate = Date(lastAddDateMillis)
        )
        is UserPropertyPayloadDb.CountOfFavoritePlants -> UserProperty.CountOfFavoritePlantsPayload(
            count = count
        )
        is UserPropertyPayloadDb.DiseaseRecognition -> UserProperty.DiseaseRecognitionPayload(
            lastRecognitionDate = Date(lastRecognitionDateMillis),
            diagnoses = diagnoses.map {
                // Each stored diagnosis becomes one domain entry with its own date, keeping the
                // stored list order.
                UserProperty.DiseaseRecognitionPayload.SingleRecognition(
                    date = Date(it.dateMillis),
                    diseaseName = it.diseaseName
                )
            }
        )
        is UserPropertyPayloadDb.Identification -> UserProperty.IdentificationPayload(
            lastDate = Date(dateMillis)
        )
        is UserPropertyPayloadDb.SignIn -> UserProperty.SignInPayload(
            signInType = UserProperty.SignInPayload.Type.fromValue(
                signInType
            )
        )
        is UserPropertyPayloadDb.Purchase -> UserProperty.PurchasePayload(
            startDate = startDateMillis?.let { Date(it) },
            purchasePeriod = purchasePeriod?.let { Period.parse(it) },
            trialPeriod = trialPeriod?.let { Period.parse(it) },
            isPremium = isPremium
        )
    }
}
