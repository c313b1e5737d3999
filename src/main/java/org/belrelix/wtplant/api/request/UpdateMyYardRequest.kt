/*
 * Pairs an id with a customName; both fields may be null.
 */
package org.belrelix.wtplant.api.request

data class UpdateMyYardRequest(
    val id: String?,
    val customName: String?
)
