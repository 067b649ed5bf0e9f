/*
 * Shrinks the text by one pixel per draw pass while it wraps onto more than one line. Each such
 * pass draws nothing, and the size change makes the view lay out and draw again, so the text
 * settles at the first size that fits one line.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class TextFitTextView extends TextView {
	private boolean resizeEnabled = true;

	public TextFitTextView(Context context) {
		super(context);
	}
	
	public TextFitTextView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public TextFitTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		int lines = getLineCount();
		float size = getTextSize();
		// Example: 20px text that wraps to two lines is redrawn at 19px. setResize(false) stops
		// the shrinking and draws the text as it is.
		if(lines > 1 && resizeEnabled){
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size - 1);
		} else {
			super.onDraw(canvas);
		}
	}
	
	public void setResize(boolean needResize){
		resizeEnabled = needResize;
	}
}
