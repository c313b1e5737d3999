/*
 * Defines the closed set of journal entry kinds: fieldless care actions and a note marker as
 * singletons, and data classes carrying note text, photo or diagnosis image ids, pot volume,
 * watering calculations or snoozed reminders. Because the interface is sealed, an exhaustive when
 * must handle every kind.
 */
package org.belrelix.wtplant.app.data.model.journal

import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc
import java.util.Calendar

sealed interface JournalRecordType {

    data object Watering : JournalRecordType
    data object Feeding : JournalRecordType
    data object Misting : JournalRecordType
    data object Rotating : JournalRecordType

    data object NoteAddedToPlants : JournalRecordType

    data class Note(
        val text: String
    ) : JournalRecordType

    /**
     * customDesc and specialDesc are var, so they can be changed after construction, unlike the
     * other records' fields.
     */
    data class Special(
        val reminderServerId: String?,
        var customDesc: String?,
        var specialDesc: SpecialDesc?
    ) : JournalRecordType

    data class Photo(
        val imageId: Long
    ) : JournalRecordType

    /**
     * Local holds a Long image id and Remote a nullable String one; both expose isHealthyStatus,
     * so callers can read it without matching the subclass.
     */
    sealed class Diagnose : JournalRecordType {

        abstract val isHealthyStatus: Boolean

        data class Local(
            val imageId: Long,
            override val isHealthyStatus: Boolean
        ) : Diagnose()

        data class Remote(
            val serverImageId: String?,
            override val isHealthyStatus: Boolean
        ) : Diagnose()
    }

    data class PotMeter(
        val volume: Float
    ) : JournalRecordType

    data class WateringCalculation(
        val repeatIntervalInMs: Long,
        val waterAmount: Int,
        val wasSet: Boolean
    ) : JournalRecordType


    /**
     * Sealed, so an exhaustive when over JournalRecordType can list the snoozed types one by one.
     */
    sealed interface Snoozed : JournalRecordType {
        val snoozeTime: Calendar

        data class Watering(override val snoozeTime: Calendar) : Snoozed
        data class Feeding(override val snoozeTime: Calendar) : Snoozed
        data class Misting(override val snoozeTime: Calendar) : Snoozed
        data class Rotating(override val snoozeTime: Calendar) : Snoozed
        /**
         * Repeats the top-level Special fields, adding snoozeTime.
         */
        data class Special(
            override val snoozeTime: Calendar,
            val reminderServerId: String?,
            var customDesc: String?,
            var specialDesc: SpecialDesc?
        ) : Snoozed
    }
}
