/*
 * Base class for screens that pair a view binding with a view model of type Vm, turning the view
 * model's navigation commands into router calls and dialogs. In onCreate it starts a collector on
 * the lifecycle scope, and each command it receives becomes a router call, a browser tab or a
 * dialog. The router is fetched lazily from the hosting MainActivity, so it must not be read
 * before the fragment is attached. Throwables and DataResult errors are both turned into an
 * ErrorDialogFragment. Two extension properties give the window size minus the system bars.
 */
package org.belrelix.wtplant.app.view

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment


import androidx.core.os.bundleOf

import androidx.core.view.WindowInsetsCompat

import kotlinx.coroutines.flow.collect

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.utils.openCustomTabWithUrl
import org.belrelix.wtplant.app.view.dialog.AlertFragment
import org.belrelix.wtplant.app.view.dialog.ConfirmationDialogFragment
import org.belrelix.wtplant.app.view.dialog.ErrorDialogFragment
import org.belrelix.wtplant.app.view.dialog.ErrorDialogFragment.ErrorMessage
import org.belrelix.wtplant.app.view.dialog.TryAgainDialogFragment
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.support.Router
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.activity.main.MainActivity

import androidx.viewbinding.ViewBinding
import androidx.lifecycle.lifecycleScope

abstract class BaseFragment<Vm : BaseViewModel> : Fragment {

    /**
     * Lazy, so requireActivity is not called at construction; the cast throws if the host is any
     * activity other than MainActivity.
     */
    internal val router: Router by lazy {
        (requireActivity() as MainActivity).mainRouter
    }

    abstract val binding: ViewBinding
    abstract val viewModel: Vm

    constructor() : super()
    constructor(@LayoutRes layoutResourceId: Int) : super(layoutResourceId)

    /**
     * A possibly null Throwable is mapped to an ErrorMessage by
     * ErrorDialogFragment.getErrorMessage before the dialog is shown.
     */
    fun handleGeneralError(error: Throwable?) {
        showErrorAlertDialog(ErrorDialogFragment.getErrorMessage(error))
    }

    /**
     * Only DataResult.Error opens a dialog and any other result is ignored, so callers can pass
     * every result without checking it first.
     */
    fun <T> handleGeneralError(dataResult: DataResult<T>) {
        if (dataResult is DataResult.Error) {
            handleGeneralError(dataResult.error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // launchWhenStarted pauses this coroutine while the fragment is below STARTED and cancels
        // it on destroy, so router calls and requireContext below run only while started.
        lifecycleScope.launchWhenStarted {
            // For To, only the first of popUpToIds reaches the router, and an empty list passes
            // null as popUpToId.
            viewModel.navigationCommands.collect { command ->
                when (command) {
                    is NavigationCommand.To -> router.navigate(
                        action = command.action,
                        args = command.args,
                        popUpToId = command.popUpToIds.firstOrNull()
                    )
                    NavigationCommand.Back -> router.back()
                    is NavigationCommand.BackTo -> router.back(command.destinationId)
                    is NavigationCommand.BackWithResult<*> -> router.backWithResult(command.result as Bundle)
                    NavigationCommand.CloseApp -> router.closeApp()
                    NavigationCommand.HideApp -> router.hideApp()
                    is NavigationCommand.ShareContent -> router.share(command.content.toCharSequence(requireContext()).toString())
                    is NavigationCommand.OpenUrl -> router.openUrl(command.url.toCharSequence(requireContext()).toString())
                    is NavigationCommand.OpenUrlInApp -> this@BaseFragment.openCustomTabWithUrl(command.url)

                    is NavigationCommand.ShowErrorAlert -> handleGeneralError(command.error)

                    is NavigationCommand.ShowAlert -> showAlertDialog(command.alertMessageUi)
                    else -> {}
                }
            }
        }
    }

    /**
     * Unlike the other dialogs here, this one goes on parentFragmentManager, so it belongs to this
     * fragment's parent rather than to this fragment.
     */
    fun showAlertDialog(alertModel: AlertMessageUi) {
        AlertFragment.newInstance(alertModel).show(parentFragmentManager, null)
    }

    /**
     * The message and title travel as Bundle arguments under the dialog keys, so ErrorMessage must
     * be a type bundleOf accepts, or it throws IllegalArgumentException.
     */
    fun showConfirmation(errorMessage: ErrorMessage, title: String) {
        ConfirmationDialogFragment().apply {
            arguments = bundleOf(
                ErrorDialogFragment.MESSAGE_KEY to errorMessage,
                ConfirmationDialogFragment.TITLE_KEY to title,
            )
        }.show(childFragmentManager, null)
    }

    fun showErrorAlertDialog(errorMessage: ErrorMessage) {
        try {
            ErrorDialogFragment().apply {
                arguments = bundleOf(ErrorDialogFragment.MESSAGE_KEY to errorMessage)
            }.show(childFragmentManager, null)
        } catch (e: IllegalStateException) {
            // the dialog cannot be shown in the current fragment state
        }
    }

    fun showToast(errorMessage: ErrorMessage) {
        Toast.makeText(requireContext(), errorMessage.textResId, Toast.LENGTH_LONG).show()
    }

    /**
     * Uses the same MESSAGE_KEY as the error dialog, so both dialogs read their message from one
     * argument name.
     */
    fun showTryAgainAlert(errorMessage: ErrorMessage) {
        TryAgainDialogFragment().apply {
            arguments = bundleOf(ErrorDialogFragment.MESSAGE_KEY to errorMessage)
        }.show(childFragmentManager, null)
    }

    /**
     * Pixel height left between the top and bottom system bars: bounds height 2400 with top inset
     * 80 and bottom inset 120 gives 2200. API 30 and above read the current window metrics; older
     * versions use display metrics and the decor view's root insets.
     */
    inline val Fragment.windowHeight: Int
        @Suppress("DEPRECATION")
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                val windowInsets = windowMetrics.windowInsets
                val insets = windowInsets.getInsets(WindowInsets.Type.systemBars())
                windowMetrics.bounds.height() - insets.bottom - insets.top
            } else {
                val decorView = requireActivity().window.decorView
                val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                // type mask of the system bars
                val systemBars = insets.getInsets(7)
                resources.displayMetrics.heightPixels - systemBars.bottom - systemBars.top
            }
        }

    /**
     * Same approach as windowHeight on the horizontal axis: in landscape, width 2400 with a right
     * inset of 126 and a left inset of 0 gives 2274.
     */
    inline val Fragment.windowWidth: Int
        @Suppress("DEPRECATION")
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                val windowInsets = windowMetrics.windowInsets
                val insets = windowInsets.getInsets(WindowInsets.Type.systemBars())
                windowMetrics.bounds.width() - insets.left - insets.right
            } else {
                val decorView = requireActivity().window.decorView
                val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                // type mask of the system bars
                val systemBars = insets.getInsets(7)
                resources.displayMetrics.widthPixels - systemBars.left - systemBars.right
            }
        }

    companion object {
        const val NOT_INITIALIZED = -1L
    }
}
