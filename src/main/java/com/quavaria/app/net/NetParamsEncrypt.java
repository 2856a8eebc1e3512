package com.quavaria.app.net;

import android.util.Base64;

import com.quavaria.app.encrypt.Security;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request text for the server: AES/ECB/PKCS5Padding with Security.getKey(), as Base64.
 * Security.decrypt is the inverse.
 */
public class NetParamsEncrypt {

    /**
     * Returns "" when the text cannot be encrypted, for example without a valid key.
     */
    public static String doEncrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(Security.getKey().getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
