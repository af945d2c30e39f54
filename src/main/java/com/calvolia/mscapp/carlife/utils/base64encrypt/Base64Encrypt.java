/*
 * Wraps Encrypt's encryptBASE64 and decryptBASE64 as static String helpers. Any exception is
 * printed and yields an empty string, including the one a null argument to encryptCode raises.
 */
package com.calvolia.mscapp.carlife.utils.base64encrypt;

public class Base64Encrypt {


    /*BASE64加密*/
    public static String encryptCode(String code){
        try {
            Encrypt encrypt=new Encrypt();
            // Uses the platform default charset, matched by new String in deciphering.
            byte[] codeByte=code.getBytes();
            String encryptBASE64=encrypt.encryptBASE64(codeByte);
            return encryptBASE64;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /*BASE64解密*/
    public static String deciphering(String code){
        try {
            Encrypt encrypt=new Encrypt();
            byte[] deciphering = encrypt.decryptBASE64(code);
            return new String(deciphering);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
