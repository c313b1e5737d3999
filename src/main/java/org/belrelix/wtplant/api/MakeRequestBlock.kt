/*
 * Wraps a suspending request so callers can invoke it directly.
 */
package org.belrelix.wtplant.api

internal class MakeRequestBlock<A: Any>(
    private val request: suspend () -> A?
) {
    suspend operator fun invoke(): A? = request()
}
