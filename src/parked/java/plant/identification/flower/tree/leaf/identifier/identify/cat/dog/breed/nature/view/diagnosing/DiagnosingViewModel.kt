/*
 * Keeps a short list of photo slots for a diagnosis screen and publishes it as LiveData, with a
 * flag saying whether diagnosis may start. Every edit copies the current list, changes the copy
 * and assigns it back to images, so diagnosingData recomputes from each new value. A slot click
 * records the selected id and opens capture. onItemsArrived then takes local image ids, looks up
 * their paths on the IO dispatcher and fills slots starting near the selected one. Navigation
 * calls go through the router null-safely, so they do nothing until it is set.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ImageRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.TaskForInvoke
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import java.util.concurrent.atomic.AtomicLong

class DiagnosingViewModel(
    val consultMode: Boolean,
    private val imageRepository: ImageRepository,
    private val analytics: Analytics,
) : ViewModel(),
    DiagnosingFragment.Adapter.ItemClickListener {

    /**
     * One slot. id is unique per slot and drawn from idProvider, while localId names a stored
     * image that is sent to the repository and on navigation. Being a data class, its equality
     * compares all four fields, which is what indexOf relies on here.
     */
    data class ImageItem(
        val id: Long,
        var imagePath: String? = null,
        var localId: Long? = null,
        var type: ItemType = ItemType.EMPTY
    )

    enum class ItemType {
        IMAGE,
        EMPTY,
    }

    var router: Router? = null

    /**
     * Id of the slot last clicked in onItemClicked; getPositionToFill uses it to choose where
     * arriving images go.
     */
    private var selectedId: Long? = null

    /**
     * Two images normally and three in consult mode, which equals MAX_IMAGES.
     */
    private val minImagesCount
        get() = if (consultMode) MIN_IMAGES_IN_CONSULT_MODE else MIN_IMAGES

    private val maxImagesCount
        get() = MAX_IMAGES

    /**
     * The first id handed out is 2, since incrementAndGet runs before use. Ids are drawn on the
     * main thread.
     */
    private val idProvider = AtomicLong(FIRST_SICK_INDEX.toLong())

    private val images: MutableLiveData<List<ImageItem>>

    val diagnosingData: LiveData<DiagnosingData>

    init {
        val emptyList = ArrayList<ImageItem>(maxImagesCount)
        repeat(maxImagesCount) {
            emptyList.add(ImageItem(idProvider.incrementAndGet()))
        }
        images = MutableLiveData(emptyList)
        diagnosingData = Transformations.map(images) { list ->
            val imageItems = list.filter { it.type == ItemType.IMAGE }
            // Needs both enough images and an image in slot 0. With images in slots 1 and 2 but
            // not slot 0, the result is false even though the count of 2 meets the normal minimum.
            val canStart = imageItems.size >= minImagesCount && list[FIRST_SICK_INDEX - 1].type == ItemType.IMAGE
            DiagnosingData(list, canStart)
        }
    }

    /**
     * Returns the index to start filling from. If the selected slot lies past index 1, the result
     * is the first slot from index 1 on that is unassigned or selected, or -1 if none. Otherwise
     * the selected index itself is returned, which is -1 when nothing is selected. Example:
     * selected at index 2 with index 1 unassigned gives 1.
     */
    private fun getPositionToFill(imagesItems: ArrayList<ImageItem>): Int {
        val firstIndex = FIRST_SICK_INDEX

        val prevIndex = imagesItems.indexOfFirst { it.id == selectedId }
        if (prevIndex > firstIndex) {
            // Past the first slot, fill the first free slot or the selected one
            val imageItem = imagesItems.subList(firstIndex, imagesItems.size).firstOrNull {
                it.localId == null || it.id == selectedId
            }
            return if (imageItem == null) {
                -1
            } else {
                imagesItems.indexOf(imageItem)
            }
        }
        return prevIndex
    }

    private fun hasItemWithSuchLocalId(imageId: Long) = images.value?.any { it.localId == imageId } ?: false


    fun onBackClicked() {
        router?.back()
    }

    override fun onAddItemClicked() {
        // The new empty slot goes before the last element, so the trailing slot stays last.
        val copy = ArrayList(images.value!!)
        copy.add(copy.size - 1, ImageItem(idProvider.incrementAndGet()))
        images.value = copy
    }

    override fun onImageClicked(item: ImageItem) {
        // Slots without a path do not open the gallery.
        val imagePath = item.imagePath ?: return
        router?.navigate(
            R.id.action_diagnosingFragment_to_galleryFragment,
            bundleOf("image source" to ImageSource.Local(imagePath, null))
        )
    }

    override fun onItemClicked(item: ImageItem) {
        selectedId = item.id
        val imageIds = images.value?.filter { it.type == ItemType.IMAGE && it.localId != null }
            ?.mapNotNull { it.localId } ?: emptyList()
        router?.navigate(
            R.id.action_diagnosingFragment_to_captureFragment,
            bundleOf("task for invoke" to TaskForInvoke.Diagnosing(imageIds))
        )
    }

    override fun onItemCloseClicked(item: ImageItem) {
        if (item.type != ItemType.IMAGE) {
            return
        }
        val copy = ArrayList(images.value!!)
        val index = copy.indexOf(item)
        // Slot 0 cannot be cleared, and -1 means the item is no longer in the list.
        if (index < FIRST_SICK_INDEX) {
            return
        }

        copy[index] = ImageItem(idProvider.incrementAndGet())
        images.value = copy
    }

    fun onItemsArrived(items: List<Long>) {
        viewModelScope.launch {
            // Paths are requested for held ids as well as new ones, so images already shown also
            // get their path refreshed.
            val knownIds = items + images.value!!.mapNotNull { it.localId }
            val newPaths = withContext(Dispatchers.IO) { imageRepository.getIn(knownIds) }
            val current = ArrayList(images.value!!.map { it.copy() })

            // Ids already in a slot are dropped, so a repeated arrival does not take a second
            // slot.
            val newItems = items
                .filter { !hasItemWithSuchLocalId(it) }
                .toMutableList()

            val startPos = getPositionToFill(current)
            // A -1 start becomes 0. Example: slots [image 10, empty, empty] with the middle one
            // selected give start 1, so arriving ids 11 and 12 land in slots 1 and 2.
            current.listIterator(startPos.coerceAtLeast(0)).forEach {
                if (it.localId == null && newItems.isNotEmpty()) {
                    // The items were copied, so this writes into copies, not the objects the
                    // current LiveData value holds.
                    it.localId = newItems.removeAt(0)
                }
            }

            // Ids that found no free slot are inserted before the last element.
            newItems.forEach {
                current.add(current.size - 1, ImageItem(idProvider.incrementAndGet(), localId = it))
            }

            val updateItems = newPaths?.associate { it.id to it.path } ?: emptyMap()
            current.forEach { item ->
                val itemLocalId = item.localId
                // Only ids the repository returned a path for become IMAGE; an assigned id with no
                // path stays EMPTY.
                if (itemLocalId != null && updateItems.containsKey(itemLocalId)) {
                    item.imagePath = updateItems[itemLocalId]
                    item.type = ItemType.IMAGE
                }
            }

            // The appended empty slot is kept by take only when fewer than maxImagesCount slots
            // come before it; in the example above it is dropped.
            current.add(ImageItem(idProvider.incrementAndGet(), type = ItemType.EMPTY))
            // The value is set directly because this runs on the main thread.
            images.value = current.take(maxImagesCount).toList()
        }
    }

    fun onStartDiagnosingClicked() {
        viewModelScope.launch {
            val data = images.value!!

            // Sends every assigned local id in slot order, under a bundle key that differs between
            // the two destinations.
            val localIds = data.filter { it.localId != null }.mapNotNull { it.localId }
            if (consultMode) {
                router?.navigate(
                    R.id.action_diagnosingFragment_to_consultFragment,
                    bundleOf("image ids" to localIds.toLongArray())
                )
            } else {
                router?.navigate(
                    R.id.action_diagnosingFragment_to_diseasesFragment,
                    bundleOf("ids of images" to localIds.toLongArray())
                )
            }
        }
    }

    fun openSnapTips() {
        router?.navigate(
            R.id.action_diagnosingFragment_to_snapTipsFragment,
            Bundle().apply {
                putBoolean("is identification tips", false)
            }
        )
    }

    companion object {
        private const val MIN_IMAGES = 2
        private const val MAX_IMAGES = 3
        private const val MIN_IMAGES_IN_CONSULT_MODE = 3
        /**
         * Index 1 is the first slot that may be cleared; slot 0 must hold an image before
         * diagnosis can start.
         */
        private const val FIRST_SICK_INDEX = 1
        private const val IMMUTABLE_ITEMS_COUNT: Int = 1
    }
}
