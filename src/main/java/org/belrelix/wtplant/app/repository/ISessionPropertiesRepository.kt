/*
 * Reads home-screen session properties with a suspending call and saves them with a non-suspending
 * one. HomeScreenSessionProperties is an immutable value that stores a separate expand state for
 * each ReminderType on each reminders tab, along with the selected tab. Every change returns a new
 * copy or the same instance, so a caller keeps a change only by using the returned object.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.database.model.ReminderType

interface ISessionPropertiesRepository {

    suspend fun homeScreenProperties(): HomeScreenSessionProperties
    fun updateHomeScreenPropertiesAsync(properties: HomeScreenSessionProperties)

    data class HomeScreenSessionProperties(
        val todayExpandState: Map<ReminderType, Boolean> = emptyMap(),
        val upcomingExpandState: Map<ReminderType, Boolean> = emptyMap(),
        val selectedTab: RemindersTab = RemindersTab.TODAY
    ) {
        enum class RemindersTab { TODAY, UPCOMING }

        // A type missing from the map counts as expanded, so an empty map shows every section
        // open.
        private fun Map<ReminderType, Boolean>.isExpanded(type: ReminderType): Boolean =
            getOrElse(type) { true }

        private fun Map<ReminderType, Boolean>.toggle(type: ReminderType): Map<ReminderType, Boolean> {
            return toMutableMap().apply {
                // Stores the negation of the current state. Toggling a type that is not in the map
                // therefore writes false, so {} becomes {type=false}.
                this[type] = !isExpanded(type)
            }
        }

        // Reads only the map of the selected tab and ignores the other tab's state.
        fun isExpanded(type: ReminderType): Boolean {
            return if (selectedTab == RemindersTab.TODAY) {
                todayExpandState.isExpanded(type)
            } else {
                upcomingExpandState.isExpanded(type)
            }
        }

        // Flips the type only in the selected tab's map and copies the other map unchanged.
        fun toggleExpanded(type: ReminderType): HomeScreenSessionProperties {
            return if (selectedTab == RemindersTab.TODAY) {
                copy(todayExpandState = todayExpandState.toggle(type))
            } else {
                copy(upcomingExpandState = upcomingExpandState.toggle(type))
            }
        }

        // Returns this same instance when the tab is unchanged, so identity and equality checks
        // see no change.
        fun updateSelectedTab(selectedTab: RemindersTab): HomeScreenSessionProperties {
            return if (this.selectedTab == selectedTab) {
                this
            } else {
                copy(selectedTab = selectedTab)
            }
        }
    }
}
