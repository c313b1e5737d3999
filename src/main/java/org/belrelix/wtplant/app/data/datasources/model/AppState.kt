/*
 * Lifecycle states of the app, starting from not yet initialized.
 */
package org.belrelix.wtplant.app.data.datasources.model

enum class AppState {
    NOT_INITIALIZED,
    FOREGROUND,
    BACKGROUND,
}
