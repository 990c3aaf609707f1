/*
 * Pins down ResponseUtil.isOk: only the exact string "1" passes; a leading space, zero padding or
 * "0" all fail.
 */
package fensaro.laosmanager.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResponseUtilTest {

    // rule: only exactly "1" is success
    @Test
    public void onlyExactOneIsOk() {
        assertTrue(ResponseUtil.isOk("1"));
        assertFalse(ResponseUtil.isOk(" 1"));
        assertFalse(ResponseUtil.isOk("01"));
        assertFalse(ResponseUtil.isOk("0"));
    }
}
