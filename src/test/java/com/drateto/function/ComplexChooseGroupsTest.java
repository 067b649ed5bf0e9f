package com.drateto.function;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.ListView;

import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.syterio.DratetoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The TV compare page's group chooser (its header tapped): each row's item is the group the row shows. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class ComplexChooseGroupsTest {

    @Test
    public void groupRowsItemIsTheGroupItShows() throws Exception {
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            // the account's five watch-list groups, still empty, the first one shown
            SqliteCacheUtility.putString(app.activity, "LIST_NAME_" + AppState.prodId + "_A123",
                    "1:自選群組一,2:自選群組二,3:自選群組三,4:自選群組四,5:自選群組五");
            CustomStockUtility.clear(app.activity);
            CustomListManager.loadCustomLists(app.activity);
            SqliteCacheUtility.putString(app.activity, "GID_" + AppState.prodId + "_A123", "1");
            ComplexChooseFragment page = app.open(EnumSet.EventType.TV_COMPLEX_CHOOSE, new Bundle(), ComplexChooseFragment.class);
            AppDesk.tap(page.getView().findViewById(ViewIds.change_group_layout)); // the groups to choose from
            ListView rows = page.getView().findViewById(ViewIds.show_all_product_listView);
            for (int row = 0; row < rows.getCount(); row++) {
                assertEquals(AppDesk.texts(rows.getAdapter().getView(row, null, rows)).trim(), rows.getItemAtPosition(row));
            }
        } finally {
            CustomStockUtility.setData(null); // as a new process finds them: no groups read
        }
    }
}
