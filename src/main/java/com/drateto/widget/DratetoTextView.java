/*
 * A View that draws no text itself. Each onDraw passes the stored text, STKItem, keys, gravity,
 * size, colour array, paint and display flags to StockTextRenderer.drawStockCellComplete, inside a
 * box inset by textMargin. The setters store state without invalidating, so callers must request a
 * redraw. textPaint is created lazily by whichever paint-touching setter runs first.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.StockTextRenderer;

public class DratetoTextView extends View {

    private final String logTag = "DratetoTextView";

    private String text;
    private int gravity;

    private float textSize;

    private int viewWidth;
    private int viewHeight;

    private int[] textColors;

    private Paint textPaint;

    // STKItem
    private STKItem stkItem;
    private String stkItemKey;
    private String stkItemSecondKey;

    private int textMargin;

    private boolean debug = false;

    private boolean showFraction;

    private boolean showStockDetailTopQuoteFrame = false;// show stock detail top quote frame

    private boolean oneLineName = false;// show oneLineName

    private boolean showUpDnArrow = false;// show UpDnArrow

    private boolean showLeftRightRect = false;// show left/right rect


    public DratetoTextView(Context context) {
        super(context);

        initDefaults();
    }

    public DratetoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDefaults();
    }

    public DratetoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initDefaults();
    }

    /**
     * Defaults are right gravity, size 10, margin 5 and every display flag off. textPaint and
     * textColors stay null until a setter assigns them.
     */
    private void initDefaults() {
        gravity = Gravity.RIGHT;

        textSize = 10.0F;
        textMargin = 5;

        showStockDetailTopQuoteFrame = false;
        oneLineName = false;
        showUpDnArrow = false;
        showLeftRightRect = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Size is read again on every draw, so a resize is picked up with no extra hook.
        viewWidth = getWidth();
        viewHeight = getHeight();

        if (debug) Log.d(logTag, "Width=" + (viewWidth - textMargin) + ",Height=" + viewHeight + ",gravity=" + gravity);

        // The box is inset by textMargin on all four sides; with the default margin, a 100x40 view
        // gives x from 5 to 95 and y from 5 to 35.
        StockTextRenderer.drawStockCellComplete(getContext(), stkItem, text, stkItemKey, stkItemSecondKey, textMargin, textMargin, viewWidth - textMargin, viewHeight - textMargin, canvas, textSize, gravity, textPaint, textColors, showStockDetailTopQuoteFrame, oneLineName, showUpDnArrow, showLeftRightRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // AT_MOST and EXACTLY both take the full offered size, so wrap_content fills the available
        // space. Only UNSPECIFIED falls back to 100 px.
        if (widthMode == MeasureSpec.AT_MOST) {
            // Parent has imposed a maximum size on us
            width = widthSize;
        } else if (widthMode == MeasureSpec.EXACTLY) {
            // parent has told us how big to be
            width = widthSize;
        } else { // MeasureSpec.UNSPECIFIED
             // Parent doesn't have any restrictions on the size
            width = 100;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            // Parent has imposed a maximum size on us
            height = heightSize;
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // parent has told us how big to be
            height = heightSize;
        } else { // MeasureSpec.UNSPECIFIED
            // Parent doesn't have any restrictions on the size
            height = 100;
        }
        setMeasuredDimension(width, height);
    }

    public void setIsShowLeftRightRect(boolean isShowLeftRightRect_){
        this.showLeftRightRect = isShowLeftRightRect_;
    }

    public void setIsShowUpDnArrow(boolean isShowUpDnArrow_){
        this.showUpDnArrow = isShowUpDnArrow_;
    }

    public void setIsOneLineName(boolean isOneLineName_){
        this.oneLineName = isOneLineName_;
    }

    public void setTextSize(float textSize_) {
        this.textSize = textSize_;
    }

    public void setSTKItem(STKItem stkItem_) {
        this.stkItem = stkItem_;
    }

    public void setStkItemKey(String stkItemKey_) {
        this.stkItemKey = stkItemKey_;
    }

    public String getStkItemKey() {
        return stkItemKey;
    }

    public STKItem getStkItem() {
        return stkItem;
    }

    public void setStkItemKeys(String stkItemKey_, String stkItemSecondKey_) {
        this.stkItemKey = stkItemKey_;
        this.stkItemSecondKey = stkItemSecondKey_;
    }

    public void setGravity(int gravity_) {
        this.gravity = gravity_;
    }

    public void setText(String text_) {
        this.text = text_;
        // The text is only painted, so the content description carries it for accessibility.
        this.setContentDescription(text_);
    }

    public String getText() {

        // Null text is reported as an empty string, so this getter never returns null.
        if (null == text) {
            return "";
        } else {
            return text;
        }

    }

    public void setTextColor(int color) {
        setTextColorInternal(color, false);
    }

    /**
     * Creates the paint with anti-aliasing if needed. With clear, the flags are first reset to
     * anti-alias only, which drops any other flags set earlier.
     */
    public void setTextColorInternal(int color, boolean clear) {
        if (null == textPaint) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
        }
        if (clear) {
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(color);
        } else {
            textPaint.setColor(color);
        }
    }

    public void setTextMargin(int textMargin_) {
        this.textMargin = textMargin_;
    }

    public void setShowFraction(boolean flag_) {
        this.showFraction = flag_;
    }

    public void setDebug(boolean flag_) {
        this.debug = flag_;
    }

    public void setNormalText(String text_) {
        setNormalTextInternal(text_, false);
    }

    /**
     * Forces CENTER gravity and colour 0xFFFFFFFF. With clear, the colour is set directly on the
     * paint without changing its flags.
     */
    public void setNormalTextInternal(String text_, boolean clear) {
        this.text = text_;
        this.gravity = Gravity.CENTER;

        if (null == textPaint) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
        }

        if (clear) {
            textPaint.setColor(0xFFFFFFFF);
        } else {
            setTextColorInternal(0xFFFFFFFF, false);
        }
    }

    public void setTextWithGravity(String text_, int gravity_) {
        setTextWithGravityInternal(text_, gravity_, false);
    }

    public void setTextWithGravityInternal(String text_, int gravity_, boolean clear) {
        this.text = text_;
        this.gravity = gravity_;

        if (null == textPaint) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
        }

        if (clear) {
            textPaint.setColor(0xFFFFFFFF);
        } else {
            setTextColorInternal(0xFFFFFFFF, false);
        }

    }

    public void setTextColorArray(int[] dratetoColorID_) {
        setTextColorsInternal(dratetoColorID_, false);
    }

    /**
     * Stores the array. The paint is touched only with clear: it is created if missing, then its
     * flags are reset to anti-alias and its colour to 0xFFFFFFFF.
     */
    public void setTextColorsInternal(int[] dratetoColorID_, boolean clear) {
        this.textColors = dratetoColorID_;

        if (clear) {
            if (null == textPaint) {
                textPaint = new Paint();
            }
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(0xFFFFFFFF);
        }
    }

    public void setIsStockDetailTopQuoteFrame(boolean showStockDetailTopQuoteFrame_){
        this.showStockDetailTopQuoteFrame = showStockDetailTopQuoteFrame_;
    }
    public void setPaintTextSize(float textSize_) {
        setPaintTextSizeInternal(textSize_, false);
    }

    /**
     * Sets the paint's own text size, which is separate from the textSize field passed to the
     * renderer.
     */
    public void setPaintTextSizeInternal(float textSize_, boolean clear) {
        if (null == textPaint) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
        }

        if (clear) {
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(textSize_);
        } else {
            textPaint.setTextSize(textSize_);
        }
    }

}
