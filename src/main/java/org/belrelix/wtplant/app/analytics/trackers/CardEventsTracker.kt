/*
 * Forwards plant card actions to the injected IAnalyticEventTracker, one method per action. Each
 * method sends a fixed event object with no parameters, so calls can come in any order and any
 * number of times.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionCardEditPhotoBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionCardSettingsBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionDeletePlantCardBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionEditPlantCardNameBtn

internal class CardEventsTracker(
    private val tracker: IAnalyticEventTracker
) : ICardEventsTracker {

    override fun trackActionCardEditPhoto() {
        tracker.trackEvent(ActionCardEditPhotoBtn)
    }

    override fun trackActionCardEditName() {
        tracker.trackEvent(ActionEditPlantCardNameBtn)
    }

    override fun trackActionCardDelete() {
        tracker.trackEvent(ActionDeletePlantCardBtn)
    }

    override fun trackActionCardSettings() {
        tracker.trackEvent(ActionCardSettingsBtn)
    }
}
