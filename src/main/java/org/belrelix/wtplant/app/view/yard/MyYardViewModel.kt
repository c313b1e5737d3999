/*
 * Backs the My Yard screen. It exposes the user's plants with their reminders as LiveData built
 * from a repository flow, and it maps favourite item actions into UI events. Clicks become
 * navigation through a router that is set from outside; every navigation call is skipped while
 * that router is null. The options sheet works in two steps: onMoreIconClicked stores the card id,
 * and the sheet's answer then reaches one of the onItem…Clicked methods with an id. Rename, remove
 * and sync are passed straight to the repository.
 */
package org.belrelix.wtplant.app.view.yard

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.BaseViewModel

import org.belrelix.wtplant.app.data.datasources.model.MyPlantWithReminders
import org.belrelix.wtplant.app.data.interactors.IFavoriteItemActionInteractor
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.FavoriteWithReminders
import org.belrelix.wtplant.database.model.FilterType

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.analytics.model.toAnalyticsObjectType
import org.belrelix.wtplant.app.data.model.TutorialContentProvider
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.capture.TaskForInvoke
import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureFragment
import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureTask
import org.belrelix.wtplant.app.view.common.toModelUi
import org.belrelix.wtplant.app.view.dialog.favorites.delete.FavoriteDeleteAlertDialogFragment
import org.belrelix.wtplant.app.view.dialog.favorites.edit.FavoriteEditAlertDialogFragment
import org.belrelix.wtplant.app.view.objectinfo.ObjectInfoParams
import org.belrelix.wtplant.app.view.objectinfo.v2.ObjectInfoV2Params
import org.belrelix.wtplant.app.view.support.Router
import org.belrelix.wtplant.app.view.util.ActionEventUi

class MyYardViewModel(
    private val state: SavedStateHandle,
    private val favoriteRepository: IFavoriteRepository,
    private val favoriteItemActionInteractor: IFavoriteItemActionInteractor
) : BaseViewModel() {

    /**
     * The screen must assign this before clicks take effect, because each navigation call here
     * goes through router? or returns when it is null.
     */
    var router: Router? = null
    /**
     * The favourites are the user's plants, each with its reminders.
     */
    val favorites: LiveData<List<MyPlantWithReminders>> =
        favoriteRepository.allMyPlantsWithRemindersFlow().asLiveData()

    /**
     * The favourite item actions (change photo, rename, delete) routed to My Yard.
     */
    val favoriteItemActionUpdates: Flow<ActionEventUi> =
        favoriteItemActionInteractor.actionsByMyYard.map { it.toModelUi() }

    /**
     * Opens the capture screen with a Recognition task under the "task for invoke" key.
     * onChangePhotoClicked uses the same key, so the capture screen reads either task from one
     * place.
     */
    fun onAddMyYardClicked() {
        // Analytics events are resolved here but not reported
        val addEvent = AnalyticsEvent.MY_YARD_ADD
        val cameraEvent = AnalyticsEvent.VIEW_CAMERA_SCR
        router?.navigate(
            R.id.action_mainFragment_to_captureFragment,
            bundleOf(
                "task for invoke" to TaskForInvoke.Recognition(true)
            )
        )
    }

    /**
     * Reuses the capture destination but passes a ChangeFavoritePhoto task that carries only the
     * favourite's id.
     */
    fun onChangePhotoClicked(favoriteWithLocalImage: FavoriteWithLocalImage) {
        router?.navigate(
            R.id.action_mainFragment_to_captureFragment,
            bundleOf(
                "task for invoke" to TaskForInvoke.ChangeFavoritePhoto(favoriteWithLocalImage.id)
            )
        )
    }

    /**
     * The screens opened from here take the favourite in its older shape, read by its id.
     */
    fun onFavoriteItemClicked(plant: MyPlantWithReminders) {
        // first() takes one emission of the loaded favourite and then stops collecting, so later
        // database changes do not open the screen again. The coroutine is cancelled with
        // viewModelScope. If the flow completes without emitting, first() throws
        // NoSuchElementException.
        viewModelScope.launch {
            onFavoriteItemClicked(favoriteRepository.loadFavoriteWithLocalImageFlow(plant.id).first())
        }
    }

    fun onFavoriteItemClicked(item: FavoriteWithLocalImage) {
        // Analytics parameters are resolved here but not reported (the program has no event for a
        // plant opened from My Yard)
        val params = mapOf("type" to item.type.toAnalyticsObjectType())
        // Plants go to reminder details, while every other type goes to a description screen. The
        // "ref" argument falls back to ref2: for example, with ref = null and ref2 = "x", "x" is
        // passed, and with both null, null is passed.
        when (item.type) {
            FilterType.PLANTS -> router?.navigate(
                R.id.action_mainFragment_to_reminderDetailsFragment,
                bundleOf(
                    "favoriteId" to item.id,
                    "ref" to (item.ref ?: item.ref2),
                    "favoriteLocalID" to item.favoriteLocalId
                )
            )
            else -> openDescriptionScreen(item)
        }
    }

    private fun openDescriptionScreen(favorite: FavoriteWithLocalImage) {
        // ref2 is checked before ref, so a favourite that has both opens the v2 info screen. The
        // toast is shown only when both are null.
        if (favorite.ref2 != null) {
            val router = router ?: return
            val objectInfoV2Params = ObjectInfoV2Params.FromYard(favorite)
            router.navigate(
                R.id.action_mainFragment_to_objectInfoV2Fragment,
                bundleOf(
                    "object_info_v2_params" to objectInfoV2Params
                )
            )
        } else if (favorite.ref != null) {
            val router = router ?: return
            val objectInfoParams = ObjectInfoParams.FromYard(favorite)
            router.navigate(
                R.id.action_mainFragment_to_objectInfoFragment,
                bundleOf(
                    "object_info_params" to objectInfoParams
                )
            )
        } else {
            router?.showToast("Object doesn't contain description reference")
        }
    }

    /**
     * Asks the repository to sync favourite plants and reminders without a full data load. The
     * screen calls this once it has been created.
     */
    fun onCreated() {
        favoriteRepository.syncFavoritePlantsAndReminders(fullDataLoad = false)
    }

    /**
     * The card whose options sheet was opened last; the sheet's answer acts on it.
     */
    var optionsFavoriteId: Long = 0L
        private set

    fun onMoreIconClicked(favorite: MyPlantWithReminders) {
        // Analytics event is resolved here but not reported
        val event = AnalyticsEvent.ACTION_CARD_SETTINGS_BTN
        // The options sheet takes no arguments; the fragment hears its answer for the card kept here.
        optionsFavoriteId = favorite.id
        router?.navigate(R.id.action_global_favoriteItemOptionsFragment)
    }

    /**
     * Unlike onChangePhotoClicked, this navigates directly to the change-photo capture destination
     * and builds its arguments from a ChangePhotoCaptureTask.
     */
    fun onItemChangePhotoClicked(favoriteId: Long) {
        router?.navigate(
            R.id.changePhotoCaptureFragment,
            ChangePhotoCaptureFragment.buildArgs(ChangePhotoCaptureTask(favoriteId = favoriteId))
        )
    }

    /**
     * Opens the rename dialog for this id and tags the request with Source.MY_YARD.
     */
    fun onItemEditNameShowDialogClicked(favoriteId: Long) {
        router?.navigate(
            R.id.action_global_favoriteEditAlertFragment,
            FavoriteEditAlertDialogFragment.buildArgs(favoriteId, FavoriteEditAlertDialogFragment.Source.MY_YARD)
        )
    }

    /**
     * Opens the delete confirmation dialog for this id and tags the request with Source.MY_YARD.
     */
    fun onItemDeleteShowDialogClicked(favoriteId: Long) {
        router?.navigate(
            R.id.action_global_favoriteDeleteAlertFragment,
            FavoriteDeleteAlertDialogFragment.buildArgs(favoriteId, FavoriteDeleteAlertDialogFragment.Source.MY_YARD)
        )
    }

    fun onEditNameClicked() {
        // Analytics event is resolved here but not reported
        val event = AnalyticsEvent.ACTION_CARD_EDIT_NAME_PLANT_BTN
    }

    fun updateCustomName(
        favoriteWithReminders: FavoriteWithReminders,
        newCustomName: String
    ) {
        // The name is passed unchanged, including an empty string.
        favoriteRepository.updateCustomName(favoriteWithReminders.favorite.id, newCustomName)
    }

    fun removeBookmark(favoriteWithReminders: FavoriteWithReminders) {
        // The tutorial check only decides whether the analytics event is resolved. Removal below
        // runs for every entry, tutorial entries included.
        if (favoriteWithReminders.favorite.ref != TutorialContentProvider.TUTORIAL_REF &&
                favoriteWithReminders.favorite.ref != TutorialContentProvider.TUTORIAL_REF2) {
            // Analytics event is resolved here but not reported
            val event = AnalyticsEvent.ACTION_CARD_DELETE_PLANT_BTN
        }
        // Removes the entry by favorite.id, which is passed as the local id.
        favoriteRepository.removeFavoriteByLocalId(favoriteWithReminders.favorite.id)
    }
}
