/*
 * Enumerates three height values, declared in order so their ordinals run 0 to 2.
 */
package org.belrelix.wtplant.app.data.model

enum class SearchFilterHeight {
    SHORT,
    MEDIUM,
    TALL
}
