package org.belrelix.wtplant.database

/**
 * A sink for plain log messages and thrown errors; implementations decide where each one goes.
 */
interface DatabaseRemoteLogger {

    fun log(message: String)

    fun logError(throwable: Throwable)

}
