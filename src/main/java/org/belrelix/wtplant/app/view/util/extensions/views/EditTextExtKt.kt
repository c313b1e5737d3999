/*
 * EditText helpers that put the cursor after the last character and react to a single IME action
 * code.
 */
package org.belrelix.wtplant.app.view.util.extensions.views

import android.widget.EditText
import android.widget.TextView

fun EditText.moveEditorToEnd() {
    setSelection(text.length)
}

fun EditText.setOnEditorActionListener(
    actionCode: Int,
    actionBlock: (TextView) -> Unit,
) {
    setOnEditorActionListener { v, actionId, _ ->
        if (actionCode == actionId) {
            actionBlock(v)
            // True marks the action as handled; any other action returns false so default handling
            // still runs.
            return@setOnEditorActionListener true
        }
        return@setOnEditorActionListener false
    }
}
