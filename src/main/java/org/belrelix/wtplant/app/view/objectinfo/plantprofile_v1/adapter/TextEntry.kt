/*
 * Wraps one text item as a list entry for diffing, where both identity and content comparisons
 * reduce to equality of the wrapped data.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter

import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoData
import recycler.DiffEntry

class TextEntry(
    val data: ObjectInfoData.Content.V1.ObjectInfoItemUi.Text
) : DiffEntry {

    override fun isSameContent(other: DiffEntry): Boolean {
        // Callers must pass a TextEntry here; any other type makes this cast throw.
        other as TextEntry
        return other.data == data
    }

    override fun isSameEntry(other: DiffEntry): Boolean {
        if (other !is TextEntry) return false
        return other.data == data
    }

    override fun getDiffPayload(other: DiffEntry): Any? {
        // The result of the super call is discarded, so null is always returned.
        super.getDiffPayload(other)
        return null
    }
}
