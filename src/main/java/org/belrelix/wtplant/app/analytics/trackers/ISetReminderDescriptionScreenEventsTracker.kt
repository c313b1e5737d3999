/*
 * Declares one reminder description click tracking call keyed by a two-value DescType.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ISetReminderDescriptionScreenEventsTracker {

    enum class DescType { ENTER_YOUR_DESCRIPTION, OTHER }

    fun trackActionDescriptionReminderClicked(descType: DescType)

}
