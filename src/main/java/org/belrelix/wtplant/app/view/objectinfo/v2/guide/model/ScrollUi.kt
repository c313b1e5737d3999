/*
 * Sealed scroll command with one singleton case, ScrollToTop, currently.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.model

sealed class ScrollUi {

    object ScrollToTop : ScrollUi()
}
