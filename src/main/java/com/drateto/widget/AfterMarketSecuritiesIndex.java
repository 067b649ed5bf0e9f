/*
 * Draws a chart view with two line series over a row of background bands, with threshold values
 * for the selected period on the left and right edges and date labels along the bottom. A caller
 * passes a DepthData and a period to setData or setPeriod, which sets the column count to the
 * period and posts a RefreshRunnable on the UI thread. onLayout records the view size. onDraw
 * derives margins, column widths and row positions, draws the labels, and turns each item's two
 * values into points through buildLinePath. The period picks one of four slots in every DepthData
 * threshold array: 20 picks slot 0, 60 slot 1, 120 slot 2, and any other value slot 3. Paint
 * helpers reset a paint and set its base style again, so color and size changes made for one label
 * do not carry over to the next.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.drateto.variable.object.DepthData;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

import java.util.ArrayList;

/**
 * Column count follows the period. Row count is fixed at ten, split by nine inner lines, so onDraw
 * can read gridY[0] through gridY[10].
 */
public class AfterMarketSecuritiesIndex extends View {
  /**
   * Vertical axis option. Currently unused.
   */
  private final boolean useVerticalAxis = false;
  /**
   * Time axis option. Currently unused.
   */
  private final boolean useTimeAxis = false;
  /**
   * Legend option.
   */
  private final boolean useLegend = false;
  private final String tag = "AfterMarketSecuritiesIndex";

  private final int defaultZero = 0;
  private final int defaultHorizontalLineWidth = 1;
  private final int defaultLineStyle = 1;
  /**
   * Nine dividers give ten rows, so gridY gets 11 entries and onDraw reads indices up to 10.
   */
  private final int defaultHorizontalDivideNum = 9;
  private final int defaultMarkStyle = 1;
  private final int defaultHorizontalLineColor = Color.DKGRAY;
  private final int defaultValueTextColor = Color.WHITE;
  private final int defaultValueTextSize = 10;
  private final int defaultPriceTextColor = Color.WHITE;
  private final int defaultPriceTextSize = 10;
  /**
   * Nineteen dividers give twenty columns, which matches the starting period of 20 because
   * setVerticalDivideNum stores period minus one.
   */
  private final int defaultVerticalDivideNum = 19;
  private final int defaultVerticalLineWidth = 2;
  private final int defaultVerticalLineColor = Color.DKGRAY;
  private final int defaultGridLineWidth = 1;
  private final int defaultGridColor = -3172856;
  /**
   * The theme colors here are read once, when the view is constructed. A later theme change does
   * not reach these defaults.
   */
  private final int defaultOtherTwoLineColor = SkinUtility.getSkinColor(ThemeKeys.keyA00);
  private final int defaultOtherThreeLineColor = SkinUtility.getSkinColor(ThemeKeys.keyA01);
  private final int defaultBorderColor = Color.DKGRAY;
  private final int defaultTextSize = 10;
  private final int defaultTopBottomMargin = 5;
  private final int defaultDataBGColor = SkinUtility.getSkinColor(ThemeKeys.keyA15);

  /**
   * Selectable periods.
   */
  public static final int[] PERIOD_OPTIONS = {20, 60, 120, 240};

  public static final String[] SCALE_LABELS = {"80", "60", "40", "20", "0"};

  /**
   * The constructor casts the context, so the view must be inflated with an Activity context or
   * the cast throws ClassCastException. The activity is used for dp scaling and for runOnUiThread.
   */
  private Activity activity;

  /**
   * Set only in onLayout, so both are zero before the first layout pass.
   */
  private int viewWidth;
  private int viewHeight;

  /**
   * Stays null until setData is called. While it is null, onDraw draws "-" or "0" placeholders and
   * skips the dates and lines.
   */
  private DepthData data;

  private int horizontalDivideNum;
  private int horizontalLineWidth;
  private int horizontalLineColor;
  private Paint horizontalLinePaint;

  private int valueTextColor;
  private int valueTextSize;
  private Paint valueTextPaint;

  private int priceTextColor;
  private int priceTextSize;
  private Paint priceTextPaint;

  private int verticalDivideNum;
  private int verticalLineWidth;
  private int verticalLineColor;
  private Paint verticalLinePaint;

  private int gridLineWidth;
  private int gridColor;
  private Paint gridPaint;

  private Paint dotPaint;

  private boolean pricePointShow;

  private int otherTwoLineColor;
  private Paint otherTwoLinePaint;
  private Paint otherTwoDotPaint;
  private int otherThreeLineColor;
  private Paint otherThreeLinePaint;
  private Paint otherThreeDotPaint;

  private int topBottomMargin;
  private int dataBGColor;
  private Paint dataBGPaint;
  /**
   * Every gridX entry holds the same value, xAxisMargin. gridY holds the y of each row boundary,
   * from the top margin down to the bottom of the grid.
   */
  private float[] gridX;
  private float[] gridY;
  /**
   * Holds the left x edge of each column plus one final right edge, so pointX[i + 1] exists for
   * the last column. setVerticalDivideNum replaces these arrays whenever the period changes.
   */
  private float[] pointX;
  private float[] pointY;

  /**
   * Compared by value against PERIOD_OPTIONS, and also used as the column count through
   * setVerticalDivideNum.
   */
  private int period;

  private int legendColor;
  private int legendTextSize;
  private Paint legendPaint;

  private boolean hasVol;

  private String leftTopText;
  private String leftBottomText;
  private String rightTopText;
  private String rightBottomText;

  private boolean initialized;

  private boolean highlightEnabled;
  /**
   * A null or empty code makes applyValueColor and applyPriceColor use the keyZ06 theme color
   * instead of the configured text colors.
   */
  private String stockCode;

  public AfterMarketSecuritiesIndex(Context context) {
    this(context, null);
  }

  public AfterMarketSecuritiesIndex(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AfterMarketSecuritiesIndex(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    activity = (Activity) context;

    initPaints();
  }

  /**
   * Each Paint is created before its init helper runs, because most helpers begin by calling reset
   * on that field. gridLineWidth is also set before the series line paints read it as their stroke
   * width.
   */
  private void initPaints() {
    horizontalLinePaint = new Paint();
    initHorizontalPaint();
    horizontalDivideNum = defaultHorizontalDivideNum;
    horizontalLineWidth = defaultHorizontalLineWidth;
    horizontalLinePaint.setStrokeWidth(horizontalLineWidth);
    horizontalLineColor = defaultHorizontalLineColor;
    horizontalLinePaint.setColor(horizontalLineColor);

    valueTextPaint = new Paint();
    initValueTextPaint();
    valueTextColor = defaultValueTextColor;
    valueTextSize = (int) DimensionTextUtility.scaleDp(activity, defaultValueTextSize);
    valueTextPaint.setColor(valueTextColor);
    valueTextPaint.setTextSize(valueTextSize);

    priceTextPaint = new Paint();
    initPriceTextPaint();
    priceTextColor = defaultPriceTextColor;
    priceTextSize = (int) DimensionTextUtility.scaleDp(activity, defaultPriceTextSize);
    priceTextPaint.setColor(priceTextColor);
    priceTextPaint.setTextSize(priceTextSize);

    verticalLinePaint = new Paint();
    initVerticalLinePaint();
    verticalDivideNum = defaultVerticalDivideNum;
    verticalLineWidth = defaultVerticalLineWidth;
    verticalLinePaint.setStrokeWidth(verticalLineWidth);
    verticalLineColor = defaultVerticalLineColor;
    verticalLinePaint.setColor(verticalLineColor);

    gridPaint = new Paint();
    initGridPaint();
    gridLineWidth = (int) DimensionTextUtility.scaleDp(activity, defaultGridLineWidth);
    gridPaint.setStrokeWidth(gridLineWidth);
    gridColor = defaultGridColor;
    gridPaint.setColor(gridColor);
    gridPaint.setStyle(Style.STROKE);

    dotPaint = new Paint();
    dotPaint.setAntiAlias(true);
    dotPaint.setStrokeWidth(DimensionTextUtility.scaleDp(activity, 2));
    dotPaint.setColor(gridColor);
    dotPaint.setStyle(Style.FILL);

    topBottomMargin = (int) DimensionTextUtility.scaleDp(activity, defaultTopBottomMargin);
    dataBGColor = defaultDataBGColor;
    dataBGPaint = new Paint();
    initDataBGPaint();
    dataBGPaint.setColor(dataBGColor);

    legendColor = defaultBorderColor;
    legendTextSize = (int) DimensionTextUtility.scaleDp(activity, defaultTextSize);
    legendPaint = new Paint();
    initLegendPaint();
    legendPaint.setColor(legendColor);
    legendPaint.setTextSize(legendTextSize);

    // The array lengths come from the two divide counts: 9 gives 11 row positions, and 19 gives 21
    // column edges.
    this.gridX = new float[horizontalDivideNum + 2];
    this.gridY = new float[horizontalDivideNum + 2];
    this.pointX = new float[verticalDivideNum + 2];
    this.pointY = new float[verticalDivideNum + 2];

    // Period 20 matches the default verticalDivideNum of 19, so the arrays line up before setData
    // is ever called.
    period = PERIOD_OPTIONS[0];
    hasVol = true;

    pricePointShow = false;

    leftTopText = null;
    leftBottomText = null;
    rightTopText = null;
    rightBottomText = null;
    highlightEnabled = false;
    stockCode = "";

    initialized = true;

    // The series paints are set up after initialized is set. onDraw draws the left values with the
    // "two" paints and the right values with the "three" paints.
    otherTwoLineColor = defaultOtherTwoLineColor;
    otherThreeLineColor = defaultOtherThreeLineColor;
    otherTwoLinePaint = new Paint();
    initOtherTwoLinePaint();
    otherTwoLinePaint.setStrokeWidth(gridLineWidth);
    otherTwoLinePaint.setColor(otherTwoLineColor);

    otherTwoDotPaint = new Paint();
    initOtherTwoDotPaint();
    otherTwoDotPaint.setColor(otherTwoLineColor);

    otherThreeLinePaint = new Paint();
    initOtherThreeLinePaint();
    otherThreeLinePaint.setStrokeWidth(gridLineWidth);
    otherThreeLinePaint.setColor(otherThreeLineColor);

    otherThreeDotPaint = new Paint();
    initOtherThreeDotPaint();
    otherThreeDotPaint.setColor(otherThreeLineColor);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The left margin is four label heights wide, to make room for the right-aligned left labels;
    // the right margin is sized the same way from the price text. For example, a valueTextSize of
    // 30 px gives a 120 px left margin.
    float xAxisMargin;
    float yAxisMargin;

    if (!useLegend) {
      xAxisMargin = valueTextSize * 4;
      yAxisMargin = priceTextSize * 4;
    } else {
      xAxisMargin = legendTextSize * 4;
      yAxisMargin = priceTextSize * 4;
    }

    float topMargin = topBottomMargin;
    // The bottom margin gets one extra text height, which leaves space for the date row drawn
    // below gridY[10].
    float bottomMargin = topBottomMargin;
    if (useLegend)
      bottomMargin += legendTextSize;
    else
      bottomMargin += valueTextSize;


    //draw data zone
    float dataBlockWidth = (viewWidth - xAxisMargin - yAxisMargin) / (verticalDivideNum + 1);
    if (true) {
      for (int i = 0; i < verticalDivideNum + 1; i++) {
        // Each band is narrowed by verticalLineWidth on its right, so a gap shows between
        // neighbouring columns. Bands end at viewHeight minus both margins.
        canvas.drawRect(xAxisMargin + i * dataBlockWidth,
                topMargin,
                xAxisMargin + i * dataBlockWidth + dataBlockWidth - verticalLineWidth,
                viewHeight - (topMargin + bottomMargin),
                dataBGPaint);
      }
    }
    //compute grid row positions
    float rowHeight = (viewHeight - topMargin - bottomMargin) / (horizontalDivideNum + 1);
    for (int i = 0; i < horizontalDivideNum + 2; i++) {
      gridX[i] = xAxisMargin;
      gridY[i] = topMargin + rowHeight * i;
    }

    //draw value
    for (int k = 0; k < 7; k++) {
      // The paint is reset on every pass because applyValueColor changes its color. A placeholder
      // drawn without that call therefore uses valueTextColor, not the theme color.
      initValueTextPaint();
      if (k == 0) {
        if (leftTopText == null) {
          canvas.drawText("-", gridX[0], (gridY[0] + gridY[1]) / 2 + valueTextSize / 2, valueTextPaint);
        } else {
          applyValueColor(stockCode, k, valueTextPaint);
          canvas.drawText(leftTopText, gridX[0], (gridY[0] + gridY[1]) / 2 + valueTextSize / 2, valueTextPaint);
        }
      } else if (k == 1) {
        if (data != null) {
          applyValueColor(stockCode, k, valueTextPaint);
          if (period == PERIOD_OPTIONS[0])
            canvas.drawText((data.leftTop[0] == 0.0f ? "-" : data.leftTop[0] + ""), gridX[0], (gridY[1] + gridY[2]) / 2 + valueTextSize / 2, valueTextPaint);
          else {
            if (period == PERIOD_OPTIONS[1])
              canvas.drawText((data.leftTop[1] == 0.0f ? "-" : data.leftTop[1] + ""), gridX[0], (gridY[1] + gridY[2]) / 2 + valueTextSize / 2, valueTextPaint);
            else {
              if (period == PERIOD_OPTIONS[2])
                canvas.drawText((data.leftTop[2] == 0.0f ? "-" : data.leftTop[2] + ""), gridX[0], (gridY[1] + gridY[2]) / 2 + valueTextSize / 2, valueTextPaint);
              else
                canvas.drawText((data.leftTop[3] == 0.0f ? "-" : data.leftTop[3] + ""), gridX[0], (gridY[1] + gridY[2]) / 2 + valueTextSize / 2, valueTextPaint);
            }
          }

        } else {
          canvas.drawText("-", gridX[0], (gridY[1] + gridY[2]) / 2 + valueTextSize / 2, valueTextPaint);
        }
      } else if (k == 2) {
        if (data != null) {
          applyValueColor(stockCode, k, valueTextPaint);
          if (period == PERIOD_OPTIONS[0])
            canvas.drawText((data.leftUpper[0] == 0.0f ? "-" : data.leftUpper[0] + ""), gridX[0], (gridY[3]) + valueTextSize / 2, valueTextPaint);
          else {
            if (period == PERIOD_OPTIONS[1])
              canvas.drawText((data.leftUpper[1] == 0.0f ? "-" : data.leftUpper[1] + ""), gridX[0], (gridY[3]) + valueTextSize / 2, valueTextPaint);
            else {
              if (period == PERIOD_OPTIONS[2])
                canvas.drawText((data.leftUpper[2] == 0.0f ? "-" : data.leftUpper[2] + ""), gridX[0], (gridY[3]) + valueTextSize / 2, valueTextPaint);
              else
                canvas.drawText((data.leftUpper[3] == 0.0f ? "-" : data.leftUpper[3] + ""), gridX[0], (gridY[3]) + valueTextSize / 2, valueTextPaint);
            }
          }

        } else {
          canvas.drawText("-", gridX[0], (gridY[3]) + valueTextSize / 2, valueTextPaint);
        }
      } else if (k == 3) {
        if (data != null) {
          applyValueColor(stockCode, k, valueTextPaint);
          if (period == PERIOD_OPTIONS[0])
            canvas.drawText((data.leftMiddle[0]) + "", gridX[0], (gridY[5]) + valueTextSize / 2, valueTextPaint);
          else {
            if (period == PERIOD_OPTIONS[1])
              canvas.drawText((data.leftMiddle[1]) + "", gridX[0], (gridY[5]) + valueTextSize / 2, valueTextPaint);
            else {
              if (period == PERIOD_OPTIONS[2])
                canvas.drawText((data.leftMiddle[2]) + "", gridX[0], (gridY[5]) + valueTextSize / 2, valueTextPaint);
              else
                canvas.drawText((data.leftMiddle[3]) + "", gridX[0], (gridY[5]) + valueTextSize / 2, valueTextPaint);
            }
          }
        } else {
          // With no data, the middle slot shows "0" and every other slot shows "-".
          canvas.drawText("0", gridX[0], (gridY[5]) + valueTextSize / 2, valueTextPaint);
        }
      } else if (k == 4) {
        if (data != null) {
          applyValueColor(stockCode, k, valueTextPaint);
          if (period == PERIOD_OPTIONS[0])
            canvas.drawText((data.leftLower[0] == 0.0f ? "-" : data.leftLower[0] + ""), gridX[0], (gridY[7]) + valueTextSize / 2, valueTextPaint);
          else {
            if (period == PERIOD_OPTIONS[1])
              canvas.drawText((data.leftLower[1] == 0.0f ? "-" : data.leftLower[1] + ""), gridX[0], (gridY[7]) + valueTextSize / 2, valueTextPaint);
            else {
              if (period == PERIOD_OPTIONS[2])
                canvas.drawText((data.leftLower[2] == 0.0f ? "-" : data.leftLower[2] + ""), gridX[0], (gridY[7]) + valueTextSize / 2, valueTextPaint);
              else
                canvas.drawText((data.leftLower[3] == 0.0f ? "-" : data.leftLower[3] + ""), gridX[0], (gridY[7]) + valueTextSize / 2, valueTextPaint);
            }
          }
        } else {
          canvas.drawText("-", gridX[0], (gridY[7]) + valueTextSize / 2, valueTextPaint);
        }
      } else if (k == 5) {
        if (data != null) {
          applyValueColor(stockCode, k, valueTextPaint);
          if (period == PERIOD_OPTIONS[0])
            canvas.drawText((data.leftBottom[0]) + "", gridX[0], (gridY[8] + gridY[9]) / 2 + valueTextSize / 2, valueTextPaint);
          else {
            if (period == PERIOD_OPTIONS[1])
              canvas.drawText((data.leftBottom[1]) + "", gridX[0], (gridY[8] + gridY[9]) / 2 + valueTextSize / 2, valueTextPaint);
            else {
              if (period == PERIOD_OPTIONS[2])
                canvas.drawText((data.leftBottom[2]) + "", gridX[0], (gridY[8] + gridY[9]) / 2 + valueTextSize / 2, valueTextPaint);
              else
                canvas.drawText((data.leftBottom[3]) + "", gridX[0], (gridY[8] + gridY[9]) / 2 + valueTextSize / 2, valueTextPaint);
            }
          }
        } else {
          canvas.drawText("-", gridX[0], (gridY[8] + gridY[9]) / 2 + valueTextSize / 2, valueTextPaint);
        }
      } else {
        if (leftBottomText == null) {
          canvas.drawText("-", gridX[0], (gridY[9] + gridY[10]) / 2 + valueTextSize / 2, valueTextPaint);
        } else {
          applyValueColor(stockCode, k, valueTextPaint);
          canvas.drawText(leftBottomText, gridX[0], (gridY[9] + gridY[10]) / 2 + valueTextSize / 2, valueTextPaint);
        }
      }
    }


    // Unlike the left side, the color is applied before every right label, placeholders included.
    // The baseline offset uses valueTextSize, not priceTextSize.
    for (int i = 0; i < 7; i++) {
      initPriceTextPaint();
      applyPriceColor(stockCode, i, priceTextPaint);
      if (i == 0) {
        if (rightTopText == null) {
          // The x is xAxisMargin plus viewWidth minus yAxisMargin. When both margins are equal,
          // this is the right edge of the view, and right alignment makes the text end there (120
          // + 1080 - 120 = 1080).
          canvas.drawText("-", gridX[0] + viewWidth - yAxisMargin, (gridY[0] + gridY[1]) / 2 + valueTextSize / 2, priceTextPaint);
        } else {
          applyPriceColor(stockCode, i, priceTextPaint);
          canvas.drawText(rightTopText, gridX[0] + viewWidth - yAxisMargin, (gridY[0] + gridY[1]) / 2 + valueTextSize / 2, priceTextPaint);
        }
      } else if (i == 1) {
        if (data != null) {
          if (period == PERIOD_OPTIONS[0])
            canvas.drawText(data.rightTop[0] + "", gridX[0] + viewWidth - yAxisMargin, (gridY[1] + gridY[2]) / 2 + valueTextSize / 2, priceTextPaint);
          else {
            if (period == PERIOD_OPTIONS[1])
              canvas.drawText(data.rightTop[1] + "", gridX[0] + viewWidth - yAxisMargin, (gridY[1] + gridY[2]) / 2 + valueTextSize / 2, priceTextPaint);
            else {
              if (period == PERIOD_OPTIONS[2])
                canvas.drawText(data.rightTop[2] + "", gridX[0] + viewWidth - yAxisMargin, (gridY[1] + gridY[2]) / 2 + valueTextSize / 2, priceTextPaint);
              else
                canvas.drawText(data.rightTop[3] + "", gridX[0] + viewWidth - yAxisMargin, (gridY[1] + gridY[2]) / 2 + valueTextSize / 2, priceTextPaint);
            }
          }
        } else {
          canvas.drawText("-", gridX[0] + viewWidth - yAxisMargin, (gridY[1] + gridY[2]) / 2 + valueTextSize / 2, priceTextPaint);
        }
      } else if (i == 2) {
        if (data != null) {
          if (period == PERIOD_OPTIONS[0])
            canvas.drawText(data.rightUpper[0] + "", gridX[0] + viewWidth - yAxisMargin, (gridY[3]) + valueTextSize / 2, priceTextPaint);
          else {
            if (period == PERIOD_OPTIONS[1])
              canvas.drawText(data.rightUpper[1] + "", gridX[0] + viewWidth - yAxisMargin, (gridY[3]) + valueTextSize / 2, priceTextPaint);
            else {
              if (period == PERIOD_OPTIONS[2])
                canvas.drawText(data.rightUpper[2] + "", gridX[0] + viewWidth - yAxisMargin, (gridY[3]) + valueTextSize / 2, priceTextPaint);
              else
                canvas.drawText(data.rightUpper[3] + "", gridX[0] + viewWidth - yAxisMargin, (gridY[3]) + valueTextSize / 2, priceTextPaint);
            }
          }
        } else {
          canvas.drawText("-", gridX[0] + viewWidth - yAxisMargin, (gridY[3]) + valueTextSize / 2, priceTextPaint);
        }
      } else if (i == 3) {
        if (data != null) {
          if (period == PERIOD_OPTIONS[0])
            canvas.drawText((data.rightMiddle[0]) + "", gridX[0] + viewWidth - yAxisMargin, (gridY[5]) + valueTextSize / 2, priceTextPaint);
          else {
            if (period == PERIOD_OPTIONS[1])
              canvas.drawText((data.rightMiddle[1]) + "", gridX[0] + viewWidth - yAxisMargin, (gridY[5]) + valueTextSize / 2, priceTextPaint);
            else {
              if (period == PERIOD_OPTIONS[2])
                canvas.drawText((data.rightMiddle[2]) + "", gridX[0] + viewWidth - yAxisMargin, (gridY[5]) + valueTextSize / 2, priceTextPaint);
              else
                canvas.drawText((data.rightMiddle[3]) + "", gridX[0] + viewWidth - yAxisMargin, (gridY[5]) + valueTextSize / 2, priceTextPaint);
            }
          }
        } else {
          canvas.drawText("0", gridX[0] + viewWidth - yAxisMargin, (gridY[5]) + valueTextSize / 2, priceTextPaint);
        }
      } else if (i == 4) {
        if (data != null) {
          if (period == PERIOD_OPTIONS[0])
            canvas.drawText((data.rightLower[0]) + "", gridX[0] + viewWidth - yAxisMargin, (gridY[7]) + valueTextSize / 2, priceTextPaint);
          else {
            if (period == PERIOD_OPTIONS[1])
              canvas.drawText((data.rightLower[1]) + "", gridX[0] + viewWidth - yAxisMargin, (gridY[7]) + valueTextSize / 2, priceTextPaint);
            else {
              if (period == PERIOD_OPTIONS[2])
                canvas.drawText((data.rightLower[2]) + "", gridX[0] + viewWidth - yAxisMargin, (gridY[7]) + valueTextSize / 2, priceTextPaint);
              else
                canvas.drawText((data.rightLower[3]) + "", gridX[0] + viewWidth - yAxisMargin, (gridY[7]) + valueTextSize / 2, priceTextPaint);
            }
          }
        } else {
          canvas.drawText("-", gridX[0] + viewWidth - yAxisMargin, (gridY[7]) + valueTextSize / 2, priceTextPaint);
        }
      } else if (i == 5) {
        if (data != null) {
          if (period == PERIOD_OPTIONS[0])
            canvas.drawText((data.rightBottom[0]) + "", gridX[0] + viewWidth - yAxisMargin, (gridY[8] + gridY[9]) / 2 + valueTextSize / 2, priceTextPaint);
          else {
            if (period == PERIOD_OPTIONS[1])
              canvas.drawText((data.rightBottom[1]) + "", gridX[0] + viewWidth - yAxisMargin, (gridY[8] + gridY[9]) / 2 + valueTextSize / 2, priceTextPaint);
            else {
              if (period == PERIOD_OPTIONS[2])
                canvas.drawText((data.rightBottom[2]) + "", gridX[0] + viewWidth - yAxisMargin, (gridY[8] + gridY[9]) / 2 + valueTextSize / 2, priceTextPaint);
              else
                canvas.drawText((data.rightBottom[3]) + "", gridX[0] + viewWidth - yAxisMargin, (gridY[8] + gridY[9]) / 2 + valueTextSize / 2, priceTextPaint);
            }
          }
        } else {
          canvas.drawText("-", gridX[0] + viewWidth - yAxisMargin, (gridY[8] + gridY[9]) / 2 + valueTextSize / 2, priceTextPaint);
        }
      } else {
        if (rightBottomText == null) {
          canvas.drawText("-", gridX[0] + viewWidth - yAxisMargin, (gridY[9] + gridY[10]) / 2 + valueTextSize / 2, priceTextPaint);
        } else {
          canvas.drawText(rightBottomText, gridX[0] + viewWidth - yAxisMargin, (gridY[9] + gridY[10]) / 2 + valueTextSize / 2, priceTextPaint);
        }
      }
    }
    //compute column positions
    for (int i = 0; i < verticalDivideNum + 2; i++) {

      // pointX[i] is the left edge of column i, and the final entry is the right edge of the last
      // column. Each pointY entry is the bottom of the banded zone.
      pointX[i] = xAxisMargin + dataBlockWidth * i;
      pointY[i] = viewHeight - (topMargin + bottomMargin);
      if (i == 0) {
      } else {
        if (i == (verticalDivideNum + 1)) {
        } else {
        }
      }
    }


    //draw bottom date
    if (data != null) {
      // Column j reads item i = verticalDivideNum - j. Item 0 therefore lands in the rightmost
      // column and item verticalDivideNum in the leftmost.
      for (int i = verticalDivideNum, j = 0; i >= 0 && j < verticalDivideNum + 1; i--, j++) {
        String idxCode = "-";
        try {
          // If an item is missing or its date is null, the exception is caught and idxCode stays
          // "-". drawXLabel then draws a dash on the columns that carry labels.
          idxCode = data.items.get(i).date.trim().replaceAll(",", "");
        } catch (Exception e) {
        }
        if (period == PERIOD_OPTIONS[0])
          drawXLabel(0, j, i, idxCode, xAxisMargin, dataBlockWidth, canvas);
        else {
          if (period == PERIOD_OPTIONS[1])
            drawXLabel(1, j, i, idxCode, xAxisMargin, dataBlockWidth, canvas);
          else {
            if (period == PERIOD_OPTIONS[2])
              drawXLabel(2, j, i, idxCode, xAxisMargin, dataBlockWidth, canvas);
            else
              drawXLabel(3, j, i, idxCode, xAxisMargin, dataBlockWidth, canvas);
          }
        }
      }
    }
    // Both series are collected into point lists first, and the Paths are built from those lists
    // afterwards. Each series is drawn as a line with a dot on every point.
    if (data != null) {
      Path path = new Path();
      Path path2 = new Path();
      float x = 0;
      int k;

      int j = verticalDivideNum;
      ArrayList<Float> xList = new ArrayList();
      ArrayList<Float> yList = new ArrayList();
      ArrayList<Float> xList2 = new ArrayList();
      ArrayList<Float> yList2 = new ArrayList();
      // Uses the same reversed mapping as the date row. items.get(j) sits outside any try here, so
      // data.items must hold at least period entries or this loop throws
      // IndexOutOfBoundsException.
      for (int i = 0; i < verticalDivideNum + 1 && j >= 0; i++, j--) {
        StringBuilder str = new StringBuilder(data.items.get(j).leftValue.trim().replaceAll(",", ""));
        float value = 0.0f;
        try {
          // A value that is empty or fails to parse stays at 0 and is still plotted.
          value = Float.parseFloat(str.toString());
        } catch (Exception e) {
        }
        str = new StringBuilder(data.items.get(j).rightValue.trim().replaceAll(",", ""));
        float value2 = 0;
        try {
          value2 = Float.parseFloat(str.toString());
        } catch (Exception e) {
        }
        // The point sits at the middle of its column. Column 0 in the 42 px example is at 120 + 21
        // = 141.
        x = (pointX[i] + pointX[i + 1]) / 2;
        if (period == PERIOD_OPTIONS[0]) {
          k = 0;
          buildLinePath(k, i, xList, yList, value, true, x, path);
          buildLinePath(k, i, xList2, yList2, value2, false, x, path2);
        } else {
          if (period == PERIOD_OPTIONS[1]) {
            k = 1;
            buildLinePath(k, i, xList, yList, value, true, x, path);
            buildLinePath(k, i, xList2, yList2, value2, false, x, path2);
          } else {
            if (period == PERIOD_OPTIONS[2]) {
              k = 2;
              buildLinePath(k, i, xList, yList, value, true, x, path);
              buildLinePath(k, i, xList2, yList2, value2, false, x, path2);
            } else {
              k = 3;
              buildLinePath(k, i, xList, yList, value, true, x, path);
              buildLinePath(k, i, xList2, yList2, value2, false, x, path2);
            }
          }
        }

      }

      int num = xList.size();
      for (int i = 0; i < num; i++) {
        // The first point starts the path with moveTo, and each later point joins with lineTo,
        // giving one connected polyline in column order.
        if (i == 0)
          path.moveTo(xList.get(i), yList.get(i));
        else
          path.lineTo(xList.get(i), yList.get(i));
      }
      canvas.drawPath(path, otherTwoLinePaint);
      // The dots are drawn after the line so they sit on top of it. Their size comes from the dot
      // paint's stroke width.
      for (int i = 0; i < num; i++) {
        canvas.drawPoint(xList.get(i), yList.get(i), otherTwoDotPaint);
      }

      num = xList2.size();
      for (int i = 0; i < num; i++) {
        if (i == 0)
          path2.moveTo(xList2.get(i), yList2.get(i));
        else
          path2.lineTo(xList2.get(i), yList2.get(i));
      }
      canvas.drawPath(path2, otherThreeLinePaint);
      for (int i = 0; i < num; i++) {
        canvas.drawPoint(xList2.get(i), yList2.get(i), otherThreeDotPaint);
      }
    }
  }

  /**
   * The color depends only on whether a stock code is set; the slot index does not change it.
   */
  private void applyValueColor(String stockCode, int i, Paint p) {
    if (stockCode == null || stockCode.equals("")) {
      p.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
    } else {
      p.setColor(valueTextColor);
    }
  }

  private void applyPriceColor(String stockCode, int i, Paint p) {
    if (stockCode == null || stockCode.equals("")) {
      p.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
    } else {
      p.setColor(priceTextColor);
    }
  }

  /**
   * Sets whether the price point is shown.
   *
   * @param pricePointShow true to show the point, false to hide it
   */
  public void setPricePointShow(boolean pricePointShow) {
    this.pricePointShow = pricePointShow;
  }

  /**
   * Sets the top and bottom labels of the left axis.
   */
  public void setLeftLabels(String text1, String text2) {
    // Either label may be null, in which case onDraw draws "-" in that slot. postInvalidate
    // schedules the redraw and may be called from a thread other than the UI thread.
    leftTopText = text1;
    leftBottomText = text2;
    requestLayout();
    postInvalidate();
  }

  /**
   * Sets the top and bottom labels of the right axis.
   */
  public void setRightLabels(String text1, String text2) {
    rightTopText = text1;
    rightBottomText = text2;
    requestLayout();
    postInvalidate();
  }

  /**
   * Labels appear only on every fifth step of period / 20 columns (integer division). Period 20
   * labels columns 0, 5, 10 and 15. Period 60 labels columns 0, 15, 30 and 45. The marker column
   * is 17 steps in: 17 for period 20, 51 for period 60.
   */
  private void drawXLabel(int k, int j, int i, String idxCode, float xAxisMargin, float dataBlockWidth, Canvas canvas) {
    if (idxCode != null && idxCode.length() > 0) {

      StringBuilder tempStr = new StringBuilder(idxCode);
      initLegendPaint();
      if (j == period / PERIOD_OPTIONS[0] * 0 || j == period / PERIOD_OPTIONS[0] * 5 || j == period / PERIOD_OPTIONS[0] * 10 || j == period / PERIOD_OPTIONS[0] * 15) {
        if (idxCode.equals("-")) {
          canvas.drawText("-", pointX[j], gridY[10] + valueTextSize, legendPaint);
        } else {
          // The first three characters of the date are dropped, so any date that is not "-" must
          // be at least three characters long or substring throws. Text is drawn one text height
          // below gridY[10].
          canvas.drawText(tempStr.substring(3, idxCode.length()).toString(), pointX[j], gridY[10] + valueTextSize, legendPaint);
        }
      } else if (j == period / PERIOD_OPTIONS[0] * 17) {
        String idxCodeTemp = "-";
        try {
          // The marker always shows item 0, the item in the rightmost column, with its full date,
          // whatever the date of column j.
          idxCodeTemp = data.items.get(0).date.trim().replaceAll(",", "");
        } catch (Exception e) {
        }
        initLegendPaint();
        Rect bounds = new Rect();
        legendPaint.getTextBounds(idxCodeTemp, 0, idxCodeTemp.length(), bounds);
        legendPaint.setStyle(Style.FILL);
        legendPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
        // The box begins at the center of column j and extends half a text size past the measured
        // text on each side. This gives the marker date a filled backdrop.
        canvas.drawRect(pointX[j] + (pointX[j] - pointX[j - 1]) / 2 - valueTextSize / 2,
                gridY[10],
                pointX[j] + (pointX[j] - pointX[j - 1]) / 2 + bounds.right + valueTextSize / 2,
                gridY[10] + valueTextSize + valueTextSize / 3,
                legendPaint);
        // initLegendPaint puts the style back to STROKE, so the marker text is drawn in outline,
        // like the other date labels.
        initLegendPaint();
        legendPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        canvas.drawText(idxCodeTemp, pointX[j] + (pointX[j] - pointX[j - 1]) / 2, gridY[10] + valueTextSize, legendPaint);
      }
    }
  }

  /**
   * Sets whether the chart includes volume data.
   * @param hasVol true if volume is included
   */
  public void setHasVol(boolean hasVol) {
    this.hasVol = hasVol;
  }

  /**
   * Maps value to a y position and appends exactly one x and one y on every path through the
   * method, so the two lists always stay the same length. The Path argument is not changed here;
   * onDraw builds it from the lists. The local names do not match their rows: up is the middle
   * threshold on gridY[5], min the top on gridY[1], mid the upper on gridY[3], max the lower on
   * gridY[7], and down the bottom on gridY[9].
   */
  private void buildLinePath(int idx, int j, ArrayList<Float> xList, ArrayList<Float> yList, float value, boolean left, float x, Path path) {
    float max = 0;
    float min = 0;
    float mid = 0;
    float down = 0;
    float up = 0;
    float tmin;

    if (left) {
      up = data.leftMiddle[idx];
      min = data.leftTop[idx];
      mid = data.leftUpper[idx];
      down = data.leftBottom[idx];
      max = data.leftLower[idx];
    } else {
      up = data.rightMiddle[idx];
      min = data.rightTop[idx];
      mid = data.rightUpper[idx];
      down = data.rightBottom[idx];
      max = data.rightLower[idx];
    }

    // An exact match on the top or upper threshold snaps to its row line. Any other value above
    // the middle is interpolated linearly between gridY[5] and gridY[1]. Example: top 80, middle
    // 50, gridY[1] = 69, gridY[5] = 285 gives a 216 px span. A value of 65 yields 15 / (30 / 216)
    // = 108, so y = 177. A value above the top gives a negative offset and is drawn above
    // gridY[1].
    if (value > up) {
      if (value == min) {
        yList.add(gridY[1]);
      } else if (value == mid) {
        yList.add(gridY[3]);
      } else {
        tmin = (min - value) / ((min - up) / (gridY[5] - gridY[1]));
        if (tmin != 0)
          yList.add(tmin + gridY[1]);
        else
          yList.add(gridY[1]);
      }
      xList.add(x);
    } else {
      // At or below the middle, exact matches on the middle, bottom or lower threshold snap to
      // gridY[5], gridY[9] or gridY[7]. Other values are interpolated between gridY[5] and
      // gridY[9]. Example: middle 50, bottom 20, gridY[5] = 285, gridY[9] = 501. A value of 35
      // yields 15 / (30 / 216) = 108, so y = 393.
      if (value == up) {
        xList.add(x);
        yList.add(gridY[5]);
      } else {
        if (value == down) {
          yList.add(gridY[9]);
        } else if (value == max) {
          yList.add(gridY[7]);
        } else {
          tmin = (up - value) / ((up - down) / (gridY[9] - gridY[5]));
          if (tmin != 0)
            yList.add(tmin + gridY[5]);
          else
            yList.add(gridY[9]);
        }
        xList.add(x);
      }
    }
  }

  /**
   * Sets the chart data and selected period.
   * @param d chart data
   * @param period selected period, such as 20, 60, 120, or 240
   */
  public void setData(DepthData d, int period) {
    // The data must be stored before setPeriod, because setPeriod triggers the refresh that
    // redraws with it.
    data = d;
    this.period = period;
    setPeriod(this.period);
  }

  /**
   * Sets the selected period.
   * @param s selected period, such as 20, 60, 120, or 240
   */
  public void setPeriod(int s) {
    // The period is not checked against PERIOD_OPTIONS. Any value becomes the column count; 60,
    // for example, gives verticalDivideNum 59 and 61 column edges. runOnUiThread runs the refresh
    // at once when called on the UI thread, and otherwise posts it.
    period = s;
    setVerticalDivideNum(period);
    activity.runOnUiThread(new RefreshRunnable(this));
  }

  private void initDataBGPaint() {
    dataBGPaint.reset();
    dataBGPaint.setAntiAlias(true);
    dataBGPaint.setStyle(Style.FILL);
  }

  /**
   * Sets the data background color.
   * @param color color value
   */
  public void setDataBGColor(int color) {
    dataBGColor = color;
    initDataBGPaint();
    dataBGPaint.setColor(dataBGColor);
    requestLayout();
    postInvalidate();
  }

  /**
   * Sets the top and bottom margin in pixels.
   * @param margin margin in pixels
   */
  public void setTopBottomMargin(int margin) {
    // Triggers no redraw; the new margin applies at the next onDraw.
    topBottomMargin = margin;
  }

  private void setVerticalDivideNum(int s) {
    // The arrays are replaced, not resized, and onDraw fills them again on the next draw.
    verticalDivideNum = s - 1;
    pointX = new float[verticalDivideNum + 2];
    pointY = new float[verticalDivideNum + 2];
  }

  private void initGridPaint() {
    gridPaint.reset();
    gridPaint.setAntiAlias(true);
    gridPaint.setStyle(Style.STROKE);
  }

  private void initVerticalLinePaint() {
    verticalLinePaint.reset();
    verticalLinePaint.setAntiAlias(true);
  }

  private void initPriceTextPaint() {
    priceTextPaint.reset();
    priceTextPaint.setAntiAlias(true);
    // Right alignment makes each x passed to drawText the right end of the text.
    priceTextPaint.setTextAlign(Align.RIGHT);
    priceTextPaint.setColor(priceTextColor);
    priceTextPaint.setTextSize(priceTextSize);
  }

  /**
   * Sets the right-axis label size and color.
   */
  public void setPriceText(int size, int color) {
    // The size is taken in pixels as given. Unlike the initial size, it is not scaled from dp.
    priceTextSize = size;
    priceTextColor = color;
    initPriceTextPaint();
    priceTextPaint.setTextSize(priceTextSize);
    priceTextPaint.setColor(priceTextColor);
    requestLayout();
    postInvalidate();
  }

  /**
   * Sets the left-axis label size and color.
   */
  public void setValueText(int size, int color) {
    // This size also sets the left margin and the baseline offsets in onDraw, so changing it moves
    // the grid as well as the text.
    valueTextSize = size;
    valueTextColor = color;
    initValueTextPaint();
    valueTextPaint.setTextSize(valueTextSize);
    valueTextPaint.setColor(valueTextColor);
    requestLayout();
    postInvalidate();
  }

  private void initValueTextPaint() {
    valueTextPaint.reset();
    valueTextPaint.setAntiAlias(true);
    valueTextPaint.setTextAlign(Align.RIGHT);
    valueTextPaint.setColor(valueTextColor);
    valueTextPaint.setTextSize(valueTextSize);
  }

  /**
   * Sets the horizontal line width.
   * @param width line width
   */
  public void setHorizontalLineWidth(int width) {
    horizontalLineWidth = width;
    initHorizontalPaint();
    horizontalLinePaint.setStrokeWidth(horizontalLineWidth);
    requestLayout();
    postInvalidate();
  }

  private void initHorizontalPaint() {
    horizontalLinePaint.reset();
    horizontalLinePaint.setAntiAlias(true);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Width and height are taken from the layout bounds, and onDraw reads them for every margin
    // and grid computation.
    viewWidth = right - left;
    viewHeight = bottom - top;
  }

  private void initLegendPaint() {
    legendPaint.reset();
    legendPaint.setAntiAlias(true);
    legendPaint.setStyle(Style.STROKE);
    legendPaint.setTextSize(legendTextSize);
    legendPaint.setColor(legendColor);
  }

  public static final String[] LEGEND_LABELS = {"A", "B", "C"};

  /**
   * Sets the third line color.
   * @param color line color value
   */
  public void setOtherThreeLineColor(int color) {
    // Only the line paint changes; the dots for this series keep the color they were given
    // earlier.
    otherThreeLineColor = color;
    otherThreeLinePaint.setColor(otherThreeLineColor);
    otherThreeLinePaint.setStrokeWidth(gridLineWidth);
    requestLayout();
    postInvalidate();
  }

  /**
   * Sets the second line color.
   * @param color line color value
   */
  public void setOtherTwoLineColor(int color) {
    otherTwoLineColor = color;
    otherTwoLinePaint.setColor(otherTwoLineColor);
    otherTwoLinePaint.setStrokeWidth(gridLineWidth);
    requestLayout();
    postInvalidate();
  }

  private void initOtherTwoDotPaint() {
    otherTwoDotPaint.setAntiAlias(true);
    // drawPoint uses the stroke width as the dot size, so these dots are 2 dp across.
    otherTwoDotPaint.setStrokeWidth(DimensionTextUtility.scaleDp(activity, 2));
    otherTwoDotPaint.setColor(otherTwoLineColor);
    otherTwoDotPaint.setStyle(Style.FILL);
  }

  private void initOtherTwoLinePaint() {
    otherTwoLinePaint.setAntiAlias(true);
    otherTwoLinePaint.setStrokeWidth(gridLineWidth);
    otherTwoLinePaint.setColor(otherTwoLineColor);
    otherTwoLinePaint.setStyle(Style.STROKE);
  }

  private void initOtherThreeDotPaint() {
    otherThreeDotPaint.setAntiAlias(true);
    otherThreeDotPaint.setStrokeWidth(DimensionTextUtility.scaleDp(activity, 2));
    otherThreeDotPaint.setColor(otherThreeLineColor);
    otherThreeDotPaint.setStyle(Style.FILL);
  }

  private void initOtherThreeLinePaint() {
    otherThreeLinePaint.setAntiAlias(true);
    otherThreeLinePaint.setStrokeWidth(gridLineWidth);
    otherThreeLinePaint.setColor(otherThreeLineColor);
    otherThreeLinePaint.setStyle(Style.STROKE);
  }

  /**
   * Sets the stock symbol and highlight state.
   * @param code stock symbol
   */
  public void setSymbol(String code, boolean highlightEnable) {
    // Triggers no redraw. A null or empty code switches the label colors to keyZ06 at the next
    // draw.
    stockCode = code;
    highlightEnabled = highlightEnable;
  }
}
