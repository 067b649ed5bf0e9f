/*
 * Draws a horizontal row of cartoon faces, each a filled circle with two eyes and a smiling or
 * frowning arc for a mouth. The constructor sets default sizes and creates the three paints,
 * configure later overwrites every setting and restyles those same paints, and onDraw reads the
 * shared fields to place each face. Each face has the same radius and is spaced one diameter
 * apart, laid out from the left edge or, when mirrored, from the right.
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
import com.drateto.variable.utility.DimensionTextUtility;

/**
 * The constructor casts its context to Activity, so the view can only be created with an Activity
 * context.
 */
public class FaceWidget extends View {
	/**
	 * Width and size are in dp and are converted to pixels in initialize; inset shrinks each face
	 * circle by that many pixels.
	 */
	private final int defaultFaceCount = 5, defaultFaceColor = Color.RED,
			defaultEyeColor = Color.BLACK, defaultSize = 48, defaultWidth = 150,
			defaultInset = 2;
	private final boolean defaultSmile = true, defaultMirrored = false;

	/**
	 * radius is derived from width and size rather than set directly; centerY is half of size, so
	 * faces are vertically centered in a band of that height.
	 */
	private int faceCount, width, size, centerY, radius, eyeColor, faceColor,
			inset;
	private boolean smile, mirrored;
	private Activity activity;

	/**
	 * Created once in initialize; configure only restyles these instances, so it must not run
	 * before construction finishes.
	 */
	private Paint eyePaint, fillPaint, mouthPaint;

	public FaceWidget(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		activity = (Activity) context;
		initialize();
	}

	public FaceWidget(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void configure(final int faceCount, final int faceColor,
			final int eyeColor, final int width, final int size,
			final int inset, final boolean smile, final boolean mirrored) {
		this.faceCount = faceCount;
		this.faceColor = faceColor;
		this.eyeColor = eyeColor;
		this.smile = smile;
		this.width = width;
		this.size = size;

		// Fits five face diameters into width unless that would exceed size: with width 150 and
		// size 48, 150 / 5 = 30 is not above 48, so radius is 30 / 2 = 15.
		if ((width / 5) > size) {
			this.radius = this.size / 2;
		} else {
			this.radius = (width / 5) / 2;
		}

		this.centerY = this.size / 2;
		this.mirrored = mirrored;
		this.inset = inset;

		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(this.faceColor);

		eyePaint.setStyle(Paint.Style.FILL);
		eyePaint.setAntiAlias(true);
		eyePaint.setColor(this.eyeColor);

		mouthPaint.setAntiAlias(true);
		mouthPaint.setColor(this.eyeColor);
		mouthPaint.setStyle(Paint.Style.STROKE);

		// A new width or size can change the view's measured bounds, so layout is requested before
		// the redraw is posted.
		this.requestLayout();
		this.postInvalidate();
	}

	private void initialize() {
		faceCount = defaultFaceCount;
		smile = defaultSmile;
		faceColor = defaultFaceColor;
		eyeColor = defaultEyeColor;
		width = (int) DimensionTextUtility.scaleDp(activity, defaultWidth);
		size = (int) DimensionTextUtility.scaleDp(activity, defaultSize);

		if ((width / 5) > size) {
			radius = size / 2;
		} else {
			radius = (width / 5) / 2;
		}

		centerY = size / 2;
		mirrored = defaultMirrored;
		inset = defaultInset;

		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(faceColor);

		eyePaint = new Paint();
		eyePaint.setStyle(Paint.Style.FILL);
		eyePaint.setAntiAlias(true);
		eyePaint.setColor(eyeColor);

		mouthPaint = new Paint();
		mouthPaint.setAntiAlias(true);
		mouthPaint.setColor(eyeColor);
		mouthPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		// Recomputed on each draw because configure can change radius; integer division gives 15 /
		// 6 = 2 pixels.
		mouthPaint.setStrokeWidth(radius / 6);
		final RectF rectf = new RectF();

		if (mirrored) {
			// faces are laid out starting from the right edge
			for (int i = 0; i < faceCount; ++i) {
				// With width 150 and radius 15, face 0 is centered at x 135 and face 1 at x 105.
				final int centerX = width - radius - (radius * i * 2);

				canvas.drawCircle(centerX, centerY, radius - inset, fillPaint);
				// Eyes sit radius / 3 either side of center and radius / 2 above it, each with
				// radius / 6.
				canvas.drawCircle(centerX - (radius / 3), centerY - (radius / 2),
						radius / 6, eyePaint);
				canvas.drawCircle(centerX + (radius / 3), centerY - (radius / 2),
						radius / 6, eyePaint);

				if (smile) {
					rectf.left = centerX - (radius / 2);
					rectf.top = centerY - (radius / 2);
					rectf.right = centerX + (radius / 2);
					rectf.bottom = centerY + (radius / 2);

					// Sweeping 180 degrees clockwise from angle 0 draws the lower half of the
					// oval, giving a smile.
					canvas.drawArc(rectf, 0, 180, false, mouthPaint);
				} else {
					rectf.left = centerX - (radius / 2);
					rectf.top = centerY;
					rectf.right = centerX + (radius / 2);
					// The frown oval runs from the face center down to the circle's inset edge,
					// and sweeping from 180 degrees draws its upper half.
					rectf.bottom = centerY + radius - inset;

					canvas.drawArc(rectf, 180, 180, false, mouthPaint);
				}
			}
		} else {
			for (int i = 0; i < faceCount; ++i) {
				// With radius 15, faces are centered at x 15, 45, 75 and so on.
				final int centerX = radius + (radius * i * 2);
				canvas.drawCircle(centerX, centerY, radius - inset, fillPaint);
				canvas.drawCircle(centerX - (radius / 3), centerY - (radius / 2),
						radius / 6, eyePaint);
				canvas.drawCircle(centerX + (radius / 3), centerY - (radius / 2),
						radius / 6, eyePaint);

				if (smile) {
					rectf.left = centerX - (radius / 2);
					rectf.top = centerY - (radius / 2);
					rectf.right = centerX + (radius / 2);
					rectf.bottom = centerY + (radius / 2);

					canvas.drawArc(rectf, 0, 180, false, mouthPaint);
				} else {
					rectf.left = centerX - (radius / 2);
					rectf.top = centerY;
					rectf.right = centerX + (radius / 2);
					rectf.bottom = centerY + radius - inset;

					canvas.drawArc(rectf, 180, 180, false, mouthPaint);
				}
			}
		}
	}
}
