package com.drateto.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.drateto.network.TelegramServer;
import com.drateto.variable.object.EnumSet;
import com.drateto.widget.invest.InvestProductDataObject;
import com.syterio.DratetoApplication;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The invest calculator from the started app: a product found by its code on the quote server, bought
 * at a price for an amount, is kept as an open position whose profit comes from the server's price;
 * an empty amount is refused; closed (an empty amount refused there too), the position moves to the
 * realized list with its profit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class InvestCalculatorTest {

    @Test
    public void aBoughtProductIsValuedFromTheQuoteAndClosed() throws Exception {
        TelegramServer server = new TelegramServer();
        Map<String, String> quote = new LinkedHashMap<>();
        quote.put("1", "01"); // market
        quote.put("3", "台積電"); // name
        quote.put("c", "600"); // deal
        server.putQuote("2330", quote);
        try (AppDesk app = new AppDesk(server)) {
            InvestCalculatingFragment2 calculator = app.open(EnumSet.EventType.INVEST_CALCULATOR, new Bundle(),
                    InvestCalculatingFragment2.class);
            AppDesk.tap(AppDesk.dialog("試算結果僅供參考").findViewById(com.drateto.widget.ViewIds.dialog_button_confirm));
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_right)); // 新增
            InvestCalculatingFragment add = app.shown(InvestCalculatingFragment.class);

            AppDesk.tap(add.productCodeInput); // the code asked in a dialog and searched on the server
            android.app.Dialog ask = AppDesk.dialog("請輸入代碼或名稱");
            ((EditText) ask.findViewById(R.id.androidcht_ui_input_type_alert_dialog_edittext)).setText("2330");
            AppDesk.tap(ask.findViewById(com.drateto.widget.ViewIds.dialog_button_confirm));
            AppDesk.waitFor(() -> "台積電".equals(String.valueOf(add.productNameView.getText())));
            add.priceInput.setText("500");
            AppDesk.tap(add.confirmButton);
            AppDesk.tap(AppDesk.dialog("請輸入股數").findViewById(com.drateto.widget.ViewIds.dialog_button_confirm));
            assertTrue(add.isResumed()); // refused: the page stays

            add.stockAmountInput.setText("1000");
            AppDesk.tap(add.confirmButton);
            app.shown(InvestCalculatingFragment2.class);
            assertEquals(1, calculator.openProducts.size());
            InvestProductDataObject position = calculator.openProducts.get(0);
            assertEquals("2330", position.getProductId());
            assertEquals("1000", position.getStockAmount());
            // 1000 x 600 less the 0.3% tax and the 0.1425% fee, less the cost 1000 x 500 and its fee
            assertEquals(96633, Double.parseDouble(position.getProfit()), 1.0);
            assertTrue(server.received.stream().anyMatch(t -> t.contains("QS=Search") && t.contains("keyword=2330")));

            // the kept position closed from its row's menu (平倉), sold at 550: it moves to the realized list
            AppDesk.waitFor(() -> calculator.titleListView.getChildCount() > 0);
            AppDesk.tap(calculator.titleListView.getChildAt(0));
            AppDesk.tap(calculator.control1Button);
            EditProductFragment close = app.shown(EditProductFragment.class);
            assertEquals("1000", String.valueOf(close.stockAmountInput.getText()));
            close.priceInput.setText("550");
            View confirm = close.getView().findViewById(ViewIds.androidcht_ui_invest_calculating_add_product_confirm_button);
            close.stockAmountInput.setText(""); // no amount to close: refused, the page stays
            AppDesk.tap(confirm);
            AppDesk.tap(AppDesk.dialog("請輸入股數").findViewById(com.drateto.widget.ViewIds.dialog_button_confirm));
            assertTrue(close.isResumed());
            close.stockAmountInput.setText("1000");
            AppDesk.tap(confirm);
            app.shown(InvestCalculatingFragment2.class);
            assertEquals(0, calculator.openProducts.size());
            assertEquals(1, calculator.closedProducts.size());
            InvestProductDataObject closed = calculator.closedProducts.get(0);
            assertEquals("2330", closed.getProductId());
            assertEquals("1000", closed.getStockAmount());
            // 1000 x 550 less the 0.3% tax and the 0.1425% fee, less the cost 1000 x 500 and its fee
            assertEquals(46853, Double.parseDouble(closed.getProfit()), 1.0);
        }
    }

    /** The open positions' column order page, made anew as after the app's process was let go: it lists its columns again. */
    @Test
    public void theColumnOrderPageListsItsColumnsAfterItIsRestored() throws Exception {
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            UnrealizeColumnFragment page = app.open(EnumSet.EventType.INVEST_UNREALIZE_COLUMN, new Bundle(), UnrealizeColumnFragment.class);
            int columns = page.columns.length;
            app.recreate();
            ListView list = (ListView) app.shown(UnrealizeColumnFragment.class).getView().findViewById(android.R.id.list);
            assertEquals(columns, list.getAdapter().getCount());
        }
    }
}
