package com.calvolia.mscapp.carlife.newpackage.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The promotion sign-up form's checks: a Chinese name and an ID card number. */
public class ValidatorTest {

    @Test
    public void namesMustBeAllChinese() {
        assertTrue(Validator.isChinese("张三"));
        assertFalse(Validator.isChinese("张三a"));
        assertFalse(Validator.isChinese(""));
        assertFalse(Validator.isChinese(null));
    }

    @Test
    public void idCardsNeedTheRightLengthAndCheckDigit() {
        assertTrue(Validator.isIDCard("11010519491231002X"));
        assertTrue(Validator.isIDCard("11010519491231002x"));
        assertFalse("wrong check digit", Validator.isIDCard("110105194912310021"));
        assertTrue("old 15-digit cards", Validator.isIDCard("110105491231002"));
        assertFalse(Validator.isIDCard("1101051949123100"));
        assertFalse(Validator.isIDCard(null));
    }
}
