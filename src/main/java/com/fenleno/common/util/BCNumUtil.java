package com.fenleno.common.util;

/** Bank card numbers for display. */
public class BCNumUtil {

    /** Hides all but the first and last four digits: "6217000000001234" shows "6217 **** **** 1234". */
    public static String formatMiddle(String number) {
        if (number == null || number.length() <= 8) {
            return number;
        }
        return number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4);
    }
}
