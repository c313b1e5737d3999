package org.belrelix.wtplant.app.view.util

/**
 * Log tag of the view utilities.
 */
const val TAG = "WTPlant"
