/*
 * Adds a name to the closeable wrapper and inherits its close behaviour unchanged.
 */
package org.belrelix.wtplant.app.di.scope

import org.koin.core.scope.Scope

class CustomScopeWrapper(name: String, scope: Scope?) : CloseableScopeWrapper(scope) {

    val name: String = name
}
