/*
 * Holds two fixed lists of TipsData, each entry pairing a tip string with a yes and a no image
 * resource.
 */
package org.belrelix.wtplant.app.data.model.tips

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

object CaptureTips {
    /**
     * Four identification tips, in the order shown; the i_N images belong to tip N.
     */
    val identificationTipsData = listOf(
        TipsData(
            R.string.tips_identification_1,
            R.drawable.i_1_yes,
            R.drawable.i_1_no
        ),
        TipsData(
            R.string.tips_identification_2,
            R.drawable.i_2_yes,
            R.drawable.i_2_no
        ),
        TipsData(
            R.string.tips_identification_3,
            R.drawable.i_3_yes,
            R.drawable.i_3_no
        ),
        TipsData(
            R.string.tips_identification_4,
            R.drawable.i_4_yes,
            R.drawable.i_4_no
        )
    )

    /**
     * Three diseases tips built the same way from the d_N images; callers reading by index must
     * stay within 0 to 2.
     */
    val diseasesTipsData = listOf(
        TipsData(
            R.string.tips_diseases_1,
            R.drawable.d_1_yes,
            R.drawable.d_1_no
        ),
        TipsData(
            R.string.tips_diseases_2,
            R.drawable.d_2_yes,
            R.drawable.d_2_no
        ),
        TipsData(
            R.string.tips_diseases_3,
            R.drawable.d_3_yes,
            R.drawable.d_3_no
        )
    )
}
