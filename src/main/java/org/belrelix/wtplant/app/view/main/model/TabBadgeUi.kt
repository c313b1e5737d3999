/*
 * Holds badge state for one tab: an enabled flag and an optional count.
 */
package org.belrelix.wtplant.app.view.main.model

data class TabBadgeUi(
    val enabled: Boolean = false,
    val count: Int? = null,
    val tab: TabUi
)
