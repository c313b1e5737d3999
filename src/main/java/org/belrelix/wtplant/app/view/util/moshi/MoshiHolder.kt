/*
 * Builds one shared Moshi instance with the app's custom adapters; KotlinJsonAdapterFactory
 * handles remaining Kotlin classes by reflection.
 */
package org.belrelix.wtplant.app.view.util.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal object MoshiHolder {

    val INSTANCE: Moshi = Moshi.Builder()
            .apply {
                add(PeriodAdapter())
                add(PlantArticleWaterGuideAdapter())
                add(PlantArticleWateringMonthAdapter())
                add(PlantArticleWateringMonthValueAdapter())
                // Added last, so Moshi tries the custom adapters above before it.
                add(KotlinJsonAdapterFactory())
            }
            .build()
}
