/*
 * Supplies the rationale alert shown before asking for location access.
 */
package org.belrelix.wtplant.app.view.capture.base

import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi

interface ILocationPermissionsMessages {

    val rationalLocationAccessMessage: AlertMessageUi.RationalLocationAccess

}
