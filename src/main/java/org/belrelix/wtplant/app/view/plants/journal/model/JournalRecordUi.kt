/*
 * Sealed journal list entry type with a single FilterItemsOffset object.
 */
package org.belrelix.wtplant.app.view.plants.journal.model

sealed interface JournalRecordUi {
    data object FilterItemsOffset : JournalRecordUi
}
