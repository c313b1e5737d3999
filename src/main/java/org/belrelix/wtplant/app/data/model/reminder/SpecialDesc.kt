package org.belrelix.wtplant.app.data.model.reminder

enum class SpecialDesc {
    CHECK_PLANT_HEALTH,
    PRUNING,
    REPOTTING,
    CHECK_LEAVES,
    CHECK_ROOTS,
    BUY_TOOLS;

    companion object {
        /**
         * Throws IllegalArgumentException for a name that is not a constant.
         */
        fun valueFrom(name: String): SpecialDesc = valueOf(name)
    }
}
