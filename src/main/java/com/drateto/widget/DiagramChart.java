/*
 * Draws a line chart of prices, with optional volume bars, as an Android View. The bars sit either
 * inside the price box (VOLUME_IN) or in a separate box below it (VOLUME_OUT). setItem fixes the
 * decimal scale and the reference price. setChartData then truncates high, low and center to that
 * scale, so setItem should be called first. onDraw measures the labels once per data set. It then
 * draws the area, price labels, volume axis, time labels, bars, price line and period text in that
 * order. The later steps read the box corners and priceTop/priceBottom that drawPriceArea writes,
 * and each later layer paints over the earlier ones. Touch events are handed to a GestureDetector.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.object.Chart2Data;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.object.TextMetrics;
import com.drateto.widget.text.StockTextRenderer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class DiagramChart extends View {
	public static String TAG = "DiagramChart";

	private final boolean enabled = false;
	private float textSize = (float) 12;
	private float emptyTextSize = (float) 16;
	private float edgePadding = 5;
	private float lineWidth = 1;
	private String emptyText = "";

	private Paint paint;
	private Paint labelPaint;
	private Rect textBounds;
	private Path path;

	private int viewWidth;
	private int viewHeight;

	/**
	 * Each ChartArea holds four corners, as set in drawPriceArea: x1,y1 top-left, x2,y2 top-right,
	 * x3,y3 bottom-right and x4,y4 bottom-left of the grid.
	 */
	private ChartArea priceArea;
	private ChartArea volumeArea;
	private int timeLabelWidth;
	private int timeLabelHeight;
	private int labelWidth;
	private int labelHeight;

	private int labelGap;
	private int timeGap;
	private int boxGap;

	/**
	 * Outer top and bottom of the filled price box. The grid rows run from priceArea.y1 to y4,
	 * which are inset from these edges by labelHeight so the high and low labels fit inside the
	 * box.
	 */
	private float priceTop;
	private float priceBottom;
	private float pointSpacing;
	/**
	 * Float copies of the scaled values, used by drawPriceLine to map each price to a y position.
	 */
	private float highValueFloat;
	private float lowValueFloat;
	private float centerValueFloat;

	private BigDecimal highValue;
	private BigDecimal centerValue;
	private BigDecimal lowValue;

	private Chart2Data chartData;
	private BigDecimal highPrice;
	private BigDecimal centerPrice;
	private BigDecimal lowPrice;
	private BigDecimal zeroValue = BigDecimal.valueOf(0);
	private BigDecimal two = BigDecimal.valueOf(2);
	private BigDecimal hundred = BigDecimal.valueOf(100);
	/**
	 * Number of decimal places in the item's formatted deal price. It stays 0 when there is no
	 * item or the price fails to parse.
	 */
	private int priceScale;

	private LinearGradient fillGradient;
	private float gradientHeight;

	/**
	 * Starts at 1, and setVolumeUnit keeps it positive by ignoring values of zero or less.
	 */
	private long volumeUnit;
	private String volumeUnitText;
	private DiagramChart.VolumeType volumeType;
	private DiagramChart.TimeType timeType;
	private boolean showPeriod;
	private String rangeText;

	/**
	 * Cleared by setChartData and set by the first draw after it, so label sizes are measured once
	 * per data set. setTextSize and setTimeType only invalidate, so the earlier measurements are
	 * kept until the next setChartData.
	 */
	private boolean metricsReady;

	private TextMetrics textMetrics;
	/**
	 * Refreshed on every onDraw from ConfigLoader.isWarrantItem. It selects the StockTextRenderer
	 * measuring and drawing path instead of plain Paint text.
	 */
	private boolean useSizedText;

	private final int gridColor = 0xff343434;
	private final int volumeFillColor = 0xff040505;

	/**
	 * Base for the percent column. When it is zero, drawPriceLabels skips every percent label.
	 */
	private BigDecimal referencePrice;
	private boolean showRange = false;
	/**
	 * Width reserved right of the grid for percent labels when showRange is on. computeLabelSizes
	 * measures it from "+999.99%".
	 */
	private float rangeLabelWidth = 0;
	private String zeroPercentText = "0.00%";

	/**
	 * A redraw is requested only when the data has a nonzero maxVolume, since only then does the
	 * type change the layout.
	 */
	public void setVolumeType(DiagramChart.VolumeType type) {
		if (type != null && this.volumeType != type) {
			this.volumeType = type;
			if (this.chartData != null && this.chartData.maxVolume != 0L) {
				invalidate();
			}
		}
	}

	public void setTimeType(DiagramChart.TimeType type) {
		if (type != null && this.timeType != type) {
			this.timeType = type;
			invalidate();
		}
	}

	public void setTextSize(float size) {
		if (this.textSize != size) {
			this.textSize = size;
			invalidate();
		}
	}

	public void setEmptyText(String text) {
		this.emptyText = text;
	}

	public void setEmptyTextSize(float size) {
		this.emptyTextSize = size;
	}

	public void setShowPeriod(boolean show) {
		this.showPeriod = show;
		invalidate();
	}

	public void setRangeText(String text) {
		this.rangeText = text;
		invalidate();
	}

	private STKItem stockItem;

	/**
	 * Does not invalidate; the new scale reaches the chart through the next setChartData. If
	 * formatPrice returns "12.50", priceScale becomes 2. The reference is yClose, except that deal
	 * is used when yClose is null or parses to zero. Any parse failure sets the reference to zero,
	 * which turns the percent column off.
	 */
	public void setItem(STKItem item) {
		stockItem = item;
		priceScale = 0;
		if (item != null) {
			try {
				String priceStr = PriceFormatter.formatPrice(item.marketType, item.deal);
				BigDecimal parsed = new BigDecimal(priceStr);
				priceScale = parsed.scale();
			} catch (Exception e) {
				priceScale = 0;
			}
			try {
				String refStr = item.yClose == null ? item.deal : new BigDecimal(item.yClose).compareTo(zeroValue) == 0 ? item.deal : item.yClose;
				referencePrice = new BigDecimal(refStr);
			} catch (Exception e) {
				referencePrice = zeroValue;
			}
		} else {
			referencePrice = zeroValue;
		}
	}

	/**
	 * highPrice and lowPrice are parsed from the data's strings. centerPrice comes from the float
	 * values halved and passed through String.valueOf. All three are truncated (RoundingMode.DOWN)
	 * to priceScale. For example, if the center string is "10.345" and priceScale is 2, the center
	 * becomes 10.34.
	 */
	public void setChartData(Chart2Data data) {
		metricsReady = false;
		this.chartData = data;
		if (this.chartData == null) {
			highPrice = null;
			lowPrice = null;
			centerPrice = null;
		} else {
			highPrice = this.chartData.highPrice == null ? null : new BigDecimal(this.chartData.highPrice);
			int maxScale = highPrice == null || highPrice.scale() <= 0 ? 0 : highPrice.scale();
			lowPrice = this.chartData.lowPrice != null ? new BigDecimal(this.chartData.lowPrice) : null;
			if (lowPrice != null && lowPrice.scale() > maxScale) {
				maxScale = lowPrice.scale();
			}
			centerPrice = new BigDecimal(String.valueOf((this.chartData.highPriceValue + this.chartData.lowPriceValue) / (float) 2));
			centerPrice = centerPrice.setScale(priceScale, RoundingMode.DOWN);
			if (highPrice != null) {
				highPrice = highPrice.setScale(priceScale, RoundingMode.DOWN);
			}
			if (lowPrice != null) {
				lowPrice = lowPrice.setScale(priceScale, RoundingMode.DOWN);
			}
		}
		invalidate();
	}

	public void setVolumeUnit(long unit) {
		if (unit > 0L) {
			this.volumeUnit = unit;
		}
	}

	public void setVolumeUnitText(String text) {
		this.volumeUnitText = text;
	}

	ChartTapListener doubleClickListener;

	public void setOnDoubleClick(ChartTapListener listener) {
		doubleClickListener = listener;
	}

	public DiagramChart(Context context) {
		super(context);
		init();
	}

	/**
	 * Sets the default 5 px gaps, bars inside the price box, month labels and a volume unit of 1.
	 */
	private void init() {
		paint = new Paint();
		labelPaint = new Paint();
		textBounds = new Rect();
		textMetrics = new TextMetrics();
		path = new Path();
		labelGap = 5;
		timeGap = 5;
		boxGap = 5;
		priceArea = new ChartArea(this);
		volumeArea = new ChartArea(this);
		volumeUnit = 1;
		volumeType = DiagramChart.VolumeType.VOLUME_IN;
		timeType = DiagramChart.TimeType.MONTH;
		gestureDetector = new GestureDetector(getContext(), new ChartGestureListener(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Clears the gradient shader that drawPriceLine leaves on the shared paint. The reset in
		// each drawing step also clears it.
		paint.setShader(null);
		useSizedText = ConfigLoader.isWarrantItem(getContext(), stockItem);
		viewWidth = getWidth();
		viewHeight = getHeight();

		if (this.chartData == null) {
			labelPaint.reset();
			labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			labelPaint.setTextSize(this.emptyTextSize);
			labelPaint.setTextAlign(Paint.Align.CENTER);
			labelPaint.setColor(Color.WHITE);

			// With no data, only emptyText is drawn, centered in the view; no measuring or layout
			// runs.
			canvas.drawText(emptyText, (viewWidth / 2), (viewHeight / 2), labelPaint);

		} else {
			// Label sizes must be known before drawPriceArea, because the grid's left edge and
			// insets are built from labelWidth and labelHeight.
			if (!metricsReady) {
				metricsReady = true;
				computeLabelSizes();
			}
			drawPriceArea(canvas);
			drawPriceLabels(canvas);
			// Uses the same condition under which drawPriceArea splits off a volume box; otherwise
			// volumeArea holds no layout from this pass.
			if (this.volumeType == DiagramChart.VolumeType.VOLUME_OUT && this.chartData.maxVolume != 0L) {
				drawVolumeAxis(canvas);
			}
			drawTimeLabels(canvas);
			if (this.chartData.volumes != null && !this.chartData.volumes.isEmpty()) {
				drawVolumeBars(canvas);
			}
			drawPriceLine(canvas);
			if (this.showPeriod && this.rangeText != null) {
				labelPaint.reset();
				labelPaint.setColor(Color.WHITE);
				labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
				labelPaint.setTextSize(this.textSize);
				labelPaint.getTextBounds(this.rangeText, 0, this.rangeText.length(), this.textBounds);
				// The period text goes 5 px in from the grid's left edge. Its baseline is one text
				// height plus 5 px below priceTop, so the text sits inside the box.
				float x = priceArea.x1 + (float) 5;
				float y = priceTop + (float) this.textBounds.height() + (float) 5;
				canvas.drawText(this.rangeText, x, y, labelPaint);
			}
		}
	}

	/**
	 * Measures the widest and tallest of the high and low labels. With VOLUME_OUT it also measures
	 * the abbreviated maxVolume, since the left column holds volume labels too. It then measures
	 * time label and percent label sizes. Requires stockItem and all three scaled values to be
	 * non-null.
	 */
	private void computeLabelSizes() {
		metricsReady = true;
		labelPaint.reset();
		labelPaint.setTextSize(textSize);

		highValue = highPrice;
		lowValue = lowPrice;
		centerValue = centerPrice;

		centerValueFloat = centerValue.floatValue();
		highValueFloat = highValue.floatValue();
		lowValueFloat = lowValue.floatValue();

		if (useSizedText) {
			float currentSize = textSize;
			int maxHeight;

			String formatted = PriceFormatter.formatPrice(stockItem.marketType, highValue.toPlainString());
			StockTextRenderer.measureStockText(formatted, stockItem, textSize, labelPaint, textMetrics, null);
			labelWidth = textMetrics.width;
			labelHeight = textMetrics.height;
			// The limit is 4*ascent/3 in integer math, taken from the first measurement and not
			// changed by the loop; an ascent of 13 gives 17.
			maxHeight = 4 * textMetrics.ascent / 3;

			// Shrinks the font one unit at a time until the label height fits the limit. Each pass
			// re-measures the plain value string, not the formatted one.
			while (labelHeight > maxHeight) {
				currentSize -= 1;
				StockTextRenderer.measureStockText(highValue.toPlainString(), stockItem, currentSize, labelPaint, textMetrics, null);
				labelWidth = textMetrics.width;
				labelHeight = textMetrics.height;
			}

			int highWidth = labelWidth;
			int highHeight = labelHeight;
			// Restores the starting size so the low label is measured from textSize, not from the
			// size the high label shrank to.
			currentSize = textSize;

			formatted = PriceFormatter.formatPrice(stockItem.marketType, lowValue.toPlainString());
			StockTextRenderer.measureStockText(formatted, stockItem, textSize, labelPaint, textMetrics, null);
			labelWidth = textMetrics.width;
			labelHeight = textMetrics.height;
			maxHeight = 4 * textMetrics.ascent / 3;

			while (labelHeight > maxHeight) {
				currentSize -= 1;
				StockTextRenderer.measureStockText(lowValue.toPlainString(), stockItem, currentSize, labelPaint, textMetrics, null);
				labelWidth = textMetrics.width;
				labelHeight = textMetrics.height;
			}

			int lowWidth = labelWidth;
			int lowHeight = labelHeight;

			labelWidth = highWidth > lowWidth ? highWidth : lowWidth;
			labelHeight = highHeight > lowHeight ? highHeight : lowHeight;
		} else {
			String formatted;
			// For market types "03" and "04", the high label is measured from the raw value; the
			// low label is always measured formatted.
			if (stockItem.marketType != null && (stockItem.marketType.equals("03") || stockItem.marketType.equals("04"))) {
				formatted = highValue.toPlainString();
			} else {
				formatted = PriceFormatter.formatPrice(stockItem.marketType, highValue.toPlainString());
			}
			labelPaint.getTextBounds(formatted, 0, formatted.length(), textBounds);
			labelWidth = textBounds.width();
			labelHeight = textBounds.height();

			formatted = PriceFormatter.formatPrice(stockItem.marketType, lowValue.toPlainString());
			labelPaint.getTextBounds(formatted, 0, formatted.length(), textBounds);

			if (textBounds.width() > labelWidth)
				labelWidth = textBounds.width();
			if (textBounds.height() > labelHeight)
				labelHeight = textBounds.height();
		}

		if (textBounds.height() > labelHeight)
			labelHeight = textBounds.height();

		if (volumeType != DiagramChart.VolumeType.VOLUME_OUT) {
			// no volume axis to measure
		} else {
			String volText = PriceFormatter.abbreviateAmount(getContext(), stockItem.marketType, String.valueOf(this.chartData.maxVolume));
			labelPaint.getTextBounds(volText, 0, volText.length(), textBounds);
			if (textBounds.width() > labelWidth)
				labelWidth = textBounds.width();
			if (textBounds.height() > labelHeight)
				labelHeight = textBounds.height();
		}

		labelPaint.setTextSize(textSize);
		// Month labels are measured as two digits and year labels as four, so the spacing checks
		// in drawTimeLabels use the widest label of that kind.
		if (timeType == DiagramChart.TimeType.MONTH) {
			labelPaint.getTextBounds("00", 0, 2, textBounds);
		} else {
			labelPaint.getTextBounds("0000", 0, 4, textBounds);
		}
		timeLabelWidth = textBounds.width();
		timeLabelHeight = textBounds.height();

		labelPaint.getTextBounds("+999.99%", 0, "+999.99%".length(), textBounds);
		rangeLabelWidth = textBounds.width();
	}

	/**
	 * Lays out the grid corners and fills and outlines each box. It also caches the gradient used
	 * under the price line. With VOLUME_OUT and nonzero maxVolume, the height left after the time
	 * label row, gaps and padding is split two thirds for price and one third for volume.
	 */
	private void drawPriceArea(Canvas canvas) {
		paint.reset();
		paint.setColor(gridColor);
		paint.setStyle(Paint.Style.STROKE);

		float availableHeight;
		float volumeHeight;

		if (volumeType == DiagramChart.VolumeType.VOLUME_OUT && chartData.maxVolume != 0L) {
			// For example, a height of 300 with a 10 px time label and 5 px gaps and padding gives
			// 300-5-10-5-10 = 270. That is 180 px for the price box (priceTop 5, priceBottom 185)
			// and 90 px for the volume box.
			availableHeight = (float) (viewHeight - boxGap - timeLabelHeight - timeGap) - edgePadding * 2;
			volumeHeight = availableHeight * 2 / 3;
			float lowerHeight = availableHeight / 3;
			priceTop = edgePadding;
			priceBottom = edgePadding + volumeHeight;

			// Leaves a left column of labelWidth plus gaps for the price labels. The right edge
			// also gives up rangeLabelWidth when showRange is on.
			priceArea.x1 = (float) labelWidth + labelGap + edgePadding;
			priceArea.y1 = edgePadding + (float) labelHeight;
			priceArea.x2 = showRange ? viewWidth - edgePadding - rangeLabelWidth : viewWidth - edgePadding;
			priceArea.y2 = edgePadding + (float) labelHeight;
			priceArea.x4 = priceArea.x1;
			// Equals priceBottom minus labelHeight, so the bottom grid line sits one label height
			// above the box edge.
			priceArea.y4 = volumeHeight + priceArea.y1 - (float) labelHeight * 2;
			priceArea.x3 = priceArea.x2;
			priceArea.y3 = priceArea.y4;

			paint.setColor(volumeFillColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(priceArea.x4, priceTop, priceArea.x3, priceBottom, paint);

			paint.setColor(gridColor);
			paint.setStyle(Paint.Style.STROKE);
			path.reset();
			path.moveTo(priceArea.x1, priceTop);
			path.lineTo(priceArea.x2, priceTop);
			path.lineTo(priceArea.x3, priceBottom);
			path.lineTo(priceArea.x4, priceBottom);
			path.close();
			canvas.drawPath(path, paint);

			volumeArea.x1 = priceArea.x4;
			// The volume grid starts a gap plus one label height below the price grid. This leaves
			// room for the top volume label.
			volumeArea.y1 = priceArea.y4 + boxGap + (float) labelHeight;
			volumeArea.x2 = priceArea.x3;
			volumeArea.y2 = volumeArea.y1;
			volumeArea.x4 = volumeArea.x1;
			volumeArea.y4 = volumeArea.y1 + boxGap + lowerHeight;
			volumeArea.x3 = volumeArea.x2;
			volumeArea.y3 = volumeArea.y4;

			paint.setColor(volumeFillColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(volumeArea.x4, volumeArea.y1, volumeArea.x3, volumeArea.y3, paint);

			paint.setColor(gridColor);
			paint.setStyle(Paint.Style.STROKE);
			path.reset();
			path.moveTo(volumeArea.x1, volumeArea.y1);
			path.lineTo(volumeArea.x2, volumeArea.y2);
			path.lineTo(volumeArea.x3, volumeArea.y3);
			path.lineTo(volumeArea.x4, volumeArea.y4);
			path.close();
			canvas.drawPath(path, paint);
		} else {
			// Without a volume box, the price box fills the height above the time label row.
			priceTop = edgePadding;
			priceBottom = (float) viewHeight - (float) timeLabelHeight - edgePadding;

			priceArea.x1 = (float) labelWidth + labelGap + edgePadding;
			priceArea.y1 = priceTop + (float) labelHeight;
			priceArea.x2 = showRange ? viewWidth - edgePadding - rangeLabelWidth : viewWidth - edgePadding;
			priceArea.y2 = priceArea.y1;
			priceArea.x4 = priceArea.x1;
			priceArea.y4 = priceBottom - (float) labelHeight;
			priceArea.x3 = priceArea.x2;
			priceArea.y3 = priceArea.y4;

			paint.setColor(volumeFillColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(priceArea.x4, priceTop, priceArea.x3, priceBottom, paint);

			paint.setColor(gridColor);
			paint.setStyle(Paint.Style.STROKE);
			path.reset();
			path.moveTo(priceArea.x1, priceTop);
			path.lineTo(priceArea.x2, priceTop);
			path.lineTo(priceArea.x3, priceBottom);
			path.lineTo(priceArea.x4, priceBottom);
			path.close();
			canvas.drawPath(path, paint);
		}

		// Top and bottom grid lines, drawn at the inset rows y1 and y4, not at the box edges.
		canvas.drawLine(priceArea.x1, priceArea.y1, priceArea.x2, priceArea.y2, paint);
		canvas.drawLine(priceArea.x4, priceArea.y4, priceArea.x3, priceArea.y3, paint);

		// The gradient runs vertically from the top grid row to priceBottom, fading from alpha 153
		// to alpha 25. It is rebuilt only when absent or when the compared height differs from
		// gradientHeight.
		if (fillGradient == null || priceBottom - priceArea.y1 != gradientHeight) {
			gradientHeight = priceArea.y3 - priceArea.y1;
			fillGradient = new LinearGradient(0.0F, priceArea.y1, 0.0F, priceBottom,
					new int[]{Color.argb(153, 234, 96, 0), Color.argb(25, 234, 96, 0)},
					new float[]{0.0F, 1.0F}, Shader.TileMode.CLAMP);
		}
	}

	/**
	 * Draws five price rows: high at y1, one between, center at the midpoint, one between, and low
	 * at y4. Each row can have a percent change against referencePrice on the right. Sized text is
	 * drawn into a labelWidth by labelHeight box. Plain text is right-aligned with its baseline
	 * set from labelHeight.
	 */
	private void drawPriceLabels(Canvas canvas) {
		paint.reset();
		BigDecimal step;
		BigDecimal current;
		float y;
		float gap;
		labelPaint.setTextAlign(Paint.Align.RIGHT);
		labelPaint.setTextSize(textSize);
		labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(Color.WHITE);

		if (useSizedText) {
			String formatted = PriceFormatter.formatPrice(stockItem.marketType, highValue.toPlainString());
			StockTextRenderer.drawDecimalText(
					canvas, formatted, stockItem,
					priceArea.x1 - labelWidth - labelGap, priceArea.y1,
					labelWidth, labelHeight,
					textSize, labelPaint, Gravity.RIGHT);
		} else {
			canvas.drawText(PriceFormatter.formatPrice(stockItem.marketType, highValue.toPlainString()),
					priceArea.x1 - labelGap, priceArea.y1 + (float) labelHeight, labelPaint);
		}

		if (showRange && referencePrice.compareTo(BigDecimal.ZERO) != 0) {
			labelPaint.setTextSize(textSize);
			labelPaint.setColor(Color.WHITE);
			String pctText;
			if (highValue.compareTo(referencePrice) > 0) {
				// The change is divided to 4 digits, times 100, truncated to 2 digits. A reference
				// of 10.00 and a high of 10.60 give 0.0600, then 6.00, shown as "+6.00%".
				pctText = "+" + highValue.subtract(referencePrice).divide(referencePrice, 4, RoundingMode.DOWN).multiply(hundred).setScale(2, RoundingMode.DOWN).toPlainString() + "%";
			} else if (highValue.compareTo(referencePrice) < 0) {
				pctText = "-" + referencePrice.subtract(highValue).divide(referencePrice, 4, RoundingMode.DOWN).multiply(hundred).setScale(2, RoundingMode.DOWN).toPlainString() + "%";
			} else {
				pctText = zeroPercentText;
			}
			if (pctText != null) {
				StockTextRenderer.drawPlainText(getContext(), priceArea.x2 + (float) boxGap,
						priceArea.y2 - 2.0F, priceArea.x2 + rangeLabelWidth + (float) boxGap,
						priceArea.y2 + (float) labelHeight + 2.0F, canvas,
						textSize, labelPaint, PriceFormatter.formatPrice(stockItem.marketType, pctText), Gravity.RIGHT);
			}
		}

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(gridColor);

		// Step to the row between high and center, truncated at the high value's scale. A high of
		// 10.60 and a center of 10.30 give a step of 0.15 and a row of 10.45.
		step = highValue.subtract(centerValue)
				.divide(BigDecimal.valueOf(2),
						highValue.scale(),
						RoundingMode.DOWN);
		// A quarter of the grid height, so the four gaps between the five rows are equal.
		gap = (priceArea.y4 - priceArea.y1) / 2.0F / 2;
		current = highValue;
		y = priceArea.y1;
		int count = 0;
		// The loop runs once, drawing the single row between high and center.
		while (count < 1) {
			labelPaint.setTextSize(textSize);
			current = current.subtract(step);
			y += gap;

			if (useSizedText) {
				String formatted = PriceFormatter.formatPrice(stockItem.marketType, current.toPlainString());
				StockTextRenderer.drawDecimalText(
						canvas, formatted, stockItem,
						priceArea.x1 - labelWidth - labelGap, y - labelHeight / 2,
						labelWidth, labelHeight,
						textSize, labelPaint, Gravity.RIGHT);
			} else {
				canvas.drawText(current.toPlainString(),
						priceArea.x1 - labelGap, (float) (labelHeight / 2) + y, labelPaint);
			}

			canvas.drawLine(priceArea.x1, y, priceArea.x2, y, paint);

			if (showRange && referencePrice.compareTo(BigDecimal.ZERO) != 0) {
				labelPaint.setTextSize(textSize);
				labelPaint.setColor(Color.WHITE);
				String pctText;
				if (current.compareTo(referencePrice) > 0) {
					pctText = "+" + current.subtract(referencePrice).divide(referencePrice, 4, RoundingMode.DOWN).multiply(hundred).setScale(2, RoundingMode.DOWN).toPlainString() + "%";
				} else if (current.compareTo(referencePrice) < 0) {
					pctText = "-" + referencePrice.subtract(current).divide(referencePrice, 4, RoundingMode.DOWN).multiply(hundred).setScale(2, RoundingMode.DOWN).toPlainString() + "%";
				} else {
					pctText = zeroPercentText;
				}
				if (pctText != null) {
					StockTextRenderer.drawPlainText(getContext(), priceArea.x2 + (float) boxGap,
							y - labelHeight / 2, priceArea.x2 + rangeLabelWidth + (float) boxGap,
							labelHeight / 2 + y, canvas,
							textSize, labelPaint, PriceFormatter.formatPrice(stockItem.marketType, pctText), Gravity.RIGHT);
				}
			}

			count++;
		}

		labelPaint.setTextSize(textSize);
		// The center row sits at the exact grid midpoint instead of adding gap, so it lines up
		// with the center label.
		y = (priceArea.y1 + priceArea.y4) / 2.0F;
		if (useSizedText) {
			String formatted = PriceFormatter.formatPrice(stockItem.marketType, centerValue.toPlainString());
			StockTextRenderer.drawDecimalText(
					canvas, formatted, stockItem,
					priceArea.x1 - labelWidth - labelGap, y - labelHeight / 2, labelWidth, labelHeight,
					textSize, labelPaint, Gravity.RIGHT);
		} else {
			canvas.drawText(centerValue.toPlainString(),
					priceArea.x1 - labelGap, y + (float) (labelHeight / 2), labelPaint);
		}
		canvas.drawLine(priceArea.x1, y, priceArea.x2, y, paint);

		if (showRange && referencePrice.compareTo(BigDecimal.ZERO) != 0) {
			labelPaint.setTextSize(textSize);
			labelPaint.setColor(Color.WHITE);
			String pctText;
			if (centerValue.compareTo(referencePrice) > 0) {
				pctText = "+" + centerValue.subtract(referencePrice).divide(referencePrice, 4, RoundingMode.DOWN).multiply(hundred).setScale(2, RoundingMode.DOWN).toPlainString() + "%";
			} else if (centerValue.compareTo(referencePrice) < 0) {
				pctText = "-" + referencePrice.subtract(centerValue).divide(referencePrice, 4, RoundingMode.DOWN).multiply(hundred).setScale(2, RoundingMode.DOWN).toPlainString() + "%";
			} else {
				pctText = zeroPercentText;
			}
			if (pctText != null) {
				StockTextRenderer.drawPlainText(getContext(), priceArea.x2 + (float) boxGap,
						y - labelHeight / 2, priceArea.x2 + rangeLabelWidth + (float) boxGap,
						labelHeight / 2 + y, canvas,
						textSize, labelPaint, PriceFormatter.formatPrice(stockItem.marketType, pctText), Gravity.RIGHT);
			}
		}

		// Same split below the center, truncated at the center's scale. A center of 10.30 and a
		// low of 10.00 give a row of 10.15 at three quarters of the grid height.
		step = centerValue.subtract(lowValue)
				.divide(BigDecimal.valueOf(2),
						centerValue.scale(),
						RoundingMode.DOWN);
		current = centerValue;
		y = (priceArea.y1 + priceArea.y4) / 2.0F;
		count = 0;
		while (count < 1) {
			labelPaint.setTextSize(textSize);
			current = current.subtract(step);
			y += gap;
			if (useSizedText) {
				String formatted = PriceFormatter.formatPrice(stockItem.marketType, current.toPlainString());
				StockTextRenderer.drawDecimalText(
						canvas, formatted, stockItem,
						priceArea.x1 - labelWidth - labelGap, y - labelHeight / 2, labelWidth, labelHeight,
						textSize, labelPaint, Gravity.RIGHT);
			} else {
				canvas.drawText(current.toPlainString(),
						priceArea.x1 - labelGap, (float) (labelHeight / 2) + y, labelPaint);
			}
			canvas.drawLine(priceArea.x1, y, priceArea.x2, y, paint);

			if (showRange && referencePrice.compareTo(BigDecimal.ZERO) != 0) {
				labelPaint.setTextSize(textSize);
				labelPaint.setColor(Color.WHITE);
				String pctText;
				if (current.compareTo(referencePrice) > 0) {
					pctText = "+" + current.subtract(referencePrice).divide(referencePrice, 4, RoundingMode.DOWN).multiply(hundred).setScale(2, RoundingMode.DOWN).toPlainString() + "%";
				} else if (current.compareTo(referencePrice) < 0) {
					pctText = "-" + referencePrice.subtract(current).divide(referencePrice, 4, RoundingMode.DOWN).multiply(hundred).setScale(2, RoundingMode.DOWN).toPlainString() + "%";
				} else {
					pctText = zeroPercentText;
				}
				if (pctText != null) {
					StockTextRenderer.drawPlainText(getContext(), priceArea.x2 + (float) boxGap,
							y - labelHeight / 2, priceArea.x2 + (float) boxGap + rangeLabelWidth,
							labelHeight / 2 + y, canvas,
							textSize, labelPaint, PriceFormatter.formatPrice(stockItem.marketType, pctText), Gravity.RIGHT);
				}
			}

			count++;
		}

		labelPaint.setTextSize(textSize);
		// The low label is placed above the bottom grid line: the sized box ends at y4, and the
		// plain text's baseline is y4.
		if (useSizedText) {
			String formatted = PriceFormatter.formatPrice(stockItem.marketType, lowValue.toPlainString());
			StockTextRenderer.drawDecimalText(
					canvas, formatted, stockItem,
					priceArea.x4 - labelWidth - (float) labelGap, priceArea.y4 - (float) labelHeight,
					labelWidth, labelHeight,
					textSize, labelPaint, Gravity.RIGHT);
		} else {
			canvas.drawText(PriceFormatter.formatPrice(stockItem.marketType, lowValue.toPlainString()),
					priceArea.x4 - labelGap, priceArea.y4, labelPaint);
		}

		if (showRange && referencePrice.compareTo(BigDecimal.ZERO) != 0) {
			labelPaint.setTextSize(textSize);
			labelPaint.setColor(Color.WHITE);
			String pctText;
			if (lowValue.compareTo(referencePrice) > 0) {
				// This division keeps 4 digits, like the other rows. With a reference of 103 and
				// a low of 100, the result is 0.0291, shown as
				// "-2.91%".
				pctText = "+" + lowValue.subtract(referencePrice).divide(referencePrice, 4, RoundingMode.DOWN).multiply(hundred).setScale(2, RoundingMode.DOWN).toPlainString() + "%";
			} else if (lowValue.compareTo(referencePrice) < 0) {
				pctText = "-" + referencePrice.subtract(lowValue).divide(referencePrice, 4, RoundingMode.DOWN).multiply(hundred).setScale(2, RoundingMode.DOWN).toPlainString() + "%";
			} else {
				pctText = zeroPercentText;
			}
			if (pctText != null) {
				StockTextRenderer.drawPlainText(getContext(), priceArea.x3 + (float) boxGap,
						priceArea.y4 - (float) labelHeight, priceArea.x3 + (float) labelGap + rangeLabelWidth,
						priceArea.y4 + 2.0F, canvas,
						textSize, labelPaint, PriceFormatter.formatPrice(stockItem.marketType, pctText), Gravity.RIGHT);
			}
		}
	}

	/**
	 * Labels the volume box with maxVolume at its top and draws one grid line at half height. That
	 * line carries maxVolume minus half of it in integer math, so 1001 gives a mid label of 501.
	 */
	private void drawVolumeAxis(Canvas canvas) {
		paint.reset();
		float gap = (volumeArea.y4 - volumeArea.y1) / 2;

		labelPaint.setColor(0xfff9f9f8);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextAlign(Paint.Align.RIGHT);
		labelPaint.setTextSize(textSize);
		paint.setColor(gridColor);

		long count = 0;
		if (this.chartData.maxVolume > 0L) {
			// count is half of the maximum, e.g. 1000 gives 500, so the mid-line label reads
			// 500. When maxVolume is not positive, count stays 0 and only the grid line is drawn.
			count = this.chartData.maxVolume / 2;
			StockTextRenderer.drawPlainText(getContext(),
					volumeArea.x1 - (float) boxGap - labelWidth, volumeArea.y1,
					volumeArea.x1 - (float) boxGap, volumeArea.y1 + (float) labelHeight,
					canvas, textSize, labelPaint,
					PriceFormatter.abbreviateAmount(getContext(), stockItem.marketType, String.valueOf(this.chartData.maxVolume)),
					Gravity.RIGHT);
		}

		float y = volumeArea.y1;
		long vol = this.chartData.maxVolume;
		for (int i = 0; i < 1; i++) {
			y += gap;
			canvas.drawLine(volumeArea.x1, y, volumeArea.x2, y, paint);

			if (count != 0) {
				vol -= count;
				StockTextRenderer.drawPlainText(getContext(),
						volumeArea.x1 - (float) boxGap - labelWidth, y - labelHeight / 2,
						volumeArea.x1 - (float) boxGap, labelHeight / 2 + y,
						canvas, textSize, labelPaint,
						PriceFormatter.abbreviateAmount(getContext(), stockItem.marketType, String.valueOf(vol)), Gravity.RIGHT);
			}
		}
	}

	/**
	 * Draws one vertical grid line and one label per month or year span. Each span's x is its
	 * starting point index over pointCount, scaled to the grid width. The first month or year is
	 * parsed from the data, so that list needs at least one entry. Months wrap from 12 back to 1,
	 * while years just count up.
	 */
	private void drawTimeLabels(Canvas canvas) {
		labelPaint.reset();
		paint.reset();
		labelPaint.setStyle(Paint.Style.STROKE);
		labelPaint.setColor(Color.WHITE);
		labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextSize(textSize);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(gridColor);

		int count = 0;
		int label = 0;
		ArrayList<Integer> timeList = null;
		float prevX = 0;
		float prevLabelX = 0;

		float priceWidth = priceArea.x2 - priceArea.x1;
		// Each entry of timeList is the number of points in one span. Running totals of these
		// entries give each span's starting point.
		pointSpacing = priceWidth / this.chartData.pointCount;

		if (timeType == DiagramChart.TimeType.MONTH) {
			label = Integer.parseInt(this.chartData.months.get(0));
			timeList = this.chartData.monthSpans;
			// Slack taken from the first span's width before checking whether the first label
			// fits; months use half a label width and years a quarter.
			prevLabelX = timeLabelWidth / 2;
		} else {
			label = Integer.parseInt(this.chartData.years.get(0));
			timeList = this.chartData.yearSpans;
			prevLabelX = timeLabelWidth / 4;
		}

		float x = 0;
		// set when the first label did not fit and was left out
		boolean showLastLabel = false;
		int index = 0;
		for (int ptr : timeList) {
			x = priceArea.x1 + (count / (float) this.chartData.pointCount * priceWidth);
			if (index != 0) {
				// A label is skipped when its left edge would cross the previous drawn label's
				// right edge. If the first label was hidden, it only needs to clear the previous
				// line's x. A skipped span still advances count and label but leaves prevX
				// unchanged.
				float leftBorder = prevX + (showLastLabel ? 0 : timeLabelWidth / 2);
				if (x - timeLabelWidth / 2 < leftBorder) {
					count += ptr;
					label++;
					if (timeType == DiagramChart.TimeType.MONTH) {
						if (label > 12) {
							label -= 12;
						}
					}
					index++;
					showLastLabel = false;
					continue;
				} else {
					showLastLabel = false;
				}
			}

			// The first span starts at the grid's left edge, which the box outline already draws,
			// so it gets no vertical line.
			if (index != 0) {
				canvas.drawLine(x, priceTop, x, priceBottom, paint);
			}
			if (volumeType == DiagramChart.VolumeType.VOLUME_OUT && this.chartData.maxVolume != 0L) {
				canvas.drawLine(x, volumeArea.y1, x, volumeArea.y4, paint);
				if (index == 0) {
					// The first label is drawn only when the first span, minus prevLabelX, is
					// wider than one label. With 100 points over 200 px, a 3-point span is 6 px
					// wide and its label is hidden.
					if (timeLabelWidth < ((count + ptr) / (float) this.chartData.pointCount) * priceWidth - prevLabelX) {
						canvas.drawText(String.valueOf(label), x,
								volumeArea.y4 + timeLabelHeight + timeGap, labelPaint);
					} else {
						showLastLabel = true;
					}
				} else {
					// Labels whose right half would pass the view's right edge are not drawn.
					if (timeLabelWidth / 2 + x <= viewWidth) {
						canvas.drawText(String.valueOf(label), x, volumeArea.y4 + timeLabelHeight + timeGap, labelPaint);
					}
				}
			} else {
				if (index == 0) {
					if (timeLabelWidth < ((count + ptr) / (float) this.chartData.pointCount) * priceWidth - prevLabelX) {
						canvas.drawText(String.valueOf(label), x, priceBottom + timeLabelHeight + timeGap, labelPaint);
					} else {
						showLastLabel = true;
					}
				} else {
					if (timeLabelWidth / 2 + x <= viewWidth) {
						canvas.drawText(String.valueOf(label), x, priceBottom + timeLabelHeight + timeGap, labelPaint);
					}
				}
			}

			count += ptr;
			label++;
			if (timeType == DiagramChart.TimeType.MONTH) {
				if (label > 12) {
					label -= 12;
				}
			}
			index++;
			prevX = x;
		}
	}

	/**
	 * Strokes the price line and then fills the area under it with the cached gradient. It needs
	 * at least as many pointLabels as prices.
	 */
	private void drawPriceLine(Canvas canvas) {
		paint.reset();
		path.reset();

		paint.setColor(0xffea6000);
		paint.setStyle(Paint.Style.STROKE);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(lineWidth);

		labelPaint.reset();
		labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextSize(textSize);
		labelPaint.setColor(0xffffff00);

		float priceWidth = priceArea.x2 - priceArea.x1;
		float priceHeight = priceArea.y4 - priceArea.y1;
		pointSpacing = priceWidth / this.chartData.pointCount;

		float x = 0;
		float y = 0;
		float lastX = 0;
		int ptr = 0;

		for (float value : this.chartData.prices) {
			x = priceArea.x1 + (ptr / (float) this.chartData.pointCount * priceWidth);
			// Linear map where the high is at y1 and the low is at y4. With a high of 10.60, a low
			// of 10.00 and a 100 px grid, a price of 10.30 lands 50 px below y1.
			y = priceArea.y1 + ((highValueFloat - value) / (highValueFloat - lowValueFloat) * priceHeight);
			if (ptr == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
			if (ptr == this.chartData.prices.size() - 1) {
				lastX = x;
			}
			labelPaint.getTextBounds(this.chartData.pointLabels.get(ptr), 0, this.chartData.pointLabels.get(ptr).length(), textBounds);
			ptr++;
		}
		canvas.drawPath(path, paint);

		// Reuses the stroked path: it is extended straight down from the last point and back to
		// the left edge at the bottom row. Closing it gives the region under the line for the
		// gradient fill.
		paint.setShader(fillGradient);
		path.lineTo(lastX, priceArea.y3);
		path.lineTo(priceArea.x4, priceArea.y3);
		paint.setStyle(Paint.Style.FILL);
		path.close();
		canvas.drawPath(path, paint);
	}

	/**
	 * Draws one vertical bar per volume at the same x as the matching price point. Each bar's
	 * height is vol over maxVolume times the available height. Bars are drawn before the price
	 * line, so the line paints over them.
	 */
	private void drawVolumeBars(Canvas canvas) {
		paint.reset();
		paint.setStyle(Paint.Style.FILL_AND_STROKE);

		float barWidth = priceArea.x2 - priceArea.x1;
		float volumeWidth;
		float baseY;

		if (volumeType == DiagramChart.VolumeType.VOLUME_IN) {
			// Inside the price box, bars rise from priceBottom and can reach half the grid height.
			volumeWidth = (priceArea.y4 - priceArea.y1) / 2;
			baseY = priceBottom;
			paint.setColor(0xff094f65);
		} else {
			volumeWidth = volumeArea.y4 - volumeArea.y1;
			baseY = volumeArea.y4;
			paint.setColor(0xff00b3ee);
		}

		int count = 0;
		for (long vol : this.chartData.volumes) {
			float x = priceArea.x1 + (count / (float) this.chartData.pointCount * barWidth);
			// In the separate box, a volume of 250 against a maxVolume of 1000 in a 90 px box
			// gives a 22.5 px bar.
			canvas.drawLine(x, baseY, x, baseY - (float) ((float) vol / (double) this.chartData.maxVolume) * volumeWidth, paint);
			count++;
		}
	}

	private GestureDetector gestureDetector;

	/**
	 * Every touch event goes to the gesture detector, and its result is returned as this view's
	 * result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Does not invalidate; the width applies at the next draw.
	 */
	public void setLineWidth(float width) {
		this.lineWidth = width;
	}

	/**
	 * Does not invalidate. At the next draw it narrows the grid by rangeLabelWidth and turns the
	 * percent column on or off.
	 */
	public void setShowRange(boolean show) {
		this.showRange = show;
	}

	/**
	 * Chooses month labels (two digits, wrapping after 12) or year labels (four digits) in
	 * drawTimeLabels.
	 */
	public enum TimeType {
		YEAR,
		MONTH;
	}

	public enum VolumeType {
		/** 量柱為線圖內部圖形 */
		VOLUME_IN,
		/** 量柱為線圖下方圖形 */
		VOLUME_OUT;
	}
}
