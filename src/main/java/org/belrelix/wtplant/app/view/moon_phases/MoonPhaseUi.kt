/*
 * Describes the eight moon phases, each tying a string resource and three drawable resources to a
 * list of care tips. The list from tips mixes recommended actions and actions to avoid, both typed
 * as MoonPhaseCareTipUi, in a fixed order for each phase. Each constant supplies its tips through
 * its own overriding getter. The constants share no state, and no call has to come before another;
 * callers read a constant's fields and tips directly.
 */
package org.belrelix.wtplant.app.view.moon_phases

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Constants are declared in cycle order from new moon to waning crescent, so ordinal runs 0 to 7
 * in that order. Because ordinal, values() and compareTo all follow declaration order, moving a
 * constant changes what they return.
 */
enum class MoonPhaseUi(
    val nameRes: Int,
    val imageRes: Int,
    val imageSmallRes: Int,
    val iconRes: Int
) {
    /**
     * Seventeen tips, ten to do and seven to avoid, which is more avoid tips than any other phase;
     * SOW_GRASS_SEED appears in no other list.
     */
    NEW_MOON(
        nameRes = R.string.moon_phase_new_moon,
        imageRes = R.drawable.img_moon_phase_new_moon,
        imageSmallRes = R.drawable.img_moon_phase_new_moon_small,
        iconRes = R.drawable.ic_moon_phase_new_moon
    ) {
        // In every tips getter here, the first eight entries run two recommendations, two avoid
        // tips, then one of each alternately; after that each list follows its own mix.
        override val tips: List<MoonPhaseCareTipUi>
            get() = listOf(
                MoonPhaseRecommendationTipUi.PLANT_FRUIT_AND_VEGETABLES,
                MoonPhaseRecommendationTipUi.PLANT_ANNUALS,
                MoonPhaseAvoidTipUi.FORMATIVE_PRUNING,
                MoonPhaseAvoidTipUi.PRUNING_TO_ENCOURAGE_GROWTH,
                MoonPhaseRecommendationTipUi.PLANT_BERRY_AND_ORNAMENTAL_BUSHES,
                MoonPhaseAvoidTipUi.GRAFTING,
                MoonPhaseRecommendationTipUi.PLANT_ORNAMENTAL_TREES,
                MoonPhaseAvoidTipUi.PREVENTIVE_FOLIAR_TREATMENT,
                MoonPhaseRecommendationTipUi.PLANT_FRUIT_TREES,
                MoonPhaseRecommendationTipUi.SOW_GRASS_SEED,
                MoonPhaseAvoidTipUi.PROPAGATION_BY_CUTTINGS,
                MoonPhaseAvoidTipUi.THINNING_PLANTS,
                MoonPhaseRecommendationTipUi.MOW_THE_LAWN,
                MoonPhaseAvoidTipUi.PLANTING_ROOT_VEGETABLES,
                MoonPhaseRecommendationTipUi.TRIM_DRY_AND_DEAD_BRANCHES,
                MoonPhaseRecommendationTipUi.APPLY_MINERAL_FERTILIZERS,
                MoonPhaseRecommendationTipUi.PLANT_LEAFY_GREENS
            )
    },
    /**
     * Fifteen tips, nine to do and six to avoid. It is the only phase recommending REPOT_PLANTS,
     * while REPOTTING_PLANTS, a separate avoid entry, is listed by full moon and every later
     * phase.
     */
    WAXING_CRESCENT(
        nameRes = R.string.moon_phase_waxing_crescent,
        imageRes = R.drawable.img_moon_phase_waxing_crescent,
        imageSmallRes = R.drawable.img_moon_phase_waxing_crescent_small,
        iconRes = R.drawable.ic_moon_phase_waxing_crescent
    ) {
        // Recommended and avoided forms of one action come from different qualifiers under
        // different names. For example, PRUNING_TO_ENCOURAGE_GROWTH appears here and
        // PRUNE_TO_ENCOURAGE_NEW_GROWTH appears in the waning lists, and nothing in this enum ties
        // the two together.
        override val tips: List<MoonPhaseCareTipUi>
            get() = listOf(
                MoonPhaseRecommendationTipUi.PLANT_FRUIT_AND_VEGETABLES,
                MoonPhaseRecommendationTipUi.PLANT_ANNUALS,
                MoonPhaseAvoidTipUi.FORMATIVE_PRUNING,
                MoonPhaseAvoidTipUi.GRAFTING,
                MoonPhaseRecommendationTipUi.PLANT_BERRY_AND_ORNAMENTAL_BUSHES,
                MoonPhaseAvoidTipUi.PRUNING_TO_ENCOURAGE_GROWTH,
                MoonPhaseRecommendationTipUi.PLANT_FRUIT_TREES,
                MoonPhaseAvoidTipUi.PREVENTIVE_FOLIAR_TREATMENT,
                MoonPhaseRecommendationTipUi.REPOT_PLANTS,
                MoonPhaseRecommendationTipUi.TRIM_DRY_AND_DEAD_BRANCHES,
                MoonPhaseAvoidTipUi.PLANTING_ROOT_VEGETABLES,
                MoonPhaseAvoidTipUi.HARVESTING_ROOT_VEGETABLES,
                MoonPhaseRecommendationTipUi.PLANT_LEAFY_GREENS,
                MoonPhaseRecommendationTipUi.LOOSEN_AND_AERATE_THE_SOIL,
                MoonPhaseRecommendationTipUi.APPLY_ORGANIC_FERTILIZERS
            )
    },
    /**
     * Fourteen tips, eight to do and six to avoid; the only list with
     * APPLY_LIQUID_MINERAL_FERTILIZERS.
     */
    FIRST_QUARTER(
        nameRes = R.string.moon_phase_first_quarter,
        imageRes = R.drawable.img_moon_phase_first_quarter,
        imageSmallRes = R.drawable.img_moon_phase_first_quarter_small,
        iconRes = R.drawable.ic_moon_phase_first_quarter
    ) {
        override val tips: List<MoonPhaseCareTipUi>
            get() = listOf(
                MoonPhaseRecommendationTipUi.PLANT_ANNUALS,
                MoonPhaseRecommendationTipUi.APPLY_LIQUID_MINERAL_FERTILIZERS,
                MoonPhaseAvoidTipUi.FORMATIVE_PRUNING,
                MoonPhaseAvoidTipUi.PRUNING_TO_ENCOURAGE_GROWTH,
                MoonPhaseRecommendationTipUi.TRIM_DRY_AND_DEAD_BRANCHES,
                MoonPhaseAvoidTipUi.GRAFTING,
                MoonPhaseRecommendationTipUi.MOW_THE_LAWN,
                MoonPhaseAvoidTipUi.PROPAGATION_BY_CUTTINGS,
                MoonPhaseRecommendationTipUi.PLANT_BERRY_AND_ORNAMENTAL_BUSHES,
                MoonPhaseRecommendationTipUi.PLANT_ORNAMENTAL_TREES,
                MoonPhaseAvoidTipUi.THINNING_PLANTS,
                MoonPhaseAvoidTipUi.HARVESTING_ROOT_VEGETABLES,
                MoonPhaseRecommendationTipUi.PLANT_FRUIT_TREES,
                MoonPhaseRecommendationTipUi.PLANT_FRUIT_AND_VEGETABLES
            )
    },
    /**
     * Fourteen tips, nine to do and five to avoid, the fewest avoid tips of any phase.
     */
    WAXING_GIBBOUS(
        nameRes = R.string.moon_phase_waxing_gibbous,
        imageRes = R.drawable.img_moon_phase_waxing_gibbous,
        imageSmallRes = R.drawable.img_moon_phase_waxing_gibbous_small,
        iconRes = R.drawable.ic_moon_phase_waxing_gibbous
    ) {
        override val tips: List<MoonPhaseCareTipUi>
            get() = listOf(
                MoonPhaseRecommendationTipUi.HARVEST_LEAFY_GREENS,
                MoonPhaseRecommendationTipUi.REMOVE_PLANT_LITTER,
                MoonPhaseAvoidTipUi.PROPAGATION_BY_CUTTINGS,
                MoonPhaseAvoidTipUi.FORMATIVE_PRUNING,
                MoonPhaseRecommendationTipUi.WHITEWASH_TREE_TRUNKS,
                MoonPhaseAvoidTipUi.GRAFTING,
                MoonPhaseRecommendationTipUi.TRIM_DRY_AND_DEAD_BRANCHES,
                MoonPhaseAvoidTipUi.PREVENTIVE_FOLIAR_TREATMENT,
                MoonPhaseRecommendationTipUi.PLANT_LEAFY_GREENS,
                MoonPhaseRecommendationTipUi.PLANT_ANNUALS,
                MoonPhaseAvoidTipUi.HARVESTING_ROOT_VEGETABLES,
                MoonPhaseRecommendationTipUi.PLANT_FRUIT_TREES,
                MoonPhaseRecommendationTipUi.MAKE_COMPOST,
                MoonPhaseRecommendationTipUi.LOOSEN_AND_AERATE_THE_SOIL
            )
    },
    /**
     * Eighteen tips, twelve to do and six to avoid. Five entries, including HARVEST_HERBS and
     * DIVIDE_BULBS_AND_TUBERS, occur in no other list, and waning crescent lists HARVESTING_HERBS
     * as an avoid tip.
     */
    FULL_MOON(
        nameRes = R.string.moon_phase_full_moon,
        imageRes = R.drawable.img_moon_phase_full_moon,
        imageSmallRes = R.drawable.img_moon_phase_full_moon_small,
        iconRes = R.drawable.ic_moon_phase_full_moon
    ) {
        // LOOSENING_THE_SOIL is avoided from this phase through waning crescent, while two waxing
        // phases recommend LOOSEN_AND_AERATE_THE_SOIL instead.
        override val tips: List<MoonPhaseCareTipUi>
            get() = listOf(
                MoonPhaseRecommendationTipUi.PLANT_FLOWERING_BULBS,
                MoonPhaseRecommendationTipUi.PLANT_BIENNIALS_AND_PERENNIALS,
                MoonPhaseAvoidTipUi.REPOTTING_PLANTS,
                MoonPhaseAvoidTipUi.TRANSPLANTING_SEEDLINGS,
                MoonPhaseRecommendationTipUi.PLANT_ROOT_VEGETABLES,
                MoonPhaseAvoidTipUi.LOOSENING_THE_SOIL,
                MoonPhaseRecommendationTipUi.MOW_THE_LAWN,
                MoonPhaseAvoidTipUi.SOWING_SEEDS,
                MoonPhaseRecommendationTipUi.PROPAGATE_PLANTS_BY_CUTTINGS,
                MoonPhaseRecommendationTipUi.DIVIDE_BULBS_AND_TUBERS,
                MoonPhaseAvoidTipUi.PLANTING_IN_OPEN_GROUND,
                MoonPhaseAvoidTipUi.COLLECTING_SEEDS,
                MoonPhaseRecommendationTipUi.TRIM_DRY_AND_DEAD_BRANCHES,
                MoonPhaseRecommendationTipUi.HARVEST_FRUIT,
                MoonPhaseRecommendationTipUi.HARVEST_LEAFY_GREENS,
                MoonPhaseRecommendationTipUi.HARVEST_HERBS,
                MoonPhaseRecommendationTipUi.APPLY_MINERAL_FERTILIZERS,
                MoonPhaseRecommendationTipUi.APPLY_ORGANIC_FERTILIZERS
            )
    },
    /**
     * Fourteen tips, eight to do and six to avoid. HARVEST_ROOT_VEGETABLES first appears here and
     * stays in every later phase, whereas the three waxing phases after new moon list
     * HARVESTING_ROOT_VEGETABLES as an avoid tip.
     */
    WANING_GIBBOUS(
        nameRes = R.string.moon_phase_waning_gibbous,
        imageRes = R.drawable.img_moon_phase_waning_gibbous,
        imageSmallRes = R.drawable.img_moon_phase_waning_gibbous_small,
        iconRes = R.drawable.ic_moon_phase_waning_gibbous
    ) {
        override val tips: List<MoonPhaseCareTipUi>
            get() = listOf(
                MoonPhaseRecommendationTipUi.PLANT_ROOT_VEGETABLES,
                MoonPhaseRecommendationTipUi.PROPAGATE_PLANTS_BY_CUTTINGS,
                MoonPhaseAvoidTipUi.REPOTTING_PLANTS,
                MoonPhaseAvoidTipUi.PLANTING_IN_OPEN_GROUND,
                MoonPhaseRecommendationTipUi.HARVEST_ROOT_VEGETABLES,
                MoonPhaseAvoidTipUi.LOOSENING_THE_SOIL,
                MoonPhaseRecommendationTipUi.PLANT_FLOWERING_BULBS,
                MoonPhaseAvoidTipUi.SOWING_SEEDS,
                MoonPhaseRecommendationTipUi.WHITEWASH_TREE_TRUNKS,
                MoonPhaseRecommendationTipUi.GRAFT_TREES_AND_BUSHES,
                MoonPhaseAvoidTipUi.COLLECTING_SEEDS,
                MoonPhaseAvoidTipUi.HARVESTING_FRUIT,
                MoonPhaseRecommendationTipUi.APPLY_MINERAL_FERTILIZERS,
                MoonPhaseRecommendationTipUi.MULCH_THE_SOIL
            )
    },
    /**
     * Nineteen tips, thirteen to do and six to avoid, the longest list; it alone avoids
     * PREVENTIVE_ROOT_AND_SOIL_TREATMENT.
     */
    LAST_QUARTER(
        nameRes = R.string.moon_phase_last_quarter,
        imageRes = R.drawable.img_moon_phase_last_quarter,
        imageSmallRes = R.drawable.img_moon_phase_last_quarter_small,
        iconRes = R.drawable.ic_moon_phase_last_quarter
    ) {
        override val tips: List<MoonPhaseCareTipUi>
            get() = listOf(
                MoonPhaseRecommendationTipUi.MULCH_THE_SOIL,
                MoonPhaseRecommendationTipUi.REMOVE_PLANT_LITTER,
                MoonPhaseAvoidTipUi.PLANTING_IN_OPEN_GROUND,
                MoonPhaseAvoidTipUi.REPOTTING_PLANTS,
                MoonPhaseRecommendationTipUi.DIG_UP_THE_SOIL_AND_PREPARE_PLANTING_HOLES,
                MoonPhaseAvoidTipUi.LOOSENING_THE_SOIL,
                MoonPhaseRecommendationTipUi.MAKE_COMPOST,
                MoonPhaseAvoidTipUi.ROOT_DAMAGE_INCLUDING_BULB_DIVISION,
                MoonPhaseRecommendationTipUi.WHITEWASH_TREE_TRUNKS,
                MoonPhaseRecommendationTipUi.GRAFT_TREES_AND_BUSHES,
                MoonPhaseAvoidTipUi.PREVENTIVE_ROOT_AND_SOIL_TREATMENT,
                MoonPhaseAvoidTipUi.SOWING_SEEDS,
                MoonPhaseRecommendationTipUi.PRUNE_TO_ENCOURAGE_NEW_GROWTH,
                MoonPhaseRecommendationTipUi.SHAPE_PLANTS_BY_PRUNING,
                MoonPhaseRecommendationTipUi.PRUNE_PLANTS_INTO_A_NEAT_DESIGN,
                MoonPhaseRecommendationTipUi.APPLY_MINERAL_FERTILIZERS,
                MoonPhaseRecommendationTipUi.APPLY_ORGANIC_FERTILIZERS,
                MoonPhaseRecommendationTipUi.HARVEST_ROOT_VEGETABLES,
                MoonPhaseRecommendationTipUi.MOW_THE_LAWN
            )
    },
    /**
     * Fifteen tips, nine to do and six to avoid. As the last constant its ordinal is 7, and
     * nothing in this enum links it back to NEW_MOON, so moving to the next phase from here needs
     * its own wrap-around.
     */
    WANING_CRESCENT(
        nameRes = R.string.moon_phase_waning_crescent,
        imageRes = R.drawable.img_moon_phase_waning_crescent,
        imageSmallRes = R.drawable.img_moon_phase_waning_crescent_small,
        iconRes = R.drawable.ic_moon_phase_waning_crescent
    ) {
        override val tips: List<MoonPhaseCareTipUi>
            get() = listOf(
                MoonPhaseRecommendationTipUi.PRUNE_TO_ENCOURAGE_NEW_GROWTH,
                MoonPhaseRecommendationTipUi.DIG_UP_THE_SOIL_AND_PREPARE_PLANTING_HOLES,
                MoonPhaseAvoidTipUi.HARVESTING_HERBS,
                MoonPhaseAvoidTipUi.REPOTTING_PLANTS,
                MoonPhaseRecommendationTipUi.MAKE_COMPOST,
                MoonPhaseAvoidTipUi.LOOSENING_THE_SOIL,
                MoonPhaseRecommendationTipUi.HARVEST_ROOT_VEGETABLES,
                MoonPhaseAvoidTipUi.ROOT_DAMAGE_INCLUDING_BULB_DIVISION,
                MoonPhaseRecommendationTipUi.GRAFT_TREES_AND_BUSHES,
                MoonPhaseRecommendationTipUi.PRUNE_PLANTS_INTO_A_NEAT_DESIGN,
                MoonPhaseAvoidTipUi.COLLECTING_SEEDS,
                MoonPhaseAvoidTipUi.HARVESTING_FRUIT,
                MoonPhaseRecommendationTipUi.SHAPE_PLANTS_BY_PRUNING,
                MoonPhaseRecommendationTipUi.MULCH_THE_SOIL,
                MoonPhaseRecommendationTipUi.TRIM_DRY_AND_DEAD_BRANCHES
            )
    };

    /**
     * Every constant must override this, so a new phase without a tips getter fails to compile.
     * Because each override is a get() that calls listOf, every read builds a new list in the
     * written order; two reads are equal but not the same object, and keeping one read is cheaper
     * than re-reading inside a loop.
     */
    abstract val tips: List<MoonPhaseCareTipUi>
}
