/*
 * Binds the notification log list to NotificationLogViewModel. setupView installs the adapter,
 * swipe-to-delete and the clear-all icon. setupData collects three view-model flows while the view
 * is at least STARTED: the list, the clear-all visibility and the snackbar messages. Every tap,
 * swipe and snackbar event is forwarded by reference or item id to a view-model method, so the
 * fragment keeps no list state of its own. Each snackbar message ends in one of two view-model
 * calls for the same log entry id: undo or skip.
 */
package org.belrelix.wtplant.app.view.notifications.log

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.extensions.SnackbarAction
import org.belrelix.wtplant.app.view.util.extensions.deletedItemSnackbar
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.util.extensions.views.setupTopMarginLikeStatusBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentNotificationLogBinding

/**
 * The notification log opened from the account screen: the entries by day, swipe to delete, done
 * and snooze of reminders with an undo snackbar, and clear all.
 */
class NotificationLogFragment : BaseFragment<NotificationLogViewModel>(R.layout.fragment_notification_log) {

    /**
     * Resolved through Koin's viewModel delegate, so it is scoped to this fragment.
     */
    override val viewModel: NotificationLogViewModel by viewModel()
    /**
     * Bound lazily from the fragment's view, so it is usable only while that view exists.
     */
    override val binding by viewBinding(FragmentNotificationLogBinding::bind)

    /**
     * Created lazily through the listAdapter delegate, so the view model is first touched when the
     * adapter is first read in setupView.
     */
    private val notificationsAdapter by listAdapter {
        // The four callbacks are positional: item click, snooze current, complete current,
        // complete expired. Reordering them would send taps to the wrong view-model method.
        NotificationLogAdapter(
            viewModel::onItemClicked,
            viewModel::onCurrentReminderSnooze,
            viewModel::onCurrentReminderComplete,
            viewModel::onExpiredReminderComplete,
        )
    }

    /**
     * super runs first so the base fragment's own view setup happens before this screen's wiring.
     */
    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener { onBackPressed() }
            // The trash icon is added as the title bar's main action. setupData later shows or
            // hides it through mainActionView.
            titleBarView.addMainIconAction(R.drawable.ic_trash, null) { viewModel.onClearAll() }
            rvNotifications.adapter = notificationsAdapter
            // A swiped row is reported to onItemDeleted, and the list only changes when the view
            // model emits a new list.
            ItemTouchHelper(NotificationLogAdapter.ListItemTouchCallback(viewModel::onItemDeleted))
                .attachToRecyclerView(rvNotifications)
        }
    }

    override fun setupData() {
        super.setupData()
        // Collection is tied to the view's lifecycle owner rather than the fragment's, so it stops
        // when the view is destroyed. It is also cancelled on every stop and restarted on every
        // start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own coroutine, because collect suspends for as long as the
                // flow runs, and one collect placed after another would never start.
                launch {
                    viewModel.notifications.collect { items ->
                        notificationsAdapter.submitList(items)
                        // The empty text is driven by the new list itself. A list with 0 items
                        // shows it, and any non-empty list hides it.
                        binding.tvEmpty.isVisible = items.isEmpty()
                    }
                }
                // mainActionView is read with a safe call, so when the title bar has no main
                // action this update is skipped.
                launch { viewModel.clearAllVisible.collect { binding.titleBarView.mainActionView?.isVisible = it } }
                // Each emitted message shows a new snackbar.
                launch { viewModel.snackbarMessage.collect(::showSnackbar) }
            }
        }
    }

    /**
     * The message text is resolved against the current context at display time. The trailing
     * lambda runs when the snackbar is dismissed.
     */
    private fun showSnackbar(message: NotificationLogSnackbarMessageUi) {
        deletedItemSnackbar(
            root = binding.root,
            message = message.messageText.toCharSequence(requireContext()),
            undoAction = SnackbarAction(R.string.my_plants_delete_snackbar_action) { onSnackbarActionClick(message) },
        ) { onSnackbarDismiss(message) }.show()
    }

    /**
     * Undo is keyed by the log entry id that the message carries.
     */
    private fun onSnackbarActionClick(message: NotificationLogSnackbarMessageUi) {
        viewModel.onReminderActionUndoClicked(message.itemId)
    }

    /**
     * A dismissal reports the same log entry id, so the view model can drop that item's pending
     * undo.
     */
    private fun onSnackbarDismiss(message: NotificationLogSnackbarMessageUi) {
        viewModel.skipReminderUndoAction(message.itemId)
    }

    /**
     * The title bar's top margin is matched to the status bar height, so the title clears it.
     */
    override fun setupSystemBarsOffsets() {
        binding.titleBarView.setupTopMarginLikeStatusBarHeight()
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }
}
