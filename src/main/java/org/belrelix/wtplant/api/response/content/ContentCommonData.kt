/*
 * Sealed base for content payloads, each exposing an optional date.
 */
package org.belrelix.wtplant.api.response.content

import java.util.Date

sealed class ContentCommonData {
    abstract val date: Date?
}
