package org.belrelix.wtplant.api.exception

import java.io.IOException

/**
 * A [ForciblyTimeOutException] signals that a request was forcibly timed out after [forciblyTimeOutMs] ms.
 * */
class ForciblyTimeOutException(val forciblyTimeOutMs: Long) : IOException()
