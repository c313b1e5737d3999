/*
 * Supplies the rationale alert and the settings alert used when requesting media location access.
 */
package org.belrelix.wtplant.app.view.capture.base

import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi

interface IMediaLocationPermissionsMessages {

    val rationalMediaLocationAccessMessage: AlertMessageUi.RationalMediaLocationAccess
    val settingsMediaLocationAccessMessage: AlertMessageUi.SettingsMediaLocationAccess

}
