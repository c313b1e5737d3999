/*
 * Closed set of four singleton outcomes, so a when over them can be exhaustive without an else
 * branch.
 */
package org.belrelix.wtplant.app.view.results

sealed class NeedShowSomeScreenUi {
    data object SubscriptionScreen : NeedShowSomeScreenUi()
    data object WaitAlert : NeedShowSomeScreenUi()
    data object No : NeedShowSomeScreenUi()
    data object RewardedScreen : NeedShowSomeScreenUi()
}
