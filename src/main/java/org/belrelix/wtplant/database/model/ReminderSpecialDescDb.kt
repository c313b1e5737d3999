/*
 * Pairs each special reminder kind with a fixed string key, and a key need not match its
 * constant's name.
 */
package org.belrelix.wtplant.database.model

enum class ReminderSpecialDescDb(val value: String) {
    CHECK_PLANT_HEALTH("check_plant"),
    PRUNING("pruning"),
    REPOTTING("repotting"),
    CHECK_LEAVES("check_leaves"),
    CHECK_ROOTS("check_roots"),
    BUY_TOOLS("buy_tools")
}
