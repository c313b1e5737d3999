/*
 * Maps each sign-in provider to its server identifier and its Firebase identifier, and turns
 * Firebase identifiers back into providers.
 */
package org.belrelix.wtplant.app.data.model

enum class AuthProvider(val serverProviderId: String, val firebaseProviderId: String) {
    GOOGLE(serverProviderId = "google", firebaseProviderId = "google.com"),
    FACEBOOK(serverProviderId = "facebook", firebaseProviderId = "facebook.com"),
    UNKNOWN(serverProviderId = "unknown", firebaseProviderId = "unknown");

    companion object {
        /**
         * A null or unmatched id returns UNKNOWN, and so does the literal "unknown".
         */
        fun valueOfFirebaseProviderId(firebaseProviderId: String?): AuthProvider {
            entries.forEach { provider ->
                if (provider.firebaseProviderId == firebaseProviderId) {
                    return provider
                }
            }

            return UNKNOWN
        }
    }
}
