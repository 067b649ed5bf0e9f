/*
 * Paints the text cells of a quote grid onto an Android Canvas, one cell per call. Each cell's
 * text, text colour and background come from an STKItem, a caller string or a bids array.
 * drawStockCell and its overloads fill in defaults one step at a time until they reach
 * drawStockCellComplete, and the drawColumnCell variants reach drawColumnCellPaint. Both dispatch
 * on a type string and end in drawAlignedText, drawFittedText or, for items ConfigLoader reports
 * as warrants, the fraction renderers that draw the decimal part against item.amount. Every method
 * writes shared static paints, bounds and measurement fields, so a value they hold lasts only
 * until the next call.
 */
package com.drateto.widget.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.StringIds;
import com.drateto.widget.object.TextMetrics;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class StockTextRenderer {
  /**
   * Holds the last number parsed by the fraction helpers and by measureStockText. Each of those
   * calls overwrites it before reading it, so no value carries from one call to the next.
   */
  private static BigDecimal parsedValue;

  /**
   * Set on each cell draw to 2 dp in whole pixels. For example, a density of 2.75 gives (int) 5.5
   * = 5.
   */
  private static int edgePadding;

  /**
   * Bounds of the numerator, written by measureTextPair from the half-size paint in
   * drawDecimalWithPrefix. The width feeds the length of the fraction bar and the height feeds the
   * fit test.
   */
  private static int leftTextWidth;

  private static int leftTextHeight;

  /**
   * Bounds of the denominator (item.amount), written by measureTextPair. Its height also sets how
   * far below the cell's middle line the denominator's baseline sits.
   */
  private static int rightTextWidth;

  private static int rightTextHeight;

  /**
   * Bounds of the inline "numerator/amount" string. measureSingleText writes them for
   * drawFractionWithPrefix.
   */
  private static int wholeTextWidth;

  private static int wholeTextHeight;

  /**
   * Scratch Rect shared by every measurement in the class, and each getTextBounds call overwrites
   * it. For this reason drawDecimalWithPrefix copies the integer part's width, height and bottom
   * into locals before it measures the fraction. For the same reason, drawAlignedText with
   * adjusted false centres on whatever text was measured last.
   */
  private static Rect textBounds = new Rect();

  /**
   * Filled by measureStockText for the UPDN_PRICE_RANGE cell.
   */
  private static TextMetrics textMeasure = new TextMetrics();

  /**
   * Default text paint for cells. Both cell drawers first reset it, then set anti-aliasing, a skin
   * colour and the requested size, so a colour chosen for one cell never carries into the next.
   */
  private static Paint textPaint = new Paint();

  /**
   * Background paint, reset together with textPaint at the start of each cell draw and defaulted
   * to skin key keyZ04. The price cells switch it to keyZ01 or keyZ02 when a price equals the
   * item's limitUp or limitDown value.
   */
  private static Paint fillPaint = new Paint();

  /**
   * Paint for the rounded bar in the *SIMPLE cell types. It is never reset. Instead, each of those
   * branches sets its colour from compareFloatColor, and sets its fill style and anti-aliasing
   * just before drawing the bar.
   */
  private static Paint barPaint = new Paint();

  // Total width of the last drawn UPDN_PRICE_RANGE cell
  public static int lastTextEnd;

  // 判斷變動顏色
  public static int changeColor(double curr, double prev) {
    // The colour for a price change comes from PriceFormatter.colorForChange. The two wrappers
    // below only turn strings into the numbers it compares.
    return PriceFormatter.colorForChange(curr, prev);
  }

  public static int changeColorFromStrings(String sCurr, String sPrev) {

    // Both values start at 0, so when either string is null nothing is parsed and the result is
    // changeColor(0, 0). Callers in this class pass the previous close as sCurr and the cell's
    // value as sPrev. For example, ("12.0", "12.5") gives changeColor(12.0, 12.5).
    double curr = 0;
    double prev = 0;

    if (sCurr != null && sPrev != null) {
      // Each string is parsed on its own. An unparsable one such as "--" becomes 0 while the other
      // keeps its value, so ("12.0", "--") yields changeColor(12.0, 0).
      try {
        curr = Double.parseDouble(sCurr);
      } catch (NumberFormatException nfx) {
        curr = 0;
      }

      try {
        prev = Double.parseDouble(sPrev);
      } catch (NumberFormatException nfx) {
        prev = 0;
      }
    }

    return changeColor(curr, prev);
  }

  // 背景顏色
  public static int compareFloatColor(float curr, float prev) {
    // Returns one of three fixed opaque ARGB colours for greater, lesser or equal. The *SIMPLE
    // branches call it with (0, 0) to get the equal colour when no deal price is usable. A NaN
    // compares neither greater nor less, so it also gets the equal colour.
    int ret = 0;
    if (curr > prev)
      ret = 0xFF004200;
    else if (curr < prev)
      ret = 0xFF580000;
    else
      ret = 0xFF0B0E0F;
    return ret;
  }

  public static int changeColorFromFloatStrings(String sCurr, String sPrev) {

    float curr = 0.0f;
    float prev = 0.0f;

    // Only NumberFormatException is caught, so each caller in this class checks both strings for
    // null before calling. Text that does not parse, such as "--", counts as 0.0, so ("10", "--")
    // compares 10.0 with 0.0.
    try {
      curr = Float.parseFloat(sCurr);
    } catch (NumberFormatException nfx) {}

    try {
      prev = Float.parseFloat(sPrev);
    } catch (NumberFormatException nfx) {}

    return compareFloatColor(curr, prev);
  }

  private static void drawAlignedText(Canvas canvas, String text, float x, float y, float w, float h, float textSize, int align, Paint p) {
    // Convenience overload that always shrinks the text to fit the w by h box before drawing.
    drawAlignedText(canvas, text, x, y, w, h, textSize, align, p, true);
  }

  // Shrinks the text size until the text fits into w x h when adjusted is true
  private static void drawAlignedText(Canvas canvas, String text, float x, float y, float w, float h, float textSize, int align, Paint p, boolean adjusted) {

    // Null text draws nothing. x, y, w and h describe a box, not a baseline. The method derives
    // the baseline from the glyph bounds, so the ink itself is centred rather than the font's line
    // box.
    if (text == null)
      return;
    if (adjusted) {
      // Fit loop: it measures at the requested size, then drops one unit at a time until the ink
      // is no wider than w, no taller than h, and its right edge is within w. It stops when the
      // size would reach 0, leaving the paint at the last positive size tried. For example, text
      // 62 px wide at size 20 in a 50 px box steps down to about 16 if width scales with size.
      p.setTextSize(textSize);
      p.getTextBounds(text, 0, text.length(), textBounds);
      while (textBounds.width() > w || textBounds.height() > h || textBounds.right > w) {
        textSize--;
        if (textSize <= 0)
          break;
        p.setTextSize(textSize);
        p.getTextBounds(text, 0, text.length(), textBounds);
      }

      // The left, right and centred cases share one vertical rule: baseline = y + h/2 + height/2 −
      // bottom, which puts the middle of the ink on the middle of the box. Example: y 0, h 40, ink
      // from −14 to +4 around the baseline (height 18, bottom 4). The baseline is 20 + 9 − 4 = 25,
      // so the ink spans 11 to 29, centred on 20. height()/2 is integer division, so an odd height
      // sits half a pixel high.
      if (align == Gravity.LEFT) {
        p.setTextAlign(Align.LEFT);

        // 垂直置中
        canvas.drawText(text, x, (h / 2 + y) + textBounds.height() / 2 - textBounds.bottom, p);
      } else if (align == Gravity.RIGHT) {
        // Right alignment anchors the end of the text at x + w, so the ink finishes at the right
        // edge of the box.
        p.setTextAlign(Align.RIGHT);
        // In vertical center. Use text bounds to show text alignment
        // precisely
        canvas.drawText(text, x + w, (h / 2 + y) + textBounds.height() / 2 - textBounds.bottom, p);
      } else if (align == (Gravity.TOP | Gravity.CENTER_HORIZONTAL)) {
        // Top-centred case, chosen only when align is exactly TOP|CENTER_HORIZONTAL. The baseline
        // starts at y and moves down by twice the ink's negative centre, which is roughly the ink
        // height, plus the font's distance from top to ascent. The text therefore hangs from the
        // top of the box instead of being centred in it.
        p.setTextAlign(Align.CENTER);
        canvas.drawText(text, x + w / 2, (y - textBounds.exactCenterY() * 2) - p.getFontMetricsInt().top + p.getFontMetricsInt().ascent, p);
      } else {
        // Default centred case, taken by any gravity not matched above. The x anchor is shifted
        // left by half the ink's left bearing, so glyphs that start right of their origin still
        // look centred.
        p.setTextAlign(Align.CENTER);
        // In vertical center. Use text bounds to show text alignment
        // precisely
        canvas.drawText(text, x + w / 2 - textBounds.left / 2, (h / 2 + y) + textBounds.height() / 2 - textBounds.bottom, p);
      }
    } else {

      // Without fitting, the paint keeps its current size and textBounds is not re-measured, so
      // vertical placement uses whatever the caller measured last. The DESCRIPTION cell measures
      // each segment with the same paint right before it calls here.
      if (align == Gravity.LEFT) {
        p.setTextAlign(Align.LEFT);

        // 垂直置中
        canvas.drawText(text, x, (h / 2 + y) + textBounds.height() / 2 - textBounds.bottom, p);
      } else if (align == Gravity.RIGHT) {
        p.setTextAlign(Align.RIGHT);
        // In vertical center. Use text bounds to show text alignment
        canvas.drawText(text, x + w, (h / 2 + y) + textBounds.height() / 2 - textBounds.bottom, p);
      } else if (align == (Gravity.TOP | Gravity.CENTER_HORIZONTAL)) {
        p.setTextAlign(Align.CENTER);
        // Same top-hanging rule as in the fitted branch, computed at the paint's current size.
        canvas.drawText(text, x + w / 2, (y - textBounds.exactCenterY() * 2) - p.getFontMetricsInt().top + p.getFontMetricsInt().ascent, p);
      } else {
        p.setTextAlign(Align.CENTER);
        // In vertical center. Use text bounds to show text alignment
        canvas.drawText(text, x + w / 2, (h / 2 + y) + textBounds.height() / 2 - textBounds.bottom, p);
      }

    }
  }

  // Names of up to four characters are measured as four wide characters
  private static void drawFittedText(Canvas canvas, String text, float x, float y, float w, float h, float textSize, int align, Paint p, boolean adjusted, boolean isName) {

    // Null text draws nothing. Unlike drawAlignedText, this method does not apply textSize before
    // the first measurement, so the first fit test uses the paint's current size and the loop only
    // applies smaller sizes. The NAME cell reaches it with textPaint, which drawStockCellComplete
    // has already set to textSize.
    if (text == null)
      return;
    if (adjusted) {
      // A name of at most four characters is measured as the fixed four-character CJK sample. A
      // two-character name therefore gets the same size as a full four-character one, and short
      // names in a column share one size. Longer names are fitted by their own bounds.
      if (isName) {
        if (text.length() > 4) {
          p.getTextBounds(text, 0, text.length(), textBounds);
          while (textBounds.width() > w || textBounds.height() > h) {
            textSize--;
            if (textSize <= 0)
              break;

            p.setTextSize(textSize);
            p.getTextBounds(text, 0, text.length(), textBounds);
          }
        } else {
          p.getTextBounds("難難難難", 0, 4, textBounds);
          while (textBounds.width() > w || textBounds.height() > h) {
            textSize--;
            if (textSize <= 0)
              break;

            p.setTextSize(textSize);
            p.getTextBounds("難難難難", 0, 4, textBounds);
          }
        }
      } else {
        p.getTextBounds(text, 0, text.length(), textBounds);
        while (textBounds.width() > w || textBounds.height() > h) {
          textSize--;
          if (textSize <= 0)
            break;

          p.setTextSize(textSize);
          p.getTextBounds(text, 0, text.length(), textBounds);
        }
      }

      // Drawing uses the bounds left by the fit loop. For a short name those are the sample's
      // bounds, so the vertical centring follows the sample's ink rather than the name's.
      if (align == Gravity.LEFT) {
        p.setTextAlign(Align.LEFT);

        // 垂直置中
        canvas.drawText(text, x, (h / 2 + y) + textBounds.height() / 2 - textBounds.bottom, p);
      } else if (align == Gravity.RIGHT) {
        p.setTextAlign(Align.RIGHT);
        // In vertical center. Use text bounds to show text alignment
        // precisely
        canvas.drawText(text, x + w, (h / 2 + y) + textBounds.height() / 2 - textBounds.bottom, p);
      } else {
        p.setTextAlign(Align.CENTER);
        // In vertical center. Use text bounds to show text alignment
        // precisely
        canvas.drawText(text, x + w / 2, (h / 2 + y) + textBounds.height() / 2 - textBounds.bottom, p);
      }
    } else {

      // Non-fitting path: the paint size is unchanged and the baseline comes from the bounds
      // measured before the call, as in drawAlignedText.
      if (align == Gravity.LEFT) {
        p.setTextAlign(Align.LEFT);

        // 垂直置中
        canvas.drawText(text, x, (h / 2 + y) + textBounds.height() / 2 - textBounds.bottom, p);
      } else if (align == Gravity.RIGHT) {
        p.setTextAlign(Align.RIGHT);
        // In vertical center. Use text bounds to show text alignment
        canvas.drawText(text, x + w, (h / 2 + y) + textBounds.height() / 2 - textBounds.bottom, p);
      } else {
        p.setTextAlign(Align.CENTER);
        // In vertical center. Use text bounds to show text alignment
        canvas.drawText(text, x + w / 2, (h / 2 + y) + textBounds.height() / 2 - textBounds.bottom, p);
      }

    }
  }

  public static void drawDecimalText(Canvas canvas, String text, STKItem item, float x, float y, float w, float h, float textSize, Paint p, int align) {
    // Stacked-fraction drawing with no sign prefix. Because the integer part is drawn as an
    // absolute value, a minus sign on the text is not shown.
    StockTextRenderer.drawDecimalWithPrefix(canvas, text, item, x, y, w, h, textSize, p, align, null);
  }

  public static void drawDecimalFractionText(Canvas canvas, String text, STKItem item, float x, float y, float w, float h, float textSize, Paint p, int align) {
    // Inline-fraction drawing with no sign prefix; the integer part is drawn as an absolute value
    // here too.
    StockTextRenderer.drawFractionWithPrefix(canvas, text, item, x, y, w, h, textSize, p, align, null);
  }

  // Draws the decimal part as a stacked fraction over item.amount
  public static void drawDecimalWithPrefix(Canvas canvas, String text, STKItem item, float x, float y, float w, float h, float textSize, Paint p, int align, String prefix) {
    Bundle bundle = item.userBundle;
    // Works on a copy of the caller's paint so that the size and alignment changes below stay
    // local. The half-size paint then copies its colour and alignment from this copy.
    Paint co = new Paint(p);
    // stripTrailingZeros removes zeros after the point, so "12.50" ends with scale 1 and "12.00"
    // with scale 0, and whole values go to plain drawing. Text that BigDecimal rejects, such as
    // "--" or text with a leading symbol, is drawn unchanged at the fitted size.
    try {
      parsedValue = new BigDecimal(text).stripTrailingZeros();
    } catch (NumberFormatException e) {
      drawAlignedText(canvas, text, x, y, w, h, textSize, align, co);
      return;
    }

    // check decimal part
    text = parsedValue.toPlainString();
    // The cast applies before the division, so 24.5 becomes 24 and gives a gap of 2. The gap pads
    // the fraction on both sides and stays at this starting value while the fit loop shrinks the
    // size.
    int gap = (int) textSize / 10;

    // A fraction is drawn only when digits remain after the point and item.amount is set to
    // something other than "1". Otherwise the stripped number is drawn as plain text.
    if (parsedValue.scale() > 0 && item.amount != null && !item.amount.equals("") && !item.amount.equals("1")) {
      // Integer part: intValue truncates toward zero and Math.abs drops the sign, so "-3.25" gives
      // "3" and "0.5" gives an empty string. The caller's prefix, when given, goes in front and
      // supplies any sign.
      String firstPart = parsedValue.intValue() == 0 ? "" : String.valueOf(Math.abs(parsedValue.intValue()));
      firstPart = prefix == null ? firstPart : prefix + firstPart;
      // Numerator: the fractional digits read as an integer, times amount, divided by 10^scale,
      // cut down to two places and stripped. Example: "12.25" with amount "8" gives digits "25",
      // then 25 × 8 = 200 and 200 / 100 = 2.00, so the cell shows 12 beside 2 over 8. With "3.5"
      // and amount "4", 5 × 4 / 10 = 2, so 2 over 4 appears with no integer part.
      text = text.substring(text.length() - parsedValue.scale(), text.length());
      text = new BigDecimal(text).multiply(new BigDecimal(item.amount)).divide(new BigDecimal(10).pow(parsedValue.scale()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();

      // Numerator and denominator share a bold paint at half the main size (24 becomes 12) in the
      // main paint's colour. This paint is rebuilt on every call.
      TextPaint small = new TextPaint();
      small.setAntiAlias(true);
      small.setTypeface(Typeface.DEFAULT_BOLD);
      small.setTextSize(co.getTextSize() / 2);
      small.setColor(co.getColor());
      small.setTextAlign(co.getTextAlign());

      // The integer part is measured first, and its width, height and bottom are copied out
      // because measureTextPair is about to reuse textBounds.
      co.getTextBounds(firstPart, 0, firstPart.length(), textBounds);
      int firstW = textBounds.width();
      int firstH = textBounds.height();
      int firstBottom = textBounds.bottom;

      // maxW is the wider of numerator and denominator. It is both the width of the fraction
      // column and the length of the bar between them.
      measureTextPair(text, item.amount, small);
      int maxW = leftTextWidth > rightTextWidth ? leftTextWidth : rightTextWidth;

      // Shrinks both paints together, one unit of main size per pass, until two conditions hold:
      // integer plus fraction plus two gaps fits w, and stacked numerator and denominator plus two
      // gaps fits h. The loop stops when the size would reach 0.
      while ((firstW + maxW + gap * 2) > w || leftTextHeight + rightTextHeight + gap * 2 > h) {
        textSize--;
        if (textSize <= 0)
          break;

        co.setTextSize(textSize);
        small.setTextSize((co.getTextSize()) / 2);

        // Clears the shared Rect before the integer part is measured again at the smaller size.
        textBounds.setEmpty();

        co.getTextBounds(firstPart, 0, firstPart.length(), textBounds);
        firstW = textBounds.width();
        firstH = textBounds.height();
        firstBottom = textBounds.bottom;

        measureTextPair(text, item.amount, small);
        maxW = leftTextWidth > rightTextWidth ? leftTextWidth : rightTextWidth;

      }

      // Left layout example with x 0, gap 2, firstW 20 and maxW 10. The integer starts at 0 and
      // the bar runs from 24 to 34 along the cell's middle line. Numerator and denominator are
      // both centred at 29: the numerator's baseline sits one gap above the line, and the
      // denominator's sits its own height plus one gap below.
      if (align == Gravity.LEFT) {
        co.setTextAlign(Align.LEFT);

        // 垂直置中
        canvas.drawText(firstPart, x, (h / 2 + y) + (firstH) / 2 - firstBottom, co);
        small.setTextAlign(Align.CENTER);
        canvas.drawText(text, x + firstW + maxW / 2 + gap * 2, h / 2 + y - gap, small);
        canvas.drawText(item.amount, x + firstW + maxW / 2 + gap * 2, h / 2 + y + rightTextHeight + gap, small);
        small.setStrokeWidth((int) textSize / 10);
        canvas.drawLine(x + firstW + gap * 2, y + h / 2, x + firstW + maxW + gap * 2, y + h / 2, small);
      } else if (align == Gravity.RIGHT) {
        // Right layout: the fraction column is flush with the right edge, centred at x + w −
        // maxW/2 with its bar from x + w − maxW to x + w. The right-aligned integer ends two gaps
        // left of the column.
        co.setTextAlign(Align.RIGHT);
        // In vertical center. Use text bounds to show text alignment
        // precisely
        canvas.drawText(firstPart, x + w - maxW - gap * 2, (h / 2 + y) + (firstH) / 2 - firstBottom, co);

        small.setTextAlign(Align.CENTER);
        canvas.drawText(text, x + w - maxW / 2, y + h / 2 - textSize / 10, small);
        canvas.drawText(item.amount, x + w - maxW / 2, h / 2 + y + rightTextHeight + gap, small);

        // The bar's stroke width is (int) textSize / 10, taken from the size after fitting, so a
        // fitted size of 20 draws a 2 px bar.
        small.setStrokeWidth((int) textSize / 10);
        canvas.drawLine(x + w - maxW, y + h / 2, x + w, y + h / 2, small);
      } else {
        // Centred layout: integer and fraction together, firstW + maxW wide, are centred on x +
        // w/2. The integer is drawn left-aligned from the group's left edge, and the fraction
        // follows after two gaps.
        co.setTextAlign(Align.LEFT);

        // 垂直置中
        canvas.drawText(firstPart, x + w / 2 - (firstW + maxW) / 2 - gap, (h / 2 + y) + (firstH) / 2 - firstBottom, co);
        small.setTextAlign(Align.CENTER);
        canvas.drawText(text, x + w / 2 + (firstW + maxW) / 2 - maxW / 2 + gap, h / 2 + y - gap, small);
        canvas.drawText(item.amount, x + w / 2 + (firstW + maxW) / 2 - maxW / 2 + gap, h / 2 + y + rightTextHeight + gap, small);
        small.setStrokeWidth((int) textSize / 10);
        canvas.drawLine(x + w / 2 - (firstW + maxW) / 2 + gap + firstW, y + h / 2, x + w / 2 + (maxW + firstW) / 2 + gap, y + h / 2, small);
      }
    } else {
      // The plain fallback draws the stripped form, so "12.50" appears as "12.5" even though no
      // fraction is drawn. toPlainString avoids exponent form: "100" strips to 1E+2 but still
      // prints as "100".
      drawAlignedText(canvas, text, x, y, w, h, textSize, align, co);
    }
  }

  // Draws the decimal part as an inline "numerator/amount" fraction at 2/3 size
  public static void drawFractionWithPrefix(Canvas canvas, String text, STKItem item, float x, float y, float w, float h, float textSize, Paint p, int align, String prefix) {
    Bundle bundle = item.userBundle;
    // Same parsing as the stacked variant, with rejected text drawn unchanged. Unlike that
    // variant, this one changes the caller's paint directly, and leaves it at the fraction's
    // two-thirds size with the alignment set below.
    try {
      parsedValue = new BigDecimal(text).stripTrailingZeros();
    } catch (NumberFormatException e) {
      drawAlignedText(canvas, text, x, y, w, h, textSize, align, p);
      return;
    }

    // check decimal part
    text = parsedValue.toPlainString();

    // Here the gap is a fifth of the size (24 gives 4), and the fit loop recomputes it at each
    // smaller size.
    int gap = (int) textSize / 5;

    // Same condition and numerator arithmetic as the stacked variant. For example, "12.25" with
    // amount "8" gives integer "12" and the inline text "2/8".
    if (parsedValue.scale() > 0 && item.amount != null && !item.amount.equals("") && !item.amount.equals("1")) {
      String firstPart = parsedValue.intValue() == 0 ? "" : String.valueOf(Math.abs(parsedValue.intValue()));
      firstPart = prefix == null ? firstPart : prefix + firstPart;

      text = text.substring(text.length() - parsedValue.scale(), text.length());
      text = new BigDecimal(text).multiply(new BigDecimal(item.amount)).divide(new BigDecimal(10).pow(parsedValue.scale()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();

      p.setTextSize(textSize);
      p.getTextBounds(firstPart, 0, firstPart.length(), textBounds);
      int firstW = textBounds.width();
      int firstH = textBounds.height();
      int firstBottom = textBounds.bottom;
      // The fraction is drawn inline as one string, numerator and amount joined by a slash, at
      // two-thirds of the main size (24 gives 16).
      String wholeText = text + "/" + item.amount;
      p.setTextSize(textSize * 2 / 3);
      measureSingleText(wholeText, p);

      int maxW = wholeTextWidth;
      // Only width is fitted: integer plus inline fraction plus two gaps must fit w, and height is
      // not tested. Each pass measures the integer at the new full size and the fraction at
      // two-thirds of it.
      while ((firstW + maxW + gap * 2) > w) {
        textSize--;
        if (textSize <= 0)
          break;
        gap = (int) textSize / 5;

        p.setTextSize(textSize);

        textBounds.setEmpty();

        p.getTextBounds(firstPart, 0, firstPart.length(), textBounds);
        firstW = textBounds.width();
        firstH = textBounds.height();
        firstBottom = textBounds.bottom;

        p.setTextSize(textSize * 2 / 3);
        measureSingleText(wholeText, p);

        maxW = wholeTextWidth;
      }
      // Restores the full size for the integer part, because the loop left the paint at the
      // fraction's smaller size.
      p.setTextSize(textSize);
      // Left layout: the integer starts one gap in and the fraction follows one gap after it. The
      // fraction's baseline uses the integer's bottom, so both pieces rest near the same line.
      if (align == Gravity.LEFT) {
        p.setTextAlign(Align.LEFT);

        // 垂直置中
        canvas.drawText(firstPart, x + gap, (h / 2 + y) + (firstH) / 2 - firstBottom, p);

        p.setTextSize(textSize * 2 / 3);
        canvas.drawText(wholeText, x + firstW + gap * 2, h / 2 + y + wholeTextHeight / 2 - firstBottom, p);

      } else if (align == Gravity.RIGHT) {
        // Right layout with right alignment: the fraction ends one gap before the right edge, and
        // the integer ends maxW plus two gaps before it.
        p.setTextAlign(Align.RIGHT);
        // In vertical center. Use text bounds to show text alignment
        // precisely
        canvas.drawText(firstPart, x + w - maxW - gap * 2, (h / 2 + y) + (firstH) / 2 - firstBottom, p);

        p.setTextSize(textSize * 2 / 3);
        canvas.drawText(wholeText, x + w - gap, h / 2 + y + wholeTextHeight / 2 - firstBottom, p);

      } else {
        // Any other alignment, centred included, is drawn with the same positions as the left
        // layout.
        p.setTextAlign(Align.LEFT);

        // 垂直置中
        canvas.drawText(firstPart, x + gap, (h / 2 + y) + (firstH) / 2 - firstBottom, p);

        p.setTextSize(textSize * 2 / 3);
        canvas.drawText(wholeText, x + firstW + gap * 2, h / 2 + y + wholeTextHeight / 2 - firstBottom, p);
      }
    } else {
      // Plain fallback for whole values and for missing or unit amounts, drawn with the caller's
      // paint and fitted by drawAlignedText.
      drawAlignedText(canvas, text, x, y, w, h, textSize, align, p);
    }
  }

  public static String formatDecimalSuffix(double number, STKItem item, String prefix) {
    // String.valueOf always writes a point for a finite double, so 12.0 becomes "12.0" with scale
    // 1. A whole value with a non-unit amount therefore still takes the fraction path, with
    // numerator 0, giving "12@0|8" for amount "8".
    String text = String.valueOf(number);
    return formatDecimalSuffixText(text, item, prefix);
  }

  // Formats the value as "integer@numerator|amount"
  public static String formatDecimalSuffixText(String text, STKItem item, String prefix) {
    // Encodes the same split as the drawing helpers into a single string. It does not strip
    // trailing zeros first, so "12.50" keeps scale 2. Text that does not parse, whole values, and
    // a missing, empty or "1" amount are returned unchanged.
    try {
      parsedValue = new BigDecimal(text);
    } catch (NumberFormatException e) {
      return text;
    }
    if (parsedValue.scale() > 0 && item.amount != null && !item.amount.equals("") && !item.amount.equals("1")) {
      // The integer part loses its sign as in the drawing helpers, so "-12.25" becomes "12" unless
      // the prefix supplies a sign.
      String firstPart = parsedValue.intValue() == 0 ? "" : String.valueOf(Math.abs(parsedValue.intValue()));
      firstPart = prefix == null ? firstPart : prefix + firstPart;

      text = text.substring(text.length() - parsedValue.scale(), text.length());
      text = new BigDecimal(text).multiply(new BigDecimal(item.amount)).divide(new BigDecimal(10).pow(parsedValue.scale()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();

      // Example: "12.25" with amount "8" and no prefix gives digits "25", 25 × 8 / 100 = 2.00,
      // stripped to "2", and the result "12@2|8". With prefix "+" the result is "+12@2|8". A value
      // below 1 has an empty integer part, as in "@2|8".
      text = firstPart + "@" + text + "|" + item.amount;
      return text;
    } else {
      return text;
    }
  }

  /**
   * Measures the numerator and then the denominator with the paint given, storing each into its
   * own static pair. amount must be non-null; the only caller checks item.amount before reaching
   * here.
   */
  private static void measureTextPair(String text, String amount, Paint p) {
    p.getTextBounds(text, 0, text.length(), textBounds);
    leftTextHeight = textBounds.height();
    leftTextWidth = textBounds.width();

    p.getTextBounds(amount, 0, amount.length(), textBounds);
    rightTextWidth = textBounds.width();
    rightTextHeight = textBounds.height();
  }

  /**
   * Measures a single string into wholeTextWidth and wholeTextHeight for the inline fraction.
   */
  private static void measureSingleText(String amount, Paint p) {
    p.getTextBounds(amount, 0, amount.length(), textBounds);
    wholeTextHeight = textBounds.height();
    wholeTextWidth = textBounds.width();
  }

  /**
   * Returns the largest size, stepping down one unit from textSize, at which the text fits
   * threshWidth by textHeight, and leaves that size set on p. A null paint gets a fresh default
   * Paint, so the caller's paint is then never sized. If even size 1 is too big, the loop ends at
   * 0 and returns 0. Example: text 130 px wide at 20 in a 100 px box returns about 15.
   */
  public static float fitTextSize(String text, Paint p, int threshWidth, int textHeight, float textSize) {
    if (p == null) {
      p = new Paint();
    }
    p.setTextSize(textSize);
    p.getTextBounds(text, 0, text.length(), textBounds);

    while (textBounds.width() > threshWidth || textBounds.height() > textHeight) {
      textSize--;
      if (textSize <= 0)
        break;
      p.setTextSize(textSize);
      p.getTextBounds(text, 0, text.length(), textBounds);
    }
    return textSize;
  }

  /**
   * Fills t with the size the warrant form of text would take at textSize, without drawing; the
   * UPDN_PRICE_RANGE fit loop uses it. Text that BigDecimal rejects gets its plain ink width, and
   * a height equal to the ink above the baseline (height minus bottom).
   */
  public static void measureStockText(String text, STKItem item, float textSize, Paint p, TextMetrics t, String prefix) {
    Bundle bundle = item.userBundle;
    try {
      parsedValue = new BigDecimal(text);
    } catch (NumberFormatException e) {
      p.setTextSize(textSize);
      p.getTextBounds(text, 0, text.length(), textBounds);
      t.reset();
      t.width = textBounds.width();
      t.height = textBounds.height() - textBounds.bottom;
      return;
    }

    // Same gap rule as drawDecimalWithPrefix; it pads the fraction twice in t.width.
    int gap = (int) textSize / 10;

    // The fraction condition matches drawDecimalWithPrefix, but parsedValue is not stripped here,
    // so "12.50" still counts as having fractional digits and is measured as a fraction.
    if (parsedValue.scale() > 0 && item.amount != null && !item.amount.equals("") && !item.amount.equals("1")) {
      String firstPart = parsedValue.intValue() == 0 ? "" : String.valueOf(Math.abs(parsedValue.intValue()));
      firstPart = prefix == null ? firstPart : prefix + firstPart;

      text = text.substring(text.length() - parsedValue.scale(), text.length());
      text = new BigDecimal(text).multiply(new BigDecimal(item.amount)).divide(new BigDecimal(10).pow(parsedValue.scale()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();

      t.reset(); // clear

      // All three parts are measured with p at the full textSize, and the integer part's width,
      // height and bottom are kept in t before the shared bounds are reused.
      p.setTextSize(textSize);
      p.getTextBounds(firstPart, 0, firstPart.length(), textBounds);
      t.firstWidth = textBounds.width();
      t.ascent = textBounds.height();
      t.firstBottom = textBounds.bottom;

      p.getTextBounds(text, 0, text.length(), textBounds);
      t.numeratorHeight = textBounds.height();
      t.numeratorWidth = textBounds.width();

      p.getTextBounds(item.amount, 0, item.amount.length(), textBounds);
      t.denominatorHeight = textBounds.height();
      t.denominatorWidth = textBounds.width();

      // fractionWidth is the wider of numerator and denominator. fractionHeight stacks both plus a
      // tenth of the size. t.width adds integer, fraction and two gaps, and t.height is the taller
      // of integer and stacked fraction. Example: firstWidth 20, numerator 12 and denominator 8
      // wide, gap 2, gives width 20 + 12 + 4 = 36.
      t.fractionWidth = t.numeratorWidth > t.denominatorWidth ? t.numeratorWidth : t.denominatorWidth;
      t.fractionHeight = t.numeratorHeight + t.denominatorHeight + (int) textSize / 10;
      t.width = t.firstWidth + t.fractionWidth + gap * 2;
      t.height = t.ascent > t.fractionHeight ? t.ascent : t.fractionHeight;
    } else {
      // Non-fraction case: t.ascent holds the full ink height, t.height the part above the
      // baseline, and t.width the ink width.
      p.setTextSize(textSize);
      p.getTextBounds(text, 0, text.length(), textBounds);
      t.reset();
      t.firstWidth = textBounds.width();
      t.ascent = textBounds.height();
      t.firstBottom = textBounds.bottom;

      t.width = t.firstWidth;
      t.height = t.ascent - t.firstBottom;
    }
  }

  /**
   * Draws s fitted into the box left..right by top..bottom, with the baseline placed by the same
   * centring rule as drawAlignedText. Only RIGHT, CENTER and LEFT gravity are drawn; any other
   * value draws nothing. p must be non-null, since its size is set before measuring.
   */
  public static void drawPlainText(Context stockGrid, float left, // start x
      float top, // start y
      float right, // end x
      float bottom, // end y
      Canvas canvas, float textSize, Paint p, String s, int align) {
    if (s == null)
      return;
    {
      p.setTextSize(textSize);
      p.getTextBounds(s, 0, s.length(), textBounds);
      float w = right - left;
      float h = bottom - top;

      // Shrinks one unit at a time until the ink fits w by h, stopping before size 0 and leaving
      // the paint at the last positive size.
      while (textBounds.width() > w || textBounds.height() > h) {
        textSize--;
        if (textSize <= 0)
          break;

        p.setTextSize(textSize);
        p.getTextBounds(s, 0, s.length(), textBounds);
      }

      if (align == Gravity.RIGHT) {
        p.setTextAlign(Align.RIGHT);
        // In vertical center. Use text bounds to show text alignment
        // precisely
        canvas.drawText(s, right, (h / 2 + top) + textBounds.height() / 2 - textBounds.bottom, p);
      } else if (align == Gravity.CENTER) {
        // The centred case here matches Gravity.CENTER exactly. drawAlignedText, by contrast,
        // centres any value it does not otherwise recognise.
        p.setTextAlign(Align.CENTER);
        // In vertical center. Use text bounds to show text alignment
        // precisely
        canvas.drawText(s, w / 2 + left, (h / 2 + top) + textBounds.height() / 2 - textBounds.bottom, p);
      } else if (align == Gravity.LEFT) {
        p.setTextAlign(Align.LEFT);
        // In vertical center. Use text bounds to show text alignment
        // precisely
        canvas.drawText(s, left, (h / 2 + top) + textBounds.height() / 2 - textBounds.bottom, p);
      }
    }
  }

  public static void drawStockCell(Context stockGrid, STKItem item, String itemString, String type, float left, // start x
      float top, // start y
      float right, // end x
      float bottom, // end y
      Canvas canvas, float textSize, int align, Paint paint) {
    // Passes a null colour list. The call then runs through drawStockCellIndexed,
    // drawStockCellTitled, drawStockCellFlagged and drawStockCellTitledFlags to
    // drawStockCellComplete, each step adding one default.
    drawStockCellIndexed(stockGrid, item, itemString, type, left, top, right, bottom, canvas, textSize, align, paint, null);
  }

  public static void drawStockCellIndexed(Context stockGrid, STKItem item, String itemString, String type, float left, // start x
      float top, // start y
      float right, // end x
      float bottom, // end y
      Canvas canvas, float textSize, int align, Paint paint, int colorId[]) {
    // Adds a null title and isEtf false, so DEAL cells never lose the left strip on this path.
    drawStockCellTitled(stockGrid, item, itemString, type, null, left, top, right, bottom, canvas, textSize, align, paint, colorId, false);
  }

  public static void drawStockCellFlagged(Context stockGrid, STKItem item, String itemString, String type, float left, // start x
      float top, // start y
      float right, // end x
      float bottom, // end y
      Canvas canvas, float textSize, int align, Paint paint, int colorId[], boolean isEtf, boolean singleLine) {
    // Adds a null title and parse false, so change cells get no leading triangle or circle.
    drawStockCellTitledFlags(stockGrid, item, itemString, type, null, left, top, right, bottom, canvas, textSize, align, paint, colorId, isEtf, singleLine, false);
  }

  private static boolean containsCjk(String text) {
    // True when any character falls in the range U+4E00..U+9FA5 of CJK unified ideographs. The
    // pattern is compiled again on every call, and RECOMMEND_NOTE calls this once per character of
    // the note.
    return Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
  }

  public static void drawStockCellTitled(Context stockGrid, STKItem item, String itemString, String type, String title, float left, // start x
      float top, // start y
      float right, // end x
      float bottom, // end y
      Canvas canvas, float textSize, // max text size
      int align, Paint paint, int colorId[], boolean isEtf) {
    // Adds singleLine false, so a NAME cell whose item has aliases is drawn on two lines.
    drawStockCellFlagged(stockGrid, item, itemString, type, left, top, right, bottom, canvas, textSize, align, paint, colorId, isEtf, false);
  }

  public static void drawStockCellTitledFlags(Context stockGrid, STKItem item, String itemString, String type, String title, float left, // start x
      float top, // start y
      float right, // end x
      float bottom, // end y
      Canvas canvas, float textSize, // max text size
      int align, Paint paint, int colorId[], boolean isEtf, boolean singleLine, boolean parse) {
    // Adds showParen false, so RANGE cells are drawn without parentheses.
    drawStockCellComplete(stockGrid, item, itemString, type, title, left, top, right, bottom, canvas, textSize, align, paint, colorId, isEtf, singleLine, parse, false);
  }

  /**
   * Draws one cell of the given type into the box left..right by top..bottom. Each branch picks
   * the text and colours, paints the background, then draws the text. stockGrid must be non-null,
   * and it must be an Activity where the ETF strip applies. Types such as INSIDE, OUTSIDE, NOFFSET,
   * ADV_PRICE, DEAL_ADV, SIMPLE_PRICE and NAME2 need a non-null item or itemString.
   */
  public static void drawStockCellComplete(Context stockGrid, STKItem item, String itemString, String type, String title, float left, // start x
      float top, // start y
      float right, // end x
      float bottom, // end y
      Canvas canvas, float textSize, // max text size
      int align, Paint paint, int colorId[], boolean isEtf, boolean singleLine, boolean parse, boolean showParen) {
    float w = right - left;
    float h = bottom - top;
    // stockGrid must be non-null, because its display density is read before any type is examined.
    float density = stockGrid.getResources().getDisplayMetrics().density;
    edgePadding = (int) (2 * density);

    // Both shared paints are reset first, clearing colours and sizes left by the previous cell.
    // Text then defaults to skin key keyZ06 at textSize with anti-aliasing, and the background to
    // keyZ04.
    textPaint.reset();
    fillPaint.reset();
    fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
    textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
    textPaint.setTextSize(textSize);
    // With no type, itemString is drawn as plain fitted text in textPaint or the caller's paint,
    // with no background.
    if (type == null) {

      if (paint == null) {
        drawPlainText(stockGrid, left, top, right, bottom, canvas, textSize, textPaint, itemString, align);
      } else {
        drawPlainText(stockGrid, left, top, right, bottom, canvas, textSize, paint, itemString, align);
      }

    } else if (type.equals("RECOMMEND_NOTE")) {
      // "--" is shown when the item is null, when the bundle's I_A0 entry is empty, or when
      // reading the note fails.
      String note = "--";
      if (item != null) {
        // The I_A0 bundle entry is cast to String and parsed as a JSON object whose "note" value
        // is shown. Malformed JSON or a missing "note" ends in the catch below, which restores
        // "--".
        String strFromBundle = (String) item.userBundle.get("I_A0");

        if (!TextUtils.isEmpty(strFromBundle)) {

          try {
            JSONObject jsonObject = new JSONObject(strFromBundle);

            note = jsonObject.getString("note");
            StringBuilder stringBuilder = new StringBuilder();

            // CJK characters count as two, others as one; break once the count hits 24
            char[] charArray = note.toCharArray();
            // Line break rule: characters that match containsCjk count two and others count one,
            // and a newline is inserted before the next character while the running count is
            // exactly 24. The count never resets, so at most one break is added. For example,
            // twelve CJK characters reach 24, and the newline goes before the thirteenth.
            int wordCount = 0;
            for (int i = 0; i < note.length(); i++) {
              if (wordCount == 24) {
                stringBuilder.append("\n");
              }
              char tempC = charArray[i];

              if (containsCjk(String.valueOf(tempC))) {
                wordCount = wordCount + 2;
              } else {
                wordCount++;
              }
              stringBuilder.append(tempC);
            }

            note = stringBuilder.toString();

          } catch (Exception ex) {
            note = "--";
          }
        }

      }
      textPaint.setColor(Color.WHITE);
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));

      // A note containing a break is laid out by StaticLayout as wide as the whole canvas and
      // drawn from the cell's top-left corner after the background is painted. A single-line note
      // is fitted and aligned like other cells, with no background.
      if (note.contains("\n")) {
        TextPaint tPaint = new TextPaint();
        tPaint.setColor(Color.WHITE);
        tPaint.setTextSize(textSize);

        canvas.drawRect(left, top, right, bottom, fillPaint);

        StaticLayout sl = new StaticLayout(note, tPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        // save, translate and restore confine the shift to the layout's drawing, so later cells on
        // the same canvas keep their own coordinates.
        canvas.save();
        tPaint.setTextAlign(Paint.Align.LEFT);
        canvas.translate(left, top);
        sl.draw(canvas);
        canvas.restore();
      } else {

        drawAlignedText(canvas, note, left, top, w, h, textSize, align, textPaint);
      }

    } else if (type.equals("DEAL")) {

      // Price cells share one pattern. A null item or a placeholder value ("0", "--", "-") shows
      // "--", coloured keyZ06 in showMode 3 and keyA08 otherwise. A value equal to limitUp or
      // limitDown gets keyZ06 text on a keyZ01 or keyZ02 background. Other values are coloured by
      // changeColorFromStrings against yClose, then formatted by PriceFormatter.formatPrice for
      // the item's market type.
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
        fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      } else {
        // A null itemString means the value is read from the item, here item.deal. A caller string
        // overrides the item field but is still checked against the limits.
        if (itemString == null) {
          itemString = item.deal;
        }
        if (itemString == null || itemString.equals("0") || itemString.equals("--") || itemString.equals("-")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          itemString = "--";
          fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
        } else {
          if (item.limitUp != null && item.limitUp.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
          } else if (item.limitDown != null && item.limitDown.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
          } else if (item.yClose != null && itemString != null) {
            textPaint.setColor(changeColorFromStrings(item.yClose, itemString));
          } else {
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
          }
          itemString = PriceFormatter.formatPrice(item.marketType, itemString);
        }
      }

      // The background is painted before the text so that the text lands on top of it.
      canvas.drawRect(left, top, right, bottom, fillPaint);
      // Warrants go to the stacked-fraction renderer. It uses the caller's paint only when one is
      // given and showMode is 0; otherwise it uses textPaint with the colours chosen above.
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {

        if (paint == null || AppState.showMode != 0) {
          drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);

        } else {
          drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, paint, align);
        }
      } else {
        float startX = left;
        // ETF strip: with isEtf set and a non-zero marginRate, the text box loses 25 dp on its
        // left, scaled through DimensionTextUtility, which needs stockGrid to be an Activity. An
        // empty productStatus always shifts. Otherwise the box shifts when the status is positive
        // with bits 0x80, 0x100 and 0x200 clear, or when bit 0x400 is set. Example: "1" shifts,
        // "128" does not, "1024" does, and an unparsable status counts as 0 and does not shift.
        if (item != null && isEtf && item.marginRate != null && !item.marginRate.equals("0")) {
          if (item.productStatus == null || item.productStatus.equals("")) {
            w -= DimensionTextUtility.scaleDp((Activity) stockGrid, 25);
            startX = left + DimensionTextUtility.scaleDp((Activity) stockGrid, 25);
          } else {
            long productStatus = 0;
            try {
              productStatus = Long.parseLong(item.productStatus);
            } catch (Exception e) {
            }
            if ((productStatus > 0 && (productStatus & 0x00000080) <= 0 && (productStatus & 0x00000100) <= 0 && (productStatus & 0x00000200) <= 0) || (productStatus & 0x00000400) > 0) {
              w -= DimensionTextUtility.scaleDp((Activity) stockGrid, 25);
              startX = left + DimensionTextUtility.scaleDp((Activity) stockGrid, 25);
            }
          }
        }
        drawAlignedText(canvas, itemString, startX, top, w, h, textSize, align, textPaint);
      }

    } else if (type.equals("DEAL_LAND")) {

      // Like DEAL, with two differences. Outside showMode 3 the placeholder colour is keyF. A
      // value off its limits is coloured from the sign code in extraA rather than by comparing
      // prices. Warrants use the inline fraction renderer.
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
        fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      } else {
        if (itemString == null) {
          itemString = item.deal;
        }
        if (itemString == null || itemString.equals("0") || itemString.equals("--") || itemString.equals("-")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyF));
          }
          itemString = "--";
          fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
        } else {
          if (item.limitUp != null && item.limitUp.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
          } else if (item.limitDown != null && item.limitDown.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
          } else if (item.yClose != null && itemString != null) {

            int color = 0xFFFFFFFF;

            // Sign code to colour: "+" and "*" share one fixed colour, "-" and "/" another, "=" a
            // third, and null or any other code gets the fallback. This applies only when yClose
            // and the value are both non-null.
            color = item.extraA == null ? 0xFFFFFFFF : item.extraA.equals("+") ? 0xFFFF0000 : item.extraA.equals("-") ? 0xFF00FF00 : item.extraA.equals("=") ? 0xFFFFFF00 : item.extraA.equals("*") ? 0xFFFF0000 : item.extraA.equals("/") ? 0xFF00FF00 : 0xFFFFFFFF;

            textPaint.setColor(color);
          } else {
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
          }
          itemString = PriceFormatter.formatPrice(item.marketType, itemString);
        }
      }

      canvas.drawRect(left, top, right, bottom, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {

        if (paint == null || AppState.showMode != 0) {
          drawDecimalFractionText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);

        } else {

          drawDecimalFractionText(canvas, itemString, item, left, top, w, h, textSize, paint, align);

        }
      } else {
        float startX = left;
        if (item != null && isEtf && item.marginRate != null && !item.marginRate.equals("0")) {
          if (item.productStatus == null || item.productStatus.equals("")) {
            w -= DimensionTextUtility.scaleDp((Activity) stockGrid, 25);
            startX = left + DimensionTextUtility.scaleDp((Activity) stockGrid, 25);
          } else {
            long productStatus = 0;
            try {
              productStatus = Long.parseLong(item.productStatus);
            } catch (Exception e) {
            }
            if ((productStatus > 0 && (productStatus & 0x00000080) <= 0 && (productStatus & 0x00000100) <= 0 && (productStatus & 0x00000200) <= 0) || (productStatus & 0x00000400) > 0) {
              w -= DimensionTextUtility.scaleDp((Activity) stockGrid, 25);
              startX = left + DimensionTextUtility.scaleDp((Activity) stockGrid, 25);
            }
          }
        }
        drawAlignedText(canvas, itemString, startX, top, w, h, textSize, align, textPaint);
      }

    } else if (type.equals("DEAL_LAND_GRID")) {
      // Like DEAL_LAND, but with no limit-price checks: every real value is coloured from extraA.
      // Here "*" and "/" fall back to the default colour like null, and "=" maps to a different
      // fixed colour than in DEAL_LAND.
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
        fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      } else {
        if (itemString == null) {
          itemString = item.deal;
        }
        if (itemString == null || itemString.equals("0") || itemString.equals("--") || itemString.equals("-")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyF));
          }
          itemString = "--";
          fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
        } else {
          int color = 0xFFFFFFFF;

          color = item.extraA != null && !item.extraA.equals("*") && !item.extraA.equals("/") ? item.extraA.equals("+") ? 0xFFFF0000 : item.extraA.equals("-") ? 0xFF00FF00 : item.extraA.equals("=") ? 0xFFFFB600 : 0xFFFFFFFF : 0xFFFFFFFF;

          textPaint.setColor(color);
          itemString = PriceFormatter.formatPrice(item.marketType, itemString);
        }
      }
      canvas.drawRect(left, top, right, bottom, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {

        if (paint == null || AppState.showMode != 0) {
          drawDecimalFractionText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);

        } else {
          drawDecimalFractionText(canvas, itemString, item, left, top, w, h, textSize, paint, align);
        }
      } else {
        float startX = left;
        if (item != null && isEtf && item.marginRate != null && !item.marginRate.equals("0")) {
          if (item.productStatus == null || item.productStatus.equals("")) {
            w -= DimensionTextUtility.scaleDp((Activity) stockGrid, 25);
            startX = left + DimensionTextUtility.scaleDp((Activity) stockGrid, 25);
          } else {
            long productStatus = 0;
            try {
              productStatus = Long.parseLong(item.productStatus);
            } catch (Exception e) {
            }
            if ((productStatus > 0 && (productStatus & 0x00000080) <= 0 && (productStatus & 0x00000100) <= 0 && (productStatus & 0x00000200) <= 0) || (productStatus & 0x00000400) > 0) {
              w -= DimensionTextUtility.scaleDp((Activity) stockGrid, 25);
              startX = left + DimensionTextUtility.scaleDp((Activity) stockGrid, 25);
            }
          }
        }
        drawAlignedText(canvas, itemString, startX, top, w, h, textSize, align, textPaint);
      }

    } else if (type.equals("DEAL_MINUTE")) {
      String minute;
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        minute = "--";
        fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      } else {
        // The value is first formatted through the item's bundle and then by market type. The
        // placeholder test uses the formatted text, while the limit checks and the colour
        // comparison use the raw itemString.
        minute = PriceFormatter.formatPrice(item.marketType, StockItemUtils.formatByBundle(item.userBundle, itemString));
        if (minute == null || minute.equals("0") || minute.equals("--")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          minute = "--";
          fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
        } else {
          if (item.limitUp != null && item.limitUp.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
          } else if (item.limitDown != null && item.limitDown.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
          } else {
            // A value off its limits gets a background with alpha 0, so painting it leaves
            // whatever lies under the cell visible.
            fillPaint.setColor(0x00000000);
            textPaint.setColor(changeColorFromStrings(item.yClose, itemString));
          }
        }
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {

        drawDecimalText(canvas, minute, item, left, top, w, h, textSize, textPaint, align);
      } else {
        drawAlignedText(canvas, minute, left, top, w, h, textSize, align, textPaint);
      }

    } else if (type.equals("CODE")) {
      // colorSetting 0 means the paint keeps its colour. Market types "05" and "04" pick skin
      // colours. A non-zero marginRate, or a productStatus with bit 0x20 or 0x40, overrides with
      // one fixed colour. Bit 0x400 picks one of two fixed colours depending on
      // AppState.isNotifyEnabled. An unparsable status changes nothing.
      int colorSetting = 0;
      if (item != null) {
        if (item.marketType != null) {
          if (item.marketType.equals("05")) {
            colorSetting = SkinUtility.getSkinColor(ThemeKeys.keyA18);
          } else if (item.marketType.equals("04")) {
            colorSetting = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
          }
        }
        if (item.marginRate != null && !item.marginRate.equals("0")) {
          colorSetting = 0xFFFF0000;

        } else if (item.productStatus != null && item.productStatus.length() > 0) {
          try {
            long productStatus = Long.parseLong(item.productStatus);
            if ((productStatus & 0x00000020) > 0 || (productStatus & 0x00000040) > 0) {
              colorSetting = 0xFFFF0000;
            } else if ((productStatus & 0x00000400) > 0) {
              if (AppState.isNotifyEnabled) {
                colorSetting = 0xFFFFFFFF;
              } else {
                colorSetting = 0xFFFFFF00;
              }
            }
          } catch (Exception e) {
          }
        }
      }

      // item.code is read on both paths, so the item must be non-null even though the colour rules
      // above check for null. When a caller paint is given, its colour is changed in place and
      // stays changed after the call.
      if (paint == null) {
        if (colorSetting != 0) {
          textPaint.setColor(colorSetting);
        }
        drawPlainText(stockGrid, left, top, right, bottom, canvas, textSize, textPaint, item.code, align);
      } else {
        if (colorSetting != 0) {
          paint.setColor(colorSetting);
        }
        drawPlainText(stockGrid, left, top, right, bottom, canvas, textSize, paint, item.code, align);
      }

    } else if (type.equals("UPDN_PRICE")) {
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      // prefix carries the sign into the warrant renderer, because that renderer draws the integer
      // part as an absolute value.
      String prefix = "";
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      } else {
        // Here itemString is a sign code rather than a price, defaulting to item.extraA. A null
        // code, "=" or "!" shows "--". In every other case the number drawn comes from
        // item.extraB.
        if (itemString == null) {
          itemString = item.extraA;
        }
        if (itemString == null || itemString.equals("=") || itemString.equals("!")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          itemString = "--";
        } else {

          // The colour compares the previous close with the deal price, not with the change being
          // shown.
          int color = changeColorFromStrings(item.yClose, item.deal);
          // -- Set Increase or Decrease Color --
          textPaint.setColor(color);
          // "+" and "*" give a "+" prefix, "-" and "/" give "-", and any other code gives none.
          // Example: code "/" with extraB "0.75" shows "-0.75" once PriceFormatter has formatted
          // the number.
          if (itemString.equals("+") || itemString.equals("*")) {
            prefix = "+";
          } else if (itemString.equals("-") || itemString.equals("/")) {
            prefix = "-";
          }
          itemString = prefix + PriceFormatter.formatPrice(item.marketType, item.extraB);

          // With parse set, a resource string is prepended: the down triangle when the colour
          // equals skin colorDownKey, the up triangle for colorUpKey, and the circle otherwise.
          // BigDecimal cannot parse the result, so a warrant cell then falls back to plain
          // drawing.
          if (parse) {
            StringBuilder change = new StringBuilder(itemString);
            if (color == SkinUtility.getSkinColor(ThemeKeys.colorDownKey)) {
              change.insert(0, stockGrid.getResources().getString(StringIds.TriangleDown));
            } else if (color == SkinUtility.getSkinColor(ThemeKeys.colorUpKey)) {
              change.insert(0, stockGrid.getResources().getString(StringIds.TriangleUp));
            } else {
              change.insert(0, stockGrid.getResources().getString(StringIds.Circle));
            }

            itemString = change.toString();
          }
        }
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      // For warrants, "-0.75" with amount "4" is drawn as "-" beside 3 over 4. The text parses
      // with its sign, the integer part is empty, and the prefix restores the minus.
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {

        if (paint == null || AppState.showMode != 0) {
          drawDecimalWithPrefix(canvas, itemString, item, left, top, w, h, textSize, textPaint, align, prefix);

        } else {
          drawDecimalWithPrefix(canvas, itemString, item, left, top, w, h, textSize, paint, align, prefix);

        }
      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }

    } else if (type.equals("UPDN_PRICE_LAND_GRID")) {
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      // Same flow as UPDN_PRICE, with three differences: the colour comes from extraA as in
      // DEAL_LAND_GRID, the sign prefix is dropped unless showMode is 0, and warrants use the
      // inline fraction renderer.
      String text;
      String prefix = "";
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        text = "--";
      } else {
        if (itemString == null) {
          itemString = item.extraA;
        }
        // Outside showMode 3, an empty sign code shows "--" in a fixed colour rather than a skin
        // key.
        if (itemString == null || itemString.equals("=") || itemString.equals("!")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(0xFFFFB600);
          }
          text = "--";
        } else if (itemString.equals("--") && item.extraA != null && item.extraA.equals("!")) {
          // A caller string "--" with extraA "!" shows "--" in keyZ06. It reaches this test
          // because "--" is not among the codes checked just above.
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          text = itemString;
        } else {

          int color = 0xFFFFFFFF;

          color = item.extraA != null && !item.extraA.equals("*") && !item.extraA.equals("/") ? item.extraA.equals("+") ? 0xFFFF0000 : item.extraA.equals("-") ? 0xFF00FF00 : item.extraA.equals("=") ? 0xFFFFB600 : 0xFFFFFFFF : 0xFFFFFFFF;
          // -- Set Increase or Decrease Color --
          textPaint.setColor(color);
          if (itemString.equals("+") || itemString.equals("*")) {
            prefix = "+";
          } else if (itemString.equals("-") || itemString.equals("/")) {
            prefix = "-";
          }
          if (AppState.showMode != 0) {
            prefix = "";
          }
          text = prefix + PriceFormatter.formatPrice(item.marketType, item.extraB);

          if (parse) {
            StringBuilder change = new StringBuilder(text);
            if (color == SkinUtility.getSkinColor(ThemeKeys.colorDownKey)) {
              change.insert(0, stockGrid.getResources().getString(StringIds.TriangleDown));
            } else if (color == SkinUtility.getSkinColor(ThemeKeys.colorUpKey)) {
              change.insert(0, stockGrid.getResources().getString(StringIds.TriangleUp));
            } else {
              change.insert(0, stockGrid.getResources().getString(StringIds.Circle));
            }
            text = change.toString();
          }
        }
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {

        if (paint == null || AppState.showMode != 0) {
          drawFractionWithPrefix(canvas, text, item, left, top, w, h, textSize, textPaint, align, prefix);

        } else {
          drawFractionWithPrefix(canvas, text, item, left, top, w, h, textSize, paint, align, prefix);

        }
      } else {
        drawAlignedText(canvas, text, left, top, w, h, textSize, align, textPaint);
      }

    } else if (type.equals("UPDN_PRICE_LAND")) {
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      // Same flow as UPDN_PRICE_LAND_GRID, with two differences: colours follow the DEAL_LAND sign
      // mapping, and a caller "--" has no special case.
      String text;
      String prefix = "";
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        text = "--";
      } else {
        if (itemString == null) {
          itemString = item.extraA;
        }
        if (itemString == null || itemString.equals("=") || itemString.equals("!")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(0xFFFFFF00);
          }
          text = "--";
        } else {
          int color = 0xFFFFFFFF;

          color = item.extraA == null ? 0xFFFFFFFF : item.extraA.equals("+") ? 0xFFFF0000 : item.extraA.equals("-") ? 0xFF00FF00 : item.extraA.equals("=") ? 0xFFFFFF00 : item.extraA.equals("*") ? 0xFFFF0000 : item.extraA.equals("/") ? 0xFF00FF00 : 0xFFFFFFFF;
          // -- Set Increase or Decrease Color --
          textPaint.setColor(color);
          if (itemString.equals("+") || itemString.equals("*")) {
            prefix = "+";
          } else if (itemString.equals("-") || itemString.equals("/")) {
            prefix = "-";
          }
          if (AppState.showMode != 0) {
            prefix = "";
          }
          text = prefix + PriceFormatter.formatPrice(item.marketType, item.extraB);

          if (parse) {
            StringBuilder change = new StringBuilder(text);
            if (color == SkinUtility.getSkinColor(ThemeKeys.colorDownKey)) {
              change.insert(0, stockGrid.getResources().getString(StringIds.TriangleDown));
            } else if (color == SkinUtility.getSkinColor(ThemeKeys.colorUpKey)) {
              change.insert(0, stockGrid.getResources().getString(StringIds.TriangleUp));
            } else {
              change.insert(0, stockGrid.getResources().getString(StringIds.Circle));
            }

            text = change.toString();
          }
        }
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {

        if (paint == null || AppState.showMode != 0) {
          drawFractionWithPrefix(canvas, text, item, left, top, w, h, textSize, textPaint, align, prefix);

        } else {
          drawFractionWithPrefix(canvas, text, item, left, top, w, h, textSize, paint, align, prefix);

        }
      } else {
        drawAlignedText(canvas, text, left, top, w, h, textSize, align, textPaint);
      }

    } else if (type.equals("RANGE")) {
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";

      } else {
        // The value is the percentage text in item.extraC, with "0" shown as "--". A real value is
        // coloured by comparing yClose with the deal price, not by its own sign.
        if (itemString == null) {
          itemString = item.extraC;
        }
        if (itemString == null || itemString.equals("0")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          itemString = "--";
        } else {

          int color = changeColorFromStrings(item.yClose, item.deal);

          textPaint.setColor(color);

          // showParen wraps the text, so "1.25%" becomes "(1.25%)". The closing insert uses the
          // length measured after "(" was added, so it lands at the end.
          if (showParen) {
            StringBuilder str = new StringBuilder(itemString);
            str = str.insert(0, "(").insert(str.toString().length(), ")");
            itemString = str.toString();
          }
        }
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);

    } else if (type.equals("FLAP")) {

      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyF));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      } else {
        // item.extraD is shown as stored. Its colour depends only on showMode (keyF in mode 3,
        // keyA08 otherwise), never on the value.
        if (itemString == null) {
          itemString = item.extraD;
        }
        if (itemString == null || itemString.equals("0")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyF));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          itemString = "--";
        } else {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyF));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }

        }
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);

    } else if (type.equals("VOLUME")) {
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      } else {
        // Items of type "ZZ" show item.buy in this column instead of item.volume. resolveValueText
        // then turns a real value into abbreviated text.
        if (itemString == null) {
          if (item.type != null && item.type.equals("ZZ")) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
            itemString = item.buy;
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
            itemString = item.volume;
          }
        }
        if (itemString == null || itemString.equals("0")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          itemString = "--";
        } else {
          itemString = resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon);
        }
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);

    } else if (type.equals("BUY")) {

      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
        fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      } else {
        if (itemString == null) {
          itemString = item.buy;
        }
        if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          itemString = "--";
          fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
        } else {
          // Items of type "ZZ" show "--" for the bid even when a value exists. Other items follow
          // the limit and change-colour rules of the price cells.
          if (item.type != null && item.type.equals("ZZ")) {
            if (AppState.showMode == 3) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            } else {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
            }
            itemString = "--";
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));

          } else {
            if (item.limitUp != null && item.limitUp.equals(itemString)) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
              fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
            } else if (item.limitDown != null && item.limitDown.equals(itemString)) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
              fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
            } else {
              textPaint.setColor(changeColorFromStrings(item.yClose, itemString));

              fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
            }
            itemString = PriceFormatter.formatPrice(item.marketType, itemString);
          }

        }
      }
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);

      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }
    } else if (type.equals("SELL")) {

      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
        fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      } else {
        if (itemString == null) {
          itemString = item.sell;
        }
        // Same rules as BUY, applied to item.sell.
        if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          itemString = "--";
          fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
        } else {

          if (item.type != null && item.type.equals("ZZ")) {
            if (AppState.showMode == 3) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            } else {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
            }
            itemString = "--";
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
          } else {
            if (item.limitUp != null && item.limitUp.equals(itemString)) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
              fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
            } else if (item.limitDown != null && item.limitDown.equals(itemString)) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
              fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
            } else {
              textPaint.setColor(changeColorFromStrings(item.yClose, itemString));

              fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
            }
            itemString = PriceFormatter.formatPrice(item.marketType, itemString);
          }
        }
      }
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);

      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }
    } else if (type.equals("OPEN")) {
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      } else {
        // Same rules as the other price cells, applied to item.open. The background stays keyZ04
        // unless the value sits at a limit.
        if (itemString == null) {
          itemString = item.open;
        }
        if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          itemString = "--";
        } else {
          if (item.limitUp != null && item.limitUp.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
          } else if (item.limitDown != null && item.limitDown.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
          } else if (item.yClose != null && itemString != null) {
            textPaint.setColor(changeColorFromStrings(item.yClose, itemString));
          } else {
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
          }
          itemString = PriceFormatter.formatPrice(item.marketType, itemString);
        }
      }
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);

      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }
    } else if (type.equals("YCLOSE")) {

      // The previous close is not compared with anything, so only plain colours apply: keyF in
      // showMode 3, keyA08 otherwise. Formatting runs before the placeholder test, so a value that
      // PriceFormatter turns into "0" or "--" also shows "--".
      if (AppState.showMode == 3) {
        textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyF));
      } else {
        textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
      }
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      } else {
        if (itemString == null) {
          itemString = item.yClose;
        }
        itemString = PriceFormatter.formatPrice(item.marketType, itemString);

        if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          itemString = "--";
        } else {

          itemString = PriceFormatter.formatPrice(item.marketType, itemString);
        }
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);

      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }
    } else if (type.equals("YCLOSE_2")) {

      // Like YCLOSE, except the text is keyF in every mode.
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyF));
        itemString = "--";
      } else {
        if (itemString == null) {
          itemString = item.yClose;
        }
        itemString = PriceFormatter.formatPrice(item.marketType, itemString);
        textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyF));
        // set cell content
        if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
          itemString = "--";
        } else {

          itemString = PriceFormatter.formatPrice(item.marketType, itemString);

        }
      }
      // set cell background color
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);

      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }
    } else if (type.equals("HI")) {
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      } else {
        // Same limit and comparison rules as DEAL, applied to item.hi.
        if (itemString == null) {
          itemString = item.hi;
        }
        if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          itemString = "--";
        } else {
          if (item.limitUp != null && item.limitUp.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
          } else if (item.limitDown != null && item.limitDown.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
          } else if (item.yClose != null && itemString != null) {
            textPaint.setColor(changeColorFromStrings(item.yClose, itemString));
          } else {
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
          }
          itemString = PriceFormatter.formatPrice(item.marketType, itemString);
        }
      }
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);

      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }
    } else if (type.equals("LOW")) {
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      } else {
        // Same limit and comparison rules as DEAL, applied to item.low.
        if (itemString == null) {
          itemString = item.low;
        }
        if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          itemString = "--";
        } else {
          if (item.limitUp != null && item.limitUp.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
          } else if (item.limitDown != null && item.limitDown.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
          } else if (item.yClose != null && itemString != null) {

            textPaint.setColor(changeColorFromStrings(item.yClose, itemString));

          } else {
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
          }

          itemString = PriceFormatter.formatPrice(item.marketType, itemString);
        }
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);

      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }

    } else if (type.equals("DATE")) {
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));

      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));

      // With no caller text, the value is built as "prefix:category:tradeUnit" from the item, with
      // any missing part written as "00". For example, prefix "09", category null and tradeUnit
      // "30" give "09:00:30".
      if (itemString == null) {
        String prefix = item == null ? null : item.prefix;
        String category = item == null ? null : item.category;
        String tradeUnit = item == null ? null : item.tradeUnit;
        itemString = (prefix == null ? "00" : prefix) + ":" + (category == null ? "00" : category) + ":" + (tradeUnit == null ? "00" : tradeUnit);
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (paint == null) {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      } else {
        // A caller paint gets textSize before drawing, and drawAlignedText may then shrink it to
        // fit.
        paint.setTextSize(textSize);
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, paint);
      }
    } else if (type.equals("CB_VOLUME")) {
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));

      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      } else {
        // The bid volume comes from item.bidVolume when no text is given. resolveValueText maps
        // null, "", "0" and "--" to "--".
        if (itemString == null) {
          itemString = item.bidVolume;
        }
        itemString = resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon);
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("CS_VOLUME")) {
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));

      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      } else {
        // The ask volume comes from item.askVolume, with the same formatting as CB_VOLUME.
        if (itemString == null) {
          itemString = item.askVolume;
        }
        itemString = resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon);
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("STARTDAY")) {
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));

      if (item == null) {
        textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      } else {
        // Colour from item.ownerCode: "0" and "1" pick two fixed colours, null gives keyZ06, and
        // any other code gives keyA08. A placeholder value then resets the colour to keyA08.
        String side = item.ownerCode;
        if (side == null) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else if (side.equals("0")) {
          textPaint.setColor(0xFF00FF00);
        } else if (side.equals("1")) {
          textPaint.setColor(0xFFFF0000);
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
      }

      // For a null item this second check sets the colour again by showMode and shows "--",
      // overriding the keyZ06 chosen just above.
      if (item == null) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      } else {
        if (itemString == null) {
          itemString = item.startDay;
        }
        if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon);
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("ADV_PRICE")) {

      // The item must be non-null, since StockItemUtils.calcAdvPrice runs on it before
      // item.advPrice is read. This branch, like NOFFSET, RECKON, INSIDE and OUTSIDE, paints no
      // background.
      StockItemUtils.calcAdvPrice(item);

      if (itemString == null) {
        itemString = item.advPrice;
      }
      if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      } else {
        // comparePriceColor picks the colour from yClose against the shown value.
        int color = PriceFormatter.comparePriceColor(item.yClose, itemString);
        textPaint.setColor(color);
      }
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("NOFFSET")) {
      // Shows item.ratio when no text is given. "--" gets one fixed colour and any value another.
      // The item must be non-null.
      if (itemString == null) {
        itemString = item.ratio;
      }
      if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
        itemString = "--";
        textPaint.setColor(0xFFFFFFFF);

      } else {
        textPaint.setColor(0xFFFFFF00);

      }
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("RECKON")) {

      // calcAdvPrice runs on the item first, then item.delta is shown in keyZ06, with placeholders
      // as "--".
      StockItemUtils.calcAdvPrice(item);

      if (itemString == null) {
        itemString = item.delta;
      }
      if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
        itemString = "--";
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("INSIDE")) {
      // The colour is chosen from the raw value before resolveValueText formats it, so an empty or
      // zero value keeps keyZ06 while showing "--".
      if (itemString == null) {
        itemString = item.insideVolume;
      }
      if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
        textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      } else {
        textPaint.setColor(0xFF00FF00);
      }
      itemString = resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);

    } else if (type.equals("OUTSIDE")) {
      // Same as INSIDE, using item.outsideVolume and a different fixed colour for real values.
      if (itemString == null) {
        itemString = item.outsideVolume;
      }
      if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
        textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      } else {
        textPaint.setColor(0xFFFF0000);
      }
      itemString = resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);

    } else if (type.equals("NAME")) {

      // The colour starts at keyZ06, and market types "05" and "04" may change it. Only when title
      // is "Portfolio" do marginRate and productStatus override it, with the same rules as the
      // CODE cell.
      int colorSetting = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
      if (item != null) {

        if (item.marketType != null) {
          if (item.marketType.equals("05")) {
            colorSetting = SkinUtility.getSkinColor(ThemeKeys.keyA18);
          } else if (item.marketType.equals("04")) {
            colorSetting = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
          }
        }

        if (title != null && title.equals("Portfolio")) {

          if (item.marginRate != null && !item.marginRate.equals("0")) {
            colorSetting = 0xFFFF0000;

          } else if (item.productStatus != null && item.productStatus.length() > 0) {

            try {
              long productStatus = Long.parseLong(item.productStatus);
              if ((productStatus & 0x00000020) > 0 || (productStatus & 0x00000040) > 0) {
                colorSetting = 0xFFFF0000;
              } else if ((productStatus & 0x00000400) > 0) {
                if (AppState.isNotifyEnabled) {
                  colorSetting = 0xFFFFFFFF;
                } else {
                  colorSetting = 0xFFFFFF00;
                }
              }
            } catch (Exception e) {
            }
          }
        }
      }

      // A caller paint is recoloured unless its colour already equals 0xFFFFFF00, in which case
      // that colour is kept.
      if (paint != null) {
        if (paint.getColor() != 0xFFFFFF00) {
          paint.setColor(colorSetting);
        }
      } else {
        textPaint.setColor(colorSetting);
      }

      if (item != null) {

        // Two-line layout from item.aliases, which must hold at least two entries. A line of at
        // most four characters is measured as the four-character sample. The box must hold the
        // wider line and both heights stacked, and the size drops one unit per pass until it does.
        if (item.aliases != null && !singleLine) {
          // Two-line name; lines of up to four characters are measured as four wide characters
          textPaint.setTextSize(textSize);
          if (item.aliases[0].length() > 4) {
            textPaint.getTextBounds(item.aliases[0], 0, item.aliases[0].length(), textBounds);
          } else {
            textPaint.getTextBounds("難難難難", 0, 4, textBounds);
          }
          int maxW = textBounds.width();
          int maxH = textBounds.height();
          if (item.aliases[1].length() > 4) {
            textPaint.getTextBounds(item.aliases[1], 0, item.aliases[1].length(), textBounds);
          } else {
            textPaint.getTextBounds("難難難難", 0, 4, textBounds);
          }
          maxW = textBounds.width() > maxW ? textBounds.width() : maxW;
          maxH += textBounds.height();

          while (maxW > w || maxH > h) {
            textSize--;
            textPaint.setTextSize(textSize);
            if (item.aliases[0].length() > 4) {
              textPaint.getTextBounds(item.aliases[0], 0, item.aliases[0].length(), textBounds);
            } else {
              textPaint.getTextBounds("難難難難", 0, 4, textBounds);
            }
            maxW = textBounds.width();
            maxH = textBounds.height();
            if (item.aliases[1].length() > 4) {
              textPaint.getTextBounds(item.aliases[1], 0, item.aliases[1].length(), textBounds);
            } else {
              textPaint.getTextBounds("難難難難", 0, 4, textBounds);
            }
            maxW = textBounds.width() > maxW ? textBounds.width() : maxW;
            maxH += textBounds.height();
          }
          // Lines are centred on the quarter-height and three-quarter-height of the cell: with top
          // 0 and h 40, the first line's ink is centred near 10 and the second near 30. In
          // showMode 3 when not offline, the second line is moved 2 px lower.
          if (align == Gravity.LEFT) {
            if (paint != null) {
              paint.setTextSize(textSize);
              paint.setTextAlign(Align.LEFT);
              paint.getTextBounds(item.aliases[0], 0, item.aliases[0].length(), textBounds);
              canvas.drawText(item.aliases[0], left, h / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
              textPaint.getTextBounds(item.aliases[1], 0, item.aliases[1].length(), textBounds);
              if (AppState.showMode == 3 && !AppState.isOfflineMode) {
                canvas.drawText(item.aliases[1], left, 2 + (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
              } else {

                canvas.drawText(item.aliases[1], left, (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
              }
            } else {
              textPaint.setTextAlign(Align.LEFT);
              textPaint.getTextBounds(item.aliases[0], 0, item.aliases[0].length(), textBounds);
              canvas.drawText(item.aliases[0], left, h / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
              textPaint.getTextBounds(item.aliases[1], 0, item.aliases[1].length(), textBounds);
              if (AppState.showMode == 3 && !AppState.isOfflineMode) {
                canvas.drawText(item.aliases[1], left, 2 + (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
              } else {

                canvas.drawText(item.aliases[1], left, (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
              }
            }
          } else if (align == Gravity.RIGHT) {
            if (paint != null) {
              paint.setTextSize(textSize);
              paint.setTextAlign(Align.RIGHT);
              paint.getTextBounds(item.aliases[0], 0, item.aliases[0].length(), textBounds);
              canvas.drawText(item.aliases[0], left + w, h / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
              textPaint.getTextBounds(item.aliases[1], 0, item.aliases[1].length(), textBounds);
              if (AppState.showMode == 3 && !AppState.isOfflineMode) {
                canvas.drawText(item.aliases[1], left + w, 2 + (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
              } else {

                canvas.drawText(item.aliases[1], left + w, (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
              }
            } else {
              textPaint.setTextAlign(Align.RIGHT);
              textPaint.getTextBounds(item.aliases[0], 0, item.aliases[0].length(), textBounds);
              canvas.drawText(item.aliases[0], left + w, h / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
              textPaint.getTextBounds(item.aliases[1], 0, item.aliases[1].length(), textBounds);
              if (AppState.showMode == 3 && !AppState.isOfflineMode) {
                canvas.drawText(item.aliases[1], left + w, 2 + (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
              } else {

                canvas.drawText(item.aliases[1], left + w, (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
              }
            }
          } else {
            if (paint != null) {
              paint.setTextSize(textSize);
              paint.setTextAlign(Align.CENTER);
              paint.getTextBounds(item.aliases[0], 0, item.aliases[0].length(), textBounds);
              canvas.drawText(item.aliases[0], left + w / 2, h / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
              textPaint.getTextBounds(item.aliases[1], 0, item.aliases[1].length(), textBounds);

              if (AppState.showMode == 3 && !AppState.isOfflineMode) {
                canvas.drawText(item.aliases[1], left + w / 2, 2 + (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
              } else {
                canvas.drawText(item.aliases[1], left + w / 2, (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
              }
            } else {
              textPaint.setTextAlign(Align.CENTER);
              textPaint.getTextBounds(item.aliases[0], 0, item.aliases[0].length(), textBounds);
              canvas.drawText(item.aliases[0], left + w / 2, h / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
              textPaint.getTextBounds(item.aliases[1], 0, item.aliases[1].length(), textBounds);

              if (AppState.showMode == 3 && !AppState.isOfflineMode) {
                canvas.drawText(item.aliases[1], left + w / 2, 2 + (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
              } else {
                canvas.drawText(item.aliases[1], left + w / 2, (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
              }
            }
          }
        } else {

          // Single-line layout: shows the name, or the code when the name is null. With nameFormat
          // set, the name is simply fitted. Otherwise a caller paint is fitted normally, and
          // textPaint goes through drawFittedText so that short names share the four-character
          // size.
          String name = item.name == null ? item.code : item.name;
          if (item.nameFormat != null) {
            if (paint != null) {
              paint.setTextSize(textSize);
              drawAlignedText(canvas, name, left, top, w, h, textSize, align, paint);
            } else {
              drawAlignedText(canvas, name, left, top, w, h, textSize, align, textPaint);
            }
          } else {
            if (paint != null) {
              paint.setTextSize(textSize);
              drawAlignedText(canvas, name, left, top, w, h, textSize, align, paint, true);
            } else {
              drawFittedText(canvas, name, left, top, w, h, textSize, align, textPaint, true, true);
            }
          }
        }
      }
    } else if (type.equals("SIMPLE_VOLUME")) {
      // The item must be non-null. itemString is formatted by resolveValueText and drawn without a
      // background, in textPaint's colorId-free default or in the caller's paint.
      if (paint == null) {
        drawAlignedText(canvas, resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon), left, top, w, h, textSize, align, textPaint);

      } else {
        // plain text, user provided paint color
        drawAlignedText(canvas, resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon), left, top, w, h, textSize, align, paint);
      }
    } else if (type.equals("TOTAL_VOLUME")) {

      // The volume is wrapped in parentheses except in showMode 0 outside test mode. For example,
      // if resolveValueText returns "1,234", the cell shows "(1,234)".
      if ((AppState.showMode == 0 && !AppState.isTestMode)) {
        itemString = resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon);
      } else {
        itemString = String.format("(%s)", resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon));
      }

      if (paint == null) {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      } else {
        // plain text
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, paint);
      }

    } else if (type.equals("DESCRIPTION")) {
      // Comma-separated descriptions, each drawn in its own color from colorId
      if (colorId != null) {
        // A null colorId draws nothing. itemString is split on commas, and the whole string is
        // fitted once with fitTextSize so every segment uses one size. With a null paint, that fit
        // is measured on fitTextSize's own throwaway paint.
        final String cellDescs[] = itemString.split(",");
        float startX = left, startY = top;
        final float fontSize = fitTextSize(itemString, paint, (int) w, (int) h, textSize);

        Paint p = paint;
        if (p == null) {
          p = new Paint();
        }

        p.setTextSize(fontSize);
        p.setTextAlign(Align.LEFT);

        p.getTextBounds(itemString, 0, itemString.length(), textBounds);

        int textHeight = textBounds.height();
        // The start position uses the width of the whole string, commas included, at the fitted
        // size, so right and centre alignment place the group as one block.
        if (align == Gravity.LEFT) {
          startX = left;

        } else if (align == Gravity.RIGHT) {

          startX = right - textBounds.width();
        } else {
          startX = (left + right) / 2 - textBounds.width() / 2;
        }

        // Only as many segments as there are colours are drawn. For example, "A,B,C" with two
        // colours draws A, a comma and B.
        final int colorR = Math.min(cellDescs != null ? cellDescs.length : 0, colorId.length);
        for (int i = 0; i < colorR; i++) {
          p.setColor(colorId[i]);
          p.setTextSize(fontSize);
          p.getTextBounds(cellDescs[i], 0, cellDescs[i].length(), textBounds);
          // Each segment was just measured, so drawing with adjusted false centres it vertically
          // on its own bounds without resizing it.
          drawAlignedText(canvas, cellDescs[i], startX, startY, textBounds.width(), h, fontSize, Gravity.LEFT, p, false);

          // After each segment, x advances by its width plus a tenth of the size. A separator adds
          // the comma's width and that gap before the comma, and again after it, and the comma is
          // drawn in keyZ06.
          startX += textBounds.width() + fontSize / 10;
          // separator between descriptions
          if (i < cellDescs.length - 1) {
            p.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            p.setTextSize(fontSize);
            p.setTextAlign(Align.LEFT);

            p.getTextBounds(",", 0, ",".length(), textBounds);
            startX += textBounds.width() + fontSize / 10;
            canvas.drawText(",", startX, h / 2 + top + textHeight / 2 - textBounds.bottom, p);
            startX += textBounds.width() + fontSize / 10;
          }
        }
      }

    } else if (type.equals("UPDN_PRICE_RANGE")) {
      // text[0] is the signed change from extraB and text[1] the percent from extraC in
      // parentheses. align is not used: both parts are laid out from left.
      String[] text = new String[2];

      // This branch paints no background. Only the two text parts are drawn.
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      String sign = "";
      String prefix;
      // A usable sign code in extraA colours the change by yClose against deal. It also sets the
      // prefix: "+" or "*" gives "+", and "-" or "/" gives "-". Without one, the change is "--"
      // with no prefix.
      if (item != null && (item.extraA != null) && (!item.extraA.equals("=") && !item.extraA.equals("!"))) {

        textPaint.setColor(changeColorFromStrings(item.yClose, item.deal));

        if (item.extraA.equals("+") || item.extraA.equals("*")) {
          sign = "+";
        } else if (item.extraA.equals("-") || item.extraA.equals("/")) {
          sign = "-";
        }

        text[0] = PriceFormatter.formatPrice(item.marketType, item.extraB);
        prefix = sign;

      } else {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        text[0] = "--";
        prefix = "";
      }

      // When extraC is set and non-zero, the percent is wrapped in parentheses and recoloured;
      // with a caller paint, that recolour goes to the caller's paint. A known sign with no
      // percent gives "(0.00%)", and no item or no sign gives "(--%)".
      if (item != null && (item.extraC != null && !item.extraC.equals("0"))) {
        text[1] = String.format("(%s)", item.extraC);

        // -- Set Increase or Decrease Color --
        if (paint == null) {
          textPaint.setColor(changeColorFromStrings(item.yClose, item.deal));
        } else {
          paint.setColor(changeColorFromStrings(item.yClose, item.deal));
        }
      } else if (item != null && (item.extraA != null && !item.extraA.equals("=") && !item.extraA.equals("!"))) {
        text[1] = "(0.00%)";
      } else {
        text[1] = "(--%)";
      }

      // start draw
      float fontSize = textSize;
      textPaint.setTextSize(textSize);
      int secondTextWidth = 0, firstTextWidth = 0, firstTextHeight = 0, secondTextHeight = 0;

      // Warrant items measure the change with measureStockText into textMeasure. Other items
      // measure the prefix and change together as one string.
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        measureStockText(text[0], item, fontSize, textPaint, textMeasure, prefix);
        textPaint.getTextBounds(text[1], 0, text[1].length(), textBounds);
        firstTextWidth = textMeasure.width;
        firstTextHeight = textMeasure.height;
        secondTextWidth = textBounds.width();
        secondTextHeight = textBounds.height();
      } else {
        textPaint.getTextBounds(prefix + text[0], 0, (prefix + text[0]).length(), textBounds);

        firstTextWidth = textBounds.width();
        firstTextHeight = textBounds.height();

        textPaint.getTextBounds(text[1], 0, text[1].length(), textBounds);

        secondTextWidth = textBounds.width();
        secondTextHeight = textBounds.height();
      }

      // Shrinks one unit per pass until both parts plus a tenth-of-size gap fit w and the first
      // part fits h.
      while ((firstTextWidth + secondTextWidth + fontSize / 10) > w || firstTextHeight > h) {
        fontSize--;
        textPaint.setTextSize(fontSize);
        if (ConfigLoader.isWarrantItem(stockGrid, item)) {
          measureStockText(text[0], item, fontSize, textPaint, textMeasure, prefix);
          textPaint.getTextBounds(text[1], 0, text[1].length(), textBounds);
          firstTextWidth = textMeasure.width;
          firstTextHeight = textMeasure.height;
          secondTextWidth = textBounds.width();
          secondTextHeight = textBounds.height();

        } else {
          textPaint.getTextBounds(prefix + text[0], 0, (prefix + text[0]).length(), textBounds);

          firstTextWidth = textBounds.width();
          firstTextHeight = textBounds.height();

          textPaint.getTextBounds(text[1], 0, text[1].length(), textBounds);

          secondTextWidth = textBounds.width();
          secondTextHeight = textBounds.height();

        }
      }

      // Both parts are drawn from left at the fitted size without refitting, the percent starting
      // a tenth of the size after the change. A warrant change goes through drawDecimalWithPrefix
      // in a box as tall as the percent text.
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalWithPrefix(canvas, text[0], item, left, top, firstTextWidth, secondTextHeight, fontSize, textPaint, Gravity.LEFT, prefix);
        drawAlignedText(canvas, text[1], left + firstTextWidth + fontSize / 10, top,         // start y
            secondTextWidth, secondTextHeight, fontSize, Gravity.LEFT, textPaint, false);
      } else {
        drawAlignedText(canvas, prefix + text[0], left, top,         // start y
            firstTextWidth, h, fontSize, Gravity.LEFT, textPaint, false);
        drawAlignedText(canvas, text[1], left + firstTextWidth + fontSize / 10, top,         // start y
            secondTextWidth, h, fontSize, Gravity.LEFT, textPaint, false);
      }
      // Records the drawn width for the caller. For example, parts 40 and 50 wide at size 20 give
      // 40 + 50 + 2 = 92.
      lastTextEnd = (int) (firstTextWidth + secondTextWidth + fontSize / 10);

    } else if (type.equals("TRIANGLE_AND_UPDN_PRICE")) {
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      String prefix = "";
      // A usable sign code puts a triangle before the formatted extraB, "▲" for "+" or "*" and "▼"
      // for "-" or "/", and the same triangle is passed as prefix. BigDecimal cannot parse text
      // that starts with a triangle, so the warrant renderer draws such text plain.
      if (item != null && item.extraA != null && !item.extraA.equals("=") && !item.extraA.equals("!")) {

        textPaint.setColor(changeColorFromStrings(item.yClose, item.deal));
        String triangle;
        // extraA == "+" or "*" prefix is "▲", "-" or "/" prefix is "▼"
        if (item.extraA.equals("+") || item.extraA.equals("*")) {
          triangle = "▲";
        } else if (item.extraA.equals("-") || item.extraA.equals("/")) {
          triangle = "▼";
        } else {
          triangle = "";
        }
        itemString = triangle + PriceFormatter.formatPrice(item.marketType, item.extraB);
        prefix = triangle;

      } else {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      }

      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalWithPrefix(canvas, itemString, item, left, top, w, h, textSize, textPaint, align, prefix);

      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }

    } else if (type.equals("SIMPLE_PRICE")) {
      // With no caller paint, the price is coloured and backed like the other price cells, except
      // that type "ZZ" gets plain keyA08. With a caller paint, no colour or background is set. The
      // item must be non-null on both paths.
      if (paint == null) {
        if (itemString != null && !itemString.equals("0") && !itemString.equals("--")) {
          if (item.type != null && item.type.equals("ZZ")) {
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          } else if (item.limitUp != null && item.limitUp.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
          } else if (item.limitDown != null && item.limitDown.equals(itemString)) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
          } else {
            textPaint.setColor(PriceFormatter.comparePriceColor(item.yClose, itemString));

            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
          }
        } else {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
        }
        canvas.drawRect(left, top, left + w, top + h, fillPaint);
        itemString = PriceFormatter.formatPrice(item.marketType, itemString);
        if (ConfigLoader.isWarrantItem(stockGrid, item)) {
          drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);
        } else {
          drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
        }
      } else {
        // Caller-paint path: formats the value and draws it in the caller's own colour, with no
        // background.
        itemString = PriceFormatter.formatPrice(item.marketType, itemString);
        if (ConfigLoader.isWarrantItem(stockGrid, item)) {
          drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, paint, align);
        } else {
          drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, paint);
        }
      }
    } else if (type.equals("RANGESIMPLE")) {
      // Each *SIMPLE cell draws a rounded bar coloured by changeColorFromFloatStrings(yClose,
      // deal), or by the equal colour when no usable deal exists. The bar is inset 10 px at top
      // and bottom with 4 px corners, so h must exceed 20 for it to show; h 40 gives a bar from
      // top + 10 to top + 30.
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));

      // background color
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }

      if (item == null) {
        itemString = "--";
      } else {
        if (itemString == null) {
          // Shows the percentage text in extraC, with "0" or null shown as "--". The text is
          // keyZ06 in every mode.
          itemString = item.extraC;
        }
        if (itemString == null || itemString.equals("0")) {
          itemString = "--";
        }
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      // The bar is drawn first, then the keyZ04 rectangle covers the whole cell, so how much of
      // the bar remains visible depends on that skin colour's alpha.
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      // invisible bg view
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("FLAPSIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        itemString = "--";
      } else {
        // Shows extraD, with "0" or null shown as "--", over the bar.
        if (itemString == null) {
          itemString = item.extraD;
        }
        if (itemString == null || itemString.equals("0")) {
          itemString = "--";
        }
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      // invisible bg view
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("VOLUMESIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        itemString = "--";
      } else {
        // As in VOLUME, "ZZ" items show item.buy instead of item.volume, and real values pass
        // through resolveValueText.
        if (itemString == null) {
          if (item.type != null && item.type.equals("ZZ")) {
            itemString = item.buy;
          } else {
            itemString = item.volume;
          }
        }
        if (itemString == null || itemString.equals("0")) {
          itemString = "--";
        } else {
          itemString = resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon);
        }
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      // invisible bg view
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("BUYSIMPLE")) {
      // BUYSIMPLE and SELLSIMPLE draw no keyZ04 rectangle, so the bar stays uncovered. "ZZ" items
      // show "--", and other values are formatted by market type.
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

      if (item == null) {
        itemString = "--";
      } else {
        if (itemString == null) {
          itemString = item.buy;
        }
        if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
          itemString = "--";
        } else {
          if (item.type != null && item.type.equals("ZZ")) {
            itemString = "--";
          } else {
            itemString = PriceFormatter.formatPrice(item.marketType, itemString);
          }
        }
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);
      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }
    } else if (type.equals("SELLSIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

      if (item == null) {
        itemString = "--";
      } else {
        if (itemString == null) {
          itemString = item.sell;
        }
        if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
          itemString = "--";
        } else {
          if (item.type != null && item.type.equals("ZZ")) {
            itemString = "--";
          } else {
            itemString = PriceFormatter.formatPrice(item.marketType, itemString);
          }
        }
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);
      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }
    } else if (type.equals("OPENSIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        itemString = "--";
      } else {
        // Uses the caller text or item.open. It is formatted before the placeholder test, so a
        // value that formats to "0" or "--" shows "--".
        String buy = itemString == null ? item.open : itemString;
        buy = PriceFormatter.formatPrice(item.marketType, buy);

        // set cell content
        if (buy == null || buy.equals("0") || buy.equals("--")) {
          itemString = "--";
        } else {
          itemString = PriceFormatter.formatPrice(item.marketType, buy);
        }
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      // set cell background color
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);
      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }
    } else if (type.equals("YCLOSESIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }

      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        itemString = "--";
      } else {
        // Uses the caller text or item.yClose, formatted before the placeholder test as in
        // OPENSIMPLE.
        String ySettle = itemString == null ? item.yClose : itemString;
        ySettle = PriceFormatter.formatPrice(item.marketType, ySettle);

        // set cell content
        if (ySettle == null || ySettle.equals("0") || ySettle.equals("--")) {
          itemString = "--";
        } else {

          itemString = PriceFormatter.formatPrice(item.marketType, ySettle);
        }
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      // set cell background color
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);
      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }

    } else if (type.equals("HISIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        itemString = "--";
      } else {
        // Uses the caller text or item.hi, formatted before the placeholder test.
        String hi = itemString == null ? item.hi : itemString;
        hi = PriceFormatter.formatPrice(item.marketType, hi);

        if (hi == null || hi.equals("0") || hi.equals("--")) {
          itemString = "--";
        } else {
          itemString = PriceFormatter.formatPrice(item.marketType, hi);
        }
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);

      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }
    } else if (type.equals("LOWSIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        itemString = "--";
      } else {
        // Uses the caller text or item.low, formatted before the placeholder test.
        String low = itemString == null ? item.low : itemString;
        low = PriceFormatter.formatPrice(item.marketType, low);

        if (low == null || low.equals("0") || low.equals("--")) {
          itemString = "--";
        } else {
          itemString = PriceFormatter.formatPrice(item.marketType, low);
        }
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);
      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }
    } else if (type.equals("DATESIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      // Builds the same "prefix:category:tradeUnit" text as DATE, with "00" for any missing part.
      if (itemString == null) {
        String prefix = item == null ? null : item.prefix;
        String category = item == null ? null : item.category;
        String tradeUnit = item == null ? null : item.tradeUnit;
        itemString = (prefix == null ? "00" : prefix) + ":" + (category == null ? "00" : category) + ":" + (tradeUnit == null ? "00" : tradeUnit);
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("CB_VOLUMESIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        itemString = "--";
      } else {
        // Uses the caller text or item.bidVolume. resolveValueText shows null and placeholders as
        // "--".
        String volume = itemString == null ? item.bidVolume : itemString;
        itemString = resolveValueText(stockGrid, volume, item.marketType, item.type, item.bondCoupon);

      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("CS_VOLUMESIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        itemString = "--";
      } else {
        // Uses the caller text or item.askVolume, formatted by resolveValueText.
        String volume = itemString == null ? item.askVolume : itemString;
        itemString = resolveValueText(stockGrid, volume, item.marketType, item.type, item.bondCoupon);

      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("STARTDAYSIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      if (item == null) {
        itemString = "--";
      } else {
        String openVolume = itemString == null ? item.startDay : itemString;
        if (openVolume != null && !openVolume.equals("0") && openVolume.equals("--")) {
        }

        // The value, from the caller or item.startDay, is formatted by resolveValueText, so null,
        // "0" and "--" show "--".
        itemString = resolveValueText(stockGrid, openVolume, item.marketType, item.type, item.bondCoupon);
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      canvas.drawRect(left, top, left + w, top + h, fillPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("ADV_PRICESIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

      // The item must be non-null. calcAdvPrice runs before item.advPrice is read, and this branch
      // draws no keyZ04 rectangle over the bar.
      StockItemUtils.calcAdvPrice(item);

      if (itemString == null) {
        itemString = item.advPrice;
      }
      if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
        itemString = "--";
      }

      if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
      } else {
        int color = PriceFormatter.comparePriceColor(item.yClose, itemString);
        textPaint.setColor(color);
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("INSIDESIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

      // The item must be non-null. The inside volume is formatted by resolveValueText and drawn in
      // keyZ06 over the bar.
      if (itemString == null) {
        itemString = item.insideVolume;
      }
      itemString = resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon);

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
    } else if (type.equals("OUTSIDESIMPLE")) {
      if (item != null && item.yClose != null && item.deal != null && !item.deal.equals("0") && !item.deal.equals("--")) {
        barPaint.setColor(changeColorFromFloatStrings(item.yClose, item.deal));
      } else {
        barPaint.setColor(compareFloatColor(0.0f, 0.0f));
      }
      textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

      // The item must be non-null. The outside volume is formatted at draw time by
      // resolveValueText.
      if (itemString == null) {
        itemString = item.outsideVolume;
      }

      barPaint.setStyle(Style.FILL);
      barPaint.setAntiAlias(true);
      canvas.drawRoundRect(new RectF(left, top + 10, left + w, top + h - 10), 4.0f, 4.0f, barPaint);
      drawAlignedText(canvas, resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon), left, top, w, h, textSize, align, textPaint);

    } else if (type.equals("SINGLE_NAME")) {

      int colorSetting = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
      if (item != null) {

        // Margin items, those with a non-zero marginRate, get one fixed colour when productStatus
        // is empty, or when it is positive with bits 0x80, 0x100 and 0x200 clear. An unparsable
        // status counts as 0 and leaves keyZ06. The market-type colours apply only to items
        // without a margin rate.
        if (item.marginRate != null && !item.marginRate.equals("0")) {
          if (item.productStatus != null && !item.productStatus.equals("")) {
            long productStatus = 0;
            boolean productStatusCheck = false;
            try {
              productStatus = Long.parseLong(item.productStatus);
            } catch (Exception e) {
            }
            if ((productStatus > 0 && (productStatus & 0x00000080) <= 0 && (productStatus & 0x00000100) <= 0 && (productStatus & 0x00000200) <= 0)) {
              productStatusCheck = true;
            }

            if (productStatusCheck) {
              colorSetting = 0xFFFF0000;
            }
          } else {
            colorSetting = 0xFFFF0000;
          }
        } else if (item.marketType != null) {
          if (item.marketType.equals("05")) {
            colorSetting = SkinUtility.getSkinColor(ThemeKeys.keyA18);
          } else if (item.marketType.equals("04")) {
            colorSetting = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
          }
        }
      }

      textPaint.setColor(colorSetting);

      if (item != null) {
        // Draws the name, or the code when the name is null, fitted and aligned with no
        // background. A null item draws nothing.
        String name = item.name == null ? item.code : item.name;
        drawAlignedText(canvas, name, left, top, w, h, textSize, align, textPaint);
      }

    } else if (type.equals("DEAL_ADV")) {
      String advDeal;
      // Shows volume divided by sell with two decimals: volume "1500" and sell "1000" give "1.50".
      // item.volume must parse as a number whenever sell is set and non-zero.
      if (item.sell == null || item.sell.equals("0")) {
        advDeal = "--";
      } else {
        advDeal = String.format("%1.2f", Float.parseFloat(item.volume) / Float.parseFloat(item.sell));
      }

      // In showMode 0, "--" gets one fixed colour. Every other case, real values included, gets a
      // second fixed colour.
      if (AppState.showMode == 0 && advDeal.equals("--")) {
        textPaint.setColor(0xFFFFFFFF);
      } else {
        textPaint.setColor(0xFFFFFF00);
      }
      drawAlignedText(canvas, advDeal, left, top, w, h, textSize, align, textPaint);

    } else if (type.equals("BUY_ADV")) {
      // calcCbAverage runs on the item first, then item.extraF is shown, with null shown as "--".
      StockItemUtils.calcCbAverage(item);
      String advBuy;
      if (item.extraF == null) {
        advBuy = "--";
      } else {
        advBuy = item.extraF;
      }

      if (AppState.showMode == 0 && advBuy.equals("--")) {
        textPaint.setColor(0xFFFFFFFF);
      } else {
        textPaint.setColor(0xFFFFFF00);
      }
      drawAlignedText(canvas, advBuy, left, top, w, h, textSize, align, textPaint);

    } else if (type.equals("SELL_ADV")) {
      // calcCsAverage runs first, then item.extraG is shown, with null shown as "--".
      StockItemUtils.calcCsAverage(item);
      String advSell;
      if (item.extraG == null) {
        advSell = "--";
      } else {
        advSell = item.extraG;
      }

      if (AppState.showMode == 0 && advSell.equals("--")) {
        textPaint.setColor(0xFFFFFFFF);
      } else {
        textPaint.setColor(0xFFFFFF00);
      }
      drawAlignedText(canvas, advSell, left, top, w, h, textSize, align, textPaint);

    } else if (type.equals("BEST_PRICE")) {
      // The value comes only from itemString. Any real value reads item fields, so the item must
      // be non-null. The background stays keyZ04 except at a limit, and values off their limits
      // get the change colour against yClose.
      if (itemString == null || itemString.equals("0") || itemString.equals("--")) {
        if (AppState.showMode == 3) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
        }
        itemString = "--";
        fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      } else {

        if (item.limitUp != null && item.limitUp.equals(itemString)) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
        } else if (item.limitDown != null && item.limitDown.equals(itemString)) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
        } else {
          textPaint.setColor(changeColorFromStrings(item.yClose, itemString));
        }

        itemString = PriceFormatter.formatPrice(item.marketType, itemString);
      }

      canvas.drawRect(left, top, right, bottom, fillPaint);
      if (ConfigLoader.isWarrantItem(stockGrid, item)) {
        drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, textPaint, align);

      } else {
        drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
      }
    } else if (type.equals("NEAR_MONTH")) {
      // Shows "--" unconditionally, in textPaint's default colour or in the caller's paint.
      if (paint == null) {

        drawAlignedText(canvas, "--", left, top, w, h, textSize, align, textPaint);
      } else {
        drawAlignedText(canvas, "--", left, top, w, h, textSize, align, paint);
      }
    } else if (type.equals("PRICE_DIFF")) {
      // Like NEAR_MONTH, shows "--" unconditionally.
      if (paint == null) {

        drawAlignedText(canvas, "--", left, top, w, h, textSize, align, textPaint);
      } else {
        drawAlignedText(canvas, "--", left, top, w, h, textSize, align, paint);
      }
    } else if (type.equals("NAME2")) {

      // itemString is split at its first newline, and it must contain one because the second line
      // is read. "A\nB\nC" gives "A" and "B\nC". Sizing and placement then follow the two-line
      // aliases layout of the NAME cell.
      String strings[] = itemString.split("\n", 2);

      textPaint.setTextSize(textSize);

      int maxW = 0;
      int maxH = 0;

      if (strings[0].length() > 4) {
        textPaint.getTextBounds(strings[0], 0, strings[0].length(), textBounds);
      } else {
        textPaint.getTextBounds("難難難難", 0, 4, textBounds);
      }

      maxW = textBounds.width();
      maxH = textBounds.height();

      if (strings[1].length() > 4) {
        textPaint.getTextBounds(strings[1], 0, strings[1].length(), textBounds);
      } else {
        textPaint.getTextBounds("難難難難", 0, 4, textBounds);
      }

      maxW = textBounds.width() > maxW ? textBounds.width() : maxW;
      maxH += textBounds.height();

      while (maxW > w || maxH > h) {
        textSize--;
        textPaint.setTextSize(textSize);

        if (strings[0].length() > 4) {
          textPaint.getTextBounds(strings[0], 0, strings[0].length(), textBounds);
        } else {
          textPaint.getTextBounds("難難難難", 0, 4, textBounds);
        }
        maxW = textBounds.width();
        maxH = textBounds.height();

        if (strings[1].length() > 4) {
          textPaint.getTextBounds(strings[1], 0, strings[1].length(), textBounds);
        } else {
          textPaint.getTextBounds("難難難難", 0, 4, textBounds);
        }

        maxW = textBounds.width() > maxW ? textBounds.width() : maxW;
        maxH += textBounds.height();
      }
      if (align == Gravity.LEFT) {
        if (paint != null) {
          paint.setTextSize(textSize);
          paint.setTextAlign(Align.LEFT);
          paint.getTextBounds(strings[0], 0, strings[0].length(), textBounds);
          canvas.drawText(strings[0], left, h / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
          textPaint.getTextBounds(strings[1], 0, strings[1].length(), textBounds);
          if (AppState.showMode == 3 && !AppState.isOfflineMode) {
            canvas.drawText(strings[1], left, 2 + (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
          } else {

            canvas.drawText(strings[1], left, (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
          }
        } else {
          textPaint.setTextAlign(Align.LEFT);
          textPaint.getTextBounds(strings[0], 0, strings[0].length(), textBounds);
          canvas.drawText(strings[0], left, h / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
          textPaint.getTextBounds(strings[1], 0, strings[1].length(), textBounds);
          if (AppState.showMode == 3 && !AppState.isOfflineMode) {
            canvas.drawText(strings[1], left, 2 + (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
          } else {

            canvas.drawText(strings[1], left, (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
          }
        }
      } else if (align == Gravity.RIGHT) {
        if (paint != null) {
          paint.setTextSize(textSize);
          paint.setTextAlign(Align.RIGHT);
          paint.getTextBounds(strings[0], 0, strings[0].length(), textBounds);
          canvas.drawText(strings[0], left + w, h / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
          textPaint.getTextBounds(strings[1], 0, strings[1].length(), textBounds);
          if (AppState.showMode == 3 && !AppState.isOfflineMode) {
            canvas.drawText(strings[1], left + w, 2 + (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
          } else {

            canvas.drawText(strings[1], left + w, (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
          }
        } else {
          textPaint.setTextAlign(Align.RIGHT);
          textPaint.getTextBounds(strings[0], 0, strings[0].length(), textBounds);
          canvas.drawText(strings[0], left + w, h / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
          textPaint.getTextBounds(strings[1], 0, strings[1].length(), textBounds);
          if (AppState.showMode == 3 && !AppState.isOfflineMode) {
            canvas.drawText(strings[1], left + w, 2 + (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
          } else {

            canvas.drawText(strings[1], left + w, (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
          }
        }
      } else {
        if (paint != null) {
          paint.setTextSize(textSize);
          paint.setTextAlign(Align.CENTER);
          paint.getTextBounds(strings[0], 0, strings[0].length(), textBounds);
          canvas.drawText(strings[0], left + w / 2, h / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
          textPaint.getTextBounds(strings[1], 0, strings[1].length(), textBounds);

          if (AppState.showMode == 3 && !AppState.isOfflineMode) {
            canvas.drawText(strings[1], left + w / 2, 2 + (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
          } else {
            canvas.drawText(strings[1], left + w / 2, (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, paint);
          }
        } else {
          textPaint.setTextAlign(Align.CENTER);
          textPaint.getTextBounds(strings[0], 0, strings[0].length(), textBounds);
          canvas.drawText(strings[0], left + w / 2, h / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
          textPaint.getTextBounds(strings[1], 0, strings[1].length(), textBounds);

          if (AppState.showMode == 3 && !AppState.isOfflineMode) {
            canvas.drawText(strings[1], left + w / 2, 2 + (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
          } else {
            canvas.drawText(strings[1], left + w / 2, (h * 3) / 4 + top + textBounds.height() / 2 - textBounds.bottom, textPaint);
          }
        }
      }
    } else if (type.equals("SIMPLE_UPDN_PRICE")) {
      // With no caller paint, the value itself decides the colour, via comparePriceColor("0",
      // value). Type "ZZ" items get plain keyA08, and placeholders get the usual showMode colour.
      if (paint == null) {
        if (itemString != null && !itemString.equals("0") && !itemString.equals("--")) {
          if (item.type != null && item.type.equals("ZZ")) {
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          } else {
            textPaint.setColor(PriceFormatter.comparePriceColor("0", itemString));

            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
          }
        } else {
          if (AppState.showMode == 3) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
        }
        canvas.drawRect(left, top, left + w, top + h, fillPaint);
        itemString = PriceFormatter.formatPrice(item.marketType, itemString);
        String prefix = "";
        if (!TextUtils.equals("--", itemString)) {
          // Formatted text other than "--" must parse as a double. A negative value such as
          // "-0.75" gets prefix "-", so a warrant draws the minus beside its fraction; positive
          // values get no prefix.
          prefix = Double.parseDouble(itemString) < 0 ? "-" : "";
        }
        if (ConfigLoader.isWarrantItem(stockGrid, item)) {
          drawDecimalWithPrefix(canvas, itemString, item, left, top, w, h, textSize, textPaint, align, prefix);
        } else {
          drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, textPaint);
        }
      } else {
        // Caller-paint path: formats the value and draws it with no colour change and no
        // background.
        itemString = PriceFormatter.formatPrice(item.marketType, itemString);
        if (ConfigLoader.isWarrantItem(stockGrid, item)) {
          drawDecimalText(canvas, itemString, item, left, top, w, h, textSize, paint, align);
        } else {
          drawAlignedText(canvas, itemString, left, top, w, h, textSize, align, paint);
        }
      }
    }

  }

  public static void drawColumnCellMode(Context stockGrid, String type, String[] bids, String itemString, STKItem item, float left, // start x
      float top, // start y
      float right, // end x
      float bottom, // end y
      Canvas canvas, float textSize, int align, int colorId, boolean changeValueType) {

    // Sets the shared alternateColorMode before drawing. The flag stays set for later
    // drawColumnCell calls until this method is called again.
    StockTextRenderer.alternateColorMode = changeValueType;
    drawColumnCell(stockGrid, type, bids, itemString, item, left, top, right, bottom, canvas, textSize, align, colorId);

  }

  /**
   * Read by the column UPDN_PRICE and COMBINE_VOLUME cells. When true, changes are shown without a
   * sign, and zero changes and bracketed volumes use alternate skin colours.
   */
  static boolean alternateColorMode = false;

  public static void drawColumnCell(Context stockGrid, String type, String[] bids, String itemString, STKItem item, float left, // start x
      float top, // start y
      float right, // end x
      float bottom, // end y
      Canvas canvas, float textSize, int align, int colorId) {
    // Passes a null paint, so cells draw with textPaint coloured by colorId.
    drawColumnCellPaint(stockGrid, type, bids, itemString, item, left, top, right, bottom, canvas, textSize, align, null, colorId);
  }

  public static void drawColumnCellPaint(Context stockGrid, String type, String[] bids, String itemString, STKItem item, float left, // start x
      float top, // start y
      float right, // end x
      float bottom, // end y
      Canvas canvas, float textSize, int align, Paint paint, int colorId) {
    // A null item draws nothing, not even a placeholder. A null type draws itemString as plain
    // fitted text with the given paint.
    if (item == null) {
    } else if (type == null) {
      drawPlainText(stockGrid, left, top, right, bottom, canvas, textSize, paint, itemString, align);
    } else {

      float w = right - left;
      float h = bottom - top;
      // Same per-cell setup as drawStockCellComplete, except the default text colour is the
      // colorId passed in.
      float density = stockGrid.getResources().getDisplayMetrics().density;
      edgePadding = (int) (2 * density);

      textPaint.reset();
      fillPaint.reset();
      fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
      textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      textPaint.setColor(colorId);
      textPaint.setTextSize(textSize);

      if (type.equals("DATE")) {
        // bids[0] holds the time text. When it is null, or "--" in showMode 0, it is replaced in
        // the caller's array by "--:--:--". The item is non-null here, so the "00" fallbacks never
        // apply.
        if (bids[0] == null || (AppState.showMode == 0 && bids[0].equals("--"))) {
          String prefix = item == null ? null : "--";
          String category = item == null ? null : "--";
          String tradeUnit = item == null ? null : "--";
          bids[0] = (prefix == null ? "00" : prefix) + ":" + (category == null ? "00" : category) + ":"
              + (tradeUnit == null ? "00" : tradeUnit);
        }
        if (paint == null) {
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          drawAlignedText(canvas, bids[0].trim(), left, top, w, h, textSize, align, textPaint);
        } else {
          drawAlignedText(canvas, bids[0].trim(), left, top, w, h, textSize, align, paint);
        }

      } else if (type.equals("BUY")) {

        // bids[1] holds the bid. "--" in showMode 0 is kept as is, other values go through the
        // item's bundle formatter, and "ZZ" items show "--".
        String buy = (AppState.showMode == 0 && bids[1] != null && bids[1].equals("--")) ? "--"
            : StockItemUtils.formatByBundle(item.userBundle, bids[1]);
        if (item.type != null && item.type.equals("ZZ")) {
          buy = "--";
        }

        if (paint == null) {
          // Colour rules: "--" in showMode 0 gets keyZ06. A real value gets the limit colours or
          // the change colour against yClose. Anything else gets the placeholder colour for the
          // current showMode.
          if (AppState.showMode == 0 && buy != null && buy.equals("--")) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else if (buy != null && !buy.equals("0") && !buy.equals("--")) {
            if (item.limitUp != null && item.limitUp.equals(buy)) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
              fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
            } else if (item.limitDown != null && item.limitDown.equals(buy)) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
              fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
            } else {
              textPaint.setColor(changeColorFromStrings(item.yClose, buy));
            }
          } else {
            if (AppState.showMode == 3) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            } else {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
            }
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
          }

          // The background is inset by one density unit (1 dp) on each side, leaving a thin border
          // of whatever lies beneath.
          canvas.drawRect(left + density, top + density, left + w - density, top + h - density, fillPaint);
          if (ConfigLoader.isWarrantItem(stockGrid, item)) {
            drawDecimalText(canvas, PriceFormatter.formatPrice(item.marketType, buy), item, left, top, w, h, textSize, textPaint,
                align);
          } else {
            drawAlignedText(canvas, PriceFormatter.formatPrice(item.marketType, buy), left, top, w, h, textSize, align, textPaint);
          }
        } else if (ConfigLoader.isWarrantItem(stockGrid, item)) {
          drawDecimalText(canvas, PriceFormatter.formatPrice(item.marketType, buy), item, left, top, w, h, textSize, paint, align);
        } else {
          drawAlignedText(canvas, PriceFormatter.formatPrice(item.marketType, buy), left, top, w, h, textSize, align, paint);
        }
      } else if (type.equals("SELL")) {

        // bids[2] holds the ask, with the same rules as BUY, "ZZ" override included.
        String sell = (AppState.showMode == 0 && bids[2] != null && bids[2].equals("--")) ? "--" : StockItemUtils.formatByBundle(item.userBundle, bids[2]);
        if (item.type != null && item.type.equals("ZZ")) {
          sell = "--";
        }

        if (paint == null) {
          if (AppState.showMode == 0 && sell != null && sell.equals("--")) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else if (sell != null && !sell.equals("0") && !sell.equals("--")) {
            if (item.limitUp != null && item.limitUp.equals(sell)) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
              fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
            } else if (item.limitDown != null && item.limitDown.equals(sell)) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
              fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
            } else {
              textPaint.setColor(changeColorFromStrings(item.yClose, sell));
            }
          } else {
            if (AppState.showMode == 3) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            } else {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
            }
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
          }

          canvas.drawRect(left + density, top + density, left + w - density, top + h - density, fillPaint);
          if (ConfigLoader.isWarrantItem(stockGrid, item)) {
            drawDecimalText(canvas, PriceFormatter.formatPrice(item.marketType, sell), item, left, top, w, h, textSize, textPaint,
                align);
          } else {
            drawAlignedText(canvas, PriceFormatter.formatPrice(item.marketType, sell), left, top, w, h, textSize, align, textPaint);
          }
        } else if (ConfigLoader.isWarrantItem(stockGrid, item)) {
          drawDecimalText(canvas, PriceFormatter.formatPrice(item.marketType, sell), item, left, top, w, h, textSize, paint, align);
        } else {
          drawAlignedText(canvas, PriceFormatter.formatPrice(item.marketType, sell), left, top, w, h, textSize, align, paint);
        }

      } else if (type.equals("DEAL")) {

        // bids[3] holds the deal price, with the BUY rules but no "ZZ" override.
        String deal = (AppState.showMode == 0 && bids[3] != null && bids[3].equals("--")) ? "--" : StockItemUtils.formatByBundle(item.userBundle, bids[3]);

        if (paint == null) {
          if (AppState.showMode == 0 && deal != null && deal.equals("--")) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else if (deal != null && !deal.equals("0") && !deal.equals("--")) {
            if (item.limitUp != null && item.limitUp.equals(deal)) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
              fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
            } else if (item.limitDown != null && item.limitDown.equals(deal)) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
              fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
            } else {
              textPaint.setColor(changeColorFromStrings(item.yClose, deal));
            }
          } else {
            if (AppState.showMode == 3) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            } else {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
            }
            fillPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ04));
          }

          canvas.drawRect(left + density, top + density, left + w - density, top + h - density, fillPaint);
          if (ConfigLoader.isWarrantItem(stockGrid, item)) {
            drawDecimalText(canvas, PriceFormatter.formatPrice(item.marketType, deal), item, left, top, w, h, textSize, textPaint,
                align);
          } else {
            drawAlignedText(canvas, PriceFormatter.formatPrice(item.marketType, deal), left, top, w, h, textSize, align, textPaint);
          }
        } else if (ConfigLoader.isWarrantItem(stockGrid, item)) {
          drawDecimalText(canvas, PriceFormatter.formatPrice(item.marketType, deal), item, left, top, w, h, textSize, paint, align);
        } else {
          drawAlignedText(canvas, PriceFormatter.formatPrice(item.marketType, deal), left, top, w, h, textSize, align, paint);
        }

      } else if (type.equals("STARTDAY")) {
        // The text shown is itemString through resolveValueText. bids[5] is a code that picks the
        // colour: "0" and "1" give two fixed colours, null gives keyZ06, "--" in showMode 0 gives
        // keyZ06, and any other code gives keyV.
        String openSide = resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon);

        if (paint == null) {
          if (bids[5] == null) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else if (bids[5].equals("0")) {
            textPaint.setColor(0xFF00FF00);
          } else if (bids[5].equals("1")) {
            textPaint.setColor(0xFFFF0000);
          } else if (AppState.showMode == 0 && bids[5].equals("--")) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyV));
          }
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, textPaint);
        } else {
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, paint);
        }

      } else if (type.equals("UPDN_PRICE")) {
        String openSide;
        // The change is computed as itemString (a price) minus yClose, rather than read from a
        // stored value. Placeholders, market "06" without a usable close, and a null close show
        // "--" in keyZ06.
        if (itemString == null || itemString.equals("--")
            || itemString.equals("0") || itemString.equals("0.0")) {
          openSide = "--";
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        } else {
          if (item.marketType != null && item.marketType.equals("06")
              && (item.yClose == null || (item.yClose != null && item.yClose.equals("0")))) {
            openSide = "--";
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            if (item.yClose == null) {
              openSide = "--";
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            } else {

              // Example: itemString "25.5" with yClose "25" gives 0.5. DecimalFormat "#.####"
              // writes "0.5", PriceFormatter formats it, and the cell shows "+0.5"; with
              // alternateColorMode the sign is left off. A zero change shows "--". A negative
              // change keeps the minus from DecimalFormat.
              double dDiff = Double.parseDouble(itemString) - Double.parseDouble(item.yClose);
              if (0 == dDiff) {
                openSide = "--";
                if (alternateColorMode) {
                  textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
                } else {
                  textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
              } else {

                int color = PriceFormatter.comparePriceColor(item.yClose, itemString);
                textPaint.setColor(color);

                fillPaint.setColor(0x00000000);
                DecimalFormat formatter = new DecimalFormat("#.####");
                if (alternateColorMode) {
                  dDiff = Math.abs(dDiff);
                  openSide = PriceFormatter.formatPrice(item.marketType, formatter.format(dDiff));
                } else {

                  openSide = ((dDiff > 0.0) ? "+" : "")
                      + PriceFormatter.formatPrice(item.marketType, formatter.format(dDiff));
                }
              }
            }
          }
        }

        // Only the path without a caller paint paints the background rectangle first.
        if (paint == null) {
          canvas.drawRect(left, top, left + w, top + h, fillPaint);
          if (ConfigLoader.isWarrantItem(stockGrid, item)) {
            drawDecimalText(canvas, openSide, item, left, top, w, h, textSize, textPaint, align);
          } else {
            drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, textPaint);
          }
        } else if (ConfigLoader.isWarrantItem(stockGrid, item)) {
          drawDecimalText(canvas, openSide, item, left, top, w, h, textSize, textPaint, align);
        } else {
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, textPaint);
        }
      } else if (type.equals("RANGE")) {
        // Percentage change: 100 × |price − close| / close, to two decimals. Example: close "50"
        // and price "51" give 2.00, shown as "2.00%" in showMode 0 and "+2.00%" otherwise. Rises
        // and falls get two fixed colours, and no change gets keyZ06.
        String range;
        if (itemString == null || itemString.equals("0")
            || itemString.equals("0.0") || itemString.equals("--")) {
          range = "--";
          textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        } else {
          if (item.marketType != null && item.marketType.equals("06")
              && (item.yClose != null && item.yClose.equals("0"))) {
            range = "--";
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            double d1 = Double.parseDouble((item.yClose));
            double d2 = Double.parseDouble(itemString);
            double dDiff = d2 - d1;
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            if (dDiff < 0.0) {
              dDiff *= -1.0;
              textPaint.setColor(0xFF00FF00);
            } else if (dDiff > 0.0) {
              textPaint.setColor(0xFFFF0000);
            }

            // Only values strictly between 0 and 100000 are shown. A zero change gives "--", and
            // so does a close of "0" outside market "06", because dividing by zero yields a
            // non-finite result. yClose must parse as a number on this path.
            double dPercDiff = ((100.0 * dDiff) / d1);
            range = (dPercDiff > 0.0 && dPercDiff < 100000.0) ?
                (AppState.showMode != 0) ? ((dDiff > 0.0) ? "+" : "") + String.format("%1.2f", dPercDiff) + "%"
                    : String.format("%1.2f", dPercDiff) + "%"
                : "--";
          }
        }

        if (paint == null) {
          drawAlignedText(canvas, range, left, top, w, h, textSize, align, textPaint);
        } else {
          drawAlignedText(canvas, range, left, top, w, h, textSize, align, paint);
        }

      } else if (type.equals("VOLUME")) {
        // The volume is formatted by resolveValueText and drawn in colorId or the caller's paint.
        String volume = resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon);

        if (paint == null) {
          drawAlignedText(canvas, volume, left, top, w, h, textSize, align, textPaint);
        } else {

          drawAlignedText(canvas, volume, left, top, w, h, textSize, align, paint);
        }
      } else if (type.equals("UP_STOCK_COUNT")) {
        // bids[1] holds the up count. In showMode 0, itemString "--" or a count of "0" shows "--"
        // in keyZ06; otherwise the count is drawn in keyK. bids[1] must be non-null.
        String openSide = AppState.showMode == 0 && (itemString != null && itemString.equals("--") || bids[1].equals("0")) ? "--" : bids[1];

        if (paint == null) {
          if (AppState.showMode == 0 && (itemString != null && itemString.equals("--") || bids[1].equals("0"))) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {

            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyK));
          }
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, textPaint);
        } else {
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, paint);
        }

      } else if (type.equals("DN_STOCK_COUNT")) {
        // bids[2] holds the down count, with the same rules as UP_STOCK_COUNT, drawn in keyJ.
        String openSide = AppState.showMode == 0 && (itemString != null && itemString.equals("--") || bids[2].equals("0")) ? "--" : bids[2];

        if (paint == null) {
          if (AppState.showMode == 0 && (itemString != null && itemString.equals("--") || bids[2].equals("0"))) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {

            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyJ));
          }
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, textPaint);
        } else {
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, paint);
        }

      } else if (type.equals("UP_STOP_COUNT")) {
        // bids[3] holds the limit-up count, drawn in keyK in showMode 0 and keyZ01 otherwise.
        String openSide = AppState.showMode == 0 && (itemString != null && itemString.equals("--") || bids[3].equals("0")) ? "--" : bids[3];

        if (paint == null) {
          if (AppState.showMode == 0 && (itemString != null && itemString.equals("--") || bids[3].equals("0"))) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            if (AppState.showMode == 0) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyK));
            } else {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ01));
            }
          }
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, textPaint);
        } else {
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, paint);
        }

      } else if (type.equals("DN_STOP_COUNT")) {
        // bids[4] holds the limit-down count, drawn in keyJ in showMode 0 and keyZ02 otherwise.
        String openSide = AppState.showMode == 0 && (itemString != null && itemString.equals("--") || bids[4].equals("0")) ? "--" : bids[4];

        if (paint == null) {
          if (AppState.showMode == 0 && (itemString != null && itemString.equals("--") || bids[4].equals("0"))) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            if (AppState.showMode == 0) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyJ));
            } else {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ02));
            }
          }
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, textPaint);
        } else {
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, paint);
        }

      } else if (type.equals("MID_STOCK_COUNT")) {
        // bids[5] holds the unchanged count, drawn in keyA08 when shown.
        String openSide = AppState.showMode == 0 && (itemString != null && itemString.equals("--") || bids[5].equals("0")) ? "--" : bids[5];

        if (paint == null) {
          if (AppState.showMode == 0 && (itemString != null && itemString.equals("--") || bids[5].equals("0"))) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {

            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
          }
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, textPaint);
        } else {
          drawAlignedText(canvas, openSide, left, top, w, h, textSize, align, paint);
        }

      } else if (type.equals("TOTAL_DEAL_MONEY") || type.equals("SIMPLE_TOTAL_DEAL_MONEY")) {
        String openSide;
        // The "--" test uses bids[6] for every item. The amount shown comes from bids[4] for type
        // "ZZ" in markets "07", "08" and "09", and for market "05" with type "02" or "03". All
        // other items, including those with a null market or type, use bids[6].
        if (AppState.showMode == 0 && (itemString != null && itemString.equals("--") || bids[6].equals("0"))) {
          openSide = "--";
        } else {
          if (item.marketType == null || item.type == null) {
            openSide = bids[6];
          } else {
            if ((item.type.equals("ZZ") && (item.marketType.equals("07") || item.marketType.equals("08") || item.marketType.equals("09")))
                || (item.marketType.equals("05") && (item.type.equals("02") || item.type.equals("03")))) {
              openSide = bids[4];
            } else {
              openSide = bids[6];
            }
          }
        }

        if (paint == null) {
          if (AppState.showMode == 0 && (itemString != null && itemString.equals("--") || bids[6].equals("0"))) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            // The text is keyZ06 in showMode 0 and keyAO otherwise.
            if (AppState.showMode == 0) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            } else {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyAO));
            }
          }
          drawAlignedText(canvas, resolveValueText(stockGrid, openSide, item.marketType, item.type, item.bondCoupon), left, top, w, h, textSize, align, textPaint);

        } else {
          drawAlignedText(canvas, resolveValueText(stockGrid, openSide, item.marketType, item.type, item.bondCoupon), left, top, w, h, textSize, align, paint);
        }

      } else if (type.equals("INDEX_PRICE")) {
        // Uses bids[7] when the array has more than seven entries. A shorter array formats an
        // empty string instead, and compares the close with "" for the colour.
        String openSide = (AppState.showMode == 0 && itemString != null && itemString.equals("--")) ? "--" : (bids.length > 7 ? bids[7] : "--");

        if (paint == null) {
          if (AppState.showMode == 0 && itemString != null && itemString.equals("--")) {
            textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
          } else {
            textPaint.setColor(PriceFormatter.comparePriceColor(item.yClose, bids.length > 7 ? openSide : ""));
          }
          drawAlignedText(canvas, PriceFormatter.formatPrice(item.marketType, bids.length <= 7 ? "" : openSide), left, top, w, h, textSize, align, textPaint);

        } else {
          drawAlignedText(canvas, PriceFormatter.formatPrice(item.marketType, bids.length <= 7 ? "" : openSide), left, top, w, h, textSize, align, paint);
        }

      } else if (type.equals("SIMPLE_VOLUME")) {
        if (paint == null) {
          drawAlignedText(canvas, resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon), left, top, w, h, textSize, align, textPaint);
        } else {
          // plain text, user provided paint color
          drawAlignedText(canvas, resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon), left, top, w, h, textSize, align, paint);
        }
      } else if (type.equals("COMBINE_VOLUME")) {
        // A null itemString draws nothing. item.startDay is the main volume and itemString follows
        // it in parentheses, as in "X (Y)". Both are fitted together with one fitTextSize call.
        if (itemString != null) {
          String deal = resolveValueText(stockGrid, item.startDay, item.marketType, item.type, item.bondCoupon);
          String sell = " (" + resolveValueText(stockGrid, itemString, item.marketType, item.type, item.bondCoupon) + ")";

          float fontSize = fitTextSize(deal + sell, paint == null ? textPaint : paint, (int) w, (int) h, textSize);

          if (paint == null) {
            textPaint.setTextSize(fontSize);
            textPaint.getTextBounds(deal, 0, deal.length(), textBounds);

            int w2 = textBounds.width();

            // item.ownerCode must be non-null. "0" picks one colour and any other code another.
            // Both are fixed colours in showMode 0 outside test mode, and skin keys keyJ and keyK
            // otherwise.
            if (item.ownerCode.equals("0")) {
              if (AppState.showMode == 0 && !AppState.isTestMode) {
                textPaint.setColor(0xFF009900);
              } else {
                textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyJ));
              }
            } else {
              if (AppState.showMode == 0 && !AppState.isTestMode) {
                textPaint.setColor(0xFF990000);
              } else {
                textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyK));
              }
            }

            // The first part is drawn in a box exactly its own width. The bracketed part is drawn
            // 5 px after it and 1 px lower, in the remaining width, with the same alignment.
            drawAlignedText(canvas, deal, left, top, w2, h, fontSize, align, textPaint);

            textPaint.setTextSize(fontSize);
            if (alternateColorMode) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            } else if (AppState.showMode != 0) {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            } else {
              textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyAG));
            }

            drawAlignedText(canvas, sell, left + 5 + w2, top + 1, w - w2, h, fontSize, align, textPaint);

          } else {
            // A caller paint draws both parts as one string in its own colour, starting from
            // textSize; drawAlignedText fits it again.
            drawAlignedText(canvas, deal + sell, left, top, w, h, textSize, align, paint);
          }
        }
      }

    }

  }

  /**
   * Null, "", "0" and "--" become "--", and "ZZ" items are abbreviated as amounts. Market "06"
   * values are first formatted by NumberUtils.formatDigits with bcond and length(bcond) − 1
   * digits, floored at 0, so "100" gives 2 and "1" gives 0; bcond must be non-null there. All
   * other values are abbreviated by PriceFormatter.
   */
  public static String resolveValueText(Context stockGrid, String value, String marketType, String itemType, String bcond) {
    String result = null;
    if (value == null || value.equals("0") || value.length() == 0 || value.equals("--")) {
      result = "--";
    } else if (itemType != null && itemType.equals("ZZ")) {
      result = PriceFormatter.abbreviateAmount(stockGrid, marketType, value);

    } else if (marketType != null && marketType.equals("06")) {
      int fixedAmount = bcond.length() - 1;
      result = PriceFormatter.abbreviateAmount(stockGrid, marketType, NumberUtils.formatDigits(value, bcond, fixedAmount < 0 ? 0 : fixedAmount));
    } else {
      result = AppState.showMode == 0 ? PriceFormatter.abbreviateAmount(stockGrid, marketType, value) : PriceFormatter.abbreviateAmount(stockGrid, marketType, value);
    }
    return result;
  }

}
