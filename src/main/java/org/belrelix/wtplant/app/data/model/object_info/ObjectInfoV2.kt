/*
 * Object-info records that carry a typed article and answer ref() with ref2.
 */
package org.belrelix.wtplant.app.data.model.object_info

sealed interface ObjectInfoV2<T : Article> : ObjectInfo {
    val ref2: String
    override fun ref(): String = ref2
    val article: T
}
