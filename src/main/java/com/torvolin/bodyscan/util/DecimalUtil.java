/*
 * Formats a float with the default locale's decimal pattern, grouping integer digits in threes, so
 * 1234.5 gives "1,234.5" in a US locale.
 */
package com.torvolin.bodyscan.util;

import java.text.DecimalFormat;

public class DecimalUtil {

    public static String format(Float value){
        DecimalFormat format = new DecimalFormat();
        format.setGroupingSize(3);
        return format.format(value);
    }
}
