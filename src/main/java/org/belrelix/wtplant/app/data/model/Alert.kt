/*
 * Names eight alert kinds: RATIONAL and SETTINGS pairs for camera, location and media access, plus
 * two more.
 */
package org.belrelix.wtplant.app.data.model

enum class Alert {
    RATIONAL_CAMERA_ACCESS,
    SETTINGS_CAMERA_ACCESS,
    RATIONAL_LOCATION_ACCESS,
    SETTINGS_LOCATION_ACCESS,
    RATIONAL_MEDIA_ACCESS,
    SETTINGS_MEDIA_ACCESS,
    ADD_FIRST_PLANT,
    SIGN_IN_GOOGLE_PLAY
}
