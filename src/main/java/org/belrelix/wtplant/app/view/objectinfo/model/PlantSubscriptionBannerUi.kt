/*
 * Holds the state of a subscription banner placed among the plant profile items.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

/**
 * runMailAnimation is a var, so the flag can change on the same instance.
 */
data class PlantSubscriptionBannerUi(
    override var runMailAnimation: Boolean
): ISubscriptionBannerUi, PlantProfileUi
