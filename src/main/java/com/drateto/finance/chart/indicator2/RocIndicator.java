/*
 * Computes a one-line rate-of-change series from the high prices of a BarSeries. It draws the
 * series on a dashed grid, with axis labels and a cursor marker. setData and setDataAt store the
 * series, setParams reads the period from the parameter text, and each of them reruns calculate,
 * which rebuilds values. layoutRange, drawChart and formatValue all read that array, so they
 * reflect the latest calculate.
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

public class RocIndicator extends AbstractIndicator
{
    public static String NAME = "ROC";

    /**
     * One row per line and one entry per bar up to getLastIndex; entries before period stay 0.
     */
    private double[][] values;
    /**
     * Bar lag for the comparison, parsed from params in setParams.
     */
    private int period = 0;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public RocIndicator() {
    	// Set before setParams, because calculate sizes values by lineCount.
    	lineCount = 1;
    	setParams(createParams());
    }
    
	
	@Override
	public String getTitle() {
		return NAME;
	}

	@Override
	public void layoutRange(ChartArea area, ChartArea overlay,
			ChartCursor cursor, ValueRange range) {
		computeSymmetricRange(area, overlay, cursor, range, values);
	}

	
	public synchronized void calculate() {
		
		size = 0;
		if(data!=null) {
			
			BarSeries d = (BarSeries) data;
			// size is 0 when no data is set and otherwise follows the bar count used for values.
			size = d.getLastIndex(); 		
			
			values = new double[lineCount][d.getLastIndex()];
			// percentage change against the value one period earlier
			for (int i=period; i<d.getLastIndex(); i++) {
				// Percent change of the high against the high period bars earlier; 110 against 100
				// gives 10.0.
				values[0][i] = (d.getHigh(i)-d.getHigh(i-period))*100.0/(d.getHigh(i-period));
			}
		}
	}

	@Override
	public void setDataAt(ChartData chartData, int index) {
		if (chartData instanceof BarSeries) {
			// Other ChartData types are ignored and keep the previous data and values.
			data = (BarSeries)chartData;
			calculate();
		}
	}

	@Override
	public void setData(ChartData chartData) {
		if (chartData instanceof BarSeries) {
			data = (BarSeries)chartData;
			calculate();
		}
	}
	
	@Override
	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
		
		ChartPainter.drawDashedGrid(canvas, area, gridLineCount);
		
		if (data != null) {
			
			paint.reset();
			for (int i=0; i<lineCount; i++) {
				ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(i),
					area.width, area.height, cursor, range, values[i], 0);
			}	
			ChartPainter.drawVerticalMarker(canvas, area, cursor);
		}
	}
	
	@Override
	public String formatValue(int line, ChartCursor cursor) {
		return formatLine(line, cursor, values);
	}
	
	@Override
	public IndicatorParams createParams() {
		return new SinglePeriodSettings2();
	}
	
	@Override
	public void setParams(IndicatorParams params) {
		this.params = params;
		// The parameter text at index 0 must be an integer string; with 12, formats becomes
		// "12:%s".
		this.period = Integer.parseInt(params.getValueString(0));
		formats = new String[] {
				params.getValueString(0)+":%s"
		};
		calculate();
	}
	@Override
	public void drawOverlay(Canvas canvas, ChartArea area,
			ChartCursor cursor, ValueRange range) {
		
		if (data != null) {
			// Axis labels round half up to the two decimals of decimalFormat.
			decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
			ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize,
					gridLineCount, decimalFormat);
		}
	}
}
