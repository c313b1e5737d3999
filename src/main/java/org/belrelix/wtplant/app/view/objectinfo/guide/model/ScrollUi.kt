/*
 * Sealed scroll command whose single case, ScrollToTop, is a stateless singleton.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

sealed class ScrollUi {
    object ScrollToTop : ScrollUi()
}
