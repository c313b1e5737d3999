/*
 * Reads fragment results, and when the status is "result_ok" passes the value nested in the data
 * bundle to the callback.
 */
package org.belrelix.wtplant.app.view.util.extensions

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import org.belrelix.wtplant.app.navigation.FragmentResult

class FragmentResultOkDataListener<T>(
    private val onResult: (data: T) -> Unit,
    private val fragmentResultKey: FragmentResult.Key<T>
) : FragmentResultListener {
    @Suppress("UNCHECKED_CAST")
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val status = result.getString("key_status")
        if (status == "result_ok") {
            val bundle = result.getBundle("key_data_bundle")
            if (bundle != null) {
                // The value sits under the same key inside the nested bundle; T is erased, so this
                // cast is unchecked.
                onResult(bundle.get("key_data_bundle") as T)
            }
        }
    }
}
