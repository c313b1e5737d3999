package org.belrelix.wtplant.api.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent of every request: the app's version name, the Android release and the
 * device model.
 */
class UserAgentInterceptor(
    private val versionName: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(HEADER_USER_AGENT, "app/$versionName (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})")
            .build()
        return chain.proceed(request)
    }

    companion object {
        private const val HEADER_USER_AGENT = "User-Agent"
    }
}
