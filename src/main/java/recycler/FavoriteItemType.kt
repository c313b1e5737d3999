package recycler

import android.content.Context
import android.view.ViewGroup

/**
 * One kind of list item: its view type id and how its view holder is made.
 */
interface FavoriteItemType<T : ListEntry> {

    val typeId: Int

    fun createViewHolder(context: Context, parent: ViewGroup): EntryViewHolder<T>
}
