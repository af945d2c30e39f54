package com.calvolia.mscapp.carlife.utils.base64encrypt;

import android.util.Base64;

/**
 * BASE64 编码与解码
 */
public class Encrypt {

    public String encryptBASE64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public byte[] decryptBASE64(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
