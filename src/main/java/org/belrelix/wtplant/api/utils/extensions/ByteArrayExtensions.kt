package org.belrelix.wtplant.api.utils.extensions

import android.util.Base64

/**
 * Base64 on one line (NO_WRAP), as header values need.
 */
fun ByteArray.toBase64String(): String = Base64.encodeToString(this, Base64.NO_WRAP)
