package recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * An item kind shown with a layout; the layout id is also the view type id.
 */
abstract class EntryViewType<T : ListEntry>(@LayoutRes layoutId: Int) : FavoriteItemType<T> {

    override val typeId: Int = layoutId

    /**
     * Inflates the layout into parent's layout parameters, not attached.
     */
    fun createView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(typeId, parent, false)
}

typealias ItemViewType<T> = EntryViewType<T>
