/*
 * Reports, with one method per action, which card action the user picked.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ICardEventsTracker {

    fun trackActionCardEditPhoto()
    fun trackActionCardEditName()
    fun trackActionCardDelete()
    fun trackActionCardSettings()
}
