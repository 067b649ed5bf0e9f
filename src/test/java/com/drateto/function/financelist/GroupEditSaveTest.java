package com.drateto.function.financelist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.AppDesk;
import com.drateto.function.FunctionActivity;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.syterio.DratetoApplication;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A watch-list group edited from the watch list: a stock marked and the edit confirmed is saved on the
 * quote server and kept, and the group opens again without it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class GroupEditSaveTest {

    @Test
    public void markedStockLeavesTheSavedGroup() throws Exception {
        TelegramServer server = new TelegramServer();
        server.answers.put("CustomList", "OK".getBytes(StandardCharsets.UTF_8)); // the server's OK to a saved group
        try (AppDesk app = new AppDesk(server)) {
            CustomStockUtility.clear(app.activity);
            CustomListManager.loadCustomLists(app.activity); // first use: five empty groups are kept
            CustomStockUtility.setData(null); // the next start reads them from the kept file
            CustomStockUtility.updateGroup(app.activity, "20240102093000",
                    CustomStockUtility.buildFullString(app.activity, "1", "2330,2317,1101,"), "");

            FunctionActivity edit = app.open(EnumSet.EventType.FINANCE_LIST_EDIT_MANAGER, group(), FunctionActivity.class);
            RecyclerView rows = find(edit.getView(), RecyclerView.class);
            AppDesk.waitFor(() -> rows.getChildCount() == 3);
            AppDesk.tap(rows.getChildAt(2).findViewWithTag("ImageDelete")); // 1101
            AppDesk.tap(edit.getView().findViewWithTag("ButtonConfirm"));
            AppDesk.waitFor(() -> !edit.isAdded()); // saved: the page is left

            assertTrue(server.received.stream().anyMatch(t -> t.contains("QS=CustomList")));
            String kept = CustomStockUtility.toBundle(app.activity).getStringArray("1") == null ? null
                    : String.join(",", CustomStockUtility.toBundle(app.activity).getStringArray("1"));
            assertEquals("2330,2317", kept);
            FunctionActivity again = app.open(EnumSet.EventType.FINANCE_LIST_EDIT_MANAGER, group(), FunctionActivity.class);
            assertArrayEquals(new String[] {"2330", "2317"}, again.getArguments().getStringArray("GroupItemCode"));
        }
    }

    /** The group as the watch list hands it to its editor (GroupEditClickListener). */
    private static Bundle group() {
        Bundle config = new Bundle();
        config.putString("Gid", "1");
        config.putString("GroupName", "自選群組一");
        String[] codes = CustomStockUtility.toBundle(org.robolectric.RuntimeEnvironment.getApplication()).getStringArray("1");
        config.putStringArray("GroupItemCode", codes);
        Bundle items = new Bundle();
        for (String code : codes) {
            STKItem item = new STKItem();
            item.code = code;
            item.name = code;
            items.putParcelable(code, item);
        }
        config.putParcelable("GroupItemData", items);
        return config;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        assertNotNull(view);
        return null;
    }
}
