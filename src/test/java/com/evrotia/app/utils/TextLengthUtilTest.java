package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The name rule of the login form counts a wide character as one and two narrow ones as one. */
@RunWith(RobolectricTestRunner.class)
public class TextLengthUtilTest {

    @Test
    public void countsWideCharsOnceAndNarrowCharsInRoundedUpPairs() {
        assertEquals(0, TextLengthUtil.getByteLength(""));
        assertEquals(2, TextLengthUtil.getByteLength("abcd"));
        assertEquals(3, TextLengthUtil.getByteLength("abcde"));
        assertEquals(3, TextLengthUtil.getByteLength("张三a"));
        assertTrue(TextLengthUtil.containsWideChar("ab张"));
        assertFalse(TextLengthUtil.containsWideChar("abc"));
    }
}
