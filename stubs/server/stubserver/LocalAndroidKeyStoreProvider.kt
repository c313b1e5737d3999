// Stands for the Android key store provider ("AndroidKeyStore"), which Robolectric does not have:
// a java.security Provider under that name with a KeyStore (keys in memory, kept for the process)
// and an AES KeyGenerator that takes a KeyGenParameterSpec and stores the new key under its
// alias. The program's own CryptographyImpl runs unchanged on it. install() registers it; the
// stub server calls it on start, so it is present in the tests and the start only.
package stubserver

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class LocalAndroidKeyStoreProvider : Provider(NAME, "1.0", "Android key store stand-in (keys in memory)") {

    init {
        put("KeyStore.$NAME", KeyStoreEngine::class.java.name)
        put("KeyGenerator.AES", AesKeyGeneratorEngine::class.java.name)
    }

    class KeyStoreEngine : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = created[alias]
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
            created[alias] = Date()
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("encoded keys are not supported")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("certificates are not supported")
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
            created.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /**
     * The alias comes from the spec's getKeystoreAlias() (read reflectively: the spec class may come
     * from another class loader than this provider).
     */
    class AesKeyGeneratorEngine : KeyGeneratorSpi() {
        private var alias: String? = null
        private var random = SecureRandom()
        private var keySizeBits = 256

        override fun engineInit(random: SecureRandom?) {
            throw IllegalStateException("a KeyGenParameterSpec with the key alias is required")
        }

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 }?.let { keySizeBits = it }
            random?.let { this.random = it }
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            throw IllegalStateException("a KeyGenParameterSpec with the key alias is required")
        }

        override fun engineGenerateKey(): SecretKey {
            val keyAlias = checkNotNull(alias) { "not initialized" }
            val key = SecretKeySpec(ByteArray(keySizeBits / 8).also { random.nextBytes(it) }, "AES")
            keys[keyAlias] = key
            created[keyAlias] = Date()
            return key
        }
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        private val keys = ConcurrentHashMap<String, SecretKey>()
        private val created = ConcurrentHashMap<String, Date>()

        @Synchronized
        fun install() {
            if (Security.getProvider(NAME) == null) Security.addProvider(LocalAndroidKeyStoreProvider())
        }
    }
}
