package com.calvolia.mscapp.carlife.utils.base64encrypt;

import java.util.Base64;

/**
 * BASE64 编码与解码
 */
public class Encrypt {

    public String encryptBASE64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public byte[] decryptBASE64(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
