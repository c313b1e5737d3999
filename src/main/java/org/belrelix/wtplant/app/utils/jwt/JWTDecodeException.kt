/*
 * Checked wrapper carrying whatever failure stopped a token from being decoded.
 */
package org.belrelix.wtplant.app.utils.jwt

internal class JWTDecodeException(cause: Throwable) : Exception(cause)
