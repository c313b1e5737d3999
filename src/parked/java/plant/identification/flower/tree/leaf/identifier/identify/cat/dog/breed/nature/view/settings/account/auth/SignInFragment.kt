/*
 * Runs a sign-in screen with Google and Facebook buttons. Each provider's login result becomes an
 * AuthCredential and goes to handleCredentials, which either links it to the value read from
 * auth.f or signs in with it. handleSignIn retries a colliding link as a plain sign-in, then
 * requests a token through d(user, true). handleToken packs the name, token and photo into
 * AuthData for the view model. The Google result returns through onActivityResult under
 * RC_SIGN_IN, and other request codes go to the Facebook callback manager. onCreate must set
 * signInClient, auth and callbackManager before any button is tapped.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.account.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import h.e.f_2 as CallbackManager
import h.e.h_2 as FacebookCallback
import h.e.j_2 as FacebookException
import h.e.k0.d as CallbackManagerImpl
import h.e.l0.s as LoginManager
import h.e.l0.w as LoginResult
import h.g.c.l.c_2 as AuthCredential
import h.g.c.l.d as AuthResult
import h.g.c.l.f_2 as FacebookAuthCredential
import h.g.c.l.n_2 as FirebaseAuthUserCollisionException
import h.g.c.l.q as FirebaseUser
import h.g.c.l.r as GetTokenResult
import h.g.c.l.t as GoogleAuthCredential
import org.belrelix.wtplant.api.model.DataResult
import org.koin.androidx.scope.getLifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.AuthData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.AuthProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog.ErrorDialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Errors
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.getTAG

class SignInFragment : BaseFragment(R.layout.fragment_sign_in), KoinComponent {

    /**
     * Set in onCreate; reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var signInClient: GoogleSignInClient
    private lateinit var callbackManager: CallbackManager
    private lateinit var auth: FirebaseAuth
    val viewModel: SignInViewModel by viewModel()
    val analytics: Analytics by inject()

    companion object {
        // onActivityResult uses this code to tell the Google result apart; it passes any other
        // code to the callback manager.
        const val RC_SIGN_IN = 11
    }

    /**
     * Links or signs in depending on whether auth.f is null, and records the choice in isLink so
     * that handleSignIn can recover from a collision on the link path. The listener is bound to
     * the activity, so the Tasks API drops it when the activity stops.
     */
    private fun handleCredentials(credential: AuthCredential) {
        var task: Task<AuthResult>
        var isLink = false

        val user = auth.f

        //Trying to link this credential with current user hold by auth instance
        if (user != null) {
            isLink = true
            // Throws NullPointerException on a null credential before the call is made.
            Preconditions.checkNotNull(credential)
            task = FirebaseAuth.getInstance(user.u0()).h(user, credential)
        } else {
            //Signing in with this credential
            task = auth.b(credential)
        }

        task.also { nonNullTask ->

            nonNullTask.addOnCompleteListener(requireActivity()) { task ->
                handleSignIn(task, isLink, credential)
            }

        }
    }

    /**
     * A collision during a link is retried once as a plain sign-in with isLink false. A second
     * collision therefore ends in the toast and does not loop.
     */
    private fun handleSignIn(
        task: Task<AuthResult>,
        isLink: Boolean,
        credential: AuthCredential
    ) {
        if (task.isSuccessful) {

            val user = auth.f
            //request the ID token of the signed in user
            if (user != null) {
                // If d returns null, no listener is attached and handleToken is never reached.
                FirebaseAuth.getInstance(user.u0()).d(user, true)?.let {
                    it.addOnCompleteListener { task ->
                        handleToken(user, task)
                    }
                }
            }
        } else {

            if (task.exception is FirebaseAuthUserCollisionException) {
                if (isLink) {
                    auth.b(credential).addOnCompleteListener(requireActivity()) { task ->
                        handleSignIn(task, false, credential)
                    }
                } else {
                    showToast(ErrorDialogFragment.AlertMessage.FIREBASE_USER_COLLISION)
                    showLoading(false)
                }
            } else {
                // Any other failure goes to Errors.generalException first, then to the common
                // alert, which also hides the loading animation.
                Errors.generalException(task.exception)
                showErrorAlert(ErrorDialogFragment.AlertMessage.COMMON)
            }
        }
    }

    private fun handleToken(user: FirebaseUser, task: Task<GetTokenResult>) {
        if (task.isSuccessful) {
            // Takes the first linked profile whose B() matches the Google or Facebook provider
            // value. If none matches, name and photo fall back to the values on user itself: for
            // example, a user linked only to another provider yields user.displayName.
            val providerUser = user.n0()
                .firstOrNull { it.B() == AuthProvider.GOOGLE.firebaseValue ||
                        it.B() == AuthProvider.FACEBOOK.firebaseValue }

            val authData = AuthData(
                userName = providerUser?.displayName ?: user.displayName,
                accessToken = task.result?.a(),
                photoUrl = providerUser?.photoUrl ?: user.photoUrl
            )

            // The view model authenticates with this data and navigates on success. Its errors
            // return through the result observer set in onViewCreated.
            viewModel.onTokenArrived(authData)
        } else {
            showErrorAlert(ErrorDialogFragment.AlertMessage.COMMON)
        }
    }

    private fun showErrorAlert(message: ErrorDialogFragment.AlertMessage) {
        showAlert(message)
        showLoading(false)
    }

    private fun showLoading(show: Boolean) {
        // Requires the view to exist; view!! throws NullPointerException when it is null.
        view!!.findViewById<LottieAnimationView>(R.id.progress_lottie).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // Builds a task already completed from the intent data, so isSuccessful can be read at
            // once.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)

            if (task.isSuccessful) {
                val idToken = task.result.idToken
                // Built from the ID token alone, with null as the second argument.
                val credential = GoogleAuthCredential(idToken, null)
                handleCredentials(credential)
            } else {
                showErrorAlert(ErrorDialogFragment.AlertMessage.COMMON)
            }
        } else {
            // Callback registered on this manager first, then the static one
            val callback = (callbackManager as CallbackManagerImpl).a.get(requestCode)
            if (callback != null) {
                callback.a(resultCode, data)
            } else {
                // Reads the class-wide map while holding the class's monitor.
                val staticCallback = synchronized(CallbackManagerImpl::class.java) {
                    CallbackManagerImpl.b.get(requestCode)
                }
                // If neither map has a callback for the code, the result is ignored.
                staticCallback?.a(resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        signInClient = GoogleSignIn.getClient(requireActivity(), gso)
        auth = FirebaseAuth.getInstance()
        callbackManager = CallbackManagerImpl()
        // Registers OwnFacebookCallback on the callback manager, so Facebook results forwarded
        // from onActivityResult reach onSuccess, onError or onCancel.
        LoginManager.a().f(callbackManager, OwnFacebookCallback())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view model's router reference once the view is gone. A token that arrives
        // later then authenticates without navigating.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set again for each new view, pairing with the reset in onDestroyView.
        viewModel.router = requireActivity().getLifecycleScope().get<Router>()

        // Only errors are handled here; on success the view model does the navigation.
        viewModel.result.observe(viewLifecycleOwner, {
            if (it is DataResult.Error) {
                showErrorAlert(ErrorDialogFragment.AlertMessage.COMMON)
            }
        })

        view.findViewById<TextView>(R.id.google).setOnClickListener {
            showLoading(true)
            val signInIntent = signInClient.signInIntent
            // The result comes back to onActivityResult under RC_SIGN_IN.
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }

        view.findViewById<TextView>(R.id.facebook).setOnClickListener {
            showLoading(true)
            // Asks for the public_profile and email permissions; the outcome reaches
            // OwnFacebookCallback through callbackManager.
            LoginManager.a().d(this, listOf("public_profile", "email"))
        }

        view.findViewById<ImageView>(R.id.back).setOnClickListener {
            viewModel.onBackClicked()
        }
    }

    /**
     * Inner, so it can call the fragment's showLoading, showErrorAlert and handleCredentials.
     */
    inner class OwnFacebookCallback : FacebookCallback<LoginResult> {

        override fun onCancel() {
            showLoading(false)
            Log.d(getTAG(), "LoginManager: onCancel")
        }

        override fun onError(error: FacebookException) {
            error.printStackTrace()
            showErrorAlert(ErrorDialogFragment.AlertMessage.COMMON)
        }

        override fun onSuccess(loginResult: LoginResult?) {
            // A null loginResult, or a null anywhere in the chain, passes null into the
            // credential.
            val credential = FacebookAuthCredential(loginResult?.a?.j)
            handleCredentials(credential)
        }

    }
}
