package com.belretra.sign;

import com.belretra.client.ZebraDrive;

/**
 * Signs trip uploads. R is derived from the text it is asked for (the trip key plus "#upload"), so
 * the server can derive it again; the sign is the MD5 of the signed fields with the app secret.
 */
public class SignHelper {

    public String createRandomR(String r) {
        return getRandomR(r);
    }

    public String sign(String m) {
        return getSign(m);
    }

    public String getSign(String m) {
        return MD5Util.md5Encode(m + "&secret=" + ZebraDrive.getInstance().getAppSecret(), "utf-8");
    }

    public String getRandomR(String m) {
        return MD5Util.md5Encode(m, "utf-8").substring(8, 24);
    }
}
