/*
 * Builds the state for a "no matches" screen from the recognised object type and passes the
 * screen's three button taps on to an interactor. The constructor maps the ObjectType once into a
 * NoMatchesUi of drawable, color and string resource ids. That value is exposed as a read-only
 * StateFlow. Each click handler starts the matching interactor action in a coroutine tied to the
 * view model's lifetime.
 */
package org.belrelix.wtplant.app.view.objectinfo.items

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.interactors.IIdentifyNoMatchesInteractor
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.view.base.BaseViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ObjectNoMatchesViewModel(
    objectType: ObjectType,
    private val identifyNoMatchesInteractor: IIdentifyNoMatchesInteractor
) : BaseViewModel() {

    /**
     * Seeded once from the constructor argument, and nothing in this class emits a new value
     * afterwards.
     */
    private val _uiState = MutableStateFlow(toModelUi(objectType))
    val uiState = _uiState.asStateFlow()

    /**
     * Each when is an expression with no else branch, so adding an ObjectType entry stops
     * compilation until every branch here covers it.
     */
    private fun toModelUi(objectType: ObjectType) = with(objectType) {
        NoMatchesUi(
            image = when (this) {
                ObjectType.PLANT -> R.drawable.img_recognition_plant_error_not_a_plant
                ObjectType.MUSHROOM -> R.drawable.img_recognition_error_not_a_mushroom
                ObjectType.STONE -> R.drawable.img_recognition_error_not_a_stone
                ObjectType.INSECT -> R.drawable.img_recognition_error_not_an_insect
            },
            imageBackground = R.color.identification_error_no_matches_background,
            title = when (this) {
                ObjectType.PLANT -> R.string.identify_no_matches_title
                ObjectType.MUSHROOM -> R.string.identify_no_matches_mushroom_title
                ObjectType.STONE -> R.string.identify_no_matches_stone_title
                ObjectType.INSECT -> R.string.identify_no_matches_insect_title
            },
            text = when (this) {
                ObjectType.PLANT -> R.string.identify_no_matches_description
                ObjectType.MUSHROOM -> R.string.identify_no_matches_mushroom_description
                ObjectType.STONE -> R.string.identify_no_matches_stone_description
                ObjectType.INSECT -> R.string.identify_no_matches_insect_description
            },
            textRetake = when (this) {
                ObjectType.PLANT -> R.string.identify_no_matches_link_1
                ObjectType.MUSHROOM -> R.string.identify_no_matches_mushroom_link_1
                ObjectType.STONE -> R.string.identify_no_matches_stone_link_1
                ObjectType.INSECT -> R.string.identify_no_matches_insect_link_1
            },
            textSearch = when (this) {
                ObjectType.PLANT -> R.string.identify_no_matches_link_2
                ObjectType.MUSHROOM -> R.string.identify_no_matches_mushroom_link_2
                // STONE and INSECT reuse the shared empty_string resource for the search text
                // rather than a type-specific string.
                ObjectType.STONE -> R.string.empty_string
                ObjectType.INSECT -> R.string.empty_string
            },
            textAskExperts = when (this) {
                // PLANT is the only type given its own ask-experts text; the other three fall back
                // to empty_string.
                ObjectType.PLANT -> R.string.identify_no_matches_link_3
                ObjectType.MUSHROOM -> R.string.empty_string
                ObjectType.STONE -> R.string.empty_string
                ObjectType.INSECT -> R.string.empty_string
            }
        )
    }

    /**
     * Returns at once, and repeated taps each launch their own coroutine, so the interactor may
     * run the action more than once.
     */
    fun onAskExpertsClicked() {
        viewModelScope.launch {
            identifyNoMatchesInteractor.actionAskExperts()
        }
    }

    fun onPhotoRetakeClicked() {
        viewModelScope.launch {
            identifyNoMatchesInteractor.actionPhotoRetake()
        }
    }

    fun onSearchClicked() {
        viewModelScope.launch {
            identifyNoMatchesInteractor.actionSearch()
        }
    }

}
