/*
 * A disabled, non-clickable button used as a label. Its background is picked from three drawables
 * by a type code, and its text is fitted through DimensionTextUtility. Sizes passed to its methods
 * are in dp and converted with the Activity the view was created with, so the context must be an
 * Activity. configure sets size, text, colour, background and top padding in one call. Each setter
 * ends with requestLayout and invalidate so the change is measured and drawn.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.drateto.variable.utility.DimensionTextUtility;

public class SubscriptionCalendarView extends Button
{
	private Activity	activity;

	private final String	tag			= "SubscriptionCalenderView";

	private final boolean	clickable	= false;

	/**
	 * Default text size in dp used by setCalendarText.
	 */
	private final int		textSize	= 16;

	private int				textPadding;

	public static int		TYPE_START	= 0;

	public static int		TYPE_PURCHASE	= 1;

	public static int		TYPE_END	= 2;

	public SubscriptionCalendarView(Context context)
	{
		super(context);
		this.activity = (Activity) context;
		init();

	}

	public SubscriptionCalendarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.activity = (Activity) context;
		init();
	}

	public SubscriptionCalendarView(Context context, AttributeSet attrs, int defStyle)
	{
		this(context, attrs);
		this.activity = (Activity) context;
		init();
	}

	private void init()
	{

		// Starts with the start background and placeholder text until a setter replaces them.
		setBackgroundResource(DrawableIds.start);

		setText("default");
		setClickable(clickable);
		setEnabled(false);

	}

	public void setCalendarText(String text)
	{
		// set default size
		setTextWithSize(text, textSize);

		requestLayout();
		invalidate();

	}

	public void setTextWithSize(String text, int textSize)
	{
		// set default color
		setTextWithSizeAndColor(text, textSize, Color.BLACK);
	}

	public void setTextWithSizeAndColor(String text, int textSize, int textColor)
	{
		// The text is fitted with black unless a colour is passed, and the size in dp is scaled
		// through the Activity.
		DimensionTextUtility.setFittedTextColor(this, text, textPadding,
		        DimensionTextUtility.scaleDp(activity, textSize), textColor);

		requestLayout();
		invalidate();
	}

	public void setCalendarTextColor(int color)
	{
		this.setTextColor(color);

		requestLayout();
		invalidate();
	}

	/**
	 * Any type other than TYPE_START or TYPE_PURCHASE, including unknown values, gets the end
	 * background.
	 */
	public void setCalendarBackground(int type)
	{
		if (type == TYPE_START)
		{
			setBackgroundResource(DrawableIds.start);
		}
		else if (type == TYPE_PURCHASE)
		{
			setBackgroundResource(DrawableIds.puchase);
		}
		else
		{
			setBackgroundResource(DrawableIds.end);
		}

		requestLayout();
		invalidate();
	}

	public void setTextUpSpacing(int dp_value)
	{
		// Only the top padding is set; left, right and bottom are reset to zero.
		setPadding(0, DimensionTextUtility.dpToPx(activity, dp_value), 0, 0);
		requestLayout();
		invalidate();
	}

	public void configure(	int x, int y, String content, int textSize, int textColor,
	        int textTopPadding, int type)
	{
		// x and y are width and height in dp. The existing layout params are edited in place, so
		// the view must already have them, as it does once added to a parent.
		getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, x);
		getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, y);

		// The text is fitted to the same scaled width given to the view.
		DimensionTextUtility.setFittedTextColor(this, content,
		        (int) DimensionTextUtility.scaleDp(activity, x),
		        DimensionTextUtility.scaleDp(activity, textSize), textColor);

		// Same type mapping as setCalendarBackground, so unknown types get the end background.
		if (type == TYPE_START)
			setBackgroundResource(DrawableIds.start);
		else if (type == TYPE_PURCHASE)
			setBackgroundResource(DrawableIds.puchase);
		else
			setBackgroundResource(DrawableIds.end);

		setPadding(0, (int) DimensionTextUtility.scaleDp(activity, textTopPadding), 0, 0);

		requestLayout();
		invalidate();
	}
}
