/*
 * Returns a random version 4 UUID as a 36-character hyphenated string.
 */
package org.belrelix.wtplant.app.utils

import java.util.UUID

fun generateUuid(): String = UUID.randomUUID().toString()
