package org.belrelix.wtplant.api.response

import com.squareup.moshi.Json

enum class ObjectType {
    /**
     * Json ties the name "plant" to PLANT, the only constant.
     */
    @Json(name = "plant")
    PLANT
}
