package com.drateto.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.network.TelegramServer;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.CrossExchangeTextView;
import com.syterio.DratetoApplication;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The cross rates table, opened with the list's currencies as the list's menu hands them, highlights the cell a tap picks. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrossExchangeTest {

    @Test
    public void tapOnARateHighlightsItsCell() throws Exception {
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            ArrayList<STKItem> items = new ArrayList<>();
            items.add(currency("JPYD", "日圓", "150"));
            items.add(currency("XEUD", "歐元", "1.1"));
            Bundle config = new Bundle();
            config.putParcelableArrayList("ItemSet", items);
            config.putString("FunctionName", "交叉匯率");
            CrossExchangeFragment page = app.open(EnumSet.EventType.CROSS_EXCHANGEV2, config, CrossExchangeFragment.class);
            ViewGroup row = (ViewGroup) page.listView.getChildAt(1); // 日圓's row
            float x = page.columnWidth * 1.5f; // the middle of its first rate (against USDD)
            float y = row.getTop() + row.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            page.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            page.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();

            CrossExchangeTextView rates = (CrossExchangeTextView) page.listView.getChildAt(1)
                    .findViewById(ViewIds.list_item_cross_exchange_right_data_textview);
            Bitmap drawn = Bitmap.createBitmap(page.columnWidth * page.count, page.titleHeight, Bitmap.Config.ARGB_8888);
            rates.layout(0, 0, drawn.getWidth(), drawn.getHeight());
            rates.draw(new Canvas(drawn));
            assertEquals(0xff002d37, drawn.getPixel(2, 2)); // the tapped cell
            assertNotEquals(0xff002d37, drawn.getPixel(page.columnWidth + 2, 2)); // its neighbour
        }
    }

    private static STKItem currency(String code, String name, String deal) {
        STKItem item = new STKItem();
        item.code = code;
        item.name = name;
        item.deal = deal;
        return item;
    }
}
