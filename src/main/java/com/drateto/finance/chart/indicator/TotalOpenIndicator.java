/*
 * Charts two numeric columns of a HistoryData: column 0 as a line scaled by the range the caller
 * passes in, and column 1 as centered bars scaled by a private valueRange. setData parses the row
 * strings into the values matrix and sets hidden when the last row has an unparsable value.
 * layoutRange then finds each column's minimum and maximum over the rows on screen, and drawChart
 * draws the grid, bars, line and selection marker from those results. setData has to run before
 * the other two, and layoutRange must run before drawChart so that valueRange holds the bar scale.
 */
package com.drateto.finance.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.HistoryData;
import com.drateto.finance.chart.indicator2.AbstractIndicator;
import com.drateto.finance.chart.indicator2.IndicatorParams;

import java.text.DecimalFormat;

public class TotalOpenIndicator extends AbstractIndicator {
	
	/**
	 * Read once when the class loads, so every instance shares these titles and labels.
	 */
	public static String totalOpenTitle = config.getProperty("TotalOpen");
	public static String totalOpenLabel1 = config.getProperty("TotalOpenLabel1");
	public static String totalOpenLabel2 = config.getProperty("TotalOpenLabel2");
	
	private HistoryData data=null;
	private double maxValue=0;
	private int dataCount;
	/**
	 * One row per history row, with two columns matching columnCount; null until setData receives
	 * data.
	 */
	private double[][] values;	
	private Paint paint=new Paint();
	private int columnCount=2;
	private int gridLines=4;
	/**
	 * Scale for the bar column only, filled by layoutRange and read by drawChart; the caller's
	 * range serves the line column.
	 */
	private ValueRange valueRange = new ValueRange();
	
    public TotalOpenIndicator() {
        format = new DecimalFormat("0.##");
        // One label per line, in column order, used with format to show the values at the cursor.
        formats = new String[] {
        	totalOpenLabel1+":%s", totalOpenLabel2+":%s"
        };
    }
	@Override
	public int getLineCount() {
		return columnCount;
	}

	@Override
	public String formatValue(int lineIndex, ChartCursor cursor) {
		return formatCurrent(lineIndex,cursor, values);
	}
	
	@Override
	public int getTrend(int lineIndex,ChartCursor cursor){
		return compareTrend(lineIndex, cursor, values);
	}

    @Override
    public String getTitle() {
        return totalOpenTitle;
    }
    
    @Override
    public IndicatorParams getParams() {
        // No adjustable parameters: getParams and createParams return null and setParams ignores
        // its argument.
        return null;
    }
    
	@Override
	public void layoutRange(ChartArea area, ChartArea area2, ChartCursor cursor, ValueRange range) {
		try{
			if(data != null && dataCount >0){
				// Start is clamped to 0..dataCount-2 and end to the last row; startIndex 5, width
				// 300 and barWidth 10 give an end of 5 + 30 + 1 = 36, cut to dataCount-1 if there
				// are fewer rows.
				final int startIndex = Math.max(0, Math.min(dataCount-2, cursor.startIndex));
				final int endIndex = Math.min(dataCount-1, cursor.startIndex + area.width/cursor.barWidth+1);
				// Extreme sentinels let the first visible value replace them; any still untouched
				// after the loop are reset below.
				range.maxValue = Long.MIN_VALUE;
				range.minValue = Long.MAX_VALUE;
				valueRange.maxValue = Long.MIN_VALUE;
				valueRange.minValue = Long.MAX_VALUE;
				for(int i=startIndex;i<=endIndex;i++){
					if(range.maxValue < values[i][0])
						range.maxValue = values[i][0];
					// an all-zero last row is left out of the minimum
					if(range.minValue > values[i][0]){
						// The last row is skipped only when both its columns are 0, and only for
						// the minimums; it still counts toward the maximums.
						if(i != dataCount-1 || values[i][0]!=0 || values[i][1]!=0){
							range.minValue = values[i][0];
						}
					}
					if(valueRange.maxValue<values[i][1])
						valueRange.maxValue = values[i][1];
					if(valueRange.minValue>values[i][1]){
						if(i != dataCount-1 || values[i][0]!=0 || values[i][1]!=0){
							valueRange.minValue = values[i][1];
						}
					}
				}
				// If no value qualified, the range falls back to a minimum of 0 and a maximum of
				// the minimum plus 1, so the scale never has zero height.
				if(range.minValue == Long.MAX_VALUE)
					range.minValue = 0;
				if(range.maxValue == Long.MIN_VALUE)
					range.maxValue = range.minValue+1;
				if(valueRange.minValue == Long.MAX_VALUE)
					valueRange.minValue = 0;
				if(valueRange.maxValue == Long.MIN_VALUE)
					valueRange.maxValue = valueRange.minValue+1;
			}
		}catch(Exception exp){
			// Any exception while scanning leaves both scales at 0..1.
			range.minValue = 0;
			range.maxValue = 1;
			valueRange.minValue = 0;
			valueRange.maxValue = 1;
		}
	}    

    @Override
    public IndicatorParams createParams() {
        return null;
    }

    @Override
    public void setParams(IndicatorParams params) {
    }

	/**
	 * The cookie is ignored. As in setData, a value that fails to parse, including a null string,
	 * becomes 0, and one in the last row sets hidden.
	 */
	@Override
	public void setDataAt(ChartData data, int cookie) {
		// A later reply holds the whole history again, parsed as setData parses it.
		if (data instanceof HistoryData)
			setData(data);
	}

	@Override
	public void setData(ChartData data) {
		if (data == null) {
			this.data = null;
			maxValue=0;
			dataCount=0;
			values = null;
		} else if(data instanceof HistoryData) {
			this.data = (HistoryData)data;
			maxValue=0;
			// On HistoryData getLastIndex returns the row count, so values gets exactly one row
			// per stored row.
			dataCount = this.data.getLastIndex();
			values = new double[dataCount][columnCount];
			
			// hidden is cleared before parsing so that only a failure in the current last row can
			// set it.
			hidden = false ;
			for (int i=0;i<dataCount;i++){
				
				for(int k=0;k<columnCount;k++){
					try {
						values[i][k]= Double.parseDouble(this.data.getValue(i, k));						
					}catch (Exception e) {
						values[i][k] = 0;
						if(i == dataCount-1)
							hidden = true ;
					}
					
					// maxValue ends as the largest parsed value across both columns of every row.
					if(maxValue<values[i][k]) maxValue=values[i][k];
				}
			}
		}
	}
    
	@Override
	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
		// The grid is drawn even when there is no data.
		ChartPainter.drawDashedGrid(canvas, area, gridLines);
		if(data != null
				&& dataCount >0
				&& values != null){
			paint.reset();
			
			// The trailing 1 selects column 1, scaled with valueRange from layoutRange rather than
			// with the range argument.
			ChartPainter.drawCenteredBars(canvas, area.width, area.height, cursor, valueRange, values,1);
			
			// Column 0 is drawn as a line in palette colour 0, with hidden passed through to the
			// drawing helper.
			ChartPainter.drawLineSeriesColumnOpenEnd(canvas, ChartPainter.getColor(0), area.width, area.height, cursor, range, values, 0, hidden);
			
			float lastx = (dataCount-1-cursor.startIndex)*cursor.barWidth*2+cursor.barWidth-1;
			lastx = lastx/2;
			
			if(cursor.selectedIndex!=-1){
				// The centre of bar i is ((i - startIndex) * 2 * barWidth + barWidth - 1) / 2;
				// selected 7, start 5 and barWidth 10 give (40 + 9) / 2, about 24 px.
				final float xPos=((cursor.selectedIndex-cursor.startIndex)*cursor.barWidth*2+cursor.barWidth-1)/2;
				paint.setColor(Color.rgb(0xff, 0xb6, 0x00));
				paint.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(xPos, 0, xPos, area.height, paint);
			}
		}
	}

	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor,
			ValueRange range) {
		if(data != null){
			// Axis labels use the caller's range, so they follow the line column, not the bars.
			ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize, gridLines, format);
		}
	}
	
	@Override
	public void setGridLineCount(int lines) {
		// The new count is used by both the dashed grid and the axis labels.
		gridLines = lines ;
	}

}
