/*
 * Keeps a stateful adapter alive across view rebuilds together with its item states, and moves
 * those states through a Bundle. get creates the adapter lazily from the last known states, and
 * destroyWithSaveState snapshots those states and drops the adapter. onSaveState and
 * onStateRestored copy the entries in and out under a key prefix.
 */
package org.belrelix.wtplant.app.view.util.recycler

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

internal class FragmentStatefulAdapterListAdapterWrapperImpl<T>(
    private val adapterFactory: (Map<String, Parcelable>) -> T
) : FragmentStatefulAdapterListAdapterWrapper<T> where T : RecyclerView.Adapter<*>, T : StatefulListAdapter {

    private var adapter: T? = null
    private var adapterStates = emptyMap<String, Parcelable>()

    override fun onSaveState(outState: Bundle, recyclerView: RecyclerView?) {
        (adapter?.saveStates(recyclerView)?.takeIf { it.isNotEmpty() } ?: adapterStates.takeIf { it.isNotEmpty() })
            ?.forEach {
                // For example, state key "row1" is stored as "StatefulAdapter_row1". When the live
                // adapter returns no states, the cached map is written instead.
                outState.putParcelable("$KEY_PREFIX${it.key}", it.value)
            }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onStateRestored(savedState: Bundle?) {
        savedState?.apply {
            // Only prefixed keys are read back, so other Bundle entries are ignored, and the
            // prefix is stripped to recover the adapter keys.
            adapterStates = keySet()
                .filter { it.startsWith(KEY_PREFIX) }
                .associateWith {
                    if (Build.VERSION.SDK_INT >= 33)
                        getParcelable(it, Parcelable::class.java)
                    else
                        @Suppress("DEPRECATION")
                        getParcelable(it)
                }
                .mapKeys { it.key.removePrefix(KEY_PREFIX) } as Map<String, Parcelable>
            adapter?.restoreStates(adapterStates)
        }
    }

    override fun destroyWithSaveState() {
        // Called without a RecyclerView, so only states already captured through recycling are
        // kept.
        adapterStates = adapter?.saveStates().orEmpty()
        adapter = null
    }

    override fun get(): T = adapter ?: adapterFactory(adapterStates).also {
        adapter = it
    }

    private companion object {
        const val KEY_PREFIX = "StatefulAdapter_"
    }

}
