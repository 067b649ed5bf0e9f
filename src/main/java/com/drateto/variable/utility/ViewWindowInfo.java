/*
 * Groups a view with its bounds rectangle and its window layout parameters in final fields.
 */
package com.drateto.variable.utility;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

class ViewWindowInfo
{
	final View view;
	final Rect bounds;
	final WindowManager.LayoutParams layoutParams;
	public ViewWindowInfo(final View view, final Rect bounds, final WindowManager.LayoutParams layoutParams)
	{
		this.view = view;
		this.bounds = bounds;
		this.layoutParams = layoutParams;
	}
}
