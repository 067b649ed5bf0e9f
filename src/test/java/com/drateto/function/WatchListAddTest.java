package com.drateto.function;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A stock added to a watch-list group is kept, and the list screen reads it back from that group. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WatchListAddTest {

    @Test
    public void addedStockIsReadBackFromItsGroup() {
        String uniqueId = AppState.uniqueId, userId = AppState.userId;
        AppState.prodId = "P1";
        AppState.uniqueId = "A123"; // the account
        AppState.userId = "L9"; // the login id, another value
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        CustomStockUtility.clear(activity);
        CustomListManager.loadCustomLists(activity); // first use: five empty groups are kept
        CustomStockUtility.setData(null); // the next start reads them from the kept file

        AddCustomListFragment add = new AddCustomListFragment();
        add.activity = activity;
        add.props = ConfigLoader.loadMessageProperties(activity);
        add.groupId = "1";
        add.stockItems = new ArrayList<STKItem>();
        add.userToken = "20240102093000";
        // the group string publishChanges sends for group 1 with 2330 and 2317 selected
        add.selectedItems = CustomStockUtility.buildFullString(activity, "1", "2330,2317,");
        new SubscriptionPrefectureAlertCallback(add).onMessage(new ResponsePacket()); // the server's OK

        CustomStockUtility.setData(null); // read from what was kept, not the cache
        assertArrayEquals(new String[] {"2330", "2317"}, CustomStockUtility.getGroupStocks(activity, "1"));
        assertEquals(0, CustomStockUtility.getGroupStocks(activity, "2").length);

        SqliteCacheUtility.putString(activity, "GID_P1_A123", "1"); // the list screen shows group 1
        FinanceListFragment3 list = new FinanceListFragment3();
        list.activity = activity;
        list.loadCachedItems();
        assertArrayEquals(new String[] {"2330", "2317"}, list.itemCodes);
        assertArrayEquals(new String[] {"2330", "2317"}, CustomListManager.getGroupStockCodes(activity, "1"));
        AppState.uniqueId = uniqueId; // the account as this test found it
        AppState.userId = userId;
    }
}
