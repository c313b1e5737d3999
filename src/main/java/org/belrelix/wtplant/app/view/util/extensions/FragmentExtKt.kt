/*
 * Extension functions that let a fragment use its host activity, a NavController and
 * FragmentManager result passing with short calls. Keyboard, window size and custom-tab helpers
 * hand off to the hosting activity. navigate turns each NavigationCommand into a NavController
 * call, and two of the commands post a result before popping. Results are Bundles with a
 * "key_status" string ("result_ok" or "result_cancel") and, for data, a nested "key_data_bundle".
 * The sender and the listener must use the same FragmentResult.Key requestKey on the same
 * FragmentManager for a result to arrive.
 */
package org.belrelix.wtplant.app.view.util.extensions

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController

import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.navigation.NavigationCommand.Back
import org.belrelix.wtplant.app.navigation.NavigationCommand.BackTo
import org.belrelix.wtplant.app.navigation.NavigationCommand.BackToFindFirst
import org.belrelix.wtplant.app.navigation.NavigationCommand.BackToFirstDestination
import org.belrelix.wtplant.app.navigation.NavigationCommand.BackWithOkResult
import org.belrelix.wtplant.app.navigation.NavigationCommand.BackWithResult
import org.belrelix.wtplant.app.navigation.NavigationCommand.To

import com.google.android.material.transition.Hold
import com.google.android.material.transition.MaterialSharedAxis

/**
 * The default window is read through requireActivity() at call time, so calling this on a fragment
 * that is not attached throws instead of doing nothing.
 */
fun Fragment.hideKeyboard(fromView: View? = null, currentWindow: Window = requireActivity().window) {
    requireActivity().hideKeyboard(fromView, currentWindow)
}

fun Fragment.showKeyboard(forView: View, currentWindow: Window = requireActivity().window) {
    requireActivity().showKeyboard(forView, currentWindow)
}


/**
 * Returns 0 instead of throwing when the fragment has no activity, so callers cannot tell a
 * detached fragment from a zero size.
 */
val Fragment.windowHeight: Int get() = activity?.windowHeight ?: 0
val Fragment.windowWidth: Int get() = activity?.windowWidth ?: 0

// Walks up from this fragment through its parents and returns the first one of type T
inline fun <reified T : Fragment> Fragment.findParentFragment(): T? {
    // The search starts at this fragment, so a fragment that is itself a T is returned before any
    // parent is checked.
    var fragment: Fragment? = this
    while (fragment != null) {
        if (fragment is T) return fragment
        fragment = fragment.parentFragment
    }
    return null
}


/**
 * Both result commands post the result on parentFragmentManager before popping, so a listener
 * registered by the fragment below on that same manager receives it when it comes back.
 */
fun Fragment.navigate(command: NavigationCommand.FragmentNavigationCommand) {
    when (command) {
        Back -> findNavController().popBackStack()
        is BackTo -> findNavController().popBackStack(command.destinationId, command.popUpInclusive)
        is BackToFindFirst -> findNavController().popBackStackToFirst(command.destinations)
        is BackWithOkResult -> {
            setFragmentResultOk(command.fragmentResultKey)
            findNavController().popBackStack()
        }
        is BackWithResult<*> -> {
            // The result is passed on as Any; the typed check happens only in
            // setFragmentResultOkWithData and in the listener's cast.
            setFragmentResultOkWithAnyData(command.fragmentResultKey, command.result)
            findNavController().popBackStack()
        }
        is To -> findNavController().navigateTo(command)
        is BackToFirstDestination -> findNavController().popBackStackToFirstDestination()
    }
}


/*
Fragment result.
 */

// with FragmentResult
fun Fragment.setFragmentOkResultForActivity(fragmentResultKey: FragmentResult.Key<*>) =
    requireActivity().supportFragmentManager.setFragmentResult(
        fragmentResultKey.requestKey,
        bundleOf("key_status" to "result_ok")
    )

/**
 * Both ForActivity variants post to the activity's supportFragmentManager, so only listeners on
 * that manager see them; a nested fragment's parentFragmentManager is a different manager.
 */
fun Fragment.setFragmentCancelResultForActivity(fragmentResultKey: FragmentResult.Key<*>) =
    requireActivity().supportFragmentManager.setFragmentResult(
        fragmentResultKey.requestKey,
        bundleOf("key_status" to "result_cancel")
    )

fun Fragment.setFragmentResultOk(fragmentResultKey: FragmentResult.Key<*>) {
    parentFragmentManager.setFragmentResult(
        fragmentResultKey.requestKey,
        bundleOf("key_status" to "result_ok")
    )
}

/**
 * Sets an ok fragment result carrying [result].
 *
 * To handle fragment result send [fragmentResultKey]
 * to listener of this
 */
private fun <T> Fragment.setFragmentResultOkWithAnyData(fragmentResultKey: FragmentResult.Key<T>, result: Any) {
    // Layout is outer {key_status: "result_ok", key_data_bundle: inner} with inner
    // {key_data_bundle: result}; bundleOf throws IllegalArgumentException if result's type cannot
    // go in a Bundle.
    parentFragmentManager.setFragmentResult(
        fragmentResultKey.requestKey,
        bundleOf(
            "key_status" to "result_ok",
            "key_data_bundle" to bundleOf(
                "key_data_bundle" to result
            )
        )
    )
}

/**
 * The shared T makes the compiler check that the data matches the key's declared type before
 * reaching the untyped helper.
 */
fun <T : Any> Fragment.setFragmentResultOkWithData(fragmentResultKey: FragmentResult.Key<T>, result: T) {
    setFragmentResultOkWithAnyData(fragmentResultKey, result)
}

inline fun <reified T> Fragment.setFragmentResultOkDataListener(
    fragmentResultKey: FragmentResult.Key<T>,
    lifecycleOwner: LifecycleOwner = this,
    crossinline onResult: (T) -> Unit
) {
    // Only "result_ok" is handled; a missing inner bundle ends quietly, and because T is reified
    // the cast is checked and throws ClassCastException if the stored value is not a T.
    val resultListener = object : FragmentResultListener {
        override fun onFragmentResult(requestKey: String, result: Bundle) {
            if (result.getString("key_status") == "result_ok") {
                val bundle = result.getBundle("key_data_bundle") ?: return
                // Bundle.get(String) is deprecated, but it reads a value of any type, which the
                // generic T needs.
                @Suppress("DEPRECATION")
                onResult(bundle.get("key_data_bundle") as T)
            }
        }
    }

    // The FragmentManager keeps one listener per requestKey, so registering the same key again
    // replaces the earlier listener.
    parentFragmentManager.setFragmentResultListener(
        fragmentResultKey.requestKey,
        lifecycleOwner,
        resultListener
    )
}

/**
 * A convenient method to listen result with [fragmentResultKey] from another fragment.
 *
 * @param fragmentResultKey the key passes from another module or fragment to define
 * which fragmentResultListener's [onResult] should be invoked on an ok result
 */
fun Fragment.setFragmentResultOkListener(
    fragmentResultKey: FragmentResult.Key<*>,
    lifecycleOwner: LifecycleOwner = this,
    onResult: () -> Unit
) {
    // Any status other than "result_ok", including "result_cancel", is ignored here.
    parentFragmentManager.setFragmentResultListener(
        fragmentResultKey.requestKey,
        lifecycleOwner
    ) { _, bundle ->
        if (bundle.getString("key_status") == "result_ok") onResult()
    }
}

/**
 * A convenient method to listen result with [fragmentResultKey] from another fragment.
 *
 * @param fragmentResultKey the key passes from another module or fragment to define
 * which FragmentResultListener's [onResult] should be invoked with the result status
 */
fun Fragment.setFragmentResultListener(
    fragmentResultKey: FragmentResult.Key<*>,
    lifecycleOwner: LifecycleOwner = this,
    onResult: (String) -> Unit
) {
    // Every present status is passed through as a string, for example "result_cancel"; a bundle
    // with no status is skipped.
    parentFragmentManager.setFragmentResultListener(
        fragmentResultKey.requestKey,
        lifecycleOwner
    ) { _, bundle ->
        bundle.getString("key_status")
            ?.let(onResult)
    }
}


/**
 * Set fragmentResult cancel to run [Fragment.setFragmentResultListener] method invocation
 */
fun Fragment.setFragmentResultCancel(fragmentResultKey: FragmentResult.Key<*>) =
    parentFragmentManager.setFragmentResult(
        fragmentResultKey.requestKey,
        bundleOf("key_status" to "result_cancel")
    )


/*
v Theme
 */
// Shared axis transitions: the first argument is the axis (0 for X, 2 for Z), the second whether it is entering
fun Fragment.setupMaterialSharedZEnterTransitions() {
    // Enter uses forward = true while the matching return below uses false, so the motion reverses
    // when the fragment is popped.
    enterTransition = MaterialSharedAxis(2, true)
}

fun Fragment.setupMaterialSharedZReturnTransitions() {
    returnTransition = MaterialSharedAxis(2, false)
}

fun Fragment.setupMaterialSharedZEnterReturnTransitions() {
    setupMaterialSharedZEnterTransitions()
    setupMaterialSharedZReturnTransitions()
}

/**
 * Exit and reenter form the mirror pair of enter and return, for the fragment that is covered and
 * later shown again.
 */
fun Fragment.setupMaterialSharedZExitReenterTransitions() {
    exitTransition = MaterialSharedAxis(2, true)
    reenterTransition = MaterialSharedAxis(2, false)
}

fun Fragment.setupMaterialSharedXEnterTransition(@IdRes targetViewId: Int = 0) {
    enterTransition = MaterialSharedAxis(0, true).apply {
        // A targetViewId of 0 is treated as no target, and addTarget is not called.
        if (targetViewId != 0) addTarget(targetViewId)
    }
}

fun Fragment.setupMaterialSharedXReturnTransition(
    @IdRes targetViewId: Int = 0) {
    // Follows the same rule as the enter variant: targetViewId 0 leaves the transition on the
    // whole view.
    returnTransition = MaterialSharedAxis(
        0,
        false
    ).apply {
        if (targetViewId != 0) addTarget(targetViewId)
    }
}

fun Fragment.setupMaterialSharedXEnterReturnTransition(@IdRes targetViewId: Int = 0) {
    setupMaterialSharedXEnterTransition(targetViewId)
    setupMaterialSharedXReturnTransition(targetViewId)
}

/**
 * Each transition gets its own MaterialSharedAxis instance, and the target is applied to both only
 * when targetViewId is not 0.
 */
fun Fragment.setupMaterialSharedXExitReenterTransitions(@IdRes targetViewId: Int = 0) {
    exitTransition = MaterialSharedAxis(0, true)
        .apply { if (targetViewId != 0) addTarget(targetViewId) }

    reenterTransition = MaterialSharedAxis(0, false)
        .apply { if (targetViewId != 0) addTarget(targetViewId) }
}

fun Fragment.setupHoldExitReenterTransitions() {
    // Hold keeps the outgoing fragment's view in place while the incoming fragment runs its own
    // transition.
    exitTransition = Hold()
    reenterTransition = Hold()
}

fun Fragment.setupNoneExitReenterTransitions() {
    // Setting null clears any transition set earlier, so the fragment leaves and returns with no
    // animation.
    exitTransition = null
    reenterTransition = null
}
/*
^ Theme
 */

fun Fragment.openCustomTabWithUrl(url: String) {
    // Uses the nullable activity, so on a detached fragment the call does nothing.
    activity?.openCustomTabWithUrl(url)
}

/**
 * True if a rationale should be shown for either location permission; the fine check runs only
 * when the coarse check returns false.
 */
fun Fragment.shouldShowRequestAnyLocalePermissionRationale() = shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION) ||
        shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)
