package com.library.base.utils;

import android.util.Base64;

import com.library.base.R;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the login password for the server (sent with isEncrypt=true): RSA with PKCS#1
 * padding under the server's public key, which the app ships as the string resource
 * rsa_public_key (X.509, Base64).
 */
public class CryptoUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Returns the Base64 (no line breaks) of the encrypted UTF-8 text. Each call gives a
     * different text, as the padding is random.
     */
    public static String encryptRsa(String plain) {
        try {
            String key = PrefsManager.getAppContext().getString(R.string.rsa_public_key);
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
