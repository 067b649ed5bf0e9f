/*
 * Draws a number with an optional stacked fraction: an integer part, then a numerator over a
 * denominator with a bar between them. Text such as "12@3|8" or "3|8" is split by splitFraction
 * into three segments kept in the segments map under keys 0 (integer), 1 (denominator) and 2
 * (numerator). Measuring, the gravity offsets and onDraw all read those three entries directly, so
 * the constructor fills them through setParts before any measure or draw. The static helpers
 * measure or draw the same layout on any canvas and share the static bar paint and the static
 * parsed value with every instance.
 */
package com.drateto.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FuturesNumberView extends View{
	
	/**
	 * Shared by every instance and by drawFraction, so each drawing path sets its color
	 * immediately before drawing a bar.
	 */
	private static Paint linePaint;
	
	/**
	 * Half-size paint for the stacked fraction digits in drawFraction; its size, color and
	 * alignment are reset from the caller's paint on each call.
	 */
	private final static TextPaint boldTextPaint;
	
	/**
	 * Decimal value of the last string passed to splitFraction, shared across all instances and
	 * static calls; getRealText re-parses this view's text just before reading it.
	 */
	private static String realText;
	
	static {
		Paint defaultTextPaint = new Paint();
		defaultTextPaint.setAntiAlias(true);
		defaultTextPaint.measureText("H");
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Style.FILL_AND_STROKE);
		linePaint.setStrokeWidth(1f);
		
		boldTextPaint = new TextPaint();
		boldTextPaint.setAntiAlias(true);
		boldTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
	}
	
	/**
	 * Left edge and baseline of the integer part, set by drawSegment and read afterwards by onDraw
	 * to place the fraction.
	 */
	private float componentX;
	
	private float componentY;
	
	private String text;
	
	/**
	 * 原始字串
	 */
	private String unFormatText;
	
	/**
	 * Width of the fraction bar, the wider of numerator and denominator plus 4 px; recomputed both
	 * while measuring and while drawing.
	 */
	private int lineWidth;
	
	private int textColor;
	
	private int gravity;
	
	/**
	 * Keys 0, 1 and 2 hold the integer, denominator and numerator items; putSegment creates them,
	 * and no shown code removes them.
	 */
	private Map<Integer,TextRenderer> segments;
	
	/**
	 * Set on the first onDraw; until then invalidate does nothing and setTypeface skips requesting
	 * a layout.
	 */
	private boolean laidOut;
	
	/**
	 * Raw android:textStyle and android:typeface enum values, -1 when the attribute is absent;
	 * applyFontFamily turns them into a paint typeface.
	 */
	private int textStyle;
	private int typeface;
	private float textSize;
	

	public FuturesNumberView(Context context) {
		this(context, null);
	}
	
	public FuturesNumberView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public FuturesNumberView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textColor = Color.BLACK;
		gravity = Gravity.LEFT | Gravity.TOP;
		segments = new HashMap<Integer, TextRenderer>();
		laidOut = false;

		String internalText = null;
		String denominatorText = null;
		String numeratorText = null;
		int gravityValue = -1;
		String text = null;

		// Recycling in the finally block releases the TypedArray even if reading an attribute
		// throws.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FuturesNumberView, 0, 0);
		try {
			internalText = a.getString(StyleableIds.FuturesNumberView_number);
			denominatorText = a.getString(StyleableIds.FuturesNumberView_denominator);
			numeratorText = a.getString(StyleableIds.FuturesNumberView_numerator);

			typeface = a.getInt(StyleableIds.FuturesNumberView_android_typeface, -1);
			textStyle = a.getInt(StyleableIds.FuturesNumberView_android_textStyle, -1);
			// Defaults to 14 px when unset; getDimensionPixelSize already returns pixels, so no
			// further scaling is applied.
			textSize = a.getDimensionPixelSize(StyleableIds.FuturesNumberView_android_textSize, 14);
			textColor = a.getInt(StyleableIds.FuturesNumberView_android_textColor, Color.BLACK);

			gravityValue = a.getInt(StyleableIds.FuturesNumberView_android_gravity, Gravity.LEFT | Gravity.TOP);
			
			// 給一般欄位顯示用的文字
            text = a.getString(StyleableIds.FuturesNumberView_android_text);
		} finally {
			a.recycle();
		}

		// setParts runs before setText so that a non-blank android:text replaces the separately
		// given parts, and updatePaint runs last so the size, family and style reach the items
		// created here.
		setGravity(gravityValue);
		setParts(internalText, denominatorText, numeratorText);
		if (text != null && !text.trim().equals("")) {
			setText(text);
		}
		
		updatePaint();
	}

	/**
	 * Gives the bar the current text color, then pushes the stored size, family and style into
	 * every segment paint.
	 */
	private final void updatePaint() {
		if (FuturesNumberView.linePaint == null) {
        	FuturesNumberView.linePaint = new Paint();
			FuturesNumberView.linePaint.setAntiAlias(true);
			FuturesNumberView.linePaint.setStyle(Style.FILL_AND_STROKE);
			FuturesNumberView.linePaint.setStrokeWidth(1f);
        }
		
		FuturesNumberView.linePaint.setColor(textColor);
		
		setChildViewPaintFormat(textSize);
	}

	/**
	 * Stores the size, then applies it with the chosen family and style to each segment; every map
	 * value must be a TextNumberItem because of the cast.
	 */
	private void setChildViewPaintFormat(float size) {
		textSize = size;
		for (Iterator<Integer> iterator = segments.keySet().iterator(); iterator.hasNext();) {
			Integer type = iterator.next();
			TextNumberItem item = (TextNumberItem)segments.get(type);
			item.setTextSize2(textSize);
			applyFontFamily(item.getPaint(),typeface,textStyle);
		}
	}
	
    /**
     * Maps the android:typeface values 1, 2 and 3 to sans serif, serif and monospace; any other
     * value leaves the family null, so the style alone picks a default typeface.
     */
    private void applyFontFamily(TextPaint tv, int fontFamily, int textStyle) {
        Typeface font = null;
        switch(fontFamily) {
        case 1:
            font = Typeface.SANS_SERIF;
            break;
        case 2:
            font = Typeface.SERIF;
            break;
        case 3:
            font = Typeface.MONOSPACE;
            break;
        }
        applyTypefaceStyle(tv, font, textStyle);
    }

    /**
     * Uses a real styled typeface where one exists and simulates the rest: style bits the resolved
     * font lacks become fake bold and a -0.25 skew. Example: textStyle 3 (bold italic) on a font
     * whose style is 1 gives need 2, so only the skew is applied.
     */
    protected void applyTypefaceStyle(TextPaint tv, Typeface font, int textStyle) {
        if(textStyle > 0) {
            if(font == null) {
                font = Typeface.defaultFromStyle(textStyle);
            } else {
                font = Typeface.create(font, textStyle);
            }
            applyTypeface(tv, font);
            int typefaceStyle = font != null ? font.getStyle() : 0;
            int need = textStyle & ~typefaceStyle;
            tv.setFakeBoldText((need & Typeface.BOLD) != 0);
            tv.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        } else {
            tv.setFakeBoldText(false);
            tv.setTextSkewX(0);
            applyTypeface(tv, font);
        }
    }

    /**
     * Compares typefaces by reference and replaces the paint's typeface only when it differs, then
     * redraws.
     */
    protected void applyTypeface(TextPaint tv, Typeface font) {
    	if (tv.getTypeface() != font) {            
            tv.setTypeface(font);
            invalidate();
    	}
    }
    
	/**
	 * Sets the typeface on every segment paint without touching the stored family and style, so a
	 * later setTextSize or updatePaint reapplies those and replaces this typeface.
	 */
	public void setTypeface(Typeface tf) {
		for (Iterator<Integer> iterator = segments.keySet().iterator(); iterator.hasNext();) {
			Integer type = iterator.next();
			TextPaint p = segments.get(type).getPaint();
			if (p.getTypeface() != tf) {
				p.setTypeface(tf);
			}
		}
		
        if (laidOut) {
			requestLayout();
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each item receives the raw measure specs before the view sizes itself from the items'
		// measured widths and heights.
		for (Iterator<Integer> iterator = segments.keySet().iterator(); iterator.hasNext();) {
			Integer type = iterator.next();
			segments.get(type).setPadding(widthMeasureSpec, heightMeasureSpec);
		}
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);

		// A background's minimum size can only enlarge the result, never shrink it.
		Drawable drawable = getBackground();
		if (drawable != null) {
			width = Math.max(width, drawable.getMinimumWidth());
			height = Math.max(height, drawable.getMinimumHeight());
		}

		if (MeasureSpec.EXACTLY != widthMeasureSpec) {
			width = Math.max(width, getSuggestedMinimumWidth());
		}

		if (MeasureSpec.EXACTLY != heightMeasureSpec) {
			height = Math.max(height, getSuggestedMinimumHeight());
		}
		
		setMeasuredDimension(width, height);
	}

	/**
	 * EXACTLY uses the given size; otherwise the content minimum is used, capped by the given size
	 * under AT_MOST. Under UNSPECIFIED, as with the measure(0, 0) call in onLayout, the content
	 * minimum is returned unchanged.
	 */
	protected int measureWidth(int widthMeasureSpecs) {
		int measureMode = MeasureSpec.getMode(widthMeasureSpecs);
		int measureSize = MeasureSpec.getSize(widthMeasureSpecs);
		int width;

		if (measureMode == MeasureSpec.EXACTLY) {
			width = measureSize;
		} else {
			width = getMinimumLayoutWidth();

			if (measureMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, measureSize);
			}
		}

		return width;
	}
	
	/**
	 * Follows the same rule as measureWidth, taking its content minimum from
	 * getMinimumLayoutHeight.
	 */
	protected int measureHeight(int heightMeasureSpecs) {
		int measureMode = MeasureSpec.getMode(heightMeasureSpecs);
		int measureSize = MeasureSpec.getSize(heightMeasureSpecs);
		int height;

		if (measureMode == MeasureSpec.EXACTLY) {
			height = measureSize;
		} else {
			height = getMinimumLayoutHeight();

			if (measureMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, measureSize);
			}
		}
		
		return height;
	}
	
	/**
	 * Margins are added only when the layout params are MarginLayoutParams. The fraction column
	 * is max(denominator, numerator) + 4 wide, plus a 1 px gap. For example, widths 10 and 14 add
	 * 18 + 1 = 19.
	 */
	protected int getMinimumLayoutWidth() {
		TextNumberItem intPart = (TextNumberItem)segments.get(0);
		TextNumberItem denomPart = (TextNumberItem)segments.get(1);
		TextNumberItem numPart = (TextNumberItem)segments.get(2);

		int mininumLayoutWidth = 0;
		if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) getLayoutParams();
			mininumLayoutWidth += layoutParam.leftMargin + layoutParam.rightMargin;
		}
		
		if (intPart.isVisible()) {
			mininumLayoutWidth += intPart.getMeasuredWidthValue() + getPaddingLeft() + getPaddingRight();
		}

		if (denomPart.isVisible() && numPart.isVisible()) {
			lineWidth = Math.max(denomPart.getMeasuredWidthValue(), numPart.getMeasuredWidthValue()) + 4;
			mininumLayoutWidth += lineWidth + 1;
		}

		return mininumLayoutWidth;
	}
	
	/**
	 * With the integer shown, the height is the larger of the integer item and the fraction
	 * column, each including vertical padding; the column adds numerator and denominator heights,
	 * a 2 px gap and a 1 px bar. Example: row heights 12 and 12 give 27 plus padding.
	 */
	protected int getMinimumLayoutHeight() {
		TextNumberItem intPart = (TextNumberItem)segments.get(0);
		TextNumberItem denomPart = (TextNumberItem)segments.get(1);
		TextNumberItem numPart = (TextNumberItem)segments.get(2);

		int mininumLayoutHeight = 0;
		if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) getLayoutParams();
			mininumLayoutHeight += layoutParam.topMargin + layoutParam.bottomMargin;
		}
		if (intPart.isVisible()) {
			mininumLayoutHeight = intPart.getMeasuredHeightValue() + getPaddingTop() + getPaddingBottom();
		}
		if (denomPart.isVisible() && numPart.isVisible()) {
			mininumLayoutHeight = Math.max(
					mininumLayoutHeight,
					numPart.getMeasuredHeightValue() + denomPart.getMeasuredHeightValue() + 2 + 1
							+ getPaddingTop() + getPaddingBottom());
		}
		
		return Math.round(mininumLayoutHeight);
	}
	
	/**
	 * 計算字串寬度
	 * 
	 * @param text 字串
	 * @param textSize text size
	 * @return String 寬度
	 */
	public static int measureStringWidth(String text, float textSize) {
		if (text == null || text.trim().equals("")) {
			return 0;
		}
		float textWidth = 0;
		float number = 0;
		Rect rect = new Rect();
		TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(textSize);
		// splitFraction always returns three strings (integer, denominator, numerator), so indexes
		// 1 and 2 always exist.
		String[] texts = splitFraction(text);
		// 第一組字串
		mPaint.getTextBounds(texts[0], 0, texts[0].length(), rect);
		number = measureTextAdvance(mPaint, texts[0]);
		// 第二,三組字串
		if (texts.length > 1 && !texts[1].trim().equals("") && !texts[2].trim().equals("")) {
			// The fraction digits take half the line height left after the 1 px bar and 2 px gap,
			// so the two stacked rows fit within the integer's height.
			mPaint.setTextSize((mPaint.descent() - mPaint.ascent() - 1f - 2f) / 2f);
			float denomWidth = measureTextAdvance(mPaint, texts[1]);
			float numWidth = measureTextAdvance(mPaint, texts[2]);
			// Adds the wider fraction row plus a 1 px gap and the 4 px bar overhang, the same
			// column width getComponentWidth uses.
			textWidth += Math.max(denomWidth, numWidth) + 1f + 4f;
		}
		textWidth += number;

		return (int) textWidth;
	}

	/**
	 * 計算字串高度
	 * 
	 * @param text 字串
	 * @param textSize text size
	 * @return String 高度
	 */
	public static int measureStringHeight(String text, float textSize) {
		if (text == null || text.trim().equals("")) {
			return 0;
		}
		float number = 0;
		float textHeight = 0;
		Rect rect = new Rect();
		TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(textSize);
		String[] texts = splitFraction(text);
		// 第一組字串
		if (!texts[0].trim().equals("")) {
			mPaint.getTextBounds(texts[0], 0, texts[0].length(), rect);
			number = rect.bottom - rect.top;
		}
		// 第二,三組字串
		if (!texts[1].trim().equals("") && !texts[2].trim().equals("")) {
			Rect fractionBounds = new Rect();
			// Unlike measureStringWidth, the fraction rows here are measured at exactly half the
			// text size.
			mPaint.setTextSize(textSize / 2f);
			mPaint.getTextBounds(texts[1], 0, texts[1].length(), fractionBounds);
			float denomHeight = fractionBounds.bottom - fractionBounds.top;
			mPaint.getTextBounds(texts[2], 0, texts[2].length(), fractionBounds);
			float numHeight = fractionBounds.bottom - fractionBounds.top;
			textHeight += numHeight + denomHeight + 1f + 2f;
		}
		// The result is the taller of the integer's glyph bounds and the stacked fraction, made of
		// two rows, a 2 px gap and a 1 px bar.
		textHeight = Math.max(number, textHeight);

		return (int) textHeight;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (!laidOut) {
			laidOut = true;
		}
		TextRenderer intPart = (TextNumberItem)segments.get(0);
		TextRenderer denomPart = (TextNumberItem)segments.get(1);
		TextRenderer numPart = (TextNumberItem)segments.get(2);
		
		// Must run first, because it sets componentX and componentY, which place the fraction.
		drawSegment(canvas, segments.get(0));
		if (denomPart.isVisible() && numPart.isVisible()) {
			int intWidth = (int)intPart.getTextWidth();

			float denomWidth = denomPart.getTextWidth();
			float numWidth = numPart.getTextWidth();

			// The fraction starts after the integer's width, plus a 1 px gap when the integer is
			// shown.
			int moveX = (int)(intWidth + componentX);
			if (intPart.isVisible()) {
				moveX += 1;
			}

			int extendedTop = getExtendedPaddingTop() + (getComponentHeight() - getPaddingTop() - getPaddingBottom() - 1) / 2;
			
			// Each row is centered over a bar 4 px wider than the wider row. Example: a
			// denominator 10 wide and a numerator 14 wide give a bar of 18 with row offsets 4 and
			// 2.
			lineWidth = (int)(Math.max(denomWidth, numWidth) + 4f);
			
			//denominator draw
			int denomTextMarginSpaceX = (int)(moveX + (lineWidth-denomWidth)/2);
			// The denominator's baseline sits one descent below the integer's baseline; the bar is
			// one fraction text size above that, and the numerator's baseline is 2 px above the
			// bar.
			int denomTextY = (int)(componentY + ((TextNumberItem)denomPart).paint.descent());
			denomPart.drawText(canvas, denomTextMarginSpaceX, denomTextY);

			//line draw
			int lineRight = lineWidth + moveX;
			int lineY = (int)(denomTextY - ((TextNumberItem)denomPart).paint.getTextSize());
			linePaint.setColor(textColor);
			canvas.drawLine(moveX, lineY, lineRight, lineY, linePaint);

			//numerator draw
			int numTextMarginSpaceX = (int)(moveX + (lineWidth-numWidth)/2);
			numPart.drawText(canvas, numTextMarginSpaceX, lineY - 2);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// A spec of 0 means UNSPECIFIED with size 0, so this re-measures to the content size; it
		// changes only the measured size, not the bounds just assigned.
		measure(0, 0);
	}
	
	/**
	 * Places the item at the gravity offsets plus its own left padding, with its baseline one
	 * ascent below the top offset, and records that origin for the fraction.
	 */
	protected void drawSegment(Canvas canvas, TextRenderer segment) {
		if (segment.isVisible()) {
			componentX = getExtendedPaddingLeft() + segment.getPaddingLeft();
			componentY = getExtendedPaddingTop() + Math.abs(segment.getPaint().ascent());
			segment.drawText(canvas, componentX, componentY);
		}
	}
	
	/**
	 * The size is taken as pixels; setTextSizeWithUnit converts other units first. This also
	 * reapplies the stored family and style.
	 */
	public void setTextSize(float textSize) {
        setChildViewPaintFormat(textSize);
		requestLayout();
		invalidate();
	}
	
	/**
	 * Calls are ignored until the first onDraw, so redraw requests made while constructing do
	 * nothing.
	 */
	@Override
	public void invalidate() {
		if (laidOut) {
			super.invalidate();
		}
	}

	/**
	 * Updates the item under key, creating it when absent; the map gets a new entry only when it
	 * had none, and an existing item is changed in place.
	 */
	public void putSegment(String text, Map<Integer,TextRenderer> result, int key) {
		TextNumberItem segment = updateSegment((TextNumberItem) result.get(key), key, text);
		if (result.get(key) == null) {
			result.put(key, segment);
		}
	}

	/**
	 * Returns null, changing nothing, when value equals the item's current display text; otherwise
	 * sets the text and requests a redraw.
	 */
	private TextNumberItem updateSegment(TextNumberItem segment, int key, String value) {
		if (segment == null) {
			segment = new TextNumberItem(this, key);
		}
		
		if (segment != null && value != null && segment.getDisplayText() != null
				&& segment.getDisplayText().equals(String.valueOf(value))) {
			return null;
		}

		segment.setText(value);

		// The integer item always shows; the others hide when blank or numerically zero, such as
		// "0" or "0.00", and keep their previous visibility for text that is not a plain decimal.
		if (key == 0) {
			segment.visible = true;
		} else if (value == null || value.trim().equals("")) {
			segment.visible = false;
		} else if (value.matches("^(-?\\d+)(\\.\\d+)?$")){
			segment.visible = Float.parseFloat(value) != 0;
		}

		invalidate();

		return segment;
	}
	
	/**
	 * Arguments come in integer, denominator, numerator order, matching keys 0, 1 and 2.
	 */
	public void setParts(String internalText, String denominator, String numerator) {
		putSegment(internalText, segments, 0);
		putSegment(denominator, segments, 1);
		putSegment(numerator, segments, 2);
	}

	/**
	 * The bar paint is shared, so onDraw sets it again from textColor before each bar it draws.
	 */
	public void setTextColor(int color) {
		for(Iterator<Integer> iterator = segments.keySet().iterator(); iterator.hasNext();) {
			Integer type = iterator.next();
			segments.get(type).getPaint().setColor(color);
		}
		
		FuturesNumberView.linePaint.setColor(color);
		textColor = color;
		invalidate();
	}
	
    /**
     * A value without a horizontal or vertical part gets LEFT or TOP added; the early exit
     * compares the raw argument with the stored value, before those defaults are added.
     */
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.LEFT;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            this.gravity = gravity;

            requestLayout();
            invalidate();
        }
    }
	
	public int getGravity() {
		return gravity;
	}
	
	/** 
     * Returns the top padding of the view plus the offset given by the vertical gravity.
     */
	private int getExtendedPaddingTop() {
		int vspace = getHeight() - getPaddingTop() - getPaddingBottom();
		int contentHeight = getComponentHeight();

		int extendTopPadding;
		// Any vertical gravity other than TOP or BOTTOM centers. Example: height 100, no padding
		// and content 40 give an offset of 30.
		switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
		case Gravity.TOP:
			extendTopPadding = 0;
			break;
		case Gravity.BOTTOM:
			extendTopPadding = vspace - contentHeight;
			break;
		default:
		case Gravity.CENTER_VERTICAL:
			extendTopPadding = (vspace - contentHeight) / 2;
			break;
		}

		extendTopPadding += getPaddingTop();
		return extendTopPadding;
	}

	/** 
     * Returns the left padding of the view plus the offset given by the horizontal gravity.
     */
	private int getExtendedPaddingLeft() {
		int hspace = getWidth() - getPaddingLeft() - getPaddingRight();
		int contentWidth = getComponentWidth();

		int extendLeftPadding;
		// Any horizontal gravity other than LEFT or RIGHT centers; RIGHT with width 200, no
		// padding and content 150 gives 50, and content wider than the space gives a negative
		// offset.
		switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
		case Gravity.LEFT:
			extendLeftPadding = 0;
			break;
		case Gravity.RIGHT:
			extendLeftPadding = hspace - contentWidth;
			break;
		default:
		case Gravity.CENTER_HORIZONTAL:
			extendLeftPadding = (hspace - contentWidth) / 2;
			break;
		}

		extendLeftPadding += getPaddingLeft();
		return extendLeftPadding;
	}

	/** 
     * Returns the contentHeight of the view.
     */
	private int getComponentHeight() {
		TextNumberItem intPart = (TextNumberItem)segments.get(0);
		TextNumberItem denomPart = (TextNumberItem)segments.get(1);
		TextNumberItem numPart = (TextNumberItem)segments.get(2);
		
		float contentHeight = 0f;

		// The height is the larger of the integer item's baseline value and the two fraction
		// baselines plus the 2 px gap and 1 px bar.
		contentHeight = Math.max(contentHeight, intPart.getBaseline());
		if (denomPart.isVisible() && numPart.isVisible()) {
			contentHeight = Math.max(contentHeight, denomPart.getBaseline() + numPart.getBaseline() + 2f + 1f);
		}
    
		return (int)contentHeight;
	}
	
	/** 
     * Returns the contentWidth of the view.
     */
	private int getComponentWidth() {
		TextNumberItem intPart = (TextNumberItem)segments.get(0);
		TextNumberItem denomPart = (TextNumberItem)segments.get(1);
		TextNumberItem numPart = (TextNumberItem)segments.get(2);

		float contentWidth = 0;

		// The integer width counts even when that item is hidden; the fraction column adds a 1 px
		// gap and the 4 px bar overhang.
		float leftWidth = intPart.getTextWidth();
		contentWidth += leftWidth;
		if (denomPart.isVisible() && numPart.isVisible()) {
				float denomWidth = denomPart.getTextWidth();
				float numWidth = numPart.getTextWidth();
				contentWidth += Math.max(denomWidth, numWidth) + 1f + 4f;
		}

		return (int)contentWidth;
	}

	/**
	 * Keeps the raw text and fills all three segments from it; a plain number leaves both fraction
	 * parts blank, which hides them.
	 */
	public void setText(String t) {
		text = t;
		String[] components = splitFraction(text);
		putSegment(components[0], segments, 0);
		putSegment(components[1], segments, 1);
		putSegment(components[2], segments, 2);
		
		requestLayout();
		invalidate();
    }
	
	/**
	 * Accepts "integer@numerator|denominator", "numerator|denominator" or plain text and returns
	 * {integer, denominator, numerator}, denominator before numerator. It also stores the decimal
	 * value in realText, dividing exactly when the result terminates and otherwise to 10 places
	 * rounded half up. Example: "1@3|8" gives {"1", "8", "3"} and "1.375"; "1|3" gives {"", "3",
	 * "1"} and "0.3333333333".
	 */
	private static String[] splitFraction(String str) {
		String internalPart = "";
		String denominator = "";
		String numerator = "";
		if (str != null) {
			if (str.contains("@")) {
				String[] parts = str.split("\\@");
				if (parts != null && parts.length > 0) {
					internalPart = parts[0];
					if (parts.length > 1 && parts[1] != null && !parts[1].trim().equals("")
							&& parts[1].contains("|")) {
						String[] fraction = parts[1].split("\\|");
						numerator = fraction[0];
						denominator = fraction[1];
					}
				}
				
				BigDecimal left = new BigDecimal(internalPart);
				BigDecimal right = new BigDecimal(denominator);
				BigDecimal up = new BigDecimal(numerator);
				try{
					realText = left.add(up.divide(right)).toString();
				}catch(ArithmeticException e){
					realText = left.add(up.divide(right, 10, RoundingMode.HALF_UP)).toString();
				}
			} else if (str.contains("|")) {
				String[] fraction = str.split("\\|");
				if (fraction.length == 2) {
					numerator = fraction[0];
					denominator = fraction[1];
				}
				
				BigDecimal right = new BigDecimal(denominator);
				BigDecimal up = new BigDecimal(numerator);
				try{
					realText = up.divide(right).toString();
				}catch(ArithmeticException e){
					realText = up.divide(right, 10, RoundingMode.HALF_UP).toString();
				}
			} else {
				realText = str;
				internalPart = str;
			}
		} else {
			realText = null;
		}
		return new String[] { internalPart, denominator, numerator };
	}
	
	
    /**
     * Sets the default text size to a given unit and value. See {@link TypedValue} for the
     * possible dimension units. 
     * <p>This method modifies the paint used to draw the text.</p> 
     * 
     * @param unit The desired dimension unit
     * @param size The desired size in the given units.
     */
	public void setTextSizeWithUnit(int unit, float size) {
        Context c = getContext();
        Resources r;

        // Without a context, the system display metrics are used for the conversion.
        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();		
		
        // Example: 14 in TypedValue.COMPLEX_UNIT_DIP at density 2 becomes 28 px.
        setRawTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
	}
	

    /**
     * Resizes the items only: unlike setTextSize it leaves the stored textSize alone and does not
     * reapply family or style, and it requests a layout when any item is visible.
     */
    private void setRawTextSize(float size) {
		for (Iterator<Integer> iterator = segments.keySet().iterator(); iterator.hasNext();) {
			Integer key = iterator.next();
			TextRenderer segment = segments.get(key);
			((TextNumberItem)segment).setTextSize2(size);
			if (segment.isVisible()) {
				requestLayout();
				invalidate();
			}
		}

    }

    public String getText() {
    	return text;
    }
    
    /**
     * Re-parses text first because realText is static and may hold the result of another instance
     * or of a static draw call; a null text gives null.
     */
    public String getRealText() {
    	splitFraction(text);
    	return realText;
    }
    
    /**
     * Stored for callers only; nothing in this view draws or parses it.
     */
    public void setUnFormatText(String unFormatText) {
		this.unFormatText = unFormatText;
	}

	public String getUnFormatText() {
		return unFormatText;
	}

	/**
     * 畫一個NumberView，並且回傳NumberView length
     * @return NumberView的長度
     */
	public static float drawFraction(Canvas canvas, final Paint paint, float x, float y, String internalPart, String denominator, String numerator) {
		float internalLenth = 0, length = 0;
		
		// An integer part of exactly "0" is not drawn and takes no width, and "+0" or "-0" is
		// reduced to its sign alone.
		if (!internalPart.equals("0")) {
			if (internalPart.equals("+0") || internalPart.equals("-0")) {
				internalPart = internalPart.substring(0, 1);
			}
			
			Rect rect = new Rect();
			paint.getTextBounds(internalPart, 0, internalPart.length(), rect);
			// The integer width comes from its glyph bounds, not its advance, so it can differ
			// from measureTextAdvance.
			internalLenth = rect.width();
			length = internalLenth;
		}
		if (denominator.trim().length() > 0 && numerator.trim().length() > 0) {
			//分數劃圖
			float tempTextSize = paint.getTextSize() / 2;
			// Fraction rows use the bold paint at half the caller's size, with the caller's color
			// and alignment.
			linePaint.setColor(paint.getColor());
			
			boldTextPaint.setTextSize(tempTextSize);
			boldTextPaint.setColor(paint.getColor());
			boldTextPaint.setTextAlign(paint.getTextAlign());
			
			float down = measureTextAdvance(boldTextPaint, denominator);
			float downUp = measureTextAdvance(boldTextPaint, numerator);
			// The bar is 2 px wider than the wider row, and the column adds 1 px more; the
			// returned length is the integer width plus that column.
			float vinculum = Math.max(down, downUp) + 2f;
			float lineWidth = vinculum + 1;
			length += lineWidth;
			
			float x1 = 0;
			float lineX = 0;
			float x2;
            switch (paint.getTextAlign()) {
			// Rows are centered in a column placed right after the integer, and the bar starts 1
			// px into it.
			case LEFT: {
				float left = x + internalLenth;
				x1 = (lineWidth - down) / 2 + left;
				lineX = left + 1f;
				x2 = (lineWidth - downUp) / 2 + left;
				break;
			}
			// Here x is the right edge: rows are right-aligned within the column, and x moves left
			// by the column width so the integer ends where the column begins.
			case RIGHT:
				x1 = x - (lineWidth - down) / 2;
				lineX = x - lineWidth + 1f;
				x2 = x - (lineWidth - downUp) / 2;
				x -= lineWidth;
				break;
			// Shifts integer and fraction so their combined width is centered on x. Example:
			// integer 20, column 10 and length 30 give xshift 5; the integer is centered at x-5
			// (x-15 to x+5) and the fraction at x+10, so the whole runs from x-15 to x+15.
			case CENTER: {
				float xshift;
				float internalX;
                if (internalLenth > lineWidth) {
                    xshift = internalLenth - length / 2;
                    x1 = x + xshift + (lineWidth/2);
                    internalX = x - (internalLenth/2 - xshift);
                } else if (internalLenth < lineWidth) {
                    xshift = length / 2 - lineWidth;
                    x1 = (lineWidth/2) + xshift + x;
                    internalX = x + xshift - internalLenth / 2;
                } else {
                	x1 = (lineWidth/2) + x;
                	internalX = x - internalLenth / 2;
                	xshift = 0;
                }
                lineX = xshift + x + 1f;
                // With center alignment both rows share one center.
                x2 = x1;
                x = internalX;
				break;
			}
			default:
				x2 = 0;
				break;
			}
					
			if (!internalPart.equals("0")) {
				canvas.drawText(internalPart, x, y, paint);
			}//顯示分數左方的整數
			// Uses the same vertical stacking as onDraw, measured from y with the bold paint.
			float y1 = boldTextPaint.descent() + y;
			canvas.drawText(denominator, x1, y1, boldTextPaint);//顯示分數下方的字串
			float up = y1 - boldTextPaint.getTextSize();
			canvas.drawLine(lineX, up, lineX + vinculum, up, linePaint);//畫線
			canvas.drawText(numerator, x2, up - 2f, boldTextPaint);//顯示分數上方的字串
		} else {
			//一般數字，不用劃圖
			canvas.drawText(internalPart, x, y, paint);//顯示字串
		}
		
        return length;
	}
	
	/**
	 * Parses text such as "12@3|8" and draws it; parsing also overwrites the shared realText.
	 */
	public static float drawParsedFraction(Canvas canvas, final Paint paint, float x, float y, String fraction) {
        String[] strings = splitFraction(fraction);
        return FuturesNumberView.drawFraction(canvas, paint, x, y, strings[0], strings[1], strings[2]);
	}
	
	/**
	 * get denomator string 
	 */
	public String getDenomatorString(){
		// Returns the denominator item's text, or null when that item does not exist.
		if(segments != null && segments.containsKey(1)){
			TextRenderer s = segments.get(1);
			return s.getText();
		}else{
			return null;
		}
	}
	
	/**
	 * get numerator string
	 */
	public String getNumeratorString(){
		// Returns the numerator item's text, or null when that item does not exist.
		if(segments != null && segments.containsKey(2)){
			TextRenderer s = segments.get(2);
			return s.getText();
		}else{
			return null;
		}
	}
	
	/**
	 * get number string
	 */
	public String getNumberString(){
		// Returns the integer item's text, or null when that item does not exist.
		if(segments != null && segments.containsKey(0)){
			TextRenderer s = segments.get(0);
			return s.getText();
		}else{
			return null;
		}
	}
	
	/**
	 * Sums the per-character advances of the trimmed string, so leading and trailing spaces add
	 * nothing; null or blank text gives 0.
	 */
	public static float measureTextAdvance(Paint paint, String s) {
		if (s == null || s.trim().equals("")) {
			return 0f;
		}
		float textLength = 0;
		String trimmed = s.trim();
		float[] widths = new float[trimmed.length()];
		paint.getTextWidths(trimmed, widths);
		for (int i = 0; i < widths.length; i++) {
			textLength += widths[i];
		}

		return textLength;
	}
}
