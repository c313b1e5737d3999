/*
 * Events the what's-new screen can emit, with dismissal as the only case.
 */
package org.belrelix.wtplant.app.view.dialog.whatsnew.model

sealed class WhatsNewEventUi {
    data object Dismiss : WhatsNewEventUi()
}
