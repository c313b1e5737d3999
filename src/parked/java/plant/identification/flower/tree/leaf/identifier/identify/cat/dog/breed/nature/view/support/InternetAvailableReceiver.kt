/*
 * Forwards each connectivity-change broadcast to a callback as one Boolean, computed by
 * Logic.isInternetAvailable when the broadcast arrives.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Logic

class InternetAvailableReceiver(private val callback: (Boolean) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        callback(Logic.isInternetAvailable(context))
    }

    companion object {
        /**
         * Matches only the connectivity-change action; this is the filter to register the receiver
         * with.
         */
        val FILTER = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    }
}
