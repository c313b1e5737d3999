/*
 * Models the rows of a journal list as a sealed set of header, record, show-all and empty items.
 * Each item reports its own integer type id.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordItemUi

sealed class JournalItemUi {
    /**
     * Each of the four subclasses fixes this to a different constant (30 to 33), so the row kind
     * can be told apart by id alone.
     */
    abstract val typeId: Int

    companion object {
        const val TYPE_HEADER = 30
        const val TYPE_EMPTY = 31
        const val TYPE_RECORD = 32
        const val TYPE_SHOW_ALL = 33
    }

    data object HeaderUi : JournalItemUi() {
        override val typeId: Int = TYPE_HEADER
    }

    /**
     * This is the only row that carries data; the other three are singletons.
     */
    data class RecordUi(
        val item: JournalRecordItemUi,
    ) : JournalItemUi() {
        override val typeId: Int = TYPE_RECORD
    }

    data object ShowAllRecordsUi : JournalItemUi() {
        override val typeId: Int = TYPE_SHOW_ALL
    }

    data object EmptyRecordsUi : JournalItemUi() {
        override val typeId: Int = TYPE_EMPTY
    }
}
