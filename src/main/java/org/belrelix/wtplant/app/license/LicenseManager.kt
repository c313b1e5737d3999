package org.belrelix.wtplant.app.license

import android.content.Context
import android.content.Intent
import android.provider.Settings
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import sc.f_2

class LicenseManager(
    private val appContext: Context
) {
    private var checkResult: CheckResult? = null

    suspend fun checkLicense(): CheckResult {
        return CheckResult.Licensed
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

            val obfuscator = q8.a_2(
                SALT_OBFUSCATING_LICENSE_BYTES,
                "plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature",
                deviceId
            )

            val policy = q8.j_2(appContext, obfuscator)

            val licenseChecker = q8.b_2(appContext, policy, CONSOLE_RSA_KEY)

            val callback = object : q8.d_2 {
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
                if (licenseChecker.d.a()) {
                    callback.allow(256)
                } else {
                    val validator = q8.e_2(
                        licenseChecker.d,
                        f_2(2),
                        callback,
                        q8.b_2.j.nextInt(),
                        licenseChecker.f,
                        licenseChecker.g
                    )
                    if (licenseChecker.a == null) {
                        // No bound service yet: bind it and queue the check
                        try {
                            if (licenseChecker.c.bindService(
                                    Intent(String(r8.a_2.a("Y29tLmFuZHJvaWQudmVuZGluZy5saWNlbnNpbmcuSUxpY2Vuc2luZ1NlcnZpY2U=")))
                                        .setPackage(String(r8.a_2.a("Y29tLmFuZHJvaWQudmVuZGluZw=="))),
                                    licenseChecker,
                                    1
                                )
                            ) {
                                licenseChecker.i.offer(validator)
                            } else {
                                licenseChecker.b(validator)
                            }
                        } catch (e: SecurityException) {
                            callback.applicationError(6)
                        } catch (e: r8.b_2) {
                            e.printStackTrace()
                        }
                    } else {
                        licenseChecker.i.offer(validator)
                        licenseChecker.c()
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
                jc.c_2.h.c(randomObfuscatingLicenseBytes)
            }
        }
    }
}
