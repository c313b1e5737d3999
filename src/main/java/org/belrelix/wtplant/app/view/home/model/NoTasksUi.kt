/*
 * Empty-state model whose only field is an optional message.
 */
package org.belrelix.wtplant.app.view.home.model

import org.belrelix.wtplant.app.view.util.TextUi

data class NoTasksUi(
    val message: TextUi?
)
