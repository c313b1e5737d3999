/*
 * Search parameters: name, type, and page and limit for paging, all nullable.
 */
package org.belrelix.wtplant.api.request

class GetSearchRequest(
    val name: String?,
    val type: String?,
    val page: Int?,
    val limit: Int?
)
