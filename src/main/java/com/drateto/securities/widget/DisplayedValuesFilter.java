/*
 * Input filter for a number picker. With no displayed values it defers to the picker's own
 * inputFilter. Otherwise it accepts an edit only when the resulting text is a case-insensitive
 * prefix of some displayed value.
 */
package com.drateto.securities.widget;

import android.text.InputFilter;
import android.text.Spanned;

class DisplayedValuesFilter implements InputFilter {

    final CustomNumberPicker picker;

    DisplayedValuesFilter(CustomNumberPicker picker) {
        this.picker = picker;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        if (this.picker.displayedValues == null)
            return this.picker.inputFilter.filter(source, start, end, dest,
                    dstart, dend);
        // Builds the text the field would hold after the edit: dest up to dstart, then the new
        // characters, then dest from dend. For example, inserting "n" into "ja" at 2 gives "jan",
        // which is kept if "January" is listed.
        String sourceStr = String.valueOf(source.subSequence(start, end));
        String result = String.valueOf(new StringBuilder()
                .append(dest.subSequence(0, dstart).toString()).append(sourceStr)
                .append(dest.subSequence(dend, dest.length()).toString()));
        result = result.toLowerCase();
        for (String str : this.picker.displayedValues) {
            String val = str.toLowerCase();
            if (val.startsWith(result))
                return sourceStr;
        }
        // Returning an empty string rejects the edit.
        return "";
    }
}
