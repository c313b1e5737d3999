package org.belrelix.wtplant.app.view.objectinfo.model

/**
 * The care reminder kinds of a plant's reminder list, named as their domain types are.
 */
enum class ReminderTypeUi {
    WATERING,
    MISTING,
    FEEDING,
    ROTATING,
    SPECIAL;

    companion object {
        /** The fixed kinds, one row each; special reminders are the user's own and are listed apart. */
        fun definedValues(): List<ReminderTypeUi> = entries.filter { it != SPECIAL }
    }
}
