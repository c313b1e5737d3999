/*
 * Holds up to three photo slots for the first step of a consultation and sends the chosen local
 * image ids on to the next step. Slot state lives in imageItems: onItemsArrived,
 * onItemCloseClicked and the initial state replace the whole list. diagnosingDataState maps each
 * new list to UI models. The public actions that start navigation or load images do nothing until
 * purchaseScreen has its first non-null consultation state. When that state is SHOW_BANNER_BEFORE,
 * the screen moves on to the purchase flow on its own.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step1

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IConsultationEventsTracker
import org.belrelix.wtplant.app.data.interactors.IConsultationInteractor
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.consult.NewConsultDataWrapper
import org.belrelix.wtplant.app.di.scope.CloseableScope
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.consultation.CaptureConsultFragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.ConsultArgs
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.DiagnosingDataUi
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.util.toImageLocalUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import java.util.Stack
import java.util.concurrent.atomic.AtomicLong

class ConsultDiagnosingViewModel(
    consultArgs: ConsultArgs,
    private val consultDataScope: CloseableScope,
    private val newConsultDataWrapper: NewConsultDataWrapper,
    private val consultationInteractor: IConsultationInteractor,
    private val imageRepository: IImageRepository,
    private val trackerConsultation: IConsultationEventsTracker
) : BaseViewModel() {

    /**
     * One slot in the grid: id names the slot itself and changes whenever the slot is replaced,
     * while localId on a filled slot is the image's id in the image repository.
     */
    sealed class ImageItem(
        open val id: Long
    ) {
        data class Empty(
            override val id: Long
        ) : ImageItem(id)

        data class Image(
            override val id: Long,
            // local storage id
            var localId: Long,
            var imagePath: String
        ) : ImageItem(id)
    }

    /**
     * Every new slot takes the next value, so slot ids start at 1 and are never reused in this
     * ViewModel, and none equals NOT_SELECTED_ITEM_ID.
     */
    private val idProvider = AtomicLong(0)

    /**
     * Starts as MAX_IMAGES_COUNT empty slots; each update emits a new list rather than changing it
     * in place.
     */
    private val imageItems = MutableStateFlow(initializeState())

    /**
     * Every change to the slots is republished here. Replay of 1 gives a late collector the
     * current slots at once. isValid tells whether at least MIN_IMAGES_COUNT slots are filled.
     */
    val diagnosingDataState = imageItems.map {
        DiagnosingDataUi(
            images = it.map(::toModelUi),
            isValid = it.count { item -> item is ImageItem.Image } >= MIN_IMAGES_COUNT
        )
    }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Id of the empty slot the user tapped, read and reset by onItemsArrived so that the next
     * arrived image goes into that slot first.
     */
    private var selectedId: Long = NOT_SELECTED_ITEM_ID

    /**
     * Starts as null, and stays null until the interactor emits; the click handlers use null to
     * mean not ready and return early.
     */
    private val purchaseScreen = consultationInteractor.consultationState
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // Records where the consultation was opened from before any purchase state is collected.
        consultationInteractor.saveLaunchedSource(consultArgs.source.toSource())

        collectPurchaseScreen()
    }

    private fun closeConsultationScreen() {
        viewModelScope.launch {
            // The consultation data scope is closed before navigating back, all inside one
            // coroutine, so the two steps keep that order.
            consultDataScope.close()
            // short pause before navigating back
            delay(10)
            navigateBack()
        }
    }

    private fun collectPurchaseScreen() {
        purchaseScreen
            .onEach {
                // Only this state triggers navigation, and it fires each time the state flow emits
                // it.
                if (it == IConsultationInteractor.ConsultationState.SHOW_BANNER_BEFORE) {
                    delay(30)
                    navigateTo(R.id.action_consultDiagnosingFragment_to_consultPurchaseFragment)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Gives one entry per slot in slot order, with NOT_SELECTED_ITEM_ID for empty slots; for
     * example, slots [Image(localId 7), Empty, Image(localId 9)] give [7, -1, 9].
     */
    private fun extractImageIds(): List<Long> {
        return imageItems.value
            .map {
                when (it) {
                    is ImageItem.Empty -> NOT_SELECTED_ITEM_ID
                    is ImageItem.Image -> it.localId
                }
            }
    }

    private fun hasItemWithSuchLocalId(id: Long): Boolean {
        return imageItems.value.any { it is ImageItem.Image && it.localId == id }
    }

    private fun initializeState(): List<ImageItem> {
        // Gives each slot a fresh id; on a new ViewModel this yields ids 1, 2 and 3.
        return (0 until MAX_IMAGES_COUNT)
            .map { ImageItem.Empty(id = idProvider.incrementAndGet()) }
    }

    private fun toModelUi(item: ImageItem): DiagnosingDataUi.ImageItemUi {
        return when (item) {
            is ImageItem.Empty -> {
                DiagnosingDataUi.ImageItemUi.Empty(item.id)
            }

            is ImageItem.Image -> {
                DiagnosingDataUi.ImageItemUi.Image(item.id, item.imagePath.toImageLocalUi())
            }
        }
    }

    /**
     * Every enum constant is matched one to one; HOME is the only one whose target name differs
     * (MAIN_SCREEN).
     */
    private fun ConsultArgs.Source.toSource(): IConsultationInteractor.Source {
        return when(this) {
            ConsultArgs.Source.CAROUSEL -> IConsultationInteractor.Source.CAROUSEL
            ConsultArgs.Source.CAROUSEL_WRONG_RESULT -> {
                IConsultationInteractor.Source.CAROUSEL_WRONG_RESULT
            }
            ConsultArgs.Source.SNAP_HISTORY -> IConsultationInteractor.Source.SNAP_HISTORY
            ConsultArgs.Source.HOME -> IConsultationInteractor.Source.MAIN_SCREEN
            ConsultArgs.Source.DIAGNOSE_TAB -> IConsultationInteractor.Source.DIAGNOSE_TAB
            ConsultArgs.Source.DIAGNOSE_COMMON_PROBLEMS -> {
                IConsultationInteractor.Source.DIAGNOSE_COMMON_PROBLEMS
            }
            ConsultArgs.Source.DIAGNOSE_RESULT -> {
                IConsultationInteractor.Source.DIAGNOSE_RESULT
            }
            ConsultArgs.Source.DISEASES_CARD -> IConsultationInteractor.Source.DISEASES_CARD
            ConsultArgs.Source.EXPLORE -> IConsultationInteractor.Source.EXPLORE
        }
    }

    fun onAddItemClicked(id: Long) {
        if (purchaseScreen.value == null) return

        // Unlike onAddPhotosClicked, this remembers the tapped slot so that returned images fill
        // it before any other empty slot.
        selectedId = id

        navigateTo(
            R.id.action_consultDiagnosingFragment_to_captureConsultFragment,
            CaptureConsultFragment.buildArgs(extractImageIds())
        )
    }

    fun onAddPhotosClicked() {
        if (purchaseScreen.value == null) return

        navigateTo(
            R.id.action_consultDiagnosingFragment_to_captureConsultFragment,
            CaptureConsultFragment.buildArgs(extractImageIds())
        )
    }

    override fun onBackPressed() {
        trackerConsultation.trackActionCloseDiagnosing()

        closeConsultationScreen()
    }

    fun onImageClicked(id: Long) {
        // The id must belong to a current slot, since first finds the match by slot id; tapping an
        // empty slot does nothing.
        when (val item = imageItems.value.first { it.id == id }) {
            is ImageItem.Empty -> {

            }

            is ImageItem.Image -> {
                navigateTo(
                    R.id.action_consultDiagnosingFragment_to_galleryFragment,
                    GalleryFragment.buildArgsPlant(ImageSource.Local(item.imagePath, null))
                )
            }
        }
    }

    fun onItemCloseClicked(id: Long) {
        // The matching image slot becomes an empty slot with a new id, and the other slots keep
        // their positions.
        val copy = imageItems.value.map {
            if (it is ImageItem.Image && it.id == id) {
                ImageItem.Empty(
                    id = idProvider.incrementAndGet()
                )
            } else {
                it
            }
        }

        viewModelScope.launch {
            imageItems.emit(copy)
        }
    }

    /**
     * ids is the full set of local ids the user now holds, not only new ones: filled slots missing
     * from it are cleared, and ids not yet shown are loaded and placed.
     */
    fun onItemsArrived(ids: List<Long>) {
        if (purchaseScreen.value == null) return

        viewModelScope.launch {
            val copy = imageItems.value.toMutableList()

            val actualIds = copy.filterIsInstance<ImageItem.Image>().map { it.localId }.toSet()
            // Both checks run against the list as it was before this call; for ids [7, 8] and
            // filled local ids {7, 9}, missingIds is [8] and deletedIds is [9].
            val missingIds = ids.filterNot { hasItemWithSuchLocalId(it) }
            val deletedIds = actualIds.filterNot { ids.contains(it) }

            // remove images that are not in the list anymore
            copy.forEachIndexed { itemIndex, item ->
                if (item is ImageItem.Image && deletedIds.contains(item.localId)) {
                    copy[itemIndex] = ImageItem.Empty(
                        id = idProvider.incrementAndGet()
                    )
                }
            }

            // load the newly added images
            val newItems = imageRepository.getByIds(missingIds)
                .map {
                    ImageItem.Image(
                        id = idProvider.incrementAndGet(),
                        localId = it.id,
                        imagePath = it.filePath
                    )
                }
                .reversed()
                .let {
                    // The repository order is reversed before pushing, so pop returns items in
                    // repository order: [A, B] becomes stack B, A, and the first pop gives A.
                    Stack<ImageItem>().apply {
                        addAll(it)
                    }
                }

            // save image in the selected item
            if (selectedId != NOT_SELECTED_ITEM_ID) {
                // Only the empty slot with id selectedId takes an image here, and it takes just
                // one; if that slot is gone or filled, nothing happens.
                copy.forEachIndexed { itemIndex, item ->
                    if (item is ImageItem.Empty && newItems.isNotEmpty() && item.id == selectedId) {
                        copy[itemIndex] = newItems.pop()
                    }
                }
            }

            // Reset on every call, so a later arrival is not steered into a stale slot.
            selectedId = NOT_SELECTED_ITEM_ID

            // save images in empty items
            copy.forEachIndexed { itemIndex, item ->
                if (item is ImageItem.Empty && newItems.isNotEmpty()) {
                    // Remaining images fill empty slots from left to right, and any images left
                    // after every empty slot is filled are not placed.
                    copy[itemIndex] = newItems.pop()
                }
            }

            imageItems.emit(copy.take(MAX_IMAGES_COUNT))
        }
    }

    fun onStartDiagnosingClicked() {
        if (purchaseScreen.value == null) return

        trackerConsultation.trackActionStep1()

        viewModelScope.launch {
            // Only filled slots are written, in slot order, and navigation to step 2 runs after
            // this assignment within the same coroutine.
            newConsultDataWrapper.imageIds =
                imageItems.value
                    .filterIsInstance<ImageItem.Image>()
                    .map { it.localId }
                    .toLongArray()

            navigateTo(
                R.id.action_consultDiagnosingFragment_to_consultDiagnosingStep2Fragment
            )
        }
    }

    companion object {
        /**
         * With both counts equal to 3, isValid is true only when every slot holds an image.
         */
        private const val MIN_IMAGES_COUNT = 3
        private const val MAX_IMAGES_COUNT = 3

        private const val NOT_SELECTED_ITEM_ID: Long = -1
    }
}
