/*
 * Moshi adapter that reads a JSON number of epoch seconds into an Instant wherever the Seconds
 * qualifier applies; writing one throws.
 */
package org.belrelix.wtplant.api.typeadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.Instant

import org.belrelix.wtplant.api.qualifier.Seconds

class InstantOfEpochSecondAdapter {

    @FromJson
    @Seconds
    fun fromJson(epochSecond: Long): Instant {
        return Instant.ofEpochSecond(epochSecond)
    }

    @ToJson
    fun toJson(@Seconds instant: Instant): Long {
        error("not supported")
    }
}
