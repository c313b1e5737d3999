/*
 * Three location-permission request states: on, on but skipped, and off.
 */
package org.belrelix.wtplant.app.view.capture.model

enum class RequestPermissionLocationUi {
    ON, ON_BUT_SKIP, OFF
}
