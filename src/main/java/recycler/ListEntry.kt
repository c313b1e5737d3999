package recycler

/**
 * An item of a FavoritesAdapter list. The adapter diffs old and new lists with these: the same
 * entry (identity) first, then the same content; a changed entry may give a payload for a partial
 * rebind.
 */
interface ListEntry {

    fun isSameEntry(other: ListEntry): Boolean

    fun isSameContent(other: ListEntry): Boolean

    /**
     * Null: the changed entry is bound again as a whole.
     */
    fun getDiffPayload(other: ListEntry): Any? = null
}

/**
 * Other names the list entries go by in the program.
 */
typealias RecyclerEntry = ListEntry
typealias ListItem = ListEntry
typealias DiffEntry = ListEntry
typealias DiffItem = ListEntry
