/*
 * Contract for the app's Iterable client, covering initialization, identifying the user by email
 * or id, updating profile fields and tracking events.
 */
package org.belrelix.wtplant.app.analytics

import com.iterable.iterableapi.IterableConfig

import kotlinx.coroutines.flow.StateFlow

public interface IterableApiManager {

    /**
     * As a StateFlow it always holds a value, and each new collector first receives the current
     * one.
     */
    public val initializationState: StateFlow<Boolean>

    public suspend fun initialize(apiKey: String, config: IterableConfig)
    public suspend fun updateEmail(email: String): Result<Unit>
    public fun registerDeviceToken()
    public suspend fun updateUserId(userId: String)
    public suspend fun setUserEmail(email: String)
    public suspend fun clearUser()
    public suspend fun updateUser(data: Map<String, Any?>, mergeNestedObjects: Boolean = false): Result<Unit>
    public fun isAnonymous(): Boolean
    public fun generateAnonymousEmail(): String
    public suspend fun track(eventName: String, data: Map<String, Any?>): Result<Unit>
    public suspend fun resetUserEventsAndPropertiesState()
}
