/*
 * Declares one method, ref, through which implementers return a String.
 */
package org.belrelix.wtplant.api.response

interface IApiRef {
    fun ref(): String
}
