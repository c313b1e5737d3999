/*
 * Lists deep-link targets; only ExploreContent carries data, the content id to open.
 */
package org.belrelix.wtplant.app.data.model

sealed class DeepLinkNavigation {
    data object ExploreTab : DeepLinkNavigation()
    data class ExploreContent(val contentId: String) : DeepLinkNavigation()
    data object Identification : DeepLinkNavigation()
    data object Diagnose : DeepLinkNavigation()
}
