/*
 * Draws an intraday price-and-volume chart for one STKItem and lets the user pick a point by
 * touch. onDraw first calls layoutChart, which fills the axis labels, picks a drawMode (partly
 * through computePriceLevels) and sets the shared geometry fields plotX, plotY, anchorY,
 * priceLineY, chartHeight and priceSpan. Everything drawn afterwards reads those fields, so
 * layoutChart must run before any coordinate is used. Each point's time is mapped to an x position
 * through the trading segments in timeSegments, and its price to a y position relative to
 * anchorPrice. The x positions kept in pointX are what onTouchEvent hit-tests, and the chosen
 * index drives the crosshair and the time, price and volume readout on the next redraw.
 */
package com.drateto.function.classical;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.FinanceFormat;
import com.drateto.variable.utility.MessageUtility;
import com.drateto.variable.utility.UIUtility;
import com.drateto.widget.LineDrawer;

import java.util.Properties;

public class StockTrendView extends View {
  /**
   * Indexes into labels: 0 is the top price label, 1 the bottom one, 2 the reference price at the
   * price line, 3 the total volume, and 4 and 5 the midpoints written on the grid above and below
   * the price line.
   */
  static private int RED_PRICE_INDEX = 0;
  static private int GREEN_PRICE_INDEX = 1;
  static private int LAST_PRICE_INDEX = 2;
  static private int VOLUME_INDEX = 3;
  static private int RED_MID_INDEX = 4;
  static private int GREEN_MID_INDEX = 5;
  /**
   * Values of drawMode set by layoutChart and computePriceLevels; they decide where priceLineY
   * sits and which grid halves are drawn.
   */
  static private int MODE_DEFAULT = 0;
  static private int MODE_LIMIT_UP = 1;
  static private int MODE_LIMIT_DOWN = 2;
  static private int MODE_REFERENCE_HIGH = 3;
  static private int MODE_NO_DATA = 4;
  
  /**
   * Reference price parsed from stock.yClose in layoutChart; the horizontal price line is drawn at
   * its level.
   */
  private double lastPrice;
  /**
   * Price that sits at anchorY; a price p is drawn at anchorY + (anchorPrice - p) * chartHeight /
   * priceSpan.
   */
  private double anchorPrice;
  /**
   * Price range mapped onto chartHeight pixels; with bounds 110 and 90 it is 20, so each unit of
   * price takes chartHeight / 20 pixels.
   */
  private double priceSpan;

  private String labels[];
  private float labelWidth;
  private int textSize;

  /**
   * Plot bounds: row 0 is the price area and row 1 the volume area, column 0 the left or top edge
   * and column 1 the right or bottom edge; both rows share the same x range.
   */
  private int plotX[][] = new int[2][2];
  private int plotY[][] = new int[2][2];
  private STKItem stock;
  /**
   * prices, volumes, hours and minutes are parallel per point and read at the same index i, for i
   * below pointCount.
   */
  private double prices[];
  private long volumes[];
  /**
   * Bounds compared with lastPrice in computePriceLevels to choose its drawMode and label values.
   */
  private double lowerLimit;
  private double upperLimit;
  /**
   * Sum used as the volume axis label and as the divisor that scales each volume bar to
   * volumeHeight.
   */
  private long totalVolume;
  private int drawMode;

  /**
   * Set to 70% and 30% of the height given to layoutChart; chartHeight loses one text row more in
   * two of the modes.
   */
  private int chartHeight;
  private int volumeHeight;
  /**
   * anchorY is the y of anchorPrice and priceLineY the y of the reference price line; both are set
   * at the end of layoutChart.
   */
  private int anchorY;
  private int priceLineY;

  /**
   * Minutes spanned by the time axis; a slot s maps to x = left edge + plot width * s /
   * totalMinutes.
   */
  private int totalMinutes;
  /**
   * Each row is {start hour, start minute, end hour, end minute}, as read when a point's time is
   * converted to minutes.
   */
  private int timeSegments[][];
  private String hours[];
  private String minutes[];
  private int pointCount;
  /**
   * X of each point from the last draw; onTouchEvent hit-tests against it, so selection follows
   * what is on screen.
   */
  private int pointX[];
  /**
   * Left x of the three readout columns (time, price, volume) above the volume area.
   */
  private float textColumnX[];
  /**
   * Point index shown in the readout; when hasSelection is set a crosshair is drawn at it too.
   */
  private int selectedIndex;
  private boolean hasSelection;
  /**
   * When false, the next touch inside the chart only re-enables touch and reports index 0 to
   * listener.
   */
  private boolean touchEnabled;
  private PositionCallback listener;

  public StockTrendView(Context context) {
    super(context);
  }

  /**
   * Clears the selection so the crosshair disappears and the readout falls back to index 0; mode 1
   * disables touch selection, any other value enables it. Always returns true.
   */
  public boolean updateTouchMode(int mode) {
    hasSelection = false;
    selectedIndex = 0;
    if (mode == 1) {
      touchEnabled = false;
    } else {
      touchEnabled = true;
    }
    return true;
  }

  /**
   * Draws labels, price lines, grid, hour ticks, volume bars, the price graph, the crosshair and
   * readout, then the frame, in that order so the frame sits on top.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Text size is recomputed on each draw from a base of 14, before layoutChart measures labels
    // with it.
    textSize = (int) UIUtility.getScaledTextSize((Activity) getContext(), 14);
    Properties property = MessageUtility.getMessageProperties();
    Paint paint = new Paint();
    paint.setTextAlign(Paint.Align.LEFT);
    paint.setAntiAlias(true);

    // The height leaves two text rows and 4 px: one row plus 4 px becomes the gap above the volume
    // area that holds the readout, the other holds the hour labels below it. With height 600 and
    // textSize 20, the remaining 556 splits into 389 px of chart and 166 px of volume.
    layoutChart(getWidth(), getHeight() - textSize * 2 - 4);

    // Baseline for the top label: one text row below the top edge of the price area.
    int topY = plotY[0][0] + textSize;
    paint.setTextAlign(Paint.Align.LEFT);
    // Markets 07, 08, 09 and type ZZ get white labels and lines; the rest use red above and green
    // below the reference price.
    if (
        true == stock.marketType.equals("07") ||
        true == stock.marketType.equals("08") || 
        true == stock.marketType.equals("09") || 
        true == stock.type.equals("ZZ")
    ) {
      paint.setColor(Color.WHITE);
      paint.setTextSize(textSize);
    } else {
      // In default mode the top label is drawn white on a filled red box as wide as the label
      // column.
      if (drawMode == MODE_DEFAULT) {
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        canvas.drawRect(0, plotY[0][0], labelWidth + 5, plotY[0][0] + textSize, paint);
        paint.setColor(Color.WHITE);
      } else {
        paint.setColor(Color.RED);
        paint.setTextSize(textSize);
      }
    }
    paint.setStyle(Paint.Style.FILL);
    canvas.drawText(
        labels[RED_PRICE_INDEX],
        labelWidth - UIUtility.getTextWidth(labels[RED_PRICE_INDEX], textSize),
        topY - 1,
        paint
    );
    
    if (
        true == stock.marketType.equals("07") ||
        true == stock.marketType.equals("08") || 
        true == stock.marketType.equals("09") || 
        true == stock.type.equals("ZZ")
    ) {
      paint.setColor(Color.WHITE);
    } else {
      paint.setColor(Color.RED);
    }
    // Top edge line of the price area, extended 3 px left and 4 px right of the plot.
    canvas.drawRect(plotX[0][0] - 3, plotY[0][0], plotX[0][1] + 4, plotY[0][0] + 1, paint);

    int bottomY = plotY[0][1];
    if (
        true == stock.marketType.equals("07") ||
        true == stock.marketType.equals("08") || 
        true == stock.marketType.equals("09") || 
        true == stock.type.equals("ZZ")
    ) {
      paint.setColor(Color.WHITE);
      paint.setTextSize(textSize);
    } else {
      // The same box treatment for the bottom label, in a darker green, ending 2 px under the
      // bottom edge.
      if (drawMode == MODE_DEFAULT) {
        paint.setColor(0xFF009900);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        canvas.drawRect(0, plotY[0][1] - textSize + 2, labelWidth + 5, plotY[0][1] + 2, paint);
        paint.setColor(Color.WHITE);
      } else {
        paint.setColor(Color.GREEN);
        paint.setTextSize(textSize);
      }
    }
    paint.setStyle(Paint.Style.FILL);
    canvas.drawText(
        labels[GREEN_PRICE_INDEX],
        labelWidth - UIUtility.getTextWidth(labels[GREEN_PRICE_INDEX], textSize),
        bottomY,
        paint
    );
    if (
        true == stock.marketType.equals("07") ||
        true == stock.marketType.equals("08") || 
        true == stock.marketType.equals("09") || 
        true == stock.type.equals("ZZ")
    ) {
      paint.setColor(Color.WHITE);
    } else {
      paint.setColor(Color.GREEN);
    }
    // Bottom edge line of the price area, in the bottom label's colour.
    canvas.drawRect(plotX[0][0] - 3, plotY[0][1], plotX[0][1] + 4, plotY[0][1] + 1, paint);

    if (
        true == stock.marketType.equals("07") ||
        true == stock.marketType.equals("08") || 
        true == stock.marketType.equals("09") || 
        true == stock.type.equals("ZZ")
    ) {
      paint.setColor(Color.WHITE);
    } else {
      paint.setColor(0xFF0099FF);
    }
    
    paint.setStyle(Paint.Style.FILL);

    // Keep the last price label clear of the top and bottom price labels
    int lastPriceY = priceLineY + textSize / 2;
    // The baseline starts centred on the price line, steps down by a fifth of textSize until it is
    // more than a row below topY, then steps up until it is more than a row above bottomY. With
    // textSize 20, topY 20 and priceLineY 10 it starts at 20 and stops at 44.
    while (lastPriceY - topY <= textSize) {
      lastPriceY += textSize / 5;
    }
    while (bottomY - lastPriceY <= textSize) {
      lastPriceY -= textSize / 5;
    }
    
    canvas.drawText(
        labels[LAST_PRICE_INDEX],
        labelWidth - UIUtility.getTextWidth(labels[LAST_PRICE_INDEX], textSize),
        lastPriceY,
        paint
    );
    // Reference price line across the plot, in the last label's colour.
    canvas.drawRect(plotX[0][0] - 3, priceLineY, plotX[0][1] + 4, priceLineY + 1, paint);

    // The gap above the price line is skipped in MODE_REFERENCE_HIGH, where the line is one row
    // from the top. The gap is cut into four (integer division first), giving three grid lines;
    // the middle one carries the red midpoint label when it clears the top label by more than a
    // row.
    if (drawMode != MODE_REFERENCE_HIGH) {
      float interval = (priceLineY - plotY[0][0]) / 4;

      paint.setColor(0xFF3A3A3A);
      paint.setStyle(Paint.Style.FILL);
      for (int i = 1; i < 4; i++) {
        int gridY = (int) (plotY[0][0] + interval * i);
        LineDrawer.drawLine(
            canvas,
            0xFF3A3A3A,
            plotX[0][0],
            gridY,
            plotX[0][1],
            gridY + 1
        );
        if (i == 2 && gridY - topY > textSize) {
          if (
              true == stock.marketType.equals("07") ||
              true == stock.marketType.equals("08") || 
              true == stock.marketType.equals("09") || 
              true == stock.type.equals("ZZ")
          ) {
            paint.setColor(Color.WHITE);
          } else {
            paint.setColor(Color.RED);
          }
          canvas.drawText(labels[RED_MID_INDEX], labelWidth - UIUtility.getTextWidth(labels[RED_MID_INDEX], textSize), gridY + textSize / 2, paint);
        }
      }
    }

    // The gap below the price line is treated the same way, skipped in MODE_LIMIT_DOWN where the
    // line is one row above the bottom.
    if (drawMode != MODE_LIMIT_DOWN) {
      float interval = (plotY[0][1] - priceLineY) / 4;

      paint.setColor(0xFF3A3A3A);
      paint.setStyle(Paint.Style.FILL);
      for (int i = 1; i < 4; i++) {
        int gridY = (int) (priceLineY + interval * i);
        LineDrawer.drawLine(
            canvas,
            0xFF3A3A3A,
            plotX[0][0],
            gridY,
            plotX[0][1],
            gridY + 1
        );
        if (i == 2 && bottomY - gridY > textSize) {
          if (
              true == stock.marketType.equals("07") ||
              true == stock.marketType.equals("08") || 
              true == stock.marketType.equals("09") || 
              true == stock.type.equals("ZZ")
          ) {
            paint.setColor(Color.WHITE);
          } else {
            paint.setColor(Color.GREEN);
          }
          canvas.drawText(labels[GREEN_MID_INDEX], labelWidth - UIUtility.getTextWidth(labels[GREEN_MID_INDEX], textSize), gridY + textSize / 2, paint);
        }
      }
    }

    // The volume area is cut into thirds, giving two grid lines.
    float interval = (plotY[1][1] - plotY[1][0]) / 3;
    for (int i = 1; i < 3; i++) {
      int gridY = (int) (plotY[1][0] + interval * i);
      LineDrawer.drawLine(
          canvas,
          0xFF3A3A3A,
          plotX[1][0],
          gridY,
          plotX[0][1],
          gridY + 1
      );
    }

    // Total volume label at the top edge of the volume area, centred vertically on it.
    paint.setColor(Color.YELLOW);
    paint.setStyle(Paint.Style.FILL);
    canvas.drawText(
        labels[VOLUME_INDEX],
        labelWidth - UIUtility.getTextWidth(labels[VOLUME_INDEX], textSize),
        plotY[1][0] + textSize / 2,
        paint
    );
    // Unit caption under the volume axis. Nothing is drawn when type is null.
    if (stock.type != null) {
      if (stock.type.equals("ZZ")) {
        canvas.drawText(
            property.getProperty("BAIWAN"),
            2,
            plotY[1][1],
            paint
        );
      } else {
        canvas.drawText(
            property.getProperty("VOLUM_NAME"),
            2,
            plotY[1][1],
            paint
        );
      }
    }

    // Hour ticks along the time axis; slotOffset keeps the starting minute slot of each trading segment
    int slotOffset[] = new int[timeSegments.length];
    // Running slot of the tick being drawn, in minutes from the start of the axis.
    int timeSlotIndex = 0;
    for (int i = 0, n = timeSegments.length; i < n; i++) {
      int hour = timeSegments[i][0];
      // One tick per hour from start hour to end hour inclusive; 9:30-11:30 gives ticks 9, 10 and
      // 11.
      int hours = (timeSegments[i][2] - timeSegments[i][0]) + 1;
      for (int j = 0; j < hours; j++) {
        String h = Integer.toString(hour);
        int tickX = plotX[1][0] + (plotX[1][1] - plotX[1][0]) * timeSlotIndex / totalMinutes;
        // The last tick of a non-final segment ending on the hour would share its slot, and so its
        // x, with the next segment's first tick, so it is not drawn.
        if (
            i != timeSegments.length - 1 &&
            j == hours - 1 &&
            timeSegments[i][3] == 0
        ) {
        } else {
          paint.setColor(Color.WHITE);
          canvas.drawText(
              h,
              tickX - UIUtility.getTextWidth(h, textSize) / 2.0F,
              plotY[1][1] + textSize,
              paint
          );

          paint.setColor(0xFF3A3A3A);
          paint.setStyle(Paint.Style.FILL);
          canvas.drawRect(
              tickX,
              plotY[0][0] + 1,
              tickX + 1,
              plotY[0][1],
              paint
          );
          canvas.drawRect(
              tickX,
              plotY[1][0] + 1,
              tickX + 1,
              plotY[1][1],
              paint
          );
        }
        hour++;
        // A first hour that starts mid-hour covers only 60 minus its start minute, and for the
        // first segment the slot is set rather than added. A last hour adds the end minute and
        // records where the next segment starts; any other hour adds 60. For 9:30-11:30 then
        // 13:00-15:00, ticks 9, 10 and 11 land at slots 0, 30 and 90, slotOffset[1] becomes 120,
        // and ticks 13, 14 and 15 land at 120, 180 and 240.
        if (j == 0 && timeSegments[i][1] > 0) {
          if (i == 0) {
            timeSlotIndex = 60 - timeSegments[i][1];
          } else {
            timeSlotIndex += 60 - timeSegments[i][1];
          }
        } else if (j == hours - 1) {
          timeSlotIndex += timeSegments[i][3];
          if (i != timeSegments.length - 1) {
            slotOffset[i + 1] = timeSlotIndex;
          }
        } else {
          timeSlotIndex += 60;
        }
      }
    }

    // Points are plotted only when there are some; pointX is rebuilt to pointCount entries on
    // every draw.
    if (pointCount > 0) {
      pointX = new int[pointCount];
      for (int i = 0; i < pointCount; i++) {
        int h = Integer.parseInt(hours[i]);
        int m = Integer.parseInt(minutes[i]);
        // Finds the first segment whose start and end minutes contain the point's time; a point in
        // no segment is not drawn and keeps x 0.
        for (int j = 0, n = timeSegments.length; j < n; j++) {
          int time = h * 60 + m;
          int startTime = timeSegments[j][0] * 60 + timeSegments[j][1];
          int endTime = timeSegments[j][2] * 60 + timeSegments[j][3];
          if (startTime <= time && endTime >= time) {
            int baseOffset = slotOffset[j];
            int hourOffset = h - timeSegments[j][0];
            int hourMinuteOffset = hourOffset * 60;
            int minuteOffset = m - timeSegments[j][1];
            // The slot is the minutes since the segment start plus the slots of earlier segments.
            // 10:15 in a segment starting at 9:30 with offset 0 gives 60 - 15 = 45, and 13:20 with
            // offset 120 gives 140.
            timeSlotIndex = baseOffset + hourMinuteOffset + minuteOffset;
            pointX[i] = plotX[0][0] + (plotX[1][1] - plotX[1][0]) * timeSlotIndex / totalMinutes;

            // Volume bar: a 1-px orange column rising from the volume baseline, volume *
            // volumeHeight / totalVolume tall; 500 of 10000 over 300 px is 15 px.
            paint.setAntiAlias(false);
            paint.setColor(0xFFFF8000);
            canvas.drawRect(
                pointX[i],
                (int) (plotY[1][1] - scaleAbs(volumes[i], totalVolume, volumeHeight)),
                pointX[i] + 1,
                plotY[1][1],
                paint
            );

            paint.setColor(Color.YELLOW);
            // With anchorPrice 110, priceSpan 20 and chartHeight 400, a price of 105 lands 100 px
            // below anchorY.
            int pointY = (int) (anchorY + (anchorPrice - prices[i]) * chartHeight / priceSpan);

            // A single point is joined to the reference price line: across from the left edge,
            // then vertically to its price.
            if (1 == pointCount) {
              canvas.drawLine(
                  plotX[0][0],
                  priceLineY,
                  pointX[i],
                  priceLineY,
                  paint
              ); 
              canvas.drawLine(
                  pointX[i],
                  pointY,
                  pointX[i],
                  priceLineY,
                  paint
              );
            } else if (i == pointCount - 1 || 
                       timeSegments[j][2] * 60 + timeSegments[j][3] < Integer.parseInt(hours[i + 1]) * 60 + Integer.parseInt(minutes[i + 1])
            ) {
              // The last point, or one whose successor lies after this segment's end, gets only a
              // zero-length line at its own position, so no line crosses the break between
              // segments.
              canvas.drawLine(
                  pointX[i],
                  pointY,
                  pointX[i],
                  pointY,
                  paint
              );
            } else {
              // The first point, when it falls after the segment start, is joined to the reference
              // price line as in the single-point case.
              if (i == 0 &&
                  (h > timeSegments[j][0] ||
                  m > timeSegments[j][1])
              ) {
                canvas.drawLine(
                    plotX[0][0],
                    priceLineY,
                    pointX[i],
                    priceLineY,
                    paint
                ); 
                canvas.drawLine(
                    pointX[i],
                    pointY,
                    pointX[i],
                    priceLineY,
                    paint
                );
              }
              // The successor's slot is measured within the same segment, since the condition
              // above has placed it no later than this segment's end.
              int timeOffset = 0;
              timeOffset += (Integer.parseInt(hours[i + 1]) - timeSegments[j][0]) * 60;
              timeOffset += Integer.parseInt(minutes[i + 1]) - timeSegments[j][1];
              int nextTimeSlotIndex = slotOffset[j] + timeOffset;
              int nextY = (int) (anchorY + (anchorPrice - prices[i + 1]) * chartHeight / priceSpan);
              int nextX = plotX[0][0] + (plotX[1][1] - plotX[1][0]) * nextTimeSlotIndex / totalMinutes;
              
              // Consecutive minutes are joined directly. A gap of more than one minute is drawn as
              // a step: level at this price up to the next x, then vertical to the next price. A
              // zero or negative gap draws nothing.
              if (nextTimeSlotIndex - timeSlotIndex == 1) {
                canvas.drawLine(
                    pointX[i],
                    pointY,
                    nextX,
                    nextY,
                    paint
                );
              } else if (nextTimeSlotIndex - timeSlotIndex > 1) {
                canvas.drawLine(
                    pointX[i],
                    pointY,
                    nextX,
                    pointY,
                    paint
                );
                canvas.drawLine(
                    nextX,
                    pointY,
                    nextX,
                    nextY,
                    paint
                );
              }
            }
            // Stops at the first matching segment.
            break;
          }
        }
      }

      paint.setAntiAlias(true);
      // Crosshair: a white vertical line through the selected point in both areas.
      if (true == hasSelection) {
        paint.setColor(Color.WHITE);
        canvas.drawRect(
            pointX[selectedIndex],
            plotY[0][0] + 1,
            pointX[selectedIndex] + 1,
            plotY[0][1],
            paint
        );
        canvas.drawRect(
            pointX[selectedIndex],
            plotY[1][0],
            pointX[selectedIndex] + 1,
            plotY[1][1],
            paint
        );
      }

      // The readout row sits in the gap above the volume area and is drawn even without a
      // selection, then showing index 0.
      paint.setColor(Color.WHITE);
      canvas.drawText(
          property.getProperty("PRODUCT_RT_TIME") + hours[selectedIndex] + ":" + minutes[selectedIndex],
          textColumnX[0],
          plotY[1][0] - 4,
          paint
      );
      // The price colour compares the point's price with the reference: lastPrice for index 0,
      // stock.yClose for the rest.
      if (selectedIndex == 0) {
        paint.setColor(FinanceFormat.getPriceColor(lastPrice, prices[selectedIndex]));
      } else {
        paint.setColor(FinanceFormat.getPriceColor(Double.parseDouble(stock.yClose), prices[selectedIndex]));
      }
      // Long formatted prices shrink the text, 2 px at 9 characters and 4 px at 10 or more;
      // textSize is restored before the volume readout.
      if (FinanceFormat.formatPrice(stock.marketType, String.format("%1.4f", prices[selectedIndex])).length() >= 10) {
        paint.setTextSize(textSize - 4);
      } else if (FinanceFormat.formatPrice(stock.marketType, String.format("%1.4f", prices[selectedIndex])).length() >= 9) {
        paint.setTextSize(textSize - 2);
      }
      canvas.drawText(
          property.getProperty("PRODUCT_RT_PRICE") + FinanceFormat.formatPrice(stock.marketType, String.format("%1.4f", prices[selectedIndex])),
          textColumnX[1],
          plotY[1][0] - 4,
          paint
      );
      paint.setColor(Color.YELLOW);
      paint.setTextSize(textSize);
      // Market 06 volumes are shown divided by 1000, as in the axis label set by layoutChart.
      if (true == stock.marketType.equals("06")) {
        canvas.drawText(
            property.getProperty("PRODUCT_RT_VOLUME") + FinanceFormat.formatVolume(getContext(), stock.marketType, Long.toString(volumes[selectedIndex] / 1000)),
            textColumnX[2],
            plotY[1][0] - 4,
            paint
        );
      } else {
        canvas.drawText(
            property.getProperty("PRODUCT_RT_VOLUME") + FinanceFormat.formatVolume(getContext(), stock.marketType, Long.toString(volumes[selectedIndex])),
            textColumnX[2],
            plotY[1][0] - 4,
            paint
        );
      }
    }

    // Frame: left and right edges of the price area and all four edges of the volume area, drawn
    // last so they sit over bars and lines.
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.FILL);
    canvas.drawRect(plotX[0][0] - 3, plotY[0][0], plotX[0][0] - 2, plotY[0][1] + 1, paint);
    canvas.drawRect(plotX[0][1] + 3, plotY[0][0], plotX[0][1] + 4, plotY[0][1] + 1, paint);
    canvas.drawRect(plotX[1][0] - 3, plotY[1][0], plotX[1][1] + 4, plotY[1][0] + 1, paint);
    canvas.drawRect(plotX[1][1] + 3, plotY[1][0], plotX[1][1] + 4, plotY[1][1] + 1, paint);
    canvas.drawRect(plotX[1][0] - 3, plotY[1][0], plotX[1][0] - 2, plotY[1][1] + 1, paint);
    canvas.drawRect(plotX[1][0] - 3, plotY[1][1], plotX[1][1] + 4, plotY[1][1] + 1, paint);
  }

  /**
   * Fills labels, picks drawMode and computes all plot geometry for the given width and for the
   * height left after the text rows; price labels carry two decimals.
   */
  private void layoutChart(int width, int height) {
    double diff;
    double y = 0.0f;
    // lastPrice is the reference price for every branch below.
    lastPrice = Float.parseFloat(stock.yClose);
    
    // With no points, labels come straight from the limit and yClose strings, with "0" standing in
    // when a value is null or zero, and the price line goes to mid-height.
    if (prices == null || prices.length <= 0) {
      if (stock.limitUp != null && stock.limitUp.equals("0") == false)
        labels[RED_PRICE_INDEX] = String.format("%1.2f", Float.parseFloat(stock.limitUp));
      else 
        labels[RED_PRICE_INDEX] = "0";
      
      if (stock.limitDown != null && stock.limitDown.equals("0") == false)
        labels[GREEN_PRICE_INDEX] = String.format("%1.2f", Float.parseFloat(stock.limitDown));
      else
        labels[GREEN_PRICE_INDEX] = "0";
      
      labels[VOLUME_INDEX] = "0";
      
      if (stock.yClose != null && stock.yClose.equals("0")  == false)
        labels[LAST_PRICE_INDEX] = String.format("%1.2f", Float.parseFloat(stock.yClose));
      else
        labels[LAST_PRICE_INDEX] = "0";
      drawMode = MODE_NO_DATA;
    } else {
      labels[LAST_PRICE_INDEX] = String.format("%1.2f", lastPrice);
      drawMode = MODE_DEFAULT;
      // For these types and markets the limits are not used; the range comes from
      // computePriceLevels.
      if (
          stock.type.equals("0C") ||
          stock.type.equals("ZZ") ||
          stock.marketType.equals("06") ||
          ((stock.marketType.equals("03") && ( false == stock.extraA.equals("*") && false == stock.extraA.equals("/")))) || 
          stock.marketType.equals("04")
      ) {
        y = computePriceLevels();
      } else if (
          stock.limitUp.equals("0") &&
          stock.limitDown.equals("0")) {
        // Both limits at "0" means no limits are given, so the same fallback is used.
        y = computePriceLevels();
      } else {
        // Otherwise the limits bound the chart: limitUp sits at anchorY at the top, limitDown at
        // the bottom, and priceSpan is their difference.
        y = Float.parseFloat(stock.limitUp);
        
        float step = Float.parseFloat(stock.limitDown);
        anchorPrice = y;
        labels[RED_PRICE_INDEX] = String.format("%1.2f", y);
        labels[GREEN_PRICE_INDEX] = String.format("%1.2f", step);
        priceSpan = y - step;
        // Percent distances, truncated to int: with lastPrice 100, limitUp 110 and limitDown 90, d
        // is 10 and r is 11. The limits are kept, priceSpan is 20 and the price line lands at half
        // of chartHeight.
        int d = (int) (((y - lastPrice) / lastPrice) * 100);
        int r = (int) (((lastPrice - step) / step) * 100);
        
        // Limits more than 20% away from the last price: scale to the day's range instead
        if (d > 20 || r > 20) {
          y = computePriceLevels();
        }
      }

      // Market 06 volumes are scaled down by 1000 for the label.
      if (true == stock.marketType.equals("06")) {
        labels[VOLUME_INDEX] = FinanceFormat.formatVolume(getContext(), stock.marketType, Long.toString(totalVolume / 1000));
      } else {
        labels[VOLUME_INDEX] = FinanceFormat.formatVolume(getContext(), stock.marketType, Long.toString(totalVolume));
      }
    }
    
    // Both bounds are read back from the labels, so they carry the two-decimal rounding of
    // whichever branch set them.
    float from = Float.parseFloat(labels[RED_PRICE_INDEX]);
    float step = Float.parseFloat(labels[GREEN_PRICE_INDEX]);

    // The red midpoint lies halfway between the top label and lastPrice, the green one halfway
    // between lastPrice and the bottom label; top 110, last 100 and bottom 90 give 105 and 95.
    // Both are blank when the top label is 0.
    if (from != 0) {
      diff = from - ((from - lastPrice) / 2);
      labels[RED_MID_INDEX] = String.format("%1.2f", diff);
    } else {
      labels[RED_MID_INDEX] = "";
    }
    
    if (from != 0) {
      diff = lastPrice - ((lastPrice - step) / 2);
      labels[GREEN_MID_INDEX] = String.format("%1.2f", diff);
    } else {
      labels[GREEN_MID_INDEX] = "";
    }

    // The label column is as wide as the widest of the volume, top, bottom and last labels;
    // midpoint labels are not measured.
    labelWidth =
        Math.max(UIUtility.getTextWidth(labels[VOLUME_INDEX], textSize), 
        Math.max(UIUtility.getTextWidth(labels[RED_PRICE_INDEX], textSize), 
        Math.max(UIUtility.getTextWidth(labels[GREEN_PRICE_INDEX], textSize), 
        UIUtility.getTextWidth(labels[LAST_PRICE_INDEX], textSize))));
    chartHeight = height * 70 / 100;
    volumeHeight = height * 30 / 100;

    // The price area starts 10 px right of the labels and stops 28 px short of the width; with
    // width 480 and labelWidth 50 it spans x 60 to 452.
    plotX[0][0] = (int) labelWidth + 10;
    plotX[0][1] = plotX[0][0] + (width - plotX[0][0] - 28);

    plotY[0][0] = 0;
    plotY[0][1] = plotY[0][0] + chartHeight;

    plotX[1][0] = plotX[0][0];
    plotX[1][1] = plotX[0][1];

    // The volume area starts one text row plus 4 px below the price area, leaving room for the
    // readout.
    plotY[1][0] = plotY[0][1] + textSize + 4;
    plotY[1][1] = plotY[1][0] + volumeHeight;

    // The first column briefly holds a third of the plot width (integer division), the step for
    // the other two columns, before being reset to the left edge; for x 60 to 452 the columns
    // start at 60, 190 and 320.
    textColumnX[0] = (plotX[0][1] - plotX[0][0]) / 3;
    textColumnX[1] = plotX[0][0] + textColumnX[0];
    textColumnX[2] = plotX[0][0] + textColumnX[0] * 2; 
    textColumnX[0] = plotX[0][0];

    // One row below the top in MODE_REFERENCE_HIGH and one row above the bottom in
    // MODE_LIMIT_DOWN, both with chartHeight reduced by that row; mid-height with no data;
    // otherwise (top price - lastPrice) / priceSpan of the way down.
    if (drawMode == MODE_REFERENCE_HIGH) {
      anchorY = plotY[0][0] + textSize;
      priceLineY = anchorY;
      chartHeight -= textSize;
    } else if (drawMode == MODE_LIMIT_DOWN) {
      anchorY = plotY[0][0];
      priceLineY = plotY[0][1] - textSize;
      chartHeight -= textSize;
    } else if (drawMode == MODE_NO_DATA) {
      priceLineY = plotY[0][0] + (chartHeight / 2);
    } else {
      anchorY = plotY[0][0];
      priceLineY = (int) (plotY[0][0] + (chartHeight * (y - lastPrice)) / priceSpan);
    }
  }

  /**
   * Sets drawMode, anchorPrice, priceSpan and the top and bottom labels from lastPrice,
   * lowerLimit, upperLimit and a price tick from FinanceFormat. Returns the top label's value,
   * which layoutChart uses to place the price line in default mode.
   */
  private double computePriceLevels() {
    double leftValue;
    double rightValue;
    drawMode = MODE_LIMIT_UP;

    // Tests run in order: lowerLimit at or below lastPrice gives MODE_REFERENCE_HIGH, otherwise
    // upperLimit at or above lastPrice gives MODE_LIMIT_DOWN, else drawMode stays MODE_LIMIT_UP.
    if (lowerLimit <= lastPrice) {
      drawMode = MODE_REFERENCE_HIGH;
      anchorPrice = lastPrice;
      leftValue = lastPrice + FinanceFormat.getPriceTick(lastPrice);
      rightValue = upperLimit - FinanceFormat.getPriceTick(lastPrice);
      labels[RED_PRICE_INDEX] = String.format("%1.2f", leftValue);
      labels[GREEN_PRICE_INDEX] = String.format("%1.2f", rightValue);
      // The span runs from lastPrice down to the bottom label, with lastPrice anchored one row
      // below the top.
      priceSpan = lastPrice - rightValue;
    } else if (upperLimit >= lastPrice) {
      drawMode = MODE_LIMIT_DOWN;
      leftValue = lowerLimit + FinanceFormat.getPriceTick(lastPrice);
      anchorPrice = leftValue;
      labels[RED_PRICE_INDEX] = String.format("%1.2f", leftValue);
      labels[GREEN_PRICE_INDEX] = String.format("%1.2f", lastPrice - FinanceFormat.getPriceTick(lastPrice));
      // The span runs from the top label down to lastPrice, which layoutChart places one row above
      // the bottom.
      priceSpan = leftValue - lastPrice;
    } else {
      leftValue = lowerLimit + FinanceFormat.getPriceTick(lastPrice);
      rightValue = upperLimit - FinanceFormat.getPriceTick(lastPrice);
      anchorPrice = leftValue;
      labels[RED_PRICE_INDEX] = String.format("%1.2f", leftValue);
      labels[GREEN_PRICE_INDEX] = String.format("%1.2f", rightValue);
      // The span lies between the two labels, each one tick inside its bound.
      priceSpan = leftValue - rightValue;
    }

    return leftValue;
  }

  // Scales a value to the given height; always non-negative, 0 when the divisor is 0
  private float scaleAbs(float quotient, float divisor, float multiplier) {
    quotient = divisor == 0 ? 0 : (quotient * multiplier) / divisor;
    return quotient < 0 ? -quotient : quotient;
  }

  /**
   * Only touches inside the price area's x range, from the top of the price area to the bottom of
   * the volume area, count. By Android's touch dispatch, returning false from a down outside that
   * area means this view gets no more events of that gesture.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean isHandled = false;

    int x = (int) event.getX();
    int y = (int) event.getY();
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (pointCount > 0 &&
          plotX[0][0] <= x && plotX[0][1] >= x && 
          plotY[0][0] <= y && plotY[1][1] >= y) {
        if (true == touchEnabled) {
          // A down selects the point at x exactly or the last point left of x. With two or more
          // points, a touch left of the first one selects index 0 through i = 1, and one right of
          // every point changes nothing.
          for (int i = 0; i < pointX.length; i++) {
            if (pointX[i] == x) {
              hasSelection = true;
              selectedIndex = i;
              postInvalidate();
              return true;
            } else if (pointX[i] > x && i - 1 > -1) {
              hasSelection = true;
              selectedIndex = i - 1;
              postInvalidate();
              return true;
            }
          }
          return true;
        } else {
          // While touch is disabled, the first touch only re-enables it and reports index 0 to
          // listener; nothing is redrawn here.
          touchEnabled = true;
          listener.selectIndex(0);
          return true;
        }
      }
    } else if (event.getAction() == MotionEvent.ACTION_UP ||
               event.getAction() == MotionEvent.ACTION_CANCEL) {
      isHandled = true;
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      if (pointCount > 0 &&
          plotX[0][0] <= x && plotX[0][1] >= x && 
          plotY[0][0] <= y && plotY[1][1] >= y) {
        if (true == touchEnabled) {
          if (pointX != null) {
            for (int i = 0; i < pointX.length; i++) {
              // A move needs x within 1 px of a point, so moving across gaps between points keeps
              // the previous selection.
              if (pointX[i] == x || pointX[i] == x + 1 || pointX[i] == x - 1) {
                hasSelection = true;
                selectedIndex = i;
                postInvalidate();
                return true;
              }
            }
          } else {
            // pointX stays null until a draw with points has run; the move is consumed without a
            // selection.
            isHandled = true;
            return true;
          }
        } else {
          touchEnabled = true;
          listener.selectIndex(0);
          return true;
        }
      }
      
      isHandled = true;
    }
    
    return isHandled;
  }
}
