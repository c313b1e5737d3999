/*
 * Wraps one wiki button item and its click callback as a list entry for diffing; identity and
 * content checks compare only the data, so the listener never affects either.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter

import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoData
import recycler.DiffEntry

class BtnWikiEntry(
    val data: ObjectInfoData.Content.V1.ObjectInfoItemUi.BtnWiki,
    val listener: () -> Unit
) : DiffEntry {

    override fun isSameContent(other: DiffEntry): Boolean {
        // Callers must pass a BtnWikiEntry here, since any other type makes this cast throw.
        other as BtnWikiEntry
        return other.data == data
    }

    override fun isSameEntry(other: DiffEntry): Boolean {
        if (other !is BtnWikiEntry) return false
        return other.data == data
    }

    override fun getDiffPayload(other: DiffEntry): Any? {
        super.getDiffPayload(other)
        return null
    }
}
