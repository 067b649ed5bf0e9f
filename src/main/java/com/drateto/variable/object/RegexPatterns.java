/*
 * INTEGER_PATTERN accepts "10" but not "0" or "01"; DECIMAL_PATTERN accepts "1234.56" but not
 * "12345" or "1.234".
 */
package com.drateto.variable.object;

public class RegexPatterns {

    /**
     * 正整數
     */
    public static String INTEGER_PATTERN = "^[1-9]{1,}[0-9]*$";

    /**
     * 正實數
     */
    public static String DECIMAL_PATTERN = "^(\\d{1,4})(\\.\\d{1,2})?$";
}
