package org.belrelix.wtplant.api.exception

/**
 * The server answered 412: the recognition took longer than it waits.
 */
class ServerTimeOutException : Exception("ServerTimeOut exception code 412")
