/*
 * Shows the signed-in user's account screen and handles its avatar, display-name, log-out and
 * delete-account actions. Confirmation dialogs call back into this fragment through the callback
 * interfaces it implements, and most actions are passed to AccountViewModel. Account deletion runs
 * through Firebase Auth. If Firebase asks for a recent login, the fragment signs in again with
 * Google or Facebook, re-authenticates and retries the deletion once. Log-out is driven by the
 * view model: when it emits a provider with reminder ids, the fragment cancels those reminders,
 * signs out of the provider and then out of Firebase. onCreate must run before signIn or signOut
 * use signInClient.
 */
package org.belrelix.wtplant.app.view.settings.account.profile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.GoogleAuthProvider
import org.belrelix.wtplant.app.data.datasources.model.MimeType
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.utils.cancelReminderForId
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.dialog.DeleteAccountDialogFragment
import org.belrelix.wtplant.app.view.dialog.ErrorDialogFragment
import org.belrelix.wtplant.app.view.dialog.LogOutDialogFragment
import org.belrelix.wtplant.app.view.support.OnBackPressedCallback
import org.belrelix.wtplant.app.view.util.PERMISSION_MEDIA
import org.belrelix.wtplant.app.view.util.haveCameraPermission
import org.belrelix.wtplant.app.view.util.haveMediaPermission
import org.belrelix.wtplant.app.view.util.hideKeyboard
import org.belrelix.wtplant.app.view.util.withRoundCorners
import org.belrelix.wtplant.database.model.CurrentUser
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentAccountBinding

/**
 * Screen for viewing and editing the current account, and the receiver for the avatar, name,
 * log-out and delete dialogs it opens as child fragments.
 */
class AccountFragment :
    BaseFragment<AccountViewModel>(R.layout.fragment_account),
    LogOutDialogFragment.LogOutConfirmationCallback,
    DeleteAccountDialogFragment.DeleteAccountCallback,
    AvatarActionDialogFragment.AvatarActionListener,
    EditNameDialogFragment.EditNameCallback {

    override val viewModel by viewModel<AccountViewModel>()
    override val binding by viewBinding(FragmentAccountBinding::bind)

    /**
     * Built in onCreate, so calling signIn or signOut before onCreate would throw because this is
     * still uninitialized.
     */
    private lateinit var signInClient: GoogleSignInClient
    /**
     * Receives the Facebook login result that signIn starts; it is fed through
     * facebookCallbackManager in onActivityResult.
     */
    private val facebookSignInResultHandler = FacebookSignInResultHandler()
    private val facebookCallbackManager = CallbackManager.Factory.create()

    private val auth = FirebaseAuth.getInstance()

    /**
     * Activity-result launchers are created as property initializers, so they are registered while
     * the fragment is constructed, before it is created as the API requires. The permission result
     * is reported to the view model whether or not it was granted.
     */
    private val cameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { hasPermission ->
            if (hasPermission) openCamera()
            viewModel.onTrackEventCameraPermission(hasPermission)
        }

    private val mediaPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { hasPermission ->
            if (hasPermission) runAvatarPicker()
            viewModel.onTrackEventMediaPermission(hasPermission)
        }

    /**
     * Wraps the system content picker in a chooser titled with pick_image. A null Uri means the
     * user cancelled, and nothing happens.
     */
    private val pickAvatar = registerForActivityResult(object : ActivityResultContracts.GetContent() {
        override fun createIntent(context: Context, input: String): Intent =
            Intent.createChooser(super.createIntent(context, input), getString(R.string.pick_image))
    }) { imageUri ->
        imageUri?.let {
            // If the resolver reports no type, the image MIME type is assumed.
            val mimeType = requireContext().contentResolver.getType(it) ?: MimeType.IMAGE.typeName
            viewModel.onAvatarSelected(it, mimeType)
        }
    }

    /**
     * Returns a small preview Bitmap rather than a file; null means no photo was taken.
     */
    private val takeAvatarPhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { viewModel.onAvatarSelected(it) }
    }

    /**
     * Deletes the Firebase user. When Firebase requires a recent login, the method signs in again
     * and retries with lastChance set to true. On that second try the same error goes to
     * handleGeneralError instead of signing in again, so at most one retry happens.
     */
    private fun deleteAccount(lastChance: Boolean = false) {
        // The provider is read before deletion because signOut needs it after the user is gone.
        val provider = viewModel.currentUser.value?.provider
            .let { AuthProvider.valueOfFirebaseProviderId(it) }
        auth.currentUser?.delete()
            ?.addOnCompleteListener {
                if (it.isSuccessful) {
                    signOut(provider) {
                        viewModel.onAccountDeleted()
                    }
                } else {
                    when {
                        // Any failure other than a recent-login requirement is handled as a
                        // general error straight away.
                        it.exception !is FirebaseAuthRecentLoginRequiredException || lastChance -> handleGeneralError(it.exception)
                        else -> signIn()
                    }
                }
            }
    }

    private fun openCamera() = takeAvatarPhoto.launch(null)

    /**
     * deleteAccount(true) runs when re-authentication completes, whether it succeeded or failed. A
     * failed re-authentication therefore shows up as the error from the final delete attempt.
     */
    private fun reAuthenticate(credential: AuthCredential) {
        auth.currentUser
            ?.reauthenticate(credential)
            ?.addOnCompleteListener {
                deleteAccount(true)
            }
    }

    private fun runAvatarPicker() {
        pickAvatar.launch(MimeType.IMAGE.typeName)
    }

    /**
     * Binds the screen controls. Delete and log-out open confirmation dialogs whose answers come
     * back through onAccountDeleteConfirmed and onLogOutConfirmed.
     */
    private fun setupClickListeners(binding: FragmentAccountBinding) = with(binding) {
        back.setOnClickListener {
            hideKeyboard(requireActivity(), name)
            viewModel.onBackClicked()
        }
        deleteAccount.setOnClickListener {
            showDialog(DeleteAccountDialogFragment(), ErrorDialogFragment.ErrorMessage.DELETE_ACCOUNT)
        }
        logOut.setOnClickListener {
            showDialog(LogOutDialogFragment(), ErrorDialogFragment.ErrorMessage.LOG_OUT)
        }
        avatar.setOnClickListener {
            AvatarActionDialogFragment().show(childFragmentManager, null)
        }
        name.setOnClickListener {
            EditNameDialogFragment()
                .apply {
                    // Passes the current display name, possibly null, so the edit dialog can
                    // prefill it. The result returns through onNameChanged.
                    arguments = bundleOf(EditNameDialogFragment.NAME_KEY to viewModel.currentUser.value?.displayName)
                }
                .show(childFragmentManager, null)
        }
    }

    /**
     * Puts the message into the dialog's arguments under MESSAGE_KEY before showing it in the
     * child fragment manager.
     */
    private fun showDialog(dialog: ErrorDialogFragment, message: ErrorDialogFragment.ErrorMessage) {
        dialog.arguments = bundleOf(ErrorDialogFragment.MESSAGE_KEY to message)
        dialog.show(childFragmentManager, null)
    }

    /**
     * A null user or a null avatarUri shows the ic_no_avatar placeholder and an empty name. The
     * provider line stays empty when the provider maps to UNKNOWN; otherwise it reads
     * account_signed_in_via with the provider's name.
     */
    private fun showUserContent(user: CurrentUser?) {
        user?.avatarUri?.let {
            Glide.with(binding.avatar)
                .load(Uri.parse(it))
                .withRoundCorners(resources.getDimension(R.dimen.avatar_corner_radius))
                .into(binding.avatar)
        } ?: binding.avatar.setImageResource(R.drawable.ic_no_avatar)
        binding.name.text = user?.displayName ?: ""
        val authProvider = user?.provider
            .let { AuthProvider.valueOfFirebaseProviderId(it) }
        binding.providerInfo.text =
            authProvider
                .takeIf { it != AuthProvider.UNKNOWN }
                ?.let { getString(R.string.account_signed_in_via, getString(it.nameResId)) }
                ?: ""
    }

    /**
     * Signs in again with the user's original provider so that Firebase can re-authenticate.
     * Google signs in silently and goes straight to reAuthenticate. Facebook opens its login flow,
     * which finishes in FacebookSignInResultHandler. Any other provider shows the common error.
     */
    internal fun signIn() {
        val provider = viewModel.currentUser.value
            ?.let { AuthProvider.valueOfFirebaseProviderId(it.provider) }
            ?: run {
                showErrorAlertDialog(ErrorDialogFragment.ErrorMessage.COMMON)
                // This returns from signIn itself, because run is inline, so no sign-in is
                // attempted without a current user.
                return
            }
        when (provider) {
            AuthProvider.GOOGLE -> {
                signInClient.silentSignIn()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val account = task.result
                            // The ID token may be null if the account has none. It is passed
                            // unchecked, and any resulting failure surfaces through
                            // reAuthenticate.
                            val credential = GoogleAuthProvider.getCredential(account?.idToken, null)
                            reAuthenticate(credential)
                        } else {
                            showErrorAlertDialog(ErrorDialogFragment.ErrorMessage.COMMON)
                        }
                    }
            }
            AuthProvider.FACEBOOK -> {
                LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
            }
            else -> showErrorAlertDialog(ErrorDialogFragment.ErrorMessage.COMMON)
        }
    }

    /**
     * Signs out of the provider's own SDK, then runs the callback. Facebook and UNKNOWN run it at
     * once, and Google runs it after signInClient.signOut completes. For any other provider the
     * callback is not run.
     */
    internal fun signOut(provider: AuthProvider, callback: () -> Unit) {
        when (provider) {
            AuthProvider.FACEBOOK, AuthProvider.UNKNOWN -> {
                callback()
            }
            AuthProvider.GOOGLE -> {
                signInClient.signOut()
                    .addOnCompleteListener {
                        callback()
                    }
            }
            else -> Unit
        }
    }

    /**
     * Turns a successful Facebook login into a Firebase credential and continues the delete flow
     * through reAuthenticate. A cancelled login does nothing, so the pending deletion is not
     * retried.
     */
    inner class FacebookSignInResultHandler : FacebookCallback<LoginResult> {

        override fun onSuccess(loginResult: LoginResult) {
            val credential = FacebookAuthProvider.getCredential(loginResult.accessToken.token)
            reAuthenticate(credential)
        }

        override fun onCancel() {
            // do nothing
        }

        override fun onError(error: FacebookException) {
            error.printStackTrace()
            showErrorAlertDialog(ErrorDialogFragment.ErrorMessage.COMMON)
        }
    }

    override fun onAccountDeleteConfirmed() {
        deleteAccount()
    }

    /**
     * Sets up the Google client with an ID-token request and email scope, and links the Facebook
     * callback manager to the result handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        signInClient = GoogleSignIn.getClient(requireActivity(), signInOptions)
        LoginManager.getInstance()
            .registerCallback(facebookCallbackManager, facebookSignInResultHandler)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook's LoginManager returns its result through this legacy callback, so forwarding
        // it here is what triggers FacebookSignInResultHandler.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Taking a photo and choosing an image each check their permission first. If it is missing,
     * the matching permission launcher runs, and its result handler opens the camera or picker
     * when access is granted.
     */
    override fun onAvatarActionArrived(action: AvatarActionDialogFragment.AvatarAction) {
        when (action) {
            AvatarActionDialogFragment.AvatarAction.TAKE -> {
                requireContext()
                    .takeIf { it.haveCameraPermission() }
                    ?.let {
                        openCamera()
                    } ?: cameraPermission.launch(Manifest.permission.CAMERA)
            }
            AvatarActionDialogFragment.AvatarAction.CHOOSE -> {
                requireContext()
                    .takeIf { it.haveMediaPermission() }
                    ?.let {
                        runAvatarPicker()
                    } ?: mediaPermission.launch(PERMISSION_MEDIA)
            }
            AvatarActionDialogFragment.AvatarAction.DELETE -> {
                viewModel.onDeleteAvatarClicked()
            }
            else -> Unit
        }
    }

    override fun onLogOutConfirmed() {
        viewModel.onLogOutClicked()
    }

    /**
     * A null name counts as empty. The user sees the account_empty_name toast and the view model
     * is not called.
     */
    override fun onNameChanged(newName: String?) {
        newName
            ?.also { viewModel.onNameChanged(it) }
            ?: Toast.makeText(requireContext(), R.string.account_empty_name, Toast.LENGTH_LONG).show()
    }

    /**
     * Connects the view model to the activity's router and consumes any image ids returned to this
     * destination. The key is removed afterwards so that recreating the view does not deliver the
     * same ids again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val router = (requireActivity() as MainActivity).mainRouter
        viewModel.setRouter(router)
        router.getResult(R.id.accountFragment)
            ?.takeIf { it.containsKey("image ids returned as result") }
            ?.let {
                viewModel.onItemsArrived(it.getLongArray("image ids returned as result")!!.toList())
                it.remove("image ids returned as result")
            }

        setupClickListeners(binding)

        // Emitted after log-out is confirmed. Reminders are cancelled first, then the provider and
        // Firebase sign-outs run, and onLogOutSuccess is called only after both. A null provider
        // skips all of this.
        viewModel.providerWithRemindersIds.observe(viewLifecycleOwner) { (provider, remindersIds) ->
            provider?.also {
                remindersIds.forEach {
                    cancelReminderForId(requireContext(), it)
                }
                signOut(provider) {
                    auth.signOut()
                    viewModel.onLogOutSuccess()
                }
            }
        }
        viewModel.currentUser.observe(viewLifecycleOwner, ::showUserContent)
        // System back goes through the same onBackClicked path as the back button, tied to the
        // view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedCallback(viewModel::onBackClicked)
        )
    }
}
