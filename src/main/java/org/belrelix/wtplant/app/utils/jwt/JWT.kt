/*
 * Holds a decoded token: its raw text, parsed header and payload, and signature.
 */
package org.belrelix.wtplant.app.utils.jwt

import org.json.JSONObject

internal data class JWT(
    val token: String,
    val header: JSONObject,
    val payload: JSONObject,
    val signature: String,
)
