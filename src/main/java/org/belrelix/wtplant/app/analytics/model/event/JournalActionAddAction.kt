/*
 * Builds the "action_addAction_btn" event. It tags the event with which journal action was added,
 * taken from a fixed enum of string values.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class JournalActionAddAction(type: ActionType) : AnalyticEvent("action_addAction_btn") {

    companion object {
        private const val KEY_TYPE = "type"
    }

    enum class ActionType(val value: String) {
        WATERING("watering"),
        MISTING("misting"),
        /**
         * FEEDING is stored as "fertilizing", not as its own name.
         */
        FEEDING("fertilizing"),
        ROTATING("rotating"),
        NOTE("note"),
        PHOTO("photo")
    }

    init {
        params[KEY_TYPE] = type.value
    }
}
