/*
 * Draws the axis labels, volume bars and value curves of a custom chart widget by overriding
 * drawing hooks of AfterMarketSecuritiesStock and reading state it shares with that superclass:
 * data, gridX, gridY, columnX, period, tabType, highlightMode and the paints. Three switches
 * choose every label, bar and point. period picks index 0 to 3 of each per-period scale array,
 * tabType picks volume-style rows (tabCodes[1]) or price-style rows (tabCodes[2]), and
 * data.secondary picks the secondary field set. Bars and curves walk data.items from index
 * verticalLineCount down to 0, so the highest index lands in column 0. Curve points are placed by
 * interpolating between five scale levels pinned to gridY[1], gridY[3], gridY[5], gridY[7] and
 * gridY[9], then joined into a Path.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.drateto.variable.utility.ChartMath;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

/**
 * Keeps no drawing state of its own beyond two constant fields. Every method reads inherited
 * fields, so those must be set before a draw pass. data may be null, and each method either
 * returns early or falls back to dash or zero placeholders when it is.
 */
public class AfterMarketSecuritiesOffset extends AfterMarketSecuritiesStock {
	private final String TAG = AfterMarketSecuritiesOffset.class.getSimpleName();
	private final boolean initialized2 = false;

	/**
	 * The three constructors match the usual widget constructor forms and pass their arguments
	 * straight to the superclass without extra setup.
	 */
	public AfterMarketSecuritiesOffset(Context context) {
		super(context);
	}

	public AfterMarketSecuritiesOffset(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AfterMarketSecuritiesOffset(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	// Left axis: header, five scale levels (top to bottom) and footer
	@Override
	public void drawBackground(Canvas canvas) {
		// Seven rows are drawn from top to bottom. Row 0 sits at the midpoint of gridY[0] and
		// gridY[1], rows 1 and 5 sit at band midpoints, rows 2, 3 and 4 sit on gridY[3], gridY[5]
		// and gridY[7], and row 6 sits at the midpoint of gridY[9] and gridY[10]. Because drawText
		// takes a baseline y, adding half of leftAxisTextSize lowers the baseline so the glyphs
		// sit roughly centred on that height.
		for (int i=0; i<7; i++) {
			// Resetting at the start of each pass clears any colour that colorForLevel set for the
			// previous row, so a row that skips colorForLevel is drawn in the reset style.
			resetLeftAxisPaint();
			if (i==0) {
				// Row 0 depends only on headerLeft, not on data: a null header shows a dash.
				if (headerLeft==null) {
					canvas.drawText("-", gridX[0], (gridY[0]+gridY[1])/2f+(leftAxisTextSize/2), leftAxisPaint);
				} else {
					// In highlight mode the header keeps the reset paint colour. Otherwise
					// colorForLevel tints it as level 0 of the current tab.
					if (highlightMode) {
						canvas.drawText(headerLeft, gridX[0], (gridY[0]+gridY[1])/2f+(leftAxisTextSize/2), leftAxisPaint);
					} else {
						colorForLevel(tabType, i, leftAxisPaint);
						canvas.drawText(headerLeft, gridX[0], (gridY[0]+gridY[1])/2f+(leftAxisTextSize/2), leftAxisPaint);
					}
				}
			} else if (i==1) {
				// With data null, rows 1, 2, 4 and 5 show a dash and row 3 shows "0". When data is
				// present, the row colour is set once here, before the period and tab branches, so
				// all branches share it.
				if (data!=null) {
					colorForLevel(tabType, i, leftAxisPaint);
					// period is compared with periodOptions[0], [1] and [2] using ==. Any other
					// value falls to the last branch and reads index 3, so every per-period array
					// here needs a fourth entry whenever period matches none of the first three.
					// The four branches differ only in that index.
					if (period==periodOptions[0]) { 
						// tabCodes[1] rows show volume-style labels and tabCodes[2] rows show
						// price-style labels. Any other tabType draws no text for the row, leaving
						// only the colour set above. tabType must be non-null once data is set,
						// because equals is called on it.
						if (tabType.equals(tabCodes[1])) {
							// In secondary mode the label comes straight from secondaryLeftLabel1
							// for this period. Concatenating with an empty string turns a number
							// or object entry into its text form.
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel1[0]+"", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								// This keeps the whole-number part of the value, truncated toward
								// zero. For example, 1500.0 becomes "1500" and -2.7 becomes "-2".
								canvas.drawText(wholePart(data.volumeScale1[0]), gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							// Price rows in secondary mode split on highlightMode. Highlight shows
							// the secondary volume scale for this level, with zero printed as a
							// dash. The normal view shows the shared priceScaleLabels entry, which
							// does not depend on period.
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale1[0]==0?"-":data.secondaryVolumeScale1[0]+"", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[0], gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
								}
							} else {
								// Non-secondary price rows show leftPriceScale1 for the period and
								// print a dash when that level equals zero. These are the same
								// levels addCurvePoint reads when it is passed false.
								canvas.drawText(data.leftPriceScale1[0]==0?"-":data.leftPriceScale1[0]+"", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else if (period==periodOptions[1]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel1[1]+"", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale1[1]), gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale1[1]==0?"-":data.secondaryVolumeScale1[1]+"", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[0], gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale1[1]==0?"-":data.leftPriceScale1[1]+"", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else if (period==periodOptions[2]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel1[2]+"", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale1[2]), gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale1[2]==0?"-":data.secondaryVolumeScale1[2]+"", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[0], gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale1[2]==0?"-":data.leftPriceScale1[2]+"", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel1[3]+"", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale1[3]), gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale1[3]==0?"-":data.secondaryVolumeScale1[3]+"", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[0], gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale1[3]==0?"-":data.leftPriceScale1[3]+"", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					}
				} else {
					canvas.drawText("-", gridX[0], (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), leftAxisPaint);
				}
			} else if (i==2) {
				if (data!=null) {
					colorForLevel(tabType, i, leftAxisPaint);
					if (period==periodOptions[0]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								// Row 2 is drawn on gridY[3], the level-2 line that addCurvePoint
								// and the volume bars also use, so the label lines up with curve
								// points of the same value.
								canvas.drawText(data.secondaryLeftLabel2[0]+"", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale2[0]), gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale2[0]==0?"-":data.secondaryVolumeScale2[0]+"", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									// This priceScaleLabels branch passes gridY[3] with no
									// half-text offset, so its baseline sits on the grid line
									// instead of being centred about it as the other branches of
									// this row are.
									canvas.drawText(priceScaleLabels[1], gridX[0], gridY[3], leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale2[0]==0?"-":data.leftPriceScale2[0]+"", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else if (period==periodOptions[1]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel2[1]+"", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale2[1]), gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale2[1]==0?"-":data.secondaryVolumeScale2[1]+"", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[1], gridX[0], gridY[3], leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale2[1]==0?"-":data.leftPriceScale2[1]+"", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else if (period==periodOptions[2]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel2[2]+"", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale2[2]), gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale2[2]==0?"-":data.secondaryVolumeScale2[2]+"", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[1], gridX[0], gridY[3], leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale2[2]==0?"-":data.leftPriceScale2[2]+"", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel2[3]+"", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale2[3]), gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale2[3]==0?"-":data.secondaryVolumeScale2[3]+"", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[1], gridX[0], gridY[3], leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale2[3]==0?"-":data.leftPriceScale2[3]+"", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					}
				} else {
					canvas.drawText("-", gridX[0], gridY[3]+(leftAxisTextSize/2), leftAxisPaint);
				}
			} else if (i==3) {
				if (data!=null) {
					colorForLevel(tabType, i, leftAxisPaint);
					if (period==periodOptions[0]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								// Row 3 is drawn on gridY[5], the benchmark line where
								// addCurvePoint places a value equal to level 3.
								canvas.drawText(data.secondaryLeftLabel3[0]+"", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale3[0]), gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									// The middle row has no zero-to-dash check in any branch, so a
									// zero level prints as a number, not as a dash as in rows 1,
									// 2, 4 and 5.
									canvas.drawText(data.secondaryVolumeScale3[0]+"", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[2], gridX[0], gridY[5], leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale3[0]+"", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else if (period==periodOptions[1]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel3[1]+"", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale3[1]), gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale3[1]+"", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[2], gridX[0], gridY[5], leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale3[1]+"", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else if (period==periodOptions[2]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel3[2]+"", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale3[2]), gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale3[2]+"", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[2], gridX[0], gridY[5], leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale3[2]+"", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel3[3]+"", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale3[3]), gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale3[3]+"", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[2], gridX[0], gridY[5], leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale3[3]+"", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					}
				} else {
					// With no data the middle row shows "0" in place of the dash used by the other
					// scale rows.
					canvas.drawText("0", gridX[0], gridY[5]+(leftAxisTextSize/2), leftAxisPaint);
				}
			} else if (i==4) {
				if (data!=null) {
					colorForLevel(tabType, i, leftAxisPaint);
					if (period==periodOptions[0]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								// Row 4 is drawn on gridY[7], the level-4 line used by the curves
								// and by the volume bars.
								canvas.drawText(data.secondaryLeftLabel4[0]+"", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale4[0]), gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale4[0]==0?"-":data.secondaryVolumeScale4[0]+"", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[3], gridX[0], gridY[7], leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale4[0]==0?"-":data.leftPriceScale4[0]+"", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else if (period==periodOptions[1]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel4[1]+"", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale4[1]), gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale4[1]==0?"-":data.secondaryVolumeScale4[1]+"", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[3], gridX[0], gridY[7], leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale4[1]==0?"-":data.leftPriceScale4[1]+"", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else if (period==periodOptions[2]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel4[2]+"", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale4[2]), gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale4[2]==0?"-":data.secondaryVolumeScale4[2]+"", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[3], gridX[0], gridY[7], leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale4[2]==0?"-":data.leftPriceScale4[2]+"", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel4[3]+"", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale4[3]), gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale4[3]==0?"-":data.secondaryVolumeScale4[3]+"", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[3], gridX[0], gridY[7], leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale4[3]==0?"-":data.leftPriceScale4[3]+"", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					}
				} else {
					canvas.drawText("-", gridX[0], gridY[7]+(leftAxisTextSize/2), leftAxisPaint);
				}
			} else if (i==5) {
				if (data!=null) {
					colorForLevel(tabType, i, leftAxisPaint);
					if (period==periodOptions[0]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								// Row 5 is centred between gridY[8] and gridY[9], while the curves
								// put level 5 exactly on gridY[9] and the volume bars put it at
								// gridY[10].
								canvas.drawText(data.secondaryLeftLabel5[0]+"", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale5[0]), gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale5[0]==0?"-":data.secondaryVolumeScale5[0]+"", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[4], gridX[0], (gridY[9]+gridY[8])/2f+(leftAxisTextSize/2), leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale5[0]==0?"-":data.leftPriceScale5[0]+"", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else if (period==periodOptions[1]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel5[1]+"", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale5[1]), gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale5[1]==0?"-":data.secondaryVolumeScale5[1]+"", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[4], gridX[0], (gridY[9]+gridY[8])/2f+(leftAxisTextSize/2), leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale5[1]==0?"-":data.leftPriceScale5[1]+"", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else if (period==periodOptions[2]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel5[2]+"", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale5[2]), gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale5[2]==0?"-":data.secondaryVolumeScale5[2]+"", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[4], gridX[0], (gridY[9]+gridY[8])/2f+(leftAxisTextSize/2), leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale5[2]==0?"-":data.leftPriceScale5[2]+"", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					} else {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryLeftLabel5[3]+"", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
							} else {
								canvas.drawText(wholePart(data.volumeScale5[3]), gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(data.secondaryVolumeScale5[3]==0?"-":data.secondaryVolumeScale5[3]+"", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
								} else {
									canvas.drawText(priceScaleLabels[4], gridX[0], (gridY[9]+gridY[8])/2f+(leftAxisTextSize/2), leftAxisPaint);
								}
							} else {
								canvas.drawText(data.leftPriceScale5[3]==0?"-":data.leftPriceScale5[3]+"", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
							}
						}
					}
				} else {
					canvas.drawText("-", gridX[0], (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), leftAxisPaint);
				}
			} else {
				// The last row needs both data and headerRight. If either is null it shows a dash.
				if (data!=null&&headerRight!=null) {
					// Only secondary mode outside highlight tints headerRight through
					// colorForLevel as level 6. The secondary highlight case and the non-secondary
					// case draw it in the reset colour.
					if (data.secondary) {
						if (highlightMode) {
							canvas.drawText(headerRight, gridX[0], (gridY[9]+gridY[10])/2f+(leftAxisTextSize/2), leftAxisPaint);
						} else {
							colorForLevel(tabType, i, leftAxisPaint);
							canvas.drawText(headerRight, gridX[0], (gridY[9]+gridY[10])/2f+(leftAxisTextSize/2), leftAxisPaint);
						}
					} else {
						canvas.drawText(headerRight, gridX[0], (gridY[9]+gridY[10])/2f+(leftAxisTextSize/2), leftAxisPaint);
					}
				} else {
					canvas.drawText("-", gridX[0], (gridY[9]+gridY[10])/2f+(leftAxisTextSize/2), leftAxisPaint);
				}
			}
		}
	}

	// Right axis: header, five scale levels (top to bottom) and footer
	@Override
	public void drawHorizontalLines(Canvas canvas) {
		// Uses the same seven-row vertical layout as the left column. x is
		// gridX[0]+viewWidth-rightPadding, and the vertical centring reuses leftAxisTextSize even
		// though the text is drawn with rightAxisPaint.
		for (int i=0; i<7; i++) {
			resetRightAxisPaint();
			// Every row is tinted by colorForAxisLevel right after the reset. Unlike the left
			// column, the colour here does not depend on data or highlightMode being set.
			colorForAxisLevel(tabType, i, rightAxisPaint);
			if (i==0) {
				// Row 0 shows footerLeft, or a dash when it is null, whatever the state of data.
				if (footerLeft==null) {
					canvas.drawText("-", gridX[0]+viewWidth-rightPadding, (gridY[0]+gridY[1])/2f+(leftAxisTextSize/2), rightAxisPaint);
				} else {
					colorForAxisLevel(tabType, i, rightAxisPaint);
					canvas.drawText(footerLeft, gridX[0]+viewWidth-rightPadding, (gridY[0]+gridY[1])/2f+(leftAxisTextSize/2), rightAxisPaint);
				}
			} else if (i==1) {
				// With data null the scale rows show dashes, except row 3, which shows "0", the
				// same as on the left side.
				if (data!=null) {
					if (period==periodOptions[0]) {
						// Volume-style rows print secondaryRightLabel1 or rightLabel1 for this
						// period, converted with an empty-string concatenation.
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel1[0]+"", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel1[0]+"", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							// For secondary price rows the roles are swapped relative to the left
							// column. Highlight shows priceScaleLabels, and the normal view shows
							// the secondary right scale formatted by ChartMath.formatNumber with
							// activity.
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[0], gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale1[0]), gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
								}
							} else {
								// Non-secondary price rows print rightPriceScale1 unformatted and
								// with no zero-to-dash check. These are the levels addCurvePoint
								// uses when it is passed true.
								canvas.drawText(data.rightPriceScale1[0]+"", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else if (period==periodOptions[1]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel1[1]+"", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel1[1]+"", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[0], gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale1[1]), gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
								}
							} else {
								canvas.drawText(data.rightPriceScale1[1]+"", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else if (period==periodOptions[2]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel1[2]+"", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel1[2]+"", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[0], gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale1[2]), gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
								}
							} else {
								canvas.drawText(data.rightPriceScale1[2]+"", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel1[3]+"", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel1[3]+"", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[0], gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale1[3]), gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
								}
							} else {
								canvas.drawText(data.rightPriceScale1[3]+"", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					}
				} else {
					canvas.drawText("-", gridX[0]+viewWidth-rightPadding, (gridY[1]+gridY[2])/2f+(leftAxisTextSize/2), rightAxisPaint);
				}
			} else if (i==2) {
				if (data!=null) {
					if (period==periodOptions[0]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								// Row 2 follows the same pattern as row 1 at gridY[3], reading the
								// second entry set of each label and scale family.
								canvas.drawText(data.secondaryRightLabel2[0]+"", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel2[0]+"", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[1], gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale2[0]), gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
								}
							} else {
								canvas.drawText(data.rightPriceScale2[0]+"", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else if (period==periodOptions[1]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel2[1]+"", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel2[1]+"", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[1], gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale2[1]), gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale2[1]+"", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else if (period==periodOptions[2]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel2[2]+"", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel2[2]+"", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[1], gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale2[2]), gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale2[2]+"", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel2[3]+"", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel2[3]+"", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[1], gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale2[3]), gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale2[3]+"", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					}
				} else {
					canvas.drawText("-", gridX[0]+viewWidth-rightPadding, gridY[3]+(leftAxisTextSize/2), rightAxisPaint);
				}
			} else if (i==3) {
				if (data!=null) {
					if (period==periodOptions[0]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								// Row 3 prints the benchmark-level labels on gridY[5], and has no
								// special zero handling on this side either.
								canvas.drawText(data.secondaryRightLabel3[0]+"", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel3[0]+"", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[2], gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale3[0]), gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale3[0]+"", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else if (period==periodOptions[1]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel3[1]+"", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel3[1]+"", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[2], gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale3[1]), gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale3[1]+"", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else if (period==periodOptions[2]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel3[2]+"", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel3[2]+"", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[2], gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale3[2]), gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale3[2]+"", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel3[3]+"", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel3[3]+"", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[2], gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale3[3]), gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale3[3]+"", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					}
				} else {
					// Without data the middle row again shows "0", which keeps the two axis
					// columns symmetric.
					canvas.drawText("0", gridX[0]+viewWidth-rightPadding, gridY[5]+(leftAxisTextSize/2), rightAxisPaint);
				}
			} else if (i==4) {
				if (data!=null) {
					if (period==periodOptions[0]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								// Row 4 reads the fourth entry set of each family and is drawn on
								// gridY[7].
								canvas.drawText(data.secondaryRightLabel4[0]+"", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel4[0]+"", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[3], gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale4[0]), gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale4[0]+"", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else if (period==periodOptions[1]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel4[1]+"", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel4[1]+"", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[3], gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale4[1]), gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale4[1]+"", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else if (period==periodOptions[2]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel4[2]+"", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel4[2]+"", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[3], gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale4[2]), gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale4[2]+"", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel4[3]+"", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel4[3]+"", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[3], gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale4[3]), gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale4[3]+"", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					}
				} else {
					canvas.drawText("-", gridX[0]+viewWidth-rightPadding, gridY[7]+(leftAxisTextSize/2), rightAxisPaint);
				}
			} else if (i==5) {
				if (data!=null) {
					if (period==periodOptions[0]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								// Row 5 is centred between gridY[8] and gridY[9], matching the
								// left column.
								canvas.drawText(data.secondaryRightLabel5[0]+"", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel5[0]+"", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[4], gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale5[0]), gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale5[0]+"", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else if (period==periodOptions[1]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel5[1]+"", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel5[1]+"", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[4], gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale5[1]), gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale5[1]+"", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else if (period==periodOptions[2]) {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel5[2]+"", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel5[2]+"", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[4], gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale5[2]), gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale5[2]+"", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else {
						if (tabType.equals(tabCodes[1])) {
							if (data.secondary) {
								canvas.drawText(data.secondaryRightLabel5[3]+"", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText(data.rightLabel5[3]+"", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						} else if (tabType.equals(tabCodes[2])) {
							if (data.secondary) {
								if (highlightMode) {
									canvas.drawText(priceScaleLabels[4], gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
								} else {
									canvas.drawText(ChartMath.formatNumber(activity, data.secondaryRightScale5[3]), gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);

								}
							} else {
								canvas.drawText(data.rightPriceScale5[3]+"", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					}
				} else {
					canvas.drawText("-", gridX[0]+viewWidth-rightPadding, (gridY[8]+gridY[9])/2f+(leftAxisTextSize/2), rightAxisPaint);
				}
			} else {
				// The last row needs both data and footerRight. If either is null it shows a dash.
				if (data!=null&&footerRight!=null) {
					if (data.secondary) {
						if (highlightMode) {
							canvas.drawText(footerRight, gridX[0]+viewWidth-rightPadding, (gridY[9]+gridY[10])/2f+(leftAxisTextSize/2), rightAxisPaint);
						} else {
							// In secondary mode outside highlight, only tabCodes[1] shows
							// footerRight. Any other tab draws an empty string, so the slot is
							// blank, not a dash.
							if (tabType.equals(tabCodes[1])) {
								canvas.drawText(footerRight, gridX[0]+viewWidth-rightPadding, (gridY[9]+gridY[10])/2f+(leftAxisTextSize/2), rightAxisPaint);
							} else {
								canvas.drawText("", gridX[0]+viewWidth-rightPadding, (gridY[9]+gridY[10])/2f+(leftAxisTextSize/2), rightAxisPaint);
							}
						}
					} else {
						canvas.drawText(footerRight, gridX[0]+viewWidth-rightPadding, (gridY[9]+gridY[10])/2f+(leftAxisTextSize/2), rightAxisPaint);
					}
				} else {
					canvas.drawText("-", gridX[0]+viewWidth-rightPadding, (gridY[9]+gridY[10])/2f+(leftAxisTextSize/2), rightAxisPaint);
				}
			}
		}
	}

	/**
	 * Draws one volume bar per column, and only when data is set and showVerticalData is true.
	 * hasVol is checked later, inside each bar helper, so this loop still parses every record when
	 * bars are off.
	 */
	@Override
	public void drawPriceSeries(Canvas canvas) {
		if (data==null)
			return;
		if (!showVerticalData)
			return;
		// records are walked from the newest index down while columns go left to right
		for (int i=verticalLineCount, j=0; j<verticalLineCount+1&&i>=0; i--, j++) {
			// The loop runs verticalLineCount+1 times. With verticalLineCount 4, items 4, 3, 2, 1
			// and 0 land in columns 0 to 4, so items needs at least verticalLineCount+1 entries to
			// fill every column.
			int vol = 0;
			// Secondary mode reads secondaryVolume and the normal mode reads volume. The bars are
			// then measured against the matching secondary or normal volume scales.
			if (data.secondary) {
				try {
					// Commas are stripped before parsing, so "12,345" becomes 12345. Decimal,
					// blank or null text, or an index past the end of items, throws inside the try
					// and yields 0, which then takes the no-band path in the bar helper.
					vol = Integer.parseInt(data.items.get(i).secondaryVolume.trim().replaceAll(",", ""));
				} catch (Exception e) {
					vol=0;
				}
			} else {
				try {
					vol = Integer.parseInt(data.items.get(i).volume.trim().replaceAll(",", ""));
				} catch (Exception e) {
					vol=0;
				}
			}
			// Only the scale index passed to the bar helper changes between these branches: 0, 1
			// and 2 for the matching periodOptions and 3 for anything else.
			if (period==periodOptions[0]) {
				if (data.secondary) {
					drawSecondaryVolumeBar(0, j, vol, leftPadding, columnWidth, canvas);
				} else {
					drawVolumeBar(0, j, vol, leftPadding, columnWidth, canvas);
				}
			} else if (period==periodOptions[1]) {
				if (data.secondary) {
					drawSecondaryVolumeBar(1, j, vol, leftPadding, columnWidth, canvas);
				} else {
					drawVolumeBar(1, j, vol, leftPadding, columnWidth, canvas);
				}
			} else if (period==periodOptions[2]) {
				if (data.secondary) {
					drawSecondaryVolumeBar(2, j, vol, leftPadding, columnWidth, canvas);
				} else {
					drawVolumeBar(2, j, vol, leftPadding, columnWidth, canvas);
				}
			} else {
				if (data.secondary) {
					drawSecondaryVolumeBar(3, j, vol, leftPadding, columnWidth, canvas);
				} else {
					drawVolumeBar(3, j, vol, leftPadding, columnWidth, canvas);
				}
			}
		}
	}

	/**
	 * Draws the bar for column j against the five volume levels of period index i. The x span runs
	 * from lp+j*cw to one column width on, minus dividerWidth, which leaves a gap between columns.
	 * For example, lp 10, cw 20, dividerWidth 2 and j 2 give 50 to 68. The lower edge is fixed at
	 * gridY[10]-leftAxisTextSize/3.
	 */
	private void drawVolumeBar(int i, int j, int vol, float lp, float cw, Canvas canvas) {
		if (!hasVol)
			return;
		// A volume exactly equal to a level gets a bar whose top edge is that level's line: level
		// 1 at gridY[1], level 2 at gridY[3], level 3 at gridY[5], level 4 at gridY[7] and level 5
		// at gridY[10]. Levels are tested from 5 upward, so if two levels hold the same number the
		// lower one wins.
		if (vol==data.volumeScale5[i]) {
			canvas.drawRect(lp+j*cw, gridY[10], lp+j*cw+cw-dividerWidth, gridY[10]-leftAxisTextSize/3, upVolPaint);
		} else if (vol==data.volumeScale4[i]) {
			canvas.drawRect(lp+j*cw, gridY[7], lp+j*cw+cw-dividerWidth, gridY[10]-leftAxisTextSize/3, upVolPaint);
		} else if (vol==data.volumeScale3[i]) {
			canvas.drawRect(lp+j*cw, gridY[5], lp+j*cw+cw-dividerWidth, gridY[10]-leftAxisTextSize/3, upVolPaint);
		} else if (vol==data.volumeScale2[i]) {
			canvas.drawRect(lp+j*cw, gridY[3], lp+j*cw+cw-dividerWidth, gridY[10]-leftAxisTextSize/3, upVolPaint);
		} else if (vol==data.volumeScale1[i]) {
			canvas.drawRect(lp+j*cw, gridY[1], lp+j*cw+cw-dividerWidth, gridY[10]-leftAxisTextSize/3, upVolPaint);
		} else {
			// Otherwise h is vol divided by the value-per-pixel ratio of the band that vol lies
			// strictly inside, where the bands are the pairs of adjacent levels. For example,
			// levels 1000 and 2000 spread over 100 pixels give 10 per pixel, so vol 1500 gives h
			// 150.
			float h = 0;
			if (vol>data.volumeScale5[i]&&vol<data.volumeScale4[i]) {
				h = (vol)/((data.volumeScale4[i]-data.volumeScale5[i])/(gridY[10]-gridY[7]));
			} else if (vol>data.volumeScale4[i]&&vol<data.volumeScale3[i]) {
				h = (vol)/((data.volumeScale3[i]-data.volumeScale4[i])/(gridY[7]-gridY[5]));
			} else if (vol>data.volumeScale3[i]&&vol<data.volumeScale2[i]) {
				h = (vol)/((data.volumeScale2[i]-data.volumeScale3[i])/(gridY[5]-gridY[3]));
			} else if (vol>data.volumeScale2[i]&&vol<data.volumeScale1[i]) {
				h = (vol)/((data.volumeScale1[i]-data.volumeScale2[i])/(gridY[3]-gridY[1]));
			}
			
			// A vol inside no band leaves h at 0. That covers 0 from a failed parse and values
			// below level 5 or above level 1. h is then replaced by minus one dp scaled by
			// DimensionTextUtility and cast to int, which moves the top edge down by that amount.
			if (h==0) {
				h = -(int)DimensionTextUtility.scaleDp(activity, 1);
			}
			// The top edge is gridY[10] minus h minus the height of the gridY[8] to gridY[9] band.
			// For example, gridY[10] 300, gridY[9] 280, gridY[8] 260 and h 40 give a top at 220.
			canvas.drawRect(j*cw+lp, gridY[10]-h-(gridY[9]-gridY[8]), j*cw+lp+cw-dividerWidth, gridY[10]-leftAxisTextSize/3, upVolPaint);
		}

	}

	/**
	 * Builds the primary curve and hands the path and the two point lists to drawPolyline. Unlike
	 * drawPriceSeries, it does not check showVerticalData.
	 */
	@Override
	public void drawOverlay(Canvas canvas) {
		if (data ==null)
			return;
		Path path = new Path();
		ArrayList<Float> x = new ArrayList<Float>();
		ArrayList<Float> y = new ArrayList<Float>();
		// Uses the same reversed walk as the volume bars, so a curve point and a bar for the same
		// record share column j.
		for (int i=verticalLineCount, j=0; j<verticalLineCount+1&&i>=0; i--, j++) {
			float value = 0;
			// In secondary mode the plotted value is the record's volume text, parsed as a float
			// after trimming and removing commas. Otherwise it is rightPrice. Unparsable or null
			// text, or a missing item, gives 0.
			if (data.secondary) {
				try {
					value = Float.parseFloat(data.items.get(i).volume.trim().replaceAll(",", ""));
				} catch (Exception e) {
					value = 0;
				}
			} else {
				try {
					value = Float.parseFloat(data.items.get(i).rightPrice.trim().replaceAll(",", ""));
				} catch (Exception e) {
					value = 0;
				}
			}

			// Each point sits at the horizontal centre of its column, so columnX needs
			// verticalLineCount+2 entries. For example, columnX[1] 40 and columnX[2] 60 put column
			// 1's point at 50.
			float pointX = (columnX[j]+columnX[j+1])/2f;

			if (period==periodOptions[0]) {
				if (data.secondary) {
					// In secondary mode nothing is collected while highlightMode is on, so
					// drawPolyline then receives empty lists and an empty path.
					if (!highlightMode) {
						collectLinePoint(0, j, value, x, y, pointX, path);
					}
				} else {
					// Passing true makes addCurvePoint map the value against the right price
					// scales, the same levels the right axis prints for non-secondary price rows.
					addCurvePoint(0, j, x, y, value, true, pointX, path);
				}
			} else if (period==periodOptions[1]) {
				if (data.secondary) {
					if (!highlightMode) {
						collectLinePoint(1, j, value, x, y, pointX, path);
					}
				} else {
					addCurvePoint(1, j, x, y, value, true, pointX, path);
				}
			} else if (period==periodOptions[2]) {
				if (data.secondary) {
					if (!highlightMode) {
						collectLinePoint(2, j, value, x, y, pointX, path);
					}
				} else {
					addCurvePoint(2, j, x, y, value, true, pointX, path);
				}
			} else {
				if (data.secondary) {
					if (!highlightMode) {
						collectLinePoint(3, j, value, x, y, pointX, path);
					}
				} else {
					addCurvePoint(3, j, x, y, value, true, pointX, path);
				}
			}
		}
		drawPolyline(canvas, path, x, y);
	}
	
	/**
	 * Draws a second curve with secondLinePaint and marks each point with secondPointPaint. In
	 * secondary mode it plots secondaryPrice against levels parsed from priceScaleLabels;
	 * otherwise it plots leftPrice against the left price scales. Nothing is drawn when data is
	 * null.
	 */
	@Override
	public void drawFooter(Canvas canvas) {
		if (data !=null) {
			float value = 0;
			if (data.secondary) {
				Path path = new Path();
				ArrayList<Float> x = new ArrayList<Float>();
				ArrayList<Float> y = new ArrayList<Float>();
				// Here data.items.get(i) and the trim call sit outside any try. items must hold at
				// least verticalLineCount+1 entries and each secondaryPrice must be non-null, or
				// the exception leaves drawFooter.
				for (int i=verticalLineCount, j=0; j<verticalLineCount+1&&i>=0; i--, j++) {
					StringBuilder sb;
					if (data.secondary) {
						sb = new StringBuilder(data.items.get(i).secondaryPrice.trim().replaceAll(",", ""));
					} else {
						sb = new StringBuilder(data.items.get(i).price.trim().replaceAll(",", ""));
					}

					// Text that does not parse after trimming and comma removal plots as 0. That 0
					// then goes through the same level mapping as real values, so it appears as a
					// point, not as a gap.
					try {
						value = Float.parseFloat(sb.toString());
					} catch (Exception e) {
						value = 0;
					}

					float pointX = (columnX[j]+columnX[j+1])/2f;

					if (period==periodOptions[0]) {
						// addConfigCurvePoint parses priceScaleLabels on every call, so each of
						// the five labels must be plain numeric text. Otherwise its
						// NumberFormatException propagates out of drawFooter.
						addConfigCurvePoint(0, j, x, y, value, pointX, path);
					} else if (period==periodOptions[1]) {
						addConfigCurvePoint(1, j, x, y, value, pointX, path);
					} else if (period==periodOptions[2]) {
						addConfigCurvePoint(2, j, x, y, value, pointX, path);
					} else {
						addConfigCurvePoint(3, j, x, y, value, pointX, path);
					}
				}

				// The path is built only after all points are collected. moveTo starts at the
				// first point and lineTo joins each later one in column order, so an empty list
				// leaves the path empty and nothing is stroked.
				for (int m=0, n=x.size(); m<n; m++) {
					if (m==0) {
						path.moveTo(x.get(m), y.get(m));
					} else {
						path.lineTo(x.get(m), y.get(m));
					}
				}
				// The line is drawn before the markers so the points sit on top of it.
				canvas.drawPath(path, secondLinePaint);

				for (int i=0, j=x.size(); i<j; i++) {
					canvas.drawPoint(x.get(i), y.get(i), secondPointPaint);
				}
			} else {
				Path path = new Path();
				ArrayList<Float> x = new ArrayList<Float>();
				ArrayList<Float> y = new ArrayList<Float>();

				for (int i=verticalLineCount, j=0; j<verticalLineCount+1&&i>=0; i--, j++) {

					// leftPrice must be non-null and items long enough here too, because this read
					// is outside the try. The value is mapped against the left price scales
					// because addCurvePoint receives false.
					StringBuilder sb = new StringBuilder(data.items.get(i).leftPrice.trim().replaceAll(",", ""));

					try {
						value = Float.parseFloat(sb.toString());
					} catch (Exception e) {
						value = 0;
					}

					// parsed but the result is not used
					StringBuilder sb1 = new StringBuilder(data.items.get(i).rightPrice.trim().replaceAll(",", ""));
					try {
						float vol = Float.parseFloat(sb1.toString());
					} catch (Exception e) {
					}

					// Uses the same column-centre x as drawOverlay, so this curve's points line up
					// vertically with the primary curve and the bars.
					float pointX = (columnX[j]+columnX[j+1])/2f;

					if (period==periodOptions[0]) {
						addCurvePoint(0, j, x, y, value, false, pointX, path);

					} else if (period==periodOptions[1]) {
						addCurvePoint(1, j, x, y, value, false, pointX, path);
					} else if (period==periodOptions[2]) {
						addCurvePoint(2, j, x, y, value, false, pointX, path);
					} else {
						addCurvePoint(3, j, x, y, value, false, pointX, path);
					}
				}

				// Joins the points with the same moveTo-then-lineTo order as the secondary branch
				// and draws with the same two paints, so both modes look alike.
				for (int m=0, n=x.size(); m<n; m++) {
					if (m==0) {
						path.moveTo(x.get(m), y.get(m));
					} else {
						path.lineTo(x.get(m), y.get(m));
					}
				}
				canvas.drawPath(path, secondLinePaint);

				for (int i=0, j=x.size(); i<j; i++) {
					canvas.drawPoint(x.get(i), y.get(i), secondPointPaint);
				}
			}
		}
	}

	// Maps a value onto the five-level vertical scale and appends the point
	private void addCurvePoint(int period, int i, ArrayList<Float> x, ArrayList<Float> y, float value, boolean rightScale, float pointX, Path path) {
		// Each call appends exactly one x and one y on every branch. This keeps the two lists
		// aligned by index for the path loops in drawFooter and for drawPolyline. Smaller y values
		// are higher on screen, so larger values get smaller y.
		float initBenchmark = 0;
		float initFlat = 0;
		float initUp = 0;
		float initDown = 0;
		float initDownTop = 0;
		
		// rightScale true reads the right price scales, and false reads the left ones. Level 1 is
		// at gridY[1], level 2 at gridY[3], level 3 (the benchmark) at gridY[5], level 4 at
		// gridY[7] and level 5 at gridY[9]. The values are assumed to fall from level 1 to level 5.
		if (rightScale) {
			initBenchmark = data.rightPriceScale3[period];
			initFlat = data.rightPriceScale1[period];
			initUp = data.rightPriceScale2[period];
			initDown = data.rightPriceScale5[period];
			initDownTop = data.rightPriceScale4[period];
		} else {
			initBenchmark = data.leftPriceScale3[period];
			initFlat = data.leftPriceScale1[period];
			initUp = data.leftPriceScale2[period];
			initDown = data.leftPriceScale5[period];
			initDownTop = data.leftPriceScale4[period];
		}
		
		// Values above the benchmark map into the upper half between gridY[1] and gridY[5]. Exact
		// matches with level 1 or level 2 snap to their line before any interpolation is tried.
		if (value>initBenchmark) {
			if (value==initFlat) {
				y.add(gridY[1]);
			} else if (value==initUp) {
				y.add(gridY[3]);
			} else {
				if (value<initUp) {
					// Example: benchmark 100, level 2 is 110, gridY[3] is 50 and gridY[5] is 100.
					// Then value 105 gives 50 + 5/(10/50) = 75.
					y.add((gridY[3]+(int)((initUp-value)/((initUp-initBenchmark)/(gridY[5]-gridY[3])))));
				} else {
					// Between levels 1 and 2: with level 1 at 120, level 2 at 110, gridY[1] 0 and
					// gridY[3] 50, value 115 gives 0 + 5/(10/50) = 25. A value above level 1 also
					// lands here and gets a y above gridY[1]. The int cast truncates the pixel
					// offset before it is added to the line.
					y.add((gridY[1]+(int)((initFlat-value)/((initFlat-initUp)/(gridY[3]-gridY[1])))));
				}
			}

			x.add(pointX);
		} else if (value==initBenchmark) {
			x.add(pointX);
			y.add(gridY[5]);
		} else {
			// Values below the benchmark map into the lower half between gridY[5] and gridY[9].
			// Exact matches with level 5 or level 4 snap to gridY[9] or gridY[7].
			if (value==initDown) {
				y.add(gridY[9]);
			} else if (value==initDownTop) {
				y.add(gridY[7]);
			} else {
				if (value>initDown&&value<initDownTop) {
					// Between levels 4 and 5: with level 4 at 90, level 5 at 80, gridY[7] 150 and
					// gridY[9] 200, value 85 gives 150 + 5/(10/50) = 175.
					y.add((gridY[7]+(int)((initDownTop-value)/((initDownTop-initDown)/(gridY[9]-gridY[7])))));
				} else {
					// Used for values between the benchmark and level 4, and also for values below
					// level 5, since those fail the test above. For example, benchmark 100, level
					// 4 at 90, gridY[5] 100 and gridY[7] 150 give 125 for value 95, and 250 for
					// value 70.
					y.add((gridY[5]+(int)((initBenchmark-value)/((initBenchmark-initDownTop)/(gridY[7]-gridY[5])))));
				}
			}

			x.add(pointX);
		}

	}

	// Whole-number part of a scale level, truncated toward zero
	private static String wholePart(float value) {
		// The long cast drops the fraction toward zero. A NaN becomes 0, and magnitudes beyond the
		// long range clamp to its maximum or minimum.
		return Long.toString((long) value);
	}

	// Same mapping as addCurvePoint, with the levels taken from the price scale labels
	private void addConfigCurvePoint(int period, int i, ArrayList<Float> x, ArrayList<Float> y, float value, float pointX, Path path) {
		// Label positions map to levels as index 0 to level 1 through index 4 to level 5, with
		// index 2 as the benchmark. For example, labels "120", "110", "100", "90" and "80" give
		// the same levels as the worked examples in addCurvePoint.
		float initBenchmark = Float.parseFloat(priceScaleLabels[2]);
		float initFlat = Float.parseFloat(priceScaleLabels[0]);
		float initUp = Float.parseFloat(priceScaleLabels[1]);
		float initDown = Float.parseFloat(priceScaleLabels[4]);
		float initDownTop = Float.parseFloat(priceScaleLabels[3]);

		// The branches and pixel formulas match addCurvePoint line for line. A change to one
		// mapping needs the same change here to keep both curves and the axis labels on one
		// vertical scale.
		if (value>initBenchmark) {
			if (value==initFlat) {
				y.add(gridY[1]);
			} else if (value==initUp) {
				y.add(gridY[3]);
			} else {
				if (value<initUp) {
					y.add((gridY[3]+(int)((initUp-value)/((initUp-initBenchmark)/(gridY[5]-gridY[3])))));
				} else {
					y.add((gridY[1]+(int)((initFlat-value)/((initFlat-initUp)/(gridY[3]-gridY[1])))));
				}
			}

			x.add(pointX);
		} else if (value==initBenchmark) {
			x.add(pointX);
			y.add(gridY[5]);
		} else {
			if (value==initDown) {
				y.add(gridY[9]);
			} else if (value==initDownTop) {
				y.add(gridY[7]);
			} else {
				if (value>initDown&&value<initDownTop) {
					y.add((gridY[7]+(int)((initDownTop-value)/((initDownTop-initDown)/(gridY[9]-gridY[7])))));
				} else {
					y.add((gridY[5]+(int)((initBenchmark-value)/((initBenchmark-initDownTop)/(gridY[7]-gridY[5])))));
				}
			}

			x.add(pointX);
		}
	}

	/**
	 * Uses the same bar geometry as drawVolumeBar, with levels from the secondaryVolumeScale
	 * arrays. These are the values the left axis prints for secondary price rows in highlight
	 * mode.
	 */
	private void drawSecondaryVolumeBar(int i, int j, int vol, float lp, float cw, Canvas canvas) {
		if (!hasVol)
			return;
		// Exact level matches are again tested from level 5 upward, and each gives a bar topped at
		// that level's line, with level 5 at gridY[10].
		if (vol==data.secondaryVolumeScale5[i]) {
			canvas.drawRect(lp+j*cw, gridY[10], lp+j*cw+cw-dividerWidth, gridY[10]-leftAxisTextSize/3, upVolPaint);
		} else if (vol==data.secondaryVolumeScale4[i]) {
			canvas.drawRect(lp+j*cw, gridY[7], lp+j*cw+cw-dividerWidth, gridY[10]-leftAxisTextSize/3, upVolPaint);
		} else if (vol==data.secondaryVolumeScale3[i]) {
			canvas.drawRect(lp+j*cw, gridY[5], lp+j*cw+cw-dividerWidth, gridY[10]-leftAxisTextSize/3, upVolPaint);
		} else if (vol==data.secondaryVolumeScale2[i]) {
			canvas.drawRect(lp+j*cw, gridY[3], lp+j*cw+cw-dividerWidth, gridY[10]-leftAxisTextSize/3, upVolPaint);
		} else if (vol==data.secondaryVolumeScale1[i]) {
			canvas.drawRect(lp+j*cw, gridY[1], lp+j*cw+cw-dividerWidth, gridY[10]-leftAxisTextSize/3, upVolPaint);
		} else {
			// h is vol divided by the value-per-pixel ratio of the secondary band that vol lies
			// strictly inside. A vol equal to no level and inside no band keeps h at 0.
			float h = 0;
			if (vol>data.secondaryVolumeScale5[i]&&vol<data.secondaryVolumeScale4[i]) {
				h = (vol)/((data.secondaryVolumeScale4[i]-data.secondaryVolumeScale5[i])/(gridY[10]-gridY[7]));
			} else if (vol>data.secondaryVolumeScale4[i]&&vol<data.secondaryVolumeScale3[i]) {
				h = (vol)/((data.secondaryVolumeScale3[i]-data.secondaryVolumeScale4[i])/(gridY[7]-gridY[5]));
			} else if (vol>data.secondaryVolumeScale3[i]&&vol<data.secondaryVolumeScale2[i]) {
				h = (vol)/((data.secondaryVolumeScale2[i]-data.secondaryVolumeScale3[i])/(gridY[5]-gridY[3]));
			} else if (vol>data.secondaryVolumeScale2[i]&&vol<data.secondaryVolumeScale1[i]) {
				h = (vol)/((data.secondaryVolumeScale1[i]-data.secondaryVolumeScale2[i])/(gridY[3]-gridY[1]));
			}

			// A zero h becomes minus one scaled dp, cast to int. The top edge is then computed
			// from gridY[10], h and the gridY[8] to gridY[9] band height, exactly as for the
			// normal volume bars.
			if (h==0) {
				h = -(int)DimensionTextUtility.scaleDp(activity, 1);
			}
			canvas.drawRect(j*cw+lp, gridY[10]-h-(gridY[9]-gridY[8]), j*cw+lp+cw-dividerWidth, gridY[10]-leftAxisTextSize/3, upVolPaint);
		}
	}
	
}
