/*
 * Sealed set of the four bottom tabs, each giving a menu item id and a background alpha. Callers
 * can use `when` over TabUi without an `else` branch.
 */
package org.belrelix.wtplant.app.view.main.model

import androidx.annotation.IdRes
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class TabUi {

    /**
     * Must name a view id, because it is matched against menu items by id.
     */
    @get:IdRes
    abstract val itemId: Int
    /**
     * Only Home and Diagnose use full opacity; MyPlant and Explore share ALPHA_06.
     */
    abstract val bgAlpha: Float

    companion object {
        private const val ALPHA_06 = 0.6f
    }

    data object Home : TabUi() {
        override val itemId: Int = R.id.tab_home
        override val bgAlpha: Float = 1f
    }

    data object Diagnose : TabUi() {
        override val itemId: Int = R.id.tab_diagnose
        override val bgAlpha: Float = 1f
    }

    data object MyPlant : TabUi() {
        override val itemId: Int = R.id.tab_my_plants
        override val bgAlpha: Float = ALPHA_06
    }

    data object Explore : TabUi() {
        override val itemId: Int = R.id.tab_explore
        override val bgAlpha: Float = ALPHA_06
    }
}
