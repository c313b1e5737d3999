/*
 * Logs general exceptions at error level under TAG, always attaching a Throwable so a stack trace
 * is printed even when no exception is given.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import android.util.Log

class Errors {
    companion object {
        /**
         * A null exception is replaced by a new Throwable, so the logged trace points at this
         * call.
         */
        fun generalException(exception: Exception?) {
            Log.e(TAG, "general exception", exception ?: Throwable("unknown exception"))
        }

        fun generalException(message: String = "unknown exception") {
            Log.e(TAG, "general exception", Throwable(message))
        }
    }

}
