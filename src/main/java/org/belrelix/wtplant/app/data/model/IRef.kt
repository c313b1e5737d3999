/*
 * Interface whose default ref() throws IllegalStateException unless an implementer overrides it.
 */
package org.belrelix.wtplant.app.data.model

interface IRef {
    companion object {

        private const val REF_IS_EMPTY = "ILLEGAL_STATE_REF_IS_EMPTY"
    }

    fun ref(): String {
        error(REF_IS_EMPTY)
    }
}
