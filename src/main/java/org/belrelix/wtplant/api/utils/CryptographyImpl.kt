/*
 * Encrypts and decrypts strings with AES-CBC using Android Keystore keys named by alias. Each
 * encrypt replaces the alias's key and draws a random IV, returning ciphertext and IV as unwrapped
 * Base64. Decrypt needs both of these and a key that is still stored. All three public methods
 * share one cipher under one reentrant lock, and keystore, padding and provider failures become
 * logged nulls.
 */
package org.belrelix.wtplant.api.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.KeyStore.SecretKeyEntry
import java.security.KeyStoreException
import java.security.ProviderException
import java.security.SecureRandom
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlin.LazyThreadSafetyMode
import kotlin.concurrent.withLock
import timber.log.Timber

internal class CryptographyImpl : Cryptography {

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        /**
         * Matches the 16-byte AES block that CBC needs for its IV; 16 bytes encode to 24 Base64
         * characters.
         */
        private const val IV_BYTES_SIZE = 16

        /**
         * CBC pads with PKCS7/PKCS5 before encrypting. CBC ensures that each block encrypts differently.
         * Despite the name, PKCS7 and PKCS5 are equal when using AES, so on Android we may refer to it as PKCS7Padding.
         */
        private const val ALGORITHM_AES_TRANSFORMATION = "AES/CBC/PKCS7Padding"
    }

    /**
     * Shared by encrypt and decrypt; a Cipher keeps state between init and doFinal, so it is only
     * used under the lock.
     */
    private val cipher by lazy { Cipher.getInstance(ALGORITHM_AES_TRANSFORMATION) }

    private val keyStore by lazy {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)

        keyStore
    }

    private val keyGenerator by lazy {
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
    }

    /**
     * Unsynchronized lazy init, reached only from encrypt while the lock is held.
     */
    private val secureRandom: SecureRandom by lazy(LazyThreadSafetyMode.NONE) {
        SecureRandom()
    }

    private val lock = ReentrantLock()

    private fun generateIvBytes(): ByteArray =
        ByteArray(IV_BYTES_SIZE).also {
            secureRandom.nextBytes(it)
        }

    private fun generateSecretKey(keyAlias: String): SecretKey {
        // Deletes any existing key first, so each encrypt makes a new key, and data encrypted
        // earlier under this alias can no longer be decrypted.
        removeKey(keyAlias)

        keyGenerator.init(
            KeyGenParameterSpec
                .Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setRandomizedEncryptionRequired(false)
                .build()
        )

        return keyGenerator.generateKey()
    }

    private fun getSecretKey(keyAlias: String): SecretKey? =
        (keyStore.getEntry(keyAlias, null) as? SecretKeyEntry)?.secretKey

    /**
     * Runs the operation, logging key store, padding and provider failures and returning null for them.
     */
    private inline fun <T> runCryptoSafeOperation(operation: () -> T): T? {
        // Other exceptions, such as an invalid key or bad Base64 input, are not caught here and
        // reach the caller.
        return try {
            operation()
        } catch (e: KeyStoreException) {
            Timber.e(e)
            null
        } catch (e: BadPaddingException) {
            Timber.e(e)
            null
        } catch (e: ProviderException) {
            Timber.e(e)
            null
        }
    }

    private fun String.toBase64Bytes(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

    private fun ByteArray.toBase64String(): String = Base64.encodeToString(this, Base64.NO_WRAP)

    override fun encrypt(keyAlias: String, data: String): Cryptography.EncryptedData? =
        lock.withLock {
            runCryptoSafeOperation {
                val bytesIv = generateIvBytes()
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    generateSecretKey(keyAlias),
                    IvParameterSpec(bytesIv)
                )

                // PKCS7 pads to whole blocks: 5 bytes of UTF-8 give 16 bytes of ciphertext, and 16
                // bytes give 32.
                val bytesEncrypted = cipher.doFinal(data.toByteArray())

                return@runCryptoSafeOperation Cryptography.EncryptedData(
                    data = bytesEncrypted.toBase64String(),
                    iv = bytesIv.toBase64String()
                )
            }
        }

    override fun decrypt(keyAlias: String, encryptedData: String, iv: String): String? =
        lock.withLock {
            runCryptoSafeOperation {
                // Returns null without touching the cipher when no key exists for the alias.
                return@runCryptoSafeOperation getSecretKey(keyAlias)?.let { secretKey ->
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv.toBase64Bytes()))
                    cipher.doFinal(encryptedData.toBase64Bytes()).decodeToString()
                }
            }
        }

    /**
     * The reentrant lock lets encrypt reach this through generateSecretKey while it already holds
     * the lock; absent aliases are ignored.
     */
    override fun removeKey(keyAlias: String) = lock.withLock {
        if (keyStore.containsAlias(keyAlias)) keyStore.deleteEntry(keyAlias)
    }
}
