/*
 * Moshi adapter that reads a two-element JSON number array as an Article.Interval (first element,
 * last element). Serialising an Article.Interval always throws IllegalStateException.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.Article

class ArticleIntervalAdapter {

  @FromJson
  fun fromJson(intervalList: List<Float>): Article.Interval {
    // A list of any other size throws IllegalArgumentException, so the elvis defaults below are
    // never used.
    require(intervalList.size == 2)
    return Article.Interval(intervalList.firstOrNull() ?: 0F, intervalList.lastOrNull() ?: 0F)
  }

  @ToJson
  fun toJson(interval: Article.Interval): List<Int> {
    error("not supported")
  }
}
