/*
 * Declares one operation, close, for objects that own a releasable scope.
 */
package org.belrelix.wtplant.app.di.scope

interface CloseableScope {

    fun close()
}
