/*
 * Moshi adapter that reads a two-number JSON array into an Article interval; writing one back is
 * unsupported.
 */
package org.belrelix.wtplant.app.view.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.belrelix.wtplant.app.data.model.Article

class ArticleIntervalAdapter {
    @FromJson
    fun fromJson(intervalList: List<Float>): Article.Interval {
        // Arrays of any other length throw IllegalArgumentException.
        require(intervalList.size == 2)

        return Article.Interval(intervalList.firstOrNull() ?: 0f, intervalList.lastOrNull() ?: 0f)
    }

    @ToJson
    fun toJson(interval: Article.Interval): List<Int> {
        error("not supported")
    }
}
