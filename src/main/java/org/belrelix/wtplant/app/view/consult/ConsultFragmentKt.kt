/*
 * Finds the nearest ConsultFragment among this fragment and its parents and returns its view model
 * as ConsultState, throwing IllegalStateException if there is none.
 */
package org.belrelix.wtplant.app.view.consult

import androidx.fragment.app.Fragment

inline val Fragment.consultState: ConsultState
    get() {
        val consultFragment = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<ConsultFragment>()
            .firstOrNull() ?: throw IllegalStateException("current hierarchy doesn't contain ConsultFragment")

        return consultFragment.viewModel
    }
