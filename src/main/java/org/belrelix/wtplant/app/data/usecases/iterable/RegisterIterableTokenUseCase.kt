/*
 * Registers this device's Firebase push token with a remote service for the user stored in prefs.
 * The use case reads the stored user id and optional email, fetches the push token, builds a
 * device description from Build constants and the current notification setting, and sends it
 * through the remote manager. Every failure comes back as Result.failure rather than a thrown
 * exception. Only after a successful call is the email, if any, saved as the previous email.
 * RegisterIterableTokenWorker runs this use case in the background.
 */
package org.belrelix.wtplant.app.data.usecases.iterable

import android.os.Build

import java.util.Date
import java.util.concurrent.TimeUnit

import org.belrelix.wtplant.api.FirebaseTokenProvider
import org.belrelix.wtplant.api.manager.IIterableRemoteManager
import org.belrelix.wtplant.api.request.iterable.DeviceAttributesRequest
import org.belrelix.wtplant.api.request.iterable.DeviceInfoRequest
import org.belrelix.wtplant.api.request.iterable.RegisterDeviceRequest
import org.belrelix.wtplant.app.data.datasources.IDeviceInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IIterablePrefsDataSource
import org.belrelix.wtplant.app.data.datasources.remote.asResult

import timber.log.Timber

class RegisterIterableTokenUseCase(
    private val firebaseTokenProvider: FirebaseTokenProvider,
    private val iterableRemoteManager: IIterableRemoteManager,
    private val iterablePrefsDataSource: IIterablePrefsDataSource,
    private val deviceInfoLocalDataSource: IDeviceInfoLocalDataSource
) : IRegisterIterableTokenUseCase {

    override suspend fun invoke(): Result<Unit> {
        // A missing user id ends the call before the push token is fetched or any request is sent.
        val userId = iterablePrefsDataSource.getUserId()
            ?: return Result.failure(Exception("User id is not set"))
        val userEmail = iterablePrefsDataSource.getUserEmail()
        // getOrNull drops the token provider's own error, so any token failure surfaces only as
        // this generic message.
        val token = firebaseTokenProvider.getFirebasePushToken()
            .getOrNull()
            ?: return Result.failure(Exception("Firebase token is required"))

        // The application name and the package name field carry the same fixed string, and the
        // notification flag is read at call time, so it reflects the setting when the request is
        // built.
        val deviceRequest = DeviceInfoRequest(
            token = token,
            applicationName = "plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature",
            dataFields = DeviceAttributesRequest(
                brand = Build.BRAND,
                manufacturer = Build.MANUFACTURER,
                systemName = Build.DEVICE,
                systemVersion = Build.VERSION.RELEASE,
                model = Build.MODEL,
                sdkVersion = Build.VERSION.SDK_INT,
                appPackageName = "plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature",
                appVersion = "2.42.1",
                appBuild = "444",
                notificationsEnabled = deviceInfoLocalDataSource.isNotificationsEnabled()
            )
        )

        // preferUserId is true only when no email is known. createdAt holds the current time in
        // whole seconds, so 5_250 ms becomes 5.
        val registerRequest = RegisterDeviceRequest(
            email = userEmail,
            userId = userId,
            preferUserId = userEmail == null,
            createdAt = TimeUnit.MILLISECONDS.toSeconds(Date().time),
            device = deviceRequest
        )

        val result = iterableRemoteManager.registerDeviceToken(registerRequest).asResult()
        // The caller gets the remote call's own exception, and the generic one only when the
        // failed result holds none.
        if (result.isFailure) {
            Timber.tag("IterableApi")
                .i("Register device token failed")
            return Result.failure(result.exceptionOrNull() ?: Exception("Unknown exception"))
        }
        Timber.tag("IterableApi")
            .i("Device token registered")

        // Saved only after registration succeeds and only when an email exists, so a null email
        // leaves any earlier stored value untouched.
        if (userEmail != null) {
            iterablePrefsDataSource.setPreviousUserEmail(userEmail)
        }

        return Result.success(Unit)
    }
}
