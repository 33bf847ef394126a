// Stand-in for the maker's com.spi.library EncryptUtils: AES with the key the server shares, Base64 out.
package com.spi.library.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    /** 16 bytes (AES-128); the API server decrypts with the same key. */
    public static final String AES_KEY = "dalribexApiKey16";
    public static final String AES_MODE = "AES/ECB/PKCS5Padding";

    public static String encryptByAES(String text) {
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
