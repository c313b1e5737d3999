/*
 * Light on/off state. toggle returns the opposite value and leaves the receiver unchanged.
 */
package org.belrelix.wtplant.app.view.capture.base

enum class LightUi {
    ON, OFF;

    fun toggle() = when (this) {
        OFF -> ON
        ON -> OFF
    }
}
