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

/**
 * Draws a futures price as a whole number followed by an optional stacked fraction. Item keys: 0
 * is the whole number, 1 the denominator (drawn below the line) and 2 the numerator (drawn above
 * it).
 */
public class FuturesNumberChartView extends View
{
  private static TextPaint boldTextPaint;
  /**
   * Shared by every instance, so its colour is set from textColor again right before each divider
   * is drawn.
   */
  private static Paint linePaint;
  private String text;
  private int textColor = Color.BLACK;
  private int gravity = Gravity.TOP | Gravity.LEFT;
  private int typefaceStyle;
  private int textStyle;
  private float textSize;
  private Map<Integer, ChartRenderer2> chartItems = new HashMap<Integer, ChartRenderer2>();
  private boolean laidOut = false;
  private int dividerWidth;
  /**
   * Holds the value from this instance's latest splitValues call.
   */
  private String realText;
  private String unFormatText;
  private float numberLeft;
  private float numberTop;

  
  static
  {
    Paint localPaint = new Paint();
    localPaint.setAntiAlias(true);
    localPaint.measureText("H");
    linePaint = new Paint();
    linePaint.setAntiAlias(true);
    linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    linePaint.setStrokeWidth(1.0F);
    boldTextPaint = new TextPaint();
    boldTextPaint.setAntiAlias(true);
    boldTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
  }

  public FuturesNumberChartView(Context paramContext)
  {
    this(paramContext, null);
  }

  public FuturesNumberChartView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public FuturesNumberChartView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, StyleableRes.FuturesNumberChartView, 0, 0);
    String localObject1;
    String str1;
    String str2;
    int k;
    String str3;
    try {
      localObject1 = localTypedArray.getString(StyleableRes.FuturesNumberChartView_numberChart);
      str1 = localTypedArray.getString(StyleableRes.FuturesNumberChartView_denominatorChart);
      str2 = localTypedArray.getString(StyleableRes.FuturesNumberChartView_numeratorChart);
      this.typefaceStyle = localTypedArray.getInt(StyleableRes.FuturesNumberChartView_android_typeface, -1);
      this.textStyle = localTypedArray.getInt(StyleableRes.FuturesNumberChartView_android_textStyle, -1);
      this.textSize = localTypedArray.getDimensionPixelSize(StyleableRes.FuturesNumberChartView_android_textSize, 14);
      this.textColor = localTypedArray.getInt(StyleableRes.FuturesNumberChartView_android_textColor, Color.BLACK);
      k = localTypedArray.getInt(StyleableRes.FuturesNumberChartView_android_gravity, Gravity.TOP | Gravity.LEFT);
      str3 = localTypedArray.getString(StyleableRes.FuturesNumberChartView_android_text);
    }
    finally {
      // Every attribute is read before recycling; the array must not be used after this.
      localTypedArray.recycle();
    }
    setGravity(k);
    // The three items must exist before setText, applyPaint and measuring, which cast and read
    // them without null checks.
    setItemTexts(localObject1, str1, str2);
    // A non-blank text attribute overrides the three separate item attributes.
    if ((str3 != null) && !str3.trim().equals(""))
      setText(str3);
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

    Iterator<Integer> localIterator = this.chartItems.keySet().iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;

      ChartTextItem localChartTextItem = (ChartTextItem)this.chartItems.get(localIterator.next());
      localChartTextItem.setTextSizeScaled(this.textSize);
      applyTypeface(localChartTextItem.getTextPaint(),  this.typefaceStyle, this.textStyle);
    }
  }

  private void applyTypeface(TextPaint paramTextPaint, int paramInt1, int paramInt2)
  {
    Typeface localTypeface = null;

      // Values 1, 2 and 3 select sans, serif and monospace; anything else, including the unset -1,
      // leaves the family null.
      switch (paramInt1)
      {
      case 1:
        localTypeface = Typeface.SANS_SERIF;
        break;
      case 2:
        localTypeface = Typeface.SERIF;
        break;
      case 3:
        localTypeface = Typeface.MONOSPACE;
        break;
      }
    applyTypefaceStyle(paramTextPaint, localTypeface, paramInt2);
  }

  protected void applyTypefaceStyle(TextPaint paramTextPaint, Typeface paramTypeface, int paramInt)
  {
    // An unset (-1) or normal (0) style clears fake bold and skew. Example: bold italic (3) on a
    // family that only has bold leaves 2, so only the skew is faked.
    if (paramInt > 0)
    {
      Typeface localTypeface;
      if (paramTypeface == null)
        localTypeface = Typeface.defaultFromStyle(paramInt);
      else
        localTypeface = Typeface.create(paramTypeface, paramInt);
      setTypefaceIfChanged(paramTextPaint, localTypeface);
      // styles the typeface cannot provide are faked on the paint
      int i = paramInt & ~(localTypeface != null ? localTypeface.getStyle() : 0);
      paramTextPaint.setFakeBoldText((i & 0x1) != 0);
      paramTextPaint.setTextSkewX((i & 0x2) != 0 ? -0.25F : 0.0F);

    }
    else
    {
      paramTextPaint.setFakeBoldText(false);
      paramTextPaint.setTextSkewX(0.0F);
      setTypefaceIfChanged(paramTextPaint, paramTypeface);
    }
  }

  protected void setTypefaceIfChanged(TextPaint paramTextPaint, Typeface paramTypeface)
  {
    // Reference comparison; invalidates only when the paint really changes.
    if (paramTextPaint.getTypeface() != paramTypeface)
    {
      paramTextPaint.setTypeface(paramTypeface);
      invalidate();
    }
  }

  public void setTypeface(Typeface paramTypeface)
  {
    Iterator<Integer> localIterator = this.chartItems.keySet().iterator();
    while (localIterator.hasNext())
    {
      TextPaint localTextPaint = this.chartItems.get(localIterator.next()).getTextPaint();
      if (localTextPaint.getTypeface() != paramTypeface)
        localTextPaint.setTypeface(paramTypeface);
    }
    // Before the first draw there is nothing on screen to lay out again.
    if (this.laidOut)
    {
      requestLayout();
      invalidate();
    }
  }

  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    // Items get the specs first because getMinimumLayoutWidth and getMinimumLayoutHeight read the
    // widths and heights set here.
    Iterator<Integer> localIterator = this.chartItems.keySet().iterator();
    while (localIterator.hasNext())
    {
      this.chartItems.get(localIterator.next()).setSize(paramInt1, paramInt2);
    }
    int i = measureWidth(paramInt1);
    int j = measureHeight(paramInt2);
    Drawable localDrawable = getBackground();
    if (localDrawable != null)
    {
      i = Math.max(i, localDrawable.getMinimumWidth());
      j = Math.max(j, localDrawable.getMinimumHeight());
    }
    setMeasuredDimension(paramInt1 != 1073741824 ? Math.max(i, getSuggestedMinimumWidth()) : i,
        paramInt2 != 1073741824 ? Math.max(j, getSuggestedMinimumHeight()) : j);
  }

  protected int measureWidth(int paramInt)
  {
    int i = View.MeasureSpec.getMode(paramInt);
    int j = View.MeasureSpec.getSize(paramInt);
    // 1073741824 is MeasureSpec.EXACTLY and -2147483648 is AT_MOST. Exact keeps the given size,
    // at-most caps the content size, and unspecified uses the content size.
    if (i != 1073741824)
    {
      int k = getMinimumLayoutWidth();
      if (i == -2147483648)
        j = Math.min(k, j);
      else
        j = k;
    }

    return j;
  }

  protected int measureHeight(int paramInt)
  {
    int i = View.MeasureSpec.getMode(paramInt);
    int j = View.MeasureSpec.getSize(paramInt);
    if (i != 1073741824)
    {
      int k = getMinimumLayoutHeight();
      if (i == -2147483648)
        j = Math.min(k, j);
      else
        j = k;
    }

    return j;
  }

  protected int getMinimumLayoutWidth()
  {
    ChartTextItem localChartTextItem1 = (ChartTextItem)this.chartItems.get(0);
    ChartTextItem localChartTextItem2 = (ChartTextItem)this.chartItems.get(1);
    ChartTextItem localChartTextItem3 = (ChartTextItem)this.chartItems.get(2);
    // Margins are added only when the layout params are MarginLayoutParams.
    int i = 0;
    if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)getLayoutParams();
      i = localMarginLayoutParams.leftMargin + localMarginLayoutParams.rightMargin;
    }
    if (localChartTextItem1.isVisible())
    {
      int j = getPaddingLeft() + getPaddingRight();
      // ChartTextItem.getRowCount returns the item's measured width, padding included.
      i = localChartTextItem1.getRowCount() + j + i;
    }
    if ((localChartTextItem2.isVisible()) && (localChartTextItem3.isVisible()))
    {
      // The fraction block is 4 wider than its wider part, plus a 1 pixel gap. Example: whole 30,
      // parts 10 and 12, no margins or padding: 30 + 16 + 1 = 47. onDraw recomputes the divider
      // width from the text widths.
      int k = 4 + Math.max(localChartTextItem2.getRowCount(), localChartTextItem3.getRowCount());
      dividerWidth = k;
      i += k + 1;
    }

    return i;
  }

  protected int getMinimumLayoutHeight()
  {
    ChartTextItem localChartTextItem1 = (ChartTextItem)this.chartItems.get(0);
    ChartTextItem localChartTextItem2 = (ChartTextItem)this.chartItems.get(1);
    ChartTextItem localChartTextItem3 = (ChartTextItem)this.chartItems.get(2);
    int i = 0;
    if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)getLayoutParams();
      i = localMarginLayoutParams.topMargin + localMarginLayoutParams.bottomMargin;
    }
    if (localChartTextItem1.isVisible()) {
      int j = getPaddingTop() + getPaddingBottom();
      i = j + localChartTextItem1.getHeight();
    }

    if ((localChartTextItem2.isVisible()) && (localChartTextItem3.isVisible())) {
      int k = getPaddingTop() + getPaddingBottom();
      // Two stacked parts plus 2 for the gap and 1 for the line. Example: parts 10 high each and
      // no padding give 23. The taller of this and the whole number wins.
      int m = 1 + (k + localChartTextItem2.getHeight() + localChartTextItem3.getHeight() + 2);
      i = Math.max(i, m);
    }
    return Math.round(i);
  }

  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    // From here on invalidate() is no longer suppressed.
    if (!this.laidOut)
      this.laidOut = true;
    ChartTextItem localChartTextItem1 = (ChartTextItem)this.chartItems.get(Integer.valueOf(0));
    ChartTextItem localChartTextItem2 = (ChartTextItem)this.chartItems.get(Integer.valueOf(1));
    ChartTextItem localChartTextItem3 = (ChartTextItem)this.chartItems.get(Integer.valueOf(2));

    // Must run first, because it sets numberLeft and numberTop, which place the fraction.
    drawItem(paramCanvas, (ChartRenderer2)this.chartItems.get(Integer.valueOf(0)));
    if ((localChartTextItem2.isVisible()) && (localChartTextItem3.isVisible())) {
      float f1 = (int)localChartTextItem1.getTextSize();
      float f2 = localChartTextItem2.getTextSize();
      float f3 = localChartTextItem3.getTextSize();
      // The fraction starts after the whole number's text width, one pixel further when the whole
      // number is shown.
      int i = (int)(f1 + this.numberLeft);
      if (localChartTextItem1.isVisible())
        i++;
      int j = getExtendedPaddingTop() + (-1 + (getComponentHeight() - getPaddingTop() - getPaddingBottom())) / 2;
      this.dividerWidth = ((int)(4.0F + Math.max(f2, f3)));
      // Each part is centred in the divider width. Example: divider 16 and part 10 wide give an
      // offset of 3.
      int k = (int)(i + (this.dividerWidth - f2) / 2.0F);
      // The denominator baseline sits one denominator descent below the whole number's baseline.
      int i3 = (int)(this.numberTop + localChartTextItem2.paint.descent());
      localChartTextItem2.drawLabel(paramCanvas, k, i3);
      // The line sits one denominator text size above that baseline, and the numerator baseline
      // sits 2 above the line.
      int i4 = (int)(i3 - localChartTextItem2.paint.getTextSize());
      linePaint.setColor(this.textColor);
      paramCanvas.drawLine(i, i4, i + this.dividerWidth, i4, linePaint);
      int i5 = (int)(i + (this.dividerWidth - f3) / 2.0F);
      localChartTextItem3.drawLabel(paramCanvas, i5, i4 - 2);
    }
  }

  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    // Zero specs are UNSPECIFIED, so the items are measured again at their full text size.
    measure(0, 0);
  }

  protected void drawItem(Canvas paramCanvas, ChartRenderer2 paramChartRenderer2)
  {
    if (paramChartRenderer2.isVisible()) {
      // getColumnCount gives the item's left padding.
      this.numberLeft = getExtendedPaddingLeft() + paramChartRenderer2.getColumnCount();
      this.numberTop = getExtendedPaddingTop();
      // Adding the ascent moves the baseline down so the glyph tops meet the content top.
      this.numberTop += Math.abs(paramChartRenderer2.getTextPaint().ascent());
      paramChartRenderer2.drawLabel(paramCanvas, this.numberLeft, this.numberTop);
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
    // Suppressed until the first onDraw, so setters used during construction request no redraws.
    if (this.laidOut)
      super.invalidate();
  }

  public void putItem(String paramString, Map<Integer, ChartRenderer2> chartItems, int paramInt) {
    ChartTextItem chart = (ChartTextItem)chartItems.get(paramInt);
    // updateItem returns null when the text is unchanged. An item already in the map is updated in
    // place, so only new items are stored.
    ChartTextItem chart2 = updateItem(chart, paramInt, paramString);
    if (chartItems.get(paramInt) == null)
      chartItems.put(paramInt, chart2);
  }

  private ChartTextItem updateItem(ChartTextItem paramChartTextItem, int paramInt, String paramString)  {
    if (paramChartTextItem == null) {
      paramChartTextItem = new ChartTextItem(this, paramInt);
    }
    if ((paramChartTextItem == null) || (paramString == null) || (paramChartTextItem.getText() == null) || (!paramChartTextItem.getText().equals(String.valueOf(paramString)))) {
      paramChartTextItem.setText(paramString);
      // Item 0 is always visible, blank fraction parts are hidden, and non-numeric text keeps the
      // current visibility.
      if (paramInt == 0) {
        paramChartTextItem.visible = true;
      }
      else if ((paramString == null) || (paramString.trim().equals(""))) {
        paramChartTextItem.visible = false;
      }
      else
      {
        // a fraction part is only shown when it is a non-zero number
        if (paramString.matches("^(-?\\d+)(\\.\\d+)?$"))
          paramChartTextItem.visible = (Float.parseFloat(paramString) != 0.0F);
      }

      invalidate();
    }
    else {
      // Unchanged text means no redraw and null for the caller.
      paramChartTextItem = null;
    }

    return paramChartTextItem;
  }

  public void setItemTexts(String paramString1, String paramString2, String paramString3) {
    putItem(paramString1, chartItems, 0);
    putItem(paramString2, chartItems, 1);
    putItem(paramString3, chartItems, 2);
  }

  public void setTextColor(int textColor)
  {
    Iterator<Integer> localIterator = this.chartItems.keySet().iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        linePaint.setColor(textColor);
        this.textColor = textColor;
        invalidate();
        return;
      }
      ChartRenderer2 ChartItem = (ChartRenderer2)this.chartItems.get(localIterator.next());
      ChartItem.getTextPaint().setColor(textColor);
    }
  }

  public void setGravity(int paramInt)
  {
    if (this.gravity != paramInt) {
      // 0x7 and 0x70 are the horizontal and vertical gravity masks. A missing axis defaults to
      // LEFT (3) or TOP (48).
      if ((paramInt & 0x7) == 0)
        paramInt |= 3;
      if ((paramInt & 0x70) == 0)
        paramInt |= 48;
      this.gravity = paramInt;

      requestLayout();
      invalidate();
    }

  }

  public int getGravity()  {
    return this.gravity;
  }

  private int getExtendedPaddingTop()  {
    int i = getPaddingTop();
    int j = getPaddingBottom();
    int k = getHeight();
    int m = k - i - j;
    int n = getComponentHeight();
    switch (0x70 & this.gravity)
    {
    case 48:
      break;
    case 80:
      // Negative when the content is taller than the space. Centring example: height 100, no
      // padding and content 40 give a top of 30.
      i += m - n;
      break;
    default:
      i += (m - n) / 2;
      break;
    }
    return i;
  }

  private int getExtendedPaddingLeft()
  {
    int i = getPaddingLeft();
    int j = getPaddingRight();
    int k = getWidth();
    int m = k - i - j;
    int n = getComponentWidth();
    switch (0x7 & this.gravity)
    {
    case 3:
      break;
    case 5:
      i += m - n;
      break;
    default:
      i += (m - n) / 2;
      break;
    }
    return i;
  }

  private int getComponentHeight()
  {
    ChartTextItem localChartTextItem1 = (ChartTextItem)this.chartItems.get(0);
    ChartTextItem localChartTextItem2 = (ChartTextItem)this.chartItems.get(1);
    ChartTextItem localChartTextItem3 = (ChartTextItem)this.chartItems.get(2);
    float f1 = 0.0F;
    if ((localChartTextItem2.isVisible()) && (localChartTextItem3.isVisible()))
      f1 = localChartTextItem2.getTextHeight() + localChartTextItem3.getTextHeight() + 2.0F + 1.0F;
    return (int)Math.max(localChartTextItem1.getTextHeight(), f1);
  }

  private int getComponentWidth()
  {
    ChartTextItem localChartTextItem1 = (ChartTextItem)this.chartItems.get(0);
    ChartTextItem localChartTextItem2 = (ChartTextItem)this.chartItems.get(1);
    ChartTextItem localChartTextItem3 = (ChartTextItem)this.chartItems.get(2);
    float f1 = localChartTextItem1.getTextSize();
    float f2 = 0.0F;
    if ((localChartTextItem2.isVisible()) && (localChartTextItem3.isVisible()))
      f2 = Math.max(localChartTextItem2.getTextSize(), localChartTextItem3.getTextSize()) + 1.0F + 4.0F;
    return (int)(f2 + f1);
  }
  public void setText(String text){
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
  private String[] splitValues(String paramString){
    String[] arrayOfString = new String[3];
    String num = "";
    String down = "";
    String up = "";
    if (paramString != null){
      if (paramString.contains("@")){
        // "@" input must carry a "|" part. Otherwise down and up stay empty and new BigDecimal("")
        // throws NumberFormatException.
        String[] tmp = paramString.split("\\@");
        if ((tmp != null) && (tmp.length > 0)){
          num = tmp[0];
          if ((tmp.length > 1) && (tmp[1] != null) && (!tmp[1].trim().equals("")) && (tmp[1].contains("|"))){
            String[] tmp2 = tmp[1].split("\\|");
            up = tmp2[0];
            down = tmp2[1];
          }
        }

        BigDecimal bi1 = new BigDecimal(num);
        BigDecimal bi2 = new BigDecimal(down);
        BigDecimal bi3 = new BigDecimal(up);
        try{
          // Exact division throws ArithmeticException on non-terminating results, so it is redone
          // at 10 places, HALF_UP. Example: "2@1|4" gives "2.25" and "1|3" gives "0.3333333333". A
          // zero denominator throws in both attempts.
          realText = bi1.add(bi3.divide(bi2)).toString();
        }catch (ArithmeticException e){
          realText = bi1.add(bi3.divide(bi2, 10, RoundingMode.HALF_UP)).toString();
        }
      }else if (paramString.contains("|")){
        String[] tmp3 = paramString.split("\\|");
        // Anything but exactly two parts leaves both empty, which BigDecimal rejects.
        if (tmp3.length == 2){
          up = tmp3[0];
          down = tmp3[1];
        }

        BigDecimal bi2 = new BigDecimal(down);
        BigDecimal bi3 = new BigDecimal(up);
        try{
          realText = bi3.divide(bi2).toString();
        }catch (ArithmeticException e){
          realText = bi3.divide(bi2, 10, RoundingMode.HALF_UP).toString();
        }
      }else{
        // A plain number becomes the whole part, with both fraction parts empty.
        realText = paramString;
        num = paramString;
      }
    }else
      realText= null;


    // The order matches the item keys: whole number, denominator, numerator.
    arrayOfString[0] = num;
    arrayOfString[1] = down;
    arrayOfString[2] = up;
    return arrayOfString;
  }

  private void setRawTextSize(float paramFloat)   {
    Iterator<Integer> localIterator = chartItems.keySet().iterator();
    while (true)    {
      if (!localIterator.hasNext())
        return;
      ChartRenderer2 item = chartItems.get(localIterator.next());
      ((ChartTextItem)item).setTextSizeScaled(paramFloat);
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
    String str = this.chartItems.get(Integer.valueOf(1)).getTitle();

    return str;
  }

  public String getNumeratorString() {
    if ((this.chartItems == null) || (!this.chartItems.containsKey(Integer.valueOf(2)))) {
      return null;
    }
    String str = this.chartItems.get(Integer.valueOf(2)).getTitle();

    return str;
  }

  public String getNumberString(){
    if ((this.chartItems == null) || (!this.chartItems.containsKey(Integer.valueOf(0)))) {
      return null;
    }
    String str = this.chartItems.get(Integer.valueOf(0)).getTitle();

    return str;
  }
}
