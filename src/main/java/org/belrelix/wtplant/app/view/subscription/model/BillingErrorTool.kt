/*
 * How a billing error is shown: as a dialog, as a snackbar, or not at all.
 */
package org.belrelix.wtplant.app.view.subscription.model

enum class BillingErrorTool {
    DIALOG, SNACKBAR, NONE
}
