/*
 * Declares deep-link handling: parsing optional JSON into a nullable navigation, a StateFlow of
 * navigation, proceeding with one, and marking it handled.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.DeepLinkNavigation
import org.json.JSONObject

interface IDeepLinkInteractor {
    val deepLinkNavigation: StateFlow<DeepLinkNavigation?>

    suspend fun parseDeepLinkNavigationOrNull(deepLinkDataJson: JSONObject?): DeepLinkNavigation?
    fun proceedWithDeepLinkNavigation(deepLinkNavigation: DeepLinkNavigation)
    fun deepLinkNavigationHandled()
}
