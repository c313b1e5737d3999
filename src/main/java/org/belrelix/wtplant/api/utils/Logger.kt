/*
 * Abstracts message logging so that callers do not depend on an implementation.
 */
package org.belrelix.wtplant.api.utils

interface Logger {
    fun log(message: String)
}
