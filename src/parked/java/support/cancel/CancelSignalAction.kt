/*
 * Registers an action on a CancellationSignal through CancellationHelper, shaped as a two-argument
 * function.
 */
package support.cancel

import android.os.CancellationSignal
import app.cancellation.CancellationHelper

object CancelSignalAction : Function2<CancellationSignal, () -> Unit, Unit> {
    override fun invoke(
        signal: CancellationSignal, action: () -> Unit
    ) {
        CancellationHelper.setCancelAction(signal, action)
    }
}
