package com.drateto.function.profitloss;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.drateto.function.AppDesk;
import com.drateto.function.BaseFragment;
import com.drateto.function.ViewIds;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.STKItem;
import com.syterio.DratetoApplication;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A stock's fundamentals pages, as its info pager opens them, show the quote server's reply. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class ProfitPagesReplyTest {

    /** The page put in the content frame with the pager's arguments, then given the stock and refreshed as the pager does. */
    private static <T extends BaseFragment> T open(AppDesk app, T page, Class<T> type) {
        Bundle arguments = new Bundle(); // as FragmentTabAdapter hands it
        arguments.putBoolean("Composite", true);
        arguments.putString("FRAME", "FRAME_DOWN ");
        arguments.putInt("PAGE ", 0);
        arguments.putBoolean("IsFirst", true);
        arguments.putInt("NativeGroupPos", 0);
        page.setArguments(arguments);
        app.activity.getSupportFragmentManager().beginTransaction().replace(ViewIds.content_frame, page).commitNow();
        T shown = app.shown(type);
        STKItem stock = new STKItem();
        stock.code = "2330";
        shown.onItemSelected(stock);
        shown.refresh();
        return shown;
    }

    @Test
    @Config(qualifiers = "h1200dp") // tall enough for the page's views above the list and a row
    public void profitAbilityRowsShowTheQuartersValues() throws Exception {
        TelegramServer server = new TelegramServer();
        server.answers.put("SpNewFinRatio1", ("{\"root\":{\"rc\":\"000\",\"item\":["
                + "{\"yq\":\"4Q23\",\"a\":\"53.0\",\"b\":\"42.0\",\"c\":\"45.2\",\"d\":\"38.2\",\"e\":\"1\",\"f\":\"2\",\"g\":\"44.1\",\"t\":\"A\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        try (AppDesk app = new AppDesk(server)) {
            ProfitAbilityFragment page = open(app, new ProfitAbilityFragment(), ProfitAbilityFragment.class);

            ListView list = (ListView) page.getView().findViewById(ViewIds.basedata_listview);
            AppDesk.waitFor(() -> list.getChildCount() == 1); // the quarter's row, drawn
            String row = AppDesk.texts(list.getChildAt(0));
            assertTrue(row, row.startsWith("4Q23\n53.0\n42.0\n45.2\n38.2\n44.1"));
        }
    }

    @Test
    public void depositRowsGoWithTheContentWhenALaterReplyFails() throws Exception {
        TelegramServer server = new TelegramServer();
        server.answers.put("SpNewDeposit", ("{\"root\":{\"rc\":\"000\",\"item\":["
                + "{\"a\":\"2024/01-1\",\"b\":\"1,000\",\"c\":\"10\",\"e\":\"2,000\",\"f\":\"50%\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        try (AppDesk app = new AppDesk(server)) {
            DepositFragment page = open(app, new DepositFragment(), DepositFragment.class);
            ListView list = (ListView) page.getView().findViewById(ViewIds.basedata_listview);
            AppDesk.waitFor(() -> list.isShown() && list.getChildCount() == 1);

            server.answers.put("SpNewDeposit", "{\"root\":{\"rc\":\"001\"}}".getBytes(StandardCharsets.UTF_8));
            page.refresh(); // the pager's next refresh of the page
            AppDesk.waitFor(() -> page.noDataLabel.getVisibility() == View.VISIBLE);
            assertFalse(list.isShown()); // the old row is not left under the no-data label
        }
    }
}
