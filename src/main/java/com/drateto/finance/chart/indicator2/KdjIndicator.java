/*
 * Extends the KD calculation with a third line, J, derived from K and D, and lets the panel grow
 * to fit it. calculate fills values[0] with K, values[1] with D and values[2] with J for each bar.
 * layoutRange starts from 0 to 100 and widens symmetrically around 50 when visible values leave
 * that band. drawChart draws a frame, dashed guides at 80, 50 and 20, the three lines and the
 * cursor, and drawOverlay labels the same three levels.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartDrawUtil;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.text.DecimalFormat;

public class KdjIndicator extends AbstractIndicator {
	public static String NAME = "KDJ";

	private StochasticExtendedSettings params;

	private int period; // 回測週期
	/**
	 * Index 0 is the K smoothing length and index 1 the D smoothing length, both copied in by
	 * setParams.
	 */
	private int smoothFactors[] = new int[2];
	public static int mode = 1;

	/**
	 * Any value other than 0 selects the second J formula, not only 1.
	 */
	private int jMode = 0; // 計算J值方式，預設用K跟D算，設為1則用D跟K算
	private int lineCount = 3;
	private int gridLines = 4;

	/**
	 * Rows 0, 1 and 2 hold K, D and J per bar; slots before period - 1 stay 0.0.
	 */
	private double[][] values;

	private int dataCount; // 資料數量

	private Paint paint = new Paint();

	private BarSeries data = null;
	private DecimalFormat valueFormat = new DecimalFormat("0.00");
	private DecimalFormat integerFormat = new DecimalFormat("0");

	public KdjIndicator() {
		setParams(new StochasticExtendedSettings());
	}

	private synchronized void calculate() {
		// Zeroed first so that a null series leaves dataCount 0, and readers then show nothing.
		dataCount = 0;

		if (data != null) {
			dataCount = data.getLastIndex();

			values = new double[3][dataCount];

			double RSV = 0;
			double K = 50; // 預設50不從0開始
			double D = 50;// 預設50不從0開始

			// period must be at least 1, since 0 makes the first write target index -1. A period
			// longer than the data leaves every value at 0.0.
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

				// RSV is 0 when max does not exceed min, so a flat window never divides by zero.
				RSV = 0;

				if (max > min)
					RSV = (data.getHigh(idx) - min) * 100.0
							/ (max - min);

				// With both smoothing factors 3, RSV 80 and previous K and D of 50, K becomes 60
				// and D becomes 60/3 + 50*2/3 ≈ 53.33. D uses the new K, so this order matters.
				K = (RSV / smoothFactors[0])
						+ (K * (smoothFactors[0] - 1) / smoothFactors[0]);
				D = (K / smoothFactors[1])
						+ (D * (smoothFactors[1] - 1) / smoothFactors[1]);

				values[0][idx] = K;
				values[1][idx] = D;
				// Continuing that example, jMode 0 gives J = 180 - 106.67 ≈ 73.33, and any other
				// jMode gives 160 - 120 = 40. J is not clamped, so it can leave the 0 to 100 band.
				if (jMode == 0)
					values[2][idx] = (3 * K) - (2 * D);
				else
					values[2][idx] = (3 * D) - (2 * K);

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
                buf.append("K:");
                break;
            case 1:// 第2條線
                buf.append("D:");
                break;
            case 2:// 第3條線
                buf.append("J:");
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

		if (data != null && dataCount > 0) {
			int startIndex = Math.max(0, cursor.startIndex);
			// The visible window runs from the first shown bar through as many bars as fit in the
			// width, plus one, clipped to the last computed bar.
			int lastIndex = Math.min(dataCount - 1, cursor.startIndex
					+ chartArea.width / cursor.barWidth + 1);

			for (int l = 0; l < lineCount; l++) {
				for (int idx = startIndex; idx <= lastIndex; idx++) {
					// The int cast truncates toward zero before the one-unit margin is added. So
					// 101.7 raises the top to 102, and -10.7 lowers the bottom to -11.
					vr.maxValue = Math.max(vr.maxValue,
							(int) values[l][idx] + 1);
					vr.minValue = Math.min(vr.minValue,
							(int) values[l][idx] - 1);
				}// end for

			}// end for(int l=0;l<lineCount;l++){

		}// end if(data != null && dataCount > 0)

		// Recentres the range on 50 using the larger distance from 50. Max 120 and min -10 give
		// OUT = max(70, 60) = 70, so the range becomes -20 to 120 with 50 still in the middle.
		if (vr.maxValue > 100 || vr.minValue < 0) {
			// 上下偏離範圍
			double OUT = Math.max(vr.maxValue - 50, Math.abs(vr.minValue) + 50);
			vr.maxValue = 50 + OUT;
			vr.minValue = 50 - OUT;
		}

		offsetX = vr.maxValue;
		offsetY = vr.minValue;
	}// end public void layoutRange(ChartArea chartArea,

	public IndicatorParams createParams() {
		return new StochasticExtendedSettings();
	}

	/**
	 * index is ignored. Any BarSeries causes a full recalculation, and other ChartData types are
	 * ignored.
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
		// 外框
		canvas.drawRect(0, 0, chartArea.width - 1, chartArea.height - 1, paint);
		paint.setPathEffect(new DashPathEffect(new float[] { 2, 2 }, 0));
		// Levels map to y = (maxValue - level) * height / range. With a 0 to 100 range and height
		// 200, the 80, 50 and 20 lines fall at 40, 100 and 160.
		double h = vr.maxValue - vr.minValue;
		// 80、50、20 三條虛線
		canvas.drawLine(0,
				(float) ((vr.maxValue - 80.0)
						* chartArea.height / h), chartArea.width,
				(float) ((vr.maxValue - 80.0)
						* chartArea.height / h), paint);

		canvas.drawLine(0,
				(float) ((vr.maxValue - 50.0)
						* chartArea.height / h), chartArea.width,
				(float) ((vr.maxValue - 50.0)
						* chartArea.height / h), paint);

		canvas.drawLine(0,
				(float) ((vr.maxValue - 20.0)
						* chartArea.height / h), chartArea.width,
				(float) ((vr.maxValue - 20.0)
						* chartArea.height / h), paint);

		if (data != null && dataCount > 0) {
			// Resetting drops the dash effect and frame colour, so the cursor line below is drawn
			// solid.
			paint.reset();
			for (int l = 0; l < lineCount; l++) {
				ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(l),
						chartArea.width, chartArea.height, cursor, vr, values[l], period);
			}
			
			if (cursor.selectedIndex != -1) {
				// Centre of the selected bar relative to the first visible bar. selectedIndex 12,
				// startIndex 10 and barWidth 8 give 39 / 2.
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
			TextPaint item = new TextPaint();
			item.setTextSize(textSize);

			// Labels use the same level-to-y mapping as the dashed guides in drawChart, so each
			// label lines up with its line.
			double hValue = vr.maxValue - vr.minValue;

			Rect bounds[] = new Rect[1];
			Rect labelRect;
			item.setTextSize(textSize);
			labelRect = ChartDrawUtil.drawTextLabelBounded(canvas, item,
					4, -1, 0,
					"80",
					2, chartArea.width, 0, (float) ((vr.maxValue - 80.0)
							* chartArea.height / hValue), null, bounds,
					ChartDrawUtil.defaultPrecision, false);
			// bounds[0] starts as the first label's rectangle, and each later non-null label
			// widens it. It ends as the box around all labels drawn.
			bounds[0] = labelRect;
			if (labelRect != null) {
				if (bounds[0].left > labelRect.left)
					bounds[0].left = labelRect.left;
				if (bounds[0].right < labelRect.right)
					bounds[0].right = labelRect.right;
				if (bounds[0].top > labelRect.top)
					bounds[0].top = labelRect.top;
				if (bounds[0].bottom < labelRect.bottom)
					bounds[0].bottom = labelRect.bottom;
			}
			item.setTextSize(textSize);
			labelRect = ChartDrawUtil.drawTextLabelBounded(canvas, item,
					4, -1, 0,
					"50",
					2, chartArea.width, 0, (float) ((vr.maxValue - 50.0)
							* chartArea.height / hValue), null, bounds,
					ChartDrawUtil.defaultPrecision, false);

			if (labelRect != null) {
				if (bounds[0].left > labelRect.left)
					bounds[0].left = labelRect.left;
				if (bounds[0].right < labelRect.right)
					bounds[0].right = labelRect.right;
				if (bounds[0].top > labelRect.top)
					bounds[0].top = labelRect.top;
				if (bounds[0].bottom < labelRect.bottom)
					bounds[0].bottom = labelRect.bottom;
			}

			item.setTextSize(textSize);
			labelRect = ChartDrawUtil.drawTextLabelBounded(canvas, item,
					4, -1, 0,
					"20",
					2, chartArea.width, 0, (float) ((vr.maxValue - 20.0)
							* chartArea.height / hValue), null, bounds,
					ChartDrawUtil.defaultPrecision, false);

			if (labelRect != null) {
				if (bounds[0].left > labelRect.left)
					bounds[0].left = labelRect.left;
				if (bounds[0].right < labelRect.right)
					bounds[0].right = labelRect.right;
				if (bounds[0].top > labelRect.top)
					bounds[0].top = labelRect.top;
				if (bounds[0].bottom < labelRect.bottom)
					bounds[0].bottom = labelRect.bottom;
			}
		}
	}

	public void setParams(IndicatorParams params) {
		// Throws ClassCastException for other settings types. values[0] to values[3] are read as
		// period, K smoothing, D smoothing and J mode, then everything is recalculated.
		this.params = (StochasticExtendedSettings) params;
		this.period = this.params.values[0];
		this.smoothFactors[0] = this.params.values[1];
		this.smoothFactors[1] = this.params.values[2];
        jMode = this.params.values[3];
		this.calculate();
	}

	public void setGridLineCount(int lines) {
		gridLines = lines;
	}

}// end public class KdjIndicator extends AbstractIndicator{
