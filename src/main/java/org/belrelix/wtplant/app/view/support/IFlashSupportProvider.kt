/*
 * Declares one yes-or-no check for whether the device has camera flash hardware.
 */
package org.belrelix.wtplant.app.view.support

interface IFlashSupportProvider {

    fun hasFlashLights(): Boolean
}
