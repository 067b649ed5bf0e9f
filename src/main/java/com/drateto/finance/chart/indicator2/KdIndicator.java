/*
 * Turns a BarSeries into two smoothed stochastic lines, K and D, and draws them on a fixed 0 to
 * 100 scale. setParams and setData both call calculate, which refills values[0] with K and
 * values[1] with D, one slot per bar. formatValue, getTrend and drawChart then read those rows at
 * the cursor's selected bar, or at the last bar when nothing is selected. The constructor applies
 * default StochasticSettings, so period and both smoothing lengths are set before any data
 * arrives.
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

public class KdIndicator extends AbstractIndicator {

	public static String NAME = "KD";
	private int lineCount = 0;

	private StochasticSettings params;

	private int period; // 回測週期
	private int smoothK; // K值平滑
	private int smoothD; // D值平滑

	private int gridLines = 4;

	/**
	 * Slots before period - 1 keep Java's default 0.0, because calculate starts writing there.
	 */
	private double[][] values;

	private int dataCount; // 資料數量

	private Paint paint = new Paint();

	private BarSeries data = null;
	private DecimalFormat valueFormat = new DecimalFormat("0.00");
	private DecimalFormat integerFormat = new DecimalFormat("0");

	public KdIndicator() {
		setParams(new StochasticSettings());
	}

	private synchronized void calculate() {
		// Zeroed first so that null data leaves dataCount 0, which formatValue, getTrend and
		// drawChart all treat as nothing to show.
		dataCount = 0;

		if (data != null) {
			dataCount = data.getLastIndex();

			values = new double[2][dataCount];

			double RSV = 0;
			double K = 50; // 預設50不從0開始
			double D = 50;// 預設50不從0開始

			// period must be at least 1, because with 0 the first write goes to index -1 and
			// throws. If period exceeds dataCount the loop never runs and all values stay 0.0.
			for (int idx = (period - 1); idx < dataCount; idx++) {
				double min = Double.MAX_VALUE;
				double max = -Double.MAX_VALUE;
				// 計算 period 內的最大值與最小值
				for (int i = 0; i < period; i++) {
					double p_low = data.getClose(idx - i);
					double p_high = data.getLow(idx - i);

					if (min > p_low)
						min = p_low;
					if (max < p_high)
						max = p_high;
				} // end for(int i=0;i<period;i++){

				// RSV stays 0 when max does not exceed min, as with a window of equal values, so
				// there is no division by zero.
				RSV = 0;

				if (max > min)
					RSV = (data.getHigh(idx) - min) * 100.0
							/ (max - min);

				// Weighted average that gives the new RSV a weight of 1/smoothK. With smoothK 3,
				// RSV 80 and previous K 50, K becomes 80/3 + 50*2/3 = 60; smoothD 3 then turns D
				// 50 into 60/3 + 50*2/3 ≈ 53.33. D needs the new K, so it must be computed after
				// K, and a zero smoothing length yields infinite or NaN values.
				K = (RSV / smoothK) + (K * (smoothK - 1) / smoothK);
				D = (K / smoothD) + (D * (smoothD - 1) / smoothD);

				values[0][idx] = K;
				values[1][idx] = D;

			}// end for

		}// end if (data != null) {
	}// end  synchronized private void calculate(){

    @Override
    public int getLineCount() {
        return lineCount;
    }

    @Override
    public String formatValue(int line, ChartCursor cursor) {
        // -1 means no bar is selected, so the latest computed bar is shown.
        int index = cursor.selectedIndex;
        if (index == -1)
            index = dataCount - 1;

        StringBuffer buf = new StringBuffer();

        switch (line) {
            case 0:// 第1條線
                buf.append(period).append("K:");
                break;
            case 1:// 第2條線
                buf.append(period).append("D:");
                break;
            default:
                break;
        }// end switch (line) {

        if (data != null && dataCount > 0) {
            double v = values[line][index];
            buf.append(valueFormat.format(v));

        }// end if (data != null && dataCount > 0) {

        return buf.toString();
    }// end  public String formatValue(int line, ChartCursor cursor) {

    /**
     * Returns 1 when the line rose from the previous bar and -1 when it fell. It returns 0 when
     * the line is flat, at the first bar, or when there is no data.
     */
    @Override
    public int getTrend(int line, ChartCursor cursor) {
        if (data != null && dataCount > 0) {
            int index = cursor.selectedIndex;

            if (index == -1)
                index = dataCount - 1;

            double v = values[line][index];
            if (index > 0) {
                double prev = values[line][index - 1];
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
		vr.maxValue = 100;
		vr.minValue = 0;

		offsetX = vr.maxValue;
		offsetY = vr.minValue;

	}// end public void layoutRange(ChartArea chartArea,

	public IndicatorParams createParams() {
		return new StochasticSettings();
	}

	/**
	 * index is ignored. Any BarSeries replaces the data and the whole series is recalculated,
	 * while other ChartData types leave the old data in place.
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
        ChartPainter.drawLevelGrid(canvas,chartArea,this.gridLines);

		if (data != null && dataCount > 0) {
			paint.reset();
			for (int l = 0; l < lineCount; l++) {
				ChartPainter.drawLineSeries(canvas,
						ChartPainter.getColor(l), chartArea.width, chartArea.height,
						cursor, vr, values[l], period);
			}
			
			if (cursor.selectedIndex != -1) {
				// Centre of the selected bar relative to the first visible bar. selectedIndex 12,
				// startIndex 10 and barWidth 8 give (2*16 + 7) / 2, just under 20 pixels from the
				// left edge.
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
		if (data != null) {

            // 標記上方定點文字
            ChartPainter.drawUpperLevelLabelsDefault(canvas,chartArea,cursor,vr, textSize,this.gridLines,valueFormat);
		}
	}

	public void setParams(IndicatorParams params) {
		// Throws ClassCastException for any other settings type. The three values are read as
		// period and the K and D smoothing lengths, and the series is recalculated at once.
		this.params = (StochasticSettings) params;
		this.period = this.params.values[0];
		this.smoothK = this.params.values[1];
		this.smoothD = this.params.values[2];
		this.lineCount = 2;
		this.calculate();
	}

	public void setGridLineCount(int lines) {
		gridLines = lines;
	}

}// end public class KdIndicator extends AbstractIndicator {
