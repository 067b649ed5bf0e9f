/*
 * Draws a round gauge: a frame disc, a smaller inner disc, a coloured arc whose length comes from
 * a percentage, a centre disc painted over the middle, and two lines of centred text. The
 * constructors set every colour, size and text to a default, turning dp sizes into pixels through
 * DimensionTextUtility.scaleDp. The setters and updateContent change that state and call
 * requestLayout and invalidate, so onDraw repaints from it. onDraw centres everything on half of
 * viewWidth and viewHeight, which start at 47dp and change only through setSize, not from the
 * measured size of the view.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

public class SubscriptionCirclePieView extends View {
	public static final int WHITE_COLOR = Color.parseColor("#ffffff");
	public static final int GREEN_COLOR = Color.parseColor("#008400");
	public static final int BLUE_COLOR = Color.parseColor("#045da0");
	public static final int RED_COLOR = Color.parseColor("#ff0000");
	public static final int BLACK_COLOR = Color.parseColor("#000000");

	public static final int FRAME_WHITE_COLOR = Color.parseColor("#ffffff");

	private final String TAG = SubscriptionCirclePieView.class.getSimpleName();

	private final boolean premium = false;

	private Paint paint;
	private Activity activity;
	/**
	 * Default sizes in dp, converted once in the constructors; defaultValueSize becomes the gap
	 * between the centre text baseline and the sub text baseline.
	 */
	private final int defaultTitleSize = 10;
	private final int defaultSubTextSize = 6;
	private final int defaultInnerWidth = 5;
	private final int defaultValueSize = 10;
	private final int defaultEdgeWidth = 1;
	private final int defaultWidth = 47;
	private final int defaultHeight = 47;
	/**
	 * Allocated once and refilled on every onDraw call.
	 */
	private RectF arcRect;
	/**
	 * Angle in degrees at which the arc ends; Canvas angles start at 3 o'clock and grow clockwise,
	 * so 270 is the top of the circle.
	 */
	private int arcStart;
	/**
	 * Arc length in degrees, derived from a percentage in updateContent; 0 draws no visible arc.
	 */
	private float arcSweep;
	private int fillColor;

	private int innerCircleColor;
	private int frameCircleColor;
	private int centerColor;

	private String centerText;
	private int centerTextSize;
	private int centerTextColor;
	private String subText;
	private int subTextSize;
	private int subTextColor;

	private int innerCircleWidth;
	private int edgeFrameWidth;
	private int subTextOffset;

	/**
	 * Drawing size in pixels that onDraw uses in place of getWidth and getHeight.
	 */
	private float viewWidth;
	private float viewHeight;

	/**
	 * The context must be an Activity, since it is cast for scaleDp; any other Context throws
	 * ClassCastException here.
	 */
	public SubscriptionCirclePieView(Context context) {
		super(context);
		activity = (Activity) context;
		paint = new Paint();
		arcRect = new RectF();

		centerText = "-";
		centerTextSize = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultTitleSize);
		centerTextColor = WHITE_COLOR;

		// Default sub text comes from the message properties; getProperty returns null when the
		// key is absent.
		subText = ConfigLoader.loadMessageProperties(activity)
				.getProperty("SUBSCRIPTION_PREFECTURE_PREMIUM");
		subTextSize = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultSubTextSize);
		subTextColor = WHITE_COLOR;
		innerCircleColor = GREEN_COLOR;
		frameCircleColor = WHITE_COLOR;
		centerColor = BLACK_COLOR;

		innerCircleWidth = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultInnerWidth);
		subTextOffset = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultValueSize);

		edgeFrameWidth = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultEdgeWidth);
		viewWidth = (int) DimensionTextUtility.scaleDp(activity,
				defaultWidth);
		viewHeight = (int) DimensionTextUtility.scaleDp(activity,
				defaultHeight);

		// With a zero sweep nothing shows until updateContent supplies a value.
		arcStart = 270;
		arcSweep = 0;
		fillColor = RED_COLOR;
	}

	public SubscriptionCirclePieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
		paint = new Paint();
		arcRect = new RectF();

		centerText = "-";
		centerTextSize = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultTitleSize);
		centerTextColor = WHITE_COLOR;

		subText = ConfigLoader.loadMessageProperties(activity)
				.getProperty("SUBSCRIPTION_PREFECTURE_PREMIUM");
		subTextSize = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultSubTextSize);
		subTextColor = WHITE_COLOR;
		innerCircleColor = GREEN_COLOR;
		frameCircleColor = WHITE_COLOR;
		centerColor = BLACK_COLOR;

		innerCircleWidth = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultInnerWidth);
		subTextOffset = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultValueSize);

		edgeFrameWidth = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultEdgeWidth);
		viewWidth = (int) DimensionTextUtility.scaleDp(activity,
				defaultWidth);
		viewHeight = (int) DimensionTextUtility.scaleDp(activity,
				defaultHeight);

		arcStart = 270;
		arcSweep = 0;
		fillColor = RED_COLOR;
	}

	/**
	 * Runs the two-argument constructor and then assigns the same defaults again; defStyle is not
	 * read.
	 */
	public SubscriptionCirclePieView(Context context, AttributeSet attrs,
			int defStyle) {
		this(context, attrs);
		activity = (Activity) context;
		paint = new Paint();
		arcRect = new RectF();

		centerText = "-";
		centerTextSize = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultTitleSize);
		centerTextColor = WHITE_COLOR;

		subText = ConfigLoader.loadMessageProperties(activity)
				.getProperty("SUBSCRIPTION_PREFECTURE_PREMIUM");
		subTextSize = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultSubTextSize);
		subTextColor = WHITE_COLOR;
		innerCircleColor = GREEN_COLOR;
		frameCircleColor = WHITE_COLOR;
		centerColor = BLACK_COLOR;

		innerCircleWidth = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultInnerWidth);
		subTextOffset = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultValueSize);

		edgeFrameWidth = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultEdgeWidth);
		viewWidth = (int) DimensionTextUtility.scaleDp(activity,
				defaultWidth);
		viewHeight = (int) DimensionTextUtility.scaleDp(activity,
				defaultHeight);

		arcStart = 270;
		arcSweep = 0;
		fillColor = RED_COLOR;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The smaller half-side is used so the circle fits a non-square area.
		float radius;
		if (this.viewWidth > this.viewHeight) {
			radius = this.viewHeight / 2;
		} else {
			radius = this.viewWidth / 2;
		}
		float width = this.viewWidth / 2;
		float height = this.viewHeight / 2;

		// draw border
		paint.setColor(frameCircleColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		canvas.drawCircle(width, height, radius, paint);

		// draw inner circle
		paint.setColor(innerCircleColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		// Drawn over the frame disc, leaving a frame ring edgeFrameWidth thick.
		canvas.drawCircle(width, height, radius - edgeFrameWidth, paint);

		// draw arc
		canvas.drawColor(Color.TRANSPARENT);
		// reset clears the FILL style and colour left by the discs before the arc's stroke
		// settings are applied.
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(this.innerCircleWidth);
		// The arc's oval is inset by four frame widths on every side, so a 47px view with a 1px
		// frame gets an oval from 4 to 43.
		arcRect.left = this.edgeFrameWidth * 4;
		arcRect.top = this.edgeFrameWidth * 4;
		arcRect.right = this.viewWidth - this.edgeFrameWidth * 4;
		arcRect.bottom = this.viewHeight - this.edgeFrameWidth * 4;
		paint.setColor(fillColor);
		// The start is arcStart minus the sweep so the arc always ends at arcStart; at 25 percent
		// the sweep is 90, the start is 180, and the arc runs clockwise from 9 o'clock to 12
		// o'clock.
		canvas.drawArc(arcRect, arcStart - arcSweep, arcSweep, false, paint);

		// draw center
		paint.reset();
		paint.setColor(centerColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		// Painted after the arc so it hides the arc's middle; with 1dp equal to 1px the defaults
		// give 23.5 minus 6, a radius of 17.5.
		canvas.drawCircle(width, height, radius-(innerCircleWidth+edgeFrameWidth), paint);

		// draw center text
		paint.reset();
		paint.setAntiAlias(true);
		paint.setTextSize(centerTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(centerTextColor);
		// The y coordinate is the text baseline, so the centre text sits above the horizontal
		// centre line.
		canvas.drawText(centerText, width, height, paint);
		// draw sub text
		paint.setTextSize(subTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(subTextColor);
		// Reuses the same Paint, changing only size, alignment and colour for the second line.
		canvas.drawText(subText, width, (height + subTextOffset), paint);
	}

	/**
	 * Takes raw degrees in Canvas orientation; no dp scaling is applied.
	 */
	public void setArcStart(int start) {
		this.arcStart = start;
		requestLayout();
		invalidate();
	}
	
	public void setArc(STKItem item) {
		requestLayout();
		invalidate();
	}

	public void setFillColor(int color) {
		this.fillColor = color;
		requestLayout();
		invalidate();
	}

	/**
	 * Size is in dp; it changes the frame ring, the arc inset and the centre disc radius together.
	 */
	public void setEdgeFrameWitdh(int size) {
		this.edgeFrameWidth = (int) DimensionTextUtility.scaleDp(activity,
				size);
		requestLayout();
		invalidate();
	}

	/**
	 * Size is in dp; it is both the arc stroke width and part of the centre disc inset.
	 */
	public void setInnerCircleWitdh(int size) {
		this.innerCircleWidth = (int) DimensionTextUtility.scaleDp(activity,
				size);
		requestLayout();
		invalidate();
	}

	public void setCenterColor(int color) {
		this.centerColor = color;
		requestLayout();
		invalidate();
	}

	public void setInnerCircleColor(int color) {
		this.innerCircleColor = color;
		requestLayout();
		invalidate();
	}

	public void setFrameCircleColor(int color) {
		this.frameCircleColor = color;
		requestLayout();
		invalidate();
	}

	/**
	 * Text sizes are dp and are scaled; colours are used as given. value is a percentage such as
	 * "25%" or "12.5" and becomes the arc sweep: "25%" parses to 25, giving 360 * 25 / 100 = 90
	 * degrees.
	 */
	public void updateContent(String centerText, int centerTextSize,
			int centerTextColor, String subText, int subTextSize,
			int subTextColor, int frameCircleColor, int innerCircleColor,
			int centerColor, String value) {
		this.centerText = centerText;
		this.centerTextSize = (int) DimensionTextUtility.scaleDp(activity,
				centerTextSize);
		this.centerTextColor = centerTextColor;
		this.subText = subText;
		this.subTextSize = (int) DimensionTextUtility.scaleDp(activity,
				subTextSize);
		this.subTextColor = subTextColor;
		this.frameCircleColor = frameCircleColor;
		this.innerCircleColor = innerCircleColor;
		this.centerColor = centerColor;

		// value must not be null; "--" means no value and clears the arc.
		if (!value.equals("--")) {
			// Only the text before the first "%" is parsed; text that is not a number makes
			// Float.parseFloat throw NumberFormatException.
			if (value.indexOf("%") > -1) {
				arcSweep = Float.parseFloat(value.substring(0,
						value.indexOf("%")));
			} else {
				arcSweep = Float.parseFloat(value);
			}

			// percentage to degrees
			arcSweep = 360 * arcSweep / 100;
		} else {
			arcSweep = 0;
		}
		requestLayout();
		invalidate();
	}

	/**
	 * Width and height are pixels, not dp, and are written into the layout params, so the view
	 * must already have layout params, for example by being in a layout.
	 */
	public void setSize(int width, int height) {
		this.getLayoutParams().width = width;
		this.getLayoutParams().height = height;
		this.viewWidth = width;
		this.viewHeight = height;
		requestLayout();
		invalidate();
	}

}
