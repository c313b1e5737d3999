/*
 * Base for content screens that switch between three states: loading, content and error.
 * Subclasses supply the progress, content, bookmark and error views. Each show method sets the
 * visibility of all four views, so exactly one state is visible at a time.
 */
package org.belrelix.wtplant.app.view.explore

import android.view.View
import org.belrelix.wtplant.app.view.base.BaseNestedScrollFragment
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.util.ErrorMessage
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutCommonErrorBinding

/**
 * The four abstract views are read on every show call, so the subclass must have them ready before
 * any state method runs.
 */
abstract class BaseContentFragment<Vm : BaseViewModel> : BaseNestedScrollFragment<Vm> {

    abstract val progress: View
    abstract val content: View
    abstract val bookmark: View
    abstract val error: LayoutCommonErrorBinding

    constructor() : super()

    constructor(
        layoutResId: Int
    ) : super(layoutResId)

    /**
     * Fills the error layout with the title and message resource ids that ErrorMessage.fromError
     * chooses for the exception, which may be null.
     */
    private fun updateError(exception: Throwable?) {
        with(ErrorMessage.fromError(exception)) {
            error.errorTitle.setText(titleResId)
            error.errorMessage.setText(textResId)
        }
    }

    fun showContent() {
        progress.visibility = View.GONE
        content.visibility = View.VISIBLE
        // The bookmark control is shown only while content is visible.
        bookmark.visibility = View.VISIBLE
        error.root.visibility = View.GONE
    }

    fun showError(exception: Throwable?) {
        progress.visibility = View.GONE
        content.visibility = View.GONE
        bookmark.visibility = View.GONE
        error.root.visibility = View.VISIBLE

        // The text is updated after the visibility change, so the error layout always shows the
        // message for the latest exception.
        updateError(exception)
    }

    /**
     * Loading hides the error layout as well, so an earlier error goes away when a retry starts.
     */
    fun showLoading() {
        progress.visibility = View.VISIBLE
        content.visibility = View.GONE
        bookmark.visibility = View.GONE
        error.root.visibility = View.GONE
    }

}
