package com.drateto.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.drateto.function.classical.ClassicalQuotedMainFragment;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.syterio.DratetoApplication;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search page that the group page's search button opens: a name typed and searched lists what
 * the quote server finds, and the stock chosen opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class AlertSettingSearchTest {

    @Test
    public void chosenStockOpensItsDetail() throws Exception {
        TelegramServer server = new TelegramServer();
        server.putQuote("2330", quote("台積電", "600"));
        server.putQuote("2317", quote("鴻海", "105"));
        try (AppDesk app = new AppDesk(server)) {
            Bundle config = new Bundle(); // as the group page's search button hands it
            config.putBoolean("ReplaceAlertSettingAsStockDetail", true);
            AlertSettingFragment search = app.open(EnumSet.EventType.ALERT_SETTING, config, AlertSettingFragment.class);
            ((EditText) search.getView().findViewById(ViewIds.search_edittext)).setText("台積");
            AppDesk.tap(search.getView().findViewById(ViewIds.search_btn));
            ListView found = (ListView) search.getView().findViewWithTag("FUNCTION_SEARCH");
            AppDesk.waitFor(() -> search.itemGroups[0].size() == 1); // the server's stocks, a row each
            assertEquals(1, found.getAdapter().getCount());
            assertTrue(server.received.stream().anyMatch(t -> t.contains("QS=Search;keyword=台積")));

            found.performItemClick(found.getChildAt(0), 0, 0);
            ClassicalQuotedMainFragment detail = app.shown(ClassicalQuotedMainFragment.class);
            java.util.ArrayList<STKItem> shown = detail.getArguments().getParcelableArrayList("ItemSet");
            assertEquals("2330", shown.get(detail.getArguments().getInt("ItemPosition")).code);
            AppDesk.waitFor(() -> AppDesk.texts(detail.getView()).contains("台積電"));
        }
    }

    /** A listed stock's quote: its name and deal price. */
    static Map<String, String> quote(String name, String deal) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("1", "01"); // market
        fields.put("2", "01"); // type
        fields.put("3", name);
        fields.put("c", deal);
        return fields;
    }
}
