/*
 * Holds sign-in state that outlives the fragment's view. onTokenArrived sends AuthData to
 * AuthRepository on the IO dispatcher and posts the outcome to result for the fragment to observe.
 * It navigates to the account screen only when the outcome is a Success carrying true. The
 * fragment sets and clears router, so back and navigation are skipped while it is null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.account.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import g.r.b0 as MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.CurrentUser
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.AuthData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.AuthRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class SignInViewModel(
    private val authRepository: AuthRepository
) : ViewModel() {

    var result = MutableLiveData<DataResult<Boolean>>()
    val currentUser: LiveData<CurrentUser> = authRepository.loadCurrentUser()

    var router: Router? = null

    fun onBackClicked() {
        router?.back()
    }

    fun onTokenArrived(data: AuthData) {
        viewModelScope.launch {
            val dataResult = withContext(Dispatchers.IO) {
                val authResult = authRepository.authenticate(data)
                // postValue is needed because this block runs off the main thread.
                result.postValue(authResult)
                authResult
            }

            // This runs back on viewModelScope's main dispatcher. A Success holding false neither
            // navigates nor triggers the fragment's error alert.
            if (dataResult is DataResult.Success && dataResult.data) {
                router?.navigate(R.id.action_signInFragment_to_accountFragment)
            }
        }
    }

}
