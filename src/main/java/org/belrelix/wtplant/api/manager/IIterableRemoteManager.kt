/*
 * Declares suspending calls for tracking events, registering and disabling device tokens, and
 * updating emails and users, each giving back a RemoteResult that holds a string.
 */
package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.request.iterable.DisableDeviceRequest
import org.belrelix.wtplant.api.request.iterable.RegisterDeviceRequest
import org.belrelix.wtplant.api.request.iterable.UpdateEmailRequest

interface IIterableRemoteManager {
    /**
     * trackEvent and updateUser take a raw string body instead of a typed request object.
     */
    suspend fun trackEvent(request: String): RemoteResult<String>
    suspend fun registerDeviceToken(request: RegisterDeviceRequest): RemoteResult<String>
    suspend fun disableDeviceToken(request: DisableDeviceRequest): RemoteResult<String>
    suspend fun updateEmail(request: UpdateEmailRequest): RemoteResult<String>
    suspend fun updateUser(request: String): RemoteResult<String>
}
