package org.belrelix.wtplant.app.view.util.recycler

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

/**
 * Wrapper capable of saving and restoring states of list adapter which implements [StatefulListAdapter]
 **/
interface FragmentStatefulAdapterListAdapterWrapper<T> where T : RecyclerView.Adapter<*>, T : StatefulListAdapter {

    /**
     * Prefers live adapter states and falls back to states kept by destroyWithSaveState.
     */
    fun onSaveState(outState: Bundle, recyclerView: RecyclerView?)

    fun onStateRestored(savedState: Bundle?)

    fun destroyWithSaveState()

    fun get(): T
}
