/*
 * Drives the account screen: one collector combines the active user, an editable copy of that
 * user, the edit-mode flag and the app language into a single screen UI state, and records which
 * screen is showing. A second collector watches that screen record and sends a "shown" analytics
 * event only when the screen changes. Sign-in, logout and account deletion all pass through
 * authProcessState, and each is refused unless it is Idle. Edit mode works on a copy of the user,
 * held in SavedStateHandle, that is checked field by field and written to the repository only when
 * the dynamic button is pressed.
 */
package org.belrelix.wtplant.app.view.account

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IAccountScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.INotificationLogEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISocialNetworkEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.Socials
import org.belrelix.wtplant.app.data.interactors.IAuthProviderInteractor
import org.belrelix.wtplant.app.data.interactors.ILangInteractor
import org.belrelix.wtplant.app.data.interactors.INotificationLogInteractor
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.data.model.AuthUserData
import org.belrelix.wtplant.app.data.model.error.UserCancelAuthException
import org.belrelix.wtplant.app.data.usecases.auth.IAuthenticateUserUseCase
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.account.CaptureAccountFragment
import org.belrelix.wtplant.app.view.util.extensions.getMutableStateFlow
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import java.util.regex.Pattern
import timber.log.Timber

class AccountViewModel(
    private val savedState: SavedStateHandle,
    private val langInteractor: ILangInteractor,
    private val notificationLogInteractor: INotificationLogInteractor,
    private val authProviderInteractor: IAuthProviderInteractor,
    private val authRepository: IAuthRepository,
    private val authenticateUserUseCase: IAuthenticateUserUseCase,
    private val imageRepository: IImageRepository,
    private val trackerAccountScreen: IAccountScreenEventsTracker,
    private val trackerSocialNetwork: ISocialNetworkEventsTracker,
    private val trackerNotificationLogEvents: INotificationLogEventsTracker,
) : BaseViewModel() {

    // region screen saver
    private val _screenNavigationSaver = MutableStateFlow(ScreenSaver(Screen.UNKNOWN, Screen.UNKNOWN))

    /**
     * UNKNOWN is the starting value for both the current and the previous screen, so the first
     * real screen always counts as a change.
     */
    enum class Screen { SIGN_IN, LOGGED_IN, EDITING, UNKNOWN }

    /**
     * Holds the current screen and the one before it, so the shown-event collector can tell a real
     * switch from a repeated emission.
     */
    data class ScreenSaver(
        val nowScreen: Screen,
        val prevScreen: Screen,
    )
    // endregion

    // region auth process state
    private val _authProcessState = MutableStateFlow<AuthProcessStateUi>(AuthProcessStateUi.Idle)
    /**
     * Acts as a gate: the sign-in, logout and delete actions return early unless this is Idle, and
     * an Error stays here until onAuthProcessErrorHandled resets it.
     */
    val authProcessState: StateFlow<AuthProcessStateUi> = _authProcessState.asStateFlow()
    // endregion

    // region screen ui
    private val _screenStateUi = MutableStateFlow<ScreenUi>(ScreenUi.Loading)
    /**
     * Stays Loading until collectScreenData's combine emits for the first time.
     */
    val screenStateUi: StateFlow<ScreenUi> = _screenStateUi.asStateFlow()
    // endregion

    // region name state
    private val _nameState = MutableStateFlow<NameState>(NameState.Valid)
    /**
     * Starts as Valid so the dynamic button is enabled when edit mode opens, before anything is
     * typed.
     */
    val nameState: StateFlow<NameState> = _nameState.asStateFlow()

    /**
     * Compiled once and reused by doValidateEmail on every keystroke.
     */
    private val pattern = Pattern.compile(EMAIL_PATTERN)
    // endregion

    // region email state
    private val _emailState = MutableStateFlow<EmailState>(EmailState.Valid)
    /**
     * Only the Error state disables the button; Empty is allowed.
     */
    val emailState: StateFlow<EmailState> = _emailState.asStateFlow()
    // endregion

    // region edit mode
    private val _editingUser = savedState.getMutableStateFlow(
        viewModelScope,
        KEY_EDIT_USER,
        ActiveUser.Real(-1),
    )

    /**
     * Stored in savedState under KEY_IS_EDIT_MODE with a default of false, alongside the editing
     * copy under KEY_EDIT_USER.
     */
    private val _editMode = savedState.getMutableStateFlow(viewModelScope, KEY_IS_EDIT_MODE, false)

    /**
     * In edit mode the button is enabled only when neither field is in error; for example, an
     * empty name gives NameState.Error and disables it. Outside edit mode the button opens
     * settings and stays enabled.
     */
    val dynamicButtonState = combine(
        _editMode,
        _nameState,
        _emailState,
    ) { editMode, nameState, emailState ->
        if (editMode) {
            DynamicButtonState(
                enabled = nameState !is NameState.Error && emailState !is EmailState.Error
            )
        } else {
            DynamicButtonState(enabled = true)
        }
    }
    // endregion

    val animateNotification = notificationLogInteractor.newUserNotificationsStatus
        .map { status -> status.hasNewNotifications }

    /**
     * The last user seen by collectScreenData, read by onBtnAccountEditClicked to seed the editing
     * copy.
     */
    private val _activeUser = MutableStateFlow<ActiveUser>(ActiveUser.Anonymous)

    /**
     * Kept so that collectScreenData can cancel an earlier collection, and so that logout and
     * delete can stop screen updates before navigating away.
     */
    private var screenDataJob: Job? = null

    /**
     * The screen-data collector calls updateScreenSaver, which is what the screen-shown collector
     * reacts to.
     */
    init {
        collectScreenData()
        collectScreenShownData()
    }

    /**
     * On success this returns Idle. On failure it signs the user back out of the provider, then
     * turns the error into a UI state, so a user cancel still ends in Idle.
     */
    private suspend fun authenticateUser(authUserData: AuthUserData): AuthProcessStateUi {
        return authenticateUserUseCase(authUserData).fold(
            onSuccess = { AuthProcessStateUi.Idle },
            onFailure = { error ->
                authProviderInteractor.signOut(authUserData.provider)
                handleSignInErrorState(error)
            },
        )
    }

    /**
     * Puts back the Real(-1) placeholder and removes the saved entry, so a later edit session does
     * not restore stale data.
     */
    private fun clearEditingUser() {
        _editingUser.value = ActiveUser.Real(-1)
        savedState.remove<ActiveUser.Real>(KEY_EDIT_USER)
    }

    /**
     * The language value is ignored; it is combined only so a language change re-renders the UI.
     * Example: a Real user with edit mode true gives EDITING and renders editingUser, so unsaved
     * changes show instead of the stored user.
     */
    private fun collectScreenData() {
        screenDataJob?.cancel()
        screenDataJob = viewModelScope.launch {
            combine(
                authRepository.activeUser,
                _editingUser,
                _editMode,
                langInteractor.appLangState,
            ) { activeUser, editingUser, editMode, _ ->
                _activeUser.value = activeUser
                // Checking for a non-Real user first means an edit-mode flag left true cannot show
                // the editing screen to an anonymous user.
                when {
                    activeUser !is ActiveUser.Real -> {
                        updateScreenSaver(Screen.SIGN_IN)
                        activeUser.toModelUi(isEditMode = false)
                    }
                    editMode -> {
                        updateScreenSaver(Screen.EDITING)
                        editingUser.toModelUi(isEditMode = true)
                    }
                    else -> {
                        updateScreenSaver(Screen.LOGGED_IN)
                        activeUser.toModelUi(isEditMode = false)
                    }
                }
            }
                .collect { screenUi ->
                    _screenStateUi.value = screenUi
                }
        }
    }

    /**
     * Example: a language change re-emits LOGGED_IN, the saver becomes (LOGGED_IN, LOGGED_IN) and
     * nothing is tracked. Leaving edit mode turns (EDITING, LOGGED_IN) into (LOGGED_IN, EDITING),
     * which tracks the account screen as shown again.
     */
    private fun collectScreenShownData() {
        viewModelScope.launch {
            _screenNavigationSaver.collect { saver ->
                if (saver.nowScreen != saver.prevScreen) {
                    when (saver.nowScreen) {
                        Screen.SIGN_IN -> trackerAccountScreen.trackSignInShown()
                        Screen.LOGGED_IN -> trackerAccountScreen.trackAccountShown()
                        Screen.EDITING -> Unit
                        Screen.UNKNOWN -> Unit
                    }
                }
            }
        }
    }

    private fun doOpenSettings() {
        trackerAccountScreen.trackActionSettingsBtnClicked()
        navigateTo(R.id.action_accountFragment_to_settingsFragment)
    }

    /**
     * Invalid input returns before any tracking. Otherwise the editing copy is saved on the IO
     * dispatcher, then edit mode ends and the copy is cleared, in that order, so the saved value
     * is read before it is reset.
     */
    private fun doUpdateCurrentUserData() {
        if (_nameState.value is NameState.Error || emailState.value == EmailState.Error()) return

        trackerAccountScreen.trackActionDoneClicked()
        viewModelScope.launch(Dispatchers.IO) {
            authRepository.updateActiveUser(_editingUser.value)
            _editMode.value = false
            clearEditingUser()
        }
    }

    private fun doValidateEmail(email: String): EmailState {
        return if (email.isNotEmpty()) {
            if (pattern.matcher(email).matches()) {
                EmailState.Valid
            } else {
                EmailState.Error()
            }
        } else {
            EmailState.Empty
        }
    }

    /**
     * Only an empty string fails; a name of spaces only passes, since isEmpty does not trim.
     */
    private fun doValidateName(name: String): NameState {
        return if (name.isEmpty()) {
            NameState.Error()
        } else {
            NameState.Valid
        }
    }

    /**
     * Reads the repository's current user directly, not the _activeUser mirror, and falls back to
     * UNKNOWN when no Real user is signed in.
     */
    private fun getCurrentAuthProvider(): AuthProvider {
        return (authRepository.activeUser.value as? ActiveUser.Real)
            ?.provider
            ?: AuthProvider.UNKNOWN
    }

    /**
     * A user cancel maps to Idle so that no error is shown; any other failure becomes Error and
     * carries the throwable.
     */
    private fun handleSignInErrorState(
        throwable: Throwable
    ): AuthProcessStateUi {
        return if (throwable is UserCancelAuthException) {
            AuthProcessStateUi.Idle
        } else {
            AuthProcessStateUi.Error(throwable)
        }
    }

    /**
     * Called by the UI after it has shown an Error, which opens the gate for the auth buttons
     * again.
     */
    fun onAuthProcessErrorHandled() {
        _authProcessState.value = AuthProcessStateUi.Idle
    }

    /**
     * Changes only the editing copy; the stored user is updated when the edit is saved.
     */
    fun onAvatarDeleteClicked() {
        _editingUser.update { it.copy(avatar = null) }
    }

    /**
     * In edit mode, back drops all unsaved edits; otherwise it returns to the main fragment.
     */
    override fun onBackPressed() {
        when {
			_editMode.value -> {
				_editMode.value = false
				clearEditingUser()
			}
			else -> navigateBackTo(R.id.mainFragment)
		}
    }

    /**
     * The backend account is deleted first, and the provider account only after that succeeds. A
     * failure at the provider is only logged, while a backend failure sets Error. On success the
     * state stays DeleteAccountProcess while the screen navigates back.
     */
    fun onBtnAccountDeleteClicked() {
        if (_authProcessState.value != AuthProcessStateUi.Idle) return
        viewModelScope.launch(Dispatchers.IO) {
            _authProcessState.value = AuthProcessStateUi.DeleteAccountProcess
            val provider = getCurrentAuthProvider()
            authRepository
                .deleteActiveUser()
                .onSuccess {
                    // After this cancel, later changes to activeUser no longer update the screen
                    // or fire shown events while it closes.
                    screenDataJob?.cancel()
                    authProviderInteractor
                        .deleteUser(provider)
                        .onFailure { error ->
                            Timber.e(error)
                        }

                    // Awaited so that the forced token refresh finishes before navigateBack runs.
                    authRepository.updateAuthorizationTokenAsync(forceUpdate = true).await()
                    navigateBack()
                }
                .onFailure { error ->
                    _authProcessState.value = AuthProcessStateUi.Error(error)
                }
        }
    }

    fun onBtnAccountEditAvatarClicked() {
        navigateTo(R.id.action_accountFragment_to_accountAvatarActionBottomSheetFragment)
    }

    /**
     * The click is tracked whatever the user type, but only a Real user gets a copy and enters
     * edit mode.
     */
    fun onBtnAccountEditClicked() {
        trackerAccountScreen.trackActionEditBtnClicked()
        val user = _activeUser.value
        if (user is ActiveUser.Real) {
            _editingUser.update { user.copy() }
            _editMode.value = true
        }
    }

    /**
     * Order: provider sign-out, then stop screen collection, repository logout, forced token
     * refresh, navigate back. If the provider sign-out fails, only Error is set and the repository
     * is left as it was.
     */
    fun onBtnAccountLogoutClicked() {
        if (_authProcessState.value != AuthProcessStateUi.Idle) return
        viewModelScope.launch {
            _authProcessState.value = AuthProcessStateUi.SignOutProcess
            val provider = getCurrentAuthProvider()
            authProviderInteractor
                .signOut(provider)
                .onSuccess {
                    screenDataJob?.cancel()
                    authRepository.logoutActiveUserAsync().await()
                    authRepository.updateAuthorizationTokenAsync(forceUpdate = true).await()
                    navigateBack()
                }
                .onFailure { error ->
                    _authProcessState.value = AuthProcessStateUi.Error(error)
                }
        }
    }

    /**
     * The same button saves edits in edit mode and opens settings otherwise, matching how
     * dynamicButtonState enables it.
     */
    fun onBtnDynamicClicked() {
        when {
			_editMode.value -> doUpdateCurrentUserData()
			else -> doOpenSettings()
		}
    }

    /**
     * Tracks the click with the ACCOUNT origin before opening the link.
     */
    fun onBtnInstagramClicked() {
        trackSocialNetworkClickedEvent(ISocialNetworkEventsTracker.Btn.INSTAGRAM)
        navigateOpenSocials(
            socials = Socials.Instagram("https://www.instagram.com/example_account")
        )
    }

    fun onBtnTiktokClicked() {
        trackSocialNetworkClickedEvent(ISocialNetworkEventsTracker.Btn.TIKTOK)
        navigateOpenSocials(
            socials = Socials.TikTok("https://www.tiktok.com/@example_account")
        )
    }

    fun onChangeAvatarClicked() {
        navigateTo(
            R.id.action_accountFragment_to_captureAccountFragment,
            CaptureAccountFragment.buildArgs(),
        )
    }

    /**
     * The validation state is set in the same step that copies the new email into the editing
     * user.
     */
    fun onEmailTextChanged(email: String) {
        _editingUser.update {
            _emailState.value = doValidateEmail(email)
            it.copy(email = email)
        }
    }

    fun onNameTextChanged(name: String) {
        _editingUser.update {
            _nameState.value = doValidateName(name)
            it.copy(name = name)
        }
    }

    fun onNotificationsClicked() {
        trackerNotificationLogEvents.trackNotificationCenterOpen()
        navigateTo(R.id.action_accountFragment_to_notificationLogFragment)
    }

    /**
     * SignInProcess is shown while the provider runs. The final state comes from authenticateUser
     * on success, or from handleSignInErrorState on failure; for example, a
     * UserCancelAuthException ends in Idle.
     */
    fun onSignInWithFacebookClicked() {
        if (_authProcessState.value != AuthProcessStateUi.Idle) return

        trackerAccountScreen.trackActionRegFacebookBtnClicked()
        viewModelScope.launch {
            _authProcessState.value = AuthProcessStateUi.SignInProcess
            _authProcessState.value = authProviderInteractor
                .signInWithFacebook()
                .fold(
                    onSuccess = { authenticateUser(it) },
                    onFailure = ::handleSignInErrorState,
                )
        }
    }

    /**
     * Follows the same gate and state steps as Facebook sign-in, but uses the Google provider.
     */
    fun onSignInWithGoogleClicked() {
        if (_authProcessState.value != AuthProcessStateUi.Idle) return

        trackerAccountScreen.trackActionRegGoogleBtnClicked()
        viewModelScope.launch {
            _authProcessState.value = AuthProcessStateUi.SignInProcess
            _authProcessState.value = authProviderInteractor
                .signInWithGoogle()
                .fold(
                    onSuccess = { authenticateUser(it) },
                    onFailure = ::handleSignInErrorState,
                )
        }
    }

    private fun trackSocialNetworkClickedEvent(btn: ISocialNetworkEventsTracker.Btn) {
        trackerSocialNetwork.trackActionSocialMediaBtnClicked(
            from = ISocialNetworkEventsTracker.From.ACCOUNT,
            btn = btn,
        )
    }

    /**
     * If the repository has no image with this id, the avatar becomes null, which has the same
     * effect as deleting it.
     */
    fun updateEditingUserAvatarByImageId(imageId: Long) {
        viewModelScope.launch {
            _editingUser.update { editingUser ->
                editingUser.copy(
                    avatar = imageRepository.getById(imageId)?.filePath
                )
            }
        }
    }

    /**
     * Shifts the old current screen into prevScreen. Example: (UNKNOWN, UNKNOWN) with SIGN_IN
     * becomes (SIGN_IN, UNKNOWN), which the shown-event collector tracks.
     */
    private suspend fun updateScreenSaver(nowScreen: Screen) {
        _screenNavigationSaver.value = _screenNavigationSaver.value.copy(
            nowScreen = nowScreen,
            prevScreen = _screenNavigationSaver.value.nowScreen,
        )
    }

    companion object {
        /**
         * Requires a local part, "@", one domain label and one or more dot-prefixed labels.
         */
        private const val EMAIL_PATTERN = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+"
        /**
         * Keys for the saved-state entries behind the editing user and the edit-mode flag.
         */
        private const val KEY_EDIT_USER = "edit_user"
        private const val KEY_IS_EDIT_MODE = "is_edit_mode"
    }
}
