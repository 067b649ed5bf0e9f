package com.drateto.widget.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Rect;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.object.TextMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockTextRendererTest {

	@Test
	public void fitTextSizeStepsDownToTheLargestSizeThatFits() {
		Paint paint = new Paint();
		float size = StockTextRenderer.fitTextSize("1234567.89", paint, 60, 30, 40f);
		Rect bounds = new Rect();
		paint.setTextSize(size);
		paint.getTextBounds("1234567.89", 0, 10, bounds);
		assertTrue(size < 40f);
		assertTrue(bounds.width() <= 60 && bounds.height() <= 30);
		paint.setTextSize(size + 1);
		paint.getTextBounds("1234567.89", 0, 10, bounds);
		assertTrue(bounds.width() > 60 || bounds.height() > 30);
	}

	@Test
	public void aDecimalPriceIsMeasuredAsWholePartBesideAStackedFraction() {
		STKItem item = new STKItem();
		item.amount = "8";
		Paint paint = new Paint();
		TextMetrics metrics = new TextMetrics();

		// 12.5 with amount 8 shows "12" beside 4/8.
		StockTextRenderer.measureStockText("12.5", item, 30f, paint, metrics, null);
		assertTrue(metrics.fractionWidth > 0);
		assertEquals(Math.max(metrics.numeratorWidth, metrics.denominatorWidth), metrics.fractionWidth);
		assertEquals(metrics.firstWidth + metrics.fractionWidth + 3 * 2, metrics.width);

		// Text that is no number is measured whole, with no fraction.
		StockTextRenderer.measureStockText("--", item, 30f, paint, metrics, null);
		assertEquals(0, metrics.fractionWidth);
		assertEquals(0, metrics.ascent);
		assertTrue(metrics.width > 0);
	}
}
