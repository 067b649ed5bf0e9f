/*
 * Holds one piece of text for FuturesNumberChartView, with its own TextPaint, and turns it into
 * sizes and a drawn label. The owning view sets the text, scales the paint through
 * setTextSizeScaled, asks setSize for the measured box while measuring, and reads getTextHeight
 * and getTextSize to place the label before calling drawLabel with a baseline point. Size mode 0
 * uses the given text size as is; any other mode derives its size from the text's bounds.
 */
package com.drateto.finance.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

class ChartTextItem implements ChartRenderer2
{
  TextPaint paint;
  boolean visible;
  private int sizeMode;
  private int width;
  private int height;
  private String text;
  private int topPadding;
  private int bottomPadding;
  private int leftPadding;
  private int rightPadding;
  private int maxWidth;
  private int maxHeight;
  private boolean drawn;
  final FuturesNumberChartView owner;
  private Rect textBounds;

  public ChartTextItem(FuturesNumberChartView owner, int sizeMode)
  {
    this.owner = owner;
    this.sizeMode = sizeMode;

    this.visible = true;

    this.width = 0;
    this.height = 0;
    this.text = "";

    this.topPadding = 0;
    this.bottomPadding = 0;
    this.leftPadding = 0;
    this.rightPadding = 0;

    this.maxWidth = -1;
    this.maxHeight = -1;

    this.drawn = false;

    // Creates the paint and textBounds here, since setText and setTextSizeScaled write into
    // textBounds and need it to exist.
    getTextPaint();
  }

  public String getText()
  {
    return this.text;
  }

  @Override
  public String getTitle()
  {
    return this.text;
  }

  /**
   * Blanks a lone zero and strips the digit from a signed zero, so "0" becomes "" and "-0" becomes
   * "-"; a null text stays null and leaves the bounds untouched.
   */
  public void setText(String text)
  {
    this.text = text;
    if (text != null) {
      if (this.text.equals("0"))
        this.text = "";
      else if ((this.text.length() == 2) && ((this.text.charAt(0) == '+') || (this.text.charAt(0) == '-')) && (this.text.charAt(1) == '0')) {
        this.text = this.text.substring(0, 1);
      }
      // The bounds are taken at the current paint size.
      getTextPaint().getTextBounds(this.text, 0, this.text.length(), this.textBounds);
    }
  }

  @Override
  public int getLeftPadding()
  {
    return this.leftPadding;
  }

  @Override
  public int getWidth()
  {
    return this.width;
  }

  public int getHeight()
  {
    return this.height;
  }

  @Override
  public boolean isVisible()
  {
    return this.visible;
  }

  @Override
  public void setSize(int widthMeasureSpec, int heightMeasureSpec)
  {
    int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
    // Hidden or blank text measures as padding alone; otherwise the width is the measured text
    // plus side padding and the height is ascent-to-descent plus top and bottom padding, and
    // EXACTLY and UNSPECIFIED specs keep these sizes whatever the spec size is.
    if ((this.visible) && (this.text != null) && (!this.text.trim().equals(""))) {
      this.width = ((int)this.paint.measureText(this.text) + this.leftPadding + this.rightPadding);
      // AT_MOST caps the measured size at the spec size.
      if (widthMode == View.MeasureSpec.AT_MOST)
        this.width = Math.min(widthSize, this.width);
      this.height = ((int)(getTextHeight() + this.topPadding + this.bottomPadding));
      if (heightMode == View.MeasureSpec.AT_MOST)
        this.height = Math.min(heightSize, this.height);
    } else {
      this.width = (this.leftPadding + this.rightPadding);
      this.height = (this.topPadding + this.bottomPadding);
    }
  }

  @Override
  public void drawLabel(Canvas canvas, float x, float y)
  {
    getTextPaint();

    if ((this.visible) && (this.text != null)) {
      // y is the baseline, so callers add the ascent to reach the top of the text.
      canvas.drawText(this.text, x, y, this.paint);
      this.drawn = true;
    }
  }

  @Override
  public float getTextHeight()
  {
    float f = 0.0F;
    if ((this.visible) && (this.text != null) && (!"".equals(this.text.trim()))) {
      // ascent is negative, so this is the full line height, for example 5 minus -20 giving 25.
      f = getTextPaint().descent() - getTextPaint().ascent();
    }
    return f;
  }

  @Override
  public float getTextSize() {
    float f = 0.0F;
    if ((this.visible) && (this.text != null) && (!"".equals(this.text.trim()))) {
      // Despite its name this returns the text's width: the per-character advance widths summed,
      // or 0 when hidden or blank.
      float[] widths = new float[this.text.length()];
      getTextPaint().getTextWidths(this.text, widths);
      for (int i = 0; i < widths.length; i++)
      {
        float width = widths[i];
        f += width;
      }
    }
    return f;
  }

  // Items other than the whole number are drawn at half the height of the text bounds.
  public void setTextSizeScaled(float f)
  {
    if (0 == this.sizeMode) {
      getTextPaint().setTextSize(f);
    } else {
      getTextPaint().setTextSize(f);

      if ((this.text == null) || (this.text.trim().equals(""))) {
        getTextPaint().getTextBounds("Wg", 0, 2, this.textBounds);
      } else {
        getTextPaint().getTextBounds(this.text, 0, this.text.length(), this.textBounds);
      }
      // Uses the bounds of the text at size f, or "Wg" at size f when the text is blank. Example:
      // bounds from -20 to 7 give 27, halved by integer division to 13.
      float halfHeight = (this.textBounds.bottom - this.textBounds.top) / 2;
      getTextPaint().setTextSize(halfHeight);
    }
  }

  @Override
  public final TextPaint getTextPaint()
  {
    // The paint is built on first use together with textBounds, anti-aliased and with the default
    // typeface.
    if (this.paint == null) {
      this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.paint.setTypeface(Typeface.DEFAULT);
      this.paint.setAntiAlias(true);
      this.textBounds = new Rect();
    }
    return this.paint;
  }

  @Override
  public String toString()
  {
    return this.text;
  }

}
