/*
 * Backs the account settings screen: it exposes the current user from AuthRepository and hands
 * user actions (log out, account deletion, avatar and name changes) to the repositories, each
 * inside a block passed to c_2.i0. Logging out takes two calls in order. onLogOutClicked collects
 * the ids of enabled reminders and posts them, paired with the user's auth provider, to
 * providerWithRemindersIds. onLogOutSuccess then calls logOut and navigates back. The caller must
 * set router, and while it is null every navigation call is skipped.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.account

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import c.a.a.a.v0.m.o1.c_2
import c.k_2

import e.a.n0
import e.a.x0

import g.k.b.f_2
import g.r.b0

import org.belrelix.wtplant.database.model.CurrentUser

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.AuthProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.AuthRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class AccountViewModel(
    private val authRepository: AuthRepository,
    private val favoriteRepository: FavoriteRepository
) : ViewModel() {

    var router: Router? = null

    val currentUser: LiveData<CurrentUser> = authRepository.loadCurrentUser()
    /**
     * Filled only by onLogOutClicked; nothing is posted when the current user or its provider is
     * null.
     */
    val providerWithRemindersIds = b0<k_2<AuthProvider, List<Long>>>()

    fun onLogOutClicked() {
        c_2.i0(f_2.A(this), n0.b_4) {
            // Flattens reminders across all favorites and keeps the ids of enabled ones; for
            // example, favorites holding {1 enabled, 2 disabled} and {3 enabled} give [1, 3].
            val favoritesWithReminders = favoriteRepository.loadFavoritesWithRemindersList()
                .flatMap { it.plantReminders }
            val remindersIds = favoritesWithReminders
                .filter { it.isEnabled }
                .map { it.id }

            authRepository.getCurrentUser()?.provider?.let {
                providerWithRemindersIds.postValue(
                    k_2(AuthProvider.fromFirebase(it), remindersIds)
                )
            }
        }
    }

    fun onLogOutSuccess() {
        c_2.i0(f_2.A(this)) {
            c_2.S0(n0.b_4) {
                authRepository.logOut()
            }
            // Written after the c_2.S0 block inside the same outer block, so navigation comes
            // after the logOut call in code order.
            router?.back(R.id.mainFragment)
        }
    }

    fun onAccountDeleted() {
        // Unlike the other actions, this block is started with x0.f rather than f_2.A(this), and
        // the navigation below sits outside the block.
        c_2.i0(x0.f, n0.b_4) {
            authRepository.deleteAccount()
        }
        router?.back(R.id.mainFragment)
    }

    fun onAvatarSelected(uri: Uri?, mimeType: String?) {
        c_2.i0(f_2.A(this), n0.b_4) {
            // Passes true along with the uri and mime type, either of which may be null;
            // onItemsArrived uses the overload that takes image ids instead.
            authRepository.updateAvatar(true, uri, mimeType)
        }
    }

    fun onDeleteAvatarClicked() {
        c_2.i0(f_2.A(this), n0.b_4) {
            authRepository.deleteAvatar()
        }
    }

    fun onBackClicked() {
        router?.back(R.id.mainFragment)
    }

    fun onItemsArrived(imageIds: List<Long>?) {
        c_2.i0(f_2.A(this), n0.b_4) {
            authRepository.updateAvatar(imageIds)
        }
    }

    fun onNameChanged(name: String?) {
        // A null name is ignored and no repository call is made.
        name?.let {
            c_2.i0(f_2.A(this), n0.b_4) {
                authRepository.changeName(it)
            }
        }
    }
}
