/*
 * A sealed family of singleton "view_tabbar" events, one per tab, each filling params in its init.
 * The Tab enum value itself is stored, not a string, and its toString gives the lowercase value.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

sealed class ViewTabBarEvent : AnalyticEvent("view_tabbar") {

    companion object {
        private const val PARAM_TAB = "tab"
        private const val PARAM_MODE = "mode"
    }

    enum class Tab(val value: String) {
        HOME("home"),
        DIAGNOSE("diagnose"),
        MY_PLANTS("my_plants"),
        EXPLORE("explore");

        override fun toString(): String = value
    }

    /**
     * As a data object, its init runs once, on first access, and every use gets this same
     * instance.
     */
    data object Home: ViewTabBarEvent() {
        init {
            params[PARAM_TAB] = Tab.HOME
        }
    }

    data object Diagnose : ViewTabBarEvent() {
        init {
            params[PARAM_TAB] = Tab.DIAGNOSE
        }
    }

    data object MyPlants : ViewTabBarEvent() {
        init {
            params[PARAM_TAB] = Tab.MY_PLANTS
        }
    }

    /**
     * Uses the same tab as MyPlants but also sets mode to "shortcut", so the two can be told
     * apart.
     */
    data object MyPlantsShortcut : ViewTabBarEvent() {
        init {
            params[PARAM_TAB] = Tab.MY_PLANTS
            params[PARAM_MODE] = "shortcut"
        }
    }

    data object Explore : ViewTabBarEvent() {
        init {
            params[PARAM_TAB] = Tab.EXPLORE
        }
    }
}
