/*
 * Turns a deep-link JSON payload into a DeepLinkNavigation target and holds the pending target in
 * a StateFlow. Parsing does not change that state. A caller passes the parsed value to
 * proceedWithDeepLinkNavigation, observers of deepLinkNavigation act on it, and
 * deepLinkNavigationHandled then clears it to null so the same target is not acted on twice.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.app.data.model.DeepLinkNavigation
import org.json.JSONObject
import timber.log.Timber

class DeepLinkInteractor: IDeepLinkInteractor {
    companion object {
        private const val TAG = "DeepLink"

        // keys
        private const val KEY_ACTION = "action"
        private const val KEY_EXPLORE_ID = "explore_id"

        // actions
        private const val ACTION_IDENTIFICATION = "identification"
        private const val ACTION_DIAGNOSE = "diagnose"
        private const val ACTION_EXPLORE = "explore"
    }

    private val _deepLinkNavigation = MutableStateFlow<DeepLinkNavigation?>(null)
    override val deepLinkNavigation: StateFlow<DeepLinkNavigation?> = _deepLinkNavigation.asStateFlow()

    override suspend fun parseDeepLinkNavigationOrNull(deepLinkDataJson: JSONObject?): DeepLinkNavigation? {
        val log = Timber.Forest
        log.tag(TAG)
        log.d("parseDeepLinkNavigationOrNull: $deepLinkDataJson")
        // A missing payload, or one without an action key, yields null.
        if (deepLinkDataJson == null || !deepLinkDataJson.has(KEY_ACTION)) return null

        val action = deepLinkDataJson.getString(KEY_ACTION)
        return when (action) {
            ACTION_IDENTIFICATION -> {
                DeepLinkNavigation.Identification
            }
            ACTION_DIAGNOSE -> {
                DeepLinkNavigation.Diagnose
            }
            // Example: an action of explore with explore_id 42 gives ExploreContent("42"); without
            // explore_id it falls back to ExploreTab.
            ACTION_EXPLORE -> {
                if (deepLinkDataJson.has(KEY_EXPLORE_ID)) {
                    val articleId = deepLinkDataJson.getString(KEY_EXPLORE_ID)
                    DeepLinkNavigation.ExploreContent(articleId)
                } else {
                    DeepLinkNavigation.ExploreTab
                }
            }
            else -> {
                null
            }
        }
    }

    override fun deepLinkNavigationHandled() {
        val log = Timber.Forest
        log.tag(TAG)
        log.d("deepLinkNavigationHandled")
        _deepLinkNavigation.value = null
    }

    override fun proceedWithDeepLinkNavigation(deepLinkNavigation: DeepLinkNavigation) {
        val log = Timber.Forest
        log.tag(TAG)
        log.d("proceedWithDeepLinkNavigation: $deepLinkNavigation")
        _deepLinkNavigation.value = deepLinkNavigation
    }
}
