package com.drateto.trade.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.NetworkManager;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.JSONCollection;
import com.drateto.securities.object.JSONItem;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.trade.TradeLogin;
import com.drateto.trade.TradeViewIds;
import com.syterio.ChannelEventPage;
import com.syterio.DratetoApplication;
import com.syterio.MyDrateto;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The account pages the main menu opens after a broker login: the accounts page of a broker without
 * the active-report setting (the channel's accounts page, its menu the login's and the channel's own
 * two rows), the brokers page, the channel page and the web auction.
 */
@RunWith(RobolectricTestRunner.class)
// Trade pages run in the app's own host (MyDrateto), so the app's Application starts first.
@Config(sdk = 35, application = DratetoApplication.class)
public class AccountPagesTest {

    @Test
    public void accountPagesOpenFromTheMenu() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567|>KWang",
                "LIST=庫存查詢,@W8002;餘額查詢,@W8003", "MENU=帳戶總覽,@W8000");
        UserGroup.getInstance().getUserInfo(0).setMP("pw1"); // kept from the login form (LoginProcessor)
        assertTrue(!ACCInfo.getInstance().isActiveBackNew);

        MainMenuHelper.dispatchMenuEvent(activity, "MENU_I11", "帳務", activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        ChannelEventPage accounts = (ChannelEventPage) activity.getCurrentFragment();
        assertTrue(accounts.getView().isShown());
        assertEquals("證券", accounts.tabTitles.get(0));
        String[][] menu = UserGroup.getInstance().getAccountsObject().getMENU(); // the login's row, then the channel's own two
        assertEquals("帳戶總覽", menu[0][0]);
        assertEquals("期貨線上風險解說", menu[1][0]);
        assertEquals("手機存摺申請", menu[2][0]);

        MainMenuHelper.dispatchMenuEvent(activity, "MENU_I28", "券商管理", activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        SecuritiesManageFragment brokers = (SecuritiesManageFragment) activity.getCurrentFragment();
        assertEquals(brokers.securityCodes.length, ((android.widget.ListView) brokers.getView()
                .findViewById(com.drateto.trade.TradeViewIds.SERVICE_LIST)).getAdapter().getCount());

        MainMenuHelper.dispatchMenuEvent(activity, "BUTTOM_CHANNEL_SMARTORDER", "雲端智慧", activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.syterio.ChannelWebViewFragment", activity.getCurrentFragment().getClass().getName());

        MainMenuHelper.dispatchMenuEvent(activity, "WEB_AUCTION", "競價拍賣", activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof com.drateto.trade.view.WebAuctionFragment);
        started.pause().stop().destroy(); // the app is left: it stops listening for pushes
        AccountLoginAdapter.getInstance().setLoginReadyListener(null); // the brokers page's, as TradeBridge.clearCache leaves it
        UserGroup.clearInstance(); // and no investor is logged in
    }

    /** The accounts page opens on its first tab when the tab saved last time is not among today's. */
    @Test
    public void accountsPageOpensWhenTheSavedTabIsGone() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567|>KWang",
                "LIST=庫存查詢,@W8002", "MENU=帳戶總覽,@W8000");
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.open("trade", Context.MODE_PRIVATE);
        preferences.putInt("AccountsV2_TAB", 3); // a fourth tab of an earlier login

        MainMenuHelper.dispatchMenuEvent(activity, "MENU_I11", "帳務", activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        AccountsV2Fragment accounts = (AccountsV2Fragment) activity.getCurrentFragment();
        assertTrue(accounts.getView().isShown());
        assertEquals(0, accounts.currentTab);
        started.pause().stop().destroy();
        AccountLoginAdapter.getInstance().setLoginReadyListener(null);
        UserGroup.clearInstance();
    }

    /** A sub-function event (100250) that comes without a command opens nothing and leaves the page as it is. */
    @Test
    public void subFunctionEventWithoutCommandLeavesThePage() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567|>KWang",
                "LIST=庫存查詢,@W8002", "MENU=帳戶總覽,@W8000");
        Object page = activity.getCurrentFragment();
        activity.logEvent("MENU_SUB_FUNCTION", 100250, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() == page);
        started.pause().stop().destroy();
        UserGroup.clearInstance();
    }

    /**
     * A CAP broker's account query answered with a table (WJIP, JSON) opens the fixed-title page, its
     * count over its rows; a query whose list name is empty takes its title from the page's list.
     */
    @Test
    public void capTableReplyOpensTheFixedTitlePage() throws Exception {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        String broker = ACCInfo.getInstance().getTpProdId();
        ACCInfo.getInstance().setTpProdId("CAP");
        TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567|>KWang", "LIST=,@WJIP",
                "@WJIP=WJIP|\u0002BID\u0002|\u0002AC\u0002", "MENU=帳戶總覽,@W8000");
        MainMenuHelper.dispatchMenuEvent(activity, "MENU_I11", "帳務", activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        AccountsV2Fragment accounts = (AccountsV2Fragment) activity.getCurrentFragment();
        ExpandableListView list = (ExpandableListView) accounts.pageViews.get(0).findViewById(TradeViewIds.expandableListView);
        list.getExpandableListAdapter().getChildView(1, 0, false, null, list).performClick();

        // The table as the broker's script turns the reply's JSON line into it (JsonResultParser).
        JSONCollection table = new JSONCollection();
        table.FUN = "WJIP";
        table.PAGECOUNT = 20;
        table.fixedCount = 1;
        table.mHeaderArray = new JSONArray("[{\"text\":\"股票\"},{\"text\":\"股數\"}]");
        table.mButtonArray = new JSONArray();
        table.mCountObject = new JSONObject("{\"totalcount\":1,\"currentpage\":1,\"totalpage\":1,\"color\":\"#FFFFFF\",\"bgcolor\":\"#000000\"}");
        JSONItem row = new JSONItem(2);
        row.text = new String[] {"台積電", "1,000"};
        row.type = new String[] {"text", "text"};
        row.color = row.bgcolor = row.command = new String[] {"", ""};
        table.JSONItemArray = new JSONItem[] {row};
        TpResponse reply = new TpResponse();
        reply.command = "WJIP";
        reply.data = table;
        accounts.onParsed(reply);
        shadowOf(Looper.getMainLooper()).idle();
        AccountsDetail page = (AccountsDetail) activity.getCurrentFragment();
        assertEquals("", ((TextView) activity.getSupportActionBar().getCustomView().findViewWithTag("Text")).getText().toString());
        assertEquals("筆數：1(頁次 1/1)", ((TextView) page.getView().findViewById(TradeViewIds.tv_total_qty)).getText().toString());
        started.pause().stop().destroy();
        ACCInfo.getInstance().setTpProdId(broker);
        UserGroup.clearInstance();
    }

    /** On the account order page, an account dragged to the top stays there after a look at another tab. */
    @Test
    public void accountOrderKeepsItsDragAcrossTabs() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567|>KWang",
                "|>8S|>9B01|>A7654321|>KWang", "LIST=庫存查詢,@W8002");
        Bundle link = new Bundle();
        link.putString("FunctionType", "EventManager");
        link.putString("FunctionEvent", "AccountSequence");
        activity.restoreState(link);
        shadowOf(Looper.getMainLooper()).idle();
        AccountSequenceFragment page = (AccountSequenceFragment) activity.getCurrentFragment();

        new DragListener(page).onSwap(1, 0); // the second account dragged to the top
        page.onTabIdChanged("期權");
        page.onTabIdChanged("證券");
        assertEquals("7654321", page.sequenceItems[0][0].getAc());
        started.pause().stop().destroy();
        UserGroup.clearInstance();
    }

    /**
     * The account order page (the function event AccountSequence, as the settings' links open it):
     * the stock accounts reordered and saved are sent to the broker (W7016), and the accounts are
     * read back in the saved order.
     */
    @Test
    public void accountOrderIsSavedAndReadBack() throws Exception {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        List<String> received = new CopyOnWriteArrayList<>();
        Thread server = new Thread(() -> TradeLogin.serve(socket, received, "CODE=0"));
        server.start();
        NetworkManager manager = NetworkManager.getInstance();
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        try {
            manager.resetTimer();
            TimeUnit.MILLISECONDS.sleep(400);
            manager.parseRouteTable("p@127.0.0.1:" + socket.getLocalPort() + ","); // the TP server's route
            manager.connect2("p");
            MyDrateto activity = started.get();
            TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567|>KWang",
                    "|>8S|>9B01|>A7654321|>KWang", "LIST=庫存查詢,@W8002");
            UserInfo user = UserGroup.getInstance().getUserInfo(0); // as the login (LoginProcessor) keeps it
            user.setID("A123456789");
            user.setMP("pw1");
            UserGroup.getInstance().registerUserInfo(user, 0);
            Bundle link = new Bundle();
            link.putString("FunctionType", "EventManager");
            link.putString("FunctionEvent", "AccountSequence");
            activity.restoreState(link);
            shadowOf(Looper.getMainLooper()).idle();
            AccountSequenceFragment page = (AccountSequenceFragment) activity.getCurrentFragment();
            assertEquals("7654321", page.sequenceItems[0][1].getAc());

            new DragListener(page).onSwap(1, 0); // the second account dragged to the top
            activity.getSupportActionBar().getCustomView().findViewWithTag("BtnRight").performClick(); // 完成
            for (int i = 0; i < 100 && activity.getCurrentFragment() == page; i++) {
                TimeUnit.MILLISECONDS.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            String sent = received.get(0);
            assertTrue(sent, sent.startsWith("FUN=W7016;") && sent.contains(";SPARAM=S__B01_7654321_N@S__B01_1234567_N@;"));
            assertTrue(sent, sent.contains(";TIME=" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())));
            List<UserDetailInfo> stocks = UserGroup.getInstance().collectDetailInfos(activity, 0);
            assertEquals("7654321", stocks.get(0).getAc());
            assertEquals("1234567", stocks.get(1).getAc());
        } finally {
            started.pause().stop().destroy();
            manager.destroy();
            UserGroup.clearInstance();
            socket.close();
            server.join(5000);
        }
    }

    @Test
    public void backKeyStepsTheWebDialogBackOnePage() {
        WebView web = new WebView(RuntimeEnvironment.getApplication());
        for (String page : new String[] {"https://broker/start", "https://broker/2", "https://broker/3", "https://broker/4"}) {
            shadowOf(web).pushEntryToHistory(page);
        }
        WebViewBackKeyListener back = new WebViewBackKeyListener(null, web,
                new String[] {"", "", "", "https://broker/start", "a=1"});
        back.onKey(null, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.onKey(null, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations()); // one page back, the dialog still open
    }
}
