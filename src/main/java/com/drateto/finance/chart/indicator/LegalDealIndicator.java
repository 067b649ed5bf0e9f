/*
 * Parses a one-column HistoryData table and draws it as centred bars on a scale symmetric around
 * zero. setData or setDataAt builds the table. layoutRange then sets the caller's range to minus
 * and plus the largest absolute value among the visible rows. drawChart and drawOverlay both use
 * that same range, so bars above and below zero share one scale. Cells that fail to parse become
 * 0, and no hidden flag is set here.
 */
package com.drateto.finance.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.HistoryData;
import com.drateto.finance.chart.indicator2.AbstractIndicator;
import com.drateto.finance.chart.indicator2.IndicatorParams;

import java.lang.reflect.Array;

public class LegalDealIndicator extends AbstractIndicator
{
	private HistoryData historyData = null;
	private double[][] values;
	private int rowCount;
	private double maxValue = 0;
	/**
	 * Column-0 extremes from the last parse; both start at 0, so maxValue is never below 0 and
	 * minValue never above 0.
	 */
	private double minValue = 0;
	private Paint markerPaint = new Paint();
	
	public static String legalDealName = config.getProperty("LegalDeal");
	public static String legalDealLabel1 = config.getProperty("LegalDealLabel1");
	
	private int columnCount = 1;
	private int gridLines = 4;
	
	/**
	 * Two-decimal pattern handed to drawAxisLabels; it is separate from the inherited format
	 * field, which this indicator does not set.
	 */
	private java.text.DecimalFormat formatter = new java.text.DecimalFormat("0.00");
	
	public LegalDealIndicator() {
		formatter = new java.text.DecimalFormat("0.00");
		// A single label to match the single column, with no pageSetting suffix and no altFormats.
		formats = new String[] { legalDealLabel1 + ":%s" };
	}
	
	@Override
	public int getLineCount() {
		return columnCount;
	}

	@Override
	public String formatValue(int position, ChartCursor cursor)
	{
		return formatCurrent(position, cursor, values);
	}

	@Override
	public int getTrend(int position, ChartCursor cursor)
	{
		return compareTrend(position, cursor, values);
	}

	@Override
	public String getTitle() {
		return legalDealName;
	}
	
	@Override
	public IndicatorParams getParams() {
		return null;
	}

	@Override
	public void layoutRange(ChartArea core, ChartArea index,
			ChartCursor cursor, ValueRange range) {
		try {
			if ( historyData != null && rowCount > 0 )
			{
				// The same clamping as the two-column indicators keeps startIndex within
				// 0..rowCount-2 and endIndex at most rowCount-1.
				int startIndex = Math.max( 0, Math.min( rowCount - 2, cursor.startIndex ) );
				int endIndex = Math.min( rowCount - 1, cursor.startIndex + (core.width / cursor.barWidth) + 1 );
				
				// symmetric range around zero from the largest absolute value
				range.maxValue = Math.abs( values[startIndex][0] );
				// The loop starts at cursor.startIndex + 1, which equals startIndex + 1 while
				// cursor.startIndex lies in 0..rowCount-2. A start below -1 reads a negative index
				// and falls into the catch.
				for( int idx = cursor.startIndex + 1; idx <= endIndex; idx++)
				{
					if( range.maxValue < Math.abs( values[idx][0] ) )
						range.maxValue = Math.abs( values[idx][0] );
				}
				
				// Visible values -3, 5 and -8 give maxValue 8 and the range -8..8; a window of all
				// zeros gives 0..0.
				range.minValue = range.maxValue * -1;
			}
		} catch ( Exception e ) {
			// On any exception the range falls back to 0..1 rather than a symmetric one.
			range.minValue = 0;
			range.maxValue = 1;
		}
	}
	
	@Override
	public IndicatorParams createParams() {
		return null;
	}
	
	@Override
	public void setDataAt(ChartData data, int position) {
		// A later reply holds the whole history again, parsed as setData parses it.
		if (data instanceof HistoryData)
			setData(data);
	}
	
	@Override
	public void setData(ChartData data) {
		if (data == null) {
			historyData = null;
			maxValue = 0;
			this.minValue = 0;
			rowCount = 0;
			values = null;
		} else if ( data instanceof HistoryData ) {
			historyData = (HistoryData)data;
			maxValue = 0;
			this.minValue = 0;
			// getLastIndex() is taken as the number of rows to parse.
			rowCount = historyData.getLastIndex();
			
			int	lenArrI	=	0;
	    	int	lenArrJ	=	0;
	    	
	    	lenArrI	=	rowCount;
	    	lenArrJ	=	columnCount;
			
			// A fresh rowCount-by-1 array on every parse, replacing the previous table.
			values = (double[][]) Array.newInstance(Double.TYPE, new int[] { lenArrI,lenArrJ});
			
			for ( int i = 0; i < rowCount; i++ ) {
				for ( int j = 0; j < columnCount; j++ ) {
					try {
						values[i][j] = Double.parseDouble(historyData.getValue(i,j));	
					} catch ( Exception e ) {
						// A value that fails to parse counts as 0, so it also counts toward
						// minValue and maxValue as 0.
						values[i][j] = 0;
					}
					
					if ( j == 0 && maxValue < values[i][j] )
						maxValue = values[i][j];
					
					if ( j == 0 && this.minValue > values[i][j] )
						this.minValue = values[i][j];
				}
			}
		}
	}
	
	@Override
	public void drawChart(Canvas canvas, ChartArea core, ChartCursor cursor,
			ValueRange range) {
		
		// The grid is drawn first and even with no data.
		ChartPainter.drawDashedGrid(canvas, core, gridLines);
		
		if ( historyData != null && rowCount > 0 && values != null  )
		{
			markerPaint.reset();
			// Column 0 as bars against the caller's symmetric range; there is no line series and
			// no second scale here.
			ChartPainter.drawCenteredBars(canvas, core.width, core.height, cursor, range, values, 0); 
			float x = ((rowCount - 1 - cursor.startIndex) * (2 * cursor.barWidth) + cursor.barWidth - 1) / 2;
			if ( cursor.selectedIndex != -1 )
			{
				// Middle of the selected slot in integer arithmetic: offset 3 with barWidth 10
				// gives (60 + 9) / 2 = 34.
				x = ( ( cursor.selectedIndex - cursor.startIndex ) * ( 2 * cursor.barWidth ) + cursor.barWidth - 1 ) / 2;
				markerPaint.setColor( 0xFFFFB600 );
				markerPaint.setStrokeWidth( ChartPainter.markerWidth );
				canvas.drawLine( x, 0, x, core.height, markerPaint );
			}
			
		}
	}
	
	@Override
	public void drawOverlay(Canvas canvas, ChartArea core,
			ChartCursor cursor, ValueRange range)
	{
		if ( historyData != null )
			ChartPainter.drawAxisLabels(canvas, core, cursor, range, textSize, gridLines, formatter );
	}

	@Override
	public void setParams(IndicatorParams params) {
	}

	@Override
	public void setGridLineCount(int lines) {
		// Used by the grid and the axis labels on the next draw.
		this.gridLines = lines;
	}
}
