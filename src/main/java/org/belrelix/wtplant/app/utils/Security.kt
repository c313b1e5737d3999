package org.belrelix.wtplant.app.utils

import android.text.TextUtils
import android.util.Base64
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
 * Purchase signature verification helpers.
 */
object Security {

    private const val TAG = "IABUtil/Security"
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    /**
     * Must match the scheme used to sign the purchase data, or every check returns false.
     */
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"
    /**
     * Base64-encoded X.509 public key, in the form verifyPurchase expects for base64PublicKey.
     */
    const val CONSOLE_RSA_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvr/bj2K9MviD4+icVywGq9PWViWj/bKXjUQ4J1mjhp2Mt7XPNQAKWh2jfcrtbdQWkLUmR6pXXQTjbgjWk2ivatvx8Q67qzcWPALs/+OITibCQaKSyy+0+Ot7zZ+sGW2k+Ofx2G6TDZSkrzwLF3M2rHoSUIhTqoIHV2/RIj/FvgXMATgP979YTGfIdE3OFIXVC+vULgBY7TPgcNN57MGYpRO6asY8sPfvs+STtScJxB3fnajN28CQwHe0Pk133DlL5c4dDJrggombwwKyl8+WZgL5lNPqHc8SNWJtw9Ls/zrMQ6JLL3sWzXGgCuCbhYUWqwXAuzInwDxzkCqKs3iYFwIDAQAB"

    /**
     * Generates a PublicKey instance from a string containing the Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IOException if key specification is invalid
     */
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        return try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
            // Expects X.509 SubjectPublicKeyInfo encoding, the usual form of a Base64 public key.
            keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // "RSA" is guaranteed to be available.
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            val msg = "Invalid key specification: $e"
            throw IOException(msg)
        }
    }

    /**
     * Verifies that the signature matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * @param publicKey public key to verify with
     * @param signedData signed data
     * @param signature Base64-encoded signature
     * @return true if the data and signature match
     */
    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes: ByteArray
        try {
            // Malformed Base64 in the signature counts as a mismatch, not an error.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }

        try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // String.toByteArray() uses UTF-8, so signedData must be exactly the string that was
            // signed.
            signatureAlgorithm.update(signedData.toByteArray())
            if (!signatureAlgorithm.verify(signatureBytes)) {
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            // "RSA" is guaranteed to be available.
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
        } catch (e: SignatureException) {
        }

        // Reached after InvalidKeyException or SignatureException. Both are reported as a failed
        // check.
        return false
    }

    /**
     * Verifies that the data was signed with the given signature.
     * @param base64PublicKey the base64-encoded public key to use for verifying.
     * @param signedData the signed string (signed, not encrypted)
     * @param signature the signature for the data, signed with the private key
     */
    fun verifyPurchase(
        base64PublicKey: String, signedData: String, signature: String
    ): Boolean {
        // Any empty argument fails verification before key parsing, so an empty key never reaches
        // generatePublicKey.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
            TextUtils.isEmpty(signature)
        ) {
            return false
        }

        // A key that decodes but is not a valid X.509 RSA key throws IOException here instead of
        // returning false.
        val key = generatePublicKey(base64PublicKey)
        return verify(key, signedData, signature)
    }

}
