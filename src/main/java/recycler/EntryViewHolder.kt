package recycler

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the view of one list item and binds an entry of type T to it.
 */
abstract class EntryViewHolder<T : ListEntry>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context
        get() = itemView.context

    abstract fun bind(entry: T)

    /**
     * A rebind of a changed entry with the payloads its getDiffPayload gave; by default the whole
     * entry is bound again.
     */
    open fun bind(entry: T, payloads: List<Any>) = bind(entry)
}

typealias BaseViewHolder<T> = EntryViewHolder<T>
typealias ItemViewHolder<T> = EntryViewHolder<T>
