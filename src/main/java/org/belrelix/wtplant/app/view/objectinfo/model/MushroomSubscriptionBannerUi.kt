/*
 * Mushroom profile banner state with a mutable flag for whether the mail animation runs.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

internal data class MushroomSubscriptionBannerUi(
    override var runMailAnimation: Boolean,
) : ISubscriptionBannerUi, MushroomProfileUi
