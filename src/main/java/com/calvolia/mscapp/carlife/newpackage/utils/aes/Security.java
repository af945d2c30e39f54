package com.calvolia.mscapp.carlife.newpackage.utils.aes;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密（ECB/PKCS5Padding），结果为Base64
 */
public class Security {

    public static String encrypt(String input, String key) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(utf8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            return Base64.encodeToString(cipher.doFinal(input.getBytes(utf8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
