/*
 * Wraps a single name string as one list entry.
 */
package org.belrelix.wtplant.app.view.debug

data class ListItemUi(
    val name: String
)
