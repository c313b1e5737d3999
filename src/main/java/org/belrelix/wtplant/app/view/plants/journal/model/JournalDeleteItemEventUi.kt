/*
 * Holds a record id with title and message string resources.
 */
package org.belrelix.wtplant.app.view.plants.journal.model

data class JournalDeleteItemEventUi(
    val id: Long,
    val titleRes: Int,
    val messageRes: Int
)
