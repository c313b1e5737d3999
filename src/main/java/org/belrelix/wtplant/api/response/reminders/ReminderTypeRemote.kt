/*
 * Maps each reminder kind to an integer code, with UNKNOWN at -1, serialized through
 * ReminderTypeSerializer.
 */
package org.belrelix.wtplant.api.response.reminders

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.serializer.ReminderTypeSerializer

@Serializable(with = ReminderTypeSerializer::class)
enum class ReminderTypeRemote(
    val value: Int
) {
    WATERING(0),
    MISTING(1),
    FEEDING(2),
    ROTATING(3),
    SPECIAL(4),
    UNKNOWN(-1);
}
