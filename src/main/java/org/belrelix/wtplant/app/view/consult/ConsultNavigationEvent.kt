/*
 * Commands the consult view model sends to ConsultFragment: Navigate runs a nav action with
 * optional arguments, and Back pops the child back stack.
 */
package org.belrelix.wtplant.app.view.consult

import android.os.Bundle

import androidx.annotation.IdRes

sealed class ConsultNavigationEvent {
    data class Navigate(@IdRes val action: Int, val args: Bundle? = null) : ConsultNavigationEvent()
    object Back : ConsultNavigationEvent()
}
