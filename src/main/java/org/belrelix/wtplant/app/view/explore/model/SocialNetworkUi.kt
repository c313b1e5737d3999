/*
 * Provides a single explore item that carries nothing but a fixed id.
 */
package org.belrelix.wtplant.app.view.explore.model

data object SocialNetworkUi : ExploreItemUi {
    private const val SOCIAL_NETWORK_CONTENT_ID = "SocialNetwork"

    override val contentId: String = SOCIAL_NETWORK_CONTENT_ID
}
