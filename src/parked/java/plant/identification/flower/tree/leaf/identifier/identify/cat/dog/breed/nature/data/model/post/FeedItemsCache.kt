/*
 * Keeps paged feed posts in memory, one list per filter type, plus a set of hidden post ids
 * removed on reads and on inserts. Filters arrive as strings, and unknown ones fall back to the
 * ALL list. setValues appends pages after the last post id, and an empty page marks that list's
 * end, which hasCachedValues then counts as cached. The mutex is exposed but no method here locks
 * it.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.post

import java.util.IdentityHashMap
import kotlinx.coroutines.sync.Mutex

import org.belrelix.wtplant.api.response.GetPostsResponse
import org.belrelix.wtplant.database.model.FilterType

class FeedItemsCache {

    private val all = ArrayList<GetPostsResponse.Post>()
    private val plants = ArrayList<GetPostsResponse.Post>()
    private val dogs = ArrayList<GetPostsResponse.Post>()
    private val cats = ArrayList<GetPostsResponse.Post>()
    /**
     * Identity keys are needed because ArrayList equality is by content, so two empty lists would
     * otherwise share one entry.
     */
    private val endReached = IdentityHashMap<List<GetPostsResponse.Post>, Boolean>()
    private val hided = HashSet<String>()
    val mutex = Mutex()

    private fun filtered(list: List<GetPostsResponse.Post>) =
        list.filter { it.id !in hided }

    private fun list(filterType: String) = when (FilterType.parse(filterType) ?: FilterType.ALL) {
        FilterType.ALL -> all
        FilterType.PLANTS -> plants
        FilterType.DOGS -> dogs
        FilterType.CATS -> cats
    }

    fun getItemByKey(filterType: String, key: String) =
        list(filterType).firstOrNull { it.id == key }

    fun getValues(filterType: String, key: String?): List<GetPostsResponse.Post> {
        val list = list(filterType)
        val values: List<GetPostsResponse.Post> = if (key != null) {
            // An unknown key yields an empty list rather than the whole list.
            val post = list.firstOrNull { it.id == key } ?: return emptyList()
            // With posts [a,b,c], key b gives index 2 and returns [c]; key c gives 3, equal to
            // size, so empty.
            val index = list.indexOf(post) + 1

            if (index < list.size) list.subList(index, list.size) else emptyList()
        } else {
            list
        }
        return filtered(values)
    }

    fun hasCachedValues(filterType: String, key: String?) =
        if (key != null) {
            // Once the end is reached this reports true even when nothing follows the key.
            endReached[list(filterType)] == true || getValues(filterType, key).isNotEmpty()
        } else {
            // Without a key the raw list is checked, so hidden posts still count.
            list(filterType).isNotEmpty()
        }

    fun hide(id: String) {
        hided.add(id)
    }

    fun hideAll(ids: List<String>) {
        hided.addAll(ids)
    }

    fun resetValues(filterType: String) {
        list(filterType).clear()
        endReached[list(filterType)] = false
    }

    fun setValues(filterType: String, key: String?, list: List<GetPostsResponse.Post>) {
        val items = list(filterType)
        if (list.isEmpty()) {
            // An empty page leaves stored items untouched.
            endReached[items] = true
        } else {
            if (key == null) {
                items.clear()
                endReached[items] = false
            } else {
                // Throws IllegalStateException when the last visible post is not the key, and
                // last() throws NoSuchElementException if no visible post remains.
                check(filtered(items).last().id == key) { "should insert new items at the end of list: key = $key" }
            }
            items.addAll(filtered(list))
        }
    }
}
