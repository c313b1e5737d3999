/*
 * Contract for alias-keyed string encryption returning ciphertext with its IV, with nullable
 * results.
 */
package org.belrelix.wtplant.api.utils

internal interface Cryptography {
    data class EncryptedData(val data: String, val iv: String)

    fun encrypt(keyAlias: String, data: String): EncryptedData?

    fun decrypt(keyAlias: String, encryptedData: String, iv: String): String?

    fun removeKey(keyAlias: String)
}
