/*
 * Keeps one in-memory list of feed posts, read and extended by post id as the key, plus a set of
 * hidden ids that are filtered out on every read and write. Callers check hasCachedValues, then
 * getValues to read posts after a key, and setValues to append a fetched page after the last
 * visible post. The cache never locks its own mutex, so callers must hold it around each sequence
 * of calls.
 */
package org.belrelix.wtplant.app.data.model.post

import kotlinx.coroutines.sync.Mutex

import org.belrelix.wtplant.api.response.GetPostsResponse.Post

class FeedItemsCache {
    private val hided = hashSetOf<String>()
    private val all = arrayListOf<Post>()
    private val endReached = hashMapOf<List<Post>, Boolean>()

    val mutex = Mutex()

    private fun filtered(list: List<Post>): List<Post> {
        val filtered = arrayListOf<Post>()
        list.forEach {
            if (!hided.contains(it.id)) {
                filtered.add(it)
            }
        }
        return filtered
    }

    private fun list() = all

    fun getValues(key: String?): List<Post> {
        val list = list()
        val filtered = if (key == null) list
        else {
            // An unknown key yields an empty page rather than the whole list.
            val currentItem = list.firstOrNull { it.id == key } ?: return emptyList()

            val index = list.indexOf(currentItem) + 1
            if (index >= list.size) emptyList()
            else list.subList(index, list.size)
        }
        return filtered(filtered)
    }

    fun setValues(key: String?, newValues: List<Post>) {
        val list = list()
        if (newValues.isEmpty()) endReached[list] = true
        else {
            if (key == null) list.clear()
            else {
                // Calling last() throws if no visible post is cached, so a non-null key needs at
                // least one unhidden post already in the list.
                val lastFiltered = filtered(list).last()
                check(lastFiltered.id == key) {
                    "should insert new items at the end of list: key = $key"
                }
            }

            list.addAll(filtered(newValues))
        }
    }

    fun hasCachedValues(key: String?): Boolean {
        if (key == null) return list().isNotEmpty()

        // A stored empty page means no more posts, so this returns true and the caller reads an
        // empty result without a fetch.
        return endReached[list()] == true || getValues(key).isNotEmpty()
    }

    fun getItemByKey(key: String?) = list().firstOrNull { it.id == key }

    fun resetValues() {
        val list = list()
        list.clear()
        endReached.clear()
    }

    fun hide(uuid: String) {
        hided.add(uuid)
    }

    fun hideAll(uuids: List<String>) {
        hided.addAll(uuids)
    }
}
