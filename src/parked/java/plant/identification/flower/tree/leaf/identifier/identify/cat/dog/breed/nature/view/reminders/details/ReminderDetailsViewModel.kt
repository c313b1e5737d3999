/*
 * Backs a details screen for one saved favorite: it exposes that favorite's reminders and pairs
 * the favorite record with its object info. At construction, the favorite and two info holders are
 * registered as mediator sources. A background coroutine then fetches info by ref and posts it
 * into the holder that matches its concrete type. Click handlers navigate through the optional
 * router, which the host must set before navigation does anything. Deletion and reminder updates
 * run on the IO dispatcher.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.details

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.PlantReminder
import org.belrelix.wtplant.database.model.ReminderType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.toAnalyticsReminderType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfo
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfoV1
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfoV2
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.TutorialContentProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ObjectRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ReminderRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.TaskForInvoke
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.ObjectInfoParams
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.ObjectInfoV2Params
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class ReminderDetailsViewModel(
    val favoriteId: Long,
    val ref: String,
    val favoriteLocalId: String,
    private val reminderRepository: ReminderRepository,
    private val favoriteRepository: FavoriteRepository,
    private val analytics: Analytics,
    private val objectRepository: ObjectRepository
) : ViewModel() {

    /**
     * Assigned from outside and nullable; while it is null, every navigate and toast call here is
     * silently skipped.
     */
    var router: Router? = null

    /**
     * Queried once at construction for the favoriteLocalId passed in, and not re-queried
     * afterwards.
     */
    val reminders: LiveData<DataResult<List<PlantReminder>>> =
        reminderRepository.loadRemindersByFavoriteLocalId(favoriteLocalId)

    /**
     * Keyed by the numeric favoriteId, not by the string local id used for reminders.
     */
    private val favorite = favoriteRepository.loadFavoriteWithLocalImage(favoriteId)

    /**
     * One holder per info version. mergeResultData takes the first non-null of V1 then V2, so V1
     * wins if both are ever set.
     */
    private val infoV1 = MutableLiveData<ObjectInfoV1>()
    private val infoV2 = MutableLiveData<ObjectInfoV2>()

    /**
     * Emits nothing until both the favorite and some info are present; after that, a change in any
     * source emits again.
     */
    val favoriteWithObjectInfo = MediatorLiveData<Pair<FavoriteWithLocalImage, ObjectInfo>>()

    init {
        // Every source funnels into mergeResultData, which reads the current values of all three
        // sources instead of the value just emitted.
        favoriteWithObjectInfo.addSource(favorite) { mergeResultData() }
        favoriteWithObjectInfo.addSource(infoV1) { mergeResultData() }
        favoriteWithObjectInfo.addSource(infoV2) { mergeResultData() }
        viewModelScope.launch(Dispatchers.IO) {
            // The result of map is discarded and serves only to post values. Info of any type
            // other than V1 or V2 is ignored, so the pair is never emitted.
            objectRepository.getObjectInfoByRef(ref).map { data ->
                when (data) {
                    is ObjectInfoV1 -> {
                        infoV1.postValue(data)
                    }
                    is ObjectInfoV2 -> {
                        infoV2.postValue(data)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * True for either tutorial ref; the handlers below use it to skip their analytics events.
     */
    private fun ignoreAnalytics() =
        (ref == TutorialContentProvider.TUROTIAL_REF || ref == TutorialContentProvider.TUTORIAL_REF2)

    private fun mergeResultData() {
        val favorite = favorite.value
        // Example: with infoV1 null and infoV2 holding data, the list is [null, v2], so v2 is
        // chosen.
        val objectInfo = listOf(infoV1.value, infoV2.value).firstNotNullOfOrNull { it }
        if (favorite != null && objectInfo != null) {
            // postValue hands the update to the main thread, so this can be called from any
            // thread.
            this.favoriteWithObjectInfo.postValue(favorite to objectInfo)
        }
    }

    // Analytics events are only resolved here, nothing is sent
    fun deleteFromMyYardAndClose() {
        if (!ignoreAnalytics()) {
            AnalyticsEvent.ACTION_DELETEPLANTCARD_BTN
        }
        // The favorite is removed before navigating, so the yard screen opens only after it is
        // gone.
        viewModelScope.launch(Dispatchers.IO) {
            favoriteRepository.removeFavoriteByLocalId(favoriteId)
            toMyYard()
        }
    }

    fun editNameClicked() {
        AnalyticsEvent.ACTION_EDITPLANTCARDNAME_BTN
    }

    fun moreButtonClicked() {
        AnalyticsEvent.ACTION_CARDSETTINGS_BTN
    }

    /**
     * The capture screen receives a task carrying this favorite's id under the key "task for
     * invoke".
     */
    fun onChangePhotoClicked(favorite: FavoriteWithLocalImage) {
        router?.navigate(
            R.id.action_reminderDetails_to_captureFragment,
            bundleOf("task for invoke" to TaskForInvoke.ChangeFavoritePhoto(favorite.id))
        )
    }

    fun onItemClicked(reminderType: ReminderType) {
        // Tutorial refs return here, before any event is resolved.
        if (ignoreAnalytics()) return
        AnalyticsEvent.ACTION_EDITREMINDER_BTN
        reminderType.toAnalyticsReminderType()
    }

    fun onSwitchChanged(reminderType: ReminderType, checked: Boolean) {
        if (ignoreAnalytics()) return
        if (checked) {
            AnalyticsEvent.ACTION_ENABLEREMINDER
        } else {
            AnalyticsEvent.ACTION_DISABLEREMINDER
        }
        reminderType.toAnalyticsReminderType()
    }

    fun onTopImageClicked(imageSource: ImageSource) {
        router?.navigate(
            R.id.action_reminderDetails_to_galleryFragment,
            bundleOf("image source" to imageSource)
        )
    }

    fun openDescriptionScreen(favorite: FavoriteWithLocalImage) {
        AnalyticsEvent.VIEW_DESCRIPTION
        // ref2 is checked first, so a favorite with both refs opens the V2 screen. A favorite with
        // neither ref gets a toast instead of navigation.
        if (favorite.ref2 != null) {
            router?.navigate(
                R.id.action_reminderDetails_to_objectInfoV2Fragment,
                bundleOf("object_info_v2_params" to ObjectInfoV2Params.FromYard(favorite))
            )
        } else if (favorite.ref != null) {
            router?.navigate(
                R.id.action_reminderDetails_to_objectInfoFragment,
                bundleOf("object_info_params" to ObjectInfoParams.FromYard(favorite))
            )
        } else {
            router?.showToast("Object doesn't contain description reference")
        }
    }

    fun saveUpdateReminder(plantReminder: PlantReminder) {
        // Fire-and-forget: the caller gets no result or error back. The reminders LiveData is the
        // only place a change could show up.
        viewModelScope.launch(Dispatchers.IO) {
            reminderRepository.updateReminder(plantReminder)
        }
    }

    fun toMyYard() {
        // Opens the main screen with open_my_yard set to true.
        router?.navigate(
            R.id.action_reminderDetails_to_mainFragment,
            bundleOf("open_my_yard" to true)
        )
    }

    fun updateCustomName(newCustomName: String) {
        // Runs on the caller's thread, unlike the deletion and reminder update above, which are
        // launched on IO.
        favoriteRepository.updateCustomName(favoriteId, newCustomName)
    }
}
