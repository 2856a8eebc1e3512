package com.quavaria.app.encrypt;

import android.util.Base64;

import com.quavaria.app.net.ZqNetClient;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts server text: Base64 of AES/ECB/PKCS5Padding, the form NetParamsEncrypt.doEncrypt writes.
 */
public class Security {

    /**
     * The 16-character AES key, zq.key of zq.properties.
     */
    public static String getKey() {
        return ZqNetClient.setting("zq.key");
    }

    /**
     * Never returns null: text that is not Base64 of AES data for this key gives "".
     */
    public static String decrypt(String cipherText, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] out = cipher.doFinal(Base64.decode(cipherText.trim(), Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
