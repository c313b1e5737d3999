package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import android.net.Uri

/**
 * Represents a data holder for authentication information.
 */
data class AuthData(val displayName: String?,
                    val signInProvider: String?,
                    val photoUrl: Uri?)
