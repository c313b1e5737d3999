package org.belrelix.wtplant.app.view.activity.model

/**
 * LIGHT: a light bar background with dark icons; DARK: a dark background with light icons.
 */
enum class SystemBarStyleUi {
    LIGHT,
    DARK,
}
