/*
 * Waits for the first pre-draw pass in which the attached view has a nonzero height, passes its
 * width and height to the callback once, then unregisters itself. attachTo must run first, because
 * onPreDraw reads the stored view.
 */
package org.belrelix.wtplant.app.view.widget

import android.view.View
import android.view.ViewTreeObserver

class ViewSizeOneShotListener(private val callback: (width: Int, height: Int) -> Unit) : ViewTreeObserver.OnPreDrawListener {
    private var view: View? = null
    fun attachTo(v: View) {
        view = v
        v.viewTreeObserver.addOnPreDrawListener(this)
    }

    override fun onPreDraw(): Boolean {
        // Width is not checked, and returning true always lets the frame draw.
        if (view!!.height != 0) {
            callback(view!!.width, view!!.height)
            view!!.viewTreeObserver.removeOnPreDrawListener(this)
        }
        return true
    }
}
