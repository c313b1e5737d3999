package org.belrelix.wtplant.app.view.dialog

import androidx.viewbinding.ViewBinding

import org.belrelix.wtplant.app.view.BaseViewModel

import s1.b_2

/**
 * Each subclass provides its own view model and view binding.
 */
abstract class BaseDialogFragment<Vm : BaseViewModel> : b_2() {

    abstract val viewModel: Vm
    abstract val binding: ViewBinding
}
