/*
 * Base for object-info fragments: it switches a content view and a progress view to match an
 * ObjectInfoState, and keeps a RecyclerView's scroll position in a ScrollStateViewModel. The
 * enter/return and exit/reenter hooks are left empty, so subclasses get no transitions unless they
 * override them. Call saveScrollState before the list is torn down and restoreScrollState once the
 * list exists again; both go through the same view model, which holds the saved layout-manager
 * state in between.
 */
package org.belrelix.wtplant.app.view.objectinfo

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.objectinfo.item.ScrollStateViewModel
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState

abstract class BaseObjectInfoFragment<Vm : ScrollStateViewModel> : BaseFragment<Vm> {

    constructor() : super()
    constructor(layoutResId: Int) : super(layoutResId)

    override fun setupEnterReturnTransitions() {
    }

    override fun setupExitReenterTransitions(actionId: Int) {
    }

    fun updateUiForState(
        state: ObjectInfoState<*>,
        content: View,
        progress: View,
    ) {
        when (state) {
            is ObjectInfoState.Loading -> {
                content.isGone = true
                progress.isVisible = true
            }

            is ObjectInfoState.Success -> {
                content.isVisible = true
                progress.isGone = true
            }

            is ObjectInfoState.Error -> {
                content.isGone = true
                progress.isGone = true
                // Both views stay hidden while the error dialog is shown, so the screen shows only
                // the dialog.
                showErrorAlertDialog(state.error)
            }
        }
    }

    fun saveScrollState(recyclerView: RecyclerView) {
        // Stores null when the RecyclerView has no layout manager yet.
        viewModel.saveScrollState(recyclerView.layoutManager?.onSaveInstanceState())
    }

    fun restoreScrollState(recyclerView: RecyclerView) {
        // Posting runs this on the view's message queue, and it replaces any existing layout
        // manager with a new LinearLayoutManager primed with the saved state.
        recyclerView.post {
            recyclerView.layoutManager = LinearLayoutManager(context).apply {
                onRestoreInstanceState(viewModel.restoreScrollState())
            }
        }
    }
}
