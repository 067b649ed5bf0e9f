/*
 * Draws a chart panel with per-period columns as a subclass of AfterMarketSecuritiesStock, using
 * state held in the base class: data, gridX/gridY, columnX, period, periodOptions, tabType,
 * tabCodes, highlightMode and the paints. It replaces five drawing steps: labels down the left
 * edge, labels down the right edge, paired bars per column, one line across the columns, and two
 * more lines drawn only on the first tab in highlight mode. Each step turns period into an index
 * from 0 to 3. It compares period against periodOptions[0..2] with == and uses 3 for anything
 * else, then uses that index to pick an entry from data's per-period arrays. Column i reads
 * data.items entry verticalLineCount - i. Text values have their commas removed before parsing,
 * and any parse failure leaves 0.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.drateto.variable.utility.ChartMath;

import java.util.ArrayList;

public class AfterMarketSecuritiesInOut extends AfterMarketSecuritiesStock {

	private final boolean drawEnabled = false;

	private final String logTag2 = "AfterMarketSecuritiesInOut";

	/**
	 * The one-, two- and three-argument forms are the standard View constructors for creation in
	 * code, for layout inflation, and for inflation with a default style. Each one only forwards
	 * to the base class.
	 */
	public AfterMarketSecuritiesInOut(Context context) {
		super(context);
	}

	public AfterMarketSecuritiesInOut(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AfterMarketSecuritiesInOut(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Writes seven labels at gridX[0], one per pass, each on a fixed gridY slot. Row 0 sits midway
	 * between gridY[0] and gridY[1], and row 1 between gridY[1] and gridY[2]. Rows 2 to 4 sit on
	 * gridY[3], gridY[5] and gridY[7], row 5 between gridY[8] and gridY[9], and row 6 between
	 * gridY[9] and gridY[10]. Half of leftAxisTextSize is added to each y to lower the baseline:
	 * slots 0 and 40 with size 20 give 20 + 10 = 30.
	 */
	@Override
	public void drawBackground(Canvas canvas) {

		for (int i = 0; i < 7; i++) {

			// Called at the start of every row, before any colorForLevel call for that row, so
			// each row starts from the same paint state whether or not it gets colored.
			resetLeftAxisPaint();

			if (i == 0) {

				// Row 0 shows headerLeft, or "-" when it is null. In highlight mode it keeps the
				// reset paint; otherwise colorForLevel colors it for level 0.
				if (headerLeft == null) {

					canvas.drawText("-", gridX[0], (gridY[0] + gridY[1])
							/ 2.0f + leftAxisTextSize / 2, leftAxisPaint);

				} else {

					if (highlightMode) {

						canvas.drawText(headerLeft, gridX[0], (gridY[0] + gridY[1])
								/ 2.0f + leftAxisTextSize / 2, leftAxisPaint);
					} else {

						colorForLevel(tabType, i, leftAxisPaint);
						canvas.drawText(headerLeft, gridX[0],
								(gridY[0] + gridY[1]) / 2.0f + leftAxisTextSize
										/ 2, leftAxisPaint);
					}
				}
			} else if (i == 1) {

				// Rows 1 to 5 each read one per-period array: pairMax, pairHalfMax, pairZero,
				// pairHalfMin and pairMin. The period is matched with == against periodOptions[0],
				// [1] and [2] in that order, and any other value takes index 3. A stored 0 prints
				// as "-" on these rows, except the middle one.
				if (data != null) {

					colorForLevel(tabType, i, leftAxisPaint);

					if (period == periodOptions[0]) {

						canvas.drawText(data.pairMax[0] == 0 ? "-" : data.pairMax[0] + "",
								gridX[0],
								(gridY[1] + gridY[2]) / 2.0f + leftAxisTextSize
										/ 2, leftAxisPaint);
					} else if (period == periodOptions[1]) {

						canvas.drawText(data.pairMax[1] == 0 ? "-" : data.pairMax[1] + "",
								gridX[0],
								(gridY[1] + gridY[2]) / 2.0f + leftAxisTextSize
										/ 2, leftAxisPaint);
					} else if (period == periodOptions[2]) {

						canvas.drawText(data.pairMax[2] == 0 ? "-" : data.pairMax[2] + "",
								gridX[0],
								(gridY[1] + gridY[2]) / 2.0f + leftAxisTextSize
										/ 2, leftAxisPaint);
					} else {

						canvas.drawText(data.pairMax[3] == 0 ? "-" : data.pairMax[3] + "",
								gridX[0],
								(gridY[1] + gridY[2]) / 2.0f + leftAxisTextSize
										/ 2, leftAxisPaint);
					}
				} else {

					canvas.drawText("-", gridX[0],
							(gridY[1] + gridY[2]) / 2.0f + leftAxisTextSize / 2,
							leftAxisPaint);
				}
			} else if (i == 2) {

				if (data != null) {

					colorForLevel(tabType, i, leftAxisPaint);

					if (period == periodOptions[0]) {

						canvas.drawText(data.pairHalfMax[0] == 0 ? "-" : data.pairHalfMax[0] + "",
								gridX[0], gridY[3] + leftAxisTextSize / 2,
								leftAxisPaint);
					} else if (period == periodOptions[1]) {

						canvas.drawText(data.pairHalfMax[1] == 0 ? "-" : data.pairHalfMax[1] + "",
								gridX[0], gridY[3] + leftAxisTextSize / 2,
								leftAxisPaint);
					} else if (period == periodOptions[2]) {

						canvas.drawText(data.pairHalfMax[2] == 0 ? "-" : data.pairHalfMax[2] + "",
								gridX[0], gridY[3] + leftAxisTextSize / 2,
								leftAxisPaint);
					} else {

						canvas.drawText(data.pairHalfMax[3] == 0 ? "-" : data.pairHalfMax[3] + "",
								gridX[0], gridY[3] + leftAxisTextSize / 2,
								leftAxisPaint);
					}
				} else {

					canvas.drawText("-", gridX[0],
							gridY[3] + leftAxisTextSize / 2, leftAxisPaint);
				}
			} else if (i == 3) {

				// The middle row prints pairZero as it is, even when it is 0, and prints "0"
				// rather than "-" when data is null.
				if (data != null) {

					colorForLevel(tabType, i, leftAxisPaint);

					if (period == periodOptions[0]) {

						canvas.drawText(data.pairZero[0] + "", gridX[0], gridY[5]
								+ leftAxisTextSize / 2, leftAxisPaint);
					} else if (period == periodOptions[1]) {

						canvas.drawText(data.pairZero[1] + "", gridX[0], gridY[5]
								+ leftAxisTextSize / 2, leftAxisPaint);
					} else if (period == periodOptions[2]) {

						canvas.drawText(data.pairZero[2] + "", gridX[0], gridY[5]
								+ leftAxisTextSize / 2, leftAxisPaint);
					} else {

						canvas.drawText(data.pairZero[3] + "", gridX[0], gridY[5]
								+ leftAxisTextSize / 2, leftAxisPaint);
					}
				} else {

					canvas.drawText("0", gridX[0], gridY[5] + leftAxisTextSize
							/ 2, leftAxisPaint);
				}
			} else if (i == 4) {

				if (data != null) {

					colorForLevel(tabType, i, leftAxisPaint);

					if (period == periodOptions[0]) {

						canvas.drawText(data.pairHalfMin[0] == 0 ? "-" : data.pairHalfMin[0] + "",
								gridX[0], gridY[7] + leftAxisTextSize / 2,
								leftAxisPaint);
					} else if (period == periodOptions[1]) {

						canvas.drawText(data.pairHalfMin[1] == 0 ? "-" : data.pairHalfMin[1] + "",
								gridX[0], gridY[7] + leftAxisTextSize / 2,
								leftAxisPaint);
					} else if (period == periodOptions[2]) {

						canvas.drawText(data.pairHalfMin[2] == 0 ? "-" : data.pairHalfMin[2] + "",
								gridX[0], gridY[7] + leftAxisTextSize / 2,
								leftAxisPaint);
					} else {

						canvas.drawText(data.pairHalfMin[3] == 0 ? "-" : data.pairHalfMin[3] + "",
								gridX[0], gridY[7] + leftAxisTextSize / 2,
								leftAxisPaint);
					}
				} else {

					canvas.drawText("-", gridX[0], gridY[7] + leftAxisTextSize
							/ 2, leftAxisPaint);
				}
			} else if (i == 5) {

				if (data != null) {

					colorForLevel(tabType, i, leftAxisPaint);

					if (period == periodOptions[0]) {

						canvas.drawText(data.pairMin[0] == 0 ? "-" : data.pairMin[0] + "",
								gridX[0], (gridY[8] + gridY[9]) / 2.0f
										+ leftAxisTextSize / 2, leftAxisPaint);
					} else if (period == periodOptions[1]) {

						canvas.drawText(data.pairMin[1] == 0 ? "-" : data.pairMin[1] + "",
								gridX[0], (gridY[8] + gridY[9]) / 2.0f
										+ leftAxisTextSize / 2, leftAxisPaint);
					} else if (period == periodOptions[2]) {

						canvas.drawText(data.pairMin[2] == 0 ? "-" : data.pairMin[2] + "",
								gridX[0], (gridY[8] + gridY[9]) / 2.0f
										+ leftAxisTextSize / 2, leftAxisPaint);
					} else {

						canvas.drawText(data.pairMin[3] == 0 ? "-" : data.pairMin[3] + "",
								gridX[0], (gridY[8] + gridY[9]) / 2.0f
										+ leftAxisTextSize / 2, leftAxisPaint);
					}
				} else {

					canvas.drawText("-", gridX[0], (gridY[8] + gridY[9]) / 2.0f
							+ leftAxisTextSize / 2, leftAxisPaint);
				}
			} else {

				// Row 6 shows headerRight, or "-" when data or headerRight is null. Only when
				// data.f is set and highlightMode is off does the row get colorForLevel with level
				// 6; in every other case it keeps the reset paint.
				if (data == null || headerRight == null) {

					canvas.drawText("-", gridX[0], (gridY[9] + gridY[10]) / 2.0f
							+ leftAxisTextSize / 2, leftAxisPaint);
				} else {

					if (data.f) {

						if (highlightMode) {

							canvas.drawText(headerRight, gridX[0],
									(gridY[9] + gridY[10]) / 2.0f
											+ leftAxisTextSize / 2, leftAxisPaint);
						} else {

							colorForLevel(tabType, i, leftAxisPaint);
							canvas.drawText(headerRight, gridX[0],
									(gridY[9] + gridY[10]) / 2.0f
											+ leftAxisTextSize / 2, leftAxisPaint);
						}
					} else {

						canvas.drawText(headerRight, gridX[0],
								(gridY[9] + gridY[10]) / 2.0f + leftAxisTextSize
										/ 2, leftAxisPaint);
					}
				}
			}
		}

	}

	/**
	 * Despite its name, this writes the right-hand labels: seven rows on the same gridY slots as
	 * drawBackground, at x = gridX[0] + viewWidth - rightPadding. The vertical offset is still
	 * taken from leftAxisTextSize. Each row's paint is reset and then colored by colorForAxisLevel
	 * before any text is drawn.
	 */
	@Override
	public void drawHorizontalLines(Canvas canvas) {

		for (int i = 0; i < 7; i++) {

			resetRightAxisPaint();

			colorForAxisLevel(tabType, i, rightAxisPaint);

			if (i == 0) {

				// Row 0 shows footerLeft, or "-" when it is null.
				if (footerLeft == null) {

					canvas.drawText("-", gridX[0] + viewWidth - rightPadding, (gridY[0] + gridY[1]) / 2.0f
							+ leftAxisTextSize / 2, rightAxisPaint);
				} else {

					colorForAxisLevel(tabType, i, rightAxisPaint);
					canvas.drawText(footerLeft, gridX[0] + viewWidth
							- rightPadding, (gridY[0] + gridY[1]) / 2.0f
							+ leftAxisTextSize / 2, rightAxisPaint);
				}
			} else if (i == 1) {

				// Rows 1 to 5 depend on highlightMode. In highlight mode they show the fixed
				// priceScaleLabels 0 to 4 whatever the period, so priceScaleLabels needs at least
				// five entries. Otherwise they show ChartMath.formatNumber of extremaMax,
				// extremaUpperMid, extremaMid, extremaLowerMid or extremaMin at the period index.
				// Unlike the left side, a 0 goes to formatNumber rather than being replaced by
				// "-".
				if (data != null) {

					if (period == periodOptions[0]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[0], gridX[0]
									+ viewWidth - rightPadding, (gridY[1] + gridY[2])
									/ 2.0f + leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaMax[0]),
									gridX[0] + viewWidth - rightPadding,
									(gridY[1] + gridY[2]) / 2.0f
											+ leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else if (period == periodOptions[1]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[0], gridX[0]
									+ viewWidth - rightPadding, (gridY[1] + gridY[2])
									/ 2.0f + leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaMax[1]),
									gridX[0] + viewWidth - rightPadding,
									(gridY[1] + gridY[2]) / 2.0f
											+ leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else if (period == periodOptions[2]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[0], gridX[0]
									+ viewWidth - rightPadding, (gridY[1] + gridY[2])
									/ 2.0f + leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaMax[2]),
									gridX[0] + viewWidth - rightPadding,
									(gridY[1] + gridY[2]) / 2.0f
											+ leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[0], gridX[0]
									+ viewWidth - rightPadding, (gridY[1] + gridY[2])
									/ 2.0f + leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaMax[3]),
									gridX[0] + viewWidth - rightPadding,
									(gridY[1] + gridY[2]) / 2.0f
											+ leftAxisTextSize / 2,
									rightAxisPaint);
						}
					}
				} else {

					canvas.drawText("-", gridX[0] + viewWidth - rightPadding, (gridY[1]
							+ gridY[2])
							/ 2.0f + leftAxisTextSize / 2, rightAxisPaint);
				}
			} else if (i == 2) {

				if (data != null) {

					if (period == periodOptions[0]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[1], gridX[0]
									+ viewWidth - rightPadding, gridY[3]
									+ leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaUpperMid[0]),
									gridX[0] + viewWidth - rightPadding,
									gridY[3] + leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else if (period == periodOptions[1]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[1], gridX[0]
									+ viewWidth - rightPadding, gridY[3]
									+ leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaUpperMid[1]),
									gridX[0] + viewWidth - rightPadding,
									gridY[3] + leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else if (period == periodOptions[2]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[1], gridX[0]
									+ viewWidth - rightPadding, gridY[3]
									+ leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaUpperMid[2]),
									gridX[0] + viewWidth - rightPadding,
									gridY[3] + leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[1], gridX[0]
									+ viewWidth - rightPadding, gridY[3]
									+ leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaUpperMid[3]),
									gridX[0] + viewWidth - rightPadding,
									gridY[3] + leftAxisTextSize / 2,
									rightAxisPaint);
						}
					}
				} else {

					canvas.drawText("-", gridX[0] + viewWidth - rightPadding, gridY[3]
							+ leftAxisTextSize / 2, rightAxisPaint);
				}
			} else if (i == 3) {

				if (data != null) {

					if (period == periodOptions[0]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[2], gridX[0]
									+ viewWidth - rightPadding, gridY[5]
									+ leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaMid[0]),
									gridX[0] + viewWidth - rightPadding,
									gridY[5] + leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else if (period == periodOptions[1]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[2], gridX[0]
									+ viewWidth - rightPadding, gridY[5]
									+ leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaMid[1]),
									gridX[0] + viewWidth - rightPadding,
									gridY[5] + leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else if (period == periodOptions[2]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[2], gridX[0]
									+ viewWidth - rightPadding, gridY[5]
									+ leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaMid[2]),
									gridX[0] + viewWidth - rightPadding,
									gridY[5] + leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[2], gridX[0]
									+ viewWidth - rightPadding, gridY[5]
									+ leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaMid[3]),
									gridX[0] + viewWidth - rightPadding,
									gridY[5] + leftAxisTextSize / 2,
									rightAxisPaint);
						}
					}
				} else {

					// With no data the middle row shows "0", matching the left side.
					canvas.drawText("0", gridX[0] + viewWidth - rightPadding, gridY[5]
							+ leftAxisTextSize / 2, rightAxisPaint);
				}
			} else if (i == 4) {

				if (data != null) {

					if (period == periodOptions[0]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[3], gridX[0]
									+ viewWidth - rightPadding, gridY[7]
									+ leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaLowerMid[0]),
									gridX[0] + viewWidth - rightPadding,
									gridY[7] + leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else if (period == periodOptions[1]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[3], gridX[0]
									+ viewWidth - rightPadding, gridY[7]
									+ leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaLowerMid[1]),
									gridX[0] + viewWidth - rightPadding,
									gridY[7] + leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else if (period == periodOptions[2]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[3], gridX[0]
									+ viewWidth - rightPadding, gridY[7]
									+ leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaLowerMid[2]),
									gridX[0] + viewWidth - rightPadding,
									gridY[7] + leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[3], gridX[0]
									+ viewWidth - rightPadding, gridY[7]
									+ leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaLowerMid[3]),
									gridX[0] + viewWidth - rightPadding,
									gridY[7] + leftAxisTextSize / 2,
									rightAxisPaint);
						}
					}
				} else {

					canvas.drawText("-", gridX[0] + viewWidth - rightPadding, gridY[7]
							+ leftAxisTextSize / 2, rightAxisPaint);
				}
			} else if (i == 5) {

				if (data != null) {

					if (period == periodOptions[0]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[4], gridX[0]
									+ viewWidth - rightPadding, (gridY[8] + gridY[9])
									/ 2.0f + leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaMin[0]),
									gridX[0] + viewWidth - rightPadding,
									(gridY[8] + gridY[9]) / 2.0f
											+ leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else if (period == periodOptions[1]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[4], gridX[0]
									+ viewWidth - rightPadding, (gridY[8] + gridY[9])
									/ 2.0f + leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaMin[1]),
									gridX[0] + viewWidth - rightPadding,
									(gridY[8] + gridY[9]) / 2.0f
											+ leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else if (period == periodOptions[2]) {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[4], gridX[0]
									+ viewWidth - rightPadding, (gridY[8] + gridY[9])
									/ 2.0f + leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaMin[2]),
									gridX[0] + viewWidth - rightPadding,
									(gridY[8] + gridY[9]) / 2.0f
											+ leftAxisTextSize / 2,
									rightAxisPaint);
						}
					} else {

						if (highlightMode) {

							canvas.drawText(priceScaleLabels[4], gridX[0]
									+ viewWidth - rightPadding, (gridY[8] + gridY[9])
									/ 2.0f + leftAxisTextSize / 2, rightAxisPaint);
						} else {

							canvas.drawText(
									ChartMath.formatNumber(activity,
											data.extremaMin[3]),
									gridX[0] + viewWidth - rightPadding,
									(gridY[8] + gridY[9]) / 2.0f
											+ leftAxisTextSize / 2,
									rightAxisPaint);
						}
					}
				} else {

					canvas.drawText("-", gridX[0] + viewWidth - rightPadding, (gridY[8]
							+ gridY[9])
							/ 2.0f + leftAxisTextSize / 2, rightAxisPaint);
				}
			} else {

				// Row 6 shows "-" when data or footerRight is null. When data.f is off,
				// footerRight is drawn. When data.f is on, highlight mode draws footerRight.
				// Outside highlight mode only tabCodes[1] draws it, and any other tab draws an
				// empty string, which leaves the slot blank.
				if (data != null && footerRight != null) {

					if (data.f) {

						if (highlightMode) {

							canvas.drawText(footerRight, gridX[0]
									+ viewWidth - rightPadding, (gridY[9] + gridY[10])
									/ 2.0f + leftAxisTextSize / 2, rightAxisPaint);
						} else {

							// tabType must not be null here, because equals is called on it. The
							// same holds in drawOverlay, drawFooter and plotPoint.
							if (tabType.equals(tabCodes[1])) {

								canvas.drawText(footerRight,
										gridX[0] + viewWidth - rightPadding,
										(gridY[9] + gridY[10]) / 2.0f
												+ leftAxisTextSize / 2,
										rightAxisPaint);
							} else {

								canvas.drawText("", gridX[0] + viewWidth
										- rightPadding, (gridY[9] + gridY[10])
										/ 2.0f + leftAxisTextSize / 2,
										rightAxisPaint);
							}
						}
					} else {

						canvas.drawText(footerRight, gridX[0] + viewWidth
								- rightPadding, (gridY[9] + gridY[10]) / 2.0f
								+ leftAxisTextSize / 2, rightAxisPaint);
					}
				} else {

					canvas.drawText("-", gridX[0] + viewWidth - rightPadding, (gridY[9]
							+ gridY[10])
							/ 2.0f + leftAxisTextSize / 2, rightAxisPaint);
				}

			}
		}
	}

	/**
	 * Draws a buy bar and a sell bar per column, only when showVerticalData is set. Column i reads
	 * data.items entry verticalLineCount - i, so the list maps onto columns in reverse. With
	 * verticalLineCount 4, column 0 shows entry 4 and column 4 shows entry 0.
	 */
	@Override
	public void drawPriceSeries(Canvas canvas) {

		// Nothing is drawn when data is null or showVerticalData is false.
		if (data != null && showVerticalData) {

			// dataIndex starts at verticalLineCount and falls by one as i rises, so both counters
			// reach their ends together after verticalLineCount + 1 columns.
			int dataIndex = this.verticalLineCount;

			for (int i = 0; i < verticalLineCount + 1 && dataIndex >= 0; i++, dataIndex--) {

				// Both counts default to 0, and that value stays if the entry is missing, the
				// field is null or the text is not an integer. The catch swallows the exception,
				// so such a column is still passed to drawVolumeBar with 0 instead of ending the
				// draw.
				int buy = 0;
				int sell = 0;

				try {

					// field1 supplies the buy value and field3 the sell value for the same entry.
					String buyStr = data.items.get(dataIndex).field1;
					// Commas are removed first so grouped text parses: " 12,345 " becomes 12345.
					// Text with a decimal point still fails Integer.parseInt and leaves 0.
					buy = Integer.parseInt(buyStr.trim().replaceAll(",", ""));
				} catch (Exception e) { /* intentionally ignored */ }

				try {

					String sellStr = data.items.get(dataIndex).field3;
					sell = Integer.parseInt(sellStr.trim().replaceAll(",", ""));

				} catch (Exception e) { /* intentionally ignored */ }

				// drawVolumeBar receives the period index 0 to 3, the column, the value,
				// leftPadding and columnWidth, with true for the buy bar and false for the sell
				// bar.
				if (period == periodOptions[0]) {

					drawVolumeBar(0, i, buy, leftPadding, columnWidth, true, canvas);

					drawVolumeBar(0, i, sell, leftPadding, columnWidth, false, canvas);
				} else if (period == periodOptions[1]) {

					drawVolumeBar(1, i, buy, leftPadding, columnWidth, true, canvas);

					drawVolumeBar(1, i, sell, leftPadding, columnWidth, false, canvas);
				} else if (period == periodOptions[2]) {

					drawVolumeBar(2, i, buy, leftPadding, columnWidth, true, canvas);

					drawVolumeBar(2, i, sell, leftPadding, columnWidth, false, canvas);
				} else {

					drawVolumeBar(3, i, buy, leftPadding, columnWidth, true, canvas);

					drawVolumeBar(3, i, sell, leftPadding, columnWidth, false, canvas);
				}
			}
		}
	}

	/**
	 * Draws one line across the columns, reading the data.items entries in the same reverse order
	 * as the bars. The value comes from field11 on tabCodes[0] in highlight mode and from field5
	 * otherwise. Commas are removed, and any failure passes 0 on for that column rather than
	 * dropping it. This runs even when showVerticalData is false.
	 */
	@Override
	public void drawOverlay(Canvas canvas) {

		if (data != null) {

			int dataIndex = this.verticalLineCount;
			// The path and point lists are created fresh on each call, so nothing from an earlier
			// draw carries over.
			Path path = new Path();
			ArrayList<Float> pointX = new ArrayList<Float>();
			ArrayList<Float> pointY = new ArrayList<Float>();

			for (int i = 0; i < verticalLineCount + 1 && dataIndex >= 0; i++, dataIndex--) {

				float num = 0;
				try {

					if (tabType.equals(tabCodes[0]) && highlightMode)
						num = Float.parseFloat(data.items.get(dataIndex).field11.trim()
								.replaceAll(",", ""));
					else
						num = Float.parseFloat(data.items.get(dataIndex).field5.trim()
								.replaceAll(",", ""));
				} catch (Exception e) {
					/* intentionally ignored */
				}

				// x is the column center: columnX bounds of 100 and 140 give x = 120. columnX must
				// hold at least verticalLineCount + 2 entries, because i + 1 is read here outside
				// any try.
				float x = (columnX[i] + columnX[i + 1]) / 2.0f;

				if (period == periodOptions[0])
					collectLinePoint(0, i, num, pointX, pointY, x, path);
				else if (period == periodOptions[1])
					collectLinePoint(1, i, num, pointX, pointY, x, path);
				else if (period == periodOptions[2])
					collectLinePoint(2, i, num, pointX, pointY, x, path);
				else
					collectLinePoint(3, i, num, pointX, pointY, x, path);
			}

			// drawPolyline receives the same path and lists that collectLinePoint was given for
			// every column.
			drawPolyline(canvas, path, pointX, pointY);

		}

	}

	/**
	 * Draws two extra lines from fields c and e of each data.items entry, only on the first tab in
	 * highlight mode. On other tabs this step draws nothing.
	 */
	@Override
	public void drawFooter(Canvas canvas) {

		// In this mode plotPoint places both series against the fixed levels 80, 60, 40, 20 and 0
		// rather than values from data.
		if (data != null && tabType.equals(tabCodes[0]) && highlightMode) {

			// The two series are independent, each with its own Path and x/y lists. plotPoint
			// fills the lists, and each path is built from its lists after the loop.
			Path foreignPath = new Path();
			Path dealerPath = new Path();

			int dataIndex = this.verticalLineCount;

			ArrayList<Float> foreignX = new ArrayList<Float>();
			ArrayList<Float> foreignY = new ArrayList<Float>();
			ArrayList<Float> dealerX = new ArrayList<Float>();
			ArrayList<Float> dealerY = new ArrayList<Float>();

			for (int i = 0; i < verticalLineCount + 1 && dataIndex >= 0; i++, dataIndex--) {

				// Both values default to 0, which stays when parsing fails.
				float foreignNum = 0;
				float dealerNum = 0;

				// the last character of each value is stripped before parsing
				if (data.f) {

					// The get and trim run outside the try. So data.items must hold an entry with
					// non-null c and e for every index from verticalLineCount down to 0, or the
					// exception leaves the draw. Example: "1,234.5x" becomes "1234.5x" and then
					// 1234.5.
					StringBuilder total = new StringBuilder(data.items.get(dataIndex).field2
							.trim().replaceAll(",", ""));

					try {

						// Drops the final character before parsing: "-8.25z" becomes "-8.25",
						// parsed as -8.25. A one-character value leaves an empty string, and an
						// empty value gives a negative end index. Both throw and keep 0.
						foreignNum = Float.parseFloat(total.substring(0,
								total.toString().length() - 1));
					} catch (Exception e) { /* intentionally ignored */ }

					StringBuilder sum = new StringBuilder(data.items.get(dataIndex).field4
							.trim().replaceAll(",", ""));

					try {

						dealerNum = Float.parseFloat(sum.substring(0, sum
								.toString().length() - 1));

					} catch (Exception e) { /* intentionally ignored */ }

				} else {

					// With data.f off, field2 and field4 are read the same way: commas removed,
					// the final character dropped, and parse failures leaving 0.
					StringBuilder str = new StringBuilder(data.items.get(dataIndex).field2
							.trim().replaceAll(",", ""));

					try {

						foreignNum = Float.parseFloat(str.substring(0, str
								.toString().length() - 1));
					} catch (Exception e) { /* intentionally ignored */ }

					StringBuilder str2 = new StringBuilder(data.items.get(dataIndex).field4
							.trim().replaceAll(",", ""));

					try {

						dealerNum = Float.parseFloat(str2.substring(0, str2
								.toString().length() - 1));
					} catch (Exception e) { /* intentionally ignored */ }
				}

				// Both series share this column center, so their points line up vertically with
				// each other and with the single line from drawOverlay.
				float x = (columnX[i] + columnX[i + 1]) / 2.0f;

				// Both series receive the same period index 0 to 3 and column number, so each
				// column adds at most one point to each list.
				if (period == periodOptions[0]) {

					plotPoint(0, i, foreignX, foreignY, foreignNum, x,
							foreignPath);

					plotPoint(0, i, dealerX, dealerY, dealerNum, x, dealerPath);
				} else if (period == periodOptions[1]) {

					plotPoint(1, i, foreignX, foreignY, foreignNum, x,
							foreignPath);

					plotPoint(1, i, dealerX, dealerY, dealerNum, x, dealerPath);
				} else if (period == periodOptions[2]) {

					plotPoint(2, i, foreignX, foreignY, foreignNum, x,
							foreignPath);

					plotPoint(2, i, dealerX, dealerY, dealerNum, x, dealerPath);
				} else {

					plotPoint(3, i, foreignX, foreignY, foreignNum, x,
							foreignPath);

					plotPoint(3, i, dealerX, dealerY, dealerNum, x, dealerPath);
				}
			}

			// Joins the collected points in list order, using moveTo for the first point and
			// lineTo for the rest. With no points the path stays empty and drawPath draws nothing.
			int foreignPathsize = foreignX.size();
			for (int i = 0; i < foreignPathsize; i++) {

				if (i == 0)
					foreignPath.moveTo(foreignX.get(i), foreignY.get(i));
				else
					foreignPath.lineTo(foreignX.get(i), foreignY.get(i));
			}

			// Each line is drawn before its points so the points sit on top of it. The first
			// series uses secondLinePaint and secondPointPaint; the second uses the third pair of
			// paints.
			canvas.drawPath(foreignPath, secondLinePaint);

			for (int i = 0; i < foreignPathsize; i++) {
				canvas.drawPoint(foreignX.get(i), foreignY.get(i),
						secondPointPaint);
			}

			int dealerPathsize = dealerX.size();
			for (int i = 0; i < dealerPathsize; i++) {

				if (i == 0)
					dealerPath.moveTo(dealerX.get(i), dealerY.get(i));
				else
					dealerPath.lineTo(dealerX.get(i), dealerY.get(i));
			}

			canvas.drawPath(dealerPath, thirdLinePaint);

			for (int i = 0; i < dealerPathsize; i++) {
				canvas.drawPoint(dealerX.get(i), dealerY.get(i), thirdPointPaint);
			}
		}
	}

	/**
	 * Maps one value to a y position and appends it, with x, to the given lists. Five reference
	 * levels are chosen by tab. tabCodes[0] in highlight mode uses 80 for the top, 60 upper, 40
	 * center, 20 lower and 0 bottom. tabCodes[0] otherwise uses data's extrema arrays at
	 * openLevel. tabCodes[1] reads data.Z, aa, ad, ab and ac at openLevel. Any other tab leaves
	 * all five at 0.
	 */
	private void plotPoint(int openLevel, int posX, ArrayList<Float> pointX,
			ArrayList<Float> pointY, float pointValue, float x, Path path) {

		float maximun1 = 0;
		float maximun2 = 0;
		float stander = 0;
		float minumin1 = 0;
		float minumin2 = 0;

		if (tabType.equals(tabCodes[0])) {

			if (highlightMode) {

				maximun1 = 80;
				maximun2 = 60;
				stander = 40;
				minumin1 = 0;
				minumin2 = 20;

			} else {

				maximun1 = data.extremaMax[openLevel];
				maximun2 = data.extremaUpperMid[openLevel];
				stander = data.extremaMid[openLevel];
				minumin1 = data.extremaMin[openLevel];
				minumin2 = data.extremaLowerMid[openLevel];
			}

		} else if (tabType.equals(tabCodes[1])) {

			maximun1 = data.Z[openLevel];
			maximun2 = data.aa[openLevel];
			stander = data.ad[openLevel];
			minumin1 = data.ab[openLevel];
			minumin2 = data.ac[openLevel];

		} else if (tabType.equals(tabCodes[2])) {
		}

		// The order of tests matters. Values above the center take the upper half, 0 is tested
		// only after that, and everything else takes the lower half. Exact matches are pinned to
		// grid lines before any scaling: a value equal to maximun1 lands on gridY[1], and one
		// equal to maximun2 on gridY[3].
		if (pointValue > stander) {

			if (pointValue == maximun1)
				pointY.add(gridY[1]);
			else if (pointValue == maximun2)
				pointY.add(gridY[3]);
			else {

				// On the first tab in highlight mode, the distance above center is scaled onto the
				// span from gridY[5] to gridY[1] and cut to whole pixels. With levels 80 and 40,
				// gridY[5] at 200 and gridY[1] at 40, a value of 70 gives 30 / (40 / 160) = 120,
				// so y = 200 - 120 = 80.
				if (tabType.equals(tabCodes[0]) && highlightMode)
					pointY.add(gridY[5] - (float) (int) ((pointValue - stander) / ((maximun1 - stander) / (gridY[5] - gridY[1]))));
				else if (tabType.equals(tabCodes[1]))
					pointY.add(gridY[5] - (float) (int) (pointValue / ((maximun1 - stander) / (gridY[1] - gridY[5]))));
				else
					pointY.add((float) (int) (pointValue / ((maximun1 - stander) / (gridY[5] - gridY[1]))) + gridY[1]);
			}

			// Every branch adds exactly one x and one y, so the two lists stay the same length and
			// index-aligned for the path and point loops in drawFooter.
			pointX.add(x);
		} else if (pointValue == 0) {

			// A value of 0 goes straight to the center line gridY[5], provided the center level is
			// not negative. If it is negative, 0 lies above it and has already taken the first
			// branch.
			pointX.add(x);
			pointY.add(gridY[5]);
		} else {
			// Below center, a value equal to minumin1 lands on the bottom line gridY[9], and one
			// equal to minumin2 on gridY[7].
			if (pointValue == minumin1)
				pointY.add(gridY[9]);
			else if (pointValue == minumin2)
				pointY.add(gridY[7]);
			else {

				// On the first tab in highlight mode, the distance is measured up from the bottom.
				// With bottom 0, center 40, gridY[9] at 360 and gridY[5] at 200, a value of 30
				// gives 30 / (40 / 160) = 120, so y = 360 - 120 = 240.
				if (tabType.equals(tabCodes[0]) && highlightMode)
					pointY.add(gridY[9] - (float) (int) ((pointValue - minumin1) / ((stander - minumin1) / (gridY[9] - gridY[5]))));
				else if (tabType.equals(tabCodes[1]))
					pointY.add((float) (int) (pointValue / ((stander - minumin1) / (gridY[5] - gridY[9]))) + gridY[5]);
				else
					pointY.add((float) (int) (pointValue / ((stander - minumin1) / (gridY[9] - gridY[5]))) + gridY[5]);
			}

			pointX.add(x);
		}
	}
}
