package org.belrelix.wtplant.app.view.yard

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import org.belrelix.wtplant.app.view.BaseViewModel
import androidx.lifecycle.map

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.FavoriteWithReminders
import org.belrelix.wtplant.database.model.FilterType

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.analytics.model.toAnalyticsObjectType
import org.belrelix.wtplant.app.data.model.TutorialContentProvider
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.capture.TaskForInvoke
import org.belrelix.wtplant.app.view.objectinfo.ObjectInfoParams
import org.belrelix.wtplant.app.view.objectinfo.v2.ObjectInfoV2Params
import org.belrelix.wtplant.app.view.support.Router

class MyYardViewModel(
    private val state: SavedStateHandle,
    private val favoriteRepository: IFavoriteRepository,
    private val analytics: Analytics
) : BaseViewModel() {

    /**
     * This stays null until something outside assigns it. Every navigation and toast here is a
     * no-op while it is unset.
     */
    var router: Router? = null
    /**
     * Only PLANTS entries reach this list. The filter runs inside the DataResult, so its result
     * state is kept and only the data is narrowed.
     */
    val favorites: LiveData<DataResult<List<FavoriteWithReminders>>> =
        favoriteRepository.loadFavoritesWithReminders().map { favorites ->
            favorites.map { data ->
                data.filter { it.favorite.type == FilterType.PLANTS }
            }
        }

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

    fun onChangePhotoClicked(favoriteWithLocalImage: FavoriteWithLocalImage) {
        // The capture screen gets the favorite's id, so the new photo is tied to this card.
        router?.navigate(
            R.id.action_mainFragment_to_captureFragment,
            bundleOf(
                "task for invoke" to TaskForInvoke.ChangeFavoritePhoto(favoriteWithLocalImage.id)
            )
        )
    }

    fun onFavoriteItemClicked(item: FavoriteWithLocalImage) {
        // Analytics event and parameters are resolved here but not reported
        val event = AnalyticsEvent.VIEW_PLANT_FROM_MY_YARD
        val params = mapOf("type" to item.type.toAnalyticsObjectType())
        when (item.type) {
            // Plant cards go to reminder details rather than a description screen. They pass ref,
            // or ref2 when ref is null, so either one is enough.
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
        // ref2 is checked before ref, so when both are set the V2 screen wins. A toast is shown
        // only when neither is set.
        if (favorite.ref2 != null) {
            // If the router is unset, this returns without navigating and without the toast.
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

    fun onCreated() {
        favoriteRepository.pullMyYards()
    }

    fun onMoreIconClicked() {
        // Analytics event is resolved here but not reported
        val event = AnalyticsEvent.ACTION_CARDSETTINGS_BTN
    }

    fun onEditNameClicked() {
        // Analytics event is resolved here but not reported
        val event = AnalyticsEvent.ACTION_EDITPLANTCARDNAME_BTN
    }

    fun updateCustomName(
        favoriteWithReminders: FavoriteWithReminders,
        newCustomName: String
    ) {
        // The rename is keyed by favorite.id alone, and the name is passed through as given.
        favoriteRepository.updateCustomName(favoriteWithReminders.favorite.id, newCustomName)
    }

    fun removeBookmark(favoriteWithReminders: FavoriteWithReminders) {
        // This check skips only the delete event for the two tutorial refs. Removal below still
        // runs for every card, tutorial ones included.
        if (favoriteWithReminders.favorite.ref != TutorialContentProvider.TUTORIAL_REF &&
                favoriteWithReminders.favorite.ref != TutorialContentProvider.TUTORIAL_REF2) {
            // Analytics event is resolved here but not reported
            val event = AnalyticsEvent.ACTION_DELETEPLANTCARD_BTN
        }
        favoriteRepository.removeFavoriteByLocalId(favoriteWithReminders.favorite.id)
    }
}
