/*
 * Reports a view's width and height once, from the first pre-draw pass where its height is
 * non-zero, then unregisters itself; attachTo must run first.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.view.View
import android.view.ViewTreeObserver

class ViewSizeOneShotListener(private val callback: (Int, Int) -> Unit): ViewTreeObserver.OnPreDrawListener {
    private lateinit var view: View

    fun attachTo(view: View) {
        this.view = view
        view.viewTreeObserver.addOnPreDrawListener(this)
    }

    override fun onPreDraw(): Boolean {
        if (view.height != 0) {
            callback.invoke(view.width, view.height)
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        // Returning true lets every frame draw; a zero-height pass leaves the listener registered.
        return true
    }
}
