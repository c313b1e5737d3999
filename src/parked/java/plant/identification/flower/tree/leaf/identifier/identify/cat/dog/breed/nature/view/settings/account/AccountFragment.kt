/*
 * Runs the account settings screen, which shows the user's avatar, display name and sign-in
 * provider and lets the user rename, change or remove the avatar, log out or delete the account.
 * Clicks and dialog callbacks go to AccountViewModel, and the fragment observes its currentUser
 * and providerWithRemindersIds to redraw the screen or finish a logout. Logging out cancels the
 * returned reminders, signs out of Google when that is the provider, then signs out of Firebase.
 * Deleting removes the Firebase user; if Firebase demands a recent login, the fragment signs in
 * again through Google or Facebook, reauthenticates and retries the deletion exactly once.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.account

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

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
import com.google.firebase.auth.FirebaseAuthProvider
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserInfo

import kotlinx.android.synthetic.main.fragment_account.*
import kotlinx.android.synthetic.main.fragment_account.view.*

import org.belrelix.wtplant.database.model.CurrentUser
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.AuthProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.cancelReminderForId
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog.DeleteAccountDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog.ErrorDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog.LogOutDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Files
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Logic
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.hideKeyboard
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.withRoundCorners

/**
 * Gets the results of the logout, delete, avatar and rename dialogs through the callback
 * interfaces it implements, and passes each choice on to the view model or to the sign-in code.
 */
class AccountFragment : BaseFragment(R.layout.fragment_account),
    LogOutDialogFragment.LogOutConfirmationCallback,
    DeleteAccountDialogFragment.DeleteAccountCallback,
    AvatarActionDialogFragment.AvatarActionListener,
    EditNameDialogFragment.EditNameCallback {

    /**
     * Provided by Koin and scoped to this fragment; its router is set in onViewCreated before any
     * click can reach it.
     */
    val viewModel by viewModel<AccountViewModel>()
    private val analytics by inject<Analytics>()

    /**
     * All three lateinit fields are set in onCreate, so signIn, signOut and deleteAccount must
     * only run after onCreate.
     */
    private lateinit var signInClient: GoogleSignInClient
    private lateinit var auth: FirebaseAuth
    private lateinit var callbackManager: CallbackManager

    /**
     * Builds the Google client with an ID-token request so that silentSignIn can later supply a
     * token for a Firebase credential.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        auth = FirebaseAuth.getInstance()
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        signInClient = GoogleSignIn.getClient(requireActivity(), gso)
        callbackManager = CallbackManager.Factory.create()
        // Facebook login results reach OwnFacebookCallback only because onActivityResult forwards
        // every result to this callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, OwnFacebookCallback())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Router comes from the activity's Koin scope, so it is shared with the activity's
        // other screens and can hand back results addressed to this fragment.
        val router = requireActivity().lifecycleScope.get<Router>()
        viewModel.router = router
        // Image ids left for this destination are passed to the view model once and then removed
        // from the bundle, so recreating the view does not deliver them again.
        val result = router.getResult(R.id.accountFragment)
        if (result?.containsKey("image ids returned as result") == true) {
            viewModel.onItemsArrived(result.getLongArray("image ids returned as result")!!.asList())
            result.remove("image ids returned as result")
        }
        requireView().apply {
            back.setOnClickListener {
                // The keyboard is hidden before navigating away so it does not stay open over the
                // next screen.
                hideKeyboard(requireActivity(), name)
                viewModel.onBackClicked()
            }
            deleteAccount.setOnClickListener {
                showDialog(DeleteAccountDialogFragment(), ErrorDialogFragment.AlertMessage.DELETE_ACCOUNT)
            }
            logOut.apply {
                isAllCaps = false
                setOnClickListener {
                    showDialog(LogOutDialogFragment(), ErrorDialogFragment.AlertMessage.LOG_OUT)
                }
            }
            avatar.setOnClickListener {
                AvatarActionDialogFragment().show(childFragmentManager, null)
            }
            name.setOnClickListener {
                EditNameDialogFragment().apply {
                    // The current display name goes to the dialog as an argument; it is null while
                    // no user has been loaded.
                    arguments = bundleOf(EditNameDialogFragment.NAME_KEY to viewModel.currentUser.value?.displayName)
                }.show(childFragmentManager, null)
            }
        }
        // Emits a provider and the user's reminder ids after logout is confirmed; a null provider
        // is ignored, and the reminders are cancelled before any sign-out starts.
        viewModel.providerWithRemindersIds.observe(viewLifecycleOwner) { (provider, reminders) ->
            if (provider != null) {
                reminders.forEach { requireContext().cancelReminderForId(it) }
                signOut(provider) {
                    // Firebase is signed out only after the provider sign-out has finished, and
                    // the view model is told last.
                    FirebaseAuth.getInstance().signOut()
                    viewModel.onLogOutSuccess()
                }
            }
        }
        // Null users are skipped, so the screen keeps whatever it last showed.
        viewModel.currentUser.observe(viewLifecycleOwner) {
            if (it != null) { showUserContent(it) }
        }
        // Tied to viewLifecycleOwner, so the back handler is removed along with the view and
        // cannot call a stale view model.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackClicked()
            }
        })
    }

    /**
     * Both TAKE and CHOOSE ask for their permission under request code 31 when it is missing, and
     * onRequestPermissionsResult then starts the matching action; if the fragment has no context,
     * nothing happens.
     */
    override fun onAvatarActionArrived(action: AvatarActionDialogFragment.AvatarAction) {
        when (action) {
            AvatarActionDialogFragment.AvatarAction.TAKE -> {
                context?.let {
                    when {
                        ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED -> openCamera()
                        else -> {
                            requestPermissions(
                                arrayOf(Manifest.permission.CAMERA),
                                31
                            )
                        }
                    }
                }
            }
            AvatarActionDialogFragment.AvatarAction.CHOOSE -> {
                context?.let {
                    when {
                        ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED -> runImagePicker()
                        else -> {
                            requestPermissions(
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                31
                            )
                        }
                    }
                }
            }
            AvatarActionDialogFragment.AvatarAction.DELETE -> {
                viewModel.onDeleteAvatarClicked()
            }
        }
    }

    override fun onLogOutConfirmed() {
        viewModel.onLogOutClicked()
    }

    override fun onAccountDeleteConfirmed() {
        deleteAccount()
    }

    override fun onNameChanged(name: String?) {
        // A null name shows a toast and leaves the stored name unchanged.
        if (name == null) {
            Toast.makeText(requireContext(), R.string.account_empty_name, Toast.LENGTH_LONG).show()
        } else {
            viewModel.onNameChanged(name)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the Facebook callback manager first; the avatar handling below
        // then ignores any request code that is not its own.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        val uri: Uri = when {
            requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK -> {
                // A successful pick that carries no Uri is dropped without doing anything.
                data?.data ?: return
            }
            requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK -> {
                // With no output Uri given to the camera, the picture comes back as a thumbnail
                // Bitmap under the "data" extra; it is saved as an avatar file and that file's Uri
                // is used.
                Files.saveBitmapReturnUri(data?.extras?.get(DATA_EXTRAS) as Bitmap, Files.ImageFileType.AVATAR)
            }
            else -> return
        }
        proceedWithAvatar(uri)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            31 -> {
                // Each permission is handled by its index: a granted CAMERA opens the camera and a
                // granted WRITE_EXTERNAL_STORAGE opens the picker. Every entry, granted or denied,
                // is logged whenever buildPermissionEvent returns an event.
                if (grantResults.isNotEmpty()) {
                    grantResults.forEachIndexed { index, result ->
                        when (result) {
                            PackageManager.PERMISSION_GRANTED -> {
                                when (permissions[index]) {
                                    Manifest.permission.CAMERA -> openCamera()
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> runImagePicker()
                                }
                            }
                        }
                        Logic.buildPermissionEvent(permissions[index], result)?.let {
                            analytics.logEvent(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * lastChance is false on the first attempt; the retry after reauthentication passes true, so a
     * second recent-login failure goes to handleGeneralError instead of starting another sign-in.
     */
    private fun deleteAccount(lastChance: Boolean = false) {
        // The provider is read from the cached user before deletion starts, and after a successful
        // delete the code signs out of that same provider.
        val provider = AuthProvider.fromFirebase(viewModel.currentUser.value?.provider)
        val user = auth.currentUser
        user?.delete()?.addOnCompleteListener {
            if (it.isSuccessful) {
                signOut(provider!!) { viewModel.onAccountDeleted() }
            } else if (!lastChance && it.exception is FirebaseAuthRecentLoginRequiredException) {
                // deletion needs a fresh login: sign in again, then retry once
                signIn()
            } else {
                this.handleGeneralError(it.exception)
            }
        }
    }

    /**
     * Retries the deletion with lastChance set whether or not reauthentication succeeded, so a
     * failed reauthentication shows up as the deletion's error.
     */
    private fun reauthenticate(authCredential: AuthCredential) {
        auth.currentUser?.reauthenticate(authCredential)?.addOnCompleteListener {
            deleteAccount(true)
        }
    }

    /**
     * A user with no avatar URI gets the placeholder drawable instead of a Glide load; an unknown
     * provider leaves the provider line empty.
     */
    private fun showUserContent(currentUser: CurrentUser?) {
        currentUser?.avatarUri?.let {
            Glide
                .with(avatar)
                .load(Uri.parse(it))
                .withRoundCorners(resources.getDimension(R.dimen.avatar_corner_radius))
                .into(avatar)
        } ?: run {
            avatar.setImageResource(R.drawable.ic_no_avatar)
        }
        name.text = currentUser?.displayName.orEmpty()
        val provider = AuthProvider.fromFirebase(currentUser?.provider)
        providerInfo.text = provider?.let { getString(R.string.account_signed_in_via, getString(it.nameResId)) }.orEmpty()
    }

    /**
     * Google runs the callback only after its client sign-out completes, while Facebook runs it at
     * once with no provider sign-out.
     */
    internal fun signOut(provider: AuthProvider, callback: () -> Unit) {
        when (provider) {
            AuthProvider.GOOGLE -> {
                signInClient.signOut().addOnCompleteListener {
                    callback()
                }
            }
            AuthProvider.FACEBOOK -> {
                callback()
            }
        }
    }

    private fun signOut(provider: AuthProvider) {
        when (provider) {
            AuthProvider.GOOGLE -> {
                signInClient.signOut().addOnCompleteListener {
                    FirebaseAuth.getInstance().signOut()
                    viewModel.onLogOutSuccess()
                }
            }
            AuthProvider.FACEBOOK -> {
                FirebaseAuth.getInstance().signOut()
                viewModel.onLogOutSuccess()
            }
        }
    }

    /**
     * Puts the alert message in the dialog's arguments under MESSAGE_KEY and shows it as a child
     * of this fragment.
     */
    private fun showDialog(dialog: ErrorDialogFragment, message: ErrorDialogFragment.AlertMessage) {
        dialog.apply {
            arguments = bundleOf(ErrorDialogFragment.MESSAGE_KEY to message)
        }.show(childFragmentManager, null)
    }

    private fun runImagePicker() {
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickIntent.type = "image/*"

        val chooserIntent = Intent.createChooser(
            pickIntent, getString(R.string.pick_image)
        )

        startActivityForResult(chooserIntent, PICK_IMAGE_REQUEST)
    }

    /**
     * Skips the Firebase entry and uses the first linked provider, so [firebase, google.com] gives
     * the google.com entry. A list holding only Firebase falls back to that entry, and an empty
     * list makes first() throw NoSuchElementException.
     */
    private fun googleOrFacebook(providerData: List<UserInfo>): String {
        // the first entry that is not Firebase itself, otherwise the first entry
        val authProvider = providerData.firstOrNull { it.providerId != FirebaseAuthProvider.PROVIDER_ID } ?: providerData.first()
        val name = authProvider.providerId
        return getString(AuthProvider.fromFirebase(name)!!.nameResId)
    }

    /**
     * Google signs in silently and passes its ID token to reauthenticate, or shows the common
     * alert if that fails. Facebook starts an interactive login whose result comes back through
     * onActivityResult to OwnFacebookCallback. An unknown provider does nothing.
     */
    internal fun signIn() {
        val provider = AuthProvider.fromFirebase(viewModel.currentUser.value?.provider)

        provider?.let {
            when (it) {
                AuthProvider.GOOGLE -> {
                    signInClient.silentSignIn().addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            reauthenticate(GoogleAuthProvider.getCredential(task.result?.idToken, null))
                        } else {
                            showAlert(ErrorDialogFragment.AlertMessage.COMMON)
                        }
                    }
                }
                AuthProvider.FACEBOOK -> {
                    LoginManager.getInstance().logInWithReadPermissions(this, listOf(
                            "public_profile",
                            "email"
                    ))
                }
            }
        }

    }

    /**
     * No output file is given, so the result carries only the thumbnail that onActivityResult
     * reads from the extras.
     */
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
    }

    private fun proceedWithAvatar(uri: Uri) {
        val type = requireContext().contentResolver.getType(uri) ?: "image/*"
        viewModel.onAvatarSelected(uri, type)
    }

    /**
     * Carries on the delete flow once the Facebook login from signIn finishes: success
     * reauthenticates with the access token, cancelling drops the deletion without a message, and
     * an error shows the common alert.
     */
    inner class OwnFacebookCallback : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult?) {
            reauthenticate(FacebookAuthProvider.getCredential(loginResult?.accessToken?.token))
        }

        override fun onCancel() = Unit
        override fun onError(exception: FacebookException) {
            exception.printStackTrace()
            showAlert(ErrorDialogFragment.AlertMessage.COMMON)
        }
    }

    companion object {
        /**
         * These request codes tell picker results apart from camera results in onActivityResult;
         * DATA_EXTRAS is the extra key under which the camera returns its thumbnail.
         */
        const val PICK_IMAGE_REQUEST = 41
        const val REQUEST_IMAGE_CAPTURE = 42
        const val DATA_EXTRAS = "data"
    }
}
