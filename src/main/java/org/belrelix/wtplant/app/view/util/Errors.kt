package org.belrelix.wtplant.app.view.util

class Errors {

    companion object {

        fun generalException(e: Exception?) {
            // The tag and throwable are only built here; nothing is reported
            val tag = TAG
            val throwable = e ?: Throwable("unknown exception")
        }

        /**
         * This overload takes only a message, which defaults to "unknown exception" when none is
         * given.
         */
        fun generalException(message: String = "unknown exception") {
            val tag = TAG
            val throwable = Throwable(message)
        }
    }
}
