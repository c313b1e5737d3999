/*
 * Signals a collision during sign-in, with only a fixed message.
 */
package org.belrelix.wtplant.app.data.model.error

class UserAuthCollisionException : Exception("Collision on truing sign in user")
