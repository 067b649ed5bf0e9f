/*
 * Draws an intraday chart over one or more time ranges, with an upper area for three series and an
 * optional lower area for a fourth. setData parses the ranges, and setDataType with updateLabels
 * chooses the series, scale and axis labels. onDraw lays out both areas, maps each point's clock
 * time onto the x axis, and draws grid, hour ticks and lines. Touch moves and
 * ChartGestureListener3 share the crosshair fields. setData and updateLabels must run before the
 * first draw, since onDraw reads the ranges and labels.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.object.BarChartData;
import com.drateto.variable.object.BarItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;
import java.util.Properties;

public class ChartView2 extends View {
	private static int LABEL_TOP = 0;
	private static int LABEL_UPPER_MID = 1;
	private static int LABEL_MID = 2;
	private static int LABEL_LOWER_MID = 3;
	private static int LABEL_BOTTOM = 4;
	private final int labelCount = 5;
	/**
	 * Axis label texts indexed by the LABEL_ constants and filled by updateLabels.
	 */
	private String labels[] = new String[labelCount];
	private int dataType;
	/**
	 * One row per time range: start hour, start minute, end hour, end minute.
	 */
	private int[][] timeRanges;
	/**
	 * Sum of all range lengths in minutes, used as the divisor that maps minutes to x.
	 */
	private int totalMinutes;
	private boolean dataMode;
	/**
	 * Each inner pair holds the left and right pixel edges, set by layoutBounds on every draw.
	 */
	int[][] xBounds = new int[2][2];		// [0]=upper area, [1]=lower area
	/**
	 * Each pair holds the top and bottom pixel edges of the same areas.
	 */
	int[][] yBounds = new int[2][2];
	private int upperAreaHeight = 0;
	private int lowerAreaHeight = 0;
	private boolean loaded = false;
	private int textSize;
	private float labelWidth = 0;
	private Properties properties;
	private int[] colors = new int[] {Color.YELLOW, Color.RED, Color.GREEN, Color.CYAN};
	public ArrayList<BarItem> points;
	/**
	 * Pixel x of every point from the last draw, read by touch handling to find the point under
	 * the finger.
	 */
	int[] xPositions;
	public double startPrice;
	public double endPrice;
	public double maxPrice;
	public double minPrice;
	/**
	 * Index into points of the point under the crosshair, reset to the last point while crosshair
	 * mode is off.
	 */
	int selectedIndex;
	boolean crosshairMode;
	public BarChartData data;
	public int pointCount;
	Context context;
	private boolean lowerAreaHidden = false;
	ValueListener listener;
	/**
	 * Set by the first touch inside the chart in crosshair mode, which reports value 0 to the
	 * listener instead of selecting.
	 */
	boolean touchStarted;
	private boolean dragging = false;
	private GestureDetector gestureDetector;
	/**
	 * downX is written by the gesture listener's onDown in crosshair mode and lastX on each move,
	 * and a long press compares their distance with 5dp.
	 */
	double downX = 0;
	double lastX = 0;
	
	public ChartView2(Context context, ValueListener listener) {
		super(context);
		this.context = context;
		properties = ConfigLoader.loadMessageProperties(context);
		textSize = (int) DimensionTextUtility.scaleDp((Activity) context, 14);
		this.listener = listener;
		gestureDetector = new GestureDetector(this.getContext(),new ChartGestureListener3(this));
	}
	
	public void setDataType(int type) {
		dataType = type;
	}
	
	public void setDataMode(boolean mode) {
		dataMode = mode;
	}
	
	public void setLowerAreaHidden(boolean close) {
		lowerAreaHidden = close;
	}
	
	/**
	 * Picks the series and scale for the current dataType, and any type other than 0, 1 or 2 keeps
	 * the previous selection.
	 */
	public void updateLabels() {
		pointCount = data.count;
		if (dataType == 0) {
			points = data.valueBars;
			startPrice = data.maxValue;
			endPrice = data.gapTotal;
			maxPrice = data.maxDiff;
			minPrice = data.minDiff;
		} else if (dataType == 1) {
			points = data.countBars;
			startPrice = data.maxCount;
			endPrice = data.dayCount;
			maxPrice = data.maxCountDiff;
			minPrice = data.minCountDiff;
		} else if (dataType == 2) {
			points = data.ratioBars;
			startPrice = data.maxRatio;
			endPrice = data.gapMax;
			maxPrice = data.maxRatioDiff;
			minPrice = data.minRatioDiff;
		}
	
			// The labels split startPrice to endPrice into quarters: for 100 and 0, mid is 50,
			// midUp 75 and midDown 25.
			if (pointCount > 0) {
			if (dataType == 2) {
				labels[LABEL_TOP] = String.format("%1.2f", startPrice);
				labels[LABEL_BOTTOM] = String.format("%1.2f", endPrice);
				// When startPrice is not positive, the three middle labels keep whatever they held
				// before.
				if(startPrice > 0) {
					double mid = startPrice - (startPrice - endPrice) / 2;
					double midUp = mid - (mid - startPrice) / 2;
					double midDown = mid - (mid - endPrice) / 2;
					labels[LABEL_MID] = String.format("%1.2f", mid);
					labels[LABEL_UPPER_MID] = String.format("%1.2f", midUp);
					labels[LABEL_LOWER_MID] = String.format("%1.2f", midDown);
				}
			} else {
				// Types 0 and 1 show values divided by 10000, so 250000 reads as 25.00.
				labels[LABEL_TOP] = String.format("%1.2f", startPrice/10000);
				labels[LABEL_BOTTOM] = String.format("%1.2f", endPrice/10000);
				if(startPrice > 0) {
					double mid = startPrice - (startPrice - endPrice) / 2;
					double midUp = mid - (mid - startPrice) / 2;
					double midDown = mid - (mid - endPrice) / 2;
					labels[LABEL_MID] = String.format("%1.2f", mid/10000);
					labels[LABEL_UPPER_MID] = String.format("%1.2f", midUp/10000);
					labels[LABEL_LOWER_MID] = String.format("%1.2f", midDown/10000);
				}
			}
			// With points present, the bottom label always reads 0, replacing the formatted value.
			labels[LABEL_BOTTOM] = "0";
		} else {
			labels[LABEL_TOP] = "";
			labels[LABEL_BOTTOM] = "";
			labels[LABEL_MID] = "";
			labels[LABEL_UPPER_MID] = "";
			labels[LABEL_LOWER_MID] = "";
		}
	}
	
	public void setData(BarChartData data) {
		this.data = data;
		// load time ranges
		int count = Integer.parseInt(data.labels[0]);
		timeRanges = new int[count][4];
		totalMinutes = 0;
		for (int i=0; i<count; i++) {
			timeRanges[i][0] = Integer.parseInt(data.labels[i+1].substring(0, 2));
			timeRanges[i][1] = Integer.parseInt(data.labels[i+1].substring(2, 4));
			timeRanges[i][2] = Integer.parseInt(data.labels[i+1].substring(4, 6));
			timeRanges[i][3] = Integer.parseInt(data.labels[i+1].substring(6, 8));
			// For example "09001130" adds 60*(11-9)+30-0 = 150 minutes.
			totalMinutes+=60 * (timeRanges[i][2] - timeRanges[i][0]) + timeRanges[i][3] - timeRanges[i][1];
		}
	}
	
	public BarChartData getData() {
		return this.data;
	}
	
	/**
	 * Formats the last valueBars point as zero-padded HHMM, so 9 and 5 give 0905, and it needs at
	 * least one point.
	 */
	public String getLastTime() {
		StringBuffer line = new StringBuffer();
		String hS = Integer.toString((int) data.valueBars.get(data.count - 1).hour);
		String mS = Integer.toString((int) data.valueBars.get(data.count - 1).minute);
		if(hS.length() == 1) {
			line.append("0").append(hS);
		} else {
			line.append(hS);
		}
		if(mS.length() == 1) {
			line.append("0").append(mS);
		} else {
			line.append(mS);
		}
		return line.toString();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextAlign(Align.LEFT);
		paint.setColor(Color.WHITE);
		paint.setTextSize(textSize);
		paint.setStyle(Style.FILL);
		// Reserves two text heights plus 4px at the bottom, where the hour labels go.
		layoutBounds(this.getWidth(), this.getHeight() - textSize * 2 - 4);
	
			int y = 0;
			int stepH = 0;
			y = yBounds[0][0] + textSize;
			// Label steps use a fifth of the upper height, while the grid below uses quarters.
			stepH = ((yBounds[0][1] - yBounds[0][0]) / (labelCount));
			canvas.drawText(labels[LABEL_TOP],
					labelWidth
							- DimensionTextUtility.measureTextWidth(labels[LABEL_TOP],
									textSize), y - 1, paint);
			canvas.drawText(labels[LABEL_UPPER_MID],
					labelWidth
							- DimensionTextUtility.measureTextWidth(
									labels[LABEL_UPPER_MID], textSize), y + stepH - 1,
					paint);
			y = yBounds[0][1] - stepH;
			canvas.drawText(labels[LABEL_LOWER_MID],
					labelWidth
							- DimensionTextUtility.measureTextWidth(
									labels[LABEL_LOWER_MID], textSize), y - 1, paint);
			y = yBounds[0][1];
			canvas.drawText(labels[LABEL_BOTTOM],
					labelWidth
							- DimensionTextUtility.measureTextWidth(labels[LABEL_BOTTOM],
									textSize), y - 1, paint);
			
			y = yBounds[1][0];
			String label = properties.getProperty("JB_DIFF_TEXT");
			// The diff caption is shown without its last character, and layoutBounds measures the
			// same trimmed text.
			label = label.substring(0, label.length() - 1);
			canvas.drawText(label, 
					labelWidth
						- DimensionTextUtility.measureTextWidth(label,
								textSize), 
					yBounds[1][0] + textSize,
					paint);
	
			canvas.drawRect(xBounds[0][0] - 3, yBounds[0][0], xBounds[0][1] + 4, yBounds[0][0] + 1, paint);
			y = yBounds[0][1];
				canvas.drawRect(xBounds[0][0] - 3, yBounds[0][1], xBounds[0][1] + 4, yBounds[0][1] + 1, paint);
				// Three dashed lines split the upper area into quarters, and the mid label is
				// drawn only when it sits more than a text height below the top label.
				stepH = ((yBounds[0][1] - yBounds[0][0]) / 4);
	
				paint.setColor(0xff3a3a3a);
				for (int i = 1; i < 4; i++) {
					y = (yBounds[0][0] + i * stepH);
					LayoutHelper.drawDashedLine(canvas, 0xff3a3a3a, xBounds[0][0], y, xBounds[0][1], y + 1);
					if (i==2) {
						if (y - (yBounds[0][0] + textSize) > textSize) {
							paint.setColor(Color.WHITE);
							canvas.drawText(labels[LABEL_MID],
									labelWidth
											- DimensionTextUtility.measureTextWidth(
													labels[LABEL_MID], textSize),
									y + textSize / 2, paint);
						}
					}
				}
	
				// The lower area gets dashed lines at its thirds.
				stepH = ((yBounds[1][1] - yBounds[1][0]) / 3);
				for (int i = 1; i < 3; i++) {
					y = (yBounds[1][0] + i * stepH);
					LayoutHelper.drawDashedLine(canvas, 0xff3a3a3a, xBounds[1][0], y, xBounds[0][1], y + 1);
				}
	
	
			paint.setColor(Color.YELLOW);
			paint.setStyle(Style.FILL);
	
			int pos = 0;
			// minutes elapsed since the first range start, accumulated over all ranges
			int cMinutes = 0;
			// ranges[i] receives the minute offset at which range i starts on the x axis, and
			// ranges[0] stays 0.
			int[] ranges = new int[timeRanges.length];
			for (int i = 0, counti = timeRanges.length; i < counti; i++) {
				int startHour = timeRanges[i][0];
				// One tick per whole hour, from the start hour to the end hour inclusive.
				int totalHour = timeRanges[i][2] - timeRanges[i][0] + 1;
				for (int j = 0; j < totalHour; j++) {
					String timeLabel = Integer.toString(startHour) + ":00";
					// Position is proportional to elapsed minutes, so 150 of 300 minutes lands
					// halfway across.
					pos = xBounds[1][0] + (xBounds[1][1] - xBounds[1][0]) * cMinutes / totalMinutes;
					// Skips the last tick of a non-final range that ends on the hour, because it
					// falls at the same x as the next range's first tick.
					if (!((i != counti - 1) && (j == totalHour - 1) && 0 == timeRanges[i][3])) {
						paint.setColor(Color.WHITE);
						canvas.drawText(timeLabel, pos - DimensionTextUtility.measureTextWidth(timeLabel, textSize)/2f, yBounds[1][1] + textSize, paint);
						paint.setColor(0xff3a3a3a);
						paint.setStyle(Style.FILL);
						canvas.drawRect(pos, yBounds[0][0] + 1, pos + 1, yBounds[0][1], paint);
						if(!lowerAreaHidden) {
							canvas.drawRect(pos, yBounds[1][0] + 1, pos + 1, yBounds[1][1], paint);
						}
					}
					startHour++;
					// A first hour starting at minute m adds 60-m, the last hour adds the end
					// minute and records the next range's offset, and others add 60. For
					// 09:30-11:30 the ticks fall at 0, 30 and 90, and cMinutes ends at 120.
					if ((0 == j) && (0 < timeRanges[i][1])) {
						if (0 == i) {
							cMinutes = 60 - timeRanges[i][1];
						} else {
							cMinutes += 60 - timeRanges[i][1];
						}
					} else if (j == totalHour - 1) {
						cMinutes += timeRanges[i][3];
						if (i != counti - 1) {
							ranges[i + 1] = cMinutes;
						}
	
					} else {
						cMinutes += 60;
					}
				}
	
	
			}
	
	
			if (pointCount > 0) {
	
				xPositions = new int[pointCount];
				double yPos = 0;
				double yPos0 = 0;
				int top = 0;
				int bottom = 0;
				double h = 0;
				double range = 0;
				double base = 0;
				for (int i = 0; i < pointCount; i++) {
					int hour = (int) points.get(i).hour;
					int minute = (int) points.get(i).minute;
					for (int j = 0, count2 = timeRanges.length; j < count2; j++) {
						// A point belongs to the first range that encloses its minute of day
						// inclusively, and points outside every range are not drawn and keep x 0.
						int rangeStart = timeRanges[j][0] * 60 + timeRanges[j][1];
						int pointTime = hour * 60 + minute;
						int rangeEnd = timeRanges[j][2] * 60 + timeRanges[j][3];
						if (rangeStart <= pointTime && rangeEnd >= pointTime) {
							// For example, 10:15 in a range opening at 09:30 with offset 0 gives
							// 45.
							int sum = ranges[j] + (hour - timeRanges[j][0]) * 60 + (minute - timeRanges[j][1]);
							// Starts at the upper area's left edge but scales by the lower area's
							// width, which layoutBounds makes equal.
							xPositions[i] = xBounds[0][0] + (xBounds[1][1] - xBounds[1][0]) * sum / totalMinutes;
							paint.setAntiAlias(false);
							// k 2 to 4 draw total, buy and sell in the upper area, and k 5 draws
							// diff in the lower area only when it is shown.
							for (int k = 2; k < (lowerAreaHidden ? 5 : 6); k++) {
								if (k < 5) {
									top = yBounds[0][0];
									bottom = yBounds[0][1];
									h = upperAreaHeight;
									base = startPrice;
									range = startPrice - endPrice;
								} else if(! lowerAreaHidden){
									top = yBounds[1][0];
									bottom = yBounds[1][1];
									h = lowerAreaHeight;
									base = maxPrice;
									// The lower area scales down from maxPrice across the absolute
									// max-min span.
									range = Math.abs(maxPrice - minPrice);
								}
								paint.setColor(colors[k - 2]);
								if (2 == k) {
									// With base 100, range 100, height 400 and value 75, y is
									// top+100.
									yPos0 = top + (base - points.get(i).total) * h / range;
								} else if (3 == k) {
									yPos0 = top + (base - points.get(i).buy) * h / range;
								} else if (4 == k) {
									yPos0 = top + (base - points.get(i).sell) * h / range;
								} else if (5 == k && !lowerAreaHidden) {
									yPos0 = top + (base - points.get(i).diff) * h / range;
								}
	
								if (i != pointCount - 1) {
									int rangeEndTime = timeRanges[j][2] * 60
											+ timeRanges[j][3];
									int nextPointTime = (int) points.get(i + 1).hour * 60
											+ (int) points.get(i + 1).minute;
									// A segment to the next point is drawn only when that point is
									// not after this range's end.
									boolean timesConnected = rangeEndTime >= nextPointTime ? true
											: false;
									if (timesConnected) {
										// extend the first point back to the left edge when it starts after the range opens
										if(i==0){
											// Joins the area's bottom-left corner to the first
											// point when either its hour or its minute is later
											// than the range start.
											if(hour>timeRanges[j][0] || minute>timeRanges[j][1]){
												canvas.drawLine(xBounds[0][0], bottom, xPositions[i], (int) yPos0, paint);
											}
										}
	
										int nextOffset = ranges[j]
												+ ((int) points.get(i + 1).hour - timeRanges[j][0]) * 60
												+ ((int) points.get(i + 1).minute - timeRanges[j][1]);
										
										if (2 == k) {
											yPos = top + (base - points.get(i + 1).total) * h / range;
										} else if (3 == k) {
											yPos = top + (base - points.get(i + 1).buy) * h / range;
										} else if (4 == k) {
											yPos = top + (base - points.get(i + 1).sell) * h / range;
										} else if (5 == k && !lowerAreaHidden) {
											yPos = top + (base - points.get(i + 1).diff) * h / range;
										}
										int nextPos = xBounds[0][0] + (xBounds[1][1] - xBounds[1][0]) * nextOffset / totalMinutes;
										// A one-minute step joins the points directly, and a
										// longer gap draws a horizontal run then a vertical step.
										// A zero or negative gap draws nothing.
										if (nextOffset - sum == 1) {
											canvas.drawLine(xPositions[i], (int) yPos0, nextPos, (int) yPos, paint);
										} else if (nextOffset - sum > 1) {
											canvas.drawLine(xPositions[i], (int) yPos0, nextPos, (int) yPos0, paint);
											canvas.drawLine(nextPos, (int) yPos0, nextPos, (int) yPos, paint);
										}
									} else {
										// A point with no segment gets a zero-length line at its
										// position.
										canvas.drawLine(xPositions[i], (int) yPos0, xPositions[i], (int) yPos0, paint);
									}
	
								} else {
									canvas.drawLine(xPositions[i], (int) yPos0, xPositions[i], (int) yPos0, paint);
								}
							}
							break;
						}
					}
				}
	
				paint.setAntiAlias(true);
				// In crosshair mode a white vertical line marks selectedIndex in each shown area,
				// and otherwise the selection moves to the newest point.
				if (crosshairMode) {
					paint.setColor(Color.WHITE);
					canvas.drawRect(xPositions[selectedIndex], yBounds[0][0] + 1, xPositions[selectedIndex] + 1, yBounds[0][1], paint);
					if (!lowerAreaHidden) {
						canvas.drawRect(xPositions[selectedIndex], yBounds[1][0], xPositions[selectedIndex] + 1, yBounds[1][1], paint);
					}
				} else {
					selectedIndex = xPositions.length - 1;
				}
	
				StringBuilder sb = new StringBuilder();
				int wT = (int) DimensionTextUtility.measureTextWidth(properties.getProperty("PRODUCT_RT_TIME") + "99:9999", textSize);
				int wX = (this.getWidth() - wT - 8)/3;
				String hS;
				String mS;
				sb.append(properties.getProperty("PRODUCT_RT_TIME"));
				hS = Integer.toString((int) points.get(selectedIndex).hour);
				mS = Integer.toString((int) points.get(selectedIndex).minute);
				if(hS.length() == 1) {
					sb.append("0").append(hS);
				} else {
					sb.append(hS);
				}
				sb.append(":");
				if(mS.length() == 1) {
					sb.append("0").append(mS);
				} else {
					sb.append(mS);
				}
				
				sb.toString();
				double buy ;
				double sell ;
				double total ;
				double diff ;
				if(dataType == 2) {
					buy = points.get(selectedIndex).buy;
					sell = points.get(selectedIndex).sell;
					total = points.get(selectedIndex).total;
					diff = points.get(selectedIndex).diff;
				} else {
					buy = points.get(selectedIndex).buy / 10000d;
					sell = points.get(selectedIndex).sell / 10000d;
					total = points.get(selectedIndex).total / 10000d;
					diff = points.get(selectedIndex).diff / 10000d;
				}
			}
	
			paint.setColor(Color.WHITE);
			paint.setStyle(Style.FILL);
			// Side borders of the upper area, with the lower area's four borders added only when
			// it is shown.
			canvas.drawRect(xBounds[0][0] - 3, yBounds[0][0], xBounds[0][0] - 2, yBounds[0][1] + 1, paint);
			canvas.drawRect(xBounds[0][1] + 3, yBounds[0][0], xBounds[0][1] + 4, yBounds[0][1] + 1, paint);
			if (!lowerAreaHidden) {
				canvas.drawRect(xBounds[1][0] - 3, yBounds[1][0], xBounds[1][1] + 4, yBounds[1][0] + 1, paint);
				canvas.drawRect(xBounds[1][1] + 3, yBounds[1][0], xBounds[1][1] + 4, yBounds[1][1] + 1, paint);
				canvas.drawRect(xBounds[1][0] - 3, yBounds[1][0], xBounds[1][0] - 2, yBounds[1][1] + 1, paint);
				canvas.drawRect(xBounds[1][0] - 3, yBounds[1][1], xBounds[1][1] + 4, yBounds[1][1] + 1, paint);
			}
	
	}
	
	/**
	 * Recomputes both areas from the view size and label widths on every draw, so the labels must
	 * already be filled.
	 */
	private void layoutBounds(int w, int h) {
		String label;
		label = properties.getProperty("JB_DIFF_TEXT");
		label = label.substring(0, label.length() - 1);
		// Width of a five-digit figure, reserved at the right when the lower area shows.
		final float gapLabelWidth = Math.max(DimensionTextUtility.measureTextWidth("10000", textSize), DimensionTextUtility.measureTextWidth("10000", textSize));
		labelWidth = Math.max(
				DimensionTextUtility.measureTextWidth(labels[LABEL_TOP],
						textSize),
				Math.max(
						DimensionTextUtility.measureTextWidth(
								labels[LABEL_BOTTOM], textSize), Math.max(
										DimensionTextUtility.measureTextWidth(label,
												textSize),
												DimensionTextUtility.measureTextWidth(
														labels[LABEL_UPPER_MID], textSize))));
	
		// The upper area takes the full height below one text row, and the lower area collapses to
		// zero height at its bottom.
		if (lowerAreaHidden) {
			upperAreaHeight = ((100) * h / 100);
			lowerAreaHeight = ((0) * h / 100);
			xBounds[0][0] = (int) labelWidth + 10;
			xBounds[0][1] = xBounds[0][0] + (w - xBounds[0][0] - 28);
			yBounds[0][0] = textSize + 4;
			yBounds[0][1] = yBounds[0][0] + upperAreaHeight;
			xBounds[1][0] = xBounds[0][0];
			xBounds[1][1] = xBounds[0][1];
			yBounds[1][0] = yBounds[0][1];
			yBounds[1][1] = yBounds[1][0] + lowerAreaHeight;
		} else {
			// An 80/20 split, so h 500 gives 400 and 100, with a 10px gap between the areas.
			upperAreaHeight = ((100-20) * h / 100);
			lowerAreaHeight = ((20) * h / 100);
			xBounds[0][0] = (int) labelWidth + 10;
			xBounds[0][1] = xBounds[0][0] + (w - xBounds[0][0] - 28) - (int)gapLabelWidth;
			yBounds[0][0] = 4;
			yBounds[0][1] = yBounds[0][0] + upperAreaHeight;
	
			xBounds[1][0] = xBounds[0][0];
			xBounds[1][1] = xBounds[0][1];
			yBounds[1][0] = yBounds[0][1] + 10;
			yBounds[1][1] = yBounds[1][0] + lowerAreaHeight;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = false;
		// Touches return false while data has no points.
		if (data.count>0 ) {
			if (event.getAction() == MotionEvent.ACTION_MOVE){
				// Stored for the gesture listener's long-press test.
				lastX = event.getX();
				if(!crosshairMode) {
					// Outside crosshair mode, moving more than 5dp from downX enters crosshair
					// mode as a drag.
					if (Math.abs(downX - event.getX()) <= DimensionTextUtility
							.scaleDp(((Activity)context), 5)){
						dragging = false;
						crosshairMode = false;
					} else{
						//touch move
						dragging = true;
						crosshairMode = true;
					}
				} 
				if(crosshairMode) { 
					int x = (int) event.getX(); 
					int y = (int) event.getY();
					// Uses the same hit area and one-pixel matching as the gesture listener, and
					// the first touch inside only reports value 0.
					if (xBounds[0][0] <= x && xBounds[0][1] >= x && yBounds[0][0] <= y && yBounds[1][1] >= y) {
						if(true == touchStarted) {
							for (int i = 0; i < xPositions.length; i++) {
								if (xPositions[i] == x || xPositions[i] == x + 1 || xPositions[i] == x - 1) {
									selectedIndex = i; postInvalidate();
									break;
								}
							}
							invalidate();
							return true; 
						} else {
							touchStarted = true;
							listener.onValue(0);
							invalidate();
							return true; }
						}
				}
				invalidate();
				consumed = true;
			} else {
				// Every non-move event goes to the gesture detector and so to
				// ChartGestureListener3.
				consumed = gestureDetector.onTouchEvent(event); 
			}
		}
		return consumed;
	}
}
