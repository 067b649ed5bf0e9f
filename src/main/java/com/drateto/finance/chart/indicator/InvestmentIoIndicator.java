/*
 * Parses a HistoryData reply into a two-column table of doubles and draws it as one chart pane.
 * Column 0 is drawn as a line scaled by the range the caller passes in, and column 1 as centred
 * bars scaled by a private second range. setData or setDataAt builds the table; layoutRange then
 * scans the visible rows to fill both ranges; drawChart and drawOverlay read them. So layoutRange
 * has to run after new data and before drawing if the bars are to use a current scale.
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

public class InvestmentIoIndicator extends AbstractIndicator
{
	private HistoryData historyData = null;
	/**
	 * Parsed table of rowCount rows by columnCount columns; null until setData gets a HistoryData,
	 * and null again after setData(null).
	 */
	private double[][] values;
	private int rowCount;
	/**
	 * Largest column-0 value from the last parse; it starts at 0, so it is never below 0 even when
	 * every value is negative.
	 */
	private double maxValue = 0;
	private Paint markerPaint = new Paint();
	
	public static String investmentIoName = config.getProperty("InvestmentIO");
	public static String investmentIoLabel1 = config.getProperty("InvestmentIOLabel1");
	public static String investmentIoLabel2 = config.getProperty("InvestmentIOLabel2");
	
	/**
	 * Width of each parsed row; layoutRange and drawChart read index 1, so the table needs at
	 * least two columns.
	 */
	private int columnCount = 2;
	
	private int gridLines = 4;
	/**
	 * Scale for the column-1 bars, written only by layoutRange, while the range argument of
	 * layoutRange and drawChart carries the column-0 scale.
	 */
	private ValueRange range = new ValueRange();
	
	public InvestmentIoIndicator() {
		format = new java.text.DecimalFormat("0.###");
		// Labels in column order: formats put pageSetting after the value, altFormats put the
		// HUNDMILLION text from config there.
		formats = new String[] { investmentIoLabel1 + ":%s" + pageSetting, investmentIoLabel2 + ":%s" + pageSetting };
		altFormats = new String[] { investmentIoLabel1 + ":%s" + config.getProperty("HUNDMILLION"), investmentIoLabel2 + ":%s" + config.getProperty("HUNDMILLION") };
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
		return investmentIoName;
	}
	
	@Override
	public IndicatorParams getParams() {
		// No adjustable parameters: createParams also returns null and setParams ignores its
		// input.
		return null;
	}

	@Override
	public void layoutRange(ChartArea core, ChartArea index,
			ChartCursor cursor, ValueRange range) {
		try {
			if ( historyData != null && rowCount > 0 )
			{
				// startIndex is clamped to 0..rowCount-2 and endIndex to at most rowCount-1. With
				// rowCount 100, cursor.startIndex 120, width 400 and barWidth 8, they become 98
				// and 99, so only the last two rows are scanned. A barWidth of 0 throws here and
				// lands in the catch.
				int startIndex = Math.max( 0, Math.min( rowCount - 2, cursor.startIndex ) );
				int endIndex = Math.min( rowCount - 1, cursor.startIndex + (core.width / cursor.barWidth) + 1 );
				
				if ( values != null )
				{
					range.maxValue = values[startIndex][0];
					// Starting from the opposite extremes lets the first scanned value replace
					// them; a row skipped for the minimum leaves the sentinel for the checks after
					// the loop.
					range.maxValue = Long.MIN_VALUE;
					range.minValue = Long.MAX_VALUE;
					this.range.maxValue = Long.MIN_VALUE;
					this.range.minValue = Long.MAX_VALUE;
					
					// One pass fills both scales: the caller's range from column 0 and this.range
					// from column 1.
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
					
					// The maximum keeps its sentinel only when the loop never ran. With
					// cursor.startIndex -50 and 20 bars across, endIndex is -29 and both scales
					// end as 0..1.
					if( range.maxValue == Long.MIN_VALUE )
						range.maxValue = range.minValue + 1;
					
					if( this.range.minValue == Long.MAX_VALUE )
						this.range.minValue = 0;
					
					if( this.range.maxValue == Long.MIN_VALUE )
						this.range.maxValue = this.range.minValue + 1;
				}
			}
		} catch ( Exception e ) {
			// Any exception resets only the caller's range to 0..1; this.range keeps whatever it
			// held before.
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
			rowCount = 0;
			values = null;
		} else if ( data instanceof HistoryData ) {
			historyData = (HistoryData)data;
			maxValue = 0;

			// getLastIndex() is taken as the number of rows, and rows 0..rowCount-1 are read.
			rowCount = historyData.getLastIndex();
			
			int	lenArrI	=	0;
	    	int	lenArrJ	=	0;
	    	
	    	lenArrI	=	rowCount;
	    	lenArrJ	=	columnCount;
			
			// A fresh array on every parse, so each reply replaces the whole table rather than
			// updating it.
			values = (double[][]) Array.newInstance(Double.TYPE, new int[] { lenArrI,lenArrJ});
			// Cleared before parsing; a single bad cell in any row sets it for the whole series,
			// and it is passed to the line painter.
			this.hidden = false; 
			for ( int i = 0; i < rowCount; i++ ) {
				for ( int j = 0; j < columnCount; j++ ) {
					try {
						values[i][j] = Double.parseDouble(historyData.getValue(i,j));
					} catch ( Exception e ) {
						values[i][j] = 0;
						this.hidden = true;
					}
					
					// Only column 0 feeds maxValue.
					if ( j == 0 && maxValue < values[i][j] )
						maxValue = values[i][j];
				}
			}
		}
	}
	
	@Override
	public void drawChart(Canvas canvas, ChartArea core, ChartCursor cursor,
			ValueRange range) {
		
		// The grid is drawn even with no data, so an empty pane still shows its lines.
		ChartPainter.drawDashedGrid(canvas, core, gridLines);

		if ( historyData != null && rowCount > 0 && values != null ) {
			markerPaint.reset();
			
			// Bars use column 1 against this.range and the line uses column 0 against the caller's
			// range, so the two series keep separate vertical scales in one pane.
			ChartPainter.drawCenteredBars(canvas, core.width, core.height, cursor, this.range, values, 1);
			ChartPainter.drawLineSeriesColumnOpenEnd(canvas, ChartPainter.getColor(0),
					core.width, core.height, cursor, range, values, 0, this.hidden);
			float x = ((rowCount - 1 - cursor.startIndex) * (2 * cursor.barWidth) + cursor.barWidth - 1) / 2;
			
			if ( cursor.selectedIndex != -1 )
			{
				// Centre of the selected bar's slot, counted from the first visible row, in
				// integer arithmetic: offset 5 with barWidth 8 gives (80 + 7) / 2 = 43.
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
		{
			// Labels follow the caller's range, so they describe the column-0 line, not the bars.
			ChartPainter.drawAxisLabelsPlain(canvas, core, cursor, range, textSize, gridLines, format );
		}
	}

	@Override
	public void setParams(IndicatorParams params) {
	}

	@Override
	public void setGridLineCount(int lines) {
		// Used by both the grid and the axis labels on the next draw.
		this.gridLines = lines;
	}
}
