/*
 * Tab identifiers with pager positions, where a lookup by a position that no tab has returns NONE.
 */
package org.belrelix.wtplant.app.view.plants.model

enum class MyPlantsTabUi(val position: Int) {
    NONE(-1),
    PLANTS(0),
    REMINDERS(1),
    SNAP_HISTORY(2)
    ;
    companion object {

        fun fromPosition(position: Int): MyPlantsTabUi {
            // For example, position 7 matches no entry, so NONE is returned.
            return entries.firstOrNull { it.position == position } ?: NONE
        }
    }
}
