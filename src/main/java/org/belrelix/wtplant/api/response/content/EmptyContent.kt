/*
 * Serializable singleton ContentCommonData with no content; its date is captured once, at first
 * initialization.
 */
package org.belrelix.wtplant.api.response.content

import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data object EmptyContent : ContentCommonData() {
    override val date: Date = Date()
}
