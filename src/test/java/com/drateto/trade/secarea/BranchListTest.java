package com.drateto.trade.secarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.ConfigLoader;
import com.syterio.DratetoApplication;
import com.syterio.MyDrateto;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The branch list opened from the app: one button a category, and a category's branches as rows. */
@RunWith(RobolectricTestRunner.class)
// Trade pages run in the app's own host (MyDrateto), so the app's Application starts first.
@Config(sdk = 35, application = DratetoApplication.class)
public class BranchListTest {

    @Test
    public void categoryShowsItsBranches() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        // The branch file as the app keeps it: "code;name" categories on the first line, then per
        // line a category code and its branches "number;name;phone;address;longitude;latitude".
        ConfigLoader.writeInternalFile(activity, "BRANCHES", ("N;北區$S;南區\r\n"
                + "N$001;台北分公司;02-2345-6789;台北市信義路一段1號;121.56;25.03"
                + "$002;板橋分公司;02-2960-1234;新北市板橋區文化路一段1號;121.46;25.01\r\n"
                + "S$101;高雄分公司;07-251-1234;高雄市前金區中正四路1號;120.29;22.63")
                .getBytes(StandardCharsets.UTF_8));
        Bundle config = new Bundle();
        config.putString("Code", "BRANCHES");
        config.putString("Name", "服務據點");
        config.putBoolean("isClass", true);
        Bundle open = new Bundle();
        open.putString("FunctionType", "EventManager");
        open.putString("FunctionEvent", "TSSNearBaseListByParsingXML");
        open.putBundle("Config", config);
        activity.restoreState(open);
        shadowOf(Looper.getMainLooper()).idle();

        BranchListFragment page = (BranchListFragment) activity.getCurrentFragment();
        assertEquals(2, page.buttonLayout.getChildCount());
        assertEquals(View.GONE, page.listView.getVisibility());
        Button north = (Button) page.buttonLayout.getChildAt(0);
        assertEquals("北區", north.getText().toString());
        north.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.listView.getVisibility());
        assertEquals(2, page.listView.getAdapter().getCount());
        View row = page.listView.getAdapter().getView(1, null, page.listView);
        assertEquals("板橋分公司", text(row, TradeViewIds.branch_name));
        assertEquals("新北市板橋區文化路一段1號", text(row, TradeViewIds.branch_address));
        assertEquals("02-2960-1234", text(row, TradeViewIds.branch_phone));

        // Back returns to the categories; the other category lists only its own branch.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.buttonLayout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.listView.getAdapter().getCount());
        View south = page.listView.getAdapter().getView(0, null, page.listView);
        assertEquals("高雄分公司", text(south, TradeViewIds.branch_name));

        // A branch's "see the map" opens the map page at that branch's position.
        page.listView.performItemClick(null, 0, 0);
        ArrayList<View> found = new ArrayList<View>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, "ListView", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ListView functions = (ListView) found.get(0);
        assertEquals("看地圖", functions.getAdapter().getItem(1));
        functions.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        SecAreaFragment map = (SecAreaFragment) activity.getCurrentFragment();
        WebView web = (WebView) ((ViewGroup) map.getView()).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("lat=22.63&lon=120.29"));
        started.pause().stop().destroy(); // the app is left: it stops listening for pushes
    }

    @Test
    public void searchKeepsToTheChosenCategory() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        // The categories' rows need not follow the buttons' order: here the south's row comes first.
        ConfigLoader.writeInternalFile(activity, "BRANCHES", ("N;北區$S;南區\r\n"
                + "S$101;高雄分公司;07-251-1234;高雄市前金區中正四路1號;120.29;22.63\r\n"
                + "N$001;台北分公司;02-2345-6789;台北市信義路一段1號;121.56;25.03"
                + "$002;板橋分公司;02-2960-1234;新北市板橋區文化路一段1號;121.46;25.01")
                .getBytes(StandardCharsets.UTF_8));
        Bundle config = new Bundle();
        config.putString("Code", "BRANCHES");
        config.putString("Name", "服務據點");
        config.putBoolean("isClass", true);
        Bundle open = new Bundle();
        open.putString("FunctionType", "EventManager");
        open.putString("FunctionEvent", "TSSNearBaseListByParsingXML");
        open.putBundle("Config", config);
        activity.restoreState(open);
        shadowOf(Looper.getMainLooper()).idle();

        BranchListFragment page = (BranchListFragment) activity.getCurrentFragment();
        page.buttonLayout.getChildAt(0).performClick(); // 北區
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.listView.getAdapter().getCount());

        // A keyword searches the chosen category's branches, and clearing it lists them all again.
        page.searchEdit.setText("板橋");
        assertEquals(1, page.listView.getAdapter().getCount());
        assertEquals("板橋分公司", text(page.listView.getAdapter().getView(0, null, page.listView), TradeViewIds.branch_name));
        page.searchEdit.setText("");
        assertEquals(2, page.listView.getAdapter().getCount());
        assertEquals("台北分公司", text(page.listView.getAdapter().getView(0, null, page.listView), TradeViewIds.branch_name));
        started.pause().stop().destroy();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
