package com.calvolia.mscapp.carlife.baseutil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Text put through GBK comes back readable. */
public class StringUtilTest {

    @Test
    public void chineseTextStaysReadable() {
        assertEquals("北京市朝阳区", StringUtil.getGBK("北京市朝阳区"));
    }
}
