/*
 * Key listener for a number picker field. It accepts only the picker's digit characters and
 * rejects any edit that would make the parsed value exceed maxValue.
 */
package com.drateto.securities.widget;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

class NumericKeyListener extends NumberKeyListener {
    final CustomNumberPicker picker;

    NumericKeyListener(CustomNumberPicker picker) {
        this.picker = picker;
    }

    protected char[] getAcceptedChars() {
        return CustomNumberPicker.digits;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        // A null result from the base filter means the input was accepted unchanged, so the
        // original slice is used.
        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
        if (filtered == null)
            filtered = source.subSequence(start, end);
        String result = "" + dest.subSequence(0, dstart) + filtered
                + dest.subSequence(dend, dest.length());
        // Clearing the field is always allowed.
        if ("".equals(result))
            return result;
        // For example, with maxValue 31, typing 5 after 3 parses as 35 and is dropped, while
        // typing 0 gives 30 and is kept.
        int val = this.picker.parseValue(result);
        return val > this.picker.maxValue ? "" : filtered;
    }

    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }
}
