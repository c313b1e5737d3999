/*
 * Reply body decoded from every call in the Iterable service interface.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class IterableResponse(
    val msg: String?,
    val code: String?,
    val params: Map<String, String>?,
)
