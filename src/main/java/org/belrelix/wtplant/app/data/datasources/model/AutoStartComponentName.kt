package org.belrelix.wtplant.app.data.datasources.model

/**
 * The ways to open a device maker's auto-start settings, tried in list order.
 */
data class AutoStartComponentName(
    val entries: List<Entry>,
) {
    /**
     * Opened by component (packageName, activityClass, then fallbackActivityClass if set), else by
     * intentAction if set.
     */
    data class Entry(
        val packageName: String,
        val activityClass: String,
        val fallbackActivityClass: String? = null,
        val intentAction: String? = null,
    )
}
