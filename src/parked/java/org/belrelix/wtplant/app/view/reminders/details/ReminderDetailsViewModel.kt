package org.belrelix.wtplant.app.view.reminders.details

import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.model.toAnalyticsReminderType
import org.belrelix.wtplant.app.analytics.trackers.IReminderEventsTracker
import org.belrelix.wtplant.app.data.interactors.IFavoriteItemActionInteractor
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.ObjectInfo
import org.belrelix.wtplant.app.data.model.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.ObjectInfoV2
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.TaskForInvoke
import org.belrelix.wtplant.app.view.common.toModelUi
import org.belrelix.wtplant.app.view.dialog.favorites.FavoriteItemOptionsBottomSheetFragment
import org.belrelix.wtplant.app.view.dialog.favorites.delete.FavoriteDeleteAlertDialogFragment
import org.belrelix.wtplant.app.view.dialog.favorites.edit.FavoriteEditAlertDialogFragment
import org.belrelix.wtplant.app.view.objectinfo.ObjectInfoParams
import org.belrelix.wtplant.app.view.util.ActionEventUi
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.PlantReminder
import org.belrelix.wtplant.database.model.ReminderType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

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
    enum class NavigateBackBehaviour {
        MY_YARD,
        SYSTEM;

        companion object {
            /**
             * Used when no behaviour is supplied; valueOf below falls back to the same constant.
             */
            fun defaultBehaviour() = MY_YARD

            // Falls back to MY_YARD when no constant has the given name
            fun valueOf(name: String): NavigateBackBehaviour =
                values().firstOrNull { it.name == name } ?: MY_YARD
        }
    }

    /**
     * Collection starts as soon as the view model is built; with a replay of 0, actions emitted
     * while nobody collects are lost.
     */
    val favoriteItemActionUpdates: SharedFlow<ActionEventUi> = favoriteItemActionInteractor.getActionsByReminderDetails()
        .map { it.toModelUi() }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Reminders are looked up by the local id, while the favorite below is looked up by the
     * numeric favoriteId.
     */
    val reminders = reminderRepository.loadRemindersByFavoriteLocalId(favoriteLocalId)
    private val favorite = favoriteRepository.loadFavoriteWithLocalImage(favoriteId)

    private val infoV1 = MutableLiveData<ObjectInfoV1>()
    private val infoV2 = MutableLiveData<ObjectInfoV2>()
    val favoriteWithObjectInfo: MediatorLiveData<Pair<FavoriteWithLocalImage, ObjectInfo>>
    init {
        favoriteWithObjectInfo = MediatorLiveData<Pair<FavoriteWithLocalImage, ObjectInfo>>().apply {
            // All three sources run the same merge, so the order in which the favorite and the
            // info arrive does not matter.
            addSource<FavoriteWithLocalImage>(favorite) {
                mergeResultData()
            }
            addSource<ObjectInfoV1>(infoV1) {
                mergeResultData()
            }
            addSource<ObjectInfoV2>(infoV2) {
                mergeResultData()
            }
        }
        ignoreAnalytics()

        // Loads the object info and posts it to the LiveData matching its version
        viewModelScope.launch(Dispatchers.IO) {
            val objectInfo = objectRepository.getObjectInfoByRef(ref)
            try {
                when (objectInfo) {
                    is DataResult.Error -> DataResult.Error<Unit>(objectInfo.error)
                    is DataResult.Success -> {
                        // Data that is neither V1 nor V2 posts nothing, and favoriteWithObjectInfo
                        // then never emits.
                        when (val data = objectInfo.data) {
                            is ObjectInfoV1 -> infoV1.postValue(data)
                            is ObjectInfoV2 -> infoV2.postValue(data)
                        }
                        DataResult.Success(Unit)
                    }
                    is DataResult.Loading -> DataResult.Loading(
                        objectInfo.data?.let { data ->
                            when (data) {
                                is ObjectInfoV1 -> infoV1.postValue(data)
                                is ObjectInfoV2 -> infoV2.postValue(data)
                            }
                            Unit
                        }
                    )
                }
            } catch (e: Exception) {
                DataResult.Error<Unit>(e)
            }
        }
    }

    // Refs for which analytics events are not built
    private fun ignoreAnalytics() = when (ref) {
        "/obj-info/wiki/c22ff6c9-4361-ed2b-1842-a6aa390d997a",
        "/obj-info/wiki/197063c3-7bd5-0b3b-233d-e13d90b59022",
        -> true

        else -> false
    }

    private fun mergeResultData() {
        val favorite = this.favorite.value
        // V1 wins when both versions hold a value; a load posts only one of them, so normally just
        // one is set.
        val objectInfo = infoV1.value ?: infoV2.value
        // Nothing is emitted until both the favorite and an object info exist; after that, each
        // update of either source posts a fresh pair.
        if (objectInfo != null && favorite != null) {
            favoriteWithObjectInfo.postValue(favorite to objectInfo)
        }
    }

    /**
     * Fire-and-forget on the IO dispatcher; callers get no signal when the update finishes or
     * fails.
     */
    fun saveUpdateReminder(updatedReminder: PlantReminder) {
        viewModelScope.launch(Dispatchers.IO) {
            reminderRepository.updateReminder(updatedReminder)
        }
    }

    // region > actions
    fun onNavigationButtonClicked() {
        // SYSTEM pops the back stack; MY_YARD replaces it with the main screen showing My Yard.
        when (navigateBackBehaviour) {
            NavigateBackBehaviour.SYSTEM -> navigateBack()
            NavigateBackBehaviour.MY_YARD -> navigateToMyYard()
        }
    }

    /**
     * The favorite behind this card is gone after deletion, so navigateBackBehaviour is bypassed
     * and My Yard is always opened.
     */
    fun onCompleteDeleteFavorite() {
        navigateToMyYard()
    }

    /**
     * The favoriteId parameter shadows the constructor property, so the dialog targets whichever
     * id the caller passes.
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

    fun onItemDeleteShowDialogClicked(favoriteId: Long) {
        navigateTo(
            R.id.action_global_favoriteDeleteAlertFragment,
            FavoriteDeleteAlertDialogFragment.buildArgs(
                favoriteId,
                FavoriteDeleteAlertDialogFragment.Source.PLANT_CARD
            )
        )
    }

    fun onItemChangePhotoClicked(favoriteId: Long) {
        navigateTo(
            R.id.action_reminderDetails_to_captureFragment,
            bundleOf(
                "task for invoke" to TaskForInvoke.ChangeFavoritePhoto(favoriteId)
            )
        )
    }

    /**
     * For refs in the ignore list the event parameters are not built.
     */
    fun onReminderItemClicked(reminderType: ReminderType) {
        if (ignoreAnalytics()) return
        val eventParams = mapOf(
            "type" to reminderType.toAnalyticsReminderType()
        )
    }

    fun onTopImageClicked(imageSource: ImageSource) {
        navigateTo(
            R.id.action_reminderDetails_to_galleryFragment,
            bundleOf("image source" to imageSource)
        )
    }

    fun onMoreButtonClicked() {
        navigateTo(
            R.id.action_global_favoriteItemOptionsFragment,
            FavoriteItemOptionsBottomSheetFragment.buildArgs(
                favoriteId,
                FavoriteItemOptionsBottomSheetFragment.Source.PLANT_CARD
            )
        )
    }

    fun openDescriptionScreen(favorite: FavoriteWithLocalImage) {
        navigateTo(
            R.id.action_reminderDetails_to_objectInfoFragment,
            bundleOf(
                "object_info_params" to ObjectInfoParams.FromYard(favorite)
            )
        )
    }

    /**
     * Same ignore-list check as onReminderItemClicked; the checked state is not included in the
     * parameters.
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
        navigateTo(
            R.id.action_reminderDetails_to_mainFragment,
            bundleOf(
                "open_my_yard" to true
            )
        )
    }
    // endregion
}
