/*
 * Defines a fixed set of gardening tips, each pairing a drawable icon with a string resource, and
 * exposes them through the MoonPhaseCareTipUi interface. The icon id passes straight through as
 * iconRes. The text id is turned into a TextUi once for each constant when the enum is
 * initialised. Every constant reports isPositive as true, so nothing in this set varies that flag.
 */
package org.belrelix.wtplant.app.view.moon_phases

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Constants are created in declaration order, which fixes their ordinal and the order of entries
 * or values(). Reordering or inserting entries changes both. The tip text id is a plain
 * constructor parameter, not a property, so only its converted tipText form is kept.
 */
enum class MoonPhaseRecommendationTipUi(
    @DrawableRes override val iconRes: Int,
    @StringRes tipTextRes: Int
) : MoonPhaseCareTipUi {

    /**
     * The vegetables icon is shared with HARVEST_ROOT_VEGETABLES and PLANT_ROOT_VEGETABLES.
     * iconRes alone therefore cannot tell these tips apart; compare the constants themselves.
     */
    PLANT_FRUIT_AND_VEGETABLES(
        R.drawable.ic_moon_phase_tips_vegetables,
        R.string.moon_phase_tips_plant_fruit_and_vegetables

    ),
    PLANT_ANNUALS(
        R.drawable.ic_moon_phase_tips_leaves,
        R.string.moon_phase_tips_plant_annuals
    ),

    /**
     * The shoulder blade icon is reused by DIG_UP_THE_SOIL_AND_PREPARE_PLANTING_HOLES,
     * LOOSEN_AND_AERATE_THE_SOIL and PLANT_BIENNIALS_AND_PERENNIALS.
     */
    PLANT_BERRY_AND_ORNAMENTAL_BUSHES(
        R.drawable.ic_moon_phase_tips_shoulder_blade,
        R.string.moon_phase_tips_plant_berry_and_ornamental_bushes
    ),
    PLANT_ORNAMENTAL_TREES(
        R.drawable.ic_moon_phase_tips_trees,
        R.string.moon_phase_tips_plant_ornamental_trees
    ),

    PLANT_FRUIT_TREES(
        R.drawable.ic_moon_phase_tips_fruit_trees,
        R.string.moon_phase_tips_plant_fruit_trees
    ),

    /**
     * The seeds icon is shared with APPLY_MINERAL_FERTILIZERS and APPLY_ORGANIC_FERTILIZERS.
     */
    SOW_GRASS_SEED(
        R.drawable.ic_moon_phase_tips_seeds,
        R.string.moon_phase_tips_sow_grass_seed
    ),

    MOW_THE_LAWN(
        R.drawable.ic_moon_phase_tips_mow_the_lawn,
        R.string.moon_phase_tips_mow_the_lawn
    ),

    TRIM_DRY_AND_DEAD_BRANCHES(
        R.drawable.ic_moon_phase_tips_pruning_shears,
        R.string.moon_phase_tips_trim_dry_and_dead_branches
    ),

    APPLY_MINERAL_FERTILIZERS(
        R.drawable.ic_moon_phase_tips_seeds,
        R.string.moon_phase_tips_apply_mineral_fertilizers
    ),

    PLANT_LEAFY_GREENS(
        R.drawable.ic_moon_phase_tips_leaves,
        R.string.moon_phase_tips_plant_leafy_greens
    ),

    REPOT_PLANTS(
        R.drawable.ic_moon_phase_tips_repot_plants,
        R.string.moon_phase_tips_repot_plants
    ),

    PRUNE_TO_ENCOURAGE_NEW_GROWTH(
        R.drawable.ic_moon_phase_tips_scissors,
        R.string.moon_phase_tips_prune_to_encourage_new_growth
    ),
    DIG_UP_THE_SOIL_AND_PREPARE_PLANTING_HOLES(
        R.drawable.ic_moon_phase_tips_shoulder_blade,
        R.string.moon_phase_tips_dig_up_the_soil_and_prepare_planting_holes
    ),
    /**
     * The wheelbarrow icon is reused by MULCH_THE_SOIL, HARVEST_LEAFY_GREENS and
     * REMOVE_PLANT_LITTER, making it the most shared icon in this set.
     */
    MAKE_COMPOST(
        R.drawable.ic_moon_phase_tips_garden_wheelbarrow,
        R.string.moon_phase_tips_make_compost
    ),
    HARVEST_ROOT_VEGETABLES(
        R.drawable.ic_moon_phase_tips_vegetables,
        R.string.moon_phase_tips_harvest_root_vegetables
    ),

    GRAFT_TREES_AND_BUSHES(
        R.drawable.ic_moon_phase_tips_trees,
        R.string.moon_phase_tips_graft_trees_and_bushes
    ),

    PRUNE_PLANTS_INTO_A_NEAT_DESIGN(
        R.drawable.ic_moon_phase_tips_pruning_shears,
        R.string.moon_phase_tips_prune_plants_into_a_neat_design
    ),

    SHAPE_PLANTS_BY_PRUNING(
        R.drawable.ic_moon_phase_tips_scissors,
        R.string.moon_phase_tips_shape_plants_by_pruning
    ),

    MULCH_THE_SOIL(
        R.drawable.ic_moon_phase_tips_garden_wheelbarrow,
        R.string.moon_phase_tips_mulch_the_soil
    ),

    APPLY_LIQUID_MINERAL_FERTILIZERS(
        R.drawable.ic_moon_phase_tips_apply_liquid_mineral_fertilizers,
        R.string.moon_phase_tips_apply_liquid_mineral_fertilizers
    ),

    HARVEST_LEAFY_GREENS(
        R.drawable.ic_moon_phase_tips_garden_wheelbarrow,
        R.string.moon_phase_tips_harvest_leafy_greens
    ),

    REMOVE_PLANT_LITTER(
        R.drawable.ic_moon_phase_tips_garden_wheelbarrow,
        R.string.moon_phase_tips_remove_plant_litter
    ),

    WHITEWASH_TREE_TRUNKS(
        R.drawable.ic_moon_phase_tips_trees,
        R.string.moon_phase_tips_whitewash_tree_trunks
    ),

    LOOSEN_AND_AERATE_THE_SOIL(
        R.drawable.ic_moon_phase_tips_shoulder_blade,
        R.string.moon_phase_tips_loosen_and_aerate_the_soil
    ),

    PLANT_FLOWERING_BULBS(
        R.drawable.ic_moon_phase_tips_plant_flowering_bulbs,
        R.string.moon_phase_tips_plant_flowering_bulbs
    ),
    PLANT_BIENNIALS_AND_PERENNIALS(
        R.drawable.ic_moon_phase_tips_shoulder_blade,
        R.string.moon_phase_tips_plant_biennials_and_perennials
    ),
    PLANT_ROOT_VEGETABLES(
        R.drawable.ic_moon_phase_tips_vegetables,
        R.string.moon_phase_tips_plant_root_vegetables
    ),
    PROPAGATE_PLANTS_BY_CUTTINGS(
        R.drawable.ic_moon_phase_tips_pruning_shears,
        R.string.moon_phase_tips_propagate_plants_by_cuttings
    ),
    DIVIDE_BULBS_AND_TUBERS(
        R.drawable.ic_moon_phase_tips_repot_plants,
        R.string.moon_phase_tips_divide_bulbs_and_tubers
    ),
    HARVEST_FRUIT(
        R.drawable.ic_moon_phase_tips_fruit_trees,
        R.string.moon_phase_tips_harvest_fruit
    ),
    HARVEST_HERBS(
        R.drawable.ic_moon_phase_tips_leaves,
        R.string.moon_phase_tips_harvest_herbs
    ),
    APPLY_ORGANIC_FERTILIZERS(
        R.drawable.ic_moon_phase_tips_seeds,
        R.string.moon_phase_tips_apply_organic_fertilizers
    );

    /**
     * Computed once per constant during enum initialisation from the constructor's string id, not
     * recomputed on each read.
     */
    override val tipText = tipTextRes.toTextUi()
    /**
     * Fixed for every constant, unlike iconRes and tipText, which are set per constant. A tip
     * needing a different value cannot be expressed here without changing this field.
     */
    override val isPositive: Boolean = true
}
