/*
 * Pairs a string resource for a snackbar button label with its click handler.
 */
package org.belrelix.wtplant.app.view.util.extensions

class SnackbarAction(
    val textRes: Int,
    val onAction: () -> Unit,
)
