/*
 * Builds a two-column table from HistoryData and draws it as one pane. Column 0 is a line on the
 * caller's range and column 1 is centred bars on a private range, with both ranges fitted to the
 * visible rows by layoutRange. Calls go in this order: setData or setDataAt to parse, layoutRange
 * to scale, then drawChart and drawOverlay. drawChart reads the private range that only
 * layoutRange writes. A parse failure sets hidden only when it is in the last row, and maxValue
 * covers both columns.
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

public class LegalFuturesIndicator extends AbstractIndicator {
	private HistoryData historyData = null;
	private double[][] values;
	private int rowCount;
	/**
	 * Largest value over both columns from the last parse; it starts at 0, so it is never below 0.
	 */
	private double maxValue = 0;
	private Paint markerPaint = new Paint();
	
	
	public static String legalFuturesName = config.getProperty("LegalFutures");
	public static String legalFuturesLabel1 = config.getProperty("LegalFuturesLabel1");
	public static String legalFuturesLabel2 = config.getProperty("LegalFuturesLabel2");
	
	private int columnCount = 2;
	
	private int gridLines = 4;
	
	/**
	 * Scale for the column-1 bars, filled only by layoutRange; the caller's range holds the
	 * column-0 scale.
	 */
	private ValueRange range = new ValueRange();
	
	public LegalFuturesIndicator() {
		format = new java.text.DecimalFormat("0.##");
		// Two labels in column order, each showing the value after a colon with no suffix; no
		// altFormats are set.
		formats = new String[] { legalFuturesLabel1 + ":%s", legalFuturesLabel2 + ":%s" };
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
		return legalFuturesName;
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
				// With rowCount 1, startIndex becomes max(0, min(-1, s)) = 0 and endIndex at most
				// 0, so only row 0 is scanned.
				int startIndex = Math.max( 0, Math.min( rowCount - 2, cursor.startIndex ) );
				int endIndex = Math.min( rowCount - 1, cursor.startIndex + (core.width / cursor.barWidth) + 1 );
				
				// No values null check is needed: setData sets values whenever it sets
				// historyData, and clears both together.
				range.maxValue = Long.MIN_VALUE;
				range.minValue = Long.MAX_VALUE;
				this.range.maxValue = Long.MIN_VALUE;
				this.range.minValue = Long.MAX_VALUE;
				
				// Each row updates both scales: column 0 goes into the caller's range and column 1
				// into this.range.
				for( int idx = startIndex; idx <= endIndex; idx++ )
				{						
					if( range.maxValue < values[idx][0] )
						range.maxValue = values[idx][0];
					
					// a last row whose values are both zero does not lower the minimum
					if( range.minValue > values[idx][0] && !(idx == rowCount - 1 && values[idx][0] == 0 && values[idx][1] == 0) )
						range.minValue = values[idx][0];
					
					if( this.range.maxValue < values[idx][1] )
						this.range.maxValue = values[idx][1];
					
					if( this.range.minValue > values[idx][1] && !(idx == rowCount - 1 && values[idx][0] == 0 && values[idx][1] == 0) )
						this.range.minValue = values[idx][1];
				}
				
				// 修正計算過程中會出現 -9223372036854775808 或 9223372036854775807 問題
				if( range.minValue == Long.MAX_VALUE )
					range.minValue = 0;
				
				// The maximum keeps its sentinel only if the loop never ran, e.g.
				// cursor.startIndex -50 with 20 bars across gives endIndex -29, and both scales
				// end as 0..1.
				if( range.maxValue == Long.MIN_VALUE )
					range.maxValue = range.minValue + 1;
				
				if( this.range.minValue == Long.MAX_VALUE )
					this.range.minValue = 0;
				
				if( this.range.maxValue == Long.MIN_VALUE )
					this.range.maxValue = this.range.minValue + 1;
			}
		} catch ( Exception e ) {
			// An exception resets only the caller's range to 0..1; this.range keeps its previous
			// values.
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
			this.maxValue = 0;
			rowCount = 0;
			values = null;
		} else if ( data instanceof HistoryData ) {
			historyData = (HistoryData)data;
			this.maxValue = 0;
			rowCount = historyData.getLastIndex();
			
			int	lenArrI	=	0;
	    	int	lenArrJ	=	0;
	    	
	    	lenArrI	=	rowCount;
	    	lenArrJ	=	columnCount;
			
			values = (double[][]) Array.newInstance(Double.TYPE, new int[] { lenArrI,lenArrJ});
			// Cleared before parsing; only a failure in the last row sets it again, so a bad cell
			// earlier in the history leaves it off.
			this.hidden = false;
			
			for ( int i = 0; i < rowCount; i++ ) {
				for ( int j = 0; j < columnCount; j++ ) {
					try {
						values[i][j] = Double.parseDouble(historyData.getValue(i,j));	
					} catch ( Exception e ) {
						values[i][j] = 0;
						if(i == rowCount-1){
							this.hidden = true;
						}
					}
					
					// No column test here, so the maximum is taken over both columns.
					if ( this.maxValue < values[i][j] )
						this.maxValue = values[i][j];
				}
			}
		}
	}
	
	@Override
	public void drawChart(Canvas canvas, ChartArea core, ChartCursor cursor,
			ValueRange range) {
		
		ChartPainter.drawDashedGrid(canvas, core, gridLines);
		
		if ( historyData != null && rowCount > 0 && values != null ) {
			markerPaint.reset();
			// Bars for column 1 on this.range and a line for column 0 on the caller's range, so
			// each series has its own vertical scale.
			ChartPainter.drawCenteredBars(canvas, core.width, core.height, cursor, this.range, values, 1);
			ChartPainter.drawLineSeriesColumnOpenEnd(canvas, ChartPainter.getColor(0),
					core.width, core.height, cursor, range, values, 0, this.hidden);
			float x = ((rowCount - 1 - cursor.startIndex) * (2 * cursor.barWidth) + cursor.barWidth - 1) / 2;
			if ( cursor.selectedIndex != -1 )
			{
				// Centre of the selected slot in integer arithmetic: offset 2 with barWidth 6
				// gives (24 + 5) / 2 = 14.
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
			ChartPainter.drawAxisLabels(canvas, core, cursor, range, textSize, gridLines, format );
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
