/*
 * Draws a price as a whole number followed by an optional stacked fraction: numerator over a
 * divider line over denominator. Text given to setText, or read from XML attributes, is split by
 * splitValues into the three strings, each held by a ChartTextItem keyed 0, 1 or 2 in chartItems,
 * and the split also stores the decimal value in realText. Measuring sizes every item and then
 * adds padding, margins and the fraction column; drawing places the number by gravity first and
 * then lays the fraction out from the position drawItem left behind. Redraw requests are ignored
 * until the first onDraw.
 */
package com.drateto.finance.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FuturesNumberChartView extends View
{
  /**
   * Both paints are static, so every instance shares them; the divider color is set from the
   * instance's own textColor just before the divider is drawn.
   */
  private static TextPaint boldTextPaint;
  private static Paint linePaint;
  private String text;
  private int textColor = Color.BLACK;
  private int gravity = Gravity.TOP | Gravity.LEFT;
  private int typefaceStyle;
  private int textStyle;
  private float textSize;
  /**
   * Keys 0, 1 and 2 hold the whole number, the denominator and the numerator; most methods cast
   * the entries to ChartTextItem and read all three keys without a null check, so all three must
   * exist before measuring or drawing.
   */
  private Map<Integer, ChartRenderer2> chartItems = new HashMap<Integer, ChartRenderer2>();
  /**
   * Set by the first onDraw; until then invalidate does nothing and setTypeface skips the
   * relayout.
   */
  private boolean laidOut = false;
  /**
   * Width of the fraction divider line, written by getMinimumLayoutWidth and recomputed from text
   * widths in onDraw.
   */
  private int dividerWidth;
  /**
   * Holds the value from this instance's latest splitValues call.
   */
  private String realText;
  private String unFormatText;
  /**
   * Baseline position of the whole number, left by drawItem and used by onDraw to place the
   * fraction.
   */
  private float numberLeft;
  private float numberTop;

  
  static
  {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.measureText("H");
    linePaint = new Paint();
    linePaint.setAntiAlias(true);
    linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    linePaint.setStrokeWidth(1.0F);
    boldTextPaint = new TextPaint();
    boldTextPaint.setAntiAlias(true);
    boldTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
  }

  public FuturesNumberChartView(Context context)
  {
    this(context, null);
  }

  public FuturesNumberChartView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public FuturesNumberChartView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.FuturesNumberChartView, 0, 0);
    String numberText;
    String denominatorText;
    String numeratorText;
    int gravityAttr;
    String textAttr;
    try {
      numberText = a.getString(StyleableRes.FuturesNumberChartView_numberChart);
      denominatorText = a.getString(StyleableRes.FuturesNumberChartView_denominatorChart);
      numeratorText = a.getString(StyleableRes.FuturesNumberChartView_numeratorChart);
      this.typefaceStyle = a.getInt(StyleableRes.FuturesNumberChartView_android_typeface, -1);
      this.textStyle = a.getInt(StyleableRes.FuturesNumberChartView_android_textStyle, -1);
      // Falls back to 14 pixels when the attribute is absent; typeface and style fall back to -1,
      // which applyTypeface treats as no choice.
      this.textSize = a.getDimensionPixelSize(StyleableRes.FuturesNumberChartView_android_textSize, 14);
      this.textColor = a.getInt(StyleableRes.FuturesNumberChartView_android_textColor, Color.BLACK);
      gravityAttr = a.getInt(StyleableRes.FuturesNumberChartView_android_gravity, Gravity.TOP | Gravity.LEFT);
      textAttr = a.getString(StyleableRes.FuturesNumberChartView_android_text);
    }
    finally {
      a.recycle();
    }
    // Order matters: the three items must exist before setText or applyPaint touch them, a
    // non-blank android:text replaces the three separate texts, and applyPaint runs last because
    // fraction items size their font from their current text.
    setGravity(gravityAttr);
    setItemTexts(numberText, denominatorText, numeratorText);
    if ((textAttr != null) && !textAttr.trim().equals(""))
      setText(textAttr);
    applyPaint();
  }

  private final void applyPaint()
  {
    if (linePaint == null) {
      linePaint = new Paint();
      linePaint.setAntiAlias(true);
      linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
      linePaint.setStrokeWidth(1.0F);
    }
    linePaint.setColor(this.textColor);
    setChildViewPaintFormat(this.textSize);
  }

  private void setChildViewPaintFormat(float textSize) {
    this.textSize = textSize;

    Iterator<Integer> iterator = this.chartItems.keySet().iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;

      ChartTextItem item = (ChartTextItem)this.chartItems.get(iterator.next());
      // Each item scales the same base size by its own mode, so fraction items end up with a size
      // derived from their text bounds rather than the base size.
      item.setTextSizeScaled(this.textSize);
      applyTypeface(item.getTextPaint(),  this.typefaceStyle, this.textStyle);
    }
  }

  private void applyTypeface(TextPaint paint, int typefaceIndex, int style)
  {
    Typeface typeface = null;

      // Values 1 to 3 pick sans serif, serif and monospace; anything else, including -1, leaves
      // typeface null so only the style picks a default.
      switch (typefaceIndex)
      {
      case 1:
        typeface = Typeface.SANS_SERIF;
        break;
      case 2:
        typeface = Typeface.SERIF;
        break;
      case 3:
        typeface = Typeface.MONOSPACE;
        break;
      }
    applyTypefaceStyle(paint, typeface, style);
  }

  protected void applyTypefaceStyle(TextPaint paint, Typeface typeface, int style)
  {
    // style is a Typeface style bit set, 1 for bold and 2 for italic; zero or -1 clears any faked
    // styling.
    if (style > 0)
    {
      Typeface styled;
      if (typeface == null)
        styled = Typeface.defaultFromStyle(style);
      else
        styled = Typeface.create(typeface, style);
      setTypefaceIfChanged(paint, styled);
      // styles the typeface cannot provide are faked on the paint
      int fakeStyle = style & ~(styled != null ? styled.getStyle() : 0);
      // Example: asking for bold italic (3) from a typeface that only has bold (1) leaves 2, so
      // the paint gets a -0.25 skew but no fake bold.
      paint.setFakeBoldText((fakeStyle & 0x1) != 0);
      paint.setTextSkewX((fakeStyle & 0x2) != 0 ? -0.25F : 0.0F);

    }
    else
    {
      paint.setFakeBoldText(false);
      paint.setTextSkewX(0.0F);
      setTypefaceIfChanged(paint, typeface);
    }
  }

  protected void setTypefaceIfChanged(TextPaint paint, Typeface typeface)
  {
    // The invalidate only redraws once the view has been drawn, because of the override below.
    if (paint.getTypeface() != typeface)
    {
      paint.setTypeface(typeface);
      invalidate();
    }
  }

  public void setTypeface(Typeface typeface)
  {
    Iterator<Integer> iterator = this.chartItems.keySet().iterator();
    while (iterator.hasNext())
    {
      TextPaint paint = this.chartItems.get(iterator.next()).getTextPaint();
      if (paint.getTypeface() != typeface)
        paint.setTypeface(typeface);
    }
    // Before the first draw the new typeface is simply used when drawing starts.
    if (this.laidOut)
    {
      requestLayout();
      invalidate();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Items are measured first because measureWidth and measureHeight read their widths and
    // heights.
    Iterator<Integer> iterator = this.chartItems.keySet().iterator();
    while (iterator.hasNext())
    {
      this.chartItems.get(iterator.next()).setSize(widthMeasureSpec, heightMeasureSpec);
    }
    int width = measureWidth(widthMeasureSpec);
    int height = measureHeight(heightMeasureSpec);
    Drawable background = getBackground();
    if (background != null)
    {
      // A background's minimum size can enlarge the result but never shrink it.
      width = Math.max(width, background.getMinimumWidth());
      height = Math.max(height, background.getMinimumHeight());
    }
    setMeasuredDimension(widthMeasureSpec != View.MeasureSpec.EXACTLY ? Math.max(width, getSuggestedMinimumWidth()) : width,
        heightMeasureSpec != View.MeasureSpec.EXACTLY ? Math.max(height, getSuggestedMinimumHeight()) : height);
  }

  protected int measureWidth(int measureSpec)
  {
    int mode = View.MeasureSpec.getMode(measureSpec);
    int size = View.MeasureSpec.getSize(measureSpec);
    // Exact keeps the given size, at-most caps the content size, and unspecified uses the
    // content size.
    if (mode != View.MeasureSpec.EXACTLY)
    {
      int contentWidth = getMinimumLayoutWidth();
      if (mode == View.MeasureSpec.AT_MOST)
        size = Math.min(contentWidth, size);
      else
        size = contentWidth;
    }

    return size;
  }

  protected int measureHeight(int measureSpec)
  {
    int mode = View.MeasureSpec.getMode(measureSpec);
    int size = View.MeasureSpec.getSize(measureSpec);
    if (mode != View.MeasureSpec.EXACTLY)
    {
      int contentHeight = getMinimumLayoutHeight();
      if (mode == View.MeasureSpec.AT_MOST)
        size = Math.min(contentHeight, size);
      else
        size = contentHeight;
    }

    return size;
  }

  protected int getMinimumLayoutWidth()
  {
    ChartTextItem numberItem = (ChartTextItem)this.chartItems.get(0);
    ChartTextItem denominatorItem = (ChartTextItem)this.chartItems.get(1);
    ChartTextItem numeratorItem = (ChartTextItem)this.chartItems.get(2);
    // Margins are added only when the layout params are MarginLayoutParams.
    int width = 0;
    if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)getLayoutParams();
      width = margins.leftMargin + margins.rightMargin;
    }
    if (numberItem.isVisible())
    {
      int padding = getPaddingLeft() + getPaddingRight();
      // ChartTextItem.getWidth is the item's measured width, padding included.
      width = numberItem.getWidth() + padding + width;
    }
    if ((denominatorItem.isVisible()) && (numeratorItem.isVisible()))
    {
      // The fraction column is 4 pixels wider than its wider part, plus 1 more; example: number
      // 30, parts 10 and 14, no padding or margins, gives 30 + 18 + 1 = 49.
      int fractionWidth = 4 + Math.max(denominatorItem.getWidth(), numeratorItem.getWidth());
      dividerWidth = fractionWidth;
      width += fractionWidth + 1;
    }

    return width;
  }

  protected int getMinimumLayoutHeight()
  {
    ChartTextItem numberItem = (ChartTextItem)this.chartItems.get(0);
    ChartTextItem denominatorItem = (ChartTextItem)this.chartItems.get(1);
    ChartTextItem numeratorItem = (ChartTextItem)this.chartItems.get(2);
    int height = 0;
    if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)getLayoutParams();
      height = margins.topMargin + margins.bottomMargin;
    }
    if (numberItem.isVisible()) {
      int padding = getPaddingTop() + getPaddingBottom();
      height = padding + numberItem.getHeight();
    }

    if ((denominatorItem.isVisible()) && (numeratorItem.isVisible())) {
      int fractionPadding = getPaddingTop() + getPaddingBottom();
      // The two parts stack with a 2 pixel gap and a 1 pixel divider: heights 12 and 12 with no
      // padding give 27, which wins over a number height of 20.
      int fractionHeight = 1 + (fractionPadding + denominatorItem.getHeight() + numeratorItem.getHeight() + 2);
      height = Math.max(height, fractionHeight);
    }
    return Math.round(height);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // The first draw turns on invalidate and the typeface relayout.
    if (!this.laidOut)
      this.laidOut = true;
    ChartTextItem numberItem = (ChartTextItem)this.chartItems.get(Integer.valueOf(0));
    ChartTextItem denominatorItem = (ChartTextItem)this.chartItems.get(Integer.valueOf(1));
    ChartTextItem numeratorItem = (ChartTextItem)this.chartItems.get(Integer.valueOf(2));

    // The number is drawn first because drawItem sets numberLeft and numberTop, which the fraction
    // below is placed from.
    drawItem(canvas, this.chartItems.get(Integer.valueOf(0)));
    if ((denominatorItem.isVisible()) && (numeratorItem.isVisible())) {
      float numberWidth = (int)numberItem.getTextSize();
      float denominatorWidth = denominatorItem.getTextSize();
      float numeratorWidth = numeratorItem.getTextSize();
      // The fraction starts right after the number's text width, one pixel further when the number
      // is shown.
      int fractionLeft = (int)(numberWidth + this.numberLeft);
      if (numberItem.isVisible())
        fractionLeft++;
      int middleY = getExtendedPaddingTop() + (-1 + (getComponentHeight() - getPaddingTop() - getPaddingBottom())) / 2;
      // Recomputed from text widths, so the line is 4 pixels wider than the wider part and each
      // part is centred on it: a divider of 18 and a part of width 10 gives an offset of 4.
      this.dividerWidth = ((int)(4.0F + Math.max(denominatorWidth, numeratorWidth)));
      int denominatorX = (int)(fractionLeft + (this.dividerWidth - denominatorWidth) / 2.0F);
      // The denominator's baseline sits one of its descents below the number's baseline, the
      // divider one text size above that, and the numerator 2 pixels above the divider; example:
      // number baseline 40, descent 3 and size 10 give 43, 33 and 31.
      int denominatorY = (int)(this.numberTop + denominatorItem.paint.descent());
      denominatorItem.drawLabel(canvas, denominatorX, denominatorY);
      int lineY = (int)(denominatorY - denominatorItem.paint.getTextSize());
      linePaint.setColor(this.textColor);
      canvas.drawLine(fractionLeft, lineY, fractionLeft + this.dividerWidth, lineY, linePaint);
      int numeratorX = (int)(fractionLeft + (this.dividerWidth - numeratorWidth) / 2.0F);
      numeratorItem.drawLabel(canvas, numeratorX, lineY - 2);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // measure(0, 0) passes UNSPECIFIED specs, so each item is re-measured at its full text size
    // and the view at its content size after every layout pass.
    measure(0, 0);
  }

  protected void drawItem(Canvas canvas, ChartRenderer2 item)
  {
    if (item.isVisible()) {
      // The gravity-adjusted padding shifts the start; the ascent is added because drawLabel takes
      // a baseline, so the text's top lands on that shifted top.
      this.numberLeft = getExtendedPaddingLeft() + item.getLeftPadding();
      this.numberTop = getExtendedPaddingTop();
      this.numberTop += Math.abs(item.getTextPaint().ascent());
      item.drawLabel(canvas, this.numberLeft, this.numberTop);
    }
  }

  public void setTextSize(float textSize)
  {
    setChildViewPaintFormat(textSize);
    requestLayout();
    invalidate();
  }

  @Override
  public void invalidate()
  {
    // Redraw requests before the first onDraw are dropped.
    if (this.laidOut)
      super.invalidate();
  }

  public void putItem(String text, Map<Integer, ChartRenderer2> chartItems, int key) {
    // An existing item is updated in place by updateItem; the returned item is stored only when
    // the key had no entry.
    ChartTextItem chart = (ChartTextItem)chartItems.get(key);
    ChartTextItem chart2 = updateItem(chart, key, text);
    if (chartItems.get(key) == null)
      chartItems.put(key, chart2);
  }

  private ChartTextItem updateItem(ChartTextItem item, int key, String text)  {
    if (item == null) {
      // The key doubles as the size mode, so only the whole number, key 0, keeps the full text
      // size.
      item = new ChartTextItem(this, key);
    }
    // Nothing changes when the new text equals the current one, and the null return tells putItem
    // so; a null text always counts as a change.
    if ((item == null) || (text == null) || (item.getText() == null) || (!item.getText().equals(String.valueOf(text)))) {
      item.setText(text);
      // The whole number stays visible for any text; a fraction part is hidden when blank, and
      // numeric text hides it when it parses to zero, so "0.0" is hidden and "3" shown, while
      // other text leaves visibility as it was.
      if (key == 0) {
        item.visible = true;
      }
      else if ((text == null) || (text.trim().equals(""))) {
        item.visible = false;
      }
      else
      {
        // a fraction part is only shown when it is a non-zero number
        if (text.matches("^(-?\\d+)(\\.\\d+)?$"))
          item.visible = (Float.parseFloat(text) != 0.0F);
      }

      invalidate();
    }
    else {
      item = null;
    }

    return item;
  }

  public void setItemTexts(String number, String denominator, String numerator) {
    putItem(number, chartItems, 0);
    putItem(denominator, chartItems, 1);
    putItem(numerator, chartItems, 2);
  }

  public void setTextColor(int textColor)
  {
    Iterator<Integer> iterator = this.chartItems.keySet().iterator();
    while (true)
    {
      if (!iterator.hasNext())
      {
        linePaint.setColor(textColor);
        this.textColor = textColor;
        invalidate();
        return;
      }
      ChartRenderer2 item = this.chartItems.get(iterator.next());
      item.getTextPaint().setColor(textColor);
    }
  }

  public void setGravity(int gravity)
  {
    // Only a change of gravity relayouts; since the field starts as TOP | LEFT, the default
    // attribute leaves it as is.
    if (this.gravity != gravity) {
      // A missing axis defaults to LEFT or TOP.
      if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0)
        gravity |= Gravity.LEFT;
      if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0)
        gravity |= Gravity.TOP;
      this.gravity = gravity;

      requestLayout();
      invalidate();
    }

  }

  public int getGravity()  {
    return this.gravity;
  }

  private int getExtendedPaddingTop()  {
    int top = getPaddingTop();
    int paddingBottom = getPaddingBottom();
    int height = getHeight();
    int available = height - top - paddingBottom;
    int content = getComponentHeight();
    // Example: height 100, no padding, content 30: TOP keeps 0, BOTTOM gives 70, and any other
    // vertical gravity centres at 35.
    switch (Gravity.VERTICAL_GRAVITY_MASK & this.gravity)
    {
    case Gravity.TOP:
      break;
    case Gravity.BOTTOM:
      top += available - content;
      break;
    default:
      top += (available - content) / 2;
      break;
    }
    return top;
  }

  private int getExtendedPaddingLeft()
  {
    int left = getPaddingLeft();
    int paddingRight = getPaddingRight();
    int width = getWidth();
    int available = width - left - paddingRight;
    int content = getComponentWidth();
    // Horizontal placement follows the same rule as getExtendedPaddingTop, with RIGHT pushing the
    // content to the far edge.
    switch (Gravity.HORIZONTAL_GRAVITY_MASK & this.gravity)
    {
    case Gravity.LEFT:
      break;
    case Gravity.RIGHT:
      left += available - content;
      break;
    default:
      left += (available - content) / 2;
      break;
    }
    return left;
  }

  private int getComponentHeight()
  {
    ChartTextItem numberItem = (ChartTextItem)this.chartItems.get(0);
    ChartTextItem denominatorItem = (ChartTextItem)this.chartItems.get(1);
    ChartTextItem numeratorItem = (ChartTextItem)this.chartItems.get(2);
    float fractionHeight = 0.0F;
    if ((denominatorItem.isVisible()) && (numeratorItem.isVisible()))
      fractionHeight = denominatorItem.getTextHeight() + numeratorItem.getTextHeight() + 2.0F + 1.0F;
    return (int)Math.max(numberItem.getTextHeight(), fractionHeight);
  }

  private int getComponentWidth()
  {
    ChartTextItem numberItem = (ChartTextItem)this.chartItems.get(0);
    ChartTextItem denominatorItem = (ChartTextItem)this.chartItems.get(1);
    ChartTextItem numeratorItem = (ChartTextItem)this.chartItems.get(2);
    float numberWidth = numberItem.getTextSize();
    float fractionWidth = 0.0F;
    if ((denominatorItem.isVisible()) && (numeratorItem.isVisible()))
      fractionWidth = Math.max(denominatorItem.getTextSize(), numeratorItem.getTextSize()) + 1.0F + 4.0F;
    return (int)(fractionWidth + numberWidth);
  }
  public void setText(String text){
    // The raw text is kept for getText, and splitting also refreshes realText.
    this.text = text;
    String[] values = splitValues(this.text);
      putItem(values[0], this.chartItems, 0);//整數
      putItem(values[1], this.chartItems, 1);//分母
      putItem(values[2], this.chartItems, 2);//分子

    requestLayout();
    invalidate();
  }

  // Splits "number@numerator|denominator", "numerator|denominator" or a plain number
  // and stores the resulting decimal value as the real text.
  private String[] splitValues(String value){
    // Returns number, denominator and numerator in that order, with empty strings for missing
    // parts; example: "12@3|8" gives "12", "8", "3" and realText 12.375, and a plain "12.5" gives
    // only the number, so both fraction items are hidden.
    String[] parts = new String[3];
    String num = "";
    String down = "";
    String up = "";
    if (value != null){
      if (value.contains("@")){
        String[] tmp = value.split("\\@");
        if ((tmp != null) && (tmp.length > 0)){
          num = tmp[0];
          if ((tmp.length > 1) && (tmp[1] != null) && (!tmp[1].trim().equals("")) && (tmp[1].contains("|"))){
            String[] fraction = tmp[1].split("\\|");
            up = fraction[0];
            down = fraction[1];
          }
        }

        BigDecimal bi1 = new BigDecimal(num);
        BigDecimal bi2 = new BigDecimal(down);
        BigDecimal bi3 = new BigDecimal(up);
        // Exact division throws ArithmeticException for a non-terminating result, so it is retried
        // at 10 places rounding half up; "12@1|3" gives 12.3333333333.
        try{
          realText = bi1.add(bi3.divide(bi2)).toString();
        }catch (ArithmeticException e){
          realText = bi1.add(bi3.divide(bi2, 10, RoundingMode.HALF_UP)).toString();
        }
      }else if (value.contains("|")){
        String[] fraction = value.split("\\|");
        if (fraction.length == 2){
          up = fraction[0];
          down = fraction[1];
        }

        BigDecimal bi2 = new BigDecimal(down);
        BigDecimal bi3 = new BigDecimal(up);
        // Same retry as above: "1|3" gives 0.3333333333.
        try{
          realText = bi3.divide(bi2).toString();
        }catch (ArithmeticException e){
          realText = bi3.divide(bi2, 10, RoundingMode.HALF_UP).toString();
        }
      }else{
        // A plain value is taken as is, without parsing.
        realText = value;
        num = value;
      }
    }else
      realText= null;


    parts[0] = num;
    parts[1] = down;
    parts[2] = up;
    return parts;
  }

  private void setRawTextSize(float size)   {
    Iterator<Integer> iterator = chartItems.keySet().iterator();
    while (true)    {
      if (!iterator.hasNext())
        return;
      ChartRenderer2 item = chartItems.get(iterator.next());
      ((ChartTextItem)item).setTextSizeScaled(size);
      if (item.isVisible()) {
        requestLayout();
        invalidate();
      }
    }
  }

  public String getText() {
    return this.text;
  }

  public String getRealText(){
    // Null until a split has run, and after setText(null).
    return realText;
  }

  public void setUnFormatText(String unFormatText){
    this.unFormatText = unFormatText;
  }

  public String getUnFormatText(){
    return this.unFormatText;
  }

  public String getDenomatorString(){
    if ((this.chartItems == null) || (!this.chartItems.containsKey(Integer.valueOf(1)))) {
      return null;
    }
    // Returns the item's text after its normalisation, so a zero part reads as an empty string.
    return this.chartItems.get(Integer.valueOf(1)).getTitle();
  }

  public String getNumeratorString() {
    if ((this.chartItems == null) || (!this.chartItems.containsKey(Integer.valueOf(2)))) {
      return null;
    }
    return this.chartItems.get(Integer.valueOf(2)).getTitle();
  }

  public String getNumberString(){
    if ((this.chartItems == null) || (!this.chartItems.containsKey(Integer.valueOf(0)))) {
      return null;
    }
    return this.chartItems.get(Integer.valueOf(0)).getTitle();
  }
}
