/*
 * A custom view that draws a one-line status strip. Each non-empty status text gets its own
 * coloured, semi-transparent box sized to that text, and the boxes are placed left to right in a
 * fixed order. The remaining width is filled grey and carries a reconnect label from the message
 * properties. The setters, including setTextSize, only store values that onDraw reads on the next
 * draw, so callers must invalidate the view to see a change.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.StockTextRenderer;

import java.util.Properties;

public class NetworkStatusView extends View{
	/**
	 * Loaded once in init; supplies the reconnect label drawn in the grey area.
	 */
	protected Properties properties;
	
	private Paint mPaint;
	private Paint fillPaint;
	private Rect bounds;
	private float textSize;
	/**
	 * Extra pixels added to each box beyond the measured text width. The text is centred, so half
	 * falls on each side.
	 */
	private int padding = 8;
	private int width;
	private int height;
	/**
	 * Running left edge for the next box; reset to 0 at the start of every draw.
	 */
	private int drawX;
	private int drawWidth;
	/**
	 * Applied after every setColor call, because setColor also replaces the alpha channel.
	 */
	private int alpha = 170;
	private String strQueryTemp;
	private String strPushTemp;
	private String strDelayQueryTemp;
	private String strDelayPushTemp;
	private String strTPTemp;
	private String strRD2SmartTemp;
	
	public NetworkStatusView(Context context) {
		super(context);
		init();
	}
	
	public NetworkStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public NetworkStatusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		properties = ConfigLoader.loadMessageProperties(getContext());
		
		mPaint = new Paint();
		mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setTextAlign(Paint.Align.CENTER);
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		bounds = new Rect();
		
		// Text size in pixels until setTextSize is called.
		this.textSize = 10.0f;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Local copies make each box's test and its drawing use the same value within one pass.
		String strQuery = this.strQueryTemp;
		String strPush = this.strPushTemp;
		String strDelayQuery = this.strDelayQueryTemp;
		String strDelayPush = this.strDelayPushTemp;
		String strTP = this.strTPTemp;
		String strRD2Smart = this.strRD2SmartTemp;
		
		// Size is read on every draw so that layout changes are picked up.
		width = getWidth();
		height = getHeight();
		
		drawX = 0;
		mPaint.setTextSize(this.textSize);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.WHITE);
		// Boxes are drawn in the order query, push, TP, delayed query, delayed push, RD2Smart.
		// Null or empty texts are skipped and take no width.
		if (strQuery != null && strQuery.length() > 0) {
			// draw query
			mPaint.getTextBounds(strQuery, 0, strQuery.length(), bounds);
			drawWidth = bounds.width() + padding;
			fillPaint.setColor(Color.RED);
			fillPaint.setAlpha(alpha);
			canvas.drawRect(drawX, 0, drawX + drawWidth, height, fillPaint);
			// The baseline sits half the text height below the centre, which roughly centres the
			// text vertically. For example, height 30 and text height 10 give y = 20. The x
			// position is the box midpoint because the paint is CENTER aligned.
			canvas.drawText(strQuery, drawX + drawWidth / 2, height / 2 + bounds.height() / 2, mPaint);
			drawX += drawWidth;
		}
		if (strPush != null && strPush.length() > 0) {
			// draw push
			mPaint.getTextBounds(strPush, 0, strPush.length(), bounds);
			drawWidth = bounds.width() + padding;
			fillPaint.setColor(0xffff8000);
			fillPaint.setAlpha(alpha);
			canvas.drawRect(drawX, 0, drawX + drawWidth, height, fillPaint);
			canvas.drawText(strPush, drawX + drawWidth / 2, height / 2 + bounds.height() / 2, mPaint);
			drawX += drawWidth;
		}
		if (strTP != null && strTP.length() > 0) {
			// draw TP
			mPaint.getTextBounds(strTP, 0, strTP.length(), bounds);
			drawWidth = bounds.width() + padding;
			fillPaint.setColor(Color.YELLOW);
			fillPaint.setAlpha(alpha);
			canvas.drawRect(drawX, 0, drawX + drawWidth, height, fillPaint);
			canvas.drawText(strTP, drawX + drawWidth / 2, height / 2 + bounds.height() / 2, mPaint);
			drawX += drawWidth;
		}
		if (strDelayQuery != null && strDelayQuery.length() > 0) {
			// draw delay query
			mPaint.getTextBounds(strDelayQuery, 0, strDelayQuery.length(),
					bounds);
			drawWidth = bounds.width() + padding;
			fillPaint.setColor(Color.CYAN);
			fillPaint.setAlpha(alpha);
			canvas.drawRect(drawX, 0, drawX + drawWidth, height, fillPaint);
			canvas.drawText(strDelayQuery, drawX + drawWidth / 2, height / 2 + bounds.height() / 2, mPaint);
			drawX += drawWidth;
		}
		if (strDelayPush != null && strDelayPush.length() > 0) {
			// draw delay push
			mPaint.getTextBounds(strDelayPush, 0, strDelayPush.length(),
					bounds);
			drawWidth = bounds.width() + padding;
			fillPaint.setColor(Color.BLUE);
			fillPaint.setAlpha(alpha);
			canvas.drawRect(drawX, 0, drawX + drawWidth, height, fillPaint);
			canvas.drawText(strDelayPush, drawX + drawWidth / 2, height / 2 + bounds.height() / 2, mPaint);
			drawX += drawWidth;
		}
		if (strRD2Smart != null && strRD2Smart.length() > 0) {
			// draw RD2Smart
			mPaint.getTextBounds(strRD2Smart, 0, strRD2Smart.length(), bounds);
			drawWidth = bounds.width() + padding;
			fillPaint.setColor(Color.GREEN);
			fillPaint.setAlpha(alpha);
			canvas.drawRect(drawX, 0, drawX + drawWidth, height, fillPaint);
			canvas.drawText(strRD2Smart, drawX + drawWidth / 2, height / 2 + bounds.height() / 2, mPaint);
			drawX += drawWidth;
		}
		
		fillPaint.setColor(Color.GRAY);
		fillPaint.setAlpha(alpha);
		// The grey area runs from the end of the last box to the full view width.
		canvas.drawRect(drawX, 0, width, height, fillPaint);
		// The reconnect label is drawn into the area from drawX to width with the same paint and
		// text size.
		StockTextRenderer.drawPlainText(getContext(), drawX, 0, width, height, canvas, this.textSize, mPaint, properties.getProperty("NETWORK_STATUS_WIDGET_RECONNECT"), 0x00000005);
	}
	
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * Only stores the text; it does not redraw the view.
	 */
	public void setStrQuery(String text) {
		this.strQueryTemp = text;
	}
	
	public void setStrPush(String text) {
		this.strPushTemp = text;
	}
	
	public void setStrDelayQuery(String text) {
		this.strDelayQueryTemp = text;
	}
	
	public void setStrDelayPush(String text) {
		this.strDelayPushTemp = text;
	}
	
	public void setStrTP(String text) {
		this.strTPTemp = text;
	}
	
	public void setStrRD2Smart(String text) {
		this.strRD2SmartTemp = text;
	}
	
}
