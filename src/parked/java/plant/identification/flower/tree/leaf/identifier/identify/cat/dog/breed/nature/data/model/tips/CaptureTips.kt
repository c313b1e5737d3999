/*
 * Holds two fixed, read-only lists of TipsData, each entry pairing one string resource with two
 * drawable resources from R. Kotlin builds the lists once, on first access to CaptureTips, and
 * every caller shares them; list order follows the numbered resource suffixes.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.tips

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

object CaptureTips {
    /**
     * Four entries over the i_1 to i_4 resources; each entry's title, yes and no resources share
     * the same suffix.
     */
    val identificationTipsData = listOf(
        TipsData(
            titleResId = R.string.i_1,
            yesDrawableResId = R.drawable.i_1_yes,
            noDrawableResId = R.drawable.i_1_no
        ),
        TipsData(
            titleResId = R.string.i_2,
            yesDrawableResId = R.drawable.i_2_yes,
            noDrawableResId = R.drawable.i_2_no
        ),
        TipsData(
            titleResId = R.string.i_3,
            yesDrawableResId = R.drawable.i_3_yes,
            noDrawableResId = R.drawable.i_3_no
        ),
        TipsData(
            titleResId = R.string.i_4,
            yesDrawableResId = R.drawable.i_4_yes,
            noDrawableResId = R.drawable.i_4_no
        )
    )



    /**
     * Three entries over the d_1 to d_3 resources, separate from identificationTipsData.
     */
    val diseasesTipsData = listOf(
        TipsData(
            titleResId = R.string.d_1,
            yesDrawableResId = R.drawable.d_1_yes,
            noDrawableResId = R.drawable.d_1_no
        ),
        TipsData(
            titleResId = R.string.d_2,
            yesDrawableResId = R.drawable.d_2_yes,
            noDrawableResId = R.drawable.d_2_no
        ),
        TipsData(
            titleResId = R.string.d_3,
            yesDrawableResId = R.drawable.d_3_yes,
            noDrawableResId = R.drawable.d_3_no
        )
    )
}
