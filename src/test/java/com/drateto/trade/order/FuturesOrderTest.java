package com.drateto.trade.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.drateto.securities.object.ACCInfo;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.widget.PriceSeekBar;
import com.drateto.variable.object.EnumSet;
import com.syterio.DratetoApplication;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Futures orders on the screens the trade menu opens: an order (its product's months and quote from
 * the quote server, the refusal of an empty quantity, the W1011 telegram), a stop order whose
 * stop condition is kept in the W1012 telegram it sends, and the overseas futures order page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class FuturesOrderTest {
    /**
     * A futures account logged in, the limits and groups the login loads, and the quote server's
     * December and January TXF contracts.
     */
    private static OrderDesk futuresDesk() throws Exception {
        OrderDesk desk = new OrderDesk("|>8F|>9F001|>A7654321|>BN", "#F1OTRADE= ,自動;0,新倉;1,平倉");
        // the order limits of the messages file the login loads (MSG.txt, TPLogin.loadConfig)
        ACCInfo.getInstance().putMessageValue("FO_F_LIMIT", "100");
        ACCInfo.getInstance().putMessageValue("FO_F_LIMIT_OTHER", "50");
        ACCInfo.getInstance().putMessageValue("FO_F_LIMIT_OTHERID", "MXF");
        desk.answers.put("Range", OrderDesk.contracts("TXFL6", "TXFA7"));
        desk.answers.put("Stock", OrderDesk.contracts("TXFL6"));
        // the futures groups the quote login downloads (GETFILE common_FUTCAT.txt)
        try (OutputStream out = desk.activity.openFileOutput("common_FUTCAT.txt", 0)) {
            out.write("指數=TXF,MXF".getBytes(StandardCharsets.UTF_8));
        }
        return desk;
    }

    @Test
    public void aPriceBarWithoutPriceStepsBindsAndGoesToTheLimitUp() {
        PriceSeekBar bar = new PriceSeekBar(Robolectric.buildActivity(Activity.class).create().get());
        bar.setMode(0);
        bar.bindPriceData("03", "ZZF", "100", "110", "90", "ZZF", false); // no price steps loaded for ZZF
        bar.setProgressByPrice("漲停價");
        SeekBar seekBar = (SeekBar) bar.findViewById(TradeViewIds.seekbar);
        assertEquals(seekBar.getMax(), seekBar.getProgress());
    }

    @Test
    public void futuresOrderIsCheckedThenSent() throws Exception {
        try (OrderDesk desk = futuresDesk()) {
            FuturesOrderFragment4 page = (FuturesOrderFragment4) desk.open(EnumSet.EventType.FO_ORDER_FUTURE);
            OrderDesk.waitFor(() -> page.stkItem != null && "TXFL6".equals(page.stkItem.code));
            assertEquals("202612", page.monthText.getText().toString()); // L6: December 2026

            ((RadioButton) page.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
            page.priceInput.setText("20010");
            page.quantityInput.setText("");
            page.confirmButton.performClick();
            OrderDesk.dialog("請輸入口數"); // FO_Q_EMPTY

            page.quantityInput.setText("3");
            page.confirmButton.performClick();
            OrderDesk.dialog("請確認下單資料!!").findViewById(com.drateto.widget.ViewIds.dialog_button_confirm).performClick();

            Map<String, String> order = desk.sent("FUN=W1011;");
            assertEquals(OrderDesk.USER, order.get("ID"));
            assertEquals("F001", order.get("FBID"));
            assertEquals("7654321", order.get("FAC"));
            assertEquals(OrderDesk.PASSWORD, order.get("PWD"));
            assertEquals("TXF", order.get("STOCKID"));
            assertEquals("202612", order.get("DATE"));
            assertEquals("B", order.get("BS"));
            assertEquals("3", order.get("VOL"));
            assertEquals("20010", order.get("ORDERPRICE"));
        }
    }

    @Test
    public void stopConditionIsKeptInTheOrder() throws Exception {
        try (OrderDesk desk = futuresDesk()) {
            FoStopOrderPage page = (FoStopOrderPage) desk.open(EnumSet.EventType.FO_ORDER_STOP);
            OrderDesk.waitFor(() -> page.stkItem != null && "202612".equals(page.tvMonth.getText().toString())
                    && "20010".equals(page.priceInput.getText().toString())); // the quote's price, before the user types

            ((RadioButton) page.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
            page.priceInput.setText("19950");
            page.quantityInput.setText("2");
            page.confirmButton.performClick();
            OrderDesk.dialog("請輸入停損價格"); // FO_STOP_W
            assertEquals("限價", page.btnPrice.getText().toString()); // the price type button

            page.etPriceFuture.setText("19900"); // the stop: buy when the price touches 19900
            page.confirmButton.performClick();
            OrderDesk.dialog("請確認下單資料!!").findViewById(com.drateto.widget.ViewIds.dialog_button_confirm).performClick();

            Map<String, String> order = desk.sent("FUN=W1012;");
            assertEquals("19900", order.get("TOUCH"));
            assertEquals("TXF", order.get("STOCKID"));
            assertEquals("202612", order.get("DATE"));
            assertEquals("B", order.get("BS"));
            assertEquals("19950", order.get("ORDERPRICE"));
            assertEquals("2", order.get("VOL"));
            assertEquals("F001", order.get("FBID"));
            assertEquals("7654321", order.get("FAC"));
        }
    }

    @Test
    public void overseasFuturesOrderPageOpens() throws Exception {
        try (OrderDesk desk = new OrderDesk("|>8E|>9E001|>A7654321|>BN")) { // an overseas futures (E) account
            FutureOrderFragment3 page = (FutureOrderFragment3) desk.open(EnumSet.EventType.EO_ORDER_FUTURE);
            assertEquals("1", page.quantityInput.getText().toString());
        }
    }
}
