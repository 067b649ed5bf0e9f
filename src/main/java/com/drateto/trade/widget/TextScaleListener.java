/*
 * Callback given a text view with its text size before and after scaling.
 */
package com.drateto.trade.widget;

import android.widget.TextView;

public interface TextScaleListener {
	public void onScale(TextView textView, float oldSize, float newSize);
}
