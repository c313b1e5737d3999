/*
 * Shows a list of mixed rows, choosing the kind for each row by its type id and letting that
 * kind's holder bind the row's entry. The row list is kept by an AsyncListDiffer: setItems submits
 * a new list, and the diff, built from the entries' isSameEntry, isSameContent and getDiffPayload,
 * drives the item updates. Every read of rows, counts and view types comes from the differ's
 * current list, so it changes only when a diff is applied.
 */
package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows of several item kinds. Each row is shown by the kind with its type id; new lists
 * are diffed against the shown one with the entries' own comparisons.
 */
open class FavoritesAdapter(
    vararg types: FavoriteItemType<out ListEntry>,
) : RecyclerView.Adapter<EntryViewHolder<ListEntry>>() {

    /**
     * associateBy keeps the last kind for a repeated typeId, so of two kinds sharing a layout id,
     * only the later one is ever used.
     */
    private val typesById: Map<Int, FavoriteItemType<out ListEntry>> = types.associateBy { it.typeId }

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<FavoriteItemMapping.FavoriteItemRow>() {
        // A row is the same item only if its type id also matches. An entry whose kind changes is
        // therefore removed and inserted rather than changed.
        override fun areItemsTheSame(
            oldItem: FavoriteItemMapping.FavoriteItemRow,
            newItem: FavoriteItemMapping.FavoriteItemRow,
        ): Boolean = oldItem.typeId == newItem.typeId && oldItem.dataItem.isSameEntry(newItem.dataItem)

        // Called only for rows that areItemsTheSame accepted, so the type id is not compared
        // again.
        override fun areContentsTheSame(
            oldItem: FavoriteItemMapping.FavoriteItemRow,
            newItem: FavoriteItemMapping.FavoriteItemRow,
        ): Boolean = oldItem.dataItem.isSameContent(newItem.dataItem)

        // Asked only for rows that are the same item with changed content. A null result makes the
        // row rebind in full.
        override fun getChangePayload(
            oldItem: FavoriteItemMapping.FavoriteItemRow,
            newItem: FavoriteItemMapping.FavoriteItemRow,
        ): Any? = newItem.dataItem.getDiffPayload(oldItem.dataItem)
    })

    val items: List<FavoriteItemMapping.FavoriteItemRow>
        get() = differ.currentList

    /**
     * The differ keeps the submitted list as its current list, so the caller must not change it
     * afterwards. Submitting the very same list instance again does nothing.
     */
    fun setItems(items: List<FavoriteItemMapping.FavoriteItemRow>) {
        differ.submitList(items)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int = differ.currentList[position].typeId

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder<ListEntry> {
        // Fails with IllegalStateException if a row's typeId has no registered kind.
        val type = checkNotNull(typesById[viewType]) { "No item type with id $viewType" }
        // The holder is treated as accepting any entry, so each row's dataItem must be the entry
        // type its kind binds, or bind can fail with ClassCastException.
        return type.createViewHolder(parent.context, parent) as EntryViewHolder<ListEntry>
    }

    override fun onBindViewHolder(holder: EntryViewHolder<ListEntry>, position: Int) {
        holder.bind(differ.currentList[position].dataItem)
    }

    override fun onBindViewHolder(holder: EntryViewHolder<ListEntry>, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind. Otherwise every collected payload for the row
        // is passed on together.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bind(differ.currentList[position].dataItem, payloads)
        }
    }
}
