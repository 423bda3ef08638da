package com.jalnevio.lighten.utils;

import java.text.DecimalFormat;

/**
 * Number texts: an area such as "120.50" shown as "120", a price such as 12000 shown as "12,000".
 */
public class StringUtils {

    public static String toIntString(String number) {
        try {
            return String.valueOf((int) Double.parseDouble(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    public static String formateNumString(int number) {
        return new DecimalFormat(",##0").format(number);
    }
}
