/*
 * Computes and draws three bias lines, one per period: each bar's high as a percentage above or
 * below the mean high of the bars ending there. Setting data or params runs resetData, which fills
 * bands for every bar at once. layoutRange then sizes a value axis centred on zero from the
 * visible part of bands. drawChart draws the frame, the grid, the lines and the selection marker,
 * and drawOverlay labels the axis. formatValue and getTrend read bands at the selected bar, or at
 * the last stored bar when nothing is selected.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class BiasIndicator extends AbstractIndicator {
	public static String NAME 		= "BIAS";
	private BarSeries data			= null;
	/**
	 * Rows are indexed like periods and columns by bar; a column below periods[i]-1 keeps Java's
	 * default of zero.
	 */
	private double[][] bands		= null;
	private ThreePeriodSettings params	= null;
	/**
	 * Holds the same array object as params.periods, since setParams assigns the reference without
	 * copying it.
	 */
	private int[] periods			= null;
	private int dataCount 			= 0;
	private DecimalFormat valueFormat= new DecimalFormat("0.00");
	private int lineCount			= 0;
	private Paint paint 			= new Paint();
	private DecimalFormat rangeFormat= new DecimalFormat("0.00");
	private int gridLines			= 4;
	
	public BiasIndicator() {
		setParams(new ThreePeriodSettings());
	}
	
	@Override
	public String getTitle() {
		return NAME;
	}
	
	/**
	 * For period p and bar j, sums the highs of bars j-p+1..j, takes their mean and stores
	 * 100*(high_j - mean)/mean. Example: p=3 with highs 10, 11, 12 gives mean 11 and
	 * 100*(12-11)/11, about 9.09, at j=2.
	 */
	private synchronized void resetData() {
		dataCount = 0;
		if (data != null) {
			dataCount = data.getLastIndex();
			bands = new double[3][dataCount];
			for (int i = 0 ; i < periods.length ; i++) {
				for (int j = periods[i]-1 ; j < dataCount ; j++) {
					float k = 0;
					for (int x = j ; x > j-periods[i] ; x--) {
						k += data.getHigh(x);
					}
					k /= periods[i];
					// A zero mean high would divide by zero, so the bias is recorded as 0 instead.
					if (k == 0) {
						bands[i][j] = 0;
					}
					else {
						bands[i][j] = (100.0*(data.getHigh(j)-k))/k;
					}
				}
			}
		}
	}
	
	@Override
	public void layoutRange(ChartArea area, ChartArea parent, ChartCursor cursor, ValueRange range) {
		if (data == null) {return;}
		if (dataCount > 0) {
			int start = Math.max(0, cursor.startIndex);
			// The window covers the bars that fit in the width, plus one. Example: startIndex 10,
			// width 200, barWidth 5 gives end 10+40+1=51, clamped to dataCount-1.
			int end = Math.min(dataCount-1, cursor.startIndex + (area.width/cursor.barWidth)+1);
			// The extremes start as sentinels so the first scanned value replaces them. If start
			// exceeds end, nothing is scanned and the checks below substitute 99 and 0.
			range.maxValue = -Double.MAX_VALUE;
			range.minValue = Double.MAX_VALUE;
			for (int k = 0 ; k < lineCount ; k++) {
				for (int i = start ; i <= end ; i++) {
					range.maxValue = Math.max(range.maxValue, bands[k][i]);
					range.minValue = Math.min(range.minValue, bands[k][i]);
				}
			}
			if (range.maxValue == -Double.MAX_VALUE) {
				range.maxValue = 99;
			}
			if (range.minValue == Double.MAX_VALUE) {
				range.minValue = 0;
			}
			// keep the range symmetric around zero
			if (Math.abs(range.minValue) > Math.abs(range.maxValue)) {
				// The larger magnitude sets both ends. Example: min -7, max 3 gives -7..7, and min
				// -2, max 5 gives -5..5.
				range.minValue = Math.abs(range.minValue)*-1.0;
				range.maxValue = Math.abs(range.minValue);
			}
			else {
				range.minValue = Math.abs(range.maxValue)*-1.0;
				range.maxValue = Math.abs(range.maxValue);
			}
			
			// The final top and bottom of the axis are also kept in the inherited offset fields.
			this.offsetX = range.maxValue;
			this.offsetY = range.minValue;
		}
	}
	
	@Override
	public IndicatorParams createParams() {
		return new ThreePeriodSettings();
	}
	
	@Override
	public void setDataAt(ChartData data, int index) {
		if (data instanceof BarSeries) {
			this.data = (BarSeries) data;
			resetData();
		}
	}
	
	@Override
	public void setData(ChartData data) {
		if (data instanceof BarSeries) {
			this.data = (BarSeries) data;
			resetData();
		}
	}
	
	@Override
	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
		// The frame and the dashed grid are drawn before the data check, so an empty chart still
		// shows them.
		paint.reset();
		paint.setColor(0xff3a3a3a);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0, 0, area.width-1, area.height-1, paint);
		paint.setPathEffect(new DashPathEffect(new float[] {2, 2}, 0));
		
		// Spacing of gridLines dashed lines that split the height into gridLines+1 bands; height
		// 101 with gridLines 4 gives 20.
		float gw 		= (area.height-1) / (gridLines+1);
		for (int i = 1 ; i <= gridLines ; i++) {
			canvas.drawLine(0, gw*i, area.width, gw*i, paint);
		}
		
		if (data == null) {return;}
		if (dataCount > 0) {
			paint.reset();
			for (int i = 0 ; i < lineCount ; i++) {
				ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(i), area.width, area.height, cursor, range, bands[i], periods[i]);
			}
			if (cursor.selectedIndex != -1) {
				int pixel 			= cursor.barWidth*2;
				// Integer arithmetic that finds the middle of the selected bar's slot. Example:
				// selected 3 bars past startIndex with barWidth 6 gives (36+5)/2 = 20.
				float x 			= ((cursor.selectedIndex - cursor.startIndex)*pixel+cursor.barWidth-1)/2;
				
				paint.setColor(0xFFFFB600);
				paint.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(x, 0, x, area.height, paint);
			}
		}
	}
	
	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
		if (data == null) {return;}
		// Labels are rounded half-up with two decimals, one label per grid line.
		this.rangeFormat.setRoundingMode(RoundingMode.HALF_UP);
		ChartPainter.drawAxisLabels(canvas, area, cursor, range, this.textSize, this.gridLines, this.rangeFormat);
	}
	
	@Override
	public String formatValue(int i, ChartCursor cursor) {
		StringBuffer sb		= new StringBuffer();
		sb.append(periods[i]);
		sb.append("T:");
		if (data == null || dataCount <= 0) {return sb.toString();}
		// With no selection, the value shown is the one at the last stored column, dataCount-1.
		int selected		= cursor.selectedIndex==-1?dataCount-1:cursor.selectedIndex;
		double value		= bands[i][selected];
		sb.append(valueFormat.format(value));
		return sb.toString();
	}
	
	@Override
	public int getTrend(int i, ChartCursor cursor) {
		if (data == null) {return 0;}
		if (dataCount > 0) {
			int selected= cursor.selectedIndex;
			selected	= selected==-1?dataCount-1:selected;
			double value= bands[i][selected];
			// Compares with the previous bar: a fall gives -1 and a rise gives 1. Equal values,
			// the first bar or no data give 0.
			if (selected > 0) {
				double last= bands[i][selected-1];
				if (last > value) {
					return -1;
				}
				if (last < value) {
					return 1;
				}
			}
		}
		return 0;
	}
	
	@Override
	public void setParams(IndicatorParams params) {
		this.params	= (ThreePeriodSettings) params;
		// The line count is fixed at 3 to match the three rows that resetData allocates.
		lineCount	= 3;
		periods		= this.params.periods;
		resetData();
	}
	
	@Override
	public IndicatorParams getParams() {
		return this.params;
	}
	
	@Override
	public int getLineCount() {
		return lineCount;
	}
	
	@Override
	public void setGridLineCount(int lines) {
		// Only stores the count; the new spacing and labels appear on the next drawChart and
		// drawOverlay.
		this.gridLines	= lines;
	}
}
