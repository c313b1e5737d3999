/*
 * Enumerates the kinds of journal record a stored entry can carry.
 */
package org.belrelix.wtplant.database.model

enum class JournalRecordTypeDb {
    WATERING,
    MISTING,
    FEEDING,
    ROTATING,
    PHOTO,
    NOTE,
    NOTE_ADDED_TO_PLANTS,
    DIAGNOSE,
    POT_METER,
    SPECIAL,
    WATER_CALCULATION
}
