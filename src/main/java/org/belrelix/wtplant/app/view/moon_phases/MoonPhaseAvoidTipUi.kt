/*
 * Fixed list of things to avoid during a moon phase. Each constant pairs a drawable with a string
 * resource. That string is turned into TextUi once, when the enum is set up. All of them report
 * `isPositive` as false, which sets them apart from the positive EmptyMoonPhaseTipUi.
 */
package org.belrelix.wtplant.app.view.moon_phases

import androidx.annotation.StringRes
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * `tipTextRes` is a plain constructor parameter, not a property; only its TextUi form at `tipText`
 * stays on the constant.
 */
enum class MoonPhaseAvoidTipUi(
    override val iconRes: Int,
    @StringRes tipTextRes: Int,
) : MoonPhaseCareTipUi {
    FORMATIVE_PRUNING(R.drawable.ic_moon_phase_tips_avoid_formative_pruning, R.string.moon_phase_tips_avoid_formative_pruning),
    /**
     * Icons are not unique per tip: the pruning-shears drawable is used here and again for
     * PROPAGATION_BY_CUTTINGS and THINNING_PLANTS. Telling tips apart needs the constant or its
     * text, not `iconRes`.
     */
    PRUNING_TO_ENCOURAGE_GROWTH(R.drawable.ic_moon_phase_tips_avoid_pruning_shears,R.string.moon_phase_tips_avoid_pruning_to_encourage_growth),
    GRAFTING(R.drawable.ic_moon_phase_tips_avoid_trees, R.string.moon_phase_tips_avoid_grafting),
    /**
     * Shares its treatment icon with PREVENTIVE_ROOT_AND_SOIL_TREATMENT.
     */
    PREVENTIVE_FOLIAR_TREATMENT(R.drawable.ic_moon_phase_tips_avoid_treatment, R.string.moon_phase_tips_avoid_preventive_foliar_treatment),
    PROPAGATION_BY_CUTTINGS(R.drawable.ic_moon_phase_tips_avoid_pruning_shears, R.string.moon_phase_tips_avoid_propagation_by_cuttings),
    THINNING_PLANTS(R.drawable.ic_moon_phase_tips_avoid_pruning_shears, R.string.moon_phase_tips_avoid_thinning_plants),
    PLANTING_ROOT_VEGETABLES(R.drawable.ic_moon_phase_tips_avoid_planting_root_vegetables, R.string.moon_phase_tips_avoid_planting_root_vegetables),
    /**
     * Shares the leaves icon with PLANTING_IN_OPEN_GROUND.
     */
    HARVESTING_HERBS(R.drawable.ic_moon_phase_tips_avoid_leaves, R.string.moon_phase_tips_avoid_harvesting_herbs),
    REPOTTING_PLANTS(R.drawable.ic_moon_phase_tips_avoid_repotting_plants, R.string.moon_phase_tips_avoid_repotting_plants),
    LOOSENING_THE_SOIL(R.drawable.ic_moon_phase_tips_avoid_loosening_the_soil, R.string.moon_phase_tips_avoid_loosening_the_soil),
    /**
     * Shares the repot-plants icon with TRANSPLANTING_SEEDLINGS. That drawable differs from the
     * repotting-plants one used by REPOTTING_PLANTS.
     */
    ROOT_DAMAGE_INCLUDING_BULB_DIVISION(R.drawable.ic_moon_phase_tips_avoid_repot_plants, R.string.moon_phase_tips_avoid_root_damage_including_bulb_division),
    /**
     * Shares the seeds icon with SOWING_SEEDS.
     */
    COLLECTING_SEEDS(R.drawable.ic_moon_phase_tips_avoid_seeds, R.string.moon_phase_tips_avoid_collecting_seeds),
    HARVESTING_FRUIT(R.drawable.ic_moon_phase_tips_avoid_harvesting_fruit, R.string.moon_phase_tips_avoid_harvesting_fruit),
    HARVESTING_ROOT_VEGETABLES(R.drawable.ic_moon_phase_tips_avoid_harvesting_root_vegetables, R.string.moon_phase_tips_avoid_harvesting_root_vegetables),
    TRANSPLANTING_SEEDLINGS(R.drawable.ic_moon_phase_tips_avoid_repot_plants, R.string.moon_phase_tips_avoid_transplanting_seedlings),
    SOWING_SEEDS(R.drawable.ic_moon_phase_tips_avoid_seeds, R.string.moon_phase_tips_avoid_sowing_seeds),
    PLANTING_IN_OPEN_GROUND(R.drawable.ic_moon_phase_tips_avoid_leaves, R.string.moon_phase_tips_avoid_planting_in_open_ground),
    PREVENTIVE_ROOT_AND_SOIL_TREATMENT(R.drawable.ic_moon_phase_tips_avoid_treatment, R.string.moon_phase_tips_avoid_preventive_root_and_soil_treatment);

    /**
     * Evaluated once per constant during enum initialization, so every read returns the same
     * TextUi instance.
     */
    override val tipText: TextUi = tipTextRes.toTextUi()
    /**
     * Type is inferred as Boolean from the literal. It is fixed to false for every constant.
     */
    override val isPositive = false
}
