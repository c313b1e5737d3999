/*
 * Two-state light setting, on or off, for the capture view.
 */
package org.belrelix.wtplant.app.view.capture.model

enum class LightUi {
    ON, OFF
}
