/*
 * Computes and draws a single-line ease of movement study for a bar series. computeEom turns each
 * bar into a midpoint move scaled by volume and range and averages it over the configured period.
 * setData, setDataAt and setParams each rebuild the whole line. Range, trend, legend text and
 * drawing hand the values rows to shared helpers from the base class and ChartPainter.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class EaseOfMovement extends AbstractIndicator 
{
	public static String formulaName = "EOM";
	
	private double[][] values;
	private int[] periods;
	private DecimalFormat valueFormat = new DecimalFormat("0.00");	
	
	public EaseOfMovement()
	{
		// The inherited format gets four decimals before setParams sets the period and the legend
		// format.
		format = new DecimalFormat("0.0000");
		this.setParams(this.createParams());
	}
	
	@Override
	public String getTitle() {
		return formulaName;
	}

	@Override
	public void layoutRange(ChartArea area, ChartArea barArea, ChartCursor cursor, ValueRange range) 
	{
		computeSymmetricRange(area, barArea, cursor, range, values);
	}
	
	/**
	 * The index is ignored; any BarSeries replaces the data and recomputes the full line.
	 */
	@Override
	public void setDataAt(ChartData data, int index) 
	{
		if (data instanceof BarSeries) 
		{
			this.data = (BarSeries)data;
			computeEom();
		}
	}

	@Override
	public void setData(ChartData data) 
	{
		if (data instanceof BarSeries) 
		{
			this.data = (BarSeries)data;
			computeEom();
		}
	}
	
	@Override
	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) 
	{
		ChartPainter.drawDashedGrid(canvas, area, gridLineCount);

		if (data != null) 
		{
			paint.reset();
			for (int i = 0; i < lineCount; i++) 
			{
				ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(i), area.width, area.height, cursor, range, values[i], 0);
			}

			// highlight selected vertical data value
			ChartPainter.drawVerticalMarker(canvas, area, cursor);
		}
	}
	
	/**
	 * values[0][i] is the simple mean of mg1 over bars i-period+1 through i; bars before the
	 * period stay 0. mg1 is the change in (low+close)/2 from the previous bar divided by
	 * volume/(10000*(low-close)), with 1 in place of a zero volume and 0 when low equals close.
	 * Example: midpoints 10 then 11, volume 20000, low-close -2 give 1/(20000/-20000) = -1.
	 */
	private synchronized void computeEom() 
	{
		this.size = 0;
		
		if (data != null) 
		{
			BarSeries barData = (BarSeries)data;			
			this.size = barData.getLastIndex();

			// A null period list falls back to a period of 14.
			if (this.periods == null) this.periods = new int[] { 14 };

			try 
			{
				values = new double[1][barData.getLastIndex()];

				double[] mg1 = new double[size];
				
				// Bars 1 to period-1 only fill mg1, so the first average at bar period has a full
				// window of bars 1 through period; mg1[0] stays 0 and is never averaged.
				for (int i = 1; i < this.periods[0]; i++) 
				{
					if(barData.getLow(i) - barData.getClose(i) == 0)
						mg1[i] = 0;
					else if(barData.getVolume(i) == 0)
						mg1[i] = ((barData.getLow(i) + barData.getClose(i))/2 - (barData.getLow(i - 1) + barData.getClose(i - 1))/2) / ((double)1/(10000 * (barData.getLow(i) - barData.getClose(i))));
					else
						mg1[i] = ((barData.getLow(i) + barData.getClose(i))/2 - (barData.getLow(i - 1) + barData.getClose(i - 1))/2) / (barData.getVolume(i) / (10000 * (barData.getLow(i) - barData.getClose(i))));
				}
				
				for(int i = this.periods[0];i < barData.getLastIndex();i++)
				{
					if(barData.getLow(i) - barData.getClose(i) == 0)
						mg1[i] = 0;
					else if(barData.getVolume(i) == 0)
						mg1[i] = ((barData.getLow(i) + barData.getClose(i))/2 - (barData.getLow(i - 1) + barData.getClose(i - 1))/2) / ((double)1/(10000 * (barData.getLow(i) - barData.getClose(i))));
					else
						mg1[i] = ((barData.getLow(i) + barData.getClose(i))/2 - (barData.getLow(i - 1) + barData.getClose(i - 1))/2) / (barData.getVolume(i) / (10000 * (barData.getLow(i) - barData.getClose(i))));
					
					values[0][i] = 0;

					for(int j = 0; j < this.periods[0];j++)
					{
						values[0][i] = values[0][i] + mg1[i-j];
					}
					
					values[0][i] = values[0][i]/this.periods[0];
					
				}
			}
			catch (Exception ex) 
			{
				ex.printStackTrace();
			}
		}
	}
	
	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
		if (data != null) {
			valueFormat.setRoundingMode(RoundingMode.HALF_UP);
			ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize, gridLineCount, valueFormat);
		}
	}
	
	@Override
	public int getLineCount() {
		return lineCount;
	}

	@Override
	public int getTrend(int lineNum, ChartCursor cursor) {
		return getTrendAt(lineNum, cursor, values);
	}
	
	@Override
	public String formatValue(int lineNum, ChartCursor cursor) {
		return formatLine(lineNum, cursor, values);
	}
	
	@Override
	public IndicatorParams createParams() {
		return new SinglePeriodConfig();
	}
	
	/**
	 * The first setting must parse as an integer or NumberFormatException is thrown; it also
	 * prefixes the legend format, e.g. period 14 gives "14EOM:%s".
	 */
	@Override
	public void setParams(IndicatorParams settings) {
		params = settings;
		this.periods = new int[]{ Integer.parseInt(settings.getValueString(0)) };
		lineCount = settings.size();
		formats = new String[] {
			settings.getValueString(0) + "EOM:%s"
		};
		this.computeEom();
	}
}
