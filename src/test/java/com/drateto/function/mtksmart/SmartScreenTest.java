package com.drateto.function.mtksmart;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;

import com.drateto.function.AppDesk;
import com.drateto.function.FinanceListFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.PacketCodec;
import com.drateto.network.SmartServer;
import com.drateto.network.TelegramServer;
import com.drateto.securities.utility.TPParameters;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SmartFace;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoTextView;
import com.syterio.DratetoApplication;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The smart screens from the started app, on the smart server's replacement: the featured tab lists
 * the server's conditions with the count of stocks that meet each, and a condition opened lists
 * those stocks and, behind its cross-day button, the stocks that left it since the day before; a
 * group the user saved lists the stocks that meet all its conditions, under its name, in the smart
 * page and in the watch list; a group the user adds is saved, edited and kept; an index flag, opened
 * or chosen for a new group, lists the stocks that meet it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class SmartScreenTest {

    private static String strategy(String id, String name) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"HorL\":\"H\",\"TorChart\":\"T\",\"CorRT\":\"C\","
                + "\"Condition\":\"\",\"type\":\"1\",\"returnBack\":[{\"name\":\"漲幅\",\"desc\":\"%\"}]}";
    }

    @Test
    public void conditionsListTheStocksThatMeetThem() throws Exception {
        TelegramServer quotes = new TelegramServer();
        java.util.Map<String, String> tsmc = new java.util.LinkedHashMap<>();
        tsmc.put("1", "01"); // market
        tsmc.put("3", "台積電"); // name
        tsmc.put("c", "600"); // deal
        quotes.putQuote("2330", tsmc);
        java.util.Map<String, String> umc = new java.util.LinkedHashMap<>(tsmc);
        umc.put("3", "聯電");
        quotes.putQuote("2303", umc);
        SmartServer smart = new SmartServer();
        smart.strategies = "{\"Items\":[{\"id\":\"102\",\"name\":\"技術面\",\"SubItems\":[{\"id\":\"101\",\"name\":\"均線\","
                + "\"Strategy\":[" + strategy("101", "站上月線") + "," + strategy("102", "突破季線") + "]}]}]}";
        smart.matches.put(102101101, Arrays.asList("2330", "2317", "1101"));
        smart.matches.put(102101102, Arrays.asList("2330", "1101"));
        smart.removed.put(102101101, Arrays.asList("2303"));
        try (AppDesk app = new AppDesk(quotes)) {
            // the login connects the smart server's link once the quote server's is up
            NetworkManager.getInstance().parseRouteTable("S@127.0.0.1:" + quotes.getPort()
                    + ",<SEPARATED>ws@127.0.0.1:" + smart.getPort() + ",");
            NetworkManager.getInstance().connect2("ws");
            AppDesk.waitFor(() -> PacketCodec.getInstance().getToken() != null); // the strategies, on its session

            SmartChooseFragment4 home = app.open(EnumSet.EventType.SMART_HOME_PAGE, new Bundle(), SmartChooseFragment4.class);
            home.selectTab(1); // 精選
            SmartChooseFragment2 featured = (SmartChooseFragment2) home.pagerAdapter.getFragment(1);
            AppDesk.waitFor(() -> featured.faceAdapter.faces != null && featured.faceAdapter.faces.size() == 2);
            SmartFace first = featured.faceAdapter.faces.get(0);
            assertEquals("站上月線", first.name);
            assertEquals("3", first.count);
            assertEquals("2", featured.faceAdapter.faces.get(1).count);

            ViewGroup faces = (ViewGroup) featured.getView().findViewById(ViewIds.smart_custom_fram_layout);
            AppDesk.tap(faces.getChildAt(0)); // 站上月線 opened
            SmartGroupFragment group = app.shown(SmartGroupFragment.class);
            AppDesk.waitFor(() -> content(group) != null && content(group).stockCodes != null);
            assertEquals(Arrays.asList("2330", "2317", "1101"), Arrays.asList(content(group).stockCodes));
            AppDesk.waitFor(() -> "台積電".equals(content(group).stockItems.get(0).name)); // named by the quote server

            AppDesk.waitFor(() -> content(group).overdayAlreadyOutButton.isEnabled()); // 跨日已汰除(1)
            AppDesk.tap(content(group).overdayAlreadyOutButton);
            CrossDayDelFragment left = app.shown(CrossDayDelFragment.class);
            AppDesk.waitFor(() -> left.items.size() == 1 && "聯電".equals(left.items.get(0).name));
            assertEquals("2303", left.items.get(0).code);
        } finally {
            smart.stop();
            PacketCodec.getInstance().setToken(null);
        }
    }

    @Test
    public void aSavedGroupListsTheStocksThatMeetAllItsConditions() throws Exception {
        SmartServer smart = new SmartServer();
        smart.strategies = "{\"Items\":[{\"id\":\"102\",\"name\":\"技術面\",\"SubItems\":[{\"id\":\"101\",\"name\":\"均線\","
                + "\"Strategy\":[" + strategy("101", "站上月線") + "," + strategy("102", "突破季線") + "]}]}]}";
        smart.matches.put(102101101, Arrays.asList("2330", "2317", "1101"));
        smart.matches.put(102101102, Arrays.asList("2330", "1101"));
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            NetworkManager.getInstance().parseRouteTable("S@127.0.0.1:" + app.server.getPort()
                    + ",<SEPARATED>ws@127.0.0.1:" + smart.getPort() + ",");
            NetworkManager.getInstance().connect2("ws");
            AppDesk.waitFor(() -> PacketCodec.getInstance().getToken() != null);
            // a group the user saved (its name and its strategies, as the group page saves them)
            com.drateto.finance.sqlite.util.EncryptedPreferences prefs = new com.drateto.finance.sqlite.util.EncryptedPreferences(app.activity);
            prefs.openDefault();
            prefs.putString(SmartGroupData.selfChooseGroupKey, "雙均線:102101101,102101102,@");

            SmartChooseFragment4 home = app.open(EnumSet.EventType.SMART_HOME_PAGE, new Bundle(), SmartChooseFragment4.class);
            home.selectTab(0); // 自選
            SmartChooseFragment saved = (SmartChooseFragment) home.pagerAdapter.getFragment(0);
            AppDesk.waitFor(() -> saved.smartFaceList != null && saved.smartFaceList.size() == 1);
            assertEquals("2", saved.smartFaceList.get(0).totalCount);

            ViewGroup list = (ViewGroup) saved.getView().findViewById(ViewIds.smart_custom_fram_layout);
            AppDesk.waitFor(() -> list.getChildCount() > 0);
            AppDesk.tap(list.getChildAt(0));
            SmartGroupFragment group = app.shown(SmartGroupFragment.class);
            AppDesk.waitFor(() -> content(group) != null && content(group).stockCodes != null);
            assertEquals(Arrays.asList("2330", "1101"), Arrays.asList(content(group).stockCodes));
            assertEquals("雙均線", ((DratetoTextView) group.slidingView.findViewWithTag("TextName")).getText());
            group.slidingView.toggleSelected(); // the list of groups to switch to
            AppDesk.waitFor(() -> group.popupWindow.isShowing());
            android.view.View row = group.popupAdapter.getView(0, null, group.popupWindow.getListView());
            assertEquals("雙均線", String.valueOf(((android.widget.TextView) row.findViewWithTag("TextName")).getText()));
        } finally {
            smart.stop();
        }
    }

    @Test
    public void aGroupTheUserAddsIsSavedEditedAndKept() throws Exception {
        SmartServer smart = new SmartServer();
        smart.strategies = ("{\"Items\":[{\"id\":\"102\",\"name\":\"技術面\",\"SubItems\":[{\"id\":\"101\",\"name\":\"均線\","
                + "\"Strategy\":[" + strategy("101", "站上月線") + "," + strategy("102", "突破季線") + "]}]}]}")
                .replace("\"type\":\"1\"", "\"type\":\"101\""); // featured conditions
        smart.matches.put(102101101, Arrays.asList("2330", "2317", "1101"));
        smart.matches.put(102101102, Arrays.asList("2330", "1101"));
        smart.removed.put(102101101, Arrays.asList("2303"));
        PacketCodec.getInstance().setToken(null); // the strategies are asked of this server, not kept from another
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            NetworkManager.getInstance().parseRouteTable("S@127.0.0.1:" + app.server.getPort()
                    + ",<SEPARATED>ws@127.0.0.1:" + smart.getPort() + ",");
            NetworkManager.getInstance().connect2("ws");
            AppDesk.waitFor(() -> PacketCodec.getInstance().getToken() != null);

            SmartChooseFragment4 home = app.open(EnumSet.EventType.SMART_HOME_PAGE, new Bundle(), SmartChooseFragment4.class);
            home.selectTab(0); // 自選
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_smart_addnewcondition_home)); // +
            SmartAddGroupFragment add = app.shown(SmartAddGroupFragment.class);
            SmartChooseFragment2 featured = (SmartChooseFragment2) add.pagerAdapter.getFragment(0);
            AppDesk.waitFor(() -> featured.faceAdapter.faces != null && featured.faceAdapter.faces.size() == 2);
            ViewGroup faces = (ViewGroup) featured.getView().findViewById(ViewIds.smart_custom_fram_layout);
            AppDesk.tap(faces.getChildAt(0)); // 站上月線
            AppDesk.tap(faces.getChildAt(1)); // 突破季線
            AppDesk.waitFor(() -> add.selectedCount == 2);
            add.nameEditText.setText("雙均線");
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_smart_addnewcondition)); // 下一步
            SmartGroupFragment group = app.shown(SmartGroupFragment.class);
            AppDesk.waitFor(() -> content(group) != null && content(group).stockCodes != null);
            assertEquals(Arrays.asList("2330", "1101"), Arrays.asList(content(group).stockCodes));
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_smart_condition_edit)); // 儲存

            SmartChooseFragment saved = savedGroups(app);
            assertEquals("雙均線", saved.smartFaceList.get(0).name);
            assertEquals("2", saved.smartFaceList.get(0).totalCount); // 2330, 1101

            // edited: 突破季線 dropped
            AppDesk.tap(((ViewGroup) saved.getView().findViewById(ViewIds.smart_custom_fram_layout)).getChildAt(0));
            app.shown(SmartGroupFragment.class);
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_smart_condition_edit)); // 編輯
            SmartAddGroupFragment edit = app.shown(SmartAddGroupFragment.class);
            SmartChooseFragment2 chosen = (SmartChooseFragment2) edit.pagerAdapter.getFragment(0);
            AppDesk.waitFor(() -> chosen.faceAdapter.faces != null && chosen.faceAdapter.faces.size() == 2);
            assertEquals("雙均線", edit.nameEditText.getText().toString());
            AppDesk.tap(((ViewGroup) chosen.getView().findViewById(ViewIds.smart_custom_fram_layout)).getChildAt(1));
            AppDesk.waitFor(() -> edit.selectedCount == 1);
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_smart_addnewcondition)); // 下一步
            SmartGroupFragment edited = app.shown(SmartGroupFragment.class);
            AppDesk.waitFor(() -> content(edited) != null && content(edited).stockCodes != null);
            assertEquals(Arrays.asList("2330", "2317", "1101"), Arrays.asList(content(edited).stockCodes));
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_smart_condition_edit)); // 儲存

            // a new home page: the group is kept, edited
            SmartChooseFragment4 before = app.shown(SmartChooseFragment4.class);
            app.open(EnumSet.EventType.SMART_HOME_PAGE, new Bundle(), SmartChooseFragment4.class);
            AppDesk.waitFor(() -> app.shown(SmartChooseFragment4.class) != before);
            SmartChooseFragment kept = savedGroups(app);
            assertEquals("雙均線", kept.smartFaceList.get(0).name);
            assertEquals("3", kept.smartFaceList.get(0).totalCount);

            // its cross-day button lists the stocks that left its condition
            AppDesk.tap(((ViewGroup) kept.getView().findViewById(ViewIds.smart_custom_fram_layout)).getChildAt(0));
            SmartGroupFragment keptGroup = app.shown(SmartGroupFragment.class);
            AppDesk.waitFor(() -> content(keptGroup) != null && content(keptGroup).overdayAlreadyOutButton.isEnabled());
            AppDesk.tap(content(keptGroup).overdayAlreadyOutButton);
            CrossDayDelFragment left = app.shown(CrossDayDelFragment.class);
            AppDesk.waitFor(() -> left.items.size() == 1);
            assertEquals("2303", left.items.get(0).code);
        } finally {
            smart.stop();
            PacketCodec.getInstance().setToken(null);
        }
    }

    @Test
    public void anIndexFlagConditionChosenForANewGroupListsItsStocks() throws Exception {
        SmartServer smart = new SmartServer();
        smart.strategies = ("{\"Items\":[{\"id\":\"102\",\"name\":\"技術面\",\"SubItems\":[{\"id\":\"101\",\"name\":\"均線\","
                + "\"Strategy\":[" + strategy("101", "站上月線") + "," + strategy("102", "突破季線") + "]}]}]}")
                .replace("\"type\":\"1\"", "\"type\":\"102\""); // index flags, of the first tab (型態)
        smart.matches.put(102101101, Arrays.asList("2330", "2317", "1101"));
        smart.matches.put(102101102, Arrays.asList("2330", "1101"));
        PacketCodec.getInstance().setToken(null);
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            NetworkManager.getInstance().parseRouteTable("S@127.0.0.1:" + app.server.getPort()
                    + ",<SEPARATED>ws@127.0.0.1:" + smart.getPort() + ",");
            NetworkManager.getInstance().connect2("ws");
            AppDesk.waitFor(() -> PacketCodec.getInstance().getToken() != null);

            SmartChooseFragment4 home = app.open(EnumSet.EventType.SMART_HOME_PAGE, new Bundle(), SmartChooseFragment4.class);
            home.selectTab(0); // 自選
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_smart_addnewcondition_home)); // +
            SmartAddGroupFragment add = app.shown(SmartAddGroupFragment.class);
            add.tabLayout.getTabAt(1).select(); // 指標
            // the pager's scroll to it runs on drawn frames, which Robolectric doesn't draw
            AppDesk.waitFor(() -> { add.viewPager.computeScroll(); return add.tabIndex == 0; });
            AppDesk.waitFor(() -> add.pagerAdapter.getFragment(1) != null);
            SmartChooseFragment3 index = (SmartChooseFragment3) add.pagerAdapter.getFragment(1);
            AppDesk.waitFor(() -> index.indexAdapter.groups != null && index.indexAdapter.groups.get(0).size() == 2);
            assertEquals("3", index.indexAdapter.groups.get(0).get(0).matchCount);
            ViewGroup cells = (ViewGroup) index.getView().findViewById(ViewIds.smart_indexflag_fram_layout);
            AppDesk.tap(cells.getChildAt(0)); // 站上月線
            AppDesk.waitFor(() -> add.selectedCount == 1);
            AppDesk.waitFor(() -> index.indexAdapter.groups.get(0).size() == 2 && index.indexAdapter.groups.get(0).get(1).matchCount.equals("2")); // 突破季線 would leave 2
            assertEquals(1, index.indexAdapter.groups.get(0).get(0).selected);
            assertEquals("型態(1)", String.valueOf(((android.widget.TextView) index.tabLayout.getChildAt(0)).getText()));
            add.nameEditText.setText("月線");
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_smart_addnewcondition)); // 下一步
            SmartGroupFragment group = app.shown(SmartGroupFragment.class);
            AppDesk.waitFor(() -> content(group) != null && content(group).stockCodes != null);
            assertEquals(Arrays.asList("2330", "2317", "1101"), Arrays.asList(content(group).stockCodes));
        } finally {
            smart.stop();
            PacketCodec.getInstance().setToken(null);
        }
    }

    @Test
    public void aSavedGroupOpenedInTheWatchListListsTheStocksThatMeetIt() throws Exception {
        TelegramServer quotes = new TelegramServer();
        java.util.Map<String, String> tsmc = new java.util.LinkedHashMap<>();
        tsmc.put("1", "01"); // market
        tsmc.put("3", "台積電"); // name
        tsmc.put("c", "600"); // deal
        quotes.putQuote("2330", tsmc);
        SmartServer smart = new SmartServer();
        smart.matches.put(102101101, Arrays.asList("2330", "2317", "1101"));
        smart.matches.put(102101102, Arrays.asList("2330", "1101"));
        try (AppDesk app = new AppDesk(quotes)) {
            NetworkManager.getInstance().parseRouteTable("S@127.0.0.1:" + quotes.getPort()
                    + ",<SEPARATED>ws@127.0.0.1:" + smart.getPort() + ",");
            NetworkManager.getInstance().connect2("ws");
            AppDesk.waitFor(() -> PacketCodec.getInstance().getToken() != null);
            com.drateto.finance.sqlite.util.EncryptedPreferences prefs = new com.drateto.finance.sqlite.util.EncryptedPreferences(app.activity);
            prefs.openDefault();
            prefs.putString(SmartGroupData.selfChooseGroupKey, "雙均線:102101101,102101102,@");
            // the account's watch-list groups, and the group the watch list showed last: the saved smart group
            // (listed where trading is off: with the trade plugin's own list, the smart groups are left out)
            TPParameters.getInstance().setOpenTrade(false);
            SqliteCacheUtility.putString(app.activity, "LIST_NAME_" + AppState.prodId + "_" + AppState.uniqueId, "1:自選群組一");
            CustomStockUtility.setData(null);
            CustomListManager.loadCustomLists(app.activity);
            SqliteCacheUtility.putString(app.activity, "GID_" + AppState.prodId + "_" + AppState.uniqueId, "smart0");

            MainMenuHelper.dispatchMenuEvent(app.activity, "MENU_I3", "自選股", app.activity, null);
            FinanceListFragment list = app.shown(FinanceListFragment.class);
            AppDesk.waitFor(() -> ReflectionHelpers.getField(list, "stockCodes") != null);
            assertEquals(Arrays.asList("2330", "1101"), Arrays.asList((String[]) ReflectionHelpers.getField(list, "stockCodes")));
            AppDesk.waitFor(() -> "台積電".equals(((List<STKItem>) ReflectionHelpers.getField(list, "stockItems")).get(0).name)); // named by the quote server
        } finally {
            smart.stop();
            PacketCodec.getInstance().setToken(null);
            CustomStockUtility.setData(null);
        }
    }

    @Test
    public void anIndexFlagOpenedFromTheHomePageListsItsStocks() throws Exception {
        SmartServer smart = new SmartServer();
        smart.strategies = ("{\"Items\":[{\"id\":\"102\",\"name\":\"技術面\",\"SubItems\":[{\"id\":\"101\",\"name\":\"均線\","
                + "\"Strategy\":[" + strategy("101", "站上月線") + "," + strategy("102", "突破季線") + "]}]}]}")
                .replace("\"type\":\"1\"", "\"type\":\"102\""); // index flags, of the first tab (型態)
        smart.matches.put(102101101, Arrays.asList("2330", "2317", "1101"));
        smart.matches.put(102101102, Arrays.asList("2330", "1101"));
        PacketCodec.getInstance().setToken(null);
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            NetworkManager.getInstance().parseRouteTable("S@127.0.0.1:" + app.server.getPort()
                    + ",<SEPARATED>ws@127.0.0.1:" + smart.getPort() + ",");
            NetworkManager.getInstance().connect2("ws");
            AppDesk.waitFor(() -> PacketCodec.getInstance().getToken() != null);
            SmartChooseFragment4 home = app.open(EnumSet.EventType.SMART_HOME_PAGE, new Bundle(), SmartChooseFragment4.class);
            home.selectTab(2); // 指標
            SmartChooseFragment3 index = (SmartChooseFragment3) home.pagerAdapter.getFragment(2);
            AppDesk.waitFor(() -> index.indexAdapter.groups != null && index.indexAdapter.groups.get(0).size() == 2);
            ViewGroup cells = (ViewGroup) index.getView().findViewById(ViewIds.smart_indexflag_fram_layout);
            AppDesk.tap(cells.getChildAt(0)); // 站上月線 opened
            SmartGroupFragment group = app.shown(SmartGroupFragment.class);
            AppDesk.waitFor(() -> content(group) != null && content(group).stockCodes != null);
            assertEquals(Arrays.asList("2330", "2317", "1101"), Arrays.asList(content(group).stockCodes));
        } finally {
            smart.stop();
            PacketCodec.getInstance().setToken(null);
        }
    }

    /** The home page's 自選 tab once it lists the one group the user saved. */
    private static SmartChooseFragment savedGroups(AppDesk app) {
        SmartChooseFragment4 home = app.shown(SmartChooseFragment4.class);
        home.selectTab(0);
        SmartChooseFragment saved = (SmartChooseFragment) home.pagerAdapter.getFragment(0);
        AppDesk.waitFor(() -> saved.smartFaceList != null && saved.smartFaceList.size() == 1);
        ViewGroup list = (ViewGroup) saved.getView().findViewById(ViewIds.smart_custom_fram_layout);
        AppDesk.waitFor(() -> list.getChildCount() > 0);
        return saved;
    }

    /** The group page's page of stocks that its condition's stocks were listed in. */
    private static SmartContentFragment content(SmartGroupFragment group) {
        for (android.support.v4.app.Fragment page : group.getChildFragmentManager().getFragments()) {
            if (page instanceof SmartContentFragment && ((SmartContentFragment) page).stockCodes != null) {
                return (SmartContentFragment) page;
            }
        }
        return null;
    }
}
