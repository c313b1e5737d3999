/*
 * Events of an object's info screen; a guide open also carries its GuideType, and guide opens and
 * shares carry From, which is either the carousel or one of the screen's two states.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IObjectInfoEventsTracker {

    fun trackReadMoreDescriptionClicked()
    fun trackArticleClicked()
    fun trackTagClicked()
    fun trackActionGuideOpen(from: From, type: IGuideEventsTracker.GuideType)
    fun trackShareClicked(from: From)
    fun trackBackClicked()

    enum class From {
        CAROUSEL, OBJECT_INFO_STATE_DESCRIPTION, OBJECT_INFO_STATE_PLANT_CARD
    }
}
