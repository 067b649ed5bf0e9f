/*
 * Draws a two-sided label column and two data lines for a chart view, choosing every value by one
 * of four period slots and by tabType, data.afterMarket and highlightMode. drawBackground and
 * drawHorizontalLines each place seven text rows on fixed gridY positions. drawOverlay and
 * drawFooter walk data.items from index verticalLineCount down to 0, parse one text field per
 * record into a float, and pass it with the column's x to a scaling helper. addPoint,
 * addPointByMode and addPointFromConstants share one piecewise-linear map from five levels onto
 * gridY[1], [3], [5], [7] and [9]; they differ only in where the levels come from. The class reads
 * inherited state such as data, period, gridX, gridY and columnX but never assigns it, so all of
 * it must be filled before a draw call.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.drateto.variable.utility.ChartMath;

import java.util.ArrayList;

/**
 * Chart view built on AfterMarketSecuritiesStock. It labels both axes with five per-period levels
 * (top, upper, base, lower, bottom) plus a top and a bottom text row. It plots one line in
 * drawOverlay and a second in drawFooter. Output depends on tabType, data.afterMarket, highlightMode
 * and period. All per-period arrays are indexed 0 to 3 by period slot.
 */
public class AfterMarketSecuritiesProportion
    extends AfterMarketSecuritiesStock {
  private final boolean flag = false;

  /**
   * The plain-code constructor. All setup is left to AfterMarketSecuritiesStock, and this class
   * adds only two constant fields of its own.
   */
  public AfterMarketSecuritiesProportion(Context context) {
    super(context);
  }

  /**
   * Android's layout inflater calls this two-argument form when the view is declared in XML, so
   * attrs are handed straight to the superclass unchanged.
   */
  public AfterMarketSecuritiesProportion(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * This form also takes a default style attribute; like the other two it only delegates and does
   * no work of its own.
   */
  public AfterMarketSecuritiesProportion(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private final String tag = "AfterMarketSecuritiesOffset";

  /**
   * No super.drawBackground call is made, so whatever the base class would draw in this hook is
   * replaced by the left-axis text alone.
   */
  @Override
  public void drawBackground(Canvas canvas) {
    // Draws the seven left-axis labels, one per pass, at fixed rows. Label 0 is centred between
    // gridY[0] and gridY[1], label 1 between gridY[1] and gridY[2], label 2 at gridY[3], label 3 at
    // gridY[5], label 4 at gridY[7], label 5 between gridY[8] and gridY[9], and label 6 between
    // gridY[9] and gridY[10]. gridY therefore needs at least 11 entries. Adding leftAxisTextSize / 2 moves
    // the text baseline down so the glyphs sit about centred on the row.
    for (int i = 0; i < 7; ++i) {
      // The reset comes first in every pass, before any colorForLevel call for that row. A row
      // drawn without colorForLevel, such as a dash or a highlightMode header, therefore starts
      // from the reset state rather than from the previous row's colour.
      this.resetLeftAxisPaint();

      if (i == 0) { // 左軸，最高，區間標籤
        // Row 0 depends only on headerLeft, not on data, and shows "-" until that text is set.
        if (this.headerLeft == null) { // 未接收到資料前
          // Baseline example: gridY[0] = 0, gridY[1] = 40 and leftAxisTextSize = 20 give (0 + 40)
          // / 2 + 10 = 30. The right axis uses the same y for its row 0, so the two header labels
          // share a baseline.
          canvas.drawText("-", gridX[0], (gridY[0] + gridY[1]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
        }
        else { // 類股資料
          // In highlightMode the top label keeps the reset paint. Otherwise it is coloured for its
          // level first.
          if (this.highlightMode) { // 只有成交金額有夾子
            canvas.drawText(this.headerLeft, gridX[0], (gridY[0] + gridY[1]) / 2 + leftAxisTextSize / 2, leftAxisPaint);
          }
          else {
            // colorForLevel is given the row number, 0 here. It is called before drawText, since
            // drawText renders with the paint as it stands at the moment of the call.
            this.colorForLevel(this.tabType, i, this.leftAxisPaint);
            canvas.drawText(this.headerLeft, gridX[0], (gridY[0] + gridY[1]) / 2 + leftAxisTextSize / 2, leftAxisPaint);
          }
        }
      }
      else if (i == 1) { // 左軸，→，一說的最高
        // The data check comes before the colour call. With no data, the row's dash keeps the
        // reset paint and colorForLevel is not called at all.
        if (this.data != null) {
          // The colour depends only on tabType and the row. It is chosen before the period test,
          // so every period slot shares it.
          this.colorForLevel(this.tabType, i, this.leftAxisPaint);

          // The four period branches differ only in the array slot they read. periodOptions[0], [1]
          // and [2] use slots 0 to 2, and any other period value uses slot 3.
          if (this.period == periodOptions[0]) {
            // tabType must be non-null once data exists, because equals is called on it. Item
            // types other than tabCodes[2] and [3] print nothing on rows 1 to 5, although
            // colorForLevel has already run.
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              // For after-market amount with highlightMode, this axis prints the clip levels and the
              // right axis prints priceScaleLabels. Without highlightMode, this axis prints priceScaleLabels and
              // the right axis prints the formatted right* values.
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  // A zero clip level prints "-" instead of a number. A nonzero one becomes text
                  // by string concatenation, so it shows in Java's default string form for the
                  // field's type, with no grouping separators or fixed decimals.
                  canvas.drawText(this.data.clipTop[0] == 0 ? "-" : this.data.clipTop[0] + "", gridX[0],
                                  (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
                else {
                  // priceScaleLabels entries are already text and print as stored, with no zero
                  // check. Entry 0 is also the value addPointFromConstants pins to gridY[1] for
                  // the after-market amount line that drawFooter draws.
                  canvas.drawText(priceScaleLabels[0], gridX[0], (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
              }
              else {
                // The left amount* levels shown here are the ones addPointByMode reads when
                // drawFooter calls it with mode false, so the second line for regular-market
                // amount is scaled to these labels.
                canvas.drawText(this.data.amountTop[0] == 0 ? "-" : this.data.amountTop[0] + "", gridX[0],
                                (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              // Ratio levels get no zero-to-dash swap, so a zero ratioTop prints as a number.
              // ratioTop is also the level addPoint pins to gridY[1], while this label sits
              // halfway between gridY[1] and gridY[2].
              canvas.drawText(this.data.ratioTop[0] + "", gridX[0], (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else if (this.period == periodOptions[1]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipTop[1] == 0 ? "-" : this.data.clipTop[1] + "", gridX[0],
                                  (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[0], gridX[0], (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountTop[1] == 0 ? "-" : this.data.amountTop[1] + "", gridX[0],
                                (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(this.data.ratioTop[1] + "", gridX[0], (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else if (this.period == periodOptions[2]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipTop[2] == 0 ? "-" : this.data.clipTop[2] + "", gridX[0],
                                  (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[0], gridX[0], (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountTop[2] == 0 ? "-" : this.data.amountTop[2] + "", gridX[0],
                                (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(this.data.ratioTop[2] + "", gridX[0], (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipTop[3] == 0 ? "-" : this.data.clipTop[3] + "", gridX[0],
                                  (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[0], gridX[0], (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountTop[3] == 0 ? "-" : this.data.amountTop[3] + "", gridX[0],
                                (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(this.data.ratioTop[3] + "", gridX[0], (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
        }
        else {
          // Without data, row 1 prints a dash in the reset paint; the ternaries above apply only
          // once data exists.
          canvas.drawText("-", gridX[0], (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
        }
      }
      else if (i == 2) { // 左軸，二說最高
        if (this.data != null) {
          this.colorForLevel(this.tabType, i, this.leftAxisPaint);

          if (this.period == periodOptions[0]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  // Example baseline: gridY[3] = 60 with leftAxisTextSize = 20 puts the text at
                  // 70. A zero clipUpper prints "-" like the other clip rows.
                  canvas.drawText(this.data.clipUpper[0] == 0 ? "-" : this.data.clipUpper[0] + "", gridX[0], gridY[3] + leftAxisTextSize / 2,
                                  this.leftAxisPaint);
                }
                else {
                  // This label uses gridY[3] without + leftAxisTextSize / 2, so its baseline lies
                  // on the row and the text is drawn leftAxisTextSize / 2 higher than a clip or
                  // amount label would be. addPointFromConstants maps priceScaleLabels[1] to
                  // gridY[3].
                  canvas.drawText(priceScaleLabels[1], gridX[0], gridY[3], this.leftAxisPaint);
                }
              }
              else {
                // amountUpper is the secondTop level of addPointByMode with mode false. A
                // regular-market amount equal to it is plotted exactly on gridY[3].
                canvas.drawText(this.data.amountUpper[0] == 0 ? "-" : this.data.amountUpper[0] + "", gridX[0], gridY[3] + leftAxisTextSize / 2,
                                this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) {
              // ratioUpper is addPoint's secondTop. A ratio exactly equal to it lands on gridY[3],
              // the row this label is drawn on.
              canvas.drawText(this.data.ratioUpper[0] + "", gridX[0], gridY[3] + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else if (this.period == periodOptions[1]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipUpper[1] == 0 ? "-" : this.data.clipUpper[1] + "", gridX[0], gridY[3] + leftAxisTextSize / 2,
                                  this.leftAxisPaint);
                }
                else {
                  // Same no-offset baseline as in slot 0.
                  canvas.drawText(priceScaleLabels[1], gridX[0], gridY[3], this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountUpper[1] == 0 ? "-" : this.data.amountUpper[1] + "", gridX[0], gridY[3] + leftAxisTextSize / 2,
                                this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) {
              canvas.drawText(this.data.ratioUpper[1] + "", gridX[0], gridY[3] + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else if (this.period == periodOptions[2]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipUpper[2] == 0 ? "-" : this.data.clipUpper[2] + "", gridX[0], gridY[3] + leftAxisTextSize / 2,
                                  this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[1], gridX[0], gridY[3], this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountUpper[2] == 0 ? "-" : this.data.amountUpper[2] + "", gridX[0], gridY[3] + leftAxisTextSize / 2,
                                this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) {
              canvas.drawText(this.data.ratioUpper[2] + "", gridX[0], gridY[3] + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipUpper[3] == 0 ? "-" : this.data.clipUpper[3] + "", gridX[0], gridY[3] + leftAxisTextSize / 2,
                                  this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[1], gridX[0], gridY[3], this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountUpper[3] == 0 ? "-" : this.data.amountUpper[3] + "", gridX[0], gridY[3] + leftAxisTextSize / 2,
                                this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) {
              canvas.drawText(this.data.ratioUpper[3] + "", gridX[0], gridY[3] + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
        }
        else {
          // With no data, a dash is drawn at the same baseline the data values use.
          canvas.drawText("-", gridX[0], gridY[3] + leftAxisTextSize / 2, this.leftAxisPaint);
        }
      }
      else if (i == 3) { // 左軸，落點
        if (this.data != null) {
          this.colorForLevel(this.tabType, i, this.leftAxisPaint);

          if (this.period == periodOptions[0]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  // clipBase has no zero check, matching the rest of this row.
                  canvas.drawText(this.data.clipBase[0] + "", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
                }
                else {
                  // Again there is no half-text offset, so the baseline sits on gridY[5].
                  // addPointFromConstants parses this entry as its base, first, and an
                  // after-market amount equal to it is plotted on gridY[5].
                  canvas.drawText(priceScaleLabels[2], gridX[0], gridY[5], this.leftAxisPaint);
                }
              }
              else {
                // amountBase is first in addPointByMode with mode false. Amounts above it go to
                // the upper bands, amounts equal to it sit on gridY[5], and amounts below it go to
                // the lower bands.
                canvas.drawText(this.data.amountBase[0] + "", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              // ratioBase is addPoint's split point. Ratios strictly above it use the upper bands;
              // all others take the lower branch, where zero is pinned to gridY[5].
              canvas.drawText(this.data.ratioBase[0] + "", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else if (this.period == periodOptions[1]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipBase[1] + "", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[2], gridX[0], gridY[5], this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountBase[1] + "", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(this.data.ratioBase[1] + "", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else if (this.period == periodOptions[2]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipBase[2] + "", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[2], gridX[0], gridY[5], this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountBase[2] + "", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(this.data.ratioBase[2] + "", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipBase[3] + "", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[2], gridX[0], gridY[5], this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountBase[3] + "", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(this.data.ratioBase[3] + "", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
        }
        else {
          // With no data, the base row prints "0" rather than a dash; the right axis does the same
          // on its row 3.
          canvas.drawText("0", gridX[0], gridY[5] + leftAxisTextSize / 2, this.leftAxisPaint);
        }
      }
      else if (i == 4) { // 左軸，一說最低
        if (this.data != null) {
          this.colorForLevel(this.tabType, i, this.leftAxisPaint);

          if (this.period == periodOptions[0]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  // A zero clipLower prints "-", the same rule as rows 1 and 2.
                  canvas.drawText(this.data.clipLower[0] == 0 ? "-" : this.data.clipLower[0] + "", gridX[0], gridY[7] + leftAxisTextSize / 2,
                                  this.leftAxisPaint);
                }
                else {
                  // No half-text offset here either. addPointFromConstants parses
                  // priceScaleLabels[3] as its secondDown and pins it to gridY[7].
                  canvas.drawText(priceScaleLabels[3], gridX[0], gridY[7], this.leftAxisPaint);
                }
              }
              else {
                // amountLower is addPointByMode's down level with mode false, pinned to gridY[7]
                // on an exact match.
                canvas.drawText(this.data.amountLower[0] == 0 ? "-" : this.data.amountLower[0] + "", gridX[0], gridY[7] + leftAxisTextSize / 2,
                                this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              // ratioLower is addPoint's down level, also plotted at gridY[7] on an exact match.
              canvas.drawText(this.data.ratioLower[0] + "", gridX[0], gridY[7] + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else if (this.period == periodOptions[1]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipLower[1] == 0 ? "-" : this.data.clipLower[1] + "", gridX[0], gridY[7] + leftAxisTextSize / 2,
                                  this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[3], gridX[0], gridY[7], this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountLower[1] == 0 ? "-" : this.data.amountLower[1] + "", gridX[0], gridY[7] + leftAxisTextSize / 2,
                                this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(this.data.ratioLower[1] + "", gridX[0], gridY[7] + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else if (this.period == periodOptions[2]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipLower[2] == 0 ? "-" : this.data.clipLower[2] + "", gridX[0], gridY[7] + leftAxisTextSize / 2,
                                  this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[3], gridX[0], gridY[7], this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountLower[2] == 0 ? "-" : this.data.amountLower[2] + "", gridX[0], gridY[7] + leftAxisTextSize / 2,
                                this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(this.data.ratioLower[2] + "", gridX[0], gridY[7] + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipLower[3] == 0 ? "-" : this.data.clipLower[3] + "", gridX[0], gridY[7] + leftAxisTextSize / 2,
                                  this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[3], gridX[0], gridY[7], this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountLower[3] == 0 ? "-" : this.data.amountLower[3] + "", gridX[0], gridY[7] + leftAxisTextSize / 2,
                                this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(this.data.ratioLower[3] + "", gridX[0], gridY[7] + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
        }
        else {
          canvas.drawText("-", gridX[0], gridY[7] + leftAxisTextSize / 2, this.leftAxisPaint);
        }
      }
      else if (i == 5) { // 左軸，二說最低
        if (this.data != null) {
          this.colorForLevel(this.tabType, i, this.leftAxisPaint);

          if (this.period == periodOptions[0]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipBottom[0] == 0 ? "-" : this.data.clipBottom[0] + "", gridX[0],
                                  (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
                else {
                  // Unlike rows 2 to 4, this priceScaleLabels entry does get the half-text offset.
                  // The sum is written gridY[9] + gridY[8], which gives the same y as the other
                  // row-5 labels.
                  canvas.drawText(priceScaleLabels[4], gridX[0], (gridY[9] + gridY[8]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
              }
              else {
                // amountBottom is addPointByMode's secondDown with mode false, pinned to gridY[9].
                canvas.drawText(this.data.amountBottom[0] == 0 ? "-" : this.data.amountBottom[0] + "", gridX[0],
                                (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              // ratioBottom is addPoint's secondDown, likewise pinned to gridY[9].
              canvas.drawText(this.data.ratioBottom[0] + "", gridX[0], (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else if (this.period == periodOptions[1]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipBottom[1] == 0 ? "-" : this.data.clipBottom[1] + "", gridX[0],
                                  (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[4], gridX[0], (gridY[9] + gridY[8]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountBottom[1] == 0 ? "-" : this.data.amountBottom[1] + "", gridX[0],
                                (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(this.data.ratioBottom[1] + "", gridX[0], (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else if (this.period == periodOptions[2]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipBottom[2] == 0 ? "-" : this.data.clipBottom[2] + "", gridX[0],
                                  (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[4], gridX[0], (gridY[9] + gridY[8]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountBottom[2] == 0 ? "-" : this.data.amountBottom[2] + "", gridX[0],
                                (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(this.data.ratioBottom[2] + "", gridX[0], (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(this.data.clipBottom[3] == 0 ? "-" : this.data.clipBottom[3] + "", gridX[0],
                                  (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
                else {
                  canvas.drawText(priceScaleLabels[4], gridX[0], (gridY[9] + gridY[8]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.amountBottom[3] == 0 ? "-" : this.data.amountBottom[3] + "", gridX[0],
                                (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(this.data.ratioBottom[3] + "", gridX[0], (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
        }
        else {
          // With no data, a dash is drawn on the row-5 baseline.
          canvas.drawText("-", gridX[0], (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
        }
      }
      else { // 左軸，最後一個
        // Row 6 needs both data and footerLeft; if either is missing it shows "-". The level
        // colour is applied only for after-market data without highlightMode. Otherwise the label keeps
        // the reset paint.
        if (this.data != null) { // 資料引入， & 類股資料非無
          if (this.footerLeft != null) {
            if (this.data.afterMarket) { // 後盤
              if (this.highlightMode) { // 只有成交金額有夾子
                canvas.drawText(this.footerLeft, gridX[0], (gridY[9] + gridY[10]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
              }
              else {
                this.colorForLevel(this.tabType, i, this.leftAxisPaint);
                canvas.drawText(this.footerLeft, gridX[0], (gridY[9] + gridY[10]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
              }
            }
            else {
              canvas.drawText(this.footerLeft, gridX[0], (gridY[9] + gridY[10]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
            }
          }
          else {
            canvas.drawText("-", gridX[0], (gridY[9] + gridY[10]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
          }
        }
        else {
          canvas.drawText("-", gridX[0], (gridY[9] + gridY[10]) / 2 + leftAxisTextSize / 2, this.leftAxisPaint);
        }
      }
    }
  }

  /**
   * The override draws only the right-axis text column and makes no super call, so nothing the
   * base drawHorizontalLines would draw appears in this view.
   */
  @Override
  public void drawHorizontalLines(Canvas canvas) {
    // Draws the seven right-axis labels, one per pass. Each is placed at x = gridX[0] + viewWidth
    // - rightPadding, on the same rows as the left-axis labels.
    for (int i = 0; i < 7; ++i) {
      // As on the left axis, the paint is reset at the top of each pass, before that row's colour
      // call.
      this.resetRightAxisPaint();
      // colorForAxisLevel runs on every pass before any branch, even when data is null. Unlike on
      // the left axis, the dashes and the "0" placeholder are therefore drawn after the row's axis
      // colour call.
      this.colorForAxisLevel(this.tabType, i, rightAxisPaint);
      if (i == 0) { // 右軸，最高，漲跌
        if (this.headerRight == null) { // 未接收到資料前
          // x example: gridX[0] = 0, viewWidth = 400 and rightPadding = 40 give 360 for every
          // right-axis row. The y reuses leftAxisTextSize, so both columns share baselines.
          canvas.drawText("-", gridX[0] + viewWidth - rightPadding, (gridY[0] + gridY[1]) / 2 + leftAxisTextSize / 2,
                          rightAxisPaint);
        }
        else { // 指/類股資料
          this.colorForAxisLevel(this.tabType, i, rightAxisPaint);
          canvas.drawText(this.headerRight, gridX[0] + viewWidth - rightPadding, (gridY[0] + gridY[1]) / 2 + leftAxisTextSize / 2,
                          rightAxisPaint);
        }
      }
      else if (i == 1) { // 右軸，最高
        // Rows 1 to 5 mirror the left-axis branch shape. They read the right* and rightAmount*
        // arrays, or priceScaleLabels, instead of the clip*, amount* and ratio* arrays.
        if (this.data != null) {
          if (this.period == periodOptions[0]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  // In after-market highlightMode the right axis shows priceScaleLabels, while the left axis
                  // shows the clip values.
                  canvas.drawText(priceScaleLabels[0], gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  // Only the right axis passes levels through ChartMath.formatNumber, together
                  // with the activity field, and the returned text is drawn as is. The left axis
                  // prints raw numbers by concatenation.
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightTop[0]),
                                  gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                // rightAmountTop prints by concatenation with no zero check. drawOverlay calls
                // addPointByMode with mode true for this case, which reads rightAmountTop as its
                // top level, so the overlay line is scaled to these right-axis labels.
                canvas.drawText(this.data.rightAmountTop[0] + "", gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2,
                                rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              // The ratio tab formats the same rightTop array that after-market amount uses
              // without highlightMode.
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightTop[0]),
                              gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else if (this.period == periodOptions[1]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[0], gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightTop[1]),
                                  gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountTop[1] + "", gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2,
                                rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightTop[1]),
                              gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else if (this.period == periodOptions[2]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[0], gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightTop[2]),
                                  gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountTop[2] + "", gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2,
                                rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightTop[2]),
                              gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[0], gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightTop[3]),
                                  gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountTop[3] + "", gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2,
                                rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightTop[3]),
                              gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
        }
        else {
          // With no data, a dash is drawn in the row's axis colour.
          canvas.drawText("-", gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
        }
      }
      else if (i == 2) { // 右軸，二說最高
        if (this.data != null) {
          if (this.period == periodOptions[0]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  // priceScaleLabels[1] is the level addPointFromConstants pins to gridY[3] for
                  // drawFooter's after-market amount line, which is drawn in both highlight modes.
                  canvas.drawText(priceScaleLabels[1], gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightUpper[0]),
                                  gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                // rightAmountUpper is addPointByMode's secondTop when drawOverlay passes mode
                // true. An overlay value equal to it lands on gridY[3].
                canvas.drawText(this.data.rightAmountUpper[0] + "", gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightUpper[0]),
                              gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else if (this.period == periodOptions[1]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[1], gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightUpper[1]),
                                  gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountUpper[1] + "", gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightUpper[1]),
                              gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else if (this.period == periodOptions[2]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[1], gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightUpper[2]),
                                  gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountUpper[2] + "", gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightUpper[2]),
                              gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[1], gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightUpper[3]),
                                  gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountUpper[3] + "", gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightUpper[3]),
                              gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
        }
        else {
          // Dash for right row 2 when there is no data.
          canvas.drawText("-", gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
        }
      }
      else if (i == 3) { // 右軸，落點
        if (this.data != null) {
          if (this.period == periodOptions[0]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  // priceScaleLabels[2] is the base that addPointFromConstants parses as first.
                  canvas.drawText(priceScaleLabels[2], gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBase[0]),
                                  gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                // rightAmountBase is the split point for the regular-market amount overlay. Values
                // above it use the upper bands, and an equal value is plotted on gridY[5].
                canvas.drawText(this.data.rightAmountBase[0] + "", gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBase[0]),
                              gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else if (this.period == periodOptions[1]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[2], gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBase[1]),
                                  gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountBase[1] + "", gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBase[1]),
                              gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else if (this.period == periodOptions[2]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[2], gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBase[2]),
                                  gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountBase[2] + "", gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBase[2]),
                              gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[2], gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBase[3]),
                                  gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountBase[3] + "", gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBase[3]),
                              gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
        }
        else {
          // With no data, "0" is drawn on the base row, as on the left axis.
          canvas.drawText("0", gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
        }
      }
      else if (i == 4) { // 右軸，最低
        if (this.data != null) {
          if (this.period == periodOptions[0]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[3], gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightLower[0]),
                                  gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                // rightAmountLower is addPointByMode's down level under mode true, pinned to
                // gridY[7].
                canvas.drawText(this.data.rightAmountLower[0] + "", gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightLower[0]),
                              gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else if (this.period == periodOptions[1]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[3], gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightLower[1]),
                                  gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountLower[1] + "", gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightLower[1]),
                              gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else if (this.period == periodOptions[2]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[3], gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightLower[2]),
                                  gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountLower[2] + "", gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightLower[2]),
                              gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[3], gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightLower[3]),
                                  gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountLower[3] + "", gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightLower[3]),
                              gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
        }
        else {
          canvas.drawText("-", gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
        }
      }
      else if (i == 5) { // 右軸，二說最低
        if (this.data != null) {
          if (this.period == periodOptions[0]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[4], gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBottom[0]),
                                  gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                // rightAmountBottom is addPointByMode's secondDown under mode true, pinned to
                // gridY[9].
                canvas.drawText(this.data.rightAmountBottom[0] + "", gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2,
                                rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBottom[0]),
                              gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else if (this.period == periodOptions[1]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[4], gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBottom[1]),
                                  gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountBottom[1] + "", gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2,
                                rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBottom[1]),
                              gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else if (this.period == periodOptions[2]) {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[4], gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBottom[2]),
                                  gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountBottom[2] + "", gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2,
                                rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBottom[2]),
                              gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
          else {
            if (this.tabType.equals(tabCodes[2])) { // +成交金額
              if (this.data.afterMarket) { // 後盤
                if (this.highlightMode) { // 只有成交金額有夾子
                  canvas.drawText(priceScaleLabels[4], gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
                else {
                  canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBottom[3]),
                                  gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
                }
              }
              else {
                canvas.drawText(this.data.rightAmountBottom[3] + "", gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2,
                                rightAxisPaint);
              }
            }
            else if (this.tabType.equals(tabCodes[3])) { // +投資比重
              canvas.drawText(ChartMath.formatNumber(this.activity, this.data.rightBottom[3]),
                              gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
            }
          }
        }
        else {
          // Dash on row 5 when there is no data.
          canvas.drawText("-", gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
        }
      }
      else { // 右軸，最後 成交均張數
        // Row 6 needs both data and footerRight; otherwise it shows "-".
        if (this.data != null && this.footerRight != null) { // 資料引入 & 成交均張數資料 非無
          if (this.data.afterMarket) { // 後盤

            if (this.highlightMode) { // 只有成交金額有夾子
              // After-market highlightMode shows footerRight for any tab type.
              canvas.drawText(this.footerRight, gridX[0] + viewWidth - rightPadding, (gridY[9] + gridY[10]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
            }
            else {
              // For after-market data without highlightMode, only tabCodes[1] shows footerRight.
              // Any other type draws an empty string, which leaves the slot blank rather than
              // showing "-".
              if (this.tabType.equals(tabCodes[1])) {
                canvas.drawText(this.footerRight, gridX[0] + viewWidth - rightPadding, (gridY[9] + gridY[10]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
              }
              else {
                canvas.drawText("", gridX[0] + viewWidth - rightPadding, (gridY[9] + gridY[10]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
              }
            }
          }
          else {
            // Regular-market data shows footerRight for any tab type, with no tabType test.
            canvas.drawText(this.footerRight, gridX[0] + viewWidth - rightPadding, (gridY[9] + gridY[10]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
          }
        }
        else {
          canvas.drawText("-", gridX[0] + viewWidth - rightPadding, (gridY[9] + gridY[10]) / 2 + leftAxisTextSize / 2, rightAxisPaint);
        }
      }
    }
  }

  @Override
  public void drawPriceSeries(Canvas canvas) {

  }

  /**
   * Draws the primary line for the current period and item type. Nothing is drawn while data is
   * null.
   */
  @Override
  public void drawOverlay(Canvas canvas) {
    // 指/類股
    if (this.data != null) { // 資料引入
      // dataIndex walks down from verticalLineCount while i walks up, so column i shows records.get(verticalLineCount -
      // i). For example, with verticalLineCount = 4, column 0 shows record 4 and column 4 shows record 0.
      // records must hold at least verticalLineCount + 1 entries. columnX must hold at least verticalLineCount + 2
      // entries, because each point sits between columnX[i] and columnX[i + 1].
      int dataIndex = verticalLineCount;
      // A new Path and two coordinate lists are made on every call and passed together to the
      // per-column helper and then to drawPolyline; nothing is kept between draws.
      Path path = new Path();
      ArrayList<Float> listpath = new ArrayList<Float>(); // x座標
      ArrayList<Float> listPointY = new ArrayList<Float>(); // y座標

      // Both loop bounds end at the same step, since dataIndex is always verticalLineCount - i. A negative
      // verticalLineCount runs no iterations, and drawPolyline then gets empty lists.
      for (int i = 0 ; i < verticalLineCount + 1 && dataIndex >= 0 ; ++i, --dataIndex) {
        // pri starts at 0.0f and stays there when anything in the try fails.
        float pri = 0.0f;
        // The try wraps items.get, trim and the parse. A missing record, a null text field or an
        // unparsable string therefore all leave pri at 0.0, and the column is still handed on with
        // that value.
        try {
          // Only afterMarket picks the field. Every after-market case reads afterPrice, whatever
          // tabType and highlightMode are, and regular-market data reads price.
          if (this.data.afterMarket) {
            if (tabType.equals(tabCodes[2])) {
              if (this.highlightMode) {
                // Example: " 1,234.5 " is trimmed, its commas are removed by the regex ",", and
                // "1234.5" parses to 1234.5f. Text with other symbols, such as a percent sign,
                // fails the parse and leaves 0.
                pri = Float.parseFloat(this.data.items.get(dataIndex).afterPrice.trim().replaceAll(",", ""));
              }
              else {
                pri = Float.parseFloat(this.data.items.get(dataIndex).afterPrice.trim().replaceAll(",", ""));
              }

            }
            else {
              pri = Float.parseFloat(this.data.items.get(dataIndex).afterPrice.trim().replaceAll(",", ""));
            }
          }
          else {
            // Regular-market records use price, with the same comma stripping.
            pri = Float.parseFloat(this.data.items.get(dataIndex).price.trim().replaceAll(",", ""));
          }
        }
        catch (Exception e) {

        }

        // pointX is the midpoint of column i: columnX[2] = 100 and columnX[3] = 140 give 120. This
        // read is outside the try, so a columnX shorter than needed throws out of the draw.
        final float pointX = (columnX[i] + columnX[i + 1]) / 2;
        // period is compared with ==, not equals. Any value that is none of periodOptions[0..2] falls
        // to slot 3. The slot picks which element of each per-period level array in data is used,
        // so those arrays need four entries.
        if (period == periodOptions[0]) {
          // This tabType.equals is outside the try. A null tabType therefore throws here, even
          // though the same test inside the try was swallowed.
          if (tabType.equals(tabCodes[2])) { // +成交金額
            if (this.data.afterMarket) { // 後盤
              // For after-market amount with highlightMode on, no point is added for any column, so the
              // overlay line is empty in that mode.
              if (!this.highlightMode) { // 只有成交金額有夾子
                // Slot 0 is passed along with the column index, the parsed value, both lists, the
                // x and the shared path.
                collectLinePoint(0, i, pri, listpath, listPointY, pointX, path);
              }
            }
            else {
              // Regular-market amount is scaled against the rightAmount* levels (mode true), the
              // values drawHorizontalLines prints on the right axis for this case.
              addPointByMode(0, i, listpath, listPointY, pri, true, pointX, path);
            }
          }
          else {
            // Every item type other than tabCodes[2], ratio included, goes through
            // collectLinePoint.
            collectLinePoint(0, i, pri, listpath, listPointY, pointX, path);
          }
        }
        else if (period == periodOptions[1]) {
          if (tabType.equals(tabCodes[2])) { // +成交金額
            if (this.data.afterMarket) { // 後盤
              if (!this.highlightMode) { // 只有成交金額有夾子
                collectLinePoint(1, i, pri, listpath, listPointY, pointX, path);
              }
            }
            else {
              addPointByMode(1, i, listpath, listPointY, pri, true, pointX, path);
            }
          }
          else {
            collectLinePoint(1, i, pri, listpath, listPointY, pointX, path);
          }
        }
        else if (period == periodOptions[2]) {
          if (tabType.equals(tabCodes[2])) { // +成交金額
            if (this.data.afterMarket) { // 後盤
              if (!this.highlightMode) { // 只有成交金額有夾子
                collectLinePoint(2, i, pri, listpath, listPointY, pointX, path);
              }
            }
            else {
              addPointByMode(2, i, listpath, listPointY, pri, true, pointX, path);
            }
          }
          else {
            collectLinePoint(2, i, pri, listpath, listPointY, pointX, path);
          }
        }
        else {
          if (tabType.equals(tabCodes[2])) { // +成交金額
            if (this.data.afterMarket) { // 後盤
              if (!this.highlightMode) { // 只有成交金額有夾子
                collectLinePoint(3, i, pri, listpath, listPointY, pointX, path);
              }
            }
            else {
              addPointByMode(3, i, listpath, listPointY, pri, true, pointX, path);
            }
          }
          else {
            collectLinePoint(3, i, pri, listpath, listPointY, pointX, path);
          }
        }
      }

      // Called once after the loop, even when no point was added, as in after-market amount with
      // highlightMode. It receives both lists and the path.
      this.drawPolyline(canvas, path, listpath, listPointY);

    }
  }

  /**
   * Draws the second line with secondLinePaint and secondPointPaint, only for tabCodes[2]
   * (amount) and tabCodes[3] (ratio). Other item types draw nothing here. After-market amount is
   * scaled by priceScaleLabels, regular amount by the amount* levels, and ratio by the ratio* levels.
   * The record loop walks the same way as in drawOverlay.
   */
  @Override
  public void drawFooter(Canvas canvas) {
    // With data null, nothing is drawn. A null tabType with data present throws on the equals
    // below.
    if (this.data != null) { // 資料引入

      if (this.tabType.equals(tabCodes[2])) { // +成交金額
        // After-market amount is scaled by priceScaleLabels. drawBackground prints these on the
        // left axis without highlightMode, and drawHorizontalLines prints them on the right with
        // it.
        if (this.data.afterMarket) { // 後盤
          Path path = new Path();
          // Same walk as drawOverlay: column i reads record verticalLineCount - i.
          int dataIndex = verticalLineCount;
          ArrayList<Float> listpath = new ArrayList<Float>(); // x座標
          ArrayList<Float> listPointY = new ArrayList<Float>(); // y座標

          // Same bounds as drawOverlay; all three loops in this method walk the records this way.
          for (int i = 0 ; i < verticalLineCount + 1 && dataIndex >= 0 ; ++i, --dataIndex) {
            float valuePri = 0.0f;
            if (this.data.afterMarket) {
              valuePri = 0.0f;
              // afterAmount is read before the try, so unlike drawOverlay a missing record or a
              // null afterAmount throws out of drawFooter. Only a failed parse is caught, leaving
              // 0. Example: "12,345" becomes "12345" and parses to 12345.0f.
              StringBuilder buf = new StringBuilder(this.data.items.get(dataIndex).afterAmount.trim()
                  .replaceAll(",", ""));
              try {
                valuePri = Float.parseFloat(buf.toString());
              }
              catch (Exception e) {

              }
            }
            else {
              valuePri = 0.0f;
              StringBuilder buf = new StringBuilder(this.data.items.get(dataIndex).ratio.trim()
                  .replaceAll(",", ""));
              try {
                valuePri = Float.parseFloat(buf.toString());
              }
              catch (Exception e) {

              }
            }

            // Same column midpoint as in drawOverlay, so both lines share x positions.
            final float pointX = (columnX[i] + columnX[i + 1]) / 2;

            if (period == periodOptions[0]) {
              // addPointFromConstants reads only priceScaleLabels, which all periodOptions share. The
              // after-market amount line therefore uses the same scale in every period.
              addPointFromConstants(0, i, listpath, listPointY, valuePri, pointX, path);
            }
            else if (period == periodOptions[1]) {
              addPointFromConstants(1, i, listpath, listPointY, valuePri, pointX, path);
            }
            else if (period == periodOptions[2]) {
              addPointFromConstants(2, i, listpath, listPointY, valuePri, pointX, path);
            }
            else {
              addPointFromConstants(3, i, listpath, listPointY, valuePri, pointX, path);
            }
          }

          // Each helper call appends one x and one y, so count bounds both lists.
          final int count = listpath.size();

          // The first point starts the path with moveTo, and later points join it with lineTo.
          // With lineTo alone the line would start from the path's initial point (0, 0).
          for (int i = 0 ; i < count ; ++i) {
            if (i == 0) {
              path.moveTo(listpath.get(i).floatValue(), listPointY.get(i).floatValue());
            } else {
              path.lineTo(listpath.get(i).floatValue(), listPointY.get(i).floatValue());
            }
          }
          // The line is drawn before the points, so each dot is painted on top of it.
          canvas.drawPath(path, this.secondLinePaint);
          for (int i = 0 ; i < count ; ++i) {
            canvas.drawPoint(listpath.get(i).floatValue(), listPointY.get(i).floatValue(),
                             this.secondPointPaint);
          }
        }
        else {
          // Regular-market amount, scaled by the left amount* levels.
          Path path = new Path();
          int dataIndex = verticalLineCount;
          ArrayList<Float> listpath = new ArrayList<Float>(); // x座標
          ArrayList<Float> listPointY = new ArrayList<Float>(); // y座標
          for (int i = 0 ; i < verticalLineCount + 1 && dataIndex >= 0 ; ++i, --dataIndex) {
            // amount is read outside the try, as afterAmount is above, so a missing record or a
            // null field throws. Only a parse failure falls back to 0.
            StringBuilder buf = new StringBuilder(this.data.items.get(dataIndex).amount.trim()
                .replaceAll(",", ""));
            // Zero is the fallback when the amount text does not parse.
            float valuePri = 0;
            try {
              valuePri = Float.parseFloat(buf.toString());
            }
            catch (Exception e) {

            }

            buf = new StringBuilder(this.data.items.get(dataIndex).price.trim().replaceAll(",", ""));
            try {
              Float.parseFloat(buf.toString());
            }
            catch (Exception e) {

            }
            final float pointX = (columnX[i] + columnX[i + 1]) / 2;

            if (period == periodOptions[0]) {
              // mode false selects the amount* levels that drawBackground prints for
              // regular-market amount, so the line matches the left labels.
              addPointByMode(0, i, listpath, listPointY, valuePri, false, pointX, path);
            }
            else if (period == periodOptions[1]) {
              addPointByMode(1, i, listpath, listPointY, valuePri, false, pointX, path);
            }
            else if (period == periodOptions[2]) {
              addPointByMode(2, i, listpath, listPointY, valuePri, false, pointX, path);
            }
            else {
              addPointByMode(3, i, listpath, listPointY, valuePri, false, pointX, path);
            }

          }

          // Same pairing of the two lists as in the after-market branch.
          final int count = listpath.size();

          for (int i = 0 ; i < count ; ++i) {
            if (i == 0) {
              path.moveTo(listpath.get(i).floatValue(), listPointY.get(i).floatValue());
            } else {
              path.lineTo(listpath.get(i).floatValue(), listPointY.get(i).floatValue());
            }
          }
          // The line is drawn first and the dots on top.
          canvas.drawPath(path, this.secondLinePaint);
          for (int i = 0 ; i < count ; ++i) {
            canvas.drawPoint(listpath.get(i).floatValue(), listPointY.get(i).floatValue(),
                             this.secondPointPaint);
          }

        }

      }
      else if (this.tabType.equals(tabCodes[3])) { // +投資比重
        // Ratio is drawn whether or not afterMarket is set; only the source field differs.
        Path path = new Path();
        int dataIndex = verticalLineCount;
        ArrayList<Float> listpath = new ArrayList<Float>(); // x座標
        ArrayList<Float> listPointY = new ArrayList<Float>(); // y座標

        for (int i = 0 ; i < verticalLineCount + 1 && dataIndex >= 0 ; ++i, --dataIndex) {
          float valuePri = 0.0f;
          // afterMarket picks afterRatio; otherwise ratio is read.
          if (this.data.afterMarket) {
            valuePri = 0.0f;
            // Commas and percent signs are stripped before parsing: " 12.5% " becomes "12.5" and
            // parses to 12.5f. The read is outside the try, so a missing record still throws.
            StringBuilder buf = new StringBuilder(this.data.items.get(dataIndex).afterRatio.trim()
                .replaceAll(",", "").replace("%", ""));
            try {
              valuePri = Float.parseFloat(buf.toString());
            }
            catch (Exception e) {

            }
          }
          else {
            valuePri = 0.0f;
            // Same stripping for the regular-market ratio text.
            StringBuilder buf = new StringBuilder(this.data.items.get(dataIndex).ratio.trim()
                .replaceAll(",", "").replace("%", ""));
            try {
              valuePri = Float.parseFloat(buf.toString());
            }
            catch (Exception e) {

            }
          }
          final float pointX = (columnX[i] + columnX[i + 1]) / 2;

          if (period == periodOptions[0]) {
            // addPoint scales against the ratio* levels of slot 0, the levels drawBackground
            // prints on the left axis for the ratio tab.
            addPoint(0, i, listpath, listPointY, valuePri, pointX, path);
          }
          else if (period == periodOptions[1]) {
            addPoint(1, i, listpath, listPointY, valuePri, pointX, path);
          }
          else if (period == periodOptions[2]) {
            addPoint(2, i, listpath, listPointY, valuePri, pointX, path);
          }
          else {
            addPoint(3, i, listpath, listPointY, valuePri, pointX, path);
          }
        }

        // Each addPoint call appends one x and one y, so count bounds both lists.
        final int count = listpath.size();

        for (int i = 0 ; i < count ; ++i) {
          if (i == 0) {
            path.moveTo(listpath.get(i).floatValue(), listPointY.get(i).floatValue());
          } else {
            path.lineTo(listpath.get(i).floatValue(), listPointY.get(i).floatValue());
          }
        }
        // The line is drawn first and the dots on top.
        canvas.drawPath(path, this.secondLinePaint);
        for (int i = 0 ; i < count ; ++i) {
          canvas.drawPoint(listpath.get(i).floatValue(), listPointY.get(i).floatValue(),
                           this.secondPointPaint);
        }
      }
    }

  }

  // index 為時段索引 (0~3)，對應 periodOptions 的位置
  private void addPoint(final int index, final int i, final ArrayList<Float> listPath,
                        final ArrayList<Float> listPointY, final float valuePri, final float pointX,
                        Path path) {
    // Maps one ratio value to a y position on the five-level scale of period slot index (0 to 3).
    // The levels map to rows as follows: top to gridY[1], upper to gridY[3], base to gridY[5], lower
    // to gridY[7] and bottom to gridY[9]. Values are interpolated linearly inside each band. Each
    // call appends exactly one x and one y, so listPath and listPointY keep equal length. The path
    // loops in drawFooter index both lists by the same counter and rely on that.
    final float top = data.ratioTop[index];
    // The levels are read from data on every call, so data must be non-null and each ratio* array
    // must hold at least index + 1 entries.
    final float first = data.ratioBase[index];
    final float secondTop = data.ratioUpper[index];
    final float secondDown = data.ratioBottom[index];
    final float down = data.ratioLower[index];

    // The split is strict: a value equal to ratioBase goes to the lower branch.
    if (valuePri > first) {
      // This is exact float equality. A value a hair below top fails this test and falls to the
      // top band instead, where the offset truncates to nearly 0, so it still lands near gridY[1].
      if (valuePri == top) { // 在最高
        listPointY.add(new Float(gridY[1]));
      }
      else if (valuePri == secondTop) { // 在二說最高
        listPointY.add(new Float(gridY[3]));
      }
      else if (valuePri < secondTop) { // 在落點到二說最高之間
        // Example: secondTop = 200, first = 100, gridY[3] = 60, gridY[5] = 100 gives 100 / 40 = 2.5
        // units per pixel. A value of 150 then gives (200 - 150) / 2.5 = 20, so y = 80, halfway
        // between the rows. The int cast truncates the offset toward zero. secondTop and first
        // must differ, or the divisor is zero.
        int tmp = (int) ((secondTop - valuePri) / ((secondTop - first) / (gridY[5] - gridY[3])));
        listPointY.add(new Float(tmp + gridY[3]));
      }
      else { // 在一說最高到二說最高間
        // This branch covers values between secondTop and top. A value above top makes top -
        // valuePri negative, so the point lands above gridY[1]; nothing here clamps it. Example:
        // top = 300, secondTop = 200, gridY[1] = 20, gridY[3] = 60. A value of 250 gives 50 / (100 /
        // 40) = 20, so y = 40.
        int tmp = (int) ((top - valuePri) / ((top - secondTop) / (gridY[3] - gridY[1])));
        listPointY.add(new Float(tmp + gridY[1]));
      }
      // One x is added after whichever y branch ran, so the two lists stay paired.
      listPath.add(pointX);
    }
    else {
      // Zero is pinned to the base row gridY[5] whatever ratioBase holds. A nonzero value equal to
      // first also ends at gridY[5], through the last branch, because first - valuePri is 0 there.
      if (valuePri == 0.0f) { // 在零點
        listPath.add(new Float(pointX));
        listPointY.add(new Float(gridY[5]));
      }
      else {
        // Below the base, exact matches with the bottom and lower levels are tested before the
        // bands.
        if (valuePri == secondDown) { // 在二說最低
          listPointY.add(new Float(gridY[9]));
        }
        else if (valuePri == down) { // 在一說最低
          listPointY.add(new Float(gridY[7]));
        }
        else if (valuePri > secondDown && valuePri < down) { // 在二說最低與一說最低之間
          // Example: first = 30, down = 20, secondDown = 10, gridY[7] = 140 and gridY[9] = 180. A
          // value of 15 gives 5 / (10 / 40) = 20, so y = 160.
          int tmp = (int) ((down - valuePri) / ((down - secondDown) / (gridY[9] - gridY[7])));
          listPointY.add(new Float(tmp + gridY[7]));
        }
        else { // 在一說最低與落點之間(零點 ~ 一說最低)
          // Example: first = 0, down = -10, gridY[5] = 100, gridY[7] = 140. A value of -5 gives 5 /
          // (10 / 40) = 20, so y = 120.
          int tmp = (int) ((first - valuePri) / ((first - down) / (gridY[7] - gridY[5])));
          // This branch also takes any value below ratioBottom, and nothing clamps it. Example:
          // first = 0, down = -10, secondDown = -30, gridY[5] = 100 and gridY[7] = 140. A value of
          // -60 gives 60 / 0.25 = 240, so y = 340, past gridY[9].
          listPointY.add(new Float(tmp + gridY[5]));
        }
        // One x per call here too; the zero branch adds its own x.
        listPath.add(pointX);
      }

    }
  }

  // mode 為 true 時取右軸成交金額級距，否則取左軸成交金額級距
  private void addPointByMode(final int index, final int i, final ArrayList<Float> listPath,
                              final ArrayList<Float> listPointY, final float valuePri,
                              boolean mode, final float pointX, Path path) {
    // These finals have no initialiser. Java's definite-assignment rule requires each to be set on
    // both paths of the mode test, so any new level must be assigned in both branches.
    final float top;
    final float first;
    final float secondTop;
    final float secondDown;
    final float down;

    // drawOverlay passes true for regular-market amount, and drawFooter passes false for the same
    // case.
    if (mode) {
      first = data.rightAmountBase[index];
      top = data.rightAmountTop[index];
      secondTop = data.rightAmountUpper[index];
      secondDown = data.rightAmountBottom[index];
      down = data.rightAmountLower[index];
    }
    else {
      first = data.amountBase[index];
      top = data.amountTop[index];
      secondTop = data.amountUpper[index];
      secondDown = data.amountBottom[index];
      down = data.amountLower[index];
    }

    // Same five-band map as addPoint, except that the base test below uses first.
    if (valuePri > first) {
      if (valuePri == top) { // 在最高
        listPointY.add(new Float(gridY[1]));
      }
      else if (valuePri == secondTop) { // 在二說最高
        listPointY.add(new Float(gridY[3]));
      }
      else if (valuePri < secondTop) { // 在落點到二說最高之間
        // Example: secondTop = 500, first = 100, gridY[3] = 60 and gridY[5] = 100 give 400 / 40 =
        // 10 units per pixel. A value of 300 gives 200 / 10 = 20, so y = 80. secondTop and first
        // must differ, or the divisor is zero.
        int tmp = (int) ((secondTop - valuePri) / ((secondTop - first) / (gridY[5] - gridY[3])));
        listPointY.add(new Float(tmp + gridY[3]));
      }
      else { // 在一說最高到二說最高間
        // Values above top also come here and land above gridY[1]. Example: top = 900, secondTop =
        // 500, gridY[1] = 20 and gridY[3] = 60. A value of 1000 gives -100 / 10 = -10, so y = 10.
        int tmp = (int) ((top - valuePri) / ((top - secondTop) / (gridY[3] - gridY[1])));
        listPointY.add(new Float(tmp + gridY[1]));
      }
      listPath.add(pointX);
    }
    else {
      // The base test compares with first, not with zero as addPoint does. So an amount of 0 below
      // a positive base is placed through the lower bands rather than pinned to gridY[5].
      if (valuePri == first) { // 在零點
        // An amount equal to the base is plotted on gridY[5].
        listPath.add(new Float(pointX));
        listPointY.add(new Float(gridY[5]));
      }
      else {
        if (valuePri == secondDown) { // 在二說最低
          listPointY.add(new Float(gridY[9]));
        }
        else if (valuePri == down) { // 在一說最低
          listPointY.add(new Float(gridY[7]));
        }
        else if (valuePri > secondDown && valuePri < down) { // 在二說最低與一說最低之間
          // Example: down = -10, secondDown = -30, gridY[7] = 140, gridY[9] = 180. A value of -20
          // gives 10 / (20 / 40) = 20, so y = 160.
          int tmp = (int) ((down - valuePri) / ((down - secondDown) / (gridY[9] - gridY[7])));
          listPointY.add(new Float(tmp + gridY[7]));
        }
        else { // 在一說最低與落點之間(零點 ~ 一說最低)
          // This example shows the case the comment above names. Take first = 100, down = 50,
          // secondDown = 20, gridY[5] = 100 and gridY[7] = 140. An amount of 0 fails every earlier
          // test and gives 100 / (50 / 40) = 80, so y = 180, below gridY[7].
          int tmp = (int) ((first - valuePri) / ((first - down) / (gridY[7] - gridY[5])));
          listPointY.add(new Float(tmp + gridY[5]));
        }
        // One x per call in this half.
        listPath.add(pointX);
      }

    }
  }

  // 以 priceScaleLabels 的固定級距換算座標
  private void addPointFromConstants(final int index, final int i, final ArrayList<Float> listPath,
                                     final ArrayList<Float> listPointY, final float valueStr,
                                     final float pointX, Path path) {
    // The priceScaleLabels entries are parsed on every call and must hold numeric text. A
    // NumberFormatException here is not caught and escapes the whole draw call. The mapping of
    // index to row is: [0] top at gridY[1], [1] at gridY[3], [2] base at gridY[5], [3] at gridY[7],
    // [4] at gridY[9]. drawBackground prints the same entries at those rows.
    final float first = Float.parseFloat(priceScaleLabels[2]);
    final float top = Float.parseFloat(priceScaleLabels[0]);
    final float secondTop = Float.parseFloat(priceScaleLabels[1]);
    // Here down is priceScaleLabels[4], the outermost level, plotted at gridY[9]. secondDown is
    // priceScaleLabels[3], plotted at gridY[7]. This is the reverse of the naming in addPoint and
    // addPointByMode. The comparisons below are written for this naming, so keep them in step if
    // either name changes.
    final float down = Float.parseFloat(priceScaleLabels[4]);
    final float secondDown = Float.parseFloat(priceScaleLabels[3]);
    // The parameter is copied to a local, and the comparisons below read only the copy.
    float valuePri = valueStr;
    // Same upper-half map as the other helpers, with the parsed priceScaleLabels entries as the
    // levels.
    if (valuePri > first) {
      if (valuePri == top) { // 在最高
        listPointY.add(new Float(gridY[1]));
      }
      else if (valuePri == secondTop) { // 在二說最高
        listPointY.add(new Float(gridY[3]));
      }
      else if (valuePri < secondTop) { // 在落點到二說最高之間
        // Example: if entry 1 parses to 200 and entry 2 to 0, with gridY[3] = 60 and gridY[5] =
        // 100, an amount of 50 gives 150 / 5 = 30, so y = 90.
        int tmp = (int) ((secondTop - valuePri) / ((secondTop - first) / (gridY[5] - gridY[3])));
        listPointY.add(new Float(tmp + gridY[3]));
      }
      else { // 在一說最高到二說最高間
        // This band covers values between entries 1 and 0, and also values above entry 0, with no
        // clamp. With entry 0 = 400, entry 1 = 200, gridY[1] = 20 and gridY[3] = 60, a value of
        // 300 gives 100 / 5 = 20, so y = 40.
        int tmp = (int) ((top - valuePri) / ((top - secondTop) / (gridY[3] - gridY[1])));
        listPointY.add(new Float(tmp + gridY[1]));
      }
      listPath.add(pointX);
    }
    else {
      // Unlike addPoint, the base test uses entry 2 itself, so zero is pinned here only when entry
      // 2 parses to zero.
      if (valuePri == first) { // 在零點
        listPath.add(new Float(pointX));
        listPointY.add(new Float(gridY[5]));
      }
      else {
        // An exact match with entry 4 goes to gridY[9], and one with entry 3 goes to gridY[7].
        if (valuePri == down) { // 在二說最低
          listPointY.add(new Float(gridY[9]));
        }
        else if (valuePri == secondDown) { // 在一說最低
          listPointY.add(new Float(gridY[7]));
        }
        else if (valuePri > down && valuePri < secondDown) { // 在二說最低與一說最低之間
          // Example: secondDown (priceScaleLabels[3]) = -10, down (priceScaleLabels[4]) = -30, gridY[7] =
          // 140, gridY[9] = 180. A value of -20 gives 10 / 0.5 = 20, so y = 160.
          int tmp = (int) ((secondDown - valuePri) / ((secondDown - down) / (gridY[9] - gridY[7])));
          listPointY.add(new Float(tmp + gridY[7]));
        }
        else { // 在一說最低與落點之間(零點 ~ 一說最低)
          // Example: entry 2 = 0, entry 3 = -10, gridY[5] = 100 and gridY[7] = 140. A value of
          // -2.5 gives 2.5 / 0.25 = 10, so y = 110. Values below entry 4 also land here and run
          // past gridY[9].
          int tmp = (int) ((first - valuePri) / ((first - secondDown) / (gridY[7] - gridY[5])));
          listPointY.add(new Float(tmp + gridY[5]));
        }
        // One x per call, paired with the y added just above.
        listPath.add(pointX);
      }

    }
  }
}
