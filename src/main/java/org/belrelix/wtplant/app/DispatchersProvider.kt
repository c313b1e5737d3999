/*
 * Hands out the standard kotlinx.coroutines Main, IO and Default dispatchers through
 * IDispatchersProvider, so they can be injected.
 */
package org.belrelix.wtplant.app

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatchersProvider : IDispatchersProvider {
    override val main: CoroutineDispatcher = Dispatchers.Main
    override val io: CoroutineDispatcher = Dispatchers.IO
    override val default: CoroutineDispatcher = Dispatchers.Default
}
