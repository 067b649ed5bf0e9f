package com.drateto.function.util;

public class StringLengthUtil {
    /**
     * if a string length is larger than 9, return true. else return false
     */
    public static boolean isLongText(String text) {
        // A null text throws. Ten or more characters gives true, nine gives false.
        return (text.length() > 9);
    }
}
