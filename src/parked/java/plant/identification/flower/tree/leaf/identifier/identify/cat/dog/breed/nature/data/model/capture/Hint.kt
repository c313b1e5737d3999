/*
 * Defines the four capture hints, each with a name, a selection flag, an icon and a remoteOrder
 * that remote config uses to rank them; toFilterType maps each hint onto the feed filter.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.capture

import androidx.annotation.DrawableRes

import org.belrelix.wtplant.database.model.FilterType

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * isSelected is a var on enum constants, so it is process-wide state shared by every holder of a
 * Hint.
 */
enum class Hint(val hintName: String,
                var isSelected: Boolean = false,
                val remoteOrder: Int,
                @DrawableRes val iconRes: Int) {

    /**
     * PLANT is the only constant that starts selected.
     */
    PLANT(hintName = "plant",
        isSelected = true,
        remoteOrder = 2,
        iconRes = R.drawable.ic_hint_plant),
    CAT(hintName = "cat",
        remoteOrder = 3,
        iconRes = R.drawable.ic_hint_cat),
    DOG(hintName = "dog",
        remoteOrder = 4,
        iconRes = R.drawable.ic_hint_dog),
    AUTO(hintName = "auto",
        remoteOrder = 1,
        iconRes = R.drawable.ic_hint_auto);

    /**
     * The when is exhaustive without else, so a new constant needs its own branch here.
     */
    fun toFilterType(): FilterType = when (this) {
        PLANT -> FilterType.PLANTS
        CAT -> FilterType.CATS
        DOG -> FilterType.DOGS
        AUTO -> FilterType.ALL
    }
}
