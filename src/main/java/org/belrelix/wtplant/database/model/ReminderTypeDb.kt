/*
 * Lists the five reminder kinds, from watering to special tasks.
 */
package org.belrelix.wtplant.database.model

enum class ReminderTypeDb {
    WATERING, MISTING, FEEDING, ROTATING, SPECIAL
}
