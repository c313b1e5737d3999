/*
 * Wraps a suspending request; invoking it returns the lambda's result.
 */
package org.belrelix.wtplant.api

internal class MakeUnauthorizedRequestBlock<A: Any>(
    private val request: suspend () -> A?
) {
    suspend operator fun invoke(): A? = request()
}
