/*
 * Parcelable argument holding a debug flag and a source; ONBOARDING is the only source.
 */
package org.belrelix.wtplant.app.view.subscription.html

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HtmlDynamicSubscriptionArg(
    val fromDebug: Boolean,
    val source: Source
) : Parcelable {

    @Parcelize
    enum class Source : Parcelable {
        ONBOARDING
    }

}
