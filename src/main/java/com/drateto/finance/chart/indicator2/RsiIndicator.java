/*
 * Computes two relative-strength lines from the high prices of a BarSeries and draws them on a
 * fixed 0..100 scale, with a level grid, labels and a marker at the selected bar. setParams takes
 * the periods straight from an RsiPeriodSettings, and setData or setDataAt stores the series. Both
 * rerun calculate, which rebuilds values. formatValue and getTrend then read a line's value at the
 * cursor's bar, or at the last bar when nothing is selected.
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

public class RsiIndicator extends AbstractIndicator
{
    public static String NAME = "RSI";

    /**
     * Kept in its own field rather than in params; getParams returns this one.
     */
    private RsiPeriodSettings settings;
    private int count;
    private double[][] values;
    /**
     * This is the same array as settings.values, not a copy. Edits to the settings show here, but
     * values only changes on the next calculate.
     */
    private int[] periods;

    private BarSeries data20 = null;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Number of lines drawn and reported; setParams makes it 2 while values has 3 rows.
     */
    private int lineCount2 = 0;

    private Paint paint26 = new Paint();
    /**
     * Level grid line count, set by setGridLineCount and used by both drawChart and drawOverlay.
     */
    private int gridLines = 4;

    public RsiIndicator() {
    	setParams(new RsiPeriodSettings());
    }

	@Override
	public void layoutRange(ChartArea area, ChartArea overlay,
			ChartCursor cursor, ValueRange range) {
		
		// The scale is fixed because every computed value lies between 0 and 100; rangeMax and
		// rangeMin mirror it.
		range.maxValue = 100;
		range.minValue = 0;
		rangeMax = range.maxValue;
		rangeMin = range.minValue;
		
	}
	
	@Override
	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range)
    {
		ChartPainter.drawLevelGrid(canvas, area, gridLines);
		
		if (data20 != null && count > 0)
		{
	        paint26.reset();

			for (int i = 0; i < lineCount2; i++)
			{
				// periods[i] is passed as the start offset, matching the first index calculate
				// fills for that line.
				ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(i), 
						area.width, area.height, cursor, range, values[i], periods[i]);
			}

			// vertical marker at the selected bar
			if (cursor.selectedIndex != -1) {
				// The bar's offset from startIndex times twice barWidth, plus barWidth less one,
				// all halved, puts the line near the middle of the selected bar.
				float x = (((cursor.selectedIndex - cursor.startIndex) *
						(cursor.barWidth*2 )) + cursor.barWidth -1) / 2;

				paint26.setColor(0xFFFFB600);
				paint26.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(x, 0, x, area.height, paint26);
			}

		}

    }

	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
		if (data20 != null)
		{
			ChartPainter.drawUpperLevelLabelsDefault(canvas, area, cursor, 
				range, textSize, gridLines, decimalFormat);
		}
	}
	
    private synchronized void calculate()
    {
        count = 0;

        if(data20 != null)
        {
            count = data20.getLastIndex();
            float up, down;
            // Any entry not filled below stays 0, including every bar before a line's period.
            values = new double[3][count];

            for (int i = 0; i < periods.length; i++)
            {
            	
            	// When a period is not below the bar count, that line's whole row stays 0.
            	if(periods[i] < count) {
            		up = 0;
            		down = 0;
            		
            		// sum the gains and losses over the first period
            		for (int j=0; j<periods[i]; j++) {
            			
            			// Sums the rises and falls of the high across bars 0..period, comparing
            			// each pair of neighbours; equal highs add nothing.
            			if(data20.getHigh(j+1) > data20.getHigh(j)) {
            				up += data20.getHigh(j+1)-data20.getHigh(j);
            			} else if (data20.getHigh(j+1) < data20.getHigh(j)){
            				down += data20.getHigh(j)-data20.getHigh(j+1);
            			}
        		
            		}
            		// Seed value at index period: 0 with no gains, 100 with no losses, otherwise
            		// 100-100/(1+up/down). For example, up 4 and down 1 give 100-100/5 = 80.
            		if (up == 0)
            			values[i][periods[i]] = 0;
            		else if (down == 0)
            			values[i][periods[i]] = 100;
            		else
            		values[i][periods[i]] = 100 - (100 / (1 + up / down));
            		
            		// Turns the sums into averages before smoothing starts.
            		up = up / periods[i];
            		down = down / periods[i];
            		
            		// smoothed averages of gains and losses for the remaining bars
            		for (int j=periods[i]+1; j<count; j++) {
            			
            			// Each later bar weights the old average by (period-1)/period and adds the
            			// new gain or loss divided by period. With period 5, up 0.8 and a gain of
            			// 1, up becomes (3.2+1)/5 = 0.84.
            			if(data20.getHigh(j) > data20.getHigh(j-1))
            				up = (float)(((up*(periods[i]-1))+(data20.getHigh(j) - data20.getHigh(j-1)))
            					/ periods[i]);
            			else
            				up = (up*(periods[i]-1)) / periods[i];
            			
            			if(data20.getHigh(j-1) > data20.getHigh(j))
            				down = (float)(((down*(periods[i]-1))+(data20.getHigh(j-1) - data20.getHigh(j)))
        					/ periods[i]);
            			else
            				down = (down*(periods[i]-1)) / periods[i];
            			
            			// 100*up/(up+down) equals 100-100/(1+up/down); when both averages are 0
            			// the value is 50, which avoids a zero divisor.
            			if(up+down != 0)
            				values[i][j] = 100*up /(up+down);
            			else
            				values[i][j] = 50;
            		}
            		
            	}
            }
        }
    }

    @Override
    public void setDataAt(ChartData chartData, int index)
    {
        // Other ChartData types are ignored, so the previous series and values remain.
        if(chartData instanceof BarSeries)
        {
            data20 = (BarSeries)chartData;
            calculate();
        }
    }

    @Override
    public void setData(ChartData chartData)
    {
        if(chartData instanceof BarSeries)
        {
            data20 = (BarSeries)chartData;
            calculate();
        }
    }

    @Override
    public int getLineCount() {    	
    	return lineCount2;
    }

    @Override
    public String formatValue(int line, ChartCursor cursor) {
       
        StringBuffer sb = new StringBuffer();
		// The text starts with the period and "T:", as in "5T:80.00".
		sb.append(periods[line]);
        sb.append("T:");
        
        if(data20 != null && count > 0) {
        	int markIndex = cursor.selectedIndex;
            // With no selection the last bar is used; count 100 reads index 99.
            if (markIndex == -1) markIndex = count-1;
            double value = values[line][markIndex];
            sb.append(decimalFormat.format(value));
        }

        return sb.toString();
    }

    @Override
    public int getTrend(int line, ChartCursor cursor) {

    	if(data20 != null && count > 0) {
        	int markIndex = cursor.selectedIndex;
        	if (markIndex == -1) markIndex = count-1;
        	double value = values[line][markIndex];
        
        	// Compares with the previous bar and returns -1 when falling and 1 when rising; equal
        	// values, the first bar, or no data give 0.
        	if (markIndex > 0) {
        		double other = values[line][markIndex-1];
        		if (other > value) {
        			return -1;
        		} else if (other < value) {
        			return 1;
        		}
        	}
        }
        return 0;
    }

    @Override
    public String getTitle()
    {
        return NAME;
    }

    @Override
    public IndicatorParams getParams() {
        return settings;
    }

	@Override
	public IndicatorParams createParams() {
		return new RsiPeriodSettings();
	}

	@Override
	public void setParams(IndicatorParams params) {
	    // Any other IndicatorParams type makes this cast throw.
	    this.settings = (RsiPeriodSettings)params;
	    // Always two lines, one per entry of RsiPeriodSettings.
	    this.lineCount2 = 2;
	    this.periods = settings.values;

	    calculate();
	}

	@Override
	public void setGridLineCount(int lines) {
		this.gridLines = lines;
	}
}
