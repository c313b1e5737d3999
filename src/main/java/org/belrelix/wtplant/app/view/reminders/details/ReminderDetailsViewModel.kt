/*
 * ViewModel for the reminder details screen of one saved favorite. It turns repository flows into
 * LiveData for the favorite's reminders and its favorite record, and pairs that record with object
 * info fetched once by ref in init. It also reshares favorite item action events as UI models and
 * applies reminder edits in a coroutine on the IO dispatcher. User actions become navigateTo
 * calls, each with a destination id and sometimes a bundle.
 */
package org.belrelix.wtplant.app.view.reminders.details

import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.model.toAnalyticsReminderType
import org.belrelix.wtplant.app.analytics.trackers.IReminderEventsTracker
import org.belrelix.wtplant.app.data.interactors.IFavoriteItemActionInteractor
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureFragment
import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureTask
import org.belrelix.wtplant.app.view.common.toModelUi
import org.belrelix.wtplant.app.view.dialog.favorites.delete.FavoriteDeleteAlertDialogFragment
import org.belrelix.wtplant.app.view.dialog.favorites.edit.FavoriteEditAlertDialogFragment
import org.belrelix.wtplant.app.view.objectinfo.ObjectInfoParams
import org.belrelix.wtplant.app.view.util.ActionEventUi
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.PlantReminder
import org.belrelix.wtplant.database.model.ReminderType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * favoriteId selects the favorite record, favoriteLocalId selects its reminders, and ref selects
 * the object info and is checked against the analytics skip list; navigateBackBehaviour is fixed
 * for the ViewModel's lifetime.
 */
class ReminderDetailsViewModel(
    val favoriteId: Long,
    val ref: String,
    val favoriteLocalId: String,
    private val navigateBackBehaviour: NavigateBackBehaviour,
    private val favoriteItemActionInteractor: IFavoriteItemActionInteractor,
    private val reminderRepository: IReminderRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val objectRepository: IObjectRepository,
    private val trackerReminder: IReminderEventsTracker,
) : BaseViewModel() {
    /**
     * Chooses what the navigation button does: SYSTEM calls navigateBack, MY_YARD opens the main
     * screen with the my yard flag set.
     */
    enum class NavigateBackBehaviour {
        MY_YARD,
        SYSTEM;

        companion object {
            fun defaultBehaviour() = MY_YARD

            // Falls back to MY_YARD when no constant has the given name
            fun valueOf(name: String): NavigateBackBehaviour =
                values().firstOrNull { it.name == name } ?: MY_YARD
        }
    }

    /**
     * Eagerly starts collecting as soon as the ViewModel is built and keeps collecting for the
     * life of viewModelScope; with replay 0, an event emitted while nothing collects is dropped
     * and never replayed to a later collector.
     */
    val favoriteItemActionUpdates: SharedFlow<ActionEventUi> = favoriteItemActionInteractor.actionsByReminderDetails
        .map { it.toModelUi() }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * asLiveData runs the repository flow only while the LiveData has active observers.
     */
    val reminders = reminderRepository.remindersByFavoriteLocalIdFlow(favoriteLocalId).asLiveData()
    /**
     * Kept private and read only by mergeResultData, so observers see the favorite only as part of
     * the pair.
     */
    private val favorite = favoriteRepository.loadFavoriteWithLocalImageFlow(favoriteId).asLiveData()

    /**
     * Set once by the coroutine in init; nothing else writes it.
     */
    private val info = MutableLiveData<ObjectInfo>()
    val favoriteWithObjectInfo: MediatorLiveData<Pair<FavoriteWithLocalImage, ObjectInfo>>
    init {
        favoriteWithObjectInfo = MediatorLiveData<Pair<FavoriteWithLocalImage, ObjectInfo>>().apply {
            // Both sources run the same merge, so the order in which the favorite and the info
            // arrive does not matter.
            addSource<FavoriteWithLocalImage>(favorite) {
                mergeResultData()
            }
            addSource<ObjectInfo>(info) {
                mergeResultData()
            }
        }
        ignoreAnalytics()

        // Loads the object info and posts it; on a failure nothing is posted, and
        // favoriteWithObjectInfo then never emits.
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed here because this coroutine runs on an IO thread, and LiveData's
            // setValue may only be called on the main thread.
            objectRepository.getObjectInfoByRef(ref).onSuccess { info.postValue(it) }
        }
    }

    // Refs for which analytics events are not built
    private fun ignoreAnalytics() = when (ref) {
        "/obj-info/wiki/c22ff6c9-4361-ed2b-1842-a6aa390d997a",
        "/obj-info/wiki/197063c3-7bd5-0b3b-233d-e13d90b59022",
        -> true

        else -> false
    }

    /**
     * Reads the latest value of each source and posts only when both exist. For example, if the
     * favorite arrives first, info is null and nothing is posted; once info lands, both are set
     * and the pair is posted. After that, each new favorite emission posts again with the same
     * info.
     */
    private fun mergeResultData() {
        val favorite = this.favorite.value
        val objectInfo = info.value
        if (objectInfo != null && favorite != null) {
            favoriteWithObjectInfo.postValue(favorite to objectInfo)
        }
    }

    /**
     * Fire-and-forget on the IO dispatcher; callers get no signal when the update finishes or
     * fails. The older model has no server id, period, descriptions or deleted flag: its fields
     * are copied onto the stored reminder, which keeps the rest (a reminder no longer stored is
     * not updated). The stored period stays while the interval is unchanged.
     */
    fun saveUpdateReminder(updatedReminder: PlantReminder) {
        viewModelScope.launch(Dispatchers.IO) {
            // Example: stored interval 7 days and updated interval 7 days keeps periodType, while
            // an updated interval of 14 days stores periodType as null; a null remindTime keeps
            // the stored one.
            reminderRepository.reminderById(updatedReminder.id)?.let { stored ->
                reminderRepository.updateReminder(
                    stored.copy(
                        remindTime = updatedReminder.remindTime ?: stored.remindTime,
                        isEnabled = updatedReminder.isEnabled,
                        repeatIntervalInMls = updatedReminder.repeatIntervalInMls,
                        periodType = stored.periodType.takeIf { updatedReminder.repeatIntervalInMls == stored.repeatIntervalInMls },
                        previousRemindTime = updatedReminder.previousRemindTime ?: stored.previousRemindTime,
                        dontRememberDate = updatedReminder.dontRememberDate,
                    )
                )
            }
        }
    }

    // region > actions
    fun onNavigationButtonClicked() {
        // The when covers both constants, so adding a constant requires a new branch here.
        when (navigateBackBehaviour) {
            NavigateBackBehaviour.SYSTEM -> navigateBack()
            NavigateBackBehaviour.MY_YARD -> navigateToMyYard()
        }
    }

    /**
     * Always goes to my yard, whatever navigateBackBehaviour is set to.
     */
    fun onCompleteDeleteFavorite() {
        navigateToMyYard()
    }

    /**
     * Uses the favoriteId argument rather than the property, and tags the dialog's source as
     * PLANT_CARD.
     */
    fun onItemEditNameShowDialogClicked(favoriteId: Long) {
        navigateTo(
            R.id.action_global_favoriteEditAlertFragment,
            FavoriteEditAlertDialogFragment.buildArgs(
                favoriteId,
                FavoriteEditAlertDialogFragment.Source.PLANT_CARD
            )
        )
    }

    /**
     * Same arguments as the edit dialog, with the delete dialog's own PLANT_CARD source.
     */
    fun onItemDeleteShowDialogClicked(favoriteId: Long) {
        navigateTo(
            R.id.action_global_favoriteDeleteAlertFragment,
            FavoriteDeleteAlertDialogFragment.buildArgs(
                favoriteId,
                FavoriteDeleteAlertDialogFragment.Source.PLANT_CARD
            )
        )
    }

    /**
     * Wraps the favorite id in a ChangePhotoCaptureTask and passes it through the fragment's
     * buildArgs.
     */
    fun onItemChangePhotoClicked(favoriteId: Long) {
        navigateTo(
            R.id.changePhotoCaptureFragment,
            ChangePhotoCaptureFragment.buildArgs(ChangePhotoCaptureTask(favoriteId = favoriteId))
        )
    }

    /**
     * For refs on the ignoreAnalytics list this returns before the event params are built.
     */
    fun onReminderItemClicked(reminderType: ReminderType) {
        if (ignoreAnalytics()) return
        val eventParams = mapOf(
            "type" to reminderType.toAnalyticsReminderType()
        )
    }

    /**
     * Passes the image source to the gallery under the key "image source".
     */
    fun onTopImageClicked(imageSource: ImageSource) {
        navigateTo(
            R.id.action_reminderDetails_to_galleryFragment,
            bundleOf("image source" to imageSource)
        )
    }

    fun onMoreButtonClicked() {
        // The options sheet takes no arguments; the fragment hears its answer for this card.
        navigateTo(R.id.action_global_favoriteItemOptionsFragment)
    }

    /**
     * Passes the favorite wrapped as ObjectInfoParams.FromYard under "object_info_params", so the
     * info screen is opened for a yard item.
     */
    fun openDescriptionScreen(favorite: FavoriteWithLocalImage) {
        navigateTo(
            R.id.action_reminderDetails_to_objectInfoFragment,
            bundleOf(
                "object_info_params" to ObjectInfoParams.FromYard(favorite)
            )
        )
    }

    /**
     * Like onReminderItemClicked, this returns early for ignored refs before building the type
     * param.
     */
    fun onSwitchChanged(reminderType: ReminderType, checked: Boolean) {
        if (ignoreAnalytics()) return
        val eventParams = mapOf(
            "type" to reminderType.toAnalyticsReminderType()
        )
    }


    // endregion

    // region > navigation
    private fun navigateToMyYard() {
        // Opens the main screen with "open_my_yard" set to true; both the navigation button in
        // MY_YARD mode and a completed delete end up here.
        navigateTo(
            R.id.action_reminderDetails_to_mainFragment,
            bundleOf(
                "open_my_yard" to true
            )
        )
    }
    // endregion
}
