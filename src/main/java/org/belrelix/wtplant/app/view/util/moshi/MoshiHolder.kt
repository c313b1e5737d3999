package org.belrelix.wtplant.app.view.util.moshi

import hb.e0_2
import jb.b_2

/**
 * Single shared instance, so every caller gets the same adapter registrations.
 */
internal object MoshiHolder {

    val INSTANCE: e0_2 = e0_2(
        e0_2.a_2()
            .apply {
                b(PeriodAdapter())
                b(PlantArticleWaterGuideAdapter())
                b(PlantArticleWateringMonthAdapter())
                b(PlantArticleWateringMonthValueAdapter())
                a(b_2())
            }
    )
}
