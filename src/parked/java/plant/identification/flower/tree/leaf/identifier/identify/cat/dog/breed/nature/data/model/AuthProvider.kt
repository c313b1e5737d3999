/*
 * Maps each supported sign-in provider to its server string, its Firebase provider id and a
 * display-name string resource.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Represents supported authentication providers.
 */
enum class AuthProvider(val serverValue: String,
                        val firebaseValue: String,
                        val nameResId: Int) {
    GOOGLE("google", "google.com", R.string.account_google),
    FACEBOOK("facebook", "facebook.com", R.string.account_facebook);

    companion object {
        fun fromFirebase(name: String?): AuthProvider? {
            // Matches only on firebaseValue, so an unknown or null name returns null.
            return AuthProvider.values().find { it.firebaseValue == name }
        }
    }
}
