/*
 * Wraps a single flag, isOtherUser, about an authentication outcome.
 */
package org.belrelix.wtplant.app.data.model

data class AuthUserResult(
    val isOtherUser: Boolean,
)
