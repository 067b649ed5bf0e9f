package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MomentumIndicator extends AbstractIndicator {
	
	public static String title = "MTM";
	
	private BarSeries data = null;
	/**
	 * Row 0 holds momentum and row 1 its average, indexed by bar; entries before each line's first
	 * computed index stay 0.
	 */
	private double[][] values;
	private int dataCount;
	private DecimalFormat format = new DecimalFormat("0.00");
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	private int[] periods;
	private MtmSettings settings;
	private int outputCount = 2;
	private Paint p = new Paint();
	
	private int gridLines = 4;

	public MomentumIndicator() {
		this.setParams(new MtmSettings());
	}
	
	/**
	 * Rebuilds every value from scratch; with no data, dataCount stays 0, so each reader that
	 * checks it skips its work.
	 */
	private synchronized void computeValues() {
		dataCount = 0;
		if (this.data != null) {
			dataCount = data.getLastIndex();
			values = new double[3][dataCount];
			for (int i=periods[0]; i<dataCount; i++) {
				// With periods[0] of 10, bar 10 gets high(10) minus high(0).
				values[0][i] = data.getHigh(i) - data.getHigh(i-periods[0]);
			}
			for (int i=periods[0]+periods[1]; i<dataCount; i++) {
				double total = 0.0;
				for (int j=0; j<periods[1]; j++) {
					total += values[0][i-j];
				}
				// Simple average of the last periods[1] momentum values ending at i; with
				// periods[1] of 3 and i of 15 it averages rows 13, 14 and 15.
				values[1][i] = total / periods[1];
			}
		}
	}
	
	@Override
	public int getLineCount() {
		return outputCount;
	}

	@Override
	public String formatValue(int lineIndex, ChartCursor cursor) {
		int index = cursor.selectedIndex;
		// With no selection, the readout shows the last computed bar.
		if (index == -1) index = dataCount - 1;
		StringBuffer buffer = new StringBuffer();
		switch (lineIndex) {
		case 0:
			buffer.append("MTM");
			break;
		case 1:
			buffer.append("MA");
			break;
		default:
		}
		// The period shown after the label belongs to that line, so lineIndex must be 0 or 1 to
		// index periods.
		buffer.append(periods[lineIndex]);
		buffer.append(":");
		if (data != null && dataCount > 0) {
			double value = values[lineIndex][index];
			buffer.append(format.format(value));
		}
		return buffer.toString();
	}

	@Override
	public int getTrend(int lineIndex, ChartCursor cursor) {
		if (data != null && dataCount > 0) {
			int index = cursor.selectedIndex;
			if (index == -1) index = dataCount - 1;
			double value = values[lineIndex][index];
			// Gives -1 when the line fell from the previous bar, 1 when it rose, and 0 when it is
			// flat or at the first bar.
			if (index > 0) {
				double prevValue = values[lineIndex][index - 1];
				if (prevValue > value) {
					return -1;
				} else if (prevValue < value) {
					return 1;
				}
			}
		}
		return 0;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public IndicatorParams getParams() {
		return settings;
	}

	@Override
	public void layoutRange(ChartArea area, ChartArea dataArea, ChartCursor cursor,
			ValueRange rangeToFill) {
		if (data != null && dataCount > 0) {
			int startIndex = Math.max(0, cursor.startIndex);
			// The window covers the bars that fit in the area width plus one more, clamped to the
			// last bar.
			int endIndex = Math.min(dataCount-1, cursor.startIndex + area.width / cursor.barWidth + 1);
			rangeToFill.maxValue = -Double.MAX_VALUE;
			rangeToFill.minValue = Double.MAX_VALUE;
			for (int lineIndex=0; lineIndex<outputCount; lineIndex++) {
				for (int i=startIndex; i<=endIndex; i++) {
					rangeToFill.maxValue = Math.max(rangeToFill.maxValue, values[lineIndex][i]);
					rangeToFill.minValue = Math.min(rangeToFill.minValue, values[lineIndex][i]);
				}
			}
			// These fallbacks apply only when the loop read no bars, that is when startIndex lies
			// past endIndex.
			if (rangeToFill.maxValue == -Double.MAX_VALUE) rangeToFill.maxValue = 100.0;
			if (rangeToFill.minValue == Double.MAX_VALUE) rangeToFill.minValue = 0.0;
			//center 0
			if (Math.abs(rangeToFill.minValue) > Math.abs(rangeToFill.maxValue)) {
				// Here the minimum has the larger magnitude, so min -8 and max 2 become -8 to 8;
				// the else branch turns min -3 and max 5 into -5 to 5.
				rangeToFill.minValue = Math.abs(rangeToFill.minValue) * -1.0;
				rangeToFill.maxValue = Math.abs(rangeToFill.minValue);
			} else {
				rangeToFill.minValue = Math.abs(rangeToFill.maxValue) * -1.0;
				rangeToFill.maxValue = Math.abs(rangeToFill.maxValue);
			}
		}
	}

	@Override
	public IndicatorParams createParams() {
		return new MtmSettings();
	}

	@Override
	public void setDataAt(ChartData data, int index) {
		if (data instanceof BarSeries) {
			this.data = (BarSeries)data;
			// The index argument is ignored, and the whole series is recomputed.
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
		//border
		p.reset();
		p.setColor(0xFF3A3A3A);
		p.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0,0,dataArea.width-1,dataArea.height-1,p);
		//dashed grid lines
		p.setPathEffect(new DashPathEffect(new float[]{2,2}, 0));
		// Height 101 and gridLines 4 give y0 = 20 and lines at 20, 40, 60 and 80.
		float y0 = (dataArea.height-1)/(gridLines+1);
		for (int l=1; l<=gridLines; l++) {
			canvas.drawLine(0, y0*l, dataArea.width, y0*l, p);
		}
		//MTM
		if (data != null && dataCount > 0) {
			p.reset();
			// Each line is given its first computed index: periods[0] for momentum, and periods[0]
			// plus periods[1] for the average.
			ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(0), 
					dataArea.width, dataArea.height, cursor, 
					range, values[0], periods[0]);
			ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(1), 
					dataArea.width, dataArea.height, cursor, 
					range, values[1], periods[0]+periods[1]);
			//marker line
			if (cursor.selectedIndex != -1) {
				// Centre of the selected bar in pixels; with barWidth 9 and the bar three past
				// startIndex, (54 + 9 - 1) / 2 gives 31.
				float x0 = (2 * (cursor.selectedIndex-cursor.startIndex) * cursor.barWidth + cursor.barWidth - 1) / 2;
				p.setColor(0xFFFFB600);
				p.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(x0, 0, x0, dataArea.height, p);
			}
		}
	}

	@Override
	public void drawOverlay(Canvas canvas, ChartArea dataArea, ChartCursor cursor,
			ValueRange range) {
		if (data != null) {
			priceFormat.setRoundingMode(RoundingMode.HALF_UP);
			ChartPainter.drawAxisLabels(canvas, dataArea, cursor, range, textSize, gridLines, priceFormat);
		}
	}

	@Override
	public void setParams(IndicatorParams params) {
		// Params that are not MtmSettings throw ClassCastException here; values are recomputed at
		// once from the new periods.
		this.settings = (MtmSettings)params;
		this.outputCount = 2;
		this.periods = settings.periods;
		computeValues();
	}

	@Override
	public void setGridLineCount(int lines) {
		// Read by drawChart and drawOverlay on the next draw.
		gridLines = lines;
	}
}
