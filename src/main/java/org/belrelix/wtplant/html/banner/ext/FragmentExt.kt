/*
 * Attaches one HtmlBannerWebViewFragment to a host fragment and finds it again by a fixed tag in
 * the child fragment manager. childHtmlBannerFragment adds the banner on ON_CREATE and returns a
 * delegate that reads it. The delegate reuses the tagged fragment if there is one, or adds a new
 * one on demand.
 */
package org.belrelix.wtplant.html.banner.ext

import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.belrelix.wtplant.html.banner.di.HtmlBannerComponent
import org.belrelix.wtplant.html.banner.ui.HtmlBannerWebViewFragment
import kotlin.properties.ReadOnlyProperty

/**
 * Returns null when no child has the tag or the tagged child is another type.
 */
private fun Fragment.getHtmlBannerFragmentByTag() =
    childFragmentManager.findFragmentByTag("HtmlBannerWebViewFragment") as? HtmlBannerWebViewFragment

/**
 * Runs the caller's block on a fresh component builder, builds the fragment from it and adds it
 * under the shared tag.
 */
private fun Fragment.addHtmlBannerFragment(
    @IdRes containerId: Int,
    componentBuilder: HtmlBannerComponent.Builder.() -> Unit
): HtmlBannerWebViewFragment = HtmlBannerComponent.Builder()
    .apply(componentBuilder)
    .let(HtmlBannerWebViewFragment::newInstance)
    .also {
        // commitNow runs at once, so the tag lookup finds this fragment straight away.
        childFragmentManager.commitNow {
            add(
                containerId,
                it,
                "HtmlBannerWebViewFragment"
            )
        }
    }

@MainThread
fun Fragment.childHtmlBannerFragment(
    @IdRes containerId: Int,
    componentBuilder: HtmlBannerComponent.Builder.() -> Unit = { /* do nothing*/ },
): ReadOnlyProperty<Fragment, HtmlBannerWebViewFragment> {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // The tag check stops a second banner being added when one was restored by the
            // fragment manager or already made through the delegate.
            if (event == Lifecycle.Event.ON_CREATE && getHtmlBannerFragmentByTag() == null) {
                addHtmlBannerFragment(containerId, componentBuilder)
            }
        }
    })

    // Reuse the banner fragment already attached under the tag, otherwise attach a new one
    return ReadOnlyProperty { _, _ ->
        getHtmlBannerFragmentByTag() ?: addHtmlBannerFragment(containerId, componentBuilder)
    }
}
