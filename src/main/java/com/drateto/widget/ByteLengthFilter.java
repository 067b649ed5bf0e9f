package com.drateto.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that can be set on an EditText to filter the input by byte.
 *
 */
public class ByteLengthFilter implements TextWatcher {
    /** The maximum number of bytes that can be entered in the edit text. */
    private int maxLength;
    /** The place where the start of the new range will be origined. */
    private int cursor = 0;


    /**
     * Creates a new ByteLengthFilter.
     *
     * @param max The maximum number of bytes that can be entered in the edit text.
     */
    public ByteLengthFilter(final int max) {
        setMaxLength(max);
    }

    /**
     * Set the maximum number of bytes that can be entered in the edit text.
     *
     * @param max The maximum number of bytes that can be entered in the edit text.
     */
    public final void setMaxLength(final int max) {
        // Negative limits become 0, which removes all input.
        if (max >= 0) {
            maxLength = max;
        } else {
            maxLength = 0;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void beforeTextChanged(final CharSequence constraint,
            final int start, final int before, final int after) { }


    /**
     * {@inheritDoc}
     */
    public void onTextChanged(final CharSequence constraint,
            final int start, final int before, final int after) {
        // cursor is the end of the text just inserted, where trimming starts.
        cursor = start + after;
    }

    /**
     * {@inheritDoc}
     */
    public void afterTextChanged(final Editable editable) {
        // Removes one character before cursor at a time until the byte count fits, so the newest
        // input goes first.
        while (countBytes(editable) > maxLength) {
            --cursor;
            editable.delete(cursor, cursor + 1);
        }
    }

    /**
     * Count the number of bytes that will be returned by this string.
     *
     * It is assumed that DBCS characters will be represented as two bytes.
     *
     * @param constraint The CharSequence to count.
     *
     * @return the number of bytes that will be returned by the CharSequence.
     */
    protected int countBytes(final CharSequence constraint) {
        int count = 0;
        for (int i = 0, end = constraint.length(); i < end; ++i) {
            char value = constraint.charAt(i);

            // check SBCS/DBCS
            if ((value >= ' ') && (value <= '~')) { // SBCS
                ++count;
            } else { // DBCS
                count += 2;
            }
        }
        return count;
    }
}
