package com.drateto.function.mtkeasy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;

import com.drateto.function.AppDesk;
import com.drateto.function.ViewIds;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.EnumSet;
import com.syterio.DratetoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Easy mode's information page shows its news tabs; its manager button opens the list of those pages,
 * where a page tapped to the top moves first and a page can be marked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class EasyInformationEditTest {

    @Test
    public void pagesAreListedAndReordered() throws Exception {
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            EasySelfFragment information = app.open(EnumSet.EventType.EASY_INFORMATION, new Bundle(), EasySelfFragment.class);
            String tabs = AppDesk.texts(information.tabLayout);
            assertTrue(tabs, tabs.contains("最新新聞") && tabs.contains("股市新聞"));

            AppDesk.tap(app.actionBar().findViewById(ViewIds.manager_btn));
            InfoManageFragment manager = app.shown(InfoManageFragment.class);
            ListView list = (ListView) manager.getView().findViewWithTag("ListviewDrag");
            AppDesk.waitFor(() -> list.getChildCount() == 6);
            AppDesk.tap(list.getChildAt(2).findViewWithTag("TextTop"));
            assertArrayEquals(new String[] {"N3", "N1", "N2", "N4", "N5", "N6"}, manager.infoCodes);
            AppDesk.tap(list.getChildAt(1).findViewWithTag("ImageDelete"));
            assertTrue(manager.deleteSet.getBoolean("N1"));
        }
    }
}
