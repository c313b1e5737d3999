/*
 * Declares settings-screen analytics: one call for the screen being shown and one per button
 * (support, rate, share, policy, terms).
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ISettingsScreenEventsTracker {

    fun trackSettingsShown()
    fun trackActionSupportBtnEvent()
    fun trackActionRateBtnEvent()
    fun trackActionShareBtnEvent()
    fun trackActionPolicyBtnEvent()
    fun trackActionTermsBtnEvent()

}
