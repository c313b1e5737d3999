/*
 * Guards and back-stack helpers for NavController. navigateTo runs only when the current
 * destination defines the command's action. It pops to the first requested id that is really on
 * the back stack. The two pop helpers read the currentBackStack entries, which is why the
 * RestrictedApi lint is suppressed.
 */
package org.belrelix.wtplant.app.view.util.extensions

import android.annotation.SuppressLint
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import timber.log.Timber
import org.belrelix.wtplant.app.navigation.NavigationCommand

@SuppressLint("RestrictedApi")
fun NavController.navigateTo(command: NavigationCommand.To) {
    // intersect keeps the order of popUpToIds. For ids [5, 7] with only 7 on the stack, the result
    // is popUpTo(7). If no id is on the stack, the options stay null and navigation happens
    // without popping.
    val optionsBuilder: (NavOptionsBuilder.() -> Unit)? = command.popUpToIds
        .takeIf { it.isNotEmpty() }
        ?.let { ids ->
            ids.intersect(this.currentBackStack.value.map { it.destination.id }.toSet())
        }
        ?.firstOrNull()
        ?.let { popUpToId ->
            {
                popUpTo(popUpToId) {
                    inclusive = command.popUpInclusive
                }
            }
        }
    // navigate throws IllegalArgumentException for an action the current destination cannot
    // resolve. An early return from a repeated or stale command is logged instead.
    if (currentDestination?.getAction(command.action) != null) {
        navigate(
            resId = command.action,
            args = command.args,
            navOptions = optionsBuilder?.let(::navOptions),
            navigatorExtras = command.extras
        )
    } else {
        Timber.d("Prevent navigate: currentDestination = ${currentDestination?.displayName} $command")
    }
}

@SuppressLint("RestrictedApi")
fun NavController.popBackStackToFirst(destinationIds: Collection<Int>) {
    // lastOrNull picks the matching entry nearest the top of the stack. Stack entries above it are
    // popped and it stays. If nothing matches, nothing happens.
    currentBackStack.value
        .map { it.destination.id }
        .lastOrNull { it in destinationIds.toSet() }
        ?.let { destinationId ->
            popBackStack(destinationId, inclusive = false)
        }
}

@SuppressLint("RestrictedApi")
fun NavController.popBackStackToFirstDestination() {
    // Index 0 is skipped. With fewer than two entries, nothing is popped.
    currentBackStack.value.getOrNull(1)?.destination?.id?.let { destinationId ->
        popBackStack(destinationId, inclusive = false)
    }
}
