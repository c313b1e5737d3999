package org.belrelix.wtplant.billing.google

import android.util.Base64
import timber.log.Timber
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Verifies purchase signatures with a base64-encoded public key.
 */
internal object Security {

    private const val TAG = "IBilling/Security"
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * Generate a public key through given [encodedPublicKey] base64 encoded string and
     * [KEY_FACTORY_ALGORITHM].
     */
    private fun generatePublicKey(encodedPublicKey: String): PublicKey = try {
        // Base64.DEFAULT tolerates line breaks in the encoded key.
        val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
        KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
            .generatePublic(X509EncodedKeySpec(decodedKey))
    } catch (e: NoSuchAlgorithmException) {
        // A missing algorithm is a platform failure, so it is rethrown unchecked instead of being
        // reported as an invalid purchase.
        throw RuntimeException(e)
    } catch (e: InvalidKeySpecException) {
        // A malformed key throws IOException out of verifyPurchase rather than returning false.
        val errorMessage = "Invalid key specification: $e"
        Timber.tag(TAG).w(errorMessage)
        throw IOException(errorMessage)
    }

    /**
     * Verifies that the [signature] matches the computed hash ([signedData] with the
     * given [publicKey] using the [SIGNATURE_ALGORITHM].
     *
     * @return true if the signature is valid, false otherwise
     */
    private fun verify(
        publicKey: PublicKey,
        signedData: String,
        signature: String
    ): Boolean {
        val signatureBytes: ByteArray = try {
            // An undecodable signature counts as a failed verification, not an error.
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Timber.tag(TAG).w("Base64 decoding failed.")
            return false
        }
        return try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // Bytes are taken as UTF-8; signedData must be exactly the signed JSON, since
            // re-serialized JSON will not verify.
            signatureAlgorithm.update(signedData.toByteArray())
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Timber.tag(TAG).w("Signature verification failed...")
                return false
            }
            true
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            Timber.tag(TAG).w("Invalid key specification.")
            false
        } catch (e: SignatureException) {
            Timber.tag(TAG).w("Signature exception.")
            false
        }
    }

    /**
     * Verifies that the data was signed with the given signature.
     *
     * @param base64PublicKey the base64-encoded public key to use for verifying.
     * @param signedData the signed JSON string (signed, not encrypted)
     * @param signature the signature for the data, signed with the private key
     * @return true if the signature is valid, false otherwise
     */
    fun verifyPurchase(
        base64PublicKey: String,
        signedData: String,
        signature: String
    ): Boolean {
        // Empty inputs return false before the key is parsed, so an empty key never reaches
        // generatePublicKey.
        return if (signedData.isEmpty() || base64PublicKey.isEmpty() || signature.isEmpty()) {
            Timber.tag(TAG).w("Purchase verification failed: missing data.")
            false
        } else {
            // The key is decoded and rebuilt on every call.
            verify(generatePublicKey(base64PublicKey), signedData, signature)
        }
    }
}
