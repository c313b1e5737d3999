/*
 * Lists the four kinds of plant care reminder, each with a display label.
 */
package org.belrelix.wtplant.database.model

/**
 * The label is a var, so changing it affects every use of that constant.
 */
enum class ReminderType(var reminderName: String) {
    WATERING("Watering"),
    MISTING("Misting"),
    FEEDING("Feeding"),
    ROTATING("Rotating")
}
