package com.drateto.trade.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.ACCInfo;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.EnumSet;
import com.syterio.DratetoApplication;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A stock order on an account that needs a certificate: the order's text is made by the broker's
 * script (PlaintextFunction.js, a file the broker hands down; here the test's own, which writes the
 * request's kind and the order's fields) and handed to the certificate library to sign, whose
 * licence check refuses, so the screen stops the order and asks the investor to check the
 * certificate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class OrderSigningTest {
    private static final String STX = "\u0002", ETX = "\u0003";
    /** The broker's script as it would be downloaded: the kind, then the order's fields but its password. */
    private static final String SCRIPT = "function TranslateWithJ2V8(order, kind, serverDifTime) {\n"
            + "    var fields = JSON.parse(order);\n"
            + "    var text = \"KIND=\" + kind;\n"
            + "    for (var name in fields) {\n"
            + "        if (name != \"account_PW\") {\n"
            + "            text += \"|\" + name + \"=\" + fields[name];\n"
            + "        }\n"
            + "    }\n"
            + "    return text;\n"
            + "}\n";

    @Test
    public void orderTextIsSignedUntilTheLicenceCheckRefuses() throws Exception {
        try (OrderDesk desk = new OrderDesk("|>8S|>98450|>A0012345|>BY", "#TRADE=Y,01,02")) {
            FileStore.saveFile(desk.activity, "PlaintextFunction.js", SCRIPT.getBytes(StandardCharsets.UTF_8));
            desk.answers.put("Stock", "0000" + ETX + "2330" + STX + "0001" + ETX + "TSMC" + STX + "0009" + ETX + "1" + STX
                    + "0005" + ETX + "00" + STX + "0006" + ETX + "1000" + STX + "0002" + ETX + "580" + STX
                    + "0003" + ETX + "638" + STX + "0004" + ETX + "522" + STX + "0104" + ETX + "600");
            TradeOrderFragment2 page = (TradeOrderFragment2) desk.open(EnumSet.EventType.SO_ORDER);
            page.stockIdInput.setText("2330");
            page.loadStock("2330");
            OrderDesk.waitFor(() -> page.stkItem != null && "2330".equals(page.stockIdInput.getTag()));
            ((RadioButton) page.contentView.findViewById(TradeViewIds.s_rb_buy)).setChecked(true);
            page.priceInput.setText("600.00");
            page.quantityInput.setText("2");
            page.tradeInfo = page.getTradeInfo(page.contentView);
            // confirmed past the screen's double-click guard, which an earlier order may still hold
            Thread.sleep(ACCInfo.getInstance().getPreventFastClickInterval());
            new HideTradeConfirmListener(page).onClick(null, DialogInterface.BUTTON_POSITIVE);

            // the order stops: "order failed, please check your certificate"
            OrderDesk.waitFor(() -> "\u4e0b\u55ae\u7a0b\u5e8f\u5931\u6557,\u8acb\u78ba\u8a8d\u60a8\u7684\u6191\u8b49\u662f\u5426\u6b63\u5e38!!"
                    .equals(ShadowToast.getTextOfLatestToast()));
            String text = page.tradeInfo.getRawData(); // the text handed to the signer, as the order carries it
            assertTrue(text, text.startsWith("KIND=1|account_type=S|account_BID=8450|account_AC=0012345|"));
            assertTrue(text, text.contains("|stock_type=00|") && text.contains("|stock_bs=65|") && !text.contains("account_PW"));
            assertFalse(desk.received.stream().anyMatch(t -> t.startsWith("FUN=W1001;")));
        }
    }
}
