package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar inside the view's padding: the background colour fills the track and the bar
 * colour fills the part from the start ratio to the end ratio of its width (0 left, 1 right).
 */
public class PercentBar extends View {
	private final Paint paint = new Paint();
	private int paddingTopBottom;
	private int paddingLeftRight;
	private int barColor;
	private int trackColor;
	private float startRatio;
	private float endRatio;

	public PercentBar(Context context) {
		super(context);
	}

	public PercentBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPaddingTopBottom(int padding) {
		this.paddingTopBottom = padding;
	}

	public void setPaddingLeftRight(int padding) {
		this.paddingLeftRight = padding;
	}

	public void setColors(int barColor, int trackColor) {
		this.barColor = barColor;
		this.trackColor = trackColor;
	}

	public void setRatios(float start, float end) {
		this.startRatio = Math.max(0f, Math.min(1f, start));
		this.endRatio = Math.max(0f, Math.min(1f, end));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = paddingLeftRight;
		float right = getWidth() - paddingLeftRight;
		float top = paddingTopBottom;
		float bottom = getHeight() - paddingTopBottom;
		if (right <= left || bottom <= top) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(trackColor);
		canvas.drawRect(left, top, right, bottom, paint);
		float width = right - left;
		paint.setColor(barColor);
		canvas.drawRect(left + width * Math.min(startRatio, endRatio), top,
				left + width * Math.max(startRatio, endRatio), bottom, paint);
	}
}
