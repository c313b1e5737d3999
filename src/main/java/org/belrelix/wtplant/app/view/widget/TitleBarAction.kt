/*
 * Four title bar action values, with GONE for no action.
 */
package org.belrelix.wtplant.app.view.widget

enum class TitleBarAction {
    APPLY,
    PLUS,
    EDIT,
    GONE;
}
