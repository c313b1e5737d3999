/*
 * Wraps an optional Koin scope so that closing the wrapper closes the scope; a null scope makes
 * close do nothing.
 */
package org.belrelix.wtplant.app.di.scope

import org.koin.core.scope.Scope

open class CloseableScopeWrapper(
    val scope: Scope?
) : CloseableScope {

    override fun close() {
        scope?.close()
    }
}
