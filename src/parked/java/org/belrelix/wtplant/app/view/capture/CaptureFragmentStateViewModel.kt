/*
 * Gets the capture view model from Koin for a saved-state owner, packaged as a no-argument
 * function that can back lazy delegation.
 */
package org.belrelix.wtplant.app.view.capture

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CaptureFragmentStateViewModel(
    private val owner: SavedStateRegistryOwner,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>?,
    private val parameters: ParametersDefinition?,
) : Lambda<CaptureViewModel>(0), Function0<CaptureViewModel> {

    /**
     * The optional state supplier provides the initial Bundle; the qualifier and parameters choose
     * and configure the definition, and any of them may be null.
     */
    override fun invoke(): CaptureViewModel = owner.getStateViewModel(
        qualifier = qualifier,
        state = state,
        clazz = CaptureViewModel::class,
        parameters = parameters
    )
}
