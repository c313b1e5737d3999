package org.belrelix.wtplant.app.navigation

import androidx.navigation.NavDestination
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * ScreenName values are the simple class names of the screens' fragments and dialogs, so the
 * destination's class name decides; any other destination gives UNKNOWN.
 */
fun NavDestination.toScreenName(): ScreenName {
    val className = when (this) {
        is FragmentNavigator.Destination -> className
        is DialogFragmentNavigator.Destination -> className
        else -> null
    }
    return ScreenName.fromString(className?.substringAfterLast('.'))
}
