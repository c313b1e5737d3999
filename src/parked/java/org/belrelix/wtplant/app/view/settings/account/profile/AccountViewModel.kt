/*
 * Backs the account profile screen by exposing the current user and turning avatar, name, logout
 * and account deletion actions into repository calls. Repository work runs on Dispatchers.IO, and
 * navigation goes back to the main screen through router. Logout takes two steps: onLogOutClicked
 * posts the provider and enabled reminder ids to providerWithRemindersIds for observers, and a
 * later onLogOutSuccess call clears the session and navigates back.
 */
package org.belrelix.wtplant.app.view.settings.account.profile

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.MimeType
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.support.Router
import org.belrelix.wtplant.app.view.util.Files
import org.belrelix.wtplant.database.model.CurrentUser
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class AccountViewModel(
    private val authRepository: IAuthRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val trackerPermission: IPermissionEventsTracker,
) : BaseViewModel() {

    /**
     * Set by the screen, and while it is null every navigation call here does nothing.
     */
    var router: Router? = null

    /**
     * Gets one value for each logout request that finds a provider.
     */
    val providerWithRemindersIds =
        MutableLiveData<Pair<AuthProvider, List<Long>>>()
    val currentUser: LiveData<CurrentUser> = authRepository.loadCurrentUser()

    fun onBackClicked() {
        router?.back(R.id.mainFragment)
    }

    fun onTrackEventMediaPermission(isEnable: Boolean) {
    }

    fun onTrackEventCameraPermission(isEnable: Boolean) {
    }

    fun onAvatarSelected(bitmap: Bitmap) {
        viewModelScope.launch {
            val avatarUri = Files.saveBitmapReturnUri(
                bitmap,
                type = Files.ImageFileType.AVATAR
            )
            // The bitmap is written to a file first so that updateAvatar can take a Uri, and the
            // default image mime type is used.
            updateAvatar(avatarUri)
        }
    }

    fun onAvatarSelected(uri: Uri, mimeType: String) {
        viewModelScope.launch {
            updateAvatar(uri, mimeType)
        }
    }

    fun onDeleteAvatarClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            authRepository.deleteAvatar()
        }
    }

    fun onNameChanged(name: String?) {
        // A null name makes no repository call.
        if (name == null) return
        viewModelScope.launch(Dispatchers.IO) {
            authRepository.changeName(name)
        }
    }

    fun onLogOutClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            // For example, reminders {1 enabled, 2 disabled} and {3 enabled} give the ids [1, 3].
            val remindersIds = favoriteRepository.loadFavoritesWithRemindersList()
                .flatMap { it.plantReminders }
                .filter {
                    it.isEnabled
                }
                .map {
                    it.id
                }

            // If there is no current user, or the user has no provider, nothing is posted and the
            // logout flow stops here.
            authRepository.getCurrentUser()?.provider?.let {
                providerWithRemindersIds.postValue(
                    Pair(
                        AuthProvider.valueOfFirebaseProviderId(it),
                        remindersIds
                    )
                )
            }
        }
    }

    fun onLogOutSuccess() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                authRepository.logOut()
            }
            // This runs only after logOut returns, back on the main dispatcher of viewModelScope.
            router?.back(R.id.mainFragment)
        }
    }

    fun onAccountDeleted() {
        // Deletion runs outside viewModelScope, so it is not cancelled when this ViewModel is
        // cleared. Navigation happens at once, without waiting for the deletion.
        GlobalScope.launch(Dispatchers.IO) {
            authRepository.deleteAccount()
        }
        router?.back(R.id.mainFragment)
    }

    fun onItemsArrived(ids: List<Long>) {
        viewModelScope.launch(Dispatchers.IO) {
            authRepository.updateAvatar(ids)
        }
    }

    /**
     * Callers in this class either pass the picked content's mime type or fall back to the generic
     * image type.
     */
    suspend fun updateAvatar(uri: Uri, mimeType: String = MimeType.IMAGE.typeName) {
        withContext(Dispatchers.IO) {
            authRepository.updateAvatar(true, uri, mimeType)
        }
    }
}
