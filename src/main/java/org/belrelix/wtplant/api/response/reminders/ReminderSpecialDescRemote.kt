/*
 * Maps the wire strings for reminder descriptions onto enum constants during
 * kotlinx.serialization.
 */
package org.belrelix.wtplant.api.response.reminders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReminderSpecialDescRemote {
    /**
     * The wire string here differs from the constant name, and decoding matches only the wire
     * string.
     */
    @SerialName("check_plant") CHECK_PLANT_HEALTH,
    @SerialName("pruning") PRUNING,
    @SerialName("repotting") REPOTTING,
    @SerialName("check_leaves") CHECK_LEAVES,
    @SerialName("check_roots") CHECK_ROOTS,
    @SerialName("buy_tools") BUY_TOOLS
}
