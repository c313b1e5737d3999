/*
 * Base for screens backed by a BaseViewModel. It turns the view model's navigation command stream
 * into fragment navigation, activity navigation, alert dialogs or error dialogs. onCreate sets up
 * the transitions. Each time a view is created, onViewCreated runs data setup, view setup,
 * fragment result listeners and back handling, in that order. Commands are collected only while
 * the view lifecycle is at least STARTED. Subclasses supply the view model, binding, transition
 * hooks and system bar offsets.
 */
package org.belrelix.wtplant.app.view.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.navigation.toString
import org.belrelix.wtplant.app.view.dialog.AlertFragment
import org.belrelix.wtplant.app.view.dialog.ErrorDialogFragment
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.ErrorMessage
import org.belrelix.wtplant.app.view.util.extensions.navigate
import timber.log.Timber

@SuppressLint("BinaryOperationInTimber")
abstract class BaseFragment<Vm : BaseViewModel> : Fragment {

    abstract val viewModel: Vm

    abstract val binding: ViewBinding

    //region Lifecycle methods

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupEnterReturnTransitions()
        // Action id 0 is used before any navigation has happened; handleFragmentNavigationCommand
        // calls this again with the action of each To command.
        setupExitReenterTransitions(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These run for every new view, so collectors and the back callback are bound to the
        // current viewLifecycleOwner and are dropped with that view.
        setupData()
        setupView()
        setupFragmentResultListeners()
        setupOnBackPressedListener()
    }

    //endregion


    //region Setup data methods

    open fun setupData() {
        setupNavigationCommandsData()
    }

    /**
     * Collection is cancelled when the view drops below STARTED and restarts when it returns, so
     * no dialog or navigation is started while the view is stopped.
     */
    open fun setupNavigationCommandsData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectNavigationCommands(viewModel) }
            }
        }
    }

    /**
     * Null values are skipped, and the view model is told a command is handled before the command
     * is dispatched. The parameter shadows the property, so a different view model can also be
     * collected.
     */
    suspend fun collectNavigationCommands(viewModel: BaseViewModel) {
        viewModel.navigationCommand.filterNotNull().collect { command ->
            viewModel.onNavigationCommandHandled()
            when (command) {
                is NavigationCommand.FragmentNavigationCommand -> handleFragmentNavigationCommand(command)

                is NavigationCommand.ActivityNavigationCommand -> requireActivity().navigate(command)

                is NavigationCommand.ShowAlert -> showAlertDialog(command.alertMessageUi)

                is NavigationCommand.ShowErrorAlert -> showErrorAlertDialog(command.error)
            }
        }
    }

    open fun setupFragmentResultListeners() = Unit

    //endregion


    //region Setup view methods

    open fun setupView() {
        setupSystemBarsOffsets()
    }

    abstract fun setupSystemBarsOffsets()

    //endregion


    //region Transitions methods

    abstract fun setupEnterReturnTransitions()

    abstract fun setupExitReenterTransitions(actionId: Int)

    //endregion


    //region Navigation methods

    fun getAlertDialog(tag: String = "AlertFragment"): DialogFragment? =
        parentFragmentManager.findFragmentByTag(tag) as? DialogFragment

    /**
     * Searches childFragmentManager to match showErrorAlertDialog, while getAlertDialog searches
     * parentFragmentManager to match showAlertDialog.
     */
    fun getErrorAlertDialog(tag: String = "ErrorDialogFragment"): DialogFragment? =
        childFragmentManager.findFragmentByTag(tag) as? DialogFragment

    /**
     * A To command first sets exit and reenter transitions for its action. An
     * IllegalArgumentException from navigate is logged with the class name and command text
     * instead of being thrown; other exceptions propagate.
     */
    open fun handleFragmentNavigationCommand(command: NavigationCommand.FragmentNavigationCommand) {
        if (command is NavigationCommand.To) {
            setupExitReenterTransitions(command.action)
        }
        try {
            navigate(command)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "handleFragmentNavigationCommand: in ${javaClass.simpleName} command=${command.toString(resources)}")
        }
    }

    fun showAlertDialog(alertMessageUi: AlertMessageUi, tag: String = "AlertFragment") {
        AlertFragment.newInstance(alertMessageUi).show(parentFragmentManager, tag)
    }

    fun showErrorAlertDialog(error: Throwable?) {
        ErrorDialogFragment.newInstance(error)
            .show(childFragmentManager, "ErrorDialogFragment")
    }

    fun showErrorAlertDialog(errorMessage: ErrorMessage) {
        ErrorDialogFragment.newInstance(errorMessage)
            .show(childFragmentManager, "ErrorDialogFragment")
    }

    open fun setupOnBackPressedListener() {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // While it is registered, every back press goes to onBackPressed instead of the default
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed()
        }
    }

    open fun onBackPressed() {
        viewModel.onBackPressed()
    }

    //endregion
}
