// Stand-in for the Play Licensing library's (LVL) AESObfuscator: AES encryption of stored policy
// data with a key derived (PBKDF2) from the salt, the application id and the device id.
package com.google.android.vending.licensing;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Derives the key with PBKDF2WithHmacSHA1 and copies the IV from the salt, where the Play
 * Licensing library uses another PBE algorithm and a fixed IV.
 */
public class AESObfuscator implements Obfuscator {
    private static final String HEADER = "obfuscated|";
    private final SecretKeySpec secretKey;
    private final IvParameterSpec iv;

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            char[] password = (applicationId + deviceId).toCharArray();
            byte[] keyBytes = factory.generateSecret(new PBEKeySpec(password, salt, 1024, 256)).getEncoded();
            secretKey = new SecretKeySpec(keyBytes, "AES");
            byte[] ivBytes = new byte[16];
            System.arraycopy(salt, 0, ivBytes, 0, Math.min(salt.length, ivBytes.length));
            iv = new IvParameterSpec(ivBytes);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

    @Override
    public String obfuscate(String original, String key) {
        if (original == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] plain = (HEADER + key + original).getBytes(StandardCharsets.UTF_8);
            return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

    @Override
    public String unobfuscate(String obfuscated, String key) {
        if (obfuscated == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            String plain = new String(cipher.doFinal(Base64.decode(obfuscated, Base64.NO_WRAP)), StandardCharsets.UTF_8);
            String prefix = HEADER + key;
            // Gives null on a wrong key or bad data, where the library throws ValidationException.
            return plain.startsWith(prefix) ? plain.substring(prefix.length()) : null;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
