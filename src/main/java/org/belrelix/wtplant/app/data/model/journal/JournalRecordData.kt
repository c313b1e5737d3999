/*
 * Models the kinds of entry a plant journal can hold as a closed set of immutable records, and
 * each record reports a numeric typeId taken from the companion constants. Reminder entries share
 * an optional snooze time. Entries with images expose either a local id and URL or a server image
 * id through HasPhotoData, so callers can handle images without matching every record type.
 */
package org.belrelix.wtplant.app.data.model.journal

import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc
import java.util.Calendar

sealed interface JournalRecordData {
    /**
     * Not unique per class: Note and NoteAddedToPlants both report TYPE_NOTE, and both Diagnose
     * variants report TYPE_DIAGNOSE, so code that must tell them apart has to match on the class.
     */
    val typeId: Int

    sealed interface ReminderAction : JournalRecordData {
        /**
         * Defaults to null in every reminder record below.
         */
        val snoozeTime: Calendar?
    }

    /**
     * Does not extend JournalRecordData; only Photo and the Diagnose variants implement it, each
     * as either Local or Remote.
     */
    sealed interface HasPhotoData {
        interface Local : HasPhotoData {
            val id: Long
            val photoUrl: String
        }

        interface Remote : HasPhotoData {
            /**
             * Nullable, so a remote diagnose may carry no image id.
             */
            val serverImageId: String?
        }
    }

    data class Watering(override val snoozeTime: Calendar? = null) : ReminderAction {
        override val typeId = TYPE_WATERING
    }

    data class Misting(override val snoozeTime: Calendar? = null) : ReminderAction {
        override val typeId = TYPE_MISTING
    }

    data class Feeding(override val snoozeTime: Calendar? = null) : ReminderAction {
        override val typeId = TYPE_FEEDING
    }

    data class Rotating(override val snoozeTime: Calendar? = null) : ReminderAction {
        override val typeId = TYPE_ROTATING
    }

    data class Special(
        override val snoozeTime: Calendar? = null,
        val reminderServerId: String? = null,
        val customDesc: String? = null,
        val specialDesc: SpecialDesc? = null,
    ) : ReminderAction {
        override val typeId = TYPE_SPECIAL
    }

    data class Note(val noteText: String) : JournalRecordData {
        override val typeId = TYPE_NOTE
    }

    /**
     * Carries no data and shares TYPE_NOTE with Note.
     */
    data object NoteAddedToPlants : JournalRecordData {
        override val typeId = TYPE_NOTE
    }

    data class Photo(
        override val id: Long,
        override val photoUrl: String,
    ) : JournalRecordData, HasPhotoData.Local {
        override val typeId = TYPE_PHOTO
    }

    data class PotMeter(val volume: Float) : JournalRecordData {
        override val typeId: Int = TYPE_POT_METER
    }

    data class WaterCalculation(
        val repeatIntervalInMs: Long,
        val waterAmount: Int,
        val wasSet: Boolean,
    ) : JournalRecordData {
        override val typeId = TYPE_WATER_CALCULATION
    }

    sealed class Diagnose : JournalRecordData {
        abstract val isHealthyStatus: Boolean

        data class Local(
            override val id: Long,
            override val photoUrl: String,
            override val isHealthyStatus: Boolean,
        ) : Diagnose(), HasPhotoData.Local {
            override val typeId = TYPE_DIAGNOSE
        }

        data class Remote(
            override val serverImageId: String?,
            override val isHealthyStatus: Boolean,
        ) : Diagnose(), HasPhotoData.Remote {
            override val typeId = TYPE_DIAGNOSE
        }
    }

    /**
     * Ten distinct values, 0 through 9, one per record kind.
     */
    companion object {
        const val TYPE_WATERING = 0
        const val TYPE_MISTING = 1
        const val TYPE_FEEDING = 2
        const val TYPE_ROTATING = 3
        const val TYPE_NOTE = 4
        const val TYPE_PHOTO = 5
        const val TYPE_DIAGNOSE = 6
        const val TYPE_POT_METER = 7
        const val TYPE_SPECIAL = 8
        const val TYPE_WATER_CALCULATION = 9
    }
}
