/*
 * Pins small rules of the utility classes: number texts, clearing a preference by storing null,
 * and the order of programTypeList.
 */
package com.jalnevio.lighten.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void numberTextsDropDecimalsAndGroupThousands() {
        // "120.50" loses its decimals to give "120", and a text that is not a number, such as
        // "abc", comes back unchanged.
        assertEquals("120", StringUtils.toIntString("120.50"));
        assertEquals("abc", StringUtils.toIntString("abc"));
        // 12000 gains a thousands separator to give "12,000", and zero stays "0".
        assertEquals("12,000", StringUtils.formateNumString(12000));
        assertEquals("0", StringUtils.formateNumString(0));
    }

    @Test
    public void storingNullClearsAStoredValue() {
        Context context = RuntimeEnvironment.getApplication();
        SpUtil.putString(context, ContentUtil.TOKEN_VALUE, "t");
        assertEquals("t", SpUtil.getString(context, ContentUtil.TOKEN_VALUE));
        SpUtil.putString(context, ContentUtil.TOKEN_VALUE, null);
        // After null is stored, getString returns null, not an empty string.
        assertNull(SpUtil.getString(context, ContentUtil.TOKEN_VALUE));
    }

    @Test
    public void programTypesKeepTheirIndexOrder() {
        for (int i = 0; i < ContentUtil.programTypeList.size(); i++) {
            // Each entry's index must equal its position, and the list holds exactly 9 entries.
            assertEquals(i, ContentUtil.programTypeList.get(i).index);
        }
        assertEquals(9, ContentUtil.programTypeList.size());
    }
}
