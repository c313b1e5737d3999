/*
 * Declares the account operations: observing and fetching the current user, signing in with
 * AuthData, refreshing the authorization token, and changing or removing the avatar, name or
 * account. Most calls suspend, while loadCurrentUser hands the user back through LiveData.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

import android.net.Uri
import androidx.lifecycle.LiveData
import e.a.i0
import h.g.c.l.q
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.CurrentUser
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.AuthData

interface AuthRepository {
    fun loadCurrentUser(): LiveData<CurrentUser>
    suspend fun logOut()
    suspend fun authenticate(data: AuthData): DataResult<Boolean>
    fun updateAuthorizationToken(): i0<Unit>
    fun fillCurrentUser(currentUser: q, data: AuthData)
    suspend fun updateAvatar(imageIds: List<Long>)
    /**
     * This overload takes a content Uri instead of stored image ids, and both the Uri and the mime
     * type may be null.
     */
    suspend fun updateAvatar(
        needToCopyFile: Boolean,
        uri: Uri?,
        mimeType: String?
    )

    suspend fun deleteAvatar()
    suspend fun changeName(name: String)
    /**
     * This one-shot read may return null, while loadCurrentUser is observed instead.
     */
    suspend fun getCurrentUser(): CurrentUser?
    suspend fun deleteAccount()
}
