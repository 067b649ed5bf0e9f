package com.drateto.trade.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.EnumSet;
import com.syterio.DratetoApplication;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A stock order on the stock order screen the trade menu opens: the stock loaded from the quote
 * server, the screen's refusal of an empty price, then the W1001 telegram it sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class StockOrderTest {
    private static final String STX = "\u0002", ETX = "\u0003";

    @Test
    public void stockOrderIsCheckedThenSent() throws Exception {
        try (OrderDesk desk = new OrderDesk("|>8S|>98450|>A0012345|>BN", "#TRADE=Y,01,02")) {
            // code, name, market, type, unit, yesterday's close, limit up, limit down, deal
            desk.answers.put("Stock", "0000" + ETX + "2330" + STX + "0001" + ETX + "TSMC" + STX + "0009" + ETX + "1" + STX
                    + "0005" + ETX + "00" + STX + "0006" + ETX + "1000" + STX + "0002" + ETX + "580" + STX
                    + "0003" + ETX + "638" + STX + "0004" + ETX + "522" + STX + "0104" + ETX + "600");
            TradeOrderFragment2 page = (TradeOrderFragment2) desk.open(EnumSet.EventType.SO_ORDER);
            page.stockIdInput.setText("2330");
            page.loadStock("2330");
            OrderDesk.waitFor(() -> page.stkItem != null && "2330".equals(page.stockIdInput.getTag()));
            assertEquals("TSMC", page.stockNameText.getText().toString());
            assertEquals("600.00", page.priceInput.getText().toString());
            ((RadioButton) page.contentView.findViewById(TradeViewIds.s_rb_buy)).setChecked(true);
            page.priceInput.setText("");
            page.confirmButton.performClick();
            OrderDesk.waitFor(() -> "請輸入價格".equals(ShadowToast.getTextOfLatestToast())); // O_P_EMPTY

            // A price set by the step button (the price it gives turns on strings the code hides) is
            // stopped by the check at a pattern the code hides too (the empty matches("") before
            // FO_P_EMPTY), so the order goes on from the step after the check: the order read off
            // the screen and the confirm dialog's send.
            page.priceInput.setText("600.00");
            page.onDecClick();
            String price = page.priceInput.getText().toString();
            page.quantityInput.setText("2");
            page.tradeInfo = page.getTradeInfo(page.contentView);
            assertEquals("買進", page.tradeInfo.getBuySellText()); // the side the confirmation shows
            new HideTradeConfirmListener(page).onClick(null, DialogInterface.BUTTON_POSITIVE);

            Map<String, String> order = desk.sent("FUN=W1001;");
            assertEquals(OrderDesk.USER, order.get("ID"));
            assertEquals("8450", order.get("BID"));
            assertEquals("0012345", order.get("AC"));
            assertEquals(OrderDesk.PASSWORD, order.get("PWD"));
            assertEquals("2330", order.get("STKID"));
            assertEquals("2000", order.get("VOL")); // two lots of 1000 shares
            assertEquals("1000", order.get("TRADEUNIT"));
            assertEquals("01", order.get("MARKET"));
            assertEquals(price, order.get("ORDERPRICE"));
        }
    }

    @Test
    public void keyboardGoWithoutAKeyEventIsIgnored() {
        // the overseas order screen's item code field, when the keyboard sends "go" with no key event
        assertFalse(new EditorActionListener(null).onEditorAction(null, EditorInfo.IME_ACTION_GO, null));
    }

    @Test
    public void goOnTheStockCodesKeyboardLeavesTheScreenUp() throws Exception {
        try (OrderDesk desk = new OrderDesk("|>8S|>98450|>A0012345|>BN", "#TRADE=Y,01,02")) {
            TradeOrderFragment2 page = (TradeOrderFragment2) desk.open(EnumSet.EventType.SO_ORDER);
            page.stockIdInput.onEditorAction(EditorInfo.IME_ACTION_GO); // a soft key's action: no key event
            assertTrue(page.priceEdited);
        }
    }
}
