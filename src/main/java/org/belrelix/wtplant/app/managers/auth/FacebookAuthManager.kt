/*
 * Turns a Facebook login into a Firebase credential. getAuthCredential needs the current activity
 * to be an ActivityResultRegistryOwner, starts the SDK login from it, and suspends until one of
 * the three SDK callbacks resumes it. logOut ends the SDK session on its own and only logs a
 * failure.
 */
package org.belrelix.wtplant.app.managers.auth

import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.belrelix.wtplant.app.data.model.error.UserCancelAuthException
import org.belrelix.wtplant.app.providers.IActivityProvider
import timber.log.Timber

/**
 * Facebook sign-in, as GoogleAuthManager does it for Google: logs in with the Facebook SDK from the
 * current activity and turns the access token into a Firebase credential.
 */
class FacebookAuthManager(
    private val activityProvider: IActivityProvider
) {

    suspend fun getAuthCredential(): Result<AuthCredential?> {
        Timber.tag(TAG)
        Timber.d("getAuthCredential")
        // A missing activity, or one that is not an ActivityResultRegistryOwner, fails here before
        // the SDK is touched.
        val activity = activityProvider.provideActivity() as? ActivityResultRegistryOwner
            ?: return Result.failure(NullPointerException("No activity to provide"))
        // runCatching catches anything thrown while the login is being set up or started.
        // getOrElse turns it into the same failed Result the callbacks return.
        return runCatching {
            val loginManager = LoginManager.getInstance()
            // A new CallbackManager is made for each call, so each login registers and unregisters
            // its own callback.
            val callbackManager = CallbackManager.Factory.create()
            suspendCancellableCoroutine { continuation ->
                loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        // Every callback unregisters before it resumes, so this callback stays
                        // attached only until the one login it belongs to ends.
                        loginManager.unregisterCallback(callbackManager)
                        // On success the access token string becomes a Firebase credential.
                        // Despite the nullable type, this path gives a non-null value.
                        continuation.resume(Result.success(FacebookAuthProvider.getCredential(result.accessToken.token)))
                    }

                    override fun onCancel() {
                        loginManager.unregisterCallback(callbackManager)
                        // Cancelling is reported as UserCancelAuthException rather than as a
                        // FacebookException.
                        continuation.resume(Result.failure(UserCancelAuthException()))
                    }

                    override fun onError(error: FacebookException) {
                        loginManager.unregisterCallback(callbackManager)
                        continuation.resume(Result.failure(error))
                    }
                })
                // The login starts only after the callback is registered, so the result always
                // finds a listener.
                loginManager.logInWithReadPermissions(activity, callbackManager, PERMISSIONS)
            }
        }.getOrElse { Result.failure(it) }
    }

    fun logOut() {
        Timber.tag(TAG)
        Timber.d("logOut")
        // A logout failure is logged and never thrown.
        runCatching { LoginManager.getInstance().logOut() }.onFailure { Timber.e(it) }
    }

    companion object {
        private const val TAG = "FacebookAuthManager"
        /**
         * These read permissions are requested on every login.
         */
        private val PERMISSIONS = listOf("public_profile", "email")
    }
}
