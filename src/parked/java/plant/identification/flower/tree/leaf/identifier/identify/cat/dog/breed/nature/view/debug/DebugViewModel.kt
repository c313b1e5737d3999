/*
 * Serves the debug screen with two kinds of action: repository calls started as fire-and-forget
 * coroutines whose results are discarded, and preference flags read and written synchronously
 * through SharedPreferencesManager. Coroutines run on Dispatchers.IO inside viewModelScope, so any
 * still running are cancelled when the view model is cleared.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PlantRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PostRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class DebugViewModel(
    private val favoriteRepository: FavoriteRepository,
    private val postRepository: PostRepository,
    private val plantRepository: PlantRepository,
    private val sharedPreferencesManager: SharedPreferencesManager,
) : ViewModel() {
    var router: Router? = null

    fun onClearFavoritesClicked() {
        // launch returns at once, so the caller gets no signal when the deletion finishes or
        // fails.
        viewModelScope.launch(Dispatchers.IO) {
            favoriteRepository.deleteAll()
        }
    }

    fun onGetPostsClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            plantRepository.getPosts()
        }
    }

    fun onGetSearchItemClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            // Searches with a fixed query string and drops the result.
            postRepository.searchPosts("agl")
        }
    }

    fun getMyYard() {
        viewModelScope.launch(Dispatchers.IO) {
            favoriteRepository.getMyYard()
        }
    }

    fun deleteAllServerMyYard() {
        viewModelScope.launch(Dispatchers.IO) {
            favoriteRepository.deleteAllMyYards()
        }
    }

    /**
     * Runs on the calling thread with no coroutine, unlike the repository actions above; the
     * fragment calls it from a switch listener on the main thread.
     */
    fun updateUnlimitedRecognitions(isEnabled: Boolean) {
        sharedPreferencesManager.updateUnlimitedRecognitions(isEnabled)
    }

    fun isUnlimitedRecognitionsEnabled(): Boolean = sharedPreferencesManager.isUnlimitedRecognitionsEnabled()

    fun updateUseShortSubscriptions(isEnabled: Boolean) {
        sharedPreferencesManager.setShortSubscription(isEnabled)
    }

    /**
     * Read once in onViewCreated to set the short subscription switch before its listener is
     * attached.
     */
    fun isShortSubscriptionEnabled(): Boolean = sharedPreferencesManager.isUseShortSubscription()

    fun updateUnlimitedConsultations(isEnabled: Boolean) {
        sharedPreferencesManager.updateUnlimitedConsultations(isEnabled)
    }

    fun isUnlimitedConsultationsEnabled(): Boolean = sharedPreferencesManager.isUnlimitedConsultationsEnabled()
}
