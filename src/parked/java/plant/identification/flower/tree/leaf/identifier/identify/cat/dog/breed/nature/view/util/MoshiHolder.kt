/*
 * Holds one Moshi instance, created on first use from a builder given the period, article-interval
 * and raw JSON adapters and a Kotlin adapter factory.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import h.h.a.e0 as Moshi
import h.h.a.i0.a.b as KotlinJsonAdapterFactory

import org.belrelix.wtplant.api.typeadapter.RawJsonAdapter

object MoshiHolder {
    val INSTANCE: Moshi = Moshi(Moshi.a().apply {
        b(PeriodAdapter())
        b(ArticleIntervalAdapter())
        b(RawJsonAdapter())
        a(KotlinJsonAdapterFactory())
    })
}
