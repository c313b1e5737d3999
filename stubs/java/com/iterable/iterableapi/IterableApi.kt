// Stand-in for Iterable's Android SDK entry point (com.iterable:iterableapi, not served); written
// from the program's callers (app/analytics/IterableApiManagerImpl.kt). The program sends its
// Iterable events through its own REST client; the SDK part only remembers the API key, the
// configuration and the user id for this process.
package com.iterable.iterableapi

import android.content.Context

class IterableApi private constructor() {

    @Volatile
    private var apiKey: String? = null

    @Volatile
    private var config: IterableConfig? = null

    @Volatile
    private var userId: String? = null

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    companion object {
        private val instance = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = instance

        @JvmStatic
        fun initialize(context: Context, apiKey: String, config: IterableConfig) {
            instance.apiKey = apiKey
            instance.config = config
        }
    }
}
