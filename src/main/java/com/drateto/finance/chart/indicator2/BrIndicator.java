/*
 * Computes and draws two ratio lines, one per configured period. Each uses the bar's low, the
 * bar's close and the previous bar's high. Setting data or params runs resetData, which fills
 * bands for every bar at once. layoutRange sizes the axis from the visible values, drawChart draws
 * the frame, grid, lines and selection marker, and drawOverlay labels the axis. formatValue and
 * getTrend read the selected bar, or the last stored bar when nothing is selected.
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class BrIndicator extends AbstractIndicator {
	public static String NAME 		= "BR";
	private BarSeries data			= null;
	private double[][] bands		= null;
	private TwoPeriodSettings params	= null;
	private int[] periods			= null;
	private int dataCount 			= 0;
	private DecimalFormat valueFormat= new DecimalFormat("0.00");
	private int lineCount			= 0;
	private Paint paint 			= new Paint();
	private DecimalFormat rangeFormat	= new DecimalFormat("0.00");
	private int gridLines			= 4;
	
	public BrIndicator() {
		setParams(new TwoPeriodSettings());
	}
	
	@Override
	public String getTitle() {
		return NAME;
	}
	
	/**
	 * For period p and bar j, sums low_x - high_(x-1) and high_(x-1) - close_x over x = j-p+1..j,
	 * and stores 100 times the first sum over the second. Example: sums 3.00 and 1.50 give 200.
	 */
	private synchronized void resetData() {
		dataCount = 0;
		if (data != null) {
			dataCount = data.getLastIndex();
			bands = new double[2][dataCount];
			float[] tmp		= new float[2];
			for (int i = 0 ; i < periods.length ; i++) {
				// Starts at j=p rather than p-1 because each term reads bar x-1, and the lowest x,
				// j-p+1, must be at least 1. Earlier columns stay zero.
				for (int j = periods[i] ; j < dataCount ; j++) {
					tmp[0] = tmp[1] = 0;
					for (int x = j ; x > j-periods[i] ; x--) {
						tmp[0] += data.getLow(x)-data.getHigh(x-1);
						tmp[1] += data.getHigh(x-1)-data.getClose(x);
					}
					// Both sums are rounded half-even to two decimals before dividing.
					// Their ratio is therefore taken on the rounded figures.
					tmp[0] = new BigDecimal(tmp[0]).setScale(2, RoundingMode.HALF_EVEN).floatValue();
					tmp[1] = new BigDecimal(tmp[1]).setScale(2, RoundingMode.HALF_EVEN).floatValue();
					// If either rounded sum is zero, the ratio is stored as 0; a zero denominator
					// would otherwise divide by zero.
					if (tmp[1] == 0 || tmp[0] == 0) {
						bands[i][j] = 0;
					}
					else {
						bands[i][j] = (tmp[0]/tmp[1])*100;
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
			// The window runs from startIndex through the bars that fit the width plus one,
			// clamped to the last stored column.
			int end = Math.min(dataCount-1, cursor.startIndex + (area.width/cursor.barWidth)+1);
			// The sentinels are replaced by the first scanned value. An empty window falls back to
			// the 100 and 0 set below.
			range.maxValue = -Double.MAX_VALUE;
			range.minValue = Double.MAX_VALUE;
			for (int k = 0 ; k < lineCount ; k++) {
				for (int i = start ; i <= end ; i++) {
					range.maxValue = Math.max(range.maxValue, bands[k][i]);
					range.minValue = Math.min(range.minValue, bands[k][i]);
				}
			}
			if (range.maxValue == -Double.MAX_VALUE) {
				range.maxValue = 100;
			}
			if (range.minValue == Double.MAX_VALUE) {
				range.minValue = 0;
			}
		}
	}
	
	@Override
	public IndicatorParams createParams() {
		return new TwoPeriodSettings();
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
		paint.reset();
		paint.setColor(0xff3a3a3a);
		paint.setStyle(Paint.Style.STROKE);
		// The frame and the dashed grid are drawn even when no data is set.
		canvas.drawRect(0, 0, area.width-1, area.height-1, paint);
		paint.setPathEffect(new DashPathEffect(new float[] {2, 2}, 0));
		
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
				// Integer arithmetic giving the middle of the selected bar's slot. Example: 3 bars
				// past startIndex with barWidth 6 gives (36+5)/2 = 20.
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
		this.rangeFormat.setRoundingMode(RoundingMode.HALF_UP);
		ChartPainter.drawAxisLabels(canvas, area, cursor, range, this.textSize, this.gridLines, this.rangeFormat);
	}
	
	@Override
	public String formatValue(int i, ChartCursor cursor) {
		StringBuffer sb		= new StringBuffer();
		sb.append(periods[i]);
		sb.append("T:");
		if (data == null || dataCount <= 0) {return sb.toString();}
		// With no selection, the value at column dataCount-1 is shown.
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
			// -1 means the line fell from the previous bar and 1 that it rose. Equal values, the
			// first bar or no data give 0.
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
		this.params	= (TwoPeriodSettings) params;
		// Fixed at 2 to match the two rows that resetData allocates.
		lineCount	= 2;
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
		// The new count takes effect on the next drawChart and drawOverlay.
		this.gridLines	= lines;
	}
}
