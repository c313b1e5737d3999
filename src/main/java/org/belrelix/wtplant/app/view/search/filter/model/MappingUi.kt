/*
 * Turns the data-layer filter enums into UI items. Each constant maps to a string resource wrapped
 * by toTextUi, and collection constants also map to a drawable. The toUi builders combine these
 * lookups with a selection flag from the caller, which defaults to false, and produce collection
 * items or generic tag items. Every when here is an exhaustive expression with no else branch.
 * Adding an enum constant therefore fails to compile until it is mapped in this file.
 */
package org.belrelix.wtplant.app.view.search.filter.model

import org.belrelix.wtplant.app.data.model.SearchFilterCollection
import org.belrelix.wtplant.app.data.model.SearchFilterHeight
import org.belrelix.wtplant.app.data.model.SearchFilterMaintenance
import org.belrelix.wtplant.app.data.model.SearchFilterOther
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Private drawable lookup, used only by the collection toUi below.
 */
private fun SearchFilterCollection.toImageRes() = when (this) {
    SearchFilterCollection.SUCCULENTS -> R.drawable.ic_search_filter_succulents_cacti
    SearchFilterCollection.FLOWERING -> R.drawable.ic_search_filter_flowering_plants
    SearchFilterCollection.FOLIAGE -> R.drawable.ic_search_filter_foliage_plants
    SearchFilterCollection.HERBS -> R.drawable.ic_search_filter_herbs
    SearchFilterCollection.SHRUBS -> R.drawable.ic_search_filter_shrubs
    SearchFilterCollection.TREES -> R.drawable.ic_search_filter_trees
    SearchFilterCollection.VEGETABLES -> R.drawable.ic_search_filter_vegetables
    SearchFilterCollection.MUSHROOMS -> R.drawable.ic_search_filter_mushrooms
}

fun SearchFilterCollection.toNameUi() = (
        when (this) {
            SearchFilterCollection.SUCCULENTS -> R.string.search_collection_succulents
            SearchFilterCollection.FLOWERING -> R.string.search_collection_flowering
            SearchFilterCollection.FOLIAGE -> R.string.search_collection_foliage
            SearchFilterCollection.HERBS -> R.string.search_collection_herbs
            SearchFilterCollection.SHRUBS -> R.string.search_collection_shrubs
            SearchFilterCollection.TREES -> R.string.search_collection_trees
            SearchFilterCollection.VEGETABLES -> R.string.search_collection_vegetables
            SearchFilterCollection.MUSHROOMS -> R.string.search_collection_mushrooms
        }
    ).toTextUi()

/**
 * mocked is true only for MUSHROOMS. For example, TREES.toUi(true) gives a selected item with the
 * trees drawable and mocked set to false.
 */
fun SearchFilterCollection.toUi(isSelected: Boolean = false) = SearchFilterCollectionItemUi(
    type = this,
    isSelected = isSelected,
    imageRes = toImageRes(),
    nameUi = toNameUi(),
    mocked = this == SearchFilterCollection.MUSHROOMS,
)

/**
 * Height and maintenance tags leave isDangerous and isEnabled at their default of false.
 */
fun SearchFilterHeight.toUi(isSelected: Boolean = false) = SearchFilterTagItemUi(
    type = this,
    isSelected = isSelected,
    nameUi = toNameUi(),
)

fun SearchFilterMaintenance.toUi(isSelected: Boolean = false) = SearchFilterTagItemUi(
    type = this,
    isSelected = isSelected,
    nameUi = toNameUi(),
)

/**
 * Only the "other" tags carry a danger flag, copied from the enum's isDangerous().
 */
fun SearchFilterOther.toUi(isSelected: Boolean = false) = SearchFilterTagItemUi(
    type = this,
    isSelected = isSelected,
    nameUi = toNameUi(),
    isDangerous = isDangerous(),
)

/**
 * Each height maps to its own string resource.
 */
fun SearchFilterHeight.toNameUi() = (
        when (this) {
            SearchFilterHeight.SHORT -> R.string.search_filters_height_short
            SearchFilterHeight.MEDIUM -> R.string.search_filters_height_medium
            SearchFilterHeight.TALL -> R.string.search_filters_height_tall
        }
    ).toTextUi()

/**
 * Only two maintenance levels exist, and each has its own string.
 */
fun SearchFilterMaintenance.toNameUi() = (
        when (this) {
            SearchFilterMaintenance.EASY -> R.string.search_filters_maintenance_easy
            SearchFilterMaintenance.HARD -> R.string.search_filters_maintenance_hard
        }
    ).toTextUi()

/**
 * This FLOWERING belongs to SearchFilterOther and uses a different string from the collection's
 * FLOWERING.
 */
fun SearchFilterOther.toNameUi() = (
        when (this) {
            SearchFilterOther.PET_SAFE -> R.string.search_filters_other_characteristics_pet_safe
            SearchFilterOther.PET_TOXIC -> R.string.search_filters_other_characteristics_pet_toxic
            SearchFilterOther.FLOWERING -> R.string.search_filters_other_characteristics_flowering
            SearchFilterOther.AIR_PURIFYING -> R.string.search_filters_other_characteristics_air_purifying
            SearchFilterOther.FRUIT_BEARING -> R.string.search_filters_other_characteristics_fruit_bearing
            SearchFilterOther.MEDICINAL -> R.string.search_filters_other_characteristics_medicinal
            SearchFilterOther.EDIBLE -> R.string.search_filters_other_characteristics_edible
            SearchFilterOther.POISONOUS -> R.string.search_filters_other_characteristics_poisonous
            SearchFilterOther.TRENDY -> R.string.search_filters_other_characteristics_trendy
        }
    ).toTextUi()
