/*
 * Computes and draws Bollinger-style bands on bar highs: a moving average, with an upper and a
 * lower band set a configured number of standard deviations away. resetData only allocates storage
 * and clears the computed flags. computeBand then fills a bar on its first request, and
 * layoutRange, drawChart, formatValue and getTrend each call it for the bars they read. New data
 * or params throw away every earlier result, so bars are recomputed lazily afterwards. The
 * standard-deviation row feeds the bands but is not drawn, and it lies outside the three lines
 * counted by getLineCount.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.text.DecimalFormat;

public class BollingerBandIndicator extends AbstractIndicator {
	public static String NAME 					= "BBand";
	public static String UP_LABEL 				= config.getProperty("UP");
	public static String DOWN_LABEL				= config.getProperty("DOWN");
	private BarSeries data 						= null;
	private double[][] bands					= null;
	/**
	 * One flag per bar, so each bar's band values are computed at most once until resetData
	 * replaces the arrays.
	 */
	private boolean[] computed					= null;
	private int period;
	private int dataCount 						= 0;
	private DecimalFormat valueFormat			= new DecimalFormat("0");
	Paint paint									= new Paint();
	private BollingerBandSettings params					= null;
	
	public BollingerBandIndicator() {
		setParams(new BollingerBandSettings());
	}
	
	@Override
	public String getTitle() {
		return NAME;
	}
	
	/**
	 * Allocates zeroed arrays sized to dataCount with no flags set. No values are computed here;
	 * computeBand fills them on demand.
	 */
	private void resetData() {
		dataCount = 0;
		if (data != null) {
			dataCount = data.getLastIndex();
			bands = new double[4][dataCount];
			computed = new boolean[dataCount];
		}
	}
	
	// bands[0] = moving average, bands[1] = upper, bands[2] = lower, bands[3] = standard deviation
	private void computeBand(int i) {
		// A negative index is ignored, which lets drawChart safely start one bar before the
		// window.
		if (i < 0 || computed[i]) {return;}
		double k = 0, q = 0;
		// A bar below period-1 has too few bars behind it; it is flagged as computed and keeps
		// zeros.
		if (i >= period-1) {
			for (int j = 0 ; j < period ; j++) {
				double tmp = data.getHigh(i-j);
				k += tmp;
				q += Math.pow(tmp, 2);
			}
			bands[0][i] = k/period;
			// Population standard deviation from mean of squares minus squared mean, clamped at 0
			// so float error cannot give sqrt of a negative. Example: period 3 with highs 2, 4, 6
			// gives mean 4 and sqrt(56/3-16), about 1.63.
			bands[3][i] = Math.sqrt(Math.max(0, (q/period) - Math.pow(bands[0][i], 2)));
			// deviations[0] widens the upper band and deviations[1] the lower one, so the two
			// bands can be asymmetric.
			bands[1][i] = bands[0][i] + params.deviations[0] * bands[3][i];
			bands[2][i] = bands[0][i] - params.deviations[1] * bands[3][i];
		}
		computed[i] = true;
	}
	
	@Override
	public void layoutRange(ChartArea area, ChartArea parent, ChartCursor cursor, ValueRange range) {
		if (data == null) {return;}
		if (dataCount > 0) {
			for (int k = 0 ; k < 3 ; k++) {
				// Scans the average and both bands, but not the standard deviation row. The given
				// range is widened, not reset, so its incoming values count too.
				int start = Math.max(period, cursor.startIndex);
				int end = Math.min(dataCount-1, cursor.startIndex + (area.width/cursor.barWidth)+1);
				for (int i = start ; i <= end ; i++) {
					computeBand(i);
					range.maxValue = Math.max(range.maxValue, bands[k][i]);
					range.minValue = Math.min(range.minValue, bands[k][i]);
				}
			}
		}
	}
	
	@Override
	public IndicatorParams createParams() {
		return new BollingerBandSettings();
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
		if (data == null) {return;}
		if (dataCount > 0) {
			int end = Math.min(dataCount-1, cursor.startIndex + (area.width/cursor.barWidth)+1);
			// Computes one bar before the visible start as well, so that bar's values are filled
			// before the lines are drawn.
			for (int i = cursor.startIndex-1 ; i <= end ; i++) {
				computeBand(i);
			}
			
			paint.reset();
			paint.setStrokeWidth(2);
			ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(0), area.width, area.height, cursor, range, bands[0], period);
			ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(1), area.width, area.height, cursor, range, bands[1], period);
			ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(2), area.width, area.height, cursor, range, bands[2], period);
			
			// marker under the first bar of the selected period
			int selected	= cursor.selectedIndex == -1 ? dataCount-1 : cursor.selectedIndex;
			// Position, relative to startIndex, of the first bar in the selected bar's averaging
			// window.
			int i			= selected-period+1-cursor.startIndex;
			float sx		= cursor.barWidth * i;
			float ex		= (i+1) * cursor.barWidth - 1;
			float dx		= (sx+ex)/2;
			
			// Draws a small peak whose sides run from the bottom corners of that bar's slot up to
			// its centre. Example: i=6 and barWidth 8 give sx 48, ex 55, dx 51.5 and dy =
			// height-4.
			float dy		= area.height - (cursor.barWidth/2);
			paint.setColor(ChartPainter.getColor(1));
			canvas.drawLine(sx, area.height, dx, dy, paint);
			canvas.drawLine(ex, area.height, dx, dy, paint);
		}
	}
	
	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
	}
	
	@Override
	public String formatValue(int i, ChartCursor cursor) {
		StringBuffer sb		= new StringBuffer();
		switch(i) {
			case 0: {
				sb.append(period);
				sb.append("T:");
				break;
			}
			case 1: {
				sb.append(UP_LABEL + ":");
				break;
			}
			case 2: {
				sb.append(DOWN_LABEL + ":");
				break;
			}
		}
		
		if (data == null) {return sb.toString();}
		if (dataCount > 0) {
			int selected= cursor.selectedIndex;
			selected	= selected==-1?dataCount-1:selected;
			computeBand(selected);
			double value= bands[i][selected];
			// Values under 10000 use the inherited format; larger ones use valueFormat, which
			// shows no decimals.
			if (value < 10000.0) {
				sb.append(format.format(value));
			}
			else {
				sb.append(valueFormat.format(value));
			}
		}
		
		return sb.toString();
	}
	
	@Override
	public int getTrend(int i, ChartCursor cursor) {
		if (data == null) {return 0;}
		if (dataCount > 0) {
			int selected= cursor.selectedIndex;
			selected	= selected==-1?dataCount-1:selected;
			// Both bars are computed first, because either may not have been requested yet.
			computeBand(selected);
			double value= bands[i][selected];
			if (selected > 0) {
				computeBand(selected-1);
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
	public int getLineCount() {
		return 3;
	}
	
	@Override
	public void setParams(IndicatorParams params) {
		// params must be a BollingerBandSettings. period is read only here, so edits take effect through
		// setParams.
		this.params = (BollingerBandSettings) params;
		period = this.params.period;
		resetData();
	}
	
	@Override
	public IndicatorParams getParams() {
		return params;
	}
}
