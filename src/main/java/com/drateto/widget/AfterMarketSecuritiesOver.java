/*
 * Draws a chart view on top of AfterMarketSecuritiesStock: text labels for seven rows on the left
 * and right edges, plus one or two polylines across the columns. The price-series and overlay
 * steps are overridden to draw nothing. Every method reads inherited state: data, period, tabType,
 * highlightMode, gridX, gridY, columnX and the paints. Each per-level value array is indexed by
 * the position of period among periodOptions 0 to 2, and any other period uses index 3. Rows sit
 * on gridY: top at [1], upper at [3], middle at [5], lower at [7] and bottom at [9], so the curves
 * from drawFooter line up with the axis text.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * Reads everything it draws from inherited fields; the overrides below replace the base-class
 * drawing steps they name.
 */
public class AfterMarketSecuritiesOver extends AfterMarketSecuritiesStock {

    private final boolean enabled = false;
    private final String tag = "AfterMarketSecuritiesOver";

    /**
     * Each of the three constructors passes its arguments unchanged to the matching base-class
     * constructor, so all setup of paints, grid and data happens there.
     */
    public AfterMarketSecuritiesOver(Context context) {
        super(context);
    }

    public AfterMarketSecuritiesOver(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AfterMarketSecuritiesOver(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Draws the left-hand text for seven rows at x gridX[0]. For rows 1 to 5 the text depends on
     * tabType: tabCodes[1] shows the left-scale value, and tabCodes[2] shows the alt value in
     * highlight mode or on a float scale, otherwise the matching priceScaleLabels entry. Any other
     * tabType draws no text in those rows. Each baseline adds leftAxisTextSize / 2 to the row's y,
     * so the text sits roughly centred on it.
     */
    @Override
    public void drawBackground(Canvas canvas){

        // The row index runs 0 header, 1 top, 2 upper, 3 middle, 4 lower, 5 bottom, and 6 (the
        // default case) footer. The count 7 has to match the switch below, which reads gridY up to
        // index 10, so gridY needs at least 11 entries.
        for (int i = 0; i < 7 ; i++) {

            // The paint is reset for every row. Rows that skip colorForLevel (the header
            // in highlight mode, rows with null data, the non-integer footer) are drawn with the
            // reset paint.
            resetLeftAxisPaint();

            switch( i ){
                case 0:
                    // A missing header shows a dash. The baseline is the midpoint of gridY[0] and
                    // gridY[1] plus half the text size; for example gridY[0] = 0, gridY[1] = 40
                    // and a text size of 20 give 20 + 10 = 30.
                    if (headerLeft == null) {
                        canvas.drawText("-", gridX[0], (gridY[0] + gridY[1]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                    } else {
                        // Only the normal mode colours the header through colorForLevel for row 0.
                        // Highlight mode leaves the header in the reset paint.
                        if (highlightMode)
                            canvas.drawText(headerLeft, gridX[0], (gridY[0] + gridY[1]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                        else {
                            colorForLevel(tabType, i, leftAxisPaint);

                            canvas.drawText(headerLeft, gridX[0], (gridY[0] + gridY[1]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                        }
                    }
                    break;

                // Top row, centred between gridY[1] and gridY[2]. With null data it shows a dash.
                case 1:
                    if (data != null) {

                        // colorForLevel runs whenever data exists and before the tab and period
                        // checks, so the paint is coloured even when tabType matches neither code
                        // and no text follows.
                        colorForLevel(tabType, i, leftAxisPaint);


                        // period is matched with == against periodOptions[0..2] to choose array
                        // index 0..2. A period that matches none of the three falls through to
                        // index 3 in the final else.
                        if (period == periodOptions[0]) {

                            // With tabCodes[1], the float branch cuts the text of the number at
                            // the decimal point, which truncates rather than rounds. For example
                            // 12.75f prints as "12", 12.99f also prints as "12", and -0.5f prints
                            // as "-0".
                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftTop[0], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftTopFloat[0]).substring(0, Float.toString(data.leftTopFloat[0]).indexOf(".")), gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                // For tabCodes[2] the alt arrays are used. A zero alt value is
                                // drawn as a dash, so a level of 0 reads as empty rather than as
                                // the number 0.
                                if (data.integerScale) {
                                    if (highlightMode){
                                        canvas.drawText(data.altTop[0] == 0 ? "-" : "" + data.altTop[0], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                    }
                                    else {
                                        // Outside highlight mode, tabCodes[2] on an integer scale
                                        // shows fixed text from priceScaleLabels. The top row uses
                                        // index 0 whatever the period.
                                        canvas.drawText(priceScaleLabels[0], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);

                                    }
                                } else canvas.drawText(data.altTopFloat[0] == 0 ? "-" : "" + data.altTopFloat[0], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else if (period == periodOptions[1]) {

                            // The periodOptions[1] branch repeats the logic above with index 1,
                            // and the next two branches use 2 and 3. Keep all four in step when
                            // changing any of them.
                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftTop[1], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftTopFloat[1]).substring(0, Float.toString(data.leftTopFloat[1]).indexOf(".")), gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText(data.altTop[1] == 0 ? "-" : "" + data.altTop[1], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[0], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);

                                }
                                else canvas.drawText(data.altTopFloat[1] == 0 ? "-" : "" + data.altTopFloat[1], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else if (period == periodOptions[2]) {

                            // The periodOptions[2] branch has the same structure, reading index 2
                            // of each array.
                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftTop[2], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftTopFloat[2]).substring(0, Float.toString(data.leftTopFloat[2]).indexOf(".")), gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale){
                                    if (highlightMode)
                                        canvas.drawText(data.altTop[2] == 0 ? "-" : "" + data.altTop[2], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[0], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);

                                }
                                else canvas.drawText(data.altTopFloat[2] == 0 ? "-" : "" + data.altTopFloat[2], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else {

                            // This catch-all branch reads index 3, for any period that is none of
                            // periodOptions[0..2].
                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftTop[3], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftTopFloat[3]).substring(0, Float.toString(data.leftTopFloat[3]).indexOf(".")), gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText(data.altTop[3] == 0 ? "-" : "" + data.altTop[3], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[0], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);

                                }
                                else canvas.drawText(data.altTopFloat[3] == 0 ? "-" : "" + data.altTopFloat[3], gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        }
                    } else canvas.drawText("-", gridX[0], (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);

                    break;

                // The upper row is drawn on the gridY[3] line itself rather than between two
                // lines. With null data it shows a dash.
                case 2:
                    if (data != null) {

                        colorForLevel(tabType, i, leftAxisPaint);


                        if (period == periodOptions[0]) {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftUpper[0], gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftUpperFloat[0]).substring(0, Float.toString(data.leftUpperFloat[0]).indexOf(".")), gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    // In this row the priceScaleLabels[1] text is drawn at
                                    // gridY[3] without the half-text-size offset that the value
                                    // branches add. Its baseline therefore sits on the line and
                                    // the text rises above it.
                                    if (highlightMode)
                                        canvas.drawText(data.altUpper[0] == 0 ? "-" : "" + data.altUpper[0], gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[1], gridX[0], gridY[3], leftAxisPaint);

                                } else
                                    canvas.drawText(data.altUpperFloat[0] == 0 ? "-" : "" + data.altUpperFloat[0], gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else if (period == periodOptions[1]) {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftUpper[1], gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftUpperFloat[1]).substring(0, Float.toString(data.leftUpperFloat[1]).indexOf(".")), gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText(data.altUpper[1] == 0 ? "-" : "" + data.altUpper[1], gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[1], gridX[0], gridY[3], leftAxisPaint);

                                } else
                                    canvas.drawText(data.altUpperFloat[1] == 0 ? "-" : "" + data.altUpperFloat[1], gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else if (period == periodOptions[2]) {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftUpper[2], gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftUpperFloat[2]).substring(0, Float.toString(data.leftUpperFloat[2]).indexOf(".")), gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText(data.altUpper[2] == 0 ? "-" : "" + data.altUpper[2], gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[1], gridX[0], gridY[3], leftAxisPaint);

                                } else
                                    canvas.drawText(data.altUpperFloat[2] == 0 ? "-" : "" + data.altUpperFloat[2], gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftUpper[3], gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftUpperFloat[3]).substring(0, Float.toString(data.leftUpperFloat[3]).indexOf(".")), gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText(data.altUpper[3] == 0 ? "-" : "" + data.altUpper[3], gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[1], gridX[0], gridY[3], leftAxisPaint);

                                } else
                                    canvas.drawText(data.altUpperFloat[3] == 0 ? "-" : "" + data.altUpperFloat[3], gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        }
                    } else
                        canvas.drawText("-", gridX[0], gridY[3] + leftAxisTextSize / 2, leftAxisPaint);

                    break;

                // Middle row on gridY[5]. Unlike the other scale rows, it draws a zero alt value
                // as "0" rather than a dash, and with null data it prints "0" instead of "-".
                case 3:
                    if (data != null) {

                        colorForLevel(tabType, i, leftAxisPaint);


                        if (period == periodOptions[0]) {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftMiddle[0], gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftMiddleFloat[0]).substring(0, Float.toString(data.leftMiddleFloat[0]).indexOf(".")), gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    // On an integer scale outside highlight mode the row shows
                                    // priceScaleLabels[2], again with its baseline on the grid
                                    // line and no half-text-size offset.
                                    if (highlightMode)
                                        canvas.drawText("" + data.altMiddle[0], gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[2], gridX[0], gridY[5], leftAxisPaint);
                                } else
                                    canvas.drawText("" + data.altMiddleFloat[0], gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else if (period == periodOptions[1]) {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftMiddle[1], gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftMiddleFloat[1]).substring(0, Float.toString(data.leftMiddleFloat[1]).indexOf(".")), gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText("" + data.altMiddle[1], gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[2], gridX[0], gridY[5], leftAxisPaint);
                                } else
                                    canvas.drawText("" + data.altMiddleFloat[1], gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else if (period == periodOptions[2]) {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftMiddle[2], gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftMiddleFloat[2]).substring(0, Float.toString(data.leftMiddleFloat[2]).indexOf(".")), gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText("" + data.altMiddle[2], gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[2], gridX[0], gridY[5], leftAxisPaint);
                                } else
                                    canvas.drawText("" + data.altMiddleFloat[2], gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else {
                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftMiddle[3], gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftMiddleFloat[3]).substring(0, Float.toString(data.leftMiddleFloat[3]).indexOf(".")), gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText("" + data.altMiddle[3], gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[2], gridX[0], gridY[5], leftAxisPaint);
                                } else
                                    canvas.drawText("" + data.altMiddleFloat[3], gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        }
                    } else canvas.drawText("0", gridX[0], gridY[5] + leftAxisTextSize / 2, leftAxisPaint);

                    break;

                // Lower row on gridY[7]. It mirrors the upper row, using the lower arrays,
                // priceScaleLabels[3], the dash for zero alt values and the dash for null data.
                case 4:
                    if (data != null) {

                        colorForLevel(tabType, i, leftAxisPaint);


                        if (period == periodOptions[0]) {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftLower[0], gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftLowerFloat[0]).substring(0, Float.toString(data.leftLowerFloat[0]).indexOf(".")), gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    // As in the upper row, the priceScaleLabels text in the
                                    // non-highlight branch uses gridY[7] directly, while the value
                                    // branches add half the text size.
                                    if (highlightMode)
                                        canvas.drawText(data.altLower[0] == 0 ? "-" : "" + data.altLower[0], gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[3], gridX[0], gridY[7], leftAxisPaint);

                                } else
                                    canvas.drawText(data.altLowerFloat[0] == 0 ? "-" : "" + data.altLowerFloat[0], gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else if (period == periodOptions[1]) {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftLower[1], gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftLowerFloat[1]).substring(0, Float.toString(data.leftLowerFloat[1]).indexOf(".")), gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText(data.altLower[1] == 0 ? "-" : "" + data.altLower[1], gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[3], gridX[0], gridY[7], leftAxisPaint);

                                } else
                                    canvas.drawText(data.altLowerFloat[1] == 0 ? "-" : "" + data.altLowerFloat[1], gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else if (period == periodOptions[2]) {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftLower[2], gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftLowerFloat[2]).substring(0, Float.toString(data.leftLowerFloat[2]).indexOf(".")), gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText(data.altLower[2] == 0 ? "-" : "" + data.altLower[2], gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[3], gridX[0], gridY[7], leftAxisPaint);

                                } else
                                    canvas.drawText(data.altLowerFloat[2] == 0 ? "-" : "" + data.altLowerFloat[2], gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftLower[3], gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftLowerFloat[3]).substring(0, Float.toString(data.leftLowerFloat[3]).indexOf(".")), gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText(data.altLower[3] == 0 ? "-" : "" + data.altLower[3], gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[3], gridX[0], gridY[7], leftAxisPaint);

                                } else
                                    canvas.drawText(data.altLowerFloat[3] == 0 ? "-" : "" + data.altLowerFloat[3], gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        }
                    } else canvas.drawText("-", gridX[0], gridY[7] + leftAxisTextSize / 2, leftAxisPaint);

                    break;

                // Bottom row, centred between gridY[8] and gridY[9]. Here the priceScaleLabels[4]
                // text keeps the half-text-size offset, so it is centred the same way as the
                // values.
                case 5:
                    if (data != null) {

                        colorForLevel(tabType, i, leftAxisPaint);


                        if (period == periodOptions[0]) {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftBottom[0], gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftBottomFloat[0]).substring(0, Float.toString(data.leftBottomFloat[0]).indexOf(".")), gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale){
                                    if (highlightMode)
                                        canvas.drawText(data.altBottom[0] == 0 ? "-" : "" + data.altBottom[0], gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[4], gridX[0], (gridY[9] + gridY[8]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);

                                } else
                                    canvas.drawText(data.altBottomFloat[0] == 0 ? "-" : "" + data.altBottomFloat[0], gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else if (period == periodOptions[1]) {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftBottom[1], gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftBottomFloat[1]).substring(0, Float.toString(data.leftBottomFloat[1]).indexOf(".")), gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText(data.altBottom[1] == 0 ? "-" : "" + data.altBottom[1], gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[4], gridX[0], (gridY[9] + gridY[8]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);

                                } else
                                    canvas.drawText(data.altBottomFloat[1] == 0 ? "-" : "" + data.altBottomFloat[1], gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else if (period == periodOptions[2]) {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftBottom[2], gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftBottomFloat[2]).substring(0, Float.toString(data.leftBottomFloat[2]).indexOf(".")), gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText(data.altBottom[2] == 0 ? "-" : "" + data.altBottom[2], gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[4], gridX[0], (gridY[9] + gridY[8]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);

                                } else
                                    canvas.drawText(data.altBottomFloat[2] == 0 ? "-" : "" + data.altBottomFloat[2], gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else {

                            if (tabType.equals(tabCodes[1])) {
                                if (data.integerScale) canvas.drawText("" + data.leftBottom[3], gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                else canvas.drawText(Float.toString(data.leftBottomFloat[3]).substring(0, Float.toString(data.leftBottomFloat[3]).indexOf(".")), gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            } else if (tabType.equals(tabCodes[2])) {
                                if (data.integerScale) {
                                    if (highlightMode)
                                        canvas.drawText(data.altBottom[3] == 0 ? "-" : "" + data.altBottom[3], gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                                    else
                                        canvas.drawText(priceScaleLabels[4], gridX[0], (gridY[9] + gridY[8]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);

                                } else
                                    canvas.drawText(data.altBottomFloat[3] == 0 ? "-" : "" + data.altBottomFloat[3], gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        }
                    } else
                        canvas.drawText("-", gridX[0], (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                    break;

                // Footer row (i is 6), centred between gridY[9] and gridY[10]. A dash is drawn
                // when either data or footerLeft is null.
                default:
                    if (data == null || footerLeft == null) {
                        canvas.drawText("-", gridX[0], (gridY[9] + gridY[10]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                    } else {

                        if(data.integerScale) {

                            // On an integer scale, only the non-highlight branch below applies
                            // colorForLevel with row index 6 before drawing footerLeft.
                            if (highlightMode){
                                canvas.drawText(footerLeft, gridX[0], (gridY[9] + gridY[10]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);

                            }
                            else {
                                colorForLevel(tabType, i, leftAxisPaint);

                                canvas.drawText(footerLeft, gridX[0], (gridY[9] + gridY[10]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                            }

                        } else {
                            canvas.drawText(footerLeft, gridX[0], (gridY[9] + gridY[10]) / 2.0F + leftAxisTextSize / 2, leftAxisPaint);
                        }

                    }

                    break;

            }

        }

    }

    /**
     * Despite its name, this method draws the right-hand text for the same seven rows at x =
     * gridX[0] + viewWidth - rightPadding. It uses leftAxisTextSize for the vertical centring, so
     * both sides share one baseline per row. Values come straight from the right-scale arrays with
     * no tabType check. Float values print in full through string concatenation, without the
     * truncation used on the left.
     */
    @Override
    public void drawHorizontalLines(Canvas canvas) {

        for (int i = 0; i < 7 ; i++) {
            // The paint is reset and then coloured by colorForAxisLevel once per row, before the
            // switch. Every row, including dash and "0" placeholders, is therefore drawn in its
            // level colour.
            resetRightAxisPaint();

            colorForAxisLevel(tabType, i, rightAxisPaint);

            switch (i) {

                case 0:
                    if (headerRight == null) {
                        canvas.drawText("-", gridX[0] + viewWidth - rightPadding, (gridY[0] + gridY[1]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                    } else {
                        // This second colorForAxisLevel call repeats the colouring already applied
                        // before the switch, with the same row index.
                        colorForAxisLevel(tabType, i, rightAxisPaint);
                        canvas.drawText(headerRight, gridX[0] + viewWidth - rightPadding, (gridY[0] + gridY[1]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                    }

                    break;

                // Top value, centred between gridY[1] and gridY[2]. The period mapping is the same
                // as on the left: periodOptions[0..2] give index 0..2 and anything else gives 3.
                case 1:
                    if (data != null) {
                        if (period == periodOptions[0]) {
                            // Concatenation prints ints as they are and floats through
                            // Float.toString. For example 3.5f prints "3.5", and magnitudes of
                            // 10,000,000 or more switch to exponent form such as "1.0E7".
                            if (data.integerScale) canvas.drawText("" + data.rightTop[0], gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightTopFloat[0], gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                        } else if (period == periodOptions[1]) {
                            if (data.integerScale) canvas.drawText("" + data.rightTop[1], gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightTopFloat[1], gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                        } else if (period == periodOptions[2]) {
                            if (data.integerScale) canvas.drawText("" + data.rightTop[2], gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightTopFloat[2], gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                        } else {
                            if (data.integerScale) canvas.drawText("" + data.rightTop[3], gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightTopFloat[3], gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                        }
                    }
                    else canvas.drawText("-", gridX[0] + viewWidth - rightPadding, (gridY[1] + gridY[2]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                    break;

                // Upper value on the gridY[3] line, with the same per-period selection and a dash
                // for null data.
                case 2:
                    if (data != null) {
                        if (period == periodOptions[0]) {
                            if (data.integerScale) canvas.drawText("" + data.rightUpper[0], gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightUpperFloat[0], gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                        } else if (period == periodOptions[1]) {
                            if (data.integerScale) canvas.drawText("" + data.rightUpper[1], gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightUpperFloat[1], gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                        } else if (period == periodOptions[2]) {
                            if (data.integerScale) canvas.drawText("" + data.rightUpper[2], gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightUpperFloat[2], gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                        } else {
                            if (data.integerScale) canvas.drawText("" + data.rightUpper[3], gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightUpperFloat[3], gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                        }
                    }
                    else canvas.drawText("-", gridX[0] + viewWidth - rightPadding, gridY[3] + leftAxisTextSize / 2, rightAxisPaint);
                    break;

                // Middle value on gridY[5]. Null data prints "0" here, matching the left side's
                // middle row rather than the dash used elsewhere.
                case 3:
                    if (data != null) {
                        if (period == periodOptions[0]) {
                            if (data.integerScale) canvas.drawText("" + data.rightMiddle[0], gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightMiddleFloat[0], gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                        } else if (period == periodOptions[1]) {
                            if (data.integerScale) canvas.drawText("" + data.rightMiddle[1], gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightMiddleFloat[1], gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                        } else if (period == periodOptions[2]) {
                            if (data.integerScale) canvas.drawText("" + data.rightMiddle[2], gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightMiddleFloat[2], gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                        } else {
                            if (data.integerScale) canvas.drawText("" + data.rightMiddle[3], gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightMiddleFloat[3], gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                        }
                    } else canvas.drawText("0", gridX[0] + viewWidth - rightPadding, gridY[5] + leftAxisTextSize / 2, rightAxisPaint);
                    break;

                // Lower value on gridY[7]. With null data it shows a dash.
                case 4:
                    if (data != null) {
                        if (period == periodOptions[0]) {
                            if (data.integerScale) canvas.drawText("" + data.rightLower[0], gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightLowerFloat[0], gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                        } else if (period == periodOptions[1]) {
                            if (data.integerScale) canvas.drawText("" + data.rightLower[1], gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightLowerFloat[1], gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                        } else if (period == periodOptions[2]) {
                            if (data.integerScale) canvas.drawText("" + data.rightLower[2], gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightLowerFloat[2], gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                        } else {
                            if (data.integerScale) canvas.drawText("" + data.rightLower[3], gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightLowerFloat[3], gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                        }
                    } else canvas.drawText("-", gridX[0] + viewWidth - rightPadding, gridY[7] + leftAxisTextSize / 2, rightAxisPaint);
                    break;

                // Bottom value, centred between gridY[8] and gridY[9]. With null data it shows a
                // dash.
                case 5:
                    if (data != null) {
                        if (period == periodOptions[0]) {
                            if (data.integerScale) canvas.drawText("" + data.rightBottom[0], gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightBottomFloat[0], gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                        } else if (period == periodOptions[1]) {
                            if (data.integerScale) canvas.drawText("" + data.rightBottom[1], gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightBottomFloat[1], gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                        } else if (period == periodOptions[2]) {
                            if (data.integerScale) canvas.drawText("" + data.rightBottom[2], gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightBottomFloat[2], gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                        } else {
                            if (data.integerScale) canvas.drawText("" + data.rightBottom[3], gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("" + data.rightBottomFloat[3], gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                        }
                    } else canvas.drawText("-", gridX[0] + viewWidth - rightPadding, (gridY[8] + gridY[9]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                    break;

                // Footer, centred between gridY[9] and gridY[10]. A dash is shown when data or
                // footerRight is null.
                default:
                    if (data == null || footerRight == null) {
                        canvas.drawText("-", gridX[0] + viewWidth - rightPadding, (gridY[9] + gridY[10]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                    } else {

                        if (data.integerScale) {

                            // On an integer scale, footerRight appears only in highlight mode or
                            // when tabType equals tabCodes[1]. Any other tab draws an empty
                            // string, which leaves the right footer blank.
                            if (highlightMode)
                                canvas.drawText(footerRight, gridX[0] + viewWidth - rightPadding, (gridY[9] + gridY[10]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                            else if (tabType.equals(tabCodes[1]))
                                canvas.drawText(footerRight, gridX[0] + viewWidth - rightPadding, (gridY[9] + gridY[10]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                            else canvas.drawText("", gridX[0] + viewWidth - rightPadding, (gridY[9] + gridY[10]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                        } else {
                            // On a float scale footerRight is always shown, whatever the tab or
                            // highlight mode.
                            canvas.drawText(footerRight, gridX[0] + viewWidth - rightPadding, (gridY[9] + gridY[10]) / 2.0F + leftAxisTextSize / 2, rightAxisPaint);
                        }

                    }
                    break;
            }

        }
    }

    /**
     * Draws nothing. Because the override does not call super, the base class's drawing for this
     * step does not run for this view.
     */
    @Override
    public void drawPriceSeries(Canvas canvas){

    }

    /**
     * Also empty and without a super call, so no overlay is drawn for this view.
     */
    @Override
    public void drawOverlay(Canvas canvas){

    }

    /**
     * Plots the data items as polylines with a dot on each point; with null data nothing is drawn.
     * Column i takes item verticalLineCount − i, so the list is read backwards and the item at the
     * highest index lands in the leftmost column. items needs at least verticalLineCount + 1
     * entries and columnX at least verticalLineCount + 2. An integer scale gives two curves:
     * firstValue on the left scale and secondValue on the right. A float scale gives one curve of
     * firstValue on the right float scale.
     */
    @Override
    public void drawFooter(Canvas canvas) {

        if (data != null) {

            if (data.integerScale) {

                // pathK carries the firstValue curve and pathPK the secondValue curve. Points are
                // first collected in the lists below and joined into the paths only after the
                // loop.
                Path pathK = new Path();
                Path pathPK = new Path();

                // pos walks the items down from verticalLineCount while i walks the columns up
                // from 0. For example, a verticalLineCount of 4 pairs column 0 with item 4 and
                // column 4 with item 0.
                int pos = verticalLineCount;

                ArrayList<Float> pointKX = new ArrayList<>();
                ArrayList<Float> pointKY = new ArrayList<>();
                ArrayList<Float> pointPKX = new ArrayList<>();
                ArrayList<Float> pointPKY = new ArrayList<>();

                for (int i = 0; i < verticalLineCount + 1; i++, pos--) {
                    if (pos < 0) break;

                    // Both values start at 0, and text that fails to parse keeps that 0.
                    // addCurvePoint places a 0 on the middle line gridY[5] when the middle level
                    // is zero or above.
                    int dataK = 0, dataPK = 0;

                    // values that cannot be parsed stay 0
                    if (data.integerScale) {
                        // The text is trimmed and its commas removed before parsing, so " 1,234 "
                        // becomes 1234. A decimal string such as "12.5" is rejected by
                        // Integer.parseInt, and the value stays 0.
                        StringBuilder builderK = new StringBuilder(data.items.get(pos).firstValue.trim().replaceAll(",", ""));
                        try {
                            dataK = Integer.parseInt(builderK.toString());
                        } catch (Exception e) {
                        }
                        // secondValue is parsed the same way and is plotted against the
                        // right-scale levels.
                        StringBuilder builderPK = new StringBuilder(data.items.get(pos).secondValue.trim().replaceAll(",", ""));
                        try {
                            dataPK = Integer.parseInt(builderPK.toString());
                        } catch (Exception e) {
                        }
                    }

                    else {
                        // This branch parses both values exactly as the branch above does.
                        StringBuilder builderK = new StringBuilder(data.items.get(pos).firstValue.trim().replaceAll(",", ""));
                        try {
                            dataK = Integer.parseInt(builderK.toString());
                        } catch (Exception e) {
                        }
                        StringBuilder builderPK = new StringBuilder(data.items.get(pos).secondValue.trim().replaceAll(",", ""));
                        try {
                            dataPK = Integer.parseInt(builderPK.toString());
                        } catch (Exception e) {
                        }

                    }

                    // x is the centre of column i; for example columnX[i] = 100 and columnX[i + 1]
                    // = 140 give 120.
                    float x = (columnX[i] + columnX[i + 1]) / 2.0F;

                    // The period branch picks the index (0 to 3) of the level set that
                    // addCurvePoint reads. Any period matching none of periodOptions[0..2] uses 3,
                    // as the axis text does.
                    if (period == periodOptions[0]) {

                        // true selects the left-scale levels for firstValue and false the
                        // right-scale levels for secondValue. Each call appends exactly one point
                        // to its lists.
                        addCurvePoint(0, i, pointKX, pointKY, dataK, true, x, pathK);
                        addCurvePoint(0, i, pointPKX, pointPKY, dataPK, false, x, pathPK);

                    }

                    else if (period == periodOptions[1]) {

                        addCurvePoint(1, i, pointKX, pointKY, dataK, true, x, pathK);
                        addCurvePoint(1, i, pointPKX, pointPKY, dataPK, false, x, pathPK);

                    }

                    else if (period == periodOptions[2]) {

                        addCurvePoint(2, i, pointKX, pointKY, dataK, true, x, pathK);
                        addCurvePoint(2, i, pointPKX, pointPKY, dataPK, false, x, pathK);

                    }
                    
                    else {

                        addCurvePoint(3, i, pointKX, pointKY, dataK, true, x, pathK);
                        addCurvePoint(3, i, pointPKX, pointPKY, dataPK, false, x, pathPK);

                    }


                }

                // Each loop pass added one point to each pair of lists, so nK and nPK both equal
                // the number of columns plotted.
                int nK = pointKX.size();
                int nPK = pointPKX.size();

                for (int i = 0; i < nK; i++) {
                    // The first point starts the subpath with moveTo, and each later point joins
                    // it with a straight lineTo segment. Empty lists leave the path empty, and
                    // nothing visible is drawn.
                    if (i == 0) pathK.moveTo(pointKX.get(i), pointKY.get(i));
                    else pathK.lineTo(pointKX.get(i), pointKY.get(i));
                }
                
                // The line is drawn before its dots, so the dots are painted over it.
                canvas.drawPath(pathK, secondLinePaint);

                // Each point gets a dot in secondPointPaint at the same coordinates as the path
                // vertex.
                for (int i = 0; i < nK; i++) canvas.drawPoint(pointKX.get(i), pointKY.get(i), secondPointPaint);

                for (int i = 0; i < nPK; i++) {
                    if (i == 0) pathPK.moveTo(pointPKX.get(i), pointPKY.get(i));
                    else pathPK.lineTo(pointPKX.get(i), pointPKY.get(i));
                }

                // The secondValue curve uses the third line and point paints, which keeps it
                // visually distinct from the firstValue curve.
                canvas.drawPath(pathPK, thirdLinePaint);

                for (int i = 0; i < nPK; i++) canvas.drawPoint(pointPKX.get(i), pointPKY.get(i), thirdPointPaint);

            }
            
            else {

                // The float scale plots a single curve from firstValue; secondValue is not read in
                // this branch.
                Path pathKE = new Path();

                // posM counts down from verticalLineCount, pairing columns with items in reverse
                // as the integer branch does.
                int posM = verticalLineCount;

                ArrayList<Float> pointKEX = new ArrayList<>();
                ArrayList<Float> pointKEY = new ArrayList<>();

                for (int i = 0; i < verticalLineCount + 1; i++, posM--) {
                    if (posM < 0) break;

                    float value = 0.0f;

                    // The text is parsed with Float.parseFloat after trimming and removing commas,
                    // so "1,234.5" gives 1234.5. Text that fails to parse leaves value at 0.0.
                    StringBuilder builderK = new StringBuilder(data.items.get(posM).firstValue.trim().replaceAll(",", ""));
                    try {
                        value = Float.parseFloat(builderK.toString());
                    } catch (Exception e) {
                    }

                    // The same column-centre x as the integer branch.
                    float x = (columnX[i] + columnX[i + 1]) / 2.0F;

                    // Float points always map through the right-scale float levels for the chosen
                    // period index.
                    if (period == periodOptions[0]) addCurvePointFromFloat(0, i, pointKEX, pointKEY, value, x, pathKE);
                    else if (period == periodOptions[1]) addCurvePointFromFloat(1, i, pointKEX, pointKEY, value, x, pathKE);
                    else if (period == periodOptions[2]) addCurvePointFromFloat(2, i, pointKEX, pointKEY, value, x, pathKE);
                    else addCurvePointFromFloat(3, i, pointKEX, pointKEY, value, x, pathKE);

                }

                int nKE= pointKEX.size();

                // The points are joined in column order, with moveTo for the first point and
                // lineTo for the rest.
                for (int i = 0; i < nKE; i++) {
                    if (i == 0) pathKE.moveTo(pointKEX.get(i), pointKEY.get(i));
                    else pathKE.lineTo(pointKEX.get(i), pointKEY.get(i));
                }

                // The single float curve reuses secondLinePaint and secondPointPaint, the paints
                // used for the firstValue curve on an integer scale.
                canvas.drawPath(pathKE, secondLinePaint);

                for (int i = 0; i < nKE; i++) canvas.drawPoint(pointKEX.get(i), pointKEY.get(i), secondPointPaint);

            }

        }

    }

    // Maps a value onto the five scale levels of the given period and stores the resulting point
    private void addCurvePoint(int level, int index, ArrayList<Float> x, ArrayList<Float> y, int data, boolean isK, float xValue, Path path) {

        // a to e hold the five levels: a middle (gridY[5]), b top (gridY[1]), c upper (gridY[3]),
        // d bottom (gridY[9]) and e lower (gridY[7]). The interpolation expects b > c > a > e > d,
        // so that each band lies between neighbouring grid lines. The int value is widened to
        // float for every comparison.
        float a,b,c,d,e;
        float xd = xValue, yd;

        // isK true reads the left-scale arrays and false the right-scale ones, both at index
        // level.
        if(isK){

            a = this.data.leftMiddle[level];
            b = this.data.leftTop[level];
            c = this.data.leftUpper[level];
            d = this.data.leftBottom[level];
            e = this.data.leftLower[level];

        } else {

            a = this.data.rightMiddle[level];
            b = this.data.rightTop[level];
            c = this.data.rightUpper[level];
            d = this.data.rightBottom[level];
            e = this.data.rightLower[level];
        }
        // Above the middle level the value goes into the band between middle and upper, or between
        // upper and top. Exact matches with b or c snap to gridY[1] or gridY[3].
        if (data > a) {

            // Example with a = 0, c = 100, gridY[3] = 100 and gridY[5] = 200: data 40 gives (100 −
            // 40) / ((100 − 0) / 100) = 60, so yd = 160. Above c, with b = 200 and gridY[1] = 20,
            // data 150 gives (200 − 150) / (100 / 80) = 40, so yd = 60. The (int) cast truncates
            // the offset, and values beyond b land above gridY[1].
            if (data == b) yd = gridY[1];
            else if (data == c) yd = gridY[3];
            else if (data < c) yd = ((int) ((c - data) / ((c - a) / (gridY[5] - gridY[3])))) + gridY[3];
            else yd = ((int) ((b - data) / ((b - c) / (gridY[3] - gridY[1])))) + gridY[1];

            x.add(xd);
            y.add(yd);

        } else if (data == 0) {

            // Zero is tested only after data > a has failed. It lands on gridY[5] only when a is
            // zero or above; against a negative middle level, zero takes the upper branch instead.
            xd = xValue;
            yd = gridY[5];

            x.add(xd);
            y.add(yd);

        } else {

            // Below the middle level, exact d or e snap to gridY[9] or gridY[7]. Example with a =
            // 0, e = −100, gridY[5] = 200 and gridY[7] = 300: data −40 gives (0 + 40) / ((0 + 100)
            // / 100) = 40, so yd = 240. Values under e interpolate from gridY[7] toward gridY[9],
            // and values past d land below gridY[9].
            if (data == d) yd = gridY[9];
            else if (data == e) yd = gridY[7];
            else if (data < e) yd = ((int) ((e - data) / ((e - d) / (gridY[9] - gridY[7])))) + gridY[7];
            else yd = ((int) ((a - data) / ((a - e) / (gridY[7] - gridY[5])))) + gridY[5];

            x.add(xd);
            y.add(yd);

        }

    }

    // Maps a float value onto the five right-axis scale levels and stores the resulting point
    private void addCurvePointFromFloat(int i, int index, ArrayList<Float> x, ArrayList<Float> y, float data, float xValue, Path path) {

        // The five-level layout is the same as in addCurvePoint (a middle, b top, c upper, d
        // bottom, e lower), but with the right-scale float arrays at index i. The snaps to b, c,
        // d, e and zero are therefore exact float equality tests.
        float a = this.data.rightMiddleFloat[i], b = this.data.rightTopFloat[i], c = this.data.rightUpperFloat[i], d = this.data.rightBottomFloat[i], e = this.data.rightLowerFloat[i];
        float xd = xValue, yd;

        // The upper half uses the same two bands as addCurvePoint. For example c = 50, a = 0,
        // gridY[3] = 100 and gridY[5] = 200 give data 10 an offset of 40 / (50 / 100) = 80, so yd
        // = 180.
        if (data > a) {

            if (data == b) yd = gridY[1];
            else if (data == c) yd = gridY[3];
            else if (data < c) yd = ((int) ((c - data) / ((c - a) / (gridY[5] - gridY[3])))) + gridY[3];
            else yd = ((int) ((b - data) / ((b - c) / (gridY[3] - gridY[1])))) + gridY[1];

            x.add(xd);
            y.add(yd);

        } else if (data == 0) {

            // A zero value reaches gridY[5] only when the middle level is zero or above, as in the
            // integer version.
            xd = xValue;
            yd = gridY[5];

            x.add(xd);
            y.add(yd);

        } else {

            // Strictly between d and e, the value interpolates from gridY[7] toward gridY[9]. For
            // example e = −50, d = −100, gridY[7] = 300 and gridY[9] = 400 give data −75 an offset
            // of 25 / (50 / 100) = 50, so yd = 350.
            if (data == d) yd = gridY[9];
            else if (data == e) yd = gridY[7];
            else if (data > d && data < e) yd = ((int) ((e - data) / ((e - d) / (gridY[9] - gridY[7])))) + gridY[7];
            else yd = ((int) ((a - data) / ((a - e) / (gridY[7] - gridY[5])))) + gridY[5];

            x.add(xd);
            y.add(yd);

        }

    }

}
