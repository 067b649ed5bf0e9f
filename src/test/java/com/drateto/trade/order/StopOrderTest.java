package com.drateto.trade.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drateto.function.ViewIds;
import com.drateto.trade.TradeColorResourceIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.syterio.DratetoApplication;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The stop order screen that the trade menu opens in trade mode 2 (StopOrderFragment), with a
 * futures account logged in and the quote server's December and January TXF contracts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class StopOrderTest {
    private int tradeMode;

    @Before
    public void setTradeMode() {
        tradeMode = AppState.maxRetryCount;
        AppState.maxRetryCount = 2; // the trade mode whose menu opens StopOrderFragment
    }

    @After
    public void restoreTradeMode() {
        AppState.maxRetryCount = tradeMode;
    }

    private static OrderDesk futuresDesk() throws Exception {
        OrderDesk desk = new OrderDesk("|>8F|>9F001|>A7654321|>BN", "#F1OTRADE= ,自動;0,新倉;1,平倉");
        desk.answers.put("Range", OrderDesk.contracts("TXFL6", "TXFA7"));
        desk.answers.put("Stock", OrderDesk.contracts("TXFL6"));
        // the futures groups the quote login downloads (GETFILE common_FUTCAT.txt)
        try (OutputStream out = desk.activity.openFileOutput("common_FUTCAT.txt", 0)) {
            out.write("指數=TXF,MXF".getBytes(StandardCharsets.UTF_8));
        }
        return desk;
    }

    @Test
    public void theContractsQuoteIsShownOnThePage() throws Exception {
        try (OrderDesk desk = futuresDesk()) {
            StopOrderFragment page = (StopOrderFragment) desk.open(EnumSet.EventType.FO_ORDER_STOP);
            TextView deal = (TextView) page.rootView.findViewById(TradeViewIds.TV_PriceDeal);
            OrderDesk.waitFor(() -> "20010".equals(deal.getText().toString()));
            assertSame(page, desk.activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame));
        }
    }

    @Test
    public void theBuySideTintsThePageWithTheBuyColour() throws Exception {
        try (OrderDesk desk = futuresDesk()) {
            StopOrderFragment page = (StopOrderFragment) desk.open(EnumSet.EventType.FO_ORDER_STOP);
            OrderDesk.waitFor(() -> page.stkItem != null);
            ((RadioButton) page.contentView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
            assertEquals(page.getResources().getColor(TradeColorResourceIds.order_page_background_buy),
                    ((ColorDrawable) page.contentView.getBackground()).getColor());
            assertEquals(page.getResources().getColor(TradeColorResourceIds.order_page_background_buy),
                    ((ColorDrawable) page.priceSeekBar.findViewById(TradeViewIds.seekbar_main_layout).getBackground()).getColor());
        }
    }
}
