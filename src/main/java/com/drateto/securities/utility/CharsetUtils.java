/*
 * Tests whether a string holds any character outside the Basic Latin block, with a helper that
 * accepts Latin-1 and the halfwidth form ranges as narrow.
 */
package com.drateto.securities.utility;

import android.text.TextUtils;

public class CharsetUtils {

    public static boolean containsWideChars(String s)
    {
        boolean result = false;
        // A null or empty string gives false. Any char outside BASIC_LATIN counts as wide, even
        // one isNarrowChar accepts, e.g. 0xE9 or 0xFF70, because every BASIC_LATIN char passes
        // isNarrowChar.
        if (TextUtils.isEmpty(s) == false) {
            for ( int i = 0; i < s.length(); i++ ) {
                char ch = s.charAt(i);
                Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
                if (block != Character.UnicodeBlock.BASIC_LATIN || !isNarrowChar(ch)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean isNarrowChar(char c)
    {
        boolean result = false;
        // Accepts three inclusive ranges: 0 to 255 and two halfwidth ranges, so 0xFF70 is narrow
        // and fullwidth 0xFF21 is not.
        if ( (c >= 0 && c <= 255) ||  // Latin-1
                (c >= 0xff61 && c <= 0xffdc) || //Halfwidth
                (c >= 0xffe8 && c <= 0xffee)) { //Halfwidth
            result = true;
        }
        return result;
    }
}
