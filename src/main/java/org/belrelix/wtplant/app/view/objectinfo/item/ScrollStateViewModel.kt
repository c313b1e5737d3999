/*
 * Keeps the last saved scroll Parcelable in the ViewModel so a list can restore its position after
 * the view is recreated.
 */
package org.belrelix.wtplant.app.view.objectinfo.item

import android.os.Parcelable

import org.belrelix.wtplant.app.view.base.BaseViewModel

abstract class ScrollStateViewModel : BaseViewModel() {

    private var scrollState: Parcelable? = null

    fun restoreScrollState(): Parcelable? {
        return scrollState
    }

    fun saveScrollState(state: Parcelable?) {
        scrollState = state
    }
}
