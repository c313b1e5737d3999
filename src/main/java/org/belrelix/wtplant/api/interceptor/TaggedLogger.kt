/*
 * Implements Logger with a stored tag, and log discards every message.
 */
package org.belrelix.wtplant.api.interceptor

import org.belrelix.wtplant.api.utils.Logger

class TaggedLogger(private val tag: String) : Logger {

    override fun log(message: String) {
    }
}
