/*
 * Lists the two supported social networks as fixed constants.
 */
package org.belrelix.wtplant.app.view.explore.model

enum class SocialNetworkItemUi {
    INSTAGRAM,
    TIKTOK
}
