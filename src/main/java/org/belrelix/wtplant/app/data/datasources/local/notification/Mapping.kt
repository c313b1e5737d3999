/*
 * Converts notifications between the database model and the domain model. Types map one-to-one
 * between the two enums, and the update time moves between epoch milliseconds and Calendar. Each
 * notification's content is stored as a JSON string, using the serializer chosen by its type.
 * Reading is lenient, since content that cannot be decoded becomes null, while writing rethrows
 * any encoding error.
 */
package org.belrelix.wtplant.app.data.datasources.local.notification

import java.util.Calendar
import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.model.UserNotification
import org.belrelix.wtplant.app.data.model.UserNotificationType
import org.belrelix.wtplant.database.model.UserNotificationDb
import org.belrelix.wtplant.database.model.UserNotificationTypeDb

/**
 * Each when below is exhaustive over its enum, so adding a constant to either enum stops
 * compilation until both mappings are extended.
 */
private fun UserNotificationTypeDb.toDomain(): UserNotificationType =
    when (this) {
        UserNotificationTypeDb.APP_UPDATE -> UserNotificationType.APP_UPDATE
        UserNotificationTypeDb.APP_WHATS_NEW -> UserNotificationType.APP_WHATS_NEW
        UserNotificationTypeDb.CURRENT_REMINDER -> UserNotificationType.CURRENT_REMINDER
        UserNotificationTypeDb.EXPIRED_REMINDER -> UserNotificationType.EXPIRED_REMINDER
        UserNotificationTypeDb.WEATHER_ALERT -> UserNotificationType.WEATHER_ALERT
    }

/**
 * The Calendar is built in the default time zone from the stored milliseconds, so the instant is
 * kept exactly. A null contentData skips decoding and leaves content null.
 */
internal fun UserNotificationDb.toDomain(mapper: Json) = UserNotification(
    id = id,
    updateDate = Calendar.getInstance().apply { timeInMillis = updateDate },
    type = type.toDomain(),
    content = contentData?.toContentDomain(type, mapper),
    isDeleted = isDeleted,
)

fun UserNotificationType.toData(): UserNotificationTypeDb =
    when (this) {
        UserNotificationType.APP_UPDATE -> UserNotificationTypeDb.APP_UPDATE
        UserNotificationType.APP_WHATS_NEW -> UserNotificationTypeDb.APP_WHATS_NEW
        UserNotificationType.CURRENT_REMINDER -> UserNotificationTypeDb.CURRENT_REMINDER
        UserNotificationType.EXPIRED_REMINDER -> UserNotificationTypeDb.EXPIRED_REMINDER
        UserNotificationType.WEATHER_ALERT -> UserNotificationTypeDb.WEATHER_ALERT
    }

internal fun UserNotification.toData(mapper: Json) = UserNotificationDb(
    id = id,
    updateDate = updateDate.timeInMillis,
    type = type.toData(),
    isDeleted = isDeleted,
    contentData = content?.toData(mapper),
)

// Content that fails to parse is dropped as null
private fun String?.toContentDomain(
    type: UserNotificationTypeDb,
    mapper: Json,
): UserNotification.ContentData? = when (type) {
    // The stored type, not the JSON itself, picks the serializer, so JSON written for another type
    // fails to decode and yields null. A null receiver is thrown here so that it takes the same
    // null path.
    UserNotificationTypeDb.APP_UPDATE -> runCatching {
        mapper.decodeFromString(
            UserNotification.AppUpdate.serializer(),
            this ?: throw NullPointerException("json is null")
        )
    }.getOrNull()

    UserNotificationTypeDb.APP_WHATS_NEW -> runCatching {
        mapper.decodeFromString(
            UserNotification.AppWhatsNew.serializer(),
            this ?: throw NullPointerException("json is null")
        )
    }.getOrNull()

    UserNotificationTypeDb.CURRENT_REMINDER -> runCatching {
        mapper.decodeFromString(
            UserNotification.CurrentReminder.serializer(),
            this ?: throw NullPointerException("json is null")
        )
    }.getOrNull()

    UserNotificationTypeDb.EXPIRED_REMINDER -> runCatching {
        mapper.decodeFromString(
            UserNotification.ExpiredReminder.serializer(),
            this ?: throw NullPointerException("json is null")
        )
    }.getOrNull()

    UserNotificationTypeDb.WEATHER_ALERT -> runCatching {
        mapper.decodeFromString(
            UserNotification.WeatherAlert.serializer(),
            this ?: throw NullPointerException("json is null")
        )
    }.getOrNull()
}

/**
 * Each branch encodes with the serializer of the runtime subtype. Because runCatching is followed
 * by getOrThrow, any failure is rethrown, so content that cannot be encoded aborts the write
 * instead of being stored as null.
 */
private fun UserNotification.ContentData.toData(mapper: Json): String {
    return when (this) {
        is UserNotification.AppUpdate -> runCatching {
            mapper.encodeToString(UserNotification.AppUpdate.serializer(), this)
        }.getOrThrow()

        is UserNotification.AppWhatsNew -> runCatching {
            mapper.encodeToString(UserNotification.AppWhatsNew.serializer(), this)
        }.getOrThrow()

        is UserNotification.CurrentReminder -> runCatching {
            mapper.encodeToString(UserNotification.CurrentReminder.serializer(), this)
        }.getOrThrow()

        is UserNotification.ExpiredReminder -> runCatching {
            mapper.encodeToString(UserNotification.ExpiredReminder.serializer(), this)
        }.getOrThrow()

        is UserNotification.WeatherAlert -> runCatching {
            mapper.encodeToString(UserNotification.WeatherAlert.serializer(), this)
        }.getOrThrow()
    }
}
