/*
 * Robolectric-run checks of JsonParser and JyUtil: how parsed JSON numbers are typed, what text
 * gives null, that seed-bound encrypt/decrypt round-trips, hex conversion both ways, the account
 * and password format rules, and how reflectInvoke picks a method by argument count.
 */
package com.oblelio.fusionsdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void jsonParserGivesWholeNumbersAsIntegersAndNullForOtherText() {
        // 7.0 is expected back as Integer 7, and 12345678901 is above the int maximum of
        // 2147483647, so it is expected as a Long; 6.5 stays a Double.
        Map map = JsonParser.parse("{\"code\":0,\"money\":6.5,\"whole\":7.0,\"big\":12345678901,"
                + "\"list\":[1,{\"a\":null}],\"obj\":{\"b\":\"x\"}}");
        assertEquals(Integer.valueOf(0), map.get("code"));
        assertEquals(6.5, map.get("money"));
        assertEquals(Integer.valueOf(7), map.get("whole"));
        assertEquals(12345678901L, map.get("big"));
        assertEquals(Integer.valueOf(1), ((List) map.get("list")).get(0));
        assertTrue(((Map) ((List) map.get("list")).get(1)).containsKey("a"));
        assertEquals("x", ((Map) map.get("obj")).get("b"));
        // Text that is not JSON, a top-level array and null all give null rather than an
        // exception.
        assertNull(JsonParser.parse("<html>busy</html>"));
        assertNull(JsonParser.parse("[1,2]"));
        assertNull(JsonParser.parse(null));
    }

    @Test
    public void passwordsSealedWithASeedOpenOnlyWithThatSeed() {
        byte[] sealed = JyUtil.encrypt("secret01", "seed-a");
        assertEquals("secret01", new String(JyUtil.decrypt(sealed, "seed-a")));
        assertNull(JyUtil.decrypt(sealed, "seed-b"));
        // Two seals of the same text with the same seed must differ; the hex strings are compared
        // because arrays lack value equality.
        assertFalse(JyUtil.parseByte2HexStr(sealed).equals(JyUtil.parseByte2HexStr(JyUtil.encrypt("secret01", "seed-a"))));
        // Three zero bytes cannot be opened, so the result is null rather than an exception.
        assertNull(JyUtil.decrypt(new byte[3], "seed-a"));
    }

    @Test
    public void hexTextRoundTripsAndRejectsOddOrForeignText() {
        byte[] bytes = {0, 15, 16, (byte) 0xAB, (byte) 0xFF};
        // Each byte becomes two uppercase digits, for example 15 becomes "0F" and 0xAB becomes
        // "AB".
        assertEquals("000F10ABFF", JyUtil.parseByte2HexStr(bytes));
        assertArrayEquals(bytes, JyUtil.parseHexStr2Byte("000F10ABFF"));
        assertArrayEquals(bytes, JyUtil.parseHexStr2Byte("000f10abff"));
        // "ABC" has an odd length and cannot pair into bytes.
        assertNull(JyUtil.parseHexStr2Byte("ABC"));
        assertNull(JyUtil.parseHexStr2Byte("ZZ"));
    }

    @Test
    public void accountAndPasswordFormats() {
        assertTrue(JyUtil.isAWPwdFormat("abcDEF123"));
        // An underscore is refused in a password but accepted in an account name.
        assertFalse(JyUtil.isAWPwdFormat("abc_123"));
        assertFalse(JyUtil.isAWPwdFormat(""));
        assertTrue(JyUtil.isAWAccountFormat("player_01"));
        assertFalse(JyUtil.isAWAccountFormat("player-01"));
        assertFalse(JyUtil.isAWAccountFormat("玩家01"));
    }

    @Test
    public void reflectInvokeCallsTheMethodThatTakesThatManyArguments() throws Exception {
        // Two int arguments call substring(1, 2), which gives "b"; one argument calls
        // substring(1), which gives "bc".
        assertEquals("b", JyUtil.reflectInvoke("abc", "substring", 1, 2));
        assertEquals("bc", JyUtil.reflectInvoke("abc", "substring", 1));
        try {
            JyUtil.reflectInvoke("abc", "pay", "x");
            // This is reached only when no exception was thrown, and it fails the test.
            throw new AssertionError("no exception");
        } catch (NoSuchMethodException expected) {
            assertTrue(expected.getMessage().contains("pay"));
        }
    }
}
