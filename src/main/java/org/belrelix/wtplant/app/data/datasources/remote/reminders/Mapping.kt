/*
 * Converts reminders between the server's response and enum shapes and the app's domain model.
 * Times are in seconds on the server side and in milliseconds in the app. A response type with no
 * domain counterpart turns the whole converted reminder into null, so callers can reject or drop
 * it.
 */
package org.belrelix.wtplant.app.data.datasources.remote.reminders

import java.util.concurrent.TimeUnit
import org.belrelix.wtplant.api.response.reminders.ReminderResponse
import org.belrelix.wtplant.api.response.reminders.ReminderSpecialDescRemote
import org.belrelix.wtplant.api.response.reminders.ReminderTypeRemote
import org.belrelix.wtplant.app.data.model.reminder.PlantReminderRemote
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc
import org.belrelix.wtplant.app.utils.toCalendarMillis

/**
 * The early return inside the constructor call makes the entire reminder null when type has no
 * domain value. Missing options leave both descriptions null. The start moment is scaled from
 * seconds to milliseconds before toCalendarMillis, so 1700 s becomes 1700000 ms.
 */
fun ReminderResponse.toDomain(): PlantReminderRemote? {
    return PlantReminderRemote(
        serverId = id,
        favoriteLocalId = careObjectIdentifier,
        reminderType = type.toDomain() ?: return null,
        specialDesc = options?.special?.toDomain(),
        customDesc = options?.custom,
        remindTime = TimeUnit.SECONDS.toMillis(startMomentInSeconds).toCalendarMillis(),
        repeatIntervalInMls = repeatIntervalSecondsToMls(repeatIntervalInSeconds),
        isEnabled = isEnabled
    )
}

/**
 * Every domain type has a remote counterpart, so this direction never yields null.
 */
fun ReminderTypeDomain.toRemote() = when (this) {
    ReminderTypeDomain.WATERING -> ReminderTypeRemote.WATERING
    ReminderTypeDomain.MISTING -> ReminderTypeRemote.MISTING
    ReminderTypeDomain.FEEDING -> ReminderTypeRemote.FEEDING
    ReminderTypeDomain.ROTATING -> ReminderTypeRemote.ROTATING
    ReminderTypeDomain.SPECIAL -> ReminderTypeRemote.SPECIAL
}

fun SpecialDesc.toRemote() = when (this) {
    SpecialDesc.CHECK_PLANT_HEALTH -> ReminderSpecialDescRemote.CHECK_PLANT_HEALTH
    SpecialDesc.PRUNING -> ReminderSpecialDescRemote.PRUNING
    SpecialDesc.REPOTTING -> ReminderSpecialDescRemote.REPOTTING
    SpecialDesc.CHECK_LEAVES -> ReminderSpecialDescRemote.CHECK_LEAVES
    SpecialDesc.CHECK_ROOTS -> ReminderSpecialDescRemote.CHECK_ROOTS
    SpecialDesc.BUY_TOOLS -> ReminderSpecialDescRemote.BUY_TOOLS
}

// unsupported remote types map to null
fun ReminderTypeRemote.toDomain(): ReminderTypeDomain? = when (this) {
    ReminderTypeRemote.WATERING -> ReminderTypeDomain.WATERING
    ReminderTypeRemote.MISTING -> ReminderTypeDomain.MISTING
    ReminderTypeRemote.FEEDING -> ReminderTypeDomain.FEEDING
    ReminderTypeRemote.ROTATING -> ReminderTypeDomain.ROTATING
    ReminderTypeRemote.SPECIAL -> ReminderTypeDomain.SPECIAL
    else -> null
}

/**
 * There is no else branch, so the when must cover every remote special description, and a new
 * constant there stops compilation until it is mapped here.
 */
fun ReminderSpecialDescRemote.toDomain() = when (this) {
    ReminderSpecialDescRemote.CHECK_PLANT_HEALTH -> SpecialDesc.CHECK_PLANT_HEALTH
    ReminderSpecialDescRemote.PRUNING -> SpecialDesc.PRUNING
    ReminderSpecialDescRemote.REPOTTING -> SpecialDesc.REPOTTING
    ReminderSpecialDescRemote.CHECK_LEAVES -> SpecialDesc.CHECK_LEAVES
    ReminderSpecialDescRemote.CHECK_ROOTS -> SpecialDesc.CHECK_ROOTS
    ReminderSpecialDescRemote.BUY_TOOLS -> SpecialDesc.BUY_TOOLS
}

// client repeat interval in millisec, server - in seconds
fun repeatIntervalMlsToSeconds(repeatIntervalInMls: Long): Long {
    // Only positive intervals are scaled, and zero or negative values pass through unchanged. The
    // conversion truncates, so 86400000 ms gives 86400 s while 1500 ms gives 1 s.
    return if (repeatIntervalInMls > 0L) TimeUnit.MILLISECONDS.toSeconds(repeatIntervalInMls) else repeatIntervalInMls
}

// server repeat interval in seconds, client - in millisec
fun repeatIntervalSecondsToMls(repeatIntervalInMls: Long): Long {
    // Despite the parameter name the input is seconds, so 86400 becomes 86400000 ms, and zero or
    // negative values are returned as they are.
    return if (repeatIntervalInMls > 0) TimeUnit.SECONDS.toMillis(repeatIntervalInMls) else repeatIntervalInMls
}
