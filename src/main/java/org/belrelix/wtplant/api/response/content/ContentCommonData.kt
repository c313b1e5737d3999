package org.belrelix.wtplant.api.response.content

import java.util.Date

/**
 * Sealed, so every subclass must sit in this package and module.
 */
internal sealed class ContentCommonData {
    abstract val date: Date?
}
