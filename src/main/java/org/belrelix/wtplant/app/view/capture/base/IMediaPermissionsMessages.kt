/*
 * Exposes two media-access alert messages, rational and settings, each typed as a specific
 * AlertMessageUi subtype.
 */
package org.belrelix.wtplant.app.view.capture.base

import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi

interface IMediaPermissionsMessages {
    val rationalMediaAccessMessage: AlertMessageUi.RationalMediaAccess
    val settingsMediaAccessMessage: AlertMessageUi.SettingsMediaAccess
}
