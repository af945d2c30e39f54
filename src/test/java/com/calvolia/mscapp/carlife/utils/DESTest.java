package com.calvolia.mscapp.carlife.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.junit.Test;

/** The app's request/response encryption, as both the app and its server use it. */
public class DESTest {

    @Test
    public void bothFormsRoundTripAndSurviveFormEncoding() throws Exception {
        String text = "{\"mobile\":\"13800000000\",\"name\":\"张三\"}";
        String plain = DES.encrypt(text);
        String url = DES.urlEncrypt(text);
        assertNotEquals(text, plain);
        assertFalse(url.contains("+") || url.contains("/") || url.contains("="));
        assertEquals(text, DES.decrypt(plain));
        assertEquals(text, DES.urlDecrypt(url));
        // each decrypt takes the other form too
        assertEquals(text, DES.urlDecrypt(plain));
        assertEquals(text, DES.decrypt(url));
        // a '+' that a query string turned into ' ' still decrypts
        assertEquals(text, DES.decrypt(URLDecoder.decode(plain, "UTF-8")));
        assertEquals(text, DES.decrypt(URLDecoder.decode(URLEncoder.encode(plain, "UTF-8"), "UTF-8")));
    }

    @Test
    public void emptyOrForeignValuesGiveEmptyText() {
        assertEquals("", DES.encrypt(null));
        assertEquals("", DES.encrypt(""));
        assertEquals("", DES.decrypt(null));
        assertEquals("", DES.decrypt("not encrypted"));
        assertEquals("", DES.urlDecrypt("13800000000"));
    }
}
