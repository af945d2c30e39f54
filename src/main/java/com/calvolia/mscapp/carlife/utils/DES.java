package com.calvolia.mscapp.carlife.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The app's request/response encryption (DES/CBC, one key for the app and its server).
 * encrypt gives Base64, urlEncrypt the URL-safe Base64 form; both decrypts take either form.
 * A value that is empty, or that can't be decrypted, gives "".
 */
public class DES {

    /** The shared key (8 bytes); the setting "carlife.des.key" replaces it. */
    private static final String KEY = System.getProperty("carlife.des.key", "c4rL1fe8");

    public static String encrypt(String text) {
        byte[] out = crypt(Cipher.ENCRYPT_MODE, text == null ? null : text.getBytes(StandardCharsets.UTF_8));
        return out == null ? "" : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String urlEncrypt(String text) {
        byte[] out = crypt(Cipher.ENCRYPT_MODE, text == null ? null : text.getBytes(StandardCharsets.UTF_8));
        return out == null ? "" : Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        if (text == null) return "";
        // a '+' may have come through a form decode as ' '; the URL-safe letters map back
        String b64 = text.replace(' ', '+').trim().replace('-', '+').replace('_', '/').replace("\n", "").replace("\r", "");
        while (b64.length() % 4 != 0) b64 += "=";
        byte[] in;
        try {
            in = Base64.decode(b64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return "";
        }
        byte[] out = crypt(Cipher.DECRYPT_MODE, in);
        return out == null ? "" : new String(out, StandardCharsets.UTF_8);
    }

    public static String urlDecrypt(String text) {
        return decrypt(text);
    }

    private static byte[] crypt(int mode, byte[] in) {
        if (in == null || in.length == 0) return null;
        try {
            byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(key, 0, 8));
            return cipher.doFinal(in);
        } catch (Exception e) {
            return null;
        }
    }
}
