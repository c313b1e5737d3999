/*
 * IOException thrown when an authorized request finds no stored token.
 */
package org.belrelix.wtplant.api.exception

import java.io.IOException

class TokenIsNullException : IOException("Authorization token is null")
