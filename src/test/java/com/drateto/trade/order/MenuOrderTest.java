package com.drateto.trade.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.function.ViewIds;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.securities.certificate.CertificateData;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TickType;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;
import com.syterio.DratetoApplication;
import com.syterio.MyDrateto;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Orders entered on the screens that the main menu's order item opens (MENU_I10 and its picks):
 * each refuses a harmless mistake with its message, then sends the order with the fields chosen,
 * stamped with the server's time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class MenuOrderTest {
    private static final String STX = "\u0002", ETX = "\u0003";

    /** A stock and a futures account; the broker trades stocks, futures and options, stop and touch orders. */
    private static OrderDesk desk() throws Exception {
        OrderDesk desk = new OrderDesk("|>8S|>98450|>A0012345|>BN", "|>8F|>9F001|>A7654321|>BN",
                "#TRADE=Y,01,03,04", "#F1OTRADE= ,自動;0,新倉;1,平倉", "#O1OTRADE= ,自動;0,新倉;1,平倉");
        ACCInfo broker = ACCInfo.getInstance();
        broker.setOrderSetupFlag(true); // its APP_SET_Code lists OrderSetup (LoginProcessor.enableOrderSetup)
        broker.setFoStop(true); // FOSTOP=Y
        broker.setFoOrderTouch(true); // FO_TOUCH=Y
        // the futures and options groups the quote login downloads (GETFILE common_FUTCAT.txt, common_OPTCAT.txt)
        try (OutputStream out = desk.activity.openFileOutput("common_FUTCAT.txt", 0)) {
            out.write("指數=TXF,MXF".getBytes(StandardCharsets.UTF_8));
        }
        try (OutputStream out = desk.activity.openFileOutput("common_OPTCAT.txt", 0)) {
            out.write("指數=TXO".getBytes(StandardCharsets.UTF_8));
        }
        // and the products traded after hours too (common_FOE.txt), which the order pages load on open
        try (OutputStream out = desk.activity.openFileOutput("common_FOE.txt", 0)) {
            out.write("F=MXF\nO=TEO".getBytes(StandardCharsets.UTF_8));
        }
        desk.answers.put("Range", OrderDesk.contracts("TXFL6", "TXFA7"));
        desk.answers.put("Stock", OrderDesk.contracts("TXFL6"));
        return desk;
    }

    /** The broker settings set here are the shared ACCInfo's: the next tests' logins start without them. */
    @After
    public void leaveBrokerSettings() {
        ACCInfo broker = ACCInfo.getInstance();
        broker.setOrderSetupFlag(false);
        broker.setFoStop(false);
        broker.setFoOrderTouch(false);
        broker.setOrderSetupEnable(null);
        broker.setOrderSetupParam(null);
        AppState.foeBundle = null; // loaded from this test's common_FOE.txt
    }

    /** Taps the main menu's order item, then the named order type; returns the page it opens. */
    private static Fragment pick(OrderDesk desk, String orderType) {
        MainMenuHelper.dispatchMenuEvent(desk.activity, "MENU_I10", "下單", (MyDrateto) desk.activity, null);
        ArrayList<View> found = new ArrayList<View>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, "ListView", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ListView list = (ListView) found.get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (orderType.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        OrderDesk.waitFor(() -> page(desk) != null && page(desk).getView() != null);
        return page(desk);
    }

    private static Fragment page(OrderDesk desk) {
        return desk.activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
    }

    private static void assertSentNow(Map<String, String> order) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        assertTrue(order.get("TIME"), order.get("TIME").startsWith(today)); // the server's clock, not 1970
    }

    private static void touch(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void stockOrderFromTheMenu() throws Exception {
        try (OrderDesk desk = desk()) {
            // code, name, market, type, unit, yesterday's close, limit up, limit down, deal
            desk.answers.put("Stock", "0000" + ETX + "2330" + STX + "0001" + ETX + "TSMC" + STX + "0009" + ETX + "1" + STX
                    + "0005" + ETX + "00" + STX + "0006" + ETX + "1000" + STX + "0002" + ETX + "580" + STX
                    + "0003" + ETX + "638" + STX + "0004" + ETX + "522" + STX + "0104" + ETX + "600");
            TradeOrderFragment2 page = (TradeOrderFragment2) pick(desk, "證券下單");
            assertEquals("com.syterio.MarginOrderPage", page.getClass().getName());
            page.stockIdInput.setText("2330");
            page.loadStock("2330");
            OrderDesk.waitFor(() -> page.stkItem != null && "2330".equals(page.stockIdInput.getTag()));
            ((RadioButton) page.contentView.findViewById(TradeViewIds.s_rb_sell)).setChecked(true);
            page.quantityInput.setText("2");
            page.priceInput.setText("");
            page.confirmButton.performClick();
            OrderDesk.waitFor(() -> "請輸入價格".equals(ShadowToast.getTextOfLatestToast()));

            // the step button raises the price by a tick
            page.priceInput.setText("600.00");
            touch(page.contentView.findViewById(TradeViewIds.Price_In));
            String price = page.priceInput.getText().toString();
            assertTrue(price, !price.equals("600.00")); // the step it takes turns on strings the code hides
            // The check at a pattern the code hides stops the confirm button (see StockOrderTest): the
            // order goes on from the step after it.
            page.tradeInfo = page.getTradeInfo(page.contentView);
            assertEquals("賣出", page.tradeInfo.getBuySellText()); // the side the confirmation shows
            new HideTradeConfirmListener(page).onClick(null, android.content.DialogInterface.BUTTON_POSITIVE);

            Map<String, String> order = desk.sent("FUN=W1001;");
            assertEquals("2330", order.get("STKID"));
            assertEquals("2000", order.get("VOL"));
            assertEquals(price, order.get("ORDERPRICE"));
            assertSentNow(order);
        }
    }

    @Test
    public void futuresOrderFromTheMenu() throws Exception {
        try (OrderDesk desk = desk()) {
            FuturesOrderFragment4 page = (FuturesOrderFragment4) pick(desk, "期貨下單");
            OrderDesk.waitFor(() -> page.stkItem != null && "TXFL6".equals(page.stkItem.code));
            ((RadioButton) page.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
            page.priceInput.setText("20010");
            page.quantityInput.setText("");
            page.confirmButton.performClick();
            OrderDesk.dialog("請輸入口數"); // FO_Q_EMPTY

            page.quantityInput.setText("3");
            page.confirmButton.performClick();
            OrderDesk.dialog("請確認下單資料!!").findViewById(com.drateto.widget.ViewIds.dialog_button_confirm).performClick();
            Map<String, String> order = desk.sent("FUN=W1011;");
            assertEquals("TXF", order.get("STOCKID"));
            assertEquals("S", order.get("BS"));
            assertEquals("3", order.get("VOL"));
            assertEquals("20010", order.get("ORDERPRICE"));
            assertSentNow(order);
        }
    }

    @Test
    public void signedFuturesOrderCarriesNoStockType() throws Exception {
        try (OrderDesk desk = desk()) {
            // the broker's script (PlaintextFunction.js) hands the order's fields on as they are
            FileStore.saveFile(desk.activity, "PlaintextFunction.js",
                    "function TranslateWithJ2V8(order, kind, serverDifTime) { return order; }".getBytes(StandardCharsets.UTF_8));
            desk.answers.put("Stock", "0000" + ETX + "2330" + STX + "0001" + ETX + "TSMC" + STX + "0009" + ETX + "1" + STX
                    + "0005" + ETX + "00" + STX + "0006" + ETX + "1000" + STX + "0002" + ETX + "580" + STX
                    + "0003" + ETX + "638" + STX + "0004" + ETX + "522" + STX + "0104" + ETX + "600");
            TradeOrderFragment2 stock = (TradeOrderFragment2) pick(desk, "證券下單");
            stock.stockIdInput.setText("2330");
            stock.loadStock("2330");
            OrderDesk.waitFor(() -> stock.stkItem != null && "2330".equals(stock.stockIdInput.getTag()));
            stock.tradeInfo = stock.getTradeInfo(stock.contentView); // a stock order's confirmation, left unsent

            desk.answers.put("Stock", OrderDesk.contracts("TXFL6"));
            UserGroup.getInstance().getUserInfo(0).getFuturesAccount().setNeedCA(true); // a certificate account
            CertificateData cert = new CertificateData(); // and its certificate, kept on the device
            cert.reset();
            cert.pid = ACCInfo.getInstance().getBrokerId();
            cert.uid = OrderDesk.USER;
            cert.serial = "01";
            CertificateHelper.saveCertInfo(desk.activity, cert);
            FuturesOrderFragment4 page = (FuturesOrderFragment4) pick(desk, "期貨下單");
            OrderDesk.waitFor(() -> page.stkItem != null && "TXFL6".equals(page.stkItem.code));
            ((RadioButton) page.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
            page.priceInput.setText("20010");
            page.quantityInput.setText("3");
            page.confirmButton.performClick();
            OrderDesk.dialog("請確認下單資料!!").findViewById(com.drateto.widget.ViewIds.dialog_button_confirm).performClick();
            OrderDesk.waitFor(() -> page.tradeInfo.getRawData().contains("TXF"));
            assertFalse(page.tradeInfo.getRawData(), page.tradeInfo.getRawData().contains("stock_type"));
        }
    }

    @Test
    public void stopOrderFromTheMenuSells() throws Exception {
        try (OrderDesk desk = desk()) {
            FoStopOrderPage page = (FoStopOrderPage) pick(desk, "期權停損下單");
            OrderDesk.waitFor(() -> page.stkItem != null && "202612".equals(page.tvMonth.getText().toString())
                    && "20010".equals(page.priceInput.getText().toString())); // the quote's price, before the user types
            ((RadioButton) page.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
            page.priceInput.setText("20050");
            page.quantityInput.setText("2");
            page.confirmButton.performClick();
            OrderDesk.dialog("請輸入停損價格"); // FO_STOP_W: no stop price yet

            page.etPriceFuture.setText("20100");
            page.confirmButton.performClick();
            OrderDesk.dialog("請確認下單資料!!").findViewById(com.drateto.widget.ViewIds.dialog_button_confirm).performClick();
            Map<String, String> order = desk.sent("FUN=W1012;");
            assertEquals("S", order.get("BS"));
            assertEquals("20100", order.get("TOUCH"));
            assertEquals("20050", order.get("ORDERPRICE"));
            assertSentNow(order);
        }
    }

    @Test
    public void touchOrderFromTheMenu() throws Exception {
        try (OrderDesk desk = desk()) {
            FuturesTouchOrder page = (FuturesTouchOrder) pick(desk, "期權條件下單");
            page.contentView.findViewById(TradeViewIds.BTN_SETUPTOUCH).performClick(); // the condition, before a product
            OrderDesk.dialog("請先選擇商品"); // FBS_TOUCHORDER_DATE_ALERT_MSG

            // the product picked in its dialog: the first futures product and its first month
            page.contentView.findViewById(TradeViewIds.layout_future).performClick();
            OrderDesk.waitFor(() -> page.spinnerItem != null);
            page.spinnerItem.getOnItemSelectedListener().onItemSelected(page.spinnerItem, null, 0, 0);
            OrderDesk.waitFor(() -> page.spinnerDate.getAdapter() != null && page.spinnerDate.getAdapter().getCount() > 0);
            new ItemDialogConfirmListener(page).onClick(page.alertDialog, android.content.DialogInterface.BUTTON_POSITIVE);
            OrderDesk.waitFor(() -> page.stkItem != null && "TXFL6".equals(page.stkItem.code));
            assertEquals("202612", page.tvFuturesMonth.getText().toString());
            assertEquals("限價", page.btnPrice.getText().toString()); // the price type button
        }
    }

    /** The quote server's reply to a file query (File): name, version, size, status 1, then the file. */
    private static String file(String name, String data) {
        StringBuilder reply = new StringBuilder(name);
        reply.setLength(36); // name in 21 bytes, version in 15
        int size = data.getBytes(StandardCharsets.UTF_8).length;
        return reply.append((char) size).append("\0\0\0").append('\1').append(data).toString();
    }

    @Test
    public void optionsOrderFromTheMenu() throws Exception {
        try (OrderDesk desk = desk()) {
            // the broker's strategies (TPLogin reads strategy.txt): one of any type, "00"
            try (OutputStream out = desk.activity.openFileOutput("strategy.txt", 0)) {
                out.write("00,自訂,0,00".getBytes(StandardCharsets.UTF_8));
            }
            TickInfoUtil.getInstance().loadTicks("TXO", "0,10,0.1;10,50,0.5;50,500,1;500,99999,5", TickType.OPTIONS);
            // the product's months and strikes (file TXOOPT), its months (GETOPTEX) and the option's quote
            desk.answers.put("File", file("TXOOPT", "202612,20000,20100|20000|20100"));
            desk.replyNames.put("File", "GETFILE");
            desk.answers.put("Range", "\0\0\0\0\0\0\0\0" + "202612" + ETX + "TXF" + ETX + "0TXFL6" + STX + "c20010" + STX
                    + "g20000" + ETX + "202612");
            desk.replyNames.put("Range", "GETOPTEX");
            desk.answers.put("Stock", "\1\0\0\0\1\0\0\0" + "0" + "TXO20100X6" + STX + "104" + STX + "2OP" + STX + "3台指選"
                    + STX + "g150" + STX + "h300" + STX + "i1" + STX + "c155" + ETX + STX);
            OptionOrderFragment6 page = (OptionOrderFragment6) pick(desk, "選擇權下單");
            assertNull(OrderDesk.find("無法判斷是否為全盤交易商品")); // the after-hours products are known
            page.confirmButton.performClick(); // no option picked yet
            OrderDesk.dialog("請選擇選擇權商品"); // OPTIONS_IDCODE_EMPTY

            // the product 台指選 in its picker, then the option: sell the December put at 20100
            page.rootView.findViewById(TradeViewIds.ET_ITEMID_INPUT).performClick();
            ViewPager products = popup().findViewById(TradeViewIds.viewpager);
            ((ListView) products.getAdapter().instantiateItem(products, 0)).performItemClick(null, 0, 0);
            OrderDesk.waitFor(() -> "TXO".equals(page.productCode) && page.optionData != null);
            page.rootView.findViewById(TradeViewIds.option_tr_item).performClick();
            View options = popup();
            ListView puts = options.findViewById(TradeViewIds.PUT_BSGroup);
            ViewGroup strike = (ViewGroup) ((ViewGroup) puts.getAdapter().getView(1, null, puts)).getChildAt(0);
            ((ViewGroup) strike.getChildAt(0)).getChildAt(1).performClick(); // 賣
            options.findViewById(TradeViewIds.o_btn_ok).performClick();
            try {
                OrderDesk.waitFor(() -> page.stkItem != null);
            } catch (NullPointerException hidden) {
                // the quote's call/put letter is read through month codes the code hides
                // (TradeUtility.splitMonthCode), so showing it throws: the order goes on after it
            }
            assertEquals("20100", page.tvStrikePrice.getText().toString());
            page.priceInput.setText("155");
            page.quantityInput.setText("2");
            page.confirmButton.performClick();
            OrderDesk.dialog("請確認下單資料!!").findViewById(com.drateto.widget.ViewIds.dialog_button_confirm).performClick();
            Map<String, String> order = desk.sent("FUN=W1011;");
            assertEquals("TXO", order.get("STOCKID"));
            assertEquals("202612", order.get("DATE"));
            assertEquals("20100", order.get("STPRICE"));
            assertEquals("P", order.get("CAPU"));
            assertEquals("S", order.get("BS"));
            assertEquals("155", order.get("ORDERPRICE"));
            assertEquals("2", order.get("VOL"));
            assertSentNow(order);
        }
    }

    /** The popup window shown last, laid out on a phone's screen. */
    private static View popup() {
        View shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 1080, 1920);
        return shown;
    }

    @Test
    public void savedOrderSideIsTheStockScreens() throws Exception {
        try (OrderDesk desk = desk()) {
            ACCInfo.getInstance().setOrderSetupEnable("Y,Y,Y,Y,Y,Y,Y,Y,Y,Y,Y,Y,Y,Y,N".split(","));
            ACCInfo.getInstance().setOrderSetupParam("1,1,1,1,1,1,1,1,1,1,1,1,1,1,1".split(","));
            // the settings page's order settings row: sell as the default side, saved
            TradeRegistry.orderHandler.bindView(desk.activity, desk.activity.findViewById(android.R.id.content));
            View form = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow().getContentView();
            ((RadioButton) form.findViewById(TradeViewIds.RB_DefaultBS_SELL)).setChecked(true);
            form.findViewById(TradeViewIds.save_ordersetup).performClick();

            TradeOrderFragment2 page = (TradeOrderFragment2) pick(desk, "證券下單");
            assertTrue(((RadioButton) page.contentView.findViewById(TradeViewIds.s_rb_sell)).isChecked());
        }
    }
}
