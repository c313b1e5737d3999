/*
 * Named HTTP status codes that the API helpers compare response codes against.
 */
package org.belrelix.wtplant.api.utils

object HttpResultCode {
    const val UNAUTHORIZED = 401
    const val SERVER_TIMEOUT = 412
    const val RECOGNITION_ERROR = 415
}
