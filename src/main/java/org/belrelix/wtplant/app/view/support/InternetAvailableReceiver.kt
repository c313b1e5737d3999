/*
 * Broadcast receiver that checks internet availability on each connectivity-change broadcast and
 * hands the resulting boolean to its callback.
 */
package org.belrelix.wtplant.app.view.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import org.belrelix.wtplant.app.view.util.Logic

class InternetAvailableReceiver(
    private val callback: (isAvailable: Boolean) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        callback(Logic.isInternetAvailable(context))
    }

    companion object {
        /**
         * Register the receiver with this filter, which matches only the connectivity-change
         * action.
         */
        val FILTER = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
    }
}
