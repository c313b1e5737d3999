/*
 * Declares one social media button tracking call keyed by From and Btn.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ISocialNetworkEventsTracker {

    enum class From { ACCOUNT, EXPLORE }

    enum class Btn { INSTAGRAM, TIKTOK }

    fun trackActionSocialMediaBtnClicked(from: From, btn: Btn)

}
