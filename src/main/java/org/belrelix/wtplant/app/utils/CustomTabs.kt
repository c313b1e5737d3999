package org.belrelix.wtplant.app.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import org.belrelix.wtplant.app.view.util.extensions.openCustomTabWithUrl as openInCustomTab

/**
 * Opens the URL in a custom tab (or, when none can show it, in another app).
 */
fun Activity.openCustomTabWithUrl(url: String) = openInCustomTab(url)

/**
 * Does nothing while the fragment is not attached to an activity.
 */
fun Fragment.openCustomTabWithUrl(url: String) {
    activity?.openInCustomTab(url)
}

@JvmName("openCustomTabWithUrlOf")
fun openCustomTabWithUrl(fragment: Fragment, url: String) = fragment.openCustomTabWithUrl(url)
