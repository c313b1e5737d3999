/*
 * Wraps a DataStore named by storeName, built through a Context extension delegate that gets
 * StoreCallbacks in modes 0 and 1 and a scope on Dispatchers.IO. The SupervisorJob keeps one
 * failed child from cancelling the scope's other work.
 */
package app.datastore

import app.dispatch2.SuspendDispatchLambda
import android.content.Context
import androidx.datastore.core.DataStore
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

class NamedDataStore(context: Context, val storeName: String) {
    val threadLocal = ThreadLocal<Any?>()

    private val Context.dataStore: DataStore<z5.g_2> by y5.a_2(
        storeName,
        p.n2_2(StoreCallbacks(this, 0)),
        StoreCallbacks(this, 1),
        CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

    val store: DataStore<z5.g_2> = context.dataStore

    fun updateData(transform: (z5.b_2) -> Unit) {
        // runBlocking parks the calling thread until the SuspendDispatchLambda finishes, so a call
        // from the main thread stalls it for the whole update.
        runBlocking(EmptyCoroutineContext, SuspendDispatchLambda(this, transform, null, 9))
    }
}
