package diffadapter

/**
 * The list framework of package recycler, under the names the onboarding pages use.
 */
typealias DiffEntry = recycler.ListEntry
typealias EntryViewHolder<T> = recycler.EntryViewHolder<T>
typealias LayoutItemType<T> = recycler.EntryViewType<T>
typealias FavoriteItemType = recycler.FavoriteItemType<out recycler.ListEntry>
typealias FavoritesAdapter = recycler.FavoritesAdapter
