/*
 * Keeps a NestedScrollView's vertical offset across view destruction and saved state. The offset
 * is captured when the view is destroyed, written to the bundle when state is saved, and reapplied
 * after view state is restored, following a short delay.
 */
package org.belrelix.wtplant.app.view.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

abstract class BaseNestedScrollFragment<Vm : BaseViewModel> : BaseFragment<Vm> {
    private var scrollPosition = 0

    constructor() : super()
    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    override fun onDestroyView() {
        // Read before super while the view still exists, so a fragment on the back stack whose
        // view is gone can still save its offset later.
        scrollPosition = nestedScrollView?.scrollY ?: 0
        super.onDestroyView()
    }

    /**
     * With a view present, its scrollY is saved even when it is 0. Without a view, the remembered
     * value is saved only if it is nonzero: 0 writes nothing and 480 writes 480.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (nestedScrollView?.scrollY ?: scrollPosition.takeIf { it != 0 })?.let { scrollPosition ->
            outState.putInt(KEY_SCROLL_POSITION, scrollPosition)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState?.containsKey(KEY_SCROLL_POSITION) == true) {
            restoreNestedScrollStateWithDelay(savedInstanceState.getInt(KEY_SCROLL_POSITION))
        }
    }

    private fun restoreNestedScrollStateWithDelay(scrollY: Int) {
        // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed during the
        // 250 ms wait. If the scroll view is missing, the scroll is skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(250)
            nestedScrollView?.scrollY = scrollY
        }
    }

    /**
     * Null when there is no view or no child with id nestedScrollView; subclasses can override
     * this to point at a different scroll view.
     */
    open val nestedScrollView: NestedScrollView?
        get() = view?.findViewById<NestedScrollView>(R.id.nestedScrollView)

    companion object {
        private const val KEY_SCROLL_POSITION = "nested_scroll_y"
    }
}
