/*
 * Abstract base for dialog fragments that makes each subclass expose a typed view model and a view
 * binding.
 */
package org.belrelix.wtplant.app.view.dialog

import androidx.viewbinding.ViewBinding

import org.belrelix.wtplant.app.view.base.BaseViewModel

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment<Vm : BaseViewModel> : DialogFragment() {

    abstract val viewModel: Vm
    abstract val binding: ViewBinding
}
