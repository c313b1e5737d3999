/*
 * Marks a banner item that carries a mutable flag for running its mail animation.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

interface ISubscriptionBannerUi {

    var runMailAnimation: Boolean
}
