/*
 * Builds a negative volume index from bar highs and volumes and plots it as one line. It relies on
 * the base class for the shared data, size, line count and paint, and for the helpers that compute
 * the range, trend and readout. Setting data runs computeValues, and layoutRange, getTrend,
 * formatValue and drawChart then pass its values array to those helpers.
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

public class NegativeVolumeIndexIndicator extends AbstractIndicator {
	
	public static String title = "NVI";

	private double[][] values;
	private DecimalFormat f = new DecimalFormat("0.00");
	
	public NegativeVolumeIndexIndicator() {
		this.format = priceFormat;
		lineCount = 1;
		formats = new String[] {
			"%s"
		};
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void layoutRange(ChartArea area, ChartArea dataArea,
			ChartCursor cursor, ValueRange rangeToFill) {
		computeRange(area, dataArea, cursor, rangeToFill, values);
	}

	@Override
	public void setDataAt(ChartData data, int index) {
		if (data instanceof BarSeries) {
			this.data = (BarSeries)data;
			computeValues();
		}
	}

	@Override
	public void setData(ChartData data) {
		if (data instanceof BarSeries) {
			this.data = (BarSeries)data;
			computeValues();
		}
	}

	@Override
	public void drawChart(Canvas canvas, ChartArea dataArea, ChartCursor cursor,
			ValueRange range) {
		ChartPainter.drawDashedGrid(canvas, dataArea, gridLineCount);
		if (data != null) {
			paint.reset();
			for (int i=0; i<lineCount; i++) {
				// Passes 0 as the start index, since every bar has a value.
				ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(i), dataArea.width, dataArea.height, cursor, range, values[i], 0);
			}
			ChartPainter.drawVerticalMarker(canvas, dataArea, cursor);
		}
	}

	private synchronized void computeValues() {
		size = 0;
		if (this.data != null) {
			BarSeries series = (BarSeries)this.data;
			size = series.getLastIndex();
			values = new double[1][series.getLastIndex()];
			if (series.getLastIndex() > 0) {
				// The index starts at 100 on the first bar.
				values[0][0] = 100.0;
			}
			for (int i=1; i<series.getLastIndex(); i++) {
				if (series.getHigh(i-1) == 0.0) {
					// A previous high of 0 would divide by zero, so the bar is set to 0; later
					// steps scale from it or carry it, so the index stays 0 from then on.
					values[0][i] = 0.0;
				} else {
					// Only a bar whose volume fell from the previous bar moves the index, by the
					// relative change in high; a previous index of 100 with highs 10 then 11 gives
					// 110, and otherwise the previous value carries over.
					if (series.getVolume(i-1) > series.getVolume(i)) {
						values[0][i] = values[0][i-1] + (values[0][i-1] * (series.getHigh(i) - series.getHigh(i-1))) / series.getHigh(i-1);
					} else {
						values[0][i] = values[0][i-1];
					}
				}
			}
		}
	}
	
	@Override
	public int getLineCount() {
		return lineCount;
	}

	@Override
	public int getTrend(int lineIndex, ChartCursor cursor) {
		return getTrendAt(lineIndex, cursor, values);
	}

	@Override
	public String formatValue(int lineIndex, ChartCursor cursor) {
		return formatLine(lineIndex, cursor, values);
	}

	@Override
	public IndicatorParams createParams() {
		// The indicator has no adjustable parameters, so createParams gives null and setParams
		// does nothing.
		return null;
	}

	@Override
	public void setParams(IndicatorParams params) {
	}

	@Override
	public void drawOverlay(Canvas canvas, ChartArea dataArea, ChartCursor cursor,
			ValueRange range) {
		if (data != null) {
			f.setRoundingMode(RoundingMode.HALF_UP);
			ChartPainter.drawAxisLabels(canvas, dataArea, cursor, range, textSize, gridLineCount, f);
		}
	}
}
