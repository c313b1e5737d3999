/*
 * Sorts content items newest first by comparing dates with the arguments swapped, so null dates
 * come last.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem

internal class ContentItemDateComparator: Comparator<ContentItem> {
    override fun compare(o1: ContentItem, o2: ContentItem): Int {
        return compareValues(o2.date, o1.date)
    }
}
