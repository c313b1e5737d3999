/*
 * Data class for an insect profile banner whose mail-animation flag can be changed after creation.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

data class InsectSubscriptionBannerUi(
    override var runMailAnimation: Boolean,
) : ISubscriptionBannerUi, InsectProfileUi
