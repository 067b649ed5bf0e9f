/*
 * Draws a chart split into five day columns on top of DiagramBase, with an optional separate
 * volume panel. Callers supply data through setPriceRange (reference, max and min prices plus a
 * volume ceiling), setRecentFiveDay (comma-separated day keys) and setRangeTime (paired 4-digit
 * times), and the overridden hooks read those fields. computeLabelSizes and computeLayout size the
 * axis labels and place mainRegion, plus volumeRegion when volume is drawn outside and the first
 * record has a nonzero lowRatio. drawSeries draws price grid lines around the reference line,
 * drawOverlay adds day dividers and date labels, and drawAnnotations and drawMarkers split
 * diagramData into per-day runs for the base class's drawers.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;

import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.object.LayoutMetrics;
import com.drateto.widget.object.TextMetrics;
import com.drateto.widget.text.StockTextRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;

public class VolumeDiagram extends DiagramBase {
	/**
	 * Day keys from setRecentFiveDay; each is matched against DailyRecord.date to cut diagramData
	 * into runs, and characters 4 to 7 form its date label. When null, all per-day drawing is
	 * skipped.
	 */
	private String []recentDates;
	private String	maxPrice;
	private String	minPrice;
	/**
	 * Sum, from setRangeTime, of minutesBetween for each start/end pair divided by 5, handed to
	 * the base class's line and bar drawers for every day.
	 */
	private int		rangeTotal;
	/**
	 * Fixed divisors for the midpoint price labels and the volume thirds.
	 */
	private BigDecimal two = new BigDecimal("2");
	private BigDecimal three = new BigDecimal("3");
	
	public VolumeDiagram(Context context) {
		super(context);
	}
	
	@Override
	protected void init() {
		super.init();
		
		// With flatLineMode on, drawSeries colors the max and min labels white instead of red and
		// green.
		flatLineMode = true;
		showDateLabel = true;
	}
	
	@Override
	protected void drawOverlay(Canvas c) {
		linePaint.setColor(0xFF343434);
		linePaint.setStyle(Paint.Style.STROKE);
		
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.WHITE);
		// Five equal day columns; e.g. left 100 and right 600 give section 100 and dividers at
		// 200, 300, 400 and 500.
		float section = (mainRegion.right-mainRegion.left) / 5;
		
		for (int i=0; i<5; i++) {
			float x = mainRegion.left + section*(i + 1);
			
			// The fifth boundary is the right edge itself, so no divider is drawn there.
			if (i != 4) {
				linePaint.setStrokeWidth(2);
				c.drawLine(x, mainRegion.top, x, mainRegion.bottom, linePaint);
				
				// Dividers cross the volume panel only when volume is drawn outside the price
				// area.
				if (volumeType == VolumeType.VOLUME_OUT) {
					c.drawLine(x, volumeRegion.top, x, volumeRegion.bottom, linePaint);
				}
			}
			
			if (recentDates != null) {
				if (i < recentDates.length) {
					// Each key needs at least 8 characters, or substring throws; characters 4 to 5
					// and 6 to 7 are joined with a slash, and the label is centered in column i at
					// x - section/2, one margin above the view bottom.
					String date = recentDates[i].substring(4, 6) + "/" + recentDates[i].substring(6, 8);
					
					textPaint.getTextBounds(date, 0, date.length(), textRect);
					c.drawText(date, x - section/2, getHeight() - margin, textPaint);
				}
			}
		}
	}
	
	/**設定五日日期*/
	public void setRecentFiveDay(String recentFiveDay) {
		// null clears the keys; otherwise the string is split on commas without trimming, so an
		// empty string gives one empty key.
		if (recentFiveDay == null) {
			this.recentDates = null;
		} else {
			recentDates = recentFiveDay.split(",");
		}
	}
	
	@Override
	public void computeLabelSizes() {
		textPaint.setTextSize(textSize);
		// The placeholder '00/00' fixes the date label size: its width goes to reservedV, half of
		// which computeLayout leaves free at the right, and its height goes to reservedW, which is
		// left free below the chart.
		textPaint.getTextBounds("00/00", 0, 5, textRect);
		reservedV = textRect.width();
		reservedW = textRect.height();
	}
	
	@Override
	public void computeLayout() {
		textPaint.setTextSize(textSize);
		// Both start at zero, so they end as the largest width and height among the reference, max
		// and min price labels.
		labelWidth = 0;
		labelHeight = 0;
		
		// The custom renderer measures stock-formatted text into TextMetrics; the other branch
		// uses plain Paint bounds.
		if (useCustomRender) {
			String referPriceString = PriceFormatter.formatPrice(item.marketType, referencePrice);
			TextMetrics measureReferPrice = new TextMetrics();
			StockTextRenderer.measureStockText(referPriceString, item, textSize, textPaint, measureReferPrice, null);
		
			String maxValueString = PriceFormatter.formatPrice(item.marketType, maxPrice);
			TextMetrics measureMaxValue = new TextMetrics();
			StockTextRenderer.measureStockText(maxValueString, item, textSize, textPaint, measureMaxValue, null);
			
			String minValueString = PriceFormatter.formatPrice(item.marketType, minPrice);
			TextMetrics measureMinValue = new TextMetrics();
			StockTextRenderer.measureStockText(minValueString, item, textSize, textPaint, measureMinValue, null);
			
			labelHeight = Math.max(Math.max(measureReferPrice.height, measureMaxValue.height), measureMinValue.height);
			labelWidth = Math.max(Math.max(measureReferPrice.width, measureMaxValue.width), measureMinValue.width);
			
		} else {
			String referPriceString = PriceFormatter.formatPrice(item.marketType, referencePrice);
			textPaint.getTextBounds(referPriceString, 0, referPriceString.length(), textRect);
			
			if (textRect.width() > labelWidth) {
				labelWidth = textRect.width();
			}
			if (textRect.height() > labelHeight) {
				labelHeight = textRect.height();
			}
		
			String maxValueString = PriceFormatter.formatPrice(item.marketType, maxPrice);
			textPaint.getTextBounds(maxValueString, 0, maxValueString.length(), textRect);
			
			if (textRect.width() > labelWidth) {
				labelWidth = textRect.width();
			}
			if (textRect.height() > labelHeight) {
				labelHeight = textRect.height();
			}
			
			String minValueString = PriceFormatter.formatPrice(item.marketType, minPrice);
			textPaint.getTextBounds(minValueString, 0, minValueString.length(), textRect);
			
			if (textRect.width() > labelWidth) {
				labelWidth = textRect.width();
			}
			if (textRect.height() > labelHeight) {
				labelHeight = textRect.height();
			}
		}		
		
		// The abbreviated volume ceiling can widen the label column, though not raise its height.
		if (reservedX != null) {
			String maxVoumeString = PriceFormatter.abbreviateAmount(getContext(), item.marketType, reservedX);
			textPaint.getTextBounds(maxVoumeString, 0, maxVoumeString.length(), textRect);
			
			if (textRect.width() > labelWidth) {
				labelWidth = textRect.width();
			}
		}
		
		float right = 0;
		
		// With showRange, the right gutter fits the sample text '+100.00%' plus labelPadding on
		// both sides; otherwise only half a date label is kept free there.
		if (showRange) {
			textPaint.setTextSize(textSize);
			
			String percent = "+100.00%";
			textPaint.getTextBounds(percent, 0, percent.length(), textRect);
			right = textRect.width() + labelPadding * 2;
		}
		
		boolean isReserved = false;
		// A separate volume panel is used only when the first record has a nonzero lowRatio. Null or
		// empty data means no panel. drawMarkers repeats this test, so keep them in step.
		if (diagramData != null && !diagramData.isEmpty()) {
			LayoutMetrics record = diagramData.get(0);
			if (record.lowRatio != 0) {
				isReserved = true;
			}
		}
		
		if (volumeType == VolumeType.VOLUME_OUT && isReserved) {
			// The height left after the date labels, padding and two margins is split two thirds
			// price and one third volume; e.g. viewHeight 600, labelPadding 10, reservedW 20,
			// paddingY 10 and margin 5 give 550, split into 366.67 and 183.33.
			float height = viewHeight - labelPadding - reservedW - paddingY - margin*2;
			float priceHeight = height * 2 / 3;
			float volumeHeight = height / 3;
			
			// 圖表
			mainRegion.left = labelWidth + paddingX + margin;
			mainRegion.top = margin;
			if (showRange) {
				mainRegion.right = viewWidth - margin - right;
			} else {
				mainRegion.right = viewWidth - margin - reservedV/2;
			}
			// In both layouts the alt edges simply mirror the main edges.
			mainRegion.altTop = mainRegion.top;
			mainRegion.altLeft = mainRegion.left;
			mainRegion.bottom = margin + priceHeight;
			mainRegion.altRight = mainRegion.right;
			mainRegion.altBottom = mainRegion.bottom;
			
			// 交易量
			volumeRegion.left = mainRegion.left;
			// The volume panel starts labelPadding below the price area and shares its left and
			// right edges, so the day columns line up.
			volumeRegion.top = mainRegion.bottom + labelPadding;
			volumeRegion.right = mainRegion.right;
			volumeRegion.altTop = volumeRegion.top;
			volumeRegion.altLeft = volumeRegion.left;
			volumeRegion.bottom = volumeRegion.top + volumeHeight;
			volumeRegion.altRight = volumeRegion.right;
			volumeRegion.altBottom = volumeRegion.bottom;
		} else {
			// Without a separate panel, the price area runs down to just above the date labels,
			// and drawMarkers puts the bars in its lower half.
			mainRegion.left = labelWidth + paddingX + margin;
			mainRegion.top = margin;
			if (showRange) {
				mainRegion.right = viewWidth - margin - right;
			} else {
				mainRegion.right = viewWidth - margin - reservedV/2;
			}
			mainRegion.altTop = mainRegion.top;
			mainRegion.altLeft = mainRegion.left;
			mainRegion.bottom = viewHeight - reservedW - margin - paddingY;
			mainRegion.altRight = mainRegion.right;
			mainRegion.altBottom = mainRegion.bottom;
		}
	}
	
	@Override
	protected void drawSeries(Canvas c, boolean draw) {
		// Both paints are reset so nothing set by earlier draw steps carries over.
		linePaint.reset();
		textPaint.reset();
		
		String hString = null;
		BigDecimal highPrice = null;
		BigDecimal lowPrice = null;
		BigDecimal refPrice = null;
		int digits = 0;
		
		// digits becomes the largest decimal scale among the formatted reference, max and min
		// prices, so the midpoint labels keep that many decimals; e.g. scales 2, 1 and 2 give 2.
		if (referencePrice != null) {
			hString = PriceFormatter.formatPrice(item.marketType, referencePrice);
			refPrice = new BigDecimal(hString);
			if (refPrice.scale() > 0)
				digits = refPrice.scale();
		}
		
		if (maxPrice != null) {
			hString = PriceFormatter.formatPrice(item.marketType, maxPrice);
			highPrice = new BigDecimal(hString);
			if (highPrice.scale() > digits)
				digits = highPrice.scale();
		}
		
		if (minPrice != null){
			hString = PriceFormatter.formatPrice(item.marketType, minPrice);
			lowPrice = new BigDecimal(hString);
			if (lowPrice.scale() > digits)
				digits = lowPrice.scale();
		}
		
		// Five grid lines: mid is the reference line, and section is the gap between lines after
		// three label heights are set aside; e.g. top 0, bottom 400 and labelHeight 20 give
		// section 85 and lines at 30, 115, 200, 285 and 370.
		float mid = (mainRegion.top + mainRegion.bottom)/2;
		float section = (Math.abs(mainRegion.top - mainRegion.bottom) - labelHeight*3) / 4;
		/*
		 * 劃平盤線
		 */
		linePaint.setColor(Color.WHITE);
		linePaint.setStyle(Paint.Style.STROKE);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(textSize);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		c.drawLine(mainRegion.left, mid, mainRegion.right, mid, linePaint);
		
		if (referencePrice != null) {
			String value = PriceFormatter.formatPrice(item.marketType, referencePrice);
			
			if (useCustomRender) {
				StockTextRenderer.measureStockText(value, item, textSize, textPaint, textBox, null);
				StockTextRenderer.drawDecimalText(c, value, item, mainRegion.left - paddingX - textBox.width, mid - textBox.height/2, textBox.width, textBox.height, textSize, textPaint, Gravity.RIGHT);
				
			} else {
				textPaint.getTextBounds(value, 0, value.length(), textRect);
				c.drawText(value, mainRegion.left - textRect.width() - paddingX, mid + textRect.height()/2, textPaint);
			}
		}
		
		// Upper labels are red and lower labels green, unless invertColors or flatLineMode makes
		// both white.
		textPaint.setColor(invertColors || flatLineMode ? Color.WHITE : Color.RED);
		linePaint.setColor(0xFF343434);
		c.drawLine(mainRegion.left, mid - section*2, mainRegion.right, mid - section*2, linePaint);
		
		// Labels are drawn only when draw is false; the grid lines are drawn either way.
		if (!draw && maxPrice != null) {
			String value = PriceFormatter.formatPrice(item.marketType, maxPrice);
			
			if (useCustomRender) {
				StockTextRenderer.measureStockText(value, item, textSize, textPaint, textBox, null);
				StockTextRenderer.drawDecimalText(c, value, item, mainRegion.left - paddingX - textBox.width, mid - section*2 - textBox.height/2, textBox.width, textBox.height, textSize, textPaint, Gravity.RIGHT);
				
			} else {
				textPaint.getTextBounds(value, 0, value.length(), textRect);
				c.drawText(value, mainRegion.left - textRect.width() - paddingX, mid - section*2 + textRect.height()/2, textPaint);
			}
			
			// Percent change from the reference is cut to four decimals, multiplied by scale, then
			// cut to two; e.g. max 11.00, reference 10.00 and a scale of 100 print '+10.00%'.
			if (showRange) {
				BigDecimal valueDBL = new BigDecimal(value);
				valueDBL = valueDBL.subtract(refPrice);
				valueDBL = valueDBL.divide(refPrice, 4, BigDecimal.ROUND_DOWN);
				valueDBL = valueDBL.multiply(scale);
				value = "+" + valueDBL.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()+"%";
				textPaint.getTextBounds(value, 0, value.length(), textRect);
				c.drawText(value, viewWidth - textRect.width() - labelPadding, mid - section*2 + textRect.height()/2, textPaint);
			}
		}
		
		c.drawLine(mainRegion.left, mid - section, mainRegion.right, mid - section, linePaint);
		
		// The second label lies halfway between max and reference, truncated to digits decimals;
		// e.g. 11.00 and 10.00 give 10.50.
		if (!draw && highPrice != null) {
			highPrice = highPrice.add(refPrice);
			highPrice = highPrice.divide(two, digits, BigDecimal.ROUND_DOWN);
			String value = PriceFormatter.formatPrice(item.marketType, highPrice.toPlainString());
			
			if (useCustomRender) {
				StockTextRenderer.measureStockText(value, item, textSize, textPaint, textBox, null);
				StockTextRenderer.drawDecimalText(c, value, item, mainRegion.left - paddingX - textBox.width, mid - section - textBox.height/2, textBox.width, textBox.height, textSize, textPaint, Gravity.RIGHT);
				
			} else {
				textPaint.getTextBounds(value, 0, value.length(), textRect);
				c.drawText(value, mainRegion.left - textRect.width() - paddingX, mid - section + textRect.height()/2, textPaint);
			}
			
			if (showRange) {
				BigDecimal valueDBL = new BigDecimal(value);
				valueDBL = valueDBL.subtract(refPrice);
				valueDBL = valueDBL.divide(refPrice, 4, BigDecimal.ROUND_DOWN);
				valueDBL = valueDBL.multiply(scale);
				value = "+" + valueDBL.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()+"%";
				textPaint.getTextBounds(value, 0, value.length(), textRect);
				c.drawText(value, viewWidth - textRect.width() - labelPadding, mid - section + textRect.height()/2, textPaint);
			}
		}
		
		textPaint.setColor(invertColors || flatLineMode ? Color.WHITE : Color.GREEN);
		c.drawLine(mainRegion.left, mid + section*2, mainRegion.right, mid + section*2, linePaint);
		
		if (!draw && minPrice != null) {
			String value = PriceFormatter.formatPrice(item.marketType, minPrice);
			
			if (useCustomRender) {
				StockTextRenderer.measureStockText(value, item, textSize, textPaint, textBox, null);
				StockTextRenderer.drawDecimalText(c, value, item, mainRegion.altLeft - paddingX - textBox.width, mid + section*2 - textBox.height/2, textBox.width, textBox.height, textSize, textPaint, Gravity.RIGHT);
			} else {
				textPaint.getTextBounds(value, 0, value.length(), textRect);
				c.drawText(value, mainRegion.left - textRect.width() - paddingX, mid + section*2 + textRect.height()/2, textPaint);
			}
			
			// The ratio is negative when min is below the reference (e.g. 9.00 against 10.00 gives
			// -0.1000), so abs keeps a single '-', printing '-10.00%' with a scale of 100.
			if (showRange) {
				BigDecimal valueDBL = new BigDecimal(value);
				valueDBL = valueDBL.subtract(refPrice);
				valueDBL = valueDBL.divide(refPrice, 4, BigDecimal.ROUND_DOWN);
				valueDBL = valueDBL.multiply(scale);
				// the sign is already in the prefix
				value = "-" + valueDBL.setScale(2, BigDecimal.ROUND_DOWN).abs().toPlainString()+"%";
				textPaint.getTextBounds(value, 0, value.length(), textRect);
				c.drawText(value, viewWidth - textRect.width() - labelPadding, mid + section*2 + textRect.height()/2, textPaint);
			}
		}
		
		c.drawLine(mainRegion.left, mid + section, mainRegion.right, mid + section, linePaint);
		
		// Halfway between min and reference; e.g. 9.00 and 10.00 give 9.50.
		if (!draw && lowPrice != null) {
			lowPrice = lowPrice.add(refPrice);
			lowPrice = lowPrice.divide(two, digits, BigDecimal.ROUND_DOWN);
			String value = PriceFormatter.formatPrice(item.marketType, lowPrice.toPlainString());
			
			if (useCustomRender) {
				StockTextRenderer.measureStockText(value, item, textSize, textPaint, textBox, null);
				StockTextRenderer.drawDecimalText(c, value, item, mainRegion.left - paddingX - textBox.width, mid + section - textBox.height/2, textBox.width, textBox.height, textSize, textPaint, Gravity.RIGHT);
				
			} else {
				textPaint.getTextBounds(value, 0, value.length(), textRect);
				c.drawText(value, mainRegion.left - textRect.width() - paddingX, mid + section + textRect.height()/2, textPaint);
			}
			
			if (showRange) {
				BigDecimal valueDBL = new BigDecimal(value);
				valueDBL = valueDBL.subtract(refPrice);
				valueDBL = valueDBL.divide(refPrice, 4, BigDecimal.ROUND_DOWN);
				valueDBL = valueDBL.multiply(scale);
				// the sign is already in the prefix
				value = "-" + valueDBL.setScale(2, BigDecimal.ROUND_DOWN).abs().toPlainString()+"%";
				textPaint.getTextBounds(value, 0, value.length(), textRect);
				c.drawText(value, viewWidth - textRect.width() - labelPadding, mid + section + textRect.height()/2, textPaint);
			}
		}
	}

	@Override
	protected void drawAnnotations(Canvas c){
		// Same grid as drawSeries, so each day's line runs between the max line (highY) and the
		// min line (lowerY).
		float mid = (mainRegion.top + mainRegion.bottom)/2;
		float section = (Math.abs(mainRegion.top - mainRegion.bottom) - labelHeight*3) / 4;
		float highY = mid - section*2;
		float lowerY = mid + section*2;
		float sectionV = Math.abs(mainRegion.left - mainRegion.right) / 5;
		
		if (recentDates != null) {
			lastX = -1;
			lastY = -1;
			// shared across days: each day continues where the previous one stopped
			int cursor = 0;
			
			for (int j=0; j<recentDates.length; j++){
				boolean isStartPoint = false;
				boolean isEndPoint = false;
				ArrayList<LayoutMetrics> dataList = new ArrayList<LayoutMetrics>();
				DailyRecord record;
				
				// Collects the consecutive records whose date equals this key and stops at the
				// first mismatch without consuming it, so the next day resumes there. diagramData
				// must be non-null, ordered like recentDates, and hold only DailyRecord elements,
				// or the cast throws. A day with no match gets an empty list.
				for (; cursor<diagramData.size(); cursor++) {
					record = (DailyRecord)diagramData.get(cursor);
					if (record.date.equals(recentDates[j])){
						// isStartPoint holds only for a run that starts at the first record, and
						// isEndPoint only for the last day when it has records.
						if (cursor == 0)
							isStartPoint = true;
						if (j == recentDates.length - 1)
							isEndPoint = true;
						
						dataList.add(record);
					} else {
						break;
					}
				}
				
				// Each day gets one fifth of the width; e.g. left 100, sectionV 100 and j 2 draw
				// between 300 and 400.
				drawLineSeries(c, mainRegion.left + sectionV*j, mainRegion.left + sectionV*(j+1), highY, lowerY, rangeTotal, dataList, isStartPoint, isEndPoint);
				drawPointMarkers(c, mainRegion.left + sectionV*j, mainRegion.left + sectionV*(j+1), highY, lowerY, rangeTotal, dataList);
			}
		}
	}
	
	@Override
	protected void drawVolume(Canvas c, boolean draw) {
		linePaint.reset();
		textPaint.reset();
		
		BigDecimal volume = null;
		int digits = 0;
		
		// digits is the ceiling's own scale, so '1500' gives 0 and the third-based labels come out
		// as whole numbers.
		if (reservedX != null) {
			volume = new BigDecimal(reservedX);
			digits = volume.scale();
		}
		
		linePaint.setColor(0xFF343434);
		linePaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextSize(textSize);
		textPaint.setColor(Color.WHITE);
		
		// Three bands: the top label shows the full ceiling, and the lines one and two thirds down
		// show two thirds and one third of it; e.g. 1500 gives 1500, 1000 and 500.
		float section = Math.abs(volumeRegion.top - volumeRegion.bottom)/3;
		
		if (!draw && volume != null) {
			String value = PriceFormatter.abbreviateNumber(item.marketType, volume.toPlainString());
			textPaint.getTextBounds(value, 0, value.length(), textRect);
			c.drawText(value, volumeRegion.left - textRect.width() - paddingX, volumeRegion.top + textRect.height(), textPaint);
		}
		
		c.drawLine(volumeRegion.left, volumeRegion.top + section, volumeRegion.right, volumeRegion.top + section, linePaint);

		if (!draw && volume != null) {
			BigDecimal valueDBL = volume.multiply(two);
			// The value is truncated, not rounded: a ceiling of 1000 gives 666.
			valueDBL = valueDBL.divide(three, digits, BigDecimal.ROUND_DOWN);
			String value = PriceFormatter.abbreviateNumber(item.marketType, valueDBL.toPlainString());
			textPaint.getTextBounds(value, 0, value.length(), textRect);
			c.drawText(value, volumeRegion.left - textRect.width() - paddingX, volumeRegion.top + section + textRect.height()/2, textPaint);
		}

		c.drawLine(volumeRegion.left, volumeRegion.top + section*2, volumeRegion.right, volumeRegion.top + section*2, linePaint);
		
		if (!draw && volume != null) {
			// Multiplying by one leaves the ceiling unchanged, so this label is one third of it;
			// 1000 gives 333.
			BigDecimal valueDBL = volume.multiply(BigDecimal.ONE);
			valueDBL = valueDBL.divide(three, digits, BigDecimal.ROUND_DOWN);
			String value = PriceFormatter.abbreviateNumber(item.marketType, valueDBL.toPlainString());
			textPaint.getTextBounds(value, 0, value.length(), textRect);
			c.drawText(value, volumeRegion.left - textRect.width() - paddingX, volumeRegion.top + section*2 + textRect.height()/2, textPaint);
		}
	}
	
	@Override
	protected void drawMarkers(Canvas c) {
		int cursor = 0;
		// Column width of the volume panel, used only when the bars go there.
		float sectionV = Math.abs(volumeRegion.left - volumeRegion.right)/5;
		
		if (recentDates != null) {
			// Same nonzero-lowRatio test as computeLayout, so the bars land where the layout
			// reserved room.
			boolean isReserved = false;
			if (diagramData != null && !diagramData.isEmpty()) {
				LayoutMetrics record = diagramData.get(0);
				if (record.lowRatio != 0) {
					isReserved = true;
				}
			}
			
			for (int j=0; j<recentDates.length; j++){
				ArrayList<LayoutMetrics> dataList = new ArrayList<LayoutMetrics>();
				DailyRecord record;
				
				// Same day grouping as drawAnnotations, with its own cursor starting at zero.
				for (; cursor<diagramData.size(); cursor++) {
					record = (DailyRecord)diagramData.get(cursor);
					if (record.date.equals(recentDates[j])){
						dataList.add(record);
					} else {
						break;
					}
				}
				
				if (volumeType == VolumeType.VOLUME_OUT && isReserved) {
					drawVolumeBars(c, volumeRegion.left + sectionV*j, volumeRegion.left + sectionV*(j+1), volumeRegion.top, volumeRegion.bottom, rangeTotal, dataList);
				} else {
					float sectionM = Math.abs(mainRegion.left - mainRegion.right)/5;
					// The bars fill the lower half of the price area, from its middle ((top +
					// altBottom)/2) down to its bottom.
					drawVolumeBars(c, mainRegion.left + sectionM*j, mainRegion.left + sectionM*(j+1), (mainRegion.top + mainRegion.altBottom)/2, mainRegion.bottom, rangeTotal, dataList);
				}
			}
		}
	}
	
	/**
	 * Values are stored as given; computeLayout and drawSeries format them with PriceFormatter and
	 * parse the prices as BigDecimal, and the volume ceiling goes to reservedX for drawVolume.
	 */
	public void setPriceRange(String refer, String max, String min, String vol) {
		this.referencePrice = refer;
		this.maxPrice = max;
		this.minPrice = min;
		this.reservedX = vol;
	}
	
	public String getMaxPrice() {
		return maxPrice;
	}
	
	public String getMinPrice() {
		return minPrice;
	}
	
	/**
	 * Returns the volume ceiling that setPriceRange stored in reservedX.
	 */
	public String getMaxVoume() {
		return reservedX;
	}
	
	public void setRangeTime(String times) {
		// Reads the string as back-to-back 4-digit integers, e.g. '09001130' gives 900 and 1130; a
		// trailing partial group is ignored, and non-digits make parseInt throw.
		ArrayList<Integer> timeList = new ArrayList<Integer>();
		int timeRange = 0;
		if (times != null) {
			for (int i=0; i<times.length()/4; i++)
				timeList.add(Integer.parseInt(times.substring(i*4, (i+1)*4)));
			// null leaves rangeTotal as it was; any other input resets it first.
			rangeTotal = 0;
			// Values pair up as start and end; an odd final value has no partner and is skipped.
			for (int i=0; i<timeList.size()/2; i++){
				timeRange = minutesBetween(timeList.get(i*2), timeList.get(i*2 + 1));
				// Integer division drops the remainder, so a pair for which minutesBetween returns
				// 122 adds 24.
				rangeTotal += timeRange / 5;
			}
		}
	}

	@Override
	protected boolean hasLowLabel(LayoutMetrics metrics) {
		// Compares the record's date and time with minMaxPoint's endPrice and endVolume, so here
		// those two fields carry the low point's date and time; both objects must be DailyRecord,
		// or the cast throws.
		boolean result = false;
		
		if (minMaxPoint != null) {
			DailyRecord minMaxRecord = (DailyRecord)minMaxPoint;
			DailyRecord compareRecord = (DailyRecord)metrics;
			result = minMaxRecord.endPrice.equals(compareRecord.date) && minMaxRecord.endVolume.equals(compareRecord.time);
		}
		
		return result;
	}

	@Override
	protected boolean hasHighLabel(LayoutMetrics metrics) {
		// Same test as hasLowLabel, using minMaxPoint's startPrice and startVolume as the date and
		// time keys.
		boolean result = false;
		
		if (minMaxPoint != null) {
			DailyRecord minMaxRecord = (DailyRecord)minMaxPoint;
			DailyRecord compareRecord = (DailyRecord)metrics;
			result = minMaxRecord.startPrice.equals(compareRecord.date) && minMaxRecord.startVolume.equals(compareRecord.time);
		}
		
		return result;
	}

	@Override
	protected boolean showsOhlcLabels(LayoutMetrics metrics) {
		// Returns false only when the start and end prices match and the start and end volumes
		// match; a null metrics gives true, and a null start field makes equals throw, which is
		// caught to give true.
		boolean result = true;
		
		DailyRecord compareRecord = (DailyRecord)metrics;
		
		try {			
			if (metrics != null && compareRecord.startPrice.equals(compareRecord.endPrice) && compareRecord.startVolume.equals(compareRecord.endVolume))
				result = false;
		} catch (NullPointerException e) {
			result = true;
		}
		
		return result;
	}

	
}
