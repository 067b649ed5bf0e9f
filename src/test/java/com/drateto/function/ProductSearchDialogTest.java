package com.drateto.function;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.drateto.network.TelegramServer;
import com.drateto.variable.object.EnumSet;
import com.syterio.DratetoApplication;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The invest calculator's product search dialog, from the started app. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class ProductSearchDialogTest {

    /** Confirmed with no code, the dialog warns and stays open, and nothing is searched. */
    @Test
    public void anEmptyCodeIsAskedAgainNotSearched() throws Exception {
        TelegramServer server = new TelegramServer();
        Map<String, String> quote = new LinkedHashMap<>();
        quote.put("1", "01"); // market
        quote.put("3", "台積電"); // name
        quote.put("c", "600"); // deal
        server.putQuote("2330", quote);
        try (AppDesk app = new AppDesk(server)) {
            app.open(EnumSet.EventType.INVEST_CALCULATOR, new Bundle(), InvestCalculatingFragment2.class);
            AppDesk.tap(AppDesk.dialog("試算結果僅供參考").findViewById(com.drateto.widget.ViewIds.dialog_button_confirm));
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_right)); // 新增
            InvestCalculatingFragment add = app.shown(InvestCalculatingFragment.class);

            AppDesk.tap(add.productCodeInput);
            Dialog ask = AppDesk.dialog("請輸入代碼或名稱");
            AppDesk.tap(ask.findViewById(com.drateto.widget.ViewIds.dialog_button_confirm)); // no code entered
            Dialog warning = ShadowDialog.getLatestDialog();
            assertNotSame(ask, warning);
            AppDesk.tap(warning.findViewById(com.drateto.widget.ViewIds.dialog_button_cancel)); // its OK
            assertTrue(ask.isShowing());

            ((EditText) ask.findViewById(R.id.androidcht_ui_input_type_alert_dialog_edittext)).setText("2330");
            AppDesk.tap(ask.findViewById(com.drateto.widget.ViewIds.dialog_button_confirm));
            AppDesk.waitFor(() -> "台積電".equals(String.valueOf(add.productNameView.getText())));
            assertFalse(ask.isShowing());
            // the code's search is the only one the server got
            assertFalse(server.received.stream().anyMatch(t -> t.contains("QS=Search") && !t.contains("keyword=2330")));
        }
    }
}
