/*
 * Stone profile banner item whose mutable flag switches the mail animation.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

data class StoneSubscriptionBannerUi(
    override var runMailAnimation: Boolean
) : ISubscriptionBannerUi, StoneProfileUi
