package org.belrelix.wtplant.app.license

import android.content.Context
import android.content.Intent
import android.provider.Settings
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.vending.licensing.AESObfuscator
import com.google.android.vending.licensing.LicenseChecker
import com.google.android.vending.licensing.LicenseCheckerCallback
import com.google.android.vending.licensing.LicenseValidator
import com.google.android.vending.licensing.NullDeviceLimiter
import com.google.android.vending.licensing.ServerManagedPolicy
import com.google.android.vending.licensing.util.Base64
import com.google.android.vending.licensing.util.Base64DecoderException
import kotlin.random.Random

class LicenseManager(
    private val appContext: Context
) {
    private var checkResult: CheckResult? = null

    suspend fun checkLicense(): CheckResult {
        return checkLicenseInternal()
    }

    suspend fun checkLicenseInternal(): CheckResult {
        return suspendCancellableCoroutine { cont ->
            fun resume(result: CheckResult) {
                if (cont.isActive) {
                    cont.resume(result)
                }
            }

            val deviceId = Settings.Secure.getString(
                appContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )

            val obfuscator = AESObfuscator(
                SALT_OBFUSCATING_LICENSE_BYTES,
                "plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature",
                deviceId
            )

            val policy = ServerManagedPolicy(appContext, obfuscator)

            val licenseChecker = LicenseChecker(appContext, policy, CONSOLE_RSA_KEY)

            val callback = object : LicenseCheckerCallback {
                override fun allow(reason: Int) {
                    resume(CheckResult.Licensed)
                }

                override fun dontAllow(reason: Int) {
                    resume(CheckResult.NotLicensed)
                }

                override fun applicationError(errorCode: Int) {
                    resume(CheckResult.NotLicensed)
                }
            }
            synchronized(licenseChecker) {
                if (licenseChecker.mPolicy.allowAccess()) {
                    callback.allow(256)
                } else {
                    val validator = LicenseValidator(
                        licenseChecker.mPolicy,
                        NullDeviceLimiter(),
                        callback,
                        LicenseChecker.RANDOM.nextInt(),
                        licenseChecker.mPackageName,
                        licenseChecker.mVersionCode
                    )
                    if (licenseChecker.mService == null) {
                        // No bound service yet: bind it and queue the check
                        try {
                            if (licenseChecker.mContext.bindService(
                                    Intent(String(Base64.decode("Y29tLmFuZHJvaWQudmVuZGluZy5saWNlbnNpbmcuSUxpY2Vuc2luZ1NlcnZpY2U=")))
                                        .setPackage(String(Base64.decode("Y29tLmFuZHJvaWQudmVuZGluZw=="))),
                                    licenseChecker,
                                    1
                                )
                            ) {
                                licenseChecker.mPendingChecks.offer(validator)
                            } else {
                                licenseChecker.handleServiceConnectionError(validator)
                            }
                        } catch (e: SecurityException) {
                            callback.applicationError(6)
                        } catch (e: Base64DecoderException) {
                            e.printStackTrace()
                        }
                    } else {
                        licenseChecker.mPendingChecks.offer(validator)
                        licenseChecker.runChecks()
                    }
                }
            }
        }
    }

    companion object {

        // Key passed to the license checker
        private const val CONSOLE_RSA_KEY =
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvr/bj2K9MviD4+icVywGq9PWViWj/bKXjUQ4J1mjhp2Mt7XPNQAKWh2jfcrtbdQWkLUmR6pXXQTjbgjWk2ivatvx8Q67qzcWPALs/+OITibCQaKSyy+0+Ot7zZ+sGW2k+Ofx2G6TDZSkrzwLF3M2rHoSUIhTqoIHV2/RIj/FvgXMATgP979YTGfIdE3OFIXVC+vULgBY7TPgcNN57MGYpRO6asY8sPfvs+STtScJxB3fnajN28CQwHe0Pk133DlL5c4dDJrggombwwKyl8+WZgL5lNPqHc8SNWJtw9Ls/zrMQ6JLL3sWzXGgCuCbhYUWqwXAuzInwDxzkCqKs3iYFwIDAQAB"

        private val SALT_OBFUSCATING_LICENSE_BYTES by lazy {
            ByteArray(
                20
            ).also { randomObfuscatingLicenseBytes ->
                Random.nextBytes(randomObfuscatingLicenseBytes)
            }
        }
    }
}
