/*
 * Runs Google and Facebook sign-in for a screen and turns each provider's token into a Firebase
 * credential. A button click goes to the view model's startAuthFlow, and authState then emits the
 * event that opens the provider's sign-in UI. The provider result becomes an AuthCredential, which
 * handleCredentials links to the current Firebase user or signs in with. handleSignIn then
 * refreshes the ID token, and handleToken hands the profile to finishAuthFlow. Every failure goes
 * through onError, which shows the error and ends the flow. Both result handlers are registered in
 * onCreate, so they exist before any launch.
 */
package org.belrelix.wtplant.app.view.settings.account.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserInfo
import timber.log.Timber
import java.net.ConnectException
import kotlinx.coroutines.flow.collect
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.dialog.ErrorDialogFragment
import org.belrelix.wtplant.app.view.util.Errors
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentSignInBinding

class SignInFragment : BaseFragment<SignInViewModel>(R.layout.fragment_sign_in), KoinComponent {

    override val viewModel: SignInViewModel by viewModel()

    override val binding: FragmentSignInBinding by viewBinding(FragmentSignInBinding::bind)

    /**
     * Assigned in onCreate by setupGoogleSignInResultHandler, so launchGoogleSignIn can only run
     * after onCreate; an earlier call would throw on the uninitialized lateinit.
     */
    private lateinit var googleSignInResultHandler: ActivityResultLauncher<Intent>
    private val auth = FirebaseAuth.getInstance()

    private lateinit var signInClient: GoogleSignInClient

    /**
     * Gets the Facebook results that onActivityResult forwards, and passes them to
     * facebookSignInResultHandler through the registration made in onCreate.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()
    private val facebookSignInResultHandler = FacebookSignInResultHandler()

    /**
     * An inner class, so it can call the fragment's showLoading, onError and handleCredentials.
     */
    inner class FacebookSignInResultHandler : FacebookCallback<LoginResult> {
        override fun onCancel() {
            showLoading(false)
            Timber.d("LoginManager: onCancel")
        }

        override fun onError(e: FacebookException) {
            e.printStackTrace()
            // The qualified this calls the fragment's onError; an unqualified call would resolve
            // to this callback's own onError and recurse.
            this@SignInFragment.onError(e)
        }

        override fun onSuccess(result: LoginResult) {
            // The Facebook access token string is wrapped as a Firebase credential, so both
            // providers share the same Firebase path from here on.
            val credential = FacebookAuthProvider.getCredential(result.accessToken.token)
            handleCredentials(credential)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        // The client built from these options supplies signInIntent to launchGoogleSignIn.
        signInClient = GoogleSignIn.getClient(requireActivity(), gso)

        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            facebookSignInResultHandler
        )

        // registerForActivityResult has to be called before the fragment is started, and calling
        // it from onCreate meets that.
        setupGoogleSignInResultHandler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the activity's router when the view goes away and ends any auth flow still in
        // progress.
        viewModel.setRouter(null)
        viewModel.finishAuthFlow()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook LoginManager delivers its result through this legacy callback. Without this
        // forwarding, FacebookSignInResultHandler would never be called.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The shared failure exit: the base fragment's handler shows the error, then the view model's
     * flow is reset.
     */
    fun onError(e: Throwable?) {
        handleGeneralError(e)
        viewModel.finishAuthFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setRouter((requireActivity() as MainActivity).mainRouter)
        viewModel.getResult().observe(viewLifecycleOwner) {
            if (it is DataResult.Error<*>) {
                // An error from the view model comes after Firebase sign-in has already succeeded,
                // so signing out keeps a half-finished session from remaining.
                auth.signOut()
                onError(it.error)
            }
        }
        binding.run {
            google.setOnClickListener { viewModel.startAuthFlow(AuthProvider.GOOGLE) }
            facebook.setOnClickListener { viewModel.startAuthFlow(AuthProvider.FACEBOOK) }
            back.setOnClickListener { viewModel.onBackClicked() }
        }
        // Only GOOGLE_SIGN_IN and FACEBOOK_SIGN_IN start a provider. The spinner shows for every
        // state except EMPTY, so for example GOOGLE_SIGN_IN opens the Google UI and shows
        // progress.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.authState.collect { event ->
                when (event) {
                    AuthStateUi.GOOGLE_SIGN_IN -> launchGoogleSignIn()
                    AuthStateUi.FACEBOOK_SIGN_IN -> launchFacebookSignIn()
                    else -> Unit
                }
                showLoading(event != AuthStateUi.EMPTY)
            }
        }
    }

    internal fun launchFacebookSignIn() {
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    internal fun launchGoogleSignIn() {
        googleSignInResultHandler.launch(signInClient.signInIntent, null)
    }

    private fun setupGoogleSignInResultHandler() {
        googleSignInResultHandler = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            if (task.isSuccessful) {
                val account = task.result
                // The second argument is the access token. Null means only the Google ID token is
                // used.
                val credential = GoogleAuthProvider.getCredential(account.idToken, null)
                handleCredentials(credential)
            } else {
                handleGoogleSignInError(task)
            }
        }
    }

    private fun handleGoogleSignInError(task: Task<GoogleSignInAccount>) {
        val exception = task.exception
        // A Google network-error ApiException becomes a ConnectException, so the general handler
        // treats it like other connectivity failures. Every other exception, or null, is passed on
        // unchanged.
        val error = if (
            exception is ApiException &&
            exception.statusCode == CommonStatusCodes.NETWORK_ERROR
        ) {
            ConnectException()
        } else {
            exception
        }
        onError(error)
    }

    private fun handleCredentials(credential: AuthCredential) {
        val currentUser = auth.currentUser
        // Links the credential to the signed-in user, otherwise signs in with it
        val task =
            if (currentUser != null) {
                Preconditions.checkNotNull(credential)
                val authResult = currentUser.linkWithCredential(credential)
                authResult ?: auth.signInWithCredential(credential)

            } else {
                auth.signInWithCredential(credential)
            }

        // Binding the listener to the activity ties its callbacks to that activity's lifecycle.
        // hasCurrentUser is captured before the task runs, so the completion knows whether a link
        // was attempted.
        task.addOnCompleteListener(
            requireActivity(),
            object : OnCompleteListener<AuthResult> {
                override fun onComplete(task: Task<AuthResult>) {
                    handleSignIn(
                        task,
                        credential = credential,
                        hasCurrentUser = currentUser != null,
                    )
                }
            }
        )
    }

    private fun handleSignIn(
        task: Task<AuthResult>,
        hasCurrentUser: Boolean,
        credential: AuthCredential
    ) {
        if (task.isSuccessful) {
            val user = auth.currentUser
            if (user != null) {
                // Passing true forces a fresh token from the server, so the token reflects the
                // provider that was just linked or signed in.
                user.getIdToken(true)
                    .addOnCompleteListener(object : OnCompleteListener<GetTokenResult> {
                        override fun onComplete(task: Task<GetTokenResult>) {
                            handleToken(user, task)
                        }
                    })
            } else {
                // A successful task with no current user cannot be completed, so it is reported as
                // an error.
                onError(IllegalStateException("Current user is null"))
            }
        } else {
            handleSignInError(task, hasCurrentUser, credential)
        }
    }

    private fun handleToken(user: FirebaseUser, task: Task<GetTokenResult>) {
        if (task.isSuccessful) {
            val providers: List<UserInfo> = user.providerData
            // Profile data of the first known sign-in provider wins over the user's own
            val provider = providers.firstOrNull {
                val authProvider = AuthProvider.valueOfFirebaseProviderId(it.providerId)
                authProvider != AuthProvider.UNKNOWN
            }
            viewModel.finishAuthFlow(
                displayName = provider?.displayName ?: user.displayName,
                providerId = provider?.providerId,
                photoUrl = provider?.photoUrl ?: user.photoUrl,
            )
        } else {
            onError(task.exception)
        }
    }

    private fun handleSignInError(
        task: Task<AuthResult>,
        hasCurrentUser: Boolean,
        credential: AuthCredential
    ) {
        when (val exception = task.exception) {
            is FirebaseAuthUserCollisionException -> {
                // The credential already belongs to another Firebase account. If a link was
                // attempted, this signs in with the credential instead, which switches to that
                // account. Passing false means a second collision goes to the toast branch instead
                // of looping.
                if (hasCurrentUser) {
                    auth
                        .signInWithCredential(credential)
                        .addOnCompleteListener(
                            requireActivity(),
                            object : OnCompleteListener<AuthResult> {
                                override fun onComplete(task: Task<AuthResult>) {
                                    handleSignIn(task, false, credential)
                                }
                            }
                        )
                } else {
                    // A collision on a plain sign-in has no fallback here, so the user is told and
                    // the flow is reset.
                    showToast(ErrorDialogFragment.ErrorMessage.FIREBASE_USER_COLLISION)
                    viewModel.finishAuthFlow()
                }
            }
            else -> {
                // Network failures are not sent to Errors.generalException, but onError still
                // shows them to the user.
                if (exception !is FirebaseNetworkException) {
                    Errors.generalException(exception)
                }
                onError(exception)
            }
        }
    }

    internal fun showLoading(visibility: Boolean) {
        // GONE rather than INVISIBLE, so the hidden animation takes no layout space.
        binding.progressLottie.setVisibility(if (visibility) View.VISIBLE else View.GONE)
    }
}
