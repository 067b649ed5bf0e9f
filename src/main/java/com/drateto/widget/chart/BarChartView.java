/*
 * Draws a percentage bar chart with 13 fixed slots on a software layer. The constructor works out
 * the view size, bar positions and six y-axis tick positions once, from screen metrics. setdata
 * parses percentage strings into values, and onDraw paints slot backgrounds first, then axis
 * labels, filled bars and a selection triangle once values exist. selectedIndex is shared state:
 * getTouchedIndex or setSelectItem write it, and background and marker drawing read it, with -1
 * meaning no selection.
 */
package com.drateto.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import com.drateto.variable.utility.DimensionTextUtility;

public class BarChartView extends View {
	/**
	 * Pixel size taken from the screen, not from layout measurement: a third of the screen height
	 * less two 14dp margins, and the full screen width.
	 */
	private int height, width;

	// 各柱狀長條開始點的x座標
	private float barX[];

	private float barWidth;
	private float barGap;
	private float marginLeft;
	private float labelPadding;

	// 繪圖區高度(扣除標籤文字高度)，繪圖區寬度(扣除兩邊margin)
	private float plotHeight, plotWidth;

	// 柱狀長條數量
	private int barCount;

	// 各柱狀長條數值(%)
	private float values[];

	private String labels[];

	private final int barColor = 0xff171b1d;

	// 選取的顏色
	private final int selectedColor = 0xff283338;

	// y軸座標數值
	private float[] axisY = new float[6];
	private float[] axisValues = new float[6];
	private int selectedIndex = -1;

	// 長條填色
	private final int[] valueColors = new int[] { 0xff0c8bcf };

	private boolean dataReady;

	/**
	 * Kept so drawing code can scale dp values.
	 */
	private Context context;
	
	public BarChartView(Context context) {
		super(context);
		this.context = context;
		this.initLayout();
	}

	private void initLayout() {
		this.setLayerType(LAYER_TYPE_SOFTWARE, null);

		height = (int) DimensionTextUtility.getScreenHeight(context) / 3
				- (int) DimensionTextUtility.scaleDp(context, 14) * 2;
		width = (int) (DimensionTextUtility.getScreenWidth(context));

		marginLeft = 4 * (int) DimensionTextUtility.scaleDp(context, 10);
		labelPadding = 6 + (int) DimensionTextUtility.scaleDp(context, 12);
		plotHeight = height - labelPadding;
		plotWidth = width - marginLeft * 2;

		barGap = 8;
		barCount = 13;

		// 柱狀長條平均寬度
		barWidth = plotWidth / barCount - barGap;
		barX = new float[barCount];

		// 依柱狀長條平均寬度計算各長條開始點的x座標
		for (int i = 0; i < barCount; i++) {
			if (i == 0) {
				barX[0] = marginLeft;
			} else {
				// The step equals plotWidth/barCount, so the last bar ends barGap short of the
				// right margin.
				barX[i] = barX[i - 1] + barWidth + barGap;
			}
		}

		// 6個y軸刻度的y座標定位
		float step = (plotHeight - DimensionTextUtility.scaleDp(context, 10)) / 5;
		float margin = 0;
		for (int i = 0; i < 6; i++) {
			if (i == 0) {
				axisY[i] = margin + DimensionTextUtility.scaleDp(context, 10);
			} else {
				axisY[i] = axisY[0] + i * step;
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		drawBarBackgrounds(canvas);

		if (values != null) {
			drawAxisLabels(canvas);

			drawBars(canvas);

			drawSelectionMarker(canvas);
		}
	}

	public void setdata(String[][] source) {
		if (source != null) {
			dataReady = false;

			labels = new String[1];

			labels[0] = "";
			// y軸坐標數值，由上到下為100~0
			axisValues[5] = 0;
			axisValues[4] = 20;
			axisValues[3] = 40;
			axisValues[2] = 60;
			axisValues[1] = 80;
			axisValues[0] = 100;

			// One value is kept per row, but only the first barCount rows are drawn; a null source
			// leaves earlier data in place.
			values = new float[source.length];

			// 解析各筆資料第4欄的百分比數值，無法解析時為0
			for (int i = 0; i < values.length; i++) {
				try {
					// A short or null row throws and is caught, so it also becomes 0.
					if (source[i][3].equals("-"))
						values[i] = (float) 0;
					else
						values[i] = Float
								.parseFloat(source[i][3].replaceAll("%", ""));
				} catch (Exception e) {
					values[i] = (float) 0;
				}

			}
		}
	}

	private void drawBarBackgrounds(Canvas canvas) {
		Paint p = new Paint();
		p.setColor(barColor);
		p.setStyle(Paint.Style.FILL);
		float barTop = 0;
		float barBottom = barTop + plotHeight;

		for (int i = 0; i < barCount; i++) {
			float barStopX = barX[i] + barWidth;
			RectF rect = new RectF((int) barX[i], (int) barTop,
					(int) barStopX, (int) barBottom);
			canvas.drawRoundRect(rect, 15, 15, p);
		}

		// The selected slot is painted again in a lighter colour over its background.
		if (selectedIndex != -1) {
			p.setColor(selectedColor);
			float barStopX = barX[selectedIndex] + barWidth;
			RectF rect = new RectF((int) barX[selectedIndex], (int) barTop,
					(int) barStopX, (int) barBottom);
			canvas.drawRoundRect(rect, 15, 15, p);
		}
	}

	private void drawAxisLabels(Canvas canvas) {
		int textHeight = (int) DimensionTextUtility.scaleDp(context, 12);
		Paint p = new Paint();
		p.setColor(0xffe1e1e1);
		p.setTextSize(textHeight);

		// The second size replaces the first, so labels draw at 10dp.
		int paintHeight = (int) DimensionTextUtility.scaleDp(context, 10);
		p.setTextSize(paintHeight);

		for (int i = 0; i < axisY.length; i++) {
			String label = String.valueOf(axisValues[i]);
			// String.valueOf gives "100.0" or "20.0", which keep their one decimal, while longer
			// fractions are cut to one decimal and 0 shows as "0".
			if (label.length() - label.indexOf(".") > 3) {
				label = label.substring(0, label.indexOf(".") + 2);
			} else if (axisValues[i] == (float) 0) {
				label = "0";
			}

			canvas.drawText(label, (width - marginLeft) + 10, axisY[i], p);
		}
		canvas.drawText("%", (width - marginLeft) + 10,
				height - paintHeight / 2 + 10, p);
	}

	private void drawSelectionMarker(Canvas canvas) {
		// 尚未選取時不繪製
		if (selectedIndex == -1) {
			return;
		}

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xffaa204a);

		Path path = new Path();
		float start = barX[selectedIndex];
		float stop = barX[selectedIndex] + barWidth;
		float h = barWidth;
		// The triangle's base is the view's bottom edge under the selected bar, and its apex sits
		// 0.87 bar widths up, lowered by 10 px.
		float barTop = height - (float) (h * 0.87) + 10;
		path.moveTo(start, height);
		path.lineTo(stop, height);
		path.lineTo((stop + start) / 2, barTop);
		path.close();

		canvas.drawPath(path, paint);
	}

	private void drawBars(Canvas canvas) {
		Paint[] valsPaint = new Paint[valueColors.length];
		for (int i = 0; i < valueColors.length; i++) {
			valsPaint[i] = new Paint();
			valsPaint[i].setColor(valueColors[i]);
			valsPaint[i].setStyle(Paint.Style.FILL);
		}

		// 繪圖區總高度
		float barBottom = 0 + plotHeight;
		// 每個像素代表的數值
		float textHeight = (axisValues[0] - axisValues[5])
				/ (axisY[5] - axisY[0]);

		for (int i = 0; i < values.length && i < barCount; i++) {
			float barStopX = barX[i] + barWidth;
			float roundPx = 15;
			float[] rects = { roundPx, roundPx, roundPx, roundPx, roundPx,
					roundPx, roundPx, roundPx };
			Path path = new Path();
			for (int j = 0; j < rects.length; j++) {
				rects[j] = 15;
			}
			// Maps the value onto the axis; 50 lands halfway between axisY[0] and axisY[5], and 0
			// gives top = barBottom, a flat bar.
			float top = axisY[5] + (-1)
					* ((values[i] - axisValues[5]) / textHeight);
			// 數值過小時，長條至少保留2%高度
			float ratio = (barBottom - top) / plotHeight;
			// Zero and negative ratios are not lifted.
			if (ratio < 0.02 && ratio > 0) {
				top = (float) (barBottom - 0.02 * plotHeight);
			}

			// 值為100%時，長條頂端設為繪圖區頂端
			if (values[i] - axisValues[5] == 100)
				top = (float) 0;
			
			RectF rect = new RectF((int) barX[i], (int) top, (int) barStopX,
					(int) barBottom);
			path.addRoundRect(rect, rects, Path.Direction.CCW);
			// Only the first colour is used for every bar.
			canvas.drawPath(path, valsPaint[0]);
		}
	}

	public int getTouchedIndex(MotionEvent e) {
		// With a 76.9 px pitch, touchX 200 gives index 2; each gap counts toward the bar on its
		// left.
		float touchX = e.getX() - barX[0];
		int index = selectedIndex;
		if (values == null) {
			index = -1;
		} else {
			// Touches left of the first bar, or past the last value or bar, keep the previous
			// selection. Without data it returns -1 and leaves the selection unchanged.
			index = (int) ((touchX) / (barWidth + barGap));

			if (touchX > 0 && index < values.length && index < barCount) {
				selectedIndex = index;
			}
			index = selectedIndex;
		}
		return index;
	}

	/**
	 * Neither this nor getTouchedIndex calls invalidate, so the change shows on the next draw.
	 */
	public void setSelectItem(int idx) {
		selectedIndex = idx;
	}

	public int getSelectItem() {
		return selectedIndex;
	}
}
