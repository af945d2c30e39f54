package com.calvolia.mscapp.carlife.person.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A province fragment gives the abbreviation of the region it names. */
public class PersonStringUtilTest {

    @Test
    public void fragmentGivesItsRegionsAbbreviation() {
        assertEquals("京", PersonStringUtil.formatCityString("北京"));
        assertEquals("沪", PersonStringUtil.formatCityString("上海"));
        assertEquals("新", PersonStringUtil.formatCityString("新疆"));
        assertEquals("粤", PersonStringUtil.formatCityString("广东"));
        assertEquals("黑", PersonStringUtil.formatCityString("江"));
        assertEquals("北京市朝阳区", PersonStringUtil.formatCityString("北京市朝阳区"));
    }
}
