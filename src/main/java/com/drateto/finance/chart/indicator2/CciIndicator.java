/*
 * Computes and draws up to four oscillator lines, one per configured period. Each is the typical
 * price's distance from its moving average, divided by 0.015 times the mean absolute deviation.
 * setParams reads the periods and builds the label templates. setParams and setData both run
 * resetData, which fills bands for every bar. Range calculation, trend and value formatting are
 * handed to inherited helpers that take bands as input. layoutRange then makes the axis symmetric
 * around zero.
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

public class CciIndicator extends AbstractIndicator {
	public static String NAME 		= "CCI";
	private double[][] bands;
	private int[] periods;
	private DecimalFormat valueFormat= new DecimalFormat("0.00");
	
	public CciIndicator() {
		super();
		// Sets the inherited value format before setParams runs, so the first labels use
		// priceFormat.
		this.format = priceFormat;
		setParams(createParams());
	}
	
	@Override
	public String getTitle() {
		return NAME;
	}
	
	@Override
	public void layoutRange(ChartArea area, ChartArea parent, ChartCursor cursor, ValueRange range) {
		this.computeRange(area, parent, cursor, range, this.bands);
		// The larger magnitude sets both ends. Example: min -150, max 80 gives -150..150.
		if (Math.abs(range.minValue) > Math.abs(range.maxValue)) {
			range.minValue = Math.abs(range.minValue)*-1.0;
			range.maxValue = Math.abs(range.minValue);
		}
		else {
			range.minValue = Math.abs(range.maxValue)*-1.0;
			range.maxValue = Math.abs(range.maxValue);
		}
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
		ChartPainter.drawDashedGrid(canvas, area, this.gridLineCount);
		if (data == null) {return;}
		paint.reset();
		for (int i = 0 ; i < this.lineCount ; i++) {
			// A start offset of 0 is passed here, where the other indicators pass their period.
			ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(i), area.width, area.height, cursor, range, bands[i], 0);
		}
		ChartPainter.drawVerticalMarker(canvas, area, cursor);
	}
	
	/**
	 * Typical price TP is (low+close+high)/3. Example: period 3 with TP 9, 10, 11 gives average 10
	 * and mean deviation (1+0+1)/3, about 0.667, so (11-10)/(0.015*0.667) = 100 at the third bar.
	 */
	private synchronized void resetData() {
		this.size = 0;
		if (this.data != null) {
			this.size = BarSeries.class.cast(this.data).getLastIndex();
			this.bands = new double[lineCount][BarSeries.class.cast(this.data).getLastIndex()];
			double[][] sums = new double[lineCount][BarSeries.class.cast(this.data).getLastIndex()];
			double[][] mean = new double[lineCount][BarSeries.class.cast(this.data).getLastIndex()];
			
			// moving average of the typical price
			for(int i=0;i<lineCount;i++){
				for(int j=0;j<BarSeries.class.cast(this.data).getLastIndex();j++){
					// j > periods[i]-2 means bar j has periods[i] bars behind it, counting itself.
					if(j > this.periods[i]-2){
						for(int k=0;k<this.periods[i];k++){
							if(sums[i].length > j){
								sums[i][j] += (BarSeries.class.cast(this.data).getLow(j-k) +
										       BarSeries.class.cast(this.data).getClose(j-k) +
										       BarSeries.class.cast(this.data).getHigh(j-k)) /
										       3.0;		
							}
						}
						sums[i][j] = sums[i][j] / (double) this.periods[i];
					}
				}
			}
			
			// mean deviation, then the CCI value
			for(int i=0;i<lineCount;i++){
				for(int j=0;j<BarSeries.class.cast(this.data).getLastIndex();j++){
					if(j > this.periods[i]-2){
						for(int k=0;k<this.periods[i];k++){
							try{
								// Each deviation term uses the average stored for bar j, not the
								// one for bar j-k.
								mean[i][j] += Math.abs(
										(sums[i][j]) - 
										 (     BarSeries.class.cast(this.data).getLow(j-k)  + 
											   BarSeries.class.cast(this.data).getClose(j-k)+
											   BarSeries.class.cast(this.data).getHigh(j-k))
											   /3.0
										);
							} catch (IndexOutOfBoundsException e){
								// An out-of-range read resets that bar's accumulated deviation to
								// zero, and the remaining terms keep adding.
								e.printStackTrace();
								mean[i][j] = 0;
							}
						}
						mean[i][j] = mean[i][j] / (double) this.periods[i];
						// A zero mean deviation would divide by zero, so the value is stored as 0.
						if(mean[i][j] == 0.0){
							this.bands[i][j] = 0;
						} else {
							this.bands[i][j]  =  (((BarSeries.class.cast(this.data).getLow(j)  +
													BarSeries.class.cast(this.data).getClose(j)+
													BarSeries.class.cast(this.data).getHigh(j))/3.0)
													  - sums[i][j]) /
													( 0.015*mean[i][j] );
						}
					}
				}
			}		
		}
	}	
	
	@Override
	public int getLineCount() {
		return this.lineCount;
	}
	
	@Override
	public int getTrend(int i, ChartCursor cursor) {
		return this.getTrendAt(i, cursor, this.bands);
	}
	
	@Override
	public String formatValue(int i, ChartCursor cursor) {
		return this.formatLine(i, cursor, this.bands);
	}
	
	@Override
	public IndicatorParams createParams() {
		return new FourPeriodConfig();
	}
	
	@Override
	public void setParams(IndicatorParams params) {
		this.params=params;
		// The number of lines comes from params.size(), while four period values are always read.
		// Each value must parse as an int or parseInt throws.
		this.lineCount = params.size();
		int[] temp = new int[4];
		temp[0] = Integer.parseInt(params.getValueString(0));
		temp[1] = Integer.parseInt(params.getValueString(1));
		temp[2] = Integer.parseInt(params.getValueString(2));
		temp[3] = Integer.parseInt(params.getValueString(3));
		this.periods = temp;
		String[] formatTmp = new String[4];
		// Per-line label templates such as "14T:%s", kept in the inherited formats field.
		formatTmp[0] = params.getValueString(0)+"T:%s";
		formatTmp[1] = params.getValueString(1)+"T:%s";
		formatTmp[2] = params.getValueString(2)+"T:%s";
		formatTmp[3] = params.getValueString(3)+"T:%s";
		this.formats = formatTmp;
		resetData();
	}
	
	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
		if (data == null) {return;}
		// Axis labels use valueFormat, two decimals rounded half-up, with one label per grid line.
		this.valueFormat.setRoundingMode(RoundingMode.HALF_UP);
		ChartPainter.drawAxisLabels(canvas, area, cursor, range, this.textSize, this.gridLineCount, this.valueFormat);
	}
}
