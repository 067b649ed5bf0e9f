/*
 * Draws a horizontal row of cards, one per STKItem, each a filled rectangle with the item's name
 * rendered inside by StockTextRenderer. Card i covers the band from cardWidth * i to cardWidth *
 * (i + 1), inset by padding, with all sizes in pixels. Every touch is handed to a gesture detector
 * built with StockCardGestureListener.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.text.StockTextRenderer;

import java.util.ArrayList;

public class StockCardView extends View
{
	/**
	 * Held by reference; setStkItem requests no redraw, so the caller must invalidate for a change
	 * to show.
	 */
	private ArrayList<STKItem> stkItems;
	private GestureDetector gestureDetector;
	private Paint fillPaint;
	private Paint textPaint;
	private final String upArrow = "\u25B2";
	private final String downArrow = "\u25BC";
	private float nameTextSize;
	private float priceTextSize;
	/**
	 * Refreshed from getHeight on every draw.
	 */
	int height;
	int cardWidth = 40;
	int padding = 5;
	int selectedIndex;
	OnIndexSelectedListener selectListener;
	private Rect rect;

	public StockCardView(Context context)
	{
		super(context);
		init();
	}

	public StockCardView(Context context, AttributeSet attr)
	{
		super(context, attr);
		init();
	}

	public StockCardView(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
		init();
	}

	private void init()
	{
		gestureDetector = new GestureDetector(getContext(), new StockCardGestureListener(this));
		fillPaint = new Paint();
		fillPaint.setStyle(Style.FILL);
		// The card fill colour is read from the skin once, at construction.
		fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
		textPaint = new Paint();
		rect = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		height = getHeight();
		if (stkItems == null || stkItems.isEmpty())
		{
			return;
		}
		int size = stkItems.size();
		for (int i = 0; i < size; i++)
		{
			STKItem stkItem = stkItems.get(i);
			// With cardWidth 40 and padding 5, card 1 fills x 45 to 75, and its text box spans x
			// 50 to 70 and y 10 to height - 5.
			canvas.drawRect(cardWidth * i + padding, padding, cardWidth * (i + 1) - padding,
			        height - padding, fillPaint);
			StockTextRenderer.drawStockCell(getContext(), stkItem, null,
			        "SINGLE_NAME", cardWidth * i + (padding * 2), (padding * 2),
			        cardWidth * (i + 1) - (padding * 2), (height - padding), canvas, nameTextSize,
			        Gravity.CENTER, null);
		}
	}

	public void setCardWidth(int cardWidth)
	{
		this.cardWidth = cardWidth;
	}

	public void setStkItem(ArrayList<STKItem> stkItems)
	{
		this.stkItems = stkItems;
	}

	public void setTextSizeName(float size)
	{
		this.nameTextSize = size;
	}

	public void setTextSizePrice(float size)
	{
		this.priceTextSize = size;
	}

	public void setOnSelectListener(OnIndexSelectedListener listener)
	{
		this.selectListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The gesture detector's result alone decides whether the event is consumed.
		return gestureDetector.onTouchEvent(event);
	}
}
