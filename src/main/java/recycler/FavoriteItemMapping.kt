package recycler

/**
 * Rows of a FavoritesAdapter list: each entry with the view type id it is shown with.
 */
object FavoriteItemMapping {

    data class FavoriteItemRow(
        val typeId: Int,
        val dataItem: ListEntry,
    )
}
