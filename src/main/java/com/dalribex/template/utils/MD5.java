/*
 * getToken joins the path, every param as key=value& in key order, and the secret into one string,
 * then returns its MD5 digest as lowercase hex. Callers must put every param to be signed before
 * calling it.
 */
package com.dalribex.template.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import commonlibrary.volley.RequestMap;

/**
 * Request token: MD5 hex over the path, the params put so far (sorted by key) and the app secret.
 */
public class MD5 {
    private static final String SECRET = "dalribex-evrental";

    public static String getToken(String path, RequestMap requestMap) {
        StringBuilder text = new StringBuilder(path);
        // The TreeMap copy sorts by key, so put order does not matter: mobile=a and password=b
        // give "/customer/loginmobile=a&password=b&" before the secret.
        for (Map.Entry<String, String> param : new TreeMap<String, String>(requestMap.getUrlParams()).entrySet()) {
            text.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        text.append(SECRET);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so each of the 16 bytes gives two chars and the token
                // is always 32 chars long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
