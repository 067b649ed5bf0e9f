/*
 * A contract for setting a text view's size from a size value and the screen density.
 */
package com.drateto.securities.message;

import android.widget.TextView;

public interface TextSizeApplier {
    void applyTextSize(TextView textView, float textSize, float density);
}
