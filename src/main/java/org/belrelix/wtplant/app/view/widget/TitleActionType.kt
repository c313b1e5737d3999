/*
 * Three kinds of title action: text, icon or none.
 */
package org.belrelix.wtplant.app.view.widget

enum class TitleActionType {
    TEXT,
    ICON,
    NONE
}
