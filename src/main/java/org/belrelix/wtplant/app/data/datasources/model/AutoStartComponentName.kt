package org.belrelix.wtplant.app.data.datasources.model

/**
 * Vendor screens where the user allows the app to start in the background; tried in order.
 */
data class AutoStartComponentName(
    val entries: List<Entry>
) {
    data class Entry(
        val packageName: String,
        val activityClass: String,
        val fallbackActivityClass: String? = null,
        val intentAction: String? = null,
    )
}
