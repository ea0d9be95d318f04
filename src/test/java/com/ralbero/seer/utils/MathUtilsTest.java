/*
 * Checks that MathUtils rounds floats and doubles to a given number of decimals even under the
 * German locale, which writes a comma as its decimal separator.
 */
package com.ralbero.seer.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class MathUtilsTest {

    @Test
    public void roundsWhereTheLocaleWritesADecimalComma() {
        Locale locale = Locale.getDefault();
        // The default locale is shared by the whole process, so the finally block restores it for
        // the tests that follow.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(3.14f, MathUtils.NumberFormatFloat(3.14159f, 2), 0f);
            assertEquals(2.7, MathUtils.NumberFormatDouble(2.71828, 1), 0d);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
