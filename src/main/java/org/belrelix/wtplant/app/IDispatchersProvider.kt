/*
 * Contract exposing the main, IO and default coroutine dispatchers.
 */
package org.belrelix.wtplant.app

import kotlinx.coroutines.CoroutineDispatcher

interface IDispatchersProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
