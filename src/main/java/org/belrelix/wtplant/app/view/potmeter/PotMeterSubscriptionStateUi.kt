/*
 * Two values telling the pot meter screen whether to show the reward subscription.
 */
package org.belrelix.wtplant.app.view.potmeter

enum class PotMeterSubscriptionStateUi {
    SHOW_REWARD_SUBSCRIPTION, NO
}
