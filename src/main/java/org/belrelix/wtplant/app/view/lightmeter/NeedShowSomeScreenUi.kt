/*
 * Tells the light meter screen whether to show the subscription screen.
 */
package org.belrelix.wtplant.app.view.lightmeter

sealed class NeedShowSomeScreenUi {

    data object SubscriptionScreen: NeedShowSomeScreenUi()

    data object No: NeedShowSomeScreenUi()

}
