package org.belrelix.wtplant.api.response

import serialization.ApiValue

enum class ObjectType {
    /**
     * ApiValue ties the name "plant" to PLANT, the only constant.
     */
    @ApiValue(name = "plant")
    PLANT
}
