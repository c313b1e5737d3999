/*
 * A plain class rather than a data class, so equality is by reference; args holds nullable texts.
 */
package org.belrelix.wtplant.app.view.home.model

import java.util.Calendar

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

class NotificationUi(
    val time: Calendar?,
    val message: TextUi?,
    val icon: ImageUi?,
    val args: Array<TextUi?>
)
