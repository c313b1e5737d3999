package org.belrelix.wtplant.app.data.model

import org.belrelix.wtplant.database.model.FilterType

/**
 * Each subtype must supply its own ref(), replacing any IRef default.
 */
sealed class ObjectInfo : IRef {
    abstract val id: String
    abstract val commonNames: List<String>?
    abstract val botanicalName: String?
    abstract val genus: String?
    abstract val type: FilterType
    abstract val urlImage: String?

    abstract override fun ref(): String
}
