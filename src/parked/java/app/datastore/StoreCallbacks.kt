/*
 * Acts as either of the two callbacks NamedDataStore hands to its DataStore delegate, chosen by
 * mode. Mode 0 logs a v5.b_2 with the store name and process id and returns a new z5.b_2. Any
 * other mode returns a one-item list built from the Context and store name.
 */
package app.datastore

import android.content.Context
import android.os.Process
import android.util.Log

class StoreCallbacks(
    val owner: NamedDataStore,
    val mode: Int,
) : Function1<Any, Any> {
    override fun invoke(argument: Any): Any {
        return when (mode) {
            // corruption handler: log and start over with fresh data
            0 -> {
                // A wrong argument type here throws ClassCastException.
                val exception = argument as v5.b_2
                Log.w(
                    NamedDataStore::class.simpleName,
                    "CorruptionException in ${owner.storeName} DataStore running in process ${Process.myPid()}",
                    exception,
                )

                z5.b_2(true)
            }

            // migrations for the store
            else -> {
                val context = argument as Context
                // Every mode except 0 lands here, so the argument must be a Context.
                listOf(y5.j_2.a(context, owner.storeName))
            }
        }
    }
}
