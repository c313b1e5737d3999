/*
 * Carries a code and an error body, passing the message and cause to Exception.
 */
package org.belrelix.wtplant.app.data.model.error

data class RemoteException(
    val code: Int,
    val remoteMessage: String? = null,
    val errorBody: String? = null,
    val remoteCause: Throwable? = null
) : Exception(remoteMessage, remoteCause)
