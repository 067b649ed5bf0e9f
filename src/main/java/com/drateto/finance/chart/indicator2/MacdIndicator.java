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

public class MacdIndicator extends AbstractIndicator {
	public static String NAME = "MACD";

	private MacdSettings params;

	private int gridLines = 4;

	/**
	 * periods[0] and periods[1] are the fast and slow average lengths, and periods[2] is the
	 * signal smoothing length. setParams assigns the settings object's own array here rather than
	 * a copy.
	 */
	private int[] periods; // 指標三個週期

	private double[][] values;

	private int dataCount; // 資料數量

	private Paint paint = new Paint();

	private BarSeries data = null;
    private DecimalFormat valueFormat = new DecimalFormat("0.00");
    /**
     * Kept separate from valueFormat, so the HALF_UP rounding set in drawOverlay does not change
     * cursor readouts.
     */
    private DecimalFormat roundFormat = new DecimalFormat("0.00");

	public MacdIndicator() {
		setParams(new MacdSettings());
	}

	/*
	 * 使用 Exponential moving average [ema]
	 */
	private synchronized void calculate() {
		// Zeroed first so that a null series leaves nothing to show.
		dataCount = 0;

		if (data != null) {
			dataCount = data.getLastIndex();

			values = new double[6][dataCount];

			// Exponential moving average [ema]
			double alpha;// 平滑係數

			for (int idx = 0; idx < dataCount; idx++) {
				// Row 5 holds the per-bar price that both averages below follow.
				values[5][idx] = (data.getLow(idx)
						+ data.getClose(idx) + (data.getHigh(idx) * 2)) / 4.0;
				// alpha = 2 / (n + 1), so a 12-bar average takes 2/13 ≈ 0.154 of each new price.
				// Both averages start at the first bar's price rather than at zero.
				alpha = 2.0 / (double) (periods[0] + 1);
				if (idx == 0)
					// ema快線
					values[0][idx] = values[5][idx];
				else
					values[0][idx] = values[0][idx - 1] + alpha
							* (values[5][idx] - values[0][idx - 1]);

				alpha = 2.0 / (double) (periods[1] + 1);
				// ema慢線
				if (idx == 0)
					values[1][idx] = values[5][idx];
				else
					values[1][idx] = (values[1][idx - 1]) + alpha
							* (values[5][idx] - values[1][idx - 1]);

				// DIF快慢線
				values[2][idx] = values[0][idx] - values[1][idx];

				// The signal starts at 0 rather than at DIF, then moves toward DIF by 2 /
				// (periods[2] + 1) each bar. With periods[2] 9, DIF 0.5 and a previous signal of
				// 0, it becomes 0.1.
				if (idx == 0)
					values[3][idx] = 0;
				else
					// MACD(hist)
					values[3][idx] = values[3][idx - 1]
							+ (values[2][idx] - values[3][idx - 1]) * 2
							/ (periods[2] + 1.0);

				// Histogram:DIF-MACD
				values[4][idx] = values[2][idx] - values[3][idx];
				
			}

		}// end if (data != null) {

	}// end private void calculate() {

    @Override
    public int getLineCount() {
        // Three lines are shown: DIF, MACD and the histogram.
        return 3;
    }

    @Override
    public String formatValue(int line, ChartCursor cursor) {
        StringBuffer buf = new StringBuffer();
        switch (line) {
            case 0:// 第1條線
                // With periods 12, 26 and 9, the labels read DIF12-26:, MACD9: and DIF-MACD:.
                buf.append("DIF").append(periods[0]).append("-")
                        .append(periods[1]).append(":");
                break;
            case 1:// 第2條線
                buf.append("MACD").append(periods[2]).append(":");
                break;
            case 2:// 第3條線
                buf.append("DIF-MACD:");
                break;
            default:
                break;
        }// end switch (line) {

        if (data != null && dataCount > 0) {
            int index = cursor.selectedIndex;
            if (index == -1)
                index = dataCount - 1;

            double v = values[line + 2][index];
            buf.append(valueFormat.format(v));

        } // end if(data != null && dataCount > 0)

        return buf.toString();
    }// end public String formatValue(int line, ChartCursor cursor) {

    /**
     * Compares the same shifted row with the previous bar: 1 if it rose, -1 if it fell. It returns
     * 0 if flat, at the first bar, or with no data.
     */
    @Override
    public int getTrend(int line, ChartCursor cursor) {

        if (data != null && dataCount > 0) {
            int index = cursor.selectedIndex;
            if (index == -1)
                index = dataCount - 1;

            double v = values[line + 2][index];
            if (index > 0) {
                double prev = values[line + 2][index - 1];
                if (prev > v)
                    return -1;
                if (prev < v)
                    return 1;
            }
        }
        return 0;
    }// end public int getTrend(int line, ChartCursor cursor) {

	public String getTitle() {
		return NAME;
	}

	public IndicatorParams getParams() {
		return this.params;
	}

	public void layoutRange(ChartArea chartArea, ChartArea volumeArea,
			ChartCursor cursor, ValueRange vr) {

		if (data != null && dataCount > 0) {
			int startIndex = Math.max(0, cursor.startIndex);
			int lastIndex = Math.min(dataCount - 1, cursor.startIndex
					+ chartArea.width / cursor.barWidth + 1);

			// Sentinels that any real value replaces. If the visible window is empty they survive
			// and fall back to 1 and -1 below.
			vr.maxValue = -Double.MAX_VALUE;
			vr.minValue = Double.MAX_VALUE;

			for (int l = 2; l < 5; l++) {// 範圍從2-4 (因為Macd指標用3條線)
				for (int idx = startIndex; idx <= lastIndex; idx++) {

					vr.maxValue = Math.max(vr.maxValue, values[l][idx]);
					vr.minValue = Math.min(vr.minValue, values[l][idx]);

				}// end for(int idx=startIndex;idx<=lastIndex;idx++){
			}// end for(int l=2;l<5;l++){

			if (vr.maxValue == -Double.MAX_VALUE)
				vr.maxValue = 1;
			if (vr.minValue == Double.MAX_VALUE)
				vr.minValue = -1;

		}// end if(data != null && dataCount > 0) {

		// 取絕對值最大值，使範圍以零軸上下對稱
		if (Math.abs(vr.minValue) > Math.abs(vr.maxValue)) {
			// The larger magnitude sets both ends, so zero sits in the middle: max 0.8 and min
			// -1.5 give -1.5 to 1.5. Without data the incoming vr values are mirrored the same
			// way.
			vr.minValue = Math.abs(vr.minValue) * -1;
			vr.maxValue = Math.abs(vr.minValue);
		} else {
			vr.minValue = Math.abs(vr.maxValue) * -1;
			vr.maxValue = Math.abs(vr.maxValue);
		}

		offsetX = vr.maxValue;
		offsetY = vr.minValue;

	}// end public void layoutRange(ChartArea chartArea,

	public IndicatorParams createParams() {
		return new MacdSettings();
	}

	/**
	 * index is ignored. Any BarSeries triggers a full recalculation, and other types are ignored.
	 */
	public void setDataAt(ChartData data, int index) {
        if(data instanceof BarSeries){
            this.data = (BarSeries)data;
            this.calculate();
        }
	}// end public void setDataAt(ChartData data, int index) {

	public void setData(ChartData data) {
        if(data instanceof BarSeries){
		    this.data = (BarSeries)data;
            this.calculate();
        }
	}// end public void setData(ChartData data) {

	public void drawChart(Canvas canvas, ChartArea chartArea,
			ChartCursor cursor, ValueRange vr) {
		paint.reset();
		paint.setColor(-12961222);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0, 0, chartArea.width - 1, chartArea.height - 1, paint);

		paint.setPathEffect(new DashPathEffect(new float[] { 2, 2 }, 0));

		// Evenly spaced dashed lines; height 201 and gridLines 4 give spacing 40, so lines fall at
		// 40, 80, 120 and 160.
		float gridSpacing = (chartArea.height - 1) / (gridLines + 1);
		for (int i = 1; i <= gridLines; i++) {
			canvas.drawLine(0, gridSpacing * i, chartArea.width, gridSpacing * i,
					paint);
		}

		if (data != null && dataCount > 0) {
			paint.reset();

			int t2 = Math.max(periods[0], periods[1]) + periods[2];

            // Histogram bars from row 4 are drawn against a 0.0 base first, so the DIF and signal
            // lines land on top of them.
            ChartPainter.drawBarsFromBase(canvas, chartArea.width, chartArea.height,
                    cursor, vr, values[4], 0.0, 1);

			ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(0),
					chartArea.width, chartArea.height, cursor, vr, values[2], 1);

			ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(1),
					chartArea.width, chartArea.height, cursor, vr, values[3], 1);

			if (cursor.selectedIndex != -1) {
				float xSelected = ((cursor.selectedIndex - cursor.startIndex)
						* (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;
				// 游標線顏色
				paint.setColor(-18944);
				paint.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(xSelected, 0, xSelected, chartArea.height, paint);
			}
		}
	}// end public void drawChart(Canvas canvas, ChartArea chartArea,

	public void drawOverlay(Canvas canvas, ChartArea chartArea,
			ChartCursor cursor, ValueRange vr) {
        // Only with data. The HALF_UP mode set below replaces DecimalFormat's default HALF_EVEN,
        // so 0.125 shows as 0.13 rather than 0.12.
        if(data != null){
            // 標記刻度量尺
            roundFormat.setRoundingMode(RoundingMode.HALF_UP);
            ChartPainter.drawAxisLabels(canvas,chartArea,cursor,vr,textSize,gridLines,roundFormat);
        }
	}

	public void setParams(IndicatorParams params) {
		// Throws ClassCastException for other settings types and recalculates at once. Later edits
		// to the shared periods array change the labels, but not the values, until the next
		// recalculation.
		this.params = (MacdSettings) params;
		this.periods = this.params.periods;
		this.calculate();
	}

	public void setGridLineCount(int lines) {
		this.gridLines = lines;
	}

}// public class MacdIndicator extends AbstractIndicator{
