package com.drateto.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PercentBarTest {

	@Test
	public void theBarCoversItsRatiosOfTheTrackInsideThePadding() {
		PercentBar bar = new PercentBar(RuntimeEnvironment.getApplication());
		bar.setPaddingTopBottom(4);
		bar.setPaddingLeftRight(10);
		bar.setColors(Color.RED, Color.GRAY);
		bar.setRatios(0.25f, 0.75f);
		bar.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, 120, 20);
		Bitmap bitmap = Bitmap.createBitmap(120, 20, Bitmap.Config.ARGB_8888);
		bar.draw(new Canvas(bitmap));

		// The track runs from x 10 to 110, so the bar covers 35..85.
		assertEquals(0, bitmap.getPixel(5, 10));
		assertEquals(Color.GRAY, bitmap.getPixel(20, 10));
		assertEquals(Color.RED, bitmap.getPixel(40, 10));
		assertEquals(Color.RED, bitmap.getPixel(80, 10));
		assertEquals(Color.GRAY, bitmap.getPixel(100, 10));
		assertEquals(0, bitmap.getPixel(60, 1));
	}
}
