/*
 * Helpers for holding a RecyclerView adapter across a fragment's view lifecycle. listAdapter
 * returns a property delegate that builds the adapter lazily on first read and drops it when the
 * view lifecycle is destroyed, so the next view gets a fresh one. listStatefulAdapterWrapper
 * builds a wrapper that also carries item states across those rebuilds.
 */
package org.belrelix.wtplant.app.view.util.recycler

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Creates adapter for UI fragment
 **/
@Suppress("MemberVisibilityCanBePrivate", "unused")
fun <T : RecyclerView.Adapter<*>> Fragment.listAdapter(
    adapterFactory: () -> T
): ReadOnlyProperty<Fragment, T> {
    class ListAdapterDelegate<T : RecyclerView.Adapter<*>>(
        private val owner: Fragment,
        private val adapterFactory: () -> T
    ) : ReadOnlyProperty<Fragment, T>, LifecycleEventObserver {
        private var adapter: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // Reading after the view lifecycle reaches DESTROYED fails here instead of handing out
            // an adapter that nothing would clear.
            if (owner.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                throw IllegalAccessException("Can't access adapter in view Destroyed state")
            }
            adapter?.let { return it }
            // The observer is added only when a new adapter is built, pairing each registration
            // with one ON_DESTROY removal.
            owner.viewLifecycleOwner.lifecycle.addObserver(this)
            val newAdapter = this.adapterFactory()
            adapter = newAdapter
            return newAdapter
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                owner.viewLifecycleOwner.lifecycle.removeObserver(this)
                // Clearing the reference makes the next getValue build a new adapter for the new
                // view.
                adapter = null
            }
        }

    }

    return ListAdapterDelegate(this, adapterFactory)
}

/**
 * Creates wrapper capable of saving and restoring states of list adapter which implements [StatefulListAdapter]
 **/
@Suppress("MemberVisibilityCanBePrivate", "unused")
fun <T> listStatefulAdapterWrapper(adapterFactory: (Map<String, Parcelable>) -> T)
        : FragmentStatefulAdapterListAdapterWrapper<T> where T : RecyclerView.Adapter<*>, T : StatefulListAdapter {
    return FragmentStatefulAdapterListAdapterWrapperImpl(adapterFactory)
}
